/*
 * Base for every outgoing command. Subclasses set cmdName and useDefaultKey in their constructors
 * and override getData. getPackage wraps that data in an envelope with time, app version, command
 * and the session user id, and encrypts the data text with either the built-in key or the
 * session's key and iv. getParams turns the envelope into a StringEntity stored under the key
 * "%entity".
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Table;
import com.external.aes.AESOperator;
import com.selmero.lib.SESSION;
import com.selmero.lib.Utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "baseRequest")
public class baseRequest extends DataBaseModel {
	public boolean useDefaultKey = false;
	public String cmdName = "";

	/**
	 * Returns null here, so getPackage throws NullPointerException at data.toString() unless a
	 * subclass overrides this method.
	 */
	public JSONObject getData() throws JSONException {
		return null;
	}

	public String getPackage() throws Exception {
		JSONObject data = getData();
		String dataText = data.toString();
		JSONObject packet = new JSONObject();
		packet.put("time", Utils.getTimeStap());
		packet.put("ver", Utils.getAppVersionName());
		packet.put("cmd", cmdName);
		packet.put("id", SESSION.getInstance().userid);
		// the payload is encrypted either with the built-in key or with the session key
		if(useDefaultKey)
			packet.put("data", AESOperator.getInstance().encrypt("YOUR_DEFAULT_KEY", "YOUR_DEFAULT_IV", dataText));
		else
			packet.put("data", AESOperator.getInstance().encrypt(SESSION.instance.key, SESSION.instance.iv, dataText));
		return packet.toString();
	}

	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Any exception from getPackage is caught below, including the null-data case, and the map
		// is then returned with no entry.
		try {
			StringEntity se = new StringEntity(this.getPackage());
			params.put("%entity", se);
		} catch (UnsupportedEncodingException e) {

		} catch (Exception e) {
		}

		return params;
	}
}
