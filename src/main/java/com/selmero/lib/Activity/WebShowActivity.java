package com.selmero.lib.Activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.selmero.lib.Protocol.LINK;
import com.selmero.lib.R;
import com.selmero.lib.Utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebShowActivity extends YTBaseActivity{

	ProgressBar pb;
	WebView webView;
	LINK link = new LINK();

	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "";
		baseLayoutID = R.layout.webshow;
	}	
	
	public void baseInitView() {
		super.baseInitView();
		
		pb = (ProgressBar)findViewById(R.id.pb);
		pb.setMax(100);
		
		webView = (WebView) findViewById(R.id.webview_webView);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		
        Intent intent = getIntent();
        
        try {
			link.fromJson(new JSONObject(intent.getStringExtra("link")));
	        webView.loadUrl(link.param1);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
        
        webView.setWebViewClient(new WebViewClient() {
			@Override  
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 
				if(Utils.checkLogin(true)){
					Intent intent = new Intent(WebShowActivity.this, NewRepairBillActivity.class);
					intent.putExtra("c_name", link.param2);
					startActivity(intent);
					finish();
				}
				return true;  
			}  
		});
		
		WebChromeClient wvcc = new WebChromeClient() { 
			//获取网站标题 
			@Override  
			public void onReceivedTitle(WebView view, String title) {  
				super.onReceivedTitle(view, title);  
				baseTitleName.setText(title);
			}  
	
			//获取加载进度,progress为0--100  
			public void onProgressChanged(WebView view, int newProgress) {
				pb.setProgress(newProgress);
				if(newProgress==100)
					pb.setVisibility(View.GONE);
				super.onProgressChanged(view, newProgress);  
			}  
		};  
		webView.setWebChromeClient(wvcc);  		
		webView.getSettings().setJavaScriptEnabled(true); 
	}
	
}
