package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "setReferRequest")
public class setReferRequest extends baseRequest {


	@Column(name = "referid")
	public long referid;



	/**
	 * Sends referid under "setrefer". It is a long that defaults to 0 if never set, and fromJson
	 * ignores its input.
	 */
	public setReferRequest() {
		useDefaultKey = false;
		cmdName = "setrefer";
	}

	@Override
	public void fromJson(JSONObject itemObject) throws JSONException {

		
	}

	@Override
	public JSONObject getData()  throws JSONException{
		JSONObject localItemObject = new JSONObject();


		localItemObject.put("referid", referid);



		return localItemObject;
	}

}
