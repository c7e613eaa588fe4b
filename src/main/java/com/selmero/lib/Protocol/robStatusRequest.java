/*
 * Sends the "robstatus" command with a body of one "billid" entry copied from its field. The
 * constructor turns the default key off.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "robStatusRequest")
public class robStatusRequest extends baseRequest {


	@Column(name = "billid")
	public long billid;



	public robStatusRequest() {
		useDefaultKey = false;
		cmdName = "robstatus";
	}

	@Override
	public void fromJson(JSONObject itemObject) throws JSONException {

		
	}

	@Override
	public JSONObject getData()  throws JSONException{
		JSONObject localItemObject = new JSONObject();


		// billid is put as a long, so ids beyond int range are sent without truncation.
		localItemObject.put("billid", billid);



		return localItemObject;
	}

}
