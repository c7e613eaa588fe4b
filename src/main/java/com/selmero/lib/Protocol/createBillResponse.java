/*
 * Parses the reply to a bill-creating call, keeping the new bill id as a long when code is 0 and
 * data is an object. Otherwise billid keeps its previous value, which is 0 on a fresh object.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "createRepairBillResponse")
public class createBillResponse extends DataBaseModel {
	@Column(name = "code")
	public int code;
	@Column(name = "msg")
	public String msg;

	@Column(name = "billid")
	public long billid;

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			code = jsonObject.getInt("code");
			msg = jsonObject.getString("msg");
			JSONObject data = jsonObject.optJSONObject("data");
			if(data != null && code == 0){
				billid = data.getLong("billid");
			}
		}
	}

}
