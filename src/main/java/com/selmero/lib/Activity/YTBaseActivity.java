package com.selmero.lib.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BeeFramework.activity.BaseActivity;
import com.BeeFramework.model.BusinessResponse;
import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.selmero.lib.R;

import org.json.JSONException;
import org.json.JSONObject;

public class YTBaseActivity extends BaseActivity implements BusinessResponse, View.OnClickListener{
	
	public String baseCaption = "";
	public String baseRightText = "";
	public int baseLayoutID;
	public ImageView baseTitleBackPic;
	public TextView baseTitleName;
	public LinearLayout baseTitleRightLL;
	public TextView baseTitleRightText;
	public SharedPreferences baseShared ;
	public SharedPreferences.Editor baseEditor;
	public View.OnClickListener baseTitleRightListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!EventBus.getDefault().isregister(this)){
			EventBus.getDefault().register(this);
		}
		

		baseInitParams();

		setContentView(baseLayoutID);

		baseShared = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		baseEditor = baseShared.edit();
        
		baseInitView();
		baseInitData();
	}
	
	public void baseInitParams() {

	}

	public void baseInitView() {
		baseTitleBackPic = (ImageView) findViewById(R.id.title_back);
		baseTitleName = (TextView) findViewById(R.id.title_name);

		baseTitleRightLL = (LinearLayout) findViewById(R.id.title_right_ll);
		baseTitleRightText = (TextView) findViewById(R.id.title_right_text);

		baseTitleBackPic.setVisibility(View.VISIBLE);
		baseTitleBackPic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		baseTitleName.setText(baseCaption);
		
		if(baseTitleRightListener != null){
			baseTitleRightLL.setVisibility(View.VISIBLE);
			baseTitleRightLL.setOnClickListener(baseTitleRightListener);
			baseTitleRightText.setText(baseRightText);
		}
	}

	public void baseInitData() {

	}	
	
	
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {

	}	

	public void onEvent(Object event) {
	}
	
	@Override
	protected void onDestroy() {
		if(EventBus.getDefault().isregister(this)){
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}
	
    @Override
    @SuppressLint("NewApi") 
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
    	return super.onKeyDown(keyCode, event);
    }	
	
}
