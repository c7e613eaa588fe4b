/*
 * Sends the "delpay" command with a single bill id as a long, encrypted with the session's key and
 * iv. fromJson parses nothing.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "deletePayBillRequest")
public class deletePayBillRequest extends baseRequest {
	@Column(name = "billid")
	public long billid;

	public deletePayBillRequest() {
		useDefaultKey = false;
		this.cmdName = "delpay";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public JSONObject getData() throws JSONException {
		
		JSONObject localItemObject = new JSONObject();
		// An unset billid is sent as 0, since the class does no check.
		localItemObject.put("billid", billid);
		return localItemObject;
	}

}
