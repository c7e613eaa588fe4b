/*
 * A basic data item with an id, a name and a price, stored in the BASIC table and filled from a
 * JSON object by fromJson.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "BASIC")
public class BASIC extends DataBaseModel {
	@Column(name = "id")
	public long id;
	@Column(name = "name")
	public String name;
	@Column(name = "price")
	public double price;

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		if (json == null) return;
		id = json.optLong("id");
		name = json.optString("name");
		// A missing id gives 0 and a missing name gives an empty string, but optDouble gives NaN,
		// so a reply without a price leaves price as NaN.
		price = json.optDouble("price");
	}
}
