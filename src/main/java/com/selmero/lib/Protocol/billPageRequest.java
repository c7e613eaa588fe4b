/*
 * Requests one page of bills with the "querypagebill" command, sending lastid, pagesize and
 * querytype exactly as given. The class applies no defaults or range checks, so unset fields go
 * out as 0.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "billPageRequest")
public class billPageRequest extends baseRequest {
	@Column(name = "lastid")
	public long lastid;

	@Column(name = "pagesize")
	public int pagesize;

	@Column(name = "querytype")
	public int querytype;

	public billPageRequest() {
		useDefaultKey = false;
		this.cmdName = "querypagebill";
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public JSONObject getData() throws JSONException {
		
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("lastid", lastid);
		localItemObject.put("pagesize", pagesize);
		localItemObject.put("querytype", querytype);
		return localItemObject;
	}

}
