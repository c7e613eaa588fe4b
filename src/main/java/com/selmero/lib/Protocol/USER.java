/*
 * A user's profile and password, kept in the USER table; fromJson and toJson map the same five
 * keys in each direction.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "USER")
public class USER extends DataBaseModel {
	@Column(name = "name")
	public String name;
	@Column(name = "tel")
	public String tel;
	@Column(name = "email")
	public String email;
	@Column(name = "remark")
	public String remark;
	@Column(name = "password")
	public String password;

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		if (json == null) return;
		name = json.optString("name");
		tel = json.optString("tel");
		email = json.optString("email");
		remark = json.optString("remark");
		password = json.optString("password");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// org.json's put drops a key whose value is null, so a field that was never set is left
		// out rather than written as null; after fromJson each field is at least an empty string,
		// so all five keys are written.
		json.put("name", name);
		json.put("tel", tel);
		json.put("email", email);
		json.put("remark", remark);
		json.put("password", password);
		return json;
	}
}
