/*
 * Sends the "createsale" command with a "ware" array built from the ware list. Each BILLWARE
 * becomes one object holding only its w_id and sumto.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "createSaleBillRequest")
public class createSaleBillRequest extends baseRequest {

	public ArrayList<BILLWARE> ware = new ArrayList<BILLWARE>();
	
	public createSaleBillRequest() {
		useDefaultKey = false;
		this.cmdName = "createsale";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {

	}

	@Override
	public JSONObject getData() throws JSONException {

		JSONObject localItemObject = new JSONObject();
		JSONArray arrs = new JSONArray();
		
		// Elements keep list order, so two items give a two-element array. With an empty list the
		// command still goes out, carrying an empty ware array.
		for(int i=0; i<ware.size(); i++){
			JSONObject json = new JSONObject();
			json.put("w_id", ware.get(i).w_id);
			json.put("sumto", ware.get(i).sumto);
			arrs.put(json);
		}
		localItemObject.put("ware", arrs);
		return localItemObject;
	}

}
