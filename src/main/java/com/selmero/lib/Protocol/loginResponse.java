/*
 * Parses the login reply. code and msg are read from the top level first, and the user's id,
 * contact details and signing key are read from the nested "data" object only when the call
 * succeeded.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "loginResponse")
public class loginResponse extends DataBaseModel {



	@Column(name = "code")
    public int code;

    @Column(name = "l_id")
    public int l_id;//用户唯一标识

    @Column(name = "msg")
    public String msg;

    @Column(name = "tel")
    public String tel;

    @Column(name = "signkey")
    public String signkey;//通信过程中的签名密钥

    @Column(name = "name")
    public String name;//用户昵称

    @Column(name = "remark")
    public String remark;//用户备注

    @Column(name = "email")
    public String email;//邮箱






	public void fromJson(JSONObject json) throws JSONException {

		if(json == null) return;

        code = json.getInt("code");
        msg = json.getString("msg");


        JSONObject  data = json.optJSONObject("data");


        // With a non-zero code or no "data" object, the user fields keep their previous values. On
        // success every listed key must be present, or getInt/getString throws partway and leaves
        // the earlier fields already set.
        if(data == null || code!=0) return;

        l_id = data.getInt("l_id");
        email = data.getString("email");
        remark = data.getString("remark");
        signkey = data.getString("signkey");
        name  =data.getString("name");
        tel =data.getString("tel");


	}

}
