/*
 * One account line of a bill, stored in the BILLACCOUNT table and filled from JSON with integer
 * ids, a kind, an orient value and an amount.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "BILLACCOUNT")
public class BILLACCOUNT extends DataBaseModel {
	@Column(name = "id")
	public int id;
	@Column(name = "l_id")
	public int l_id;
	@Column(name = "l_kind")
	public int l_kind;
	@Column(name = "a_id")
	public int a_id;
	@Column(name = "orient")
	public int orient;
	@Column(name = "sumto")
	public double sumto;

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		if (json == null) return;
		id = json.optInt("id");
		l_id = json.optInt("l_id");
		l_kind = json.optInt("l_kind");
		a_id = json.optInt("a_id");
		orient = json.optInt("orient");
		// A missing sumto reads as NaN, while each missing integer key reads as 0.
		sumto = json.optDouble("sumto");
	}
}
