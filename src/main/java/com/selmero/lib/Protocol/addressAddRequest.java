/*
 * Builds the payload for the "addaddress" command from the address, linkman and tel fields.
 * baseRequest.getPackage encrypts it with the session's key and iv, because useDefaultKey is
 * false.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "addressAddRequest")
public class addressAddRequest extends baseRequest {
	@Column(name = "address")
	public String address;
	@Column(name = "linkman")
	public String linkman;
	@Column(name = "tel")
	public String tel;

	public addressAddRequest() {
		useDefaultKey = false;
		this.cmdName = "addaddress";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public JSONObject getData() throws JSONException {
		
		// With Android's org.json, putting a null value removes the key, so a field left null is
		// absent from the sent object.
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("address", address);
		localItemObject.put("linkman", linkman);
		localItemObject.put("tel", tel);
		return localItemObject;
	}

}
