/*
 * Starts the scanner activity once the screen's data is set up, turns its result into one server
 * request through the bill or user model, and closes when the reply arrives in OnMessageResponse.
 * A cancelled scan, a missing result, or text that does not fit the expected form closes the
 * screen without any request. Both models report to this activity, so OnMessageResponse tells
 * their replies apart by the end of the URL.
 */
package com.selmero.lib.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.external.androidquery.callback.AjaxStatus;
import com.selmero.lib.Model.BillModel;
import com.selmero.lib.Model.UserModel;
import com.selmero.lib.R;
import com.selmero.lib.Utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scans a code that Utils.makeScanCode wrote: "billid:N" links that bill to the
 * user and opens it, "referid:N" sets the user's referrer. The camera is read
 * by the scanner app that answers the standard scan intent.
 */
public class ScanPayActivity extends YTBaseActivity {

	public static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";

	private BillModel mBillModel;
	private UserModel mUserModel;

	@Override
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "扫一扫";
		baseLayoutID = R.layout.scanpay;
	}

	@Override
	public void baseInitData() {
		super.baseInitData();
		mBillModel = new BillModel(this);
		mBillModel.addResponseListener(this);
		mUserModel = new UserModel(this);
		mUserModel.addResponseListener(this);

		// A user who is not logged in never reaches the scanner, because the screen closes at
		// once.
		if (!Utils.checkLogin(true)) {
			finish();
			return;
		}
		Intent intent = new Intent(SCAN_ACTION);
		intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		try {
			// Request code 1 is the only code that onActivityResult accepts.
			startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有可用的扫码应用！", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 1 || resultCode != RESULT_OK || data == null) {
			finish();
			return;
		}
		String text = data.getStringExtra("SCAN_RESULT");
		// matches() needs the whole text to fit, so "billid:42" passes but "billid:42 " or "x
		// billid:42" does not. A null result is matched as empty text and fails.
		Matcher code = Pattern.compile("(billid|referid):(\\d+)").matcher(text == null ? "" : text);
		if (!code.matches()) {
			Toast.makeText(this, "这不是本应用的二维码！", Toast.LENGTH_LONG).show();
			finish();
		} else if (code.group(1).equals("billid")) {
			// Group 2 holds only digits, so parseLong gets a plain decimal number.
			mBillModel.LinkSale(Long.parseLong(code.group(2)));
		} else {
			mUserModel.setRefer(Long.parseLong(code.group(2)));
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith("/linksalebill")) {
			// The bill model fills linkbilltype and linkbillid for the link reply. Type 1 opens
			// the sale bill view, and any other value opens the repair bill view.
			Intent intent = new Intent(this, mBillModel.linkbilltype == 1 ? ViewSaleBillActivity.class : ViewRepairBillActivity.class);
			intent.putExtra("billid", mBillModel.linkbillid);
			startActivity(intent);
			finish();
		} else if (url.endsWith("/refer")) {
			Toast.makeText(this, "推荐人设置成功！", Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
