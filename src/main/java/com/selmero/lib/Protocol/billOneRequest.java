/*
 * Asks for a single bill by id through the "queryonebill" command, encrypted with the session's
 * key and iv.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "billOneRequest")
public class billOneRequest extends baseRequest {
	@Column(name = "billid")
	public long billid;

	public billOneRequest() {
		useDefaultKey = false;
		this.cmdName = "queryonebill";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public JSONObject getData() throws JSONException {
		
		JSONObject localItemObject = new JSONObject();
		// billid is a long, so ids beyond the int range are sent without truncation.
		localItemObject.put("billid", billid);
		return localItemObject;
	}

}
