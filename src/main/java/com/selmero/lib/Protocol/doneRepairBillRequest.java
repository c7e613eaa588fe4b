/*
 * Builds the "donerepair" command body from a bill id plus two lists of line items, wares and
 * repairs. getData turns each list into a JSON array of two-key objects, keeping list order, and
 * places both arrays next to "billid".
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "doneRepairBillRequest")
public class doneRepairBillRequest extends baseRequest {


	@Column(name = "billid")
	public long billid;

    public ArrayList<BILLWARE > ware = new ArrayList<BILLWARE >();

     public ArrayList<BILLREPAIR > repair = new ArrayList<BILLREPAIR >();

	public doneRepairBillRequest() {
		useDefaultKey = false;
		cmdName = "donerepair";
	}

	@Override
	public void fromJson(JSONObject itemObject) throws JSONException {

		
	}

	@Override
	public JSONObject getData()  throws JSONException{
		JSONObject localItemObject = new JSONObject();


		localItemObject.put("billid", billid);



        JSONArray arrs;
        JSONObject json;
        int i;

        arrs = new JSONArray();
        for(i=0;i<ware.size();i++){
            json  = new JSONObject();
            json.put("w_id", ware.get(i).w_id);
            json.put("sumto", ware.get(i).sumto);
            arrs.put(json);
        }
        // An empty ware list still sends "ware" as an empty array. For example, billid 7 with no
        // wares or repairs gives {"billid":7,"ware":[],"repair":[]}.
        localItemObject.put("ware", arrs);



        // A fresh array is needed here because the old one is already stored under "ware", and
        // appending to it would mix repair entries into the ware list.
        arrs = new JSONArray();
        for(i=0;i<repair.size();i++){
            json  = new JSONObject();
            json.put("r_id", repair.get(i).r_id);
            json.put("sumto", repair.get(i).sumto);
            arrs.put(json);
        }
        localItemObject.put("repair", arrs);


		return localItemObject;
	}

}
