/*
 * Parses a reply holding a code, a message and, on success, a bill id read from the nested "data"
 * object.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "robResponse")
public class robResponse extends DataBaseModel {


	 @Column(name = "code")
     public int code;

	 @Column(name = "msg")
	 public String msg;


	 @Column(name = "billid")
     public long billid;






	public void fromJson(JSONObject json) throws JSONException {

		if(json == null) return;

		 code = json.getInt("code");
		 msg = json.getString("msg");


		 JSONObject  data = json.optJSONObject("data");


		 // A non-zero code or an absent "data" returns before billid is read. billid then keeps
		 // its prior value, which is 0 on a new instance.
		 if(data == null || code!=0) return;





		 billid = data.getLong("billid");

		}

}
