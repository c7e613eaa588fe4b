/*
 * A ware line of a bill, stored in the BILLWARE table and filled from a JSON object.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "BILLWARE")
public class BILLWARE extends DataBaseModel {
	@Column(name = "id")
	public int id;
	@Column(name = "w_id")
	public long w_id;
	@Column(name = "date")
	public long date;
	@Column(name = "sumto")
	public double sumto;

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		if (json == null) return;
		// id is read as an int while w_id and date are read as long; sumto is NaN when its key is
		// absent.
		id = json.optInt("id");
		w_id = json.optLong("w_id");
		date = json.optLong("date");
		sumto = json.optDouble("sumto");
	}
}
