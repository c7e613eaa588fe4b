/*
 * Collects a service address, contact name and phone number and hands them back to the calling
 * screen as result extras; nothing is saved here. The phone field is prefilled from the user JSON
 * stored in shared preferences under "user", and the save button finishes with RESULT_OK once all
 * three fields are non-empty.
 */
package com.selmero.lib.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.external.androidquery.callback.AjaxStatus;
import com.selmero.lib.Protocol.USER;
import com.selmero.lib.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressAddActivity extends YTBaseActivity {
	
	private USER mUser;
	EditText etaddress;
	EditText etlinkman;
	Button btn_save;
	EditText ettel;
	
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "添加地址";
		baseLayoutID = R.layout.addressadd;
	}
	
	public void baseInitView() {
		super.baseInitView();
		etaddress = (EditText) findViewById(R.id.etaddress);
		etlinkman = (EditText)findViewById(R.id.etlinkman);
		ettel = (EditText)findViewById(R.id.ettel);
		btn_save = (Button)findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
	}
	
	public void baseInitData() {
		super.baseInitData();
		String user = baseShared.getString("user", "");
		if (user != null) {
			JSONObject jsUser = null;
			try {
				// With no stored user, getString returns the empty default, which the JSONObject
				// constructor rejects with a JSONException; the catch only prints it, so mUser
				// stays null and the phone field stays blank.
				jsUser = new JSONObject(user);
				mUser = new USER();
				mUser.fromJson(jsUser);
				ettel.setText(mUser.tel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Checks run address, contact, then phone; only the first empty field gets a toast, and
		// return keeps the screen open for correction.
		if (etaddress.getText().toString().isEmpty()) {
			Toast.makeText(this, "请输入服务地址！", Toast.LENGTH_SHORT).show(); 
			return;
		} else if (etlinkman.getText().toString().isEmpty()) {
			Toast.makeText(this, "请输入联系人！", Toast.LENGTH_SHORT).show(); 
			return;
		} else if (ettel.getText().toString().isEmpty()) {
			Toast.makeText(this, "请输入联系电话！", Toast.LENGTH_SHORT).show(); 
			return;
		} else {
			Intent mIntent = new Intent();
			// The keys address, linkman and tel are the ones BasicListActivity.onActivityResult
			// reads back.
			mIntent.putExtra("address", etaddress.getText().toString());
			mIntent.putExtra("linkman", etlinkman.getText().toString());
			mIntent.putExtra("tel", ettel.getText().toString());
			
			setResult(RESULT_OK, mIntent);
			finish();
		}
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
	}

	@Override
	public void onEvent(Object event) {
	}
}
