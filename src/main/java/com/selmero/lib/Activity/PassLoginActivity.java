/*
 * Signs a user in with a mobile number and a password. The base class's hooks run in order: the
 * first sets the caption and layout, the second binds the two fields and two buttons to this
 * screen's click handler, and the third creates a UserModel that reports back to
 * OnMessageResponse. A tap on login checks both fields and then asks the model to sign in. A
 * successful reply for the sign-in url closes the screen.
 */
package com.selmero.lib.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.external.androidquery.callback.AjaxStatus;
import com.selmero.lib.Model.UserModel;
import com.selmero.lib.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PassLoginActivity extends YTBaseActivity {

	EditText et_mobile;
	EditText et_password;
	Button btn_login;
	Button btn_regist;

	private UserModel mUserModel;

	@Override
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "登录";
		baseLayoutID = R.layout.passlogin;
	}

	@Override
	public void baseInitView() {
		super.baseInitView();
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_password = (EditText) findViewById(R.id.et_password);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_regist = (Button) findViewById(R.id.btn_regist);

		btn_login.setOnClickListener(this);
		btn_regist.setOnClickListener(this);
	}

	@Override
	public void baseInitData() {
		super.baseInitData();
		mUserModel = new UserModel(this);
		mUserModel.addResponseListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_regist) {
			startActivity(new Intent(this, RegistActivity.class));
		} else if (v == btn_login) {
			String mobile = et_mobile.getText().toString().trim();
			// The password is read without trimming, so leading or trailing spaces stay part of
			// it, while the mobile number is trimmed.
			String password = et_password.getText().toString();
			if (mobile.isEmpty()) {
				Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
			} else if (password.isEmpty()) {
				Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
			} else {
				mUserModel.login(1, mobile, password);
			}
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// The screen closes only on a non-null reply to the sign-in url with code 0; any other
		// reply leaves it open with no message.
		if (url.endsWith("/user/signin") && jo != null && jo.optInt("code") == 0) {
			Toast.makeText(this, "登录成功！", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
