/*
 * Sends the "querypay" command with a bill id and a status value copied straight from its two
 * fields, with the default key turned off.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "queryPayBillRequest")
public class queryPayBillRequest extends baseRequest {


	@Column(name = "billid")
	public long billid;
	@Column(name = "status")
	public int status;




	public queryPayBillRequest() {
        useDefaultKey = false;
		cmdName = "querypay";
	}

	@Override
	public void fromJson(JSONObject itemObject) throws JSONException {

		
	}

	@Override
	public JSONObject getData()  throws JSONException{
		JSONObject localItemObject = new JSONObject();


		localItemObject.put("billid", billid);
		// Both fields are primitives, so if status is never set the body carries "status": 0.
		localItemObject.put("status", status);



		return localItemObject;
	}

}
