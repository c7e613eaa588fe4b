/*
 * Parses a bill-list reply into BILL objects. Each BILL is filled by BILL.fromJson and then given
 * nested repair, ware and account entries from arrays of those names. Bills come from data.bills
 * only when code is 0 and data is an object; if the bills array is missing, the list stays empty.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "billResponse")
public class billResponse extends DataBaseModel {
	@Column(name = "code")
	public int code;
	@Column(name = "msg")
	public String msg;
	
	public ArrayList<BILL> bills = new ArrayList<BILL>();
	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		// Clearing first means a reused response holds only the bills from the latest parse, even
		// when the new reply has a nonzero code.
		bills.clear();
		if (jsonObject != null) {
			code = jsonObject.getInt("code");
			msg = jsonObject.getString("msg");
			JSONObject data= jsonObject.optJSONObject("data");
			if(data != null && code == 0){
				JSONArray jsonbills = data.optJSONArray("bills");
				if(jsonbills != null)
					for(int i=0; i<jsonbills.length(); i++)
					{
						BILL bill = new BILL();
						bill.fromJson(jsonbills.getJSONObject(i));
						// Each nested array is optional. For a bill with two repair entries and no
						// ware or account keys, two BILLREPAIR items are added and no entries go
						// to wares or accounts.
						if(jsonbills.getJSONObject(i).has("repair")){
							JSONArray repairs = jsonbills.getJSONObject(i).getJSONArray("repair");
							if(repairs != null){
								for(int j=0; j<repairs.length(); j++){
									BILLREPAIR repair = new BILLREPAIR();
									repair.fromJson(repairs.getJSONObject(j));
									bill.repairs.add(repair);
								}
							}
						}
						if(jsonbills.getJSONObject(i).has("ware")){
							JSONArray wares = jsonbills.getJSONObject(i).getJSONArray("ware");
							if(wares != null){
								for(int j=0; j<wares.length(); j++){
									BILLWARE ware = new BILLWARE();
									ware.fromJson(wares.getJSONObject(j));
									bill.wares.add(ware);
								}
							}
						}
						if(jsonbills.getJSONObject(i).has("account")){
							JSONArray accounts = jsonbills.getJSONObject(i).getJSONArray("account");
							if(accounts != null){
								for(int j=0; j<accounts.length(); j++){
									BILLACCOUNT account = new BILLACCOUNT();
									account.fromJson(accounts.getJSONObject(j));
									bill.accounts.add(account);
								}
							}
						}
						bills.add(bill);
					}
			}
		}
	}

}
