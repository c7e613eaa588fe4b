/*
 * Builds the "createrepair" command by copying twelve fields into the data object under their own
 * names, encrypted with the session's key and iv. Ids, status and mode are sent as longs and
 * upsumto as a double. Nothing is checked or defaulted, so unset numeric fields are sent as 0.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "createRepairBillRequest")
public class createRepairBillRequest extends baseRequest {
	@Column(name = "clientid")
	public long clientid;

	@Column(name = "repairid")
	public long repairid;

	@Column(name = "partnerid")
	public long partnerid;

	@Column(name = "status")
	public long status;

	@Column(name = "upsumto")
	public double upsumto;

	@Column(name = "address")
	public String address;
	
	@Column(name = "linkman")
	public String linkman;

	@Column(name = "tel")
	public String tel;

	@Column(name = "c_id")
	public long c_id;

	@Column(name = "remark")
	public String remark;

	@Column(name = "mode")
	public long mode;

	@Column(name = "reworkbillid")
	public long reworkbillid;

	public createRepairBillRequest() {
		useDefaultKey = false;
		this.cmdName = "createrepair";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public JSONObject getData() throws JSONException {
		
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("clientid", clientid);
		localItemObject.put("repairid", repairid);
		localItemObject.put("partnerid", partnerid);
		localItemObject.put("status", status);
		// A NaN or infinite upsumto makes put throw JSONException.
		localItemObject.put("upsumto", upsumto);
		// When null, the text fields address, linkman, tel and remark are dropped from the object
		// rather than sent as JSON null.
		localItemObject.put("address", address);
		localItemObject.put("linkman", linkman);
		localItemObject.put("tel", tel);
		localItemObject.put("c_id", c_id);
		localItemObject.put("remark", remark);
		localItemObject.put("mode", mode);
		localItemObject.put("reworkbillid", reworkbillid);
		return localItemObject;
	}

}
