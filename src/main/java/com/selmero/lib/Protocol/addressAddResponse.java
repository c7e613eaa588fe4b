/*
 * Parses the reply to an address-add call. code and msg are required, and the new address id is
 * read only when code is 0 and a data object is present.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "addressResponse")
public class addressAddResponse extends DataBaseModel {
	@Column(name = "code")
	public int code;
	@Column(name = "address_id")
	public int id;
	@Column(name = "msg")
	public String msg;
	
	public ArrayList<ADDRESS> address = new ArrayList<ADDRESS>();
	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			code = jsonObject.getInt("code");
			msg = jsonObject.getString("msg");
			JSONObject data = jsonObject.optJSONObject("data");
			// A nonzero code, or data that is missing or not an object, leaves id unchanged. For
			// example, {"code":2,"msg":"x"} sets code to 2, and id stays 0 on a fresh object.
			if(data != null && code == 0){
				id = data.getInt("id");
				
			}
		}
	}

}
