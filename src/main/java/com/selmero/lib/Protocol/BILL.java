/*
 * A bill as stored in the BILL table and read from a server JSON object, with its amounts, contact
 * details and related ids. fromJson copies each column from the key of the same name.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "BILL")
public class BILL extends DataBaseModel {
	@Column(name = "id")
	public long id;
	@Column(name = "billtype")
	public int billtype;
	@Column(name = "status")
	public int status;
	@Column(name = "canrob")
	public int canrob;
	@Column(name = "date")
	public long date;
	@Column(name = "number")
	public String number;
	@Column(name = "sumto")
	public double sumto;
	@Column(name = "upsumto")
	public double upsumto;
	@Column(name = "remark")
	public String remark;
	@Column(name = "address")
	public String address;
	@Column(name = "linkman")
	public String linkman;
	@Column(name = "tel")
	public String tel;
	@Column(name = "clientid")
	public long clientid;
	@Column(name = "c_id")
	public long c_id;
	@Column(name = "p_name")
	public String p_name;
	@Column(name = "p_tel")
	public String p_tel;
	/**
	 * These three lists are not columns and fromJson leaves them untouched, so other code has to
	 * fill them.
	 */
	public ArrayList<BILLWARE> wares = new ArrayList<BILLWARE>();
	public ArrayList<BILLREPAIR> repairs = new ArrayList<BILLREPAIR>();
	public ArrayList<BILLACCOUNT> accounts = new ArrayList<BILLACCOUNT>();

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		// A null object returns early and keeps every field, including the lists.
		if (json == null) return;
		id = json.optLong("id");
		billtype = json.optInt("billtype");
		status = json.optInt("status");
		canrob = json.optInt("canrob");
		date = json.optLong("date");
		number = json.optString("number");
		// optDouble yields NaN for a missing key, so sumto or upsumto can be NaN rather than 0;
		// the other numbers default to 0 and the strings to empty.
		sumto = json.optDouble("sumto");
		upsumto = json.optDouble("upsumto");
		remark = json.optString("remark");
		address = json.optString("address");
		linkman = json.optString("linkman");
		tel = json.optString("tel");
		clientid = json.optLong("clientid");
		c_id = json.optLong("c_id");
		p_name = json.optString("p_name");
		p_tel = json.optString("p_tel");
	}
}
