/*
 * Sends the "changepassword" command with an integer type, phone number, verification code and new
 * password. baseRequest.getPackage encrypts it with the session's key and iv.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "changePasswordRequest")
public class changePasswordRequest extends baseRequest {
	@Column(name = "type")
	public int type;
	@Column(name = "tel")
	public String tel;
	@Column(name = "verifycode")
	public String verifycode;

	@Column(name = "password")
	public String password;

	public changePasswordRequest() {
		useDefaultKey = false;
		this.cmdName = "changepassword";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {

	}

	@Override
	public JSONObject getData() throws JSONException {

		JSONObject localItemObject = new JSONObject();
		// type is sent as a plain number, and the class attaches no meaning or check to its
		// values. A type that was never set goes out as 0.
		localItemObject.put("type", type);
		localItemObject.put("tel", tel);
		
		localItemObject.put("verifycode", verifycode);

		localItemObject.put("password", password);

		return localItemObject;
	}
}
