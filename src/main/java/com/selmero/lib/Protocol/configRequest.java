/*
 * Sends the "config" command with a key and an update flag, encrypted with the built-in default
 * key.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "configRequest")
public class configRequest extends baseRequest {

	@Column(name = "key")
	public String key;

	@Column(name = "updateflag")
	public int updateflag;

	public configRequest() {
		useDefaultKey = true;
		this.cmdName = "config";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			// The opt reads make both fields optional. A missing key gives an empty string, and a
			// missing or non-numeric flag gives 0.
			key = jsonObject.optString("key");
			updateflag = jsonObject.optInt("updateflag");

		}

	}

	@Override
	public JSONObject getData() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("key", key);
		localItemObject.put("updateflag", updateflag);
		return localItemObject;
	}
}
