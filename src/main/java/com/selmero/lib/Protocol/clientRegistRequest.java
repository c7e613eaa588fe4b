/*
 * Builds the "clientregist" command from name, phone, verification code, login password and pay
 * password.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "clientRegistRequest")
public class clientRegistRequest extends baseRequest {
	@Column(name = "name")
	public String name;
	@Column(name = "tel")
	public String tel;
	@Column(name = "verifycode")
	public String verifycode;
	@Column(name = "password")
	public String password;
	@Column(name = "paypassword")
	public String paypassword;

	public clientRegistRequest() {
		// Unlike most requests here, the data is encrypted with the built-in default key rather
		// than the session's key and iv, because getPackage chooses the key by this flag.
		useDefaultKey = true;
		this.cmdName = "clientregist";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public JSONObject getData() throws JSONException {
		// Any field left null is omitted from the data object instead of being sent as null.
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("name", name);
		localItemObject.put("tel", tel);
		localItemObject.put("verifycode", verifycode);
		localItemObject.put("password", password);
		localItemObject.put("paypassword", paypassword);
		return localItemObject;
	}

}
