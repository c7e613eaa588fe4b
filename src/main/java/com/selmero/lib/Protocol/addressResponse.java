/*
 * Parses the address-list reply into ADDRESS objects, one per element of the data array, added to
 * the address list in array order. code and msg are read first, and the list is filled only when
 * code is 0 and data is an array.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "addressResponse")
public class addressResponse extends DataBaseModel {
	@Column(name = "code")
	public int code;
	@Column(name = "msg")
	public String msg;
	
	public ArrayList<ADDRESS> address = new ArrayList<ADDRESS>();
	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			code = jsonObject.getInt("code");
			msg = jsonObject.getString("msg");
			JSONArray data= jsonObject.optJSONArray("data");
			if(data != null && code == 0){
				for(int i=0; i<data.length(); i++)
				{
					ADDRESS addr = new ADDRESS();
					// Each element must hold id, address, linkman and tel. A missing key makes the
					// get call throw JSONException and ends the loop, and entries added before it
					// stay in the list.
					addr.id = data.optJSONObject(i).getInt("id");
					addr.address = data.optJSONObject(i).getString("address");
					addr.linkman = data.optJSONObject(i).getString("linkman");
					addr.tel = data.optJSONObject(i).getString("tel");
					address.add(addr);
					
				}
			}
		}
	}

}
