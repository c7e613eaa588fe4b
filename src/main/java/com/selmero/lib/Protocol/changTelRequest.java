/*
 * Sends the "changetel" command with the old and new phone numbers and a verification code for
 * each, encrypted with the session's key and iv.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "changTelRequest")
public class changTelRequest extends baseRequest {
	@Column(name = "oldtel")
	public String oldtel;

	@Column(name = "oldverifycode")
	public String oldverifycode;

	@Column(name = "newtel")
	public String newtel;

	@Column(name = "newverifycode")
	public String newverifycode;

	public changTelRequest() {
		useDefaultKey = false;
		this.cmdName = "changetel";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public JSONObject getData() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		// All four values are sent as given, with no checks. A null value is dropped from the
		// object by org.json rather than sent as JSON null.
		localItemObject.put("oldtel", oldtel);
		localItemObject.put("oldverifycode", oldverifycode);

		localItemObject.put("newtel", newtel);
		localItemObject.put("newverifycode", newverifycode);
		return localItemObject;
	}

}
