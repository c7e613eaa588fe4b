/*
 * A class of basic data, holding an id and a name and stored in the BASICCLASS table; SESSION
 * keeps lists of these and can look them up by either field.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "BASICCLASS")
public class BASICCLASS extends DataBaseModel {
	@Column(name = "id")
	public long id;
	@Column(name = "name")
	public String name;

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		// A null object leaves the fields as they were.
		if (json == null) return;
		id = json.optLong("id");
		name = json.optString("name");
	}
}
