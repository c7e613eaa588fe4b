/*
 * Renders the "address" extra as a QR code bitmap of width YuanConst.DEFAULT_BAR_CODE_WIDTH and
 * shows it, with the "caption" extra replacing the title set in baseInitParams.
 */
package com.selmero.lib.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.external.androidquery.callback.AjaxStatus;
import com.google.zxing.WriterException;
import com.selmero.lib.R;
import com.selmero.lib.YuanConst;
import com.zxing.encoding.EncodingHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class BarCodeActivity extends YTBaseActivity {
	
	ImageView iv_cp_Code;
	
	String address;
	String caption;
	
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "二维码推荐";
		baseLayoutID = R.layout.barcode;
	}
	
	public void baseInitView() {
		super.baseInitView();
		iv_cp_Code = (ImageView)findViewById(R.id.iv_cp_Code);
	}
	
	public void baseInitData() {
		super.baseInitData();
		// Both values come from the starting intent's extras, and the bundle is used without a
		// null check, so the caller must supply them.
		Bundle bundle = getIntent().getExtras();
		caption = bundle.getString("caption");
		address = bundle.getString("address");
		
		baseTitleName.setText(caption);
		
		Bitmap qrCodeBitmap;
		try {
			// A WriterException from encoding is only printed, leaving the image view empty while
			// the title still shows the caption.
			qrCodeBitmap = EncodingHandler.createQRCode(address, YuanConst.DEFAULT_BAR_CODE_WIDTH);
			iv_cp_Code.setImageBitmap(qrCodeBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
	}

	@Override
	public void onEvent(Object event) {
	}
}
