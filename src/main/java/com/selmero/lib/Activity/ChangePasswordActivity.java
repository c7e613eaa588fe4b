/*
 * Changes the login password (type extra 0) or the six-digit numeric payment password (type 1)
 * after SMS verification. The user's phone comes from the stored user JSON; the verify button
 * starts a countdown on itself and requests a code for that phone, and the OK button validates
 * input and sends the MD5 of the new password with the code through UserModel. Server replies
 * arrive in OnMessageResponse, which closes the screen once /changepassword succeeds.
 */
package com.selmero.lib.Activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.BeeFramework.activity.BaseActivity;
import com.external.aes.MD5;
import com.external.androidquery.callback.AjaxStatus;
import com.selmero.lib.Model.UserModel;
import com.selmero.lib.Protocol.USER;
import com.selmero.lib.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends YTBaseActivity {
	
	EditText etVerify;
	Button btnVerify;
	EditText etPassword;
	EditText etRePassword;
	Button btnOk;
	
	private USER mUser;
	int ChangeType;//0 - 登录密码 1 - 支付密码
	
	private UserModel mUserModel;
	/**
	 * Countdown bound to btnVerify: 45000 ms in total, ticking every 1000 ms, created in
	 * baseInitView.
	 */
	private BaseActivity.TimeCount time;
	
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "信息";
		baseLayoutID = R.layout.changepassword;
	}
	
	public void baseInitView() {
		super.baseInitView();
		etVerify = (EditText)findViewById(R.id.etVerify);
		btnVerify = (Button)findViewById(R.id.btnVerify);
		etPassword = (EditText)findViewById(R.id.etPassword);
		etRePassword = (EditText)findViewById(R.id.etRePassword);
		btnOk = (Button)findViewById(R.id.btnOk);
		btnVerify.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		
		time = new BaseActivity.TimeCount(45000, 1000, btnVerify);
	}

	public void baseInitData() {
		super.baseInitData();
		
        mUserModel = new UserModel(this);
        mUserModel.addResponseListener(this);
        
		String user = baseShared.getString("user", "");
		// If the stored user cannot be parsed, mUser stays null and both buttons ignore clicks
		// without any message.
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
		
		Bundle bundle = getIntent().getExtras();
		ChangeType = bundle.getInt("type");
		baseTitleName.setText(ChangeType == 0 ? "修改登录密码" : "修改支付密码");
		// Type 1 switches both fields to a numeric password keyboard, matching the six-digit check
		// in onClick.
		if (ChangeType == 1) {
			etPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			etRePassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnVerify && mUser != null) {
			// The countdown starts before the request, so it runs even if sending the code fails.
			time.start();
			mUserModel.getVerify(mUser.tel);
		} else if (v == btnOk && mUser != null) {
			// Checks stop at the first failure: code, empty password, mismatch, then length 6 for
			// payment passwords only; e.g. 12345 typed twice as a payment password passes the
			// mismatch check but fails the length check.
			if (etVerify.getText().toString().isEmpty()) {
				Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show(); 
				return;
			} else if (etPassword.getText().toString().isEmpty()) {
				Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show(); 
				return;
			} else if (!etPassword.getText().toString().equals(etRePassword.getText().toString())) {
				Toast.makeText(this, "两次输入密码不一致！", Toast.LENGTH_SHORT).show(); 
				return;
			} else if (ChangeType == 1 && etPassword.getText().toString().length() != 6) {
				Toast.makeText(this, "请输入六位支付密码！", Toast.LENGTH_SHORT).show(); 
				return;
			} else {
				// Only the MD5 digest of the new password is sent, together with the phone and the
				// typed code.
				mUserModel.changePassword(ChangeType, mUser.tel, 
						etVerify.getText().toString(), 
						MD5.GetMD5Code(etPassword.getText().toString(), true));
			}
		}
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		if (url.endsWith("/verify")) {
			Toast.makeText(this, "已成功发送验证码，请注意查收！", Toast.LENGTH_SHORT).show(); 
		} else if (url.endsWith("/changepassword")) {
			// The success text follows ChangeType, and finish closes the screen only on this
			// reply, not on /verify.
			Toast.makeText(this, ChangeType == 0 ? "修改登录密码成功！" : "修改支付密码成功！", Toast.LENGTH_SHORT).show(); 
			finish();
		}
	}
	
	@Override
	public void onEvent(Object event) {
	}
}
