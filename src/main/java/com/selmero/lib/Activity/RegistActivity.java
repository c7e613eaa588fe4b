/*
 * Lets a user register: it asks for an SMS verification code for the typed phone number and
 * submits name, phone, code, login password and payment password through UserModel. Both requests
 * start only after local checks pass. The answers come back to OnMessageResponse, which tells them
 * apart by URL suffix and shows a toast for each; a registration answer also closes the screen.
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

public class RegistActivity extends YTBaseActivity {

	EditText etName;
	EditText etTel;
	EditText etVerify;
	Button btnVerify;
	EditText etPassword;
	EditText etRePassword;
	EditText etPayPassword;
	EditText etRePayPassword;
	Button btnOk;
	
	/**
	 * Countdown tied to btnVerify, restarted on every accepted code request.
	 */
	private BaseActivity.TimeCount time;
	private UserModel mUserModel;
	private USER mUser;
	
	@Override
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "注册";
		baseLayoutID = R.layout.regist;
	}
	
	@Override
	public void baseInitView() {
		super.baseInitView();
		etName = (EditText) findViewById(R.id.etName);
		etTel = (EditText) findViewById(R.id.etTel);
		etVerify = (EditText) findViewById(R.id.etVerify);
		btnVerify = (Button) findViewById(R.id.btnVerify);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etRePassword = (EditText) findViewById(R.id.etRePassword);
		etPayPassword = (EditText) findViewById(R.id.etPayPassword);
		etRePayPassword = (EditText) findViewById(R.id.etRePayPassword);
		btnOk = (Button) findViewById(R.id.btnOk);
		
		// Both buttons share this activity's onClick, which tells them apart by object reference.
		btnVerify.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		// 45 s countdown on the verify button, ticking every second
		time = new TimeCount(45000, 1000, btnVerify);
	}

	@Override
	public void baseInitData() {
		super.baseInitData();
		// Registers this activity so the model's replies arrive in OnMessageResponse.
		mUserModel = new UserModel(this);
		mUserModel.addResponseListener(this);
	}

	
	@Override
	public void onClick(View v) {
		
		if(v == btnVerify){
			// With an empty phone field only a toast is shown; neither the countdown nor the
			// request starts.
			if(etTel.getText().toString().isEmpty()){
				Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
			}else{
				time.start();
				mUserModel.getVerify(etTel.getText().toString());
			}
			return; 
		}
		if(v == btnOk){
			// The checks run top to bottom and stop at the first failure, so each tap shows at
			// most one toast. The pay password is compared with its confirmation before its length
			// is checked: "12345" typed twice passes the match and then fails the six-character
			// rule.
			if(etName.getText().toString().isEmpty()){
				Toast.makeText(this, "请输入昵称！", Toast.LENGTH_SHORT).show();
			}else if(etTel.getText().toString().isEmpty()){
				Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
			}else if(etVerify.getText().toString().isEmpty()){
				Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
			}else if(etPassword.getText().toString().isEmpty()){
				Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
			}else if(!etPassword.getText().toString().equals(etRePassword.getText().toString())){
				Toast.makeText(this, "两次输入密码不一致！", Toast.LENGTH_SHORT).show();
			}else if(etPayPassword.getText().toString().isEmpty()){
				Toast.makeText(this, "请输入支付密码！", Toast.LENGTH_SHORT).show();
			}else if(!etPayPassword.getText().toString().equals(etRePayPassword.getText().toString())){
				Toast.makeText(this, "两次输入支付密码不一致！", Toast.LENGTH_SHORT).show();
			}else if(etPayPassword.getText().toString().length() != 6){
				Toast.makeText(this, "请输入六位支付密码！", Toast.LENGTH_SHORT).show();
			}else{
				mUserModel.clientregist(etName.getText().toString(),
						etTel.getText().toString(),
						etVerify.getText().toString(),
						etPassword.getText().toString(),
						etPayPassword.getText().toString());
			}
			return;
		}
		
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Replies are routed by URL suffix; replies for any other URL are ignored.
		if( url.endsWith("/verify") ){
			

			Toast.makeText(this, "已成功发送验证码，请注意查收！", Toast.LENGTH_SHORT).show();
		}
		else if( url.endsWith("/clientregist") ){

			Toast.makeText(this, "注册成功，请登录！", Toast.LENGTH_SHORT).show();
			// Runs for every /clientregist reply that reaches this listener, right after the
			// toast.
			finish();
		}
	}

	@Override
	public void onEvent(Object event) {
	}

}
