/*
 * Sends the "verify" command with only the phone number as its body. Like login, it sets
 * useDefaultKey to true rather than false.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "verifyRequest")
public class verifyRequest extends baseRequest {

	@Column(name = "tel")
	public String tel;




	public verifyRequest() {
		useDefaultKey = true;
		cmdName = "verify";
	}

	@Override
	public void fromJson(JSONObject itemObject) throws JSONException {

		
	}

	@Override
	public JSONObject getData()  throws JSONException{
		JSONObject localItemObject = new JSONObject();


        // A null tel removes the key, so the body is then empty.
        localItemObject.put("tel", tel);


		return localItemObject;
	}

}
