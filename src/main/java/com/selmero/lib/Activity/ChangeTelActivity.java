/*
 * Moves the account to a new phone number, which needs a code sent to the current phone and one
 * sent to the new number. Each verify button has its own 45-second countdown and requests its code
 * through UserModel; OK sends the old phone, the old code, the new number and the new code to
 * changeTel, and the /changetel reply closes the screen.
 */
package com.selmero.lib.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.BeeFramework.activity.BaseActivity;
import com.external.androidquery.callback.AjaxStatus;
import com.selmero.lib.Model.UserModel;
import com.selmero.lib.Protocol.USER;
import com.selmero.lib.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTelActivity extends YTBaseActivity {
	
	EditText etVerify;
	Button btnVerify;
	EditText etNewTel;
	EditText etNewVerify;
	Button btnNewVerify;
	Button btnOk;
	
	private USER mUser;
	/**
	 * Not assigned in this class, so it keeps its default 0 and each ternary in OnMessageResponse
	 * takes its first text.
	 */
	int ChangeType;
	
	private UserModel mUserModel;
	private BaseActivity.TimeCount time;
	/**
	 * Separate countdown for btnNewVerify, so the two code buttons lock independently.
	 */
	private BaseActivity.TimeCount timeNew;
	
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "更换手机号";
		baseLayoutID = R.layout.changetel;
	}
	
	public void baseInitView() {
		super.baseInitView();
		etVerify = (EditText)findViewById(R.id.etVerify);
		btnVerify = (Button)findViewById(R.id.btnVerify);
		etNewTel = (EditText)findViewById(R.id.etNewTel);
		etNewVerify = (EditText)findViewById(R.id.etNewVerify);
		btnNewVerify = (Button)findViewById(R.id.btnNewVerify);
		btnOk = (Button)findViewById(R.id.btnOk);
		btnVerify.setOnClickListener(this);
		btnNewVerify.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		
		time = new BaseActivity.TimeCount(45000, 1000, btnVerify);
		timeNew = new BaseActivity.TimeCount(45000, 1000, btnNewVerify);
	}

	public void baseInitData() {
		super.baseInitData();
		
        mUserModel = new UserModel(this);
        mUserModel.addResponseListener(this);
        
		String user = baseShared.getString("user", "");
		// With no parsable stored user, mUser is null and every button click is ignored.
		if (user != null) {
			JSONObject jsUser = null;
			try {
				jsUser = new JSONObject(user);
				mUser = new USER();
				mUser.fromJson(jsUser);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnVerify && mUser != null) {
			time.start();
			mUserModel.getVerify(mUser.tel);
		} else if (v == btnNewVerify && mUser != null) {
			// The new number is only checked for being non-empty before a code is requested; when
			// it is empty, no countdown starts.
			if (etNewTel.getText().toString().isEmpty()) {
				Toast.makeText(this, "请输入新手机号！", Toast.LENGTH_SHORT).show(); 
			} else {
				timeNew.start();
				mUserModel.getVerify(etNewTel.getText().toString());
			}
		} else if (v == btnOk && mUser != null) {
			// Validation order is old code, new number, new code; the first empty one is reported
			// and nothing is sent.
			if (etVerify.getText().toString().isEmpty()) {
				Toast.makeText(this, "请输入旧手机验证码！", Toast.LENGTH_SHORT).show(); 
				return;
			} else if (etNewTel.getText().toString().isEmpty()) {
				Toast.makeText(this, "请输入新手机号码！", Toast.LENGTH_SHORT).show(); 
				return;
			} else if (etNewVerify.getText().toString().isEmpty()) {
				Toast.makeText(this, "请输入新手机验证码！", Toast.LENGTH_SHORT).show(); 
				return;
			} else {
				mUserModel.changeTel(mUser.tel, 
						etVerify.getText().toString(), 
						etNewTel.getText().toString(), 
						etNewVerify.getText().toString());
			}
		}
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Both code requests share the /verify suffix, so the same toast appears for either phone.
		if (url.endsWith("/verify")) {
			Toast.makeText(this, "已成功发送验证码，请注意查收！", Toast.LENGTH_SHORT).show(); 
		} else if (url.endsWith("/changepassword")) {
			Toast.makeText(this, ChangeType == 0 ? "修改登录密码成功！" : "修改支付密码成功！", Toast.LENGTH_SHORT).show(); 
			finish();
		} else if (url.endsWith("/changetel")) {
			// Success on /changetel finishes this screen; the message asks the user to sign in
			// again, but no sign-out happens here.
			Toast.makeText(this, ChangeType == 0 ? "修改绑定手机成功，请重新登录！" : "修改支付密码成功！", Toast.LENGTH_SHORT).show(); 
			finish();
		}
	}
	
	@Override
	public void onEvent(Object event) {
	}
}
