/*
 * Sends the "createpay" command with a mode, an amount and an app kind, encrypted with the
 * session's key and iv.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "createPayBillRequest")
public class createPayBillRequest extends baseRequest {
	@Column(name = "mode")
	public int mode;
	
	@Column(name = "sumto")
	public double sumto;

	@Column(name = "appkind")
	public int appkind;
	
	public createPayBillRequest() {
		useDefaultKey = false;
		this.cmdName = "createpay";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public JSONObject getData() throws JSONException {
		
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("mode", mode);
		// sumto is a double. Android's JSONObject.put rejects NaN or infinite doubles with
		// JSONException, and that exception propagates out of getPackage.
		localItemObject.put("sumto", sumto);
		localItemObject.put("appkind", appkind);
		return localItemObject;
	}

}
