/*
 * Builds the "trans_balance" command body with a source account id, a target account id and an
 * amount.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "transBalanceBillRequest")
public class transBalanceBillRequest extends baseRequest {


	@Column(name = "from_a_id")
	public int from_a_id;

	@Column(name = "to_a_id")
	public int to_a_id;

	@Column(name = "sumto")
	public Double sumto;

	public transBalanceBillRequest() {
		useDefaultKey = false;
		cmdName = "trans_balance";
	}

	@Override
	public void fromJson(JSONObject itemObject) throws JSONException {

		
	}

	@Override
	public JSONObject getData()  throws JSONException{
		JSONObject localItemObject = new JSONObject();


		// The JSON keys differ from the field and column names: from_a_id is sent as "f_a_id" and
		// to_a_id as "t_a_id".
		localItemObject.put("f_a_id", from_a_id);
		localItemObject.put("t_a_id", to_a_id);
		// sumto is a boxed Double, so put drops a null amount from the body. A NaN or infinite
		// value makes put throw JSONException.
		localItemObject.put("sumto", sumto);


		return localItemObject;
	}

}
