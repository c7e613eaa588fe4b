/*
 * Sends the "robrepair" command with a body holding only "billid", taken from the field of the
 * same name, with the default key turned off.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "robRequest")
public class robRequest extends baseRequest {


	@Column(name = "billid")
	public long billid;






	public robRequest() {
		useDefaultKey = false;
		cmdName = "robrepair";
	}

	@Override
	public void fromJson(JSONObject itemObject) throws JSONException {

		
	}

	@Override
	public JSONObject getData()  throws JSONException{
		JSONObject localItemObject = new JSONObject();


		// An unset billid goes out as 0.
		localItemObject.put("billid", billid);



		return localItemObject;
	}

}
