/*
 * Parses a reply of just code and msg from the top-level JSON object.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "verifyResponse")
public class verifyResponse extends DataBaseModel {

	@Column(name = "code")
	public int code;

	@Column(name = "msg")
	public String msg;


	public void fromJson(JSONObject json) throws JSONException {

        // A null argument returns early and keeps both fields. Missing keys throw JSONException,
        // and a failure reading "msg" leaves code already updated.
        if (json  == null) return ;


            code = json.getInt("code");
            msg = json.getString("msg");

       	}

}
