/*
 * Builds the "login" command body from a phone number, a password and a mode flag, and adds the
 * app kind constant. Unlike most requests here, it sets useDefaultKey to true.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.aes.MD5;
import com.selmero.lib.YuanConst;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "loginRequest")
public class loginRequest extends baseRequest {

	@Column(name = "tel")
	public String tel;

	@Column(name = "password")
	public String password;

    @Column(name = "mode")
    public int mode;
	public loginRequest() {
		useDefaultKey = true;
		cmdName = "login";
	}

	@Override
	public void fromJson(JSONObject itemObject) throws JSONException {

		// Only tel and password are restored here, and mode keeps its current value. optString
		// yields an empty string for a missing key.
		if(itemObject != null) {

            tel = itemObject.optString("tel");
            password = itemObject.optString("password");


		}
		
	}

	@Override
	public JSONObject getData()  throws JSONException{
		JSONObject localItemObject = new JSONObject();





        localItemObject.put("tel", tel);

        // Mode 1 sends the MD5 of the password instead of the password itself. Any other mode,
        // including the default 0, sends the password unchanged.
        if(mode==1)  //md5
            localItemObject.put("password", MD5.GetMD5Code(password,true));
        else
            localItemObject.put("password", password);

        localItemObject.put("kind", YuanConst.APP_KIND);

        localItemObject.put("mode", mode);

		return localItemObject;
	}

}
