/*
 * Builds the "payrepair" command body from a bill id, a payment password and the list of payments.
 * Each payment is written as an account/sumto object in the "pay" array.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "payRepairBillRequest")
public class payRepairBillRequest extends baseRequest {


	@Column(name = "billid")
	public long billid;
	@Column(name = "paypassword")
	public String paypassword;

    public ArrayList<PAY > pays = new ArrayList<PAY >();

	public payRepairBillRequest() {
		useDefaultKey = false;
		cmdName = "payrepair";
	}

	@Override
	public void fromJson(JSONObject itemObject) throws JSONException {

		
	}

	@Override
	public JSONObject getData()  throws JSONException{
		JSONObject localItemObject = new JSONObject();


		localItemObject.put("billid", billid);
		localItemObject.put("paypassword", paypassword);



		// Entries are copied field by field, so values set on a PAY after getData returns do not
		// change the built body. An empty list yields "pay": [].
		JSONArray arrs = new JSONArray();
        for(int i=0;i<pays.size();i++){
			JSONObject json  = new JSONObject();
			json.put("account", pays.get(i).account);
			json.put("sumto", pays.get(i).sumto);
			arrs.put(json);
		}



		localItemObject.put("pay", arrs);


        return localItemObject;
	}

}
