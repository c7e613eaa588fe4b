/*
 * Sends the "getaddress" command. getData returns an empty object, so the encrypted data text is
 * "{}" and only the envelope fields from baseRequest.getPackage describe the call.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "addressRequest")
public class addressRequest extends baseRequest {
	
	public addressRequest() {
		useDefaultKey = false;
		this.cmdName = "getaddress";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public JSONObject getData() throws JSONException {
		
		JSONObject localItemObject = new JSONObject();
		return localItemObject;
	}

}
