/*
 * Two string parameters, stored in the LINK table and read from JSON.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "LINK")
public class LINK extends DataBaseModel {
	@Column(name = "param1")
	public String param1;
	@Column(name = "param2")
	public String param2;

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		if (json == null) return;
		// Each parameter becomes an empty string when its key is missing, never null, while a null
		// object keeps the old values.
		param1 = json.optString("param1");
		param2 = json.optString("param2");
	}
}
