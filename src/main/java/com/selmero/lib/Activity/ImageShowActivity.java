/*
 * Shows an image described by a LINK passed as JSON in the "link" extra and offers one button that
 * opens NewRepairBillActivity. The image URL is link.param1, and param2 is passed on as c_name
 * when the tap passes the login check.
 */
package com.selmero.lib.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.selmero.lib.BaseMobile;
import com.selmero.lib.Protocol.LINK;
import com.selmero.lib.R;
import com.selmero.lib.Utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageShowActivity extends YTBaseActivity {
	ImageView imgshow;
	TextView btnok;
	/**
	 * Filled from the link extra in baseInitView and read again in onClick; a parse failure leaves
	 * it as a fresh LINK.
	 */
	LINK link = new LINK();
	
	
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "找师傅";
		baseLayoutID = R.layout.activity_imageshow;
	}
	
	public void baseInitView() {
		super.baseInitView();
		imgshow = (ImageView)findViewById(R.id.imgshow);
		btnok = (TextView)findViewById(R.id.btnok);
		btnok.setOnClickListener(this);
		Intent intent = getIntent();
		try {
			// A JSONException from parsing is only printed, so no image is requested and the view
			// stays empty.
			link.fromJson(new JSONObject(intent.getStringExtra("link")));
			
			// Loading uses BaseMobile.options; every listener callback is empty, so a failed load
			// leaves the view blank with no message.
			ImageLoader.getInstance().displayImage(link.param1, imgshow, 
					BaseMobile.options, new ImageLoadingListener(){

						@SuppressLint("NewApi")
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
						}

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v){
		super.onClick(v);
		// The base handler runs first for every click; only when Utils.checkLogin(true) returns
		// true does the tap open the repair order screen and close this one.
		if(v==btnok && Utils.checkLogin(true)){
			Intent intent = new Intent(this, NewRepairBillActivity.class);
			intent.putExtra("c_name", link.param2);
			startActivity(intent);
			finish();
		}
		
	}
}
