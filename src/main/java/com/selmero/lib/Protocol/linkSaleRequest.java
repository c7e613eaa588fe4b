/*
 * Sends the "linksale" command with a body holding a single "billid" entry taken from the field of
 * the same name. The constructor switches the default key off.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "linkSaleRequest")
public class linkSaleRequest extends baseRequest {


	@Column(name = "billid")
	public long billid;



	public linkSaleRequest() {
		useDefaultKey = false;
		cmdName = "linksale";
	}

	@Override
	public void fromJson(JSONObject itemObject) throws JSONException {

		
	}

	@Override
	public JSONObject getData()  throws JSONException{
		JSONObject localItemObject = new JSONObject();


		// billid is a primitive long, so an unset field is sent as 0.
		localItemObject.put("billid", billid);


		return localItemObject;
	}

}
