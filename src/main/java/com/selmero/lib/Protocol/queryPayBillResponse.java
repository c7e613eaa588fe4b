/*
 * Parses the pay-query reply. code and msg come from the top level, then status, params and mode
 * come from "data" when code is 0.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "queryPayBillResponse")
public class queryPayBillResponse extends DataBaseModel {


	 @Column(name = "code")
     public int code;

	 @Column(name = "msg")
	 public String msg;

	 @Column(name = "status")
     public int status;

	 @Column(name = "params")
     public String params;

	 @Column(name = "mode")
     public int mode;





	public void fromJson(JSONObject json) throws JSONException {

		if(json == null) return;

		 code = json.getInt("code");
		 msg = json.getString("msg");


		 JSONObject  data = json.optJSONObject("data");


		 // For example, a reply with code 3 sets code and msg and leaves status, params and mode
		 // as they were, which is 0, null and 0 on a new instance.
		 if(data == null || code!=0) return;


		 status = data.getInt("status");
		 params = data.getString("params");
		 mode  =data.getInt("mode");

		}

}
