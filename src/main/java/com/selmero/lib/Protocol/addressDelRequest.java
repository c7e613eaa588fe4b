/*
 * Sends the "deladdress" command with a single id, encrypted by baseRequest.getPackage with the
 * session's key and iv.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "addressDelRequest")
public class addressDelRequest extends baseRequest {
	@Column(name = "address_id")
	public int id;
	
	public addressDelRequest() {
		useDefaultKey = false;
		this.cmdName = "deladdress";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {

	}

	@Override
	public JSONObject getData() throws JSONException {

		JSONObject localItemObject = new JSONObject();
		// The field maps to the column address_id but is sent under the JSON key "id".
		localItemObject.put("id", id);
		return localItemObject;
	}
}
