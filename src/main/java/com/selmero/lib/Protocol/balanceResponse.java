/*
 * Parses the balance reply into four double amounts, which are read only when code is 0 and data
 * is an object.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "balanceResponse")
public class balanceResponse extends DataBaseModel {
	@Column(name = "code")
	public int code;
	@Column(name = "msg")
	public String msg;
	
	@Column(name = "sumto1")
	public double sumto1;

	@Column(name = "sumto2")
	public double sumto2;

	@Column(name = "sumto3")
	public double sumto3;

	@Column(name = "sumto4")
	public double sumto4;
	
	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			code = jsonObject.getInt("code");
			msg = jsonObject.getString("msg");
			JSONObject data= jsonObject.optJSONObject("data");
			if(data != null && code == 0){
				// All four keys are required. getDouble also accepts numeric strings, so "12.5"
				// gives 12.5. A missing key throws JSONException, and any sums already read keep
				// their new values.
				sumto1 = data.getDouble("sumto1");
				sumto2 = data.getDouble("sumto2");
				sumto3 = data.getDouble("sumto3");
				sumto4 = data.getDouble("sumto4");
			}
		}
	}

}
