/*
 * Sends the "clearnopay" command with an empty data object, so only the envelope fields built by
 * baseRequest.getPackage, such as the user id, go with it.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "clearNoPayBillRequest")
public class clearNoPayBillRequest extends baseRequest {

	public clearNoPayBillRequest() {
		useDefaultKey = false;
		this.cmdName = "clearnopay";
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
