/*
 * Fetches the server configuration and the two JSON documents it points to, and caches them
 * through the inherited editor. getServerConfig posts to /config with a config key and the
 * session's updateflag. When the server reports a newer flag, or no mainface document is stored
 * yet, it saves the server, tel, upsumto, version and download address, updates SESSION.server,
 * and records mainfaceaddress and basicaddress. getMainFace and getBasic request those two
 * addresses and store each raw response body, so they only have a target after getServerConfig has
 * applied a refresh in the same instance.
 */
package com.selmero.lib.Model;

import android.content.Context;

import com.BeeFramework.model.BaseModel;
import com.BeeFramework.model.BeeCallback;
import com.external.androidquery.callback.AjaxStatus;
import com.selmero.lib.Protocol.configRequest;
import com.selmero.lib.Protocol.configResponse;
import com.selmero.lib.SESSION;
import com.selmero.lib.Utils.Utils;
import com.selmero.lib.YuanConst;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigModel extends BaseModel {
	
	/**
	 * Reset to 0 at the start of every getServerConfig call and set to the server's updateflag
	 * only when a refresh is applied, so it stays 0 when nothing was refreshed.
	 */
	public int updateFlag = 0;
	/**
	 * Both addresses are filled only inside the refresh branch of getServerConfig and are read by
	 * getMainFace and getBasic as request URLs.
	 */
	public String mainfaceaddress = "";
	public String basicaddress = "";
	
	public ConfigModel(Context context) {
		super(context); 
	}
	
	public void getServerConfig(){
		
		configRequest request = new configRequest();
		
		updateFlag = 0;
		request.key = Utils.getConfigKey(0, 1);
		request.updateflag = SESSION.getInstance().updateflag;
		
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				
				try {
					ConfigModel.this.callback(this, url, jo, status);
					
					if (jo != null) {
						configResponse response = new configResponse();
						response.fromJson(jo);
						if (response.code == 0) { // success
							
							// Refresh when the server flag is greater, or no mainface document is
							// cached. For example, session 3 and server 5 refreshes; 5 and 5 with
							// a cached mainface skips straight to OnMessageResponse.
							if(
									SESSION.getInstance().updateflag < response.updateflag
									||
									shared.getString("mainface", "").isEmpty()
									)
							{
								
								updateFlag = response.updateflag;
								
								  // response.config is a JSON string; getString and getDouble
								  // throw JSONException on a missing key, and the catch below then
								  // ends the callback before commit and before OnMessageResponse.
								  JSONObject configjo = new JSONObject(response.config);
									if(configjo!=null)
									{
										
										
										editor.putString("server", configjo.getString("server"));
										editor.putString("tel", configjo.getString("tel"));
										// upsumto arrives as a double but is stored with putFloat,
										// hence the narrowing.
										editor.putFloat("upsumto", Utils.doubleToFloat(configjo.getDouble("upsumto")));
										editor.putString("version", configjo.getString("version"));
										// download address depends on which app variant is running
										if(YuanConst.APP_KIND==0)
										{
											// Only kinds 0, 2 and 3 write downadd; any other kind
											// leaves the previously stored value in place.
											editor.putString("downadd", configjo.getString("clientapkadd"));
										}
										else
										if(YuanConst.APP_KIND==2)
										{
											editor.putString("downadd", configjo.getString("repairapkadd"));
										}
										else
										if(YuanConst.APP_KIND==3)
										{
											editor.putString("downadd", configjo.getString("shopapkadd"));
										}
										 
										editor.commit();
										// Also set in memory so later requests in this run see the
										// new server without reading it back from storage.
										SESSION.getInstance().server = configjo.getString("server");
										mainfaceaddress = configjo.getString("mainface");
										basicaddress = configjo.getString("basic");
										
										
									}
									 
								
								
							}
							
							// Reached for every code-0 response, whether or not the refresh branch
							// ran.
							OnMessageResponse(url, jo, status);
							
						
						} else {
							// Non-zero codes go to the three-argument callback with the server's
							// message, not to OnMessageResponse.
							ConfigModel.this.callback(url, response.code, response.msg);
						}
					} else {
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
				}
				
			}
		};

		// The request is sent only when isSendingMessage("/config") returns false.
		if(!isSendingMessage("/config"))
		{
			cb.url("/config").type(JSONObject.class).params(request.getParams());
			ajaxProgress(cb);
		}
		
	}
	
	public void getMainFace() {
		 
		BeeCallback<JSONObject> mainfacecb = new BeeCallback<JSONObject>() {

			public void callback(String url, JSONObject jo,
					AjaxStatus status) {

				try {
					ConfigModel.this.callback(this, url, jo, status);

					if (jo != null) {

									// The whole body is stored as a string; getServerConfig checks
									// whether this key is empty to decide on a refresh.
									editor.putString("mainface", jo.toString());
									
									editor.commit(); 
							 
					}
					OnMessageResponse(url, jo, status);

				} catch (JSONException e) {
				}
			}

		};

		// Relies on getServerConfig having set mainfaceaddress first; any exception while building
		// or starting the request is swallowed.
		if (!isSendingMessage(mainfaceaddress)) {
			try {
						
							mainfacecb.url(mainfaceaddress).method(0).type(JSONObject.class); 
							ajaxProgress(mainfacecb);
							
						
			} catch (Exception e) {
			} 
		}
	}
	
	
	public void getBasic() {
		 
		BeeCallback<JSONObject> basiccb = new BeeCallback<JSONObject>() {

			public void callback(String url, JSONObject jo,
					AjaxStatus status) {

				try {
					ConfigModel.this.callback(this, url, jo, status);

					if (jo != null) {

									// Same flow as getMainFace, except the request is dispatched
									// with ajax instead of ajaxProgress.
									editor.putString("basic", jo.toString());
									
									editor.commit(); 
							 
					}
					OnMessageResponse(url, jo, status);

				} catch (JSONException e) {
				}
			}

		};

		if (!isSendingMessage(basicaddress)) {
			try {
						
						 basiccb.url(basicaddress).method(0).type(JSONObject.class); 
						ajax(basiccb);
							 
			} catch (Exception e) {
			} 
		} 
	}
	
	
}
