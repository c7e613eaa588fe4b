/*
 * Parses the rob-status reply. The top-level code and msg are read first, then status, message and
 * billid come from "data" when code is 0.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "robStatusResponse")
public class robStatusResponse extends DataBaseModel {


	@Column(name = "code")
    public int code;

	@Column(name = "msg")
	public String msg;


	@Column(name = "billid")
    public long billid;

	@Column(name = "status")
    public int status;

	/**
	 * This is separate from msg. message comes from inside "data" and msg from the top level, and
	 * they are filled at different steps.
	 */
	@Column(name = "message")
	public String message;





	public void fromJson(JSONObject json) throws JSONException {

		if(json == null) return;

		 code = json.getInt("code");
		 msg = json.getString("msg");


		 JSONObject  data = json.optJSONObject("data");


		 if(data == null || code!=0) return;





		 status = data.getInt("status");
		 message = data.getString("message");
		 billid = data.getLong("billid");


		}

}
