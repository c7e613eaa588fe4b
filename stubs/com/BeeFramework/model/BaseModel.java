// Stand-in for BeeFramework's BaseModel (not served): the base of the app's models. It holds the
// "user_info" preferences, sends BeeCallback requests (with a progress dialog where asked) and
// hands every answer to the screens that listen.
package com.BeeFramework.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;

import com.BeeFramework.view.MyProgressDialog;
import com.BeeFramework.view.ToastView;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BaseModel {
	protected Context mContext;
	protected SharedPreferences shared;
	protected SharedPreferences.Editor editor;

	private final ArrayList<BusinessResponse> businessResponseList = new ArrayList<BusinessResponse>();
	private final Set<String> sending = new HashSet<String>();
	private final Map<BeeCallback<?>, MyProgressDialog> progressDialogs = new HashMap<BeeCallback<?>, MyProgressDialog>();

	public BaseModel(Context context) {
		mContext = context;
		shared = context.getSharedPreferences("user_info", 0);
		editor = shared.edit();
	}

	public void addResponseListener(BusinessResponse listener) {
		if (!businessResponseList.contains(listener)) {
			businessResponseList.add(listener);
		}
	}

	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		for (BusinessResponse listener : new ArrayList<BusinessResponse>(businessResponseList)) {
			listener.OnMessageResponse(url, jo, status);
		}
	}

	// called first in every callback: the request is over
	public void callback(BeeCallback<JSONObject> cb, String url, JSONObject jo, AjaxStatus status) {
		sending.remove(cb.getUrl());
		MyProgressDialog dialog = progressDialogs.remove(cb);
		if (dialog != null) {
			dialog.dismiss();
		}
		if (jo == null) {
			showMessage("网络错误，请稍后再试");
		}
	}

	// a server error: shows its message
	public void callback(String url, int code, String msg) {
		showMessage(msg);
	}

	public boolean isSendingMessage(String url) {
		return sending.contains(url);
	}

	public void ajax(BeeCallback<JSONObject> cb) {
		sending.add(cb.getUrl());
		cb.async();
	}

	public void ajaxProgress(BeeCallback<JSONObject> cb) {
		ajaxProgress(cb, "请稍候...");
	}

	public void ajaxProgress(BeeCallback<JSONObject> cb, String message) {
		if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
			MyProgressDialog dialog = new MyProgressDialog(mContext, message);
			dialog.show();
			progressDialogs.put(cb, dialog);
		}
		ajax(cb);
	}

	private void showMessage(String msg) {
		ToastView toast = new ToastView(mContext, msg);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
