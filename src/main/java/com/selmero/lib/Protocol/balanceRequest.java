/*
 * Sends the "balance" command with an empty data object. baseRequest.getPackage wraps it with
 * time, version, command and user id, then encrypts it with the session's key and iv.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "balanceRequest")
public class balanceRequest extends baseRequest {

	public balanceRequest() {
		useDefaultKey = false;
		this.cmdName = "balance";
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
