/*
 * Parses the config reply, keeping the update flag and the config text when code is 0 and data is
 * an object.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "configResponse")
public class configResponse extends DataBaseModel {

	@Column(name = "code")
	public int code;

	@Column(name = "msg")
	public String msg;

	@Column(name = "updateflag")
	public int updateflag;

	@Column(name = "config")
	public String config;

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			code = jsonObject.getInt("code");
			msg = jsonObject.getString("msg");
			JSONObject data = jsonObject.optJSONObject("data");
			if (data != null && code == 0) {
				updateflag = data.getInt("updateflag");
				// config is kept as a string. getString also converts a non-string value to its
				// text, so the number 3 becomes "3".
				config = data.getString("config");
			}
		}

	}

}
