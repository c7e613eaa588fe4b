/*
 * Issues account requests for login, balance, address list, add and delete, verification code,
 * password and phone change, registration and referrer. Each request method fills a protocol
 * request, attaches the SESSION sessionid as the diocp_sid cookie and sends it with ajaxProgress.
 * Its callback parses the response code: 0 updates this model's public fields or the stored login
 * state, 3 or 6 goes straight to OnMessageResponse with no state change, and other codes go to
 * callback(url, code, msg). Login, a successful phone change and logout write login state through
 * editor, reload the SESSION fields from shared and post a Message on EventBus.
 */
package com.selmero.lib.Model;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;

import com.BeeFramework.model.BaseModel;
import com.BeeFramework.model.BeeCallback;
import com.BeeFramework.view.ToastView;
import com.external.aes.MD5;
import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.selmero.lib.Protocol.ADDRESS;
import com.selmero.lib.Protocol.USER;
import com.selmero.lib.Protocol.addressAddRequest;
import com.selmero.lib.Protocol.addressAddResponse;
import com.selmero.lib.Protocol.addressDelRequest;
import com.selmero.lib.Protocol.addressRequest;
import com.selmero.lib.Protocol.addressResponse;
import com.selmero.lib.Protocol.balanceRequest;
import com.selmero.lib.Protocol.balanceResponse;
import com.selmero.lib.Protocol.changTelRequest;
import com.selmero.lib.Protocol.changePasswordRequest;
import com.selmero.lib.Protocol.clientRegistRequest;
import com.selmero.lib.Protocol.emptyResponse;
import com.selmero.lib.Protocol.loginRequest;
import com.selmero.lib.Protocol.loginResponse;
import com.selmero.lib.Protocol.setReferRequest;
import com.selmero.lib.Protocol.verifyRequest;
import com.selmero.lib.SESSION;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserModel extends BaseModel {
	
	/**
	 * Replaced in place on each successful getAddress, so other holders of this list instance see
	 * the new contents.
	 */
	public List<ADDRESS> publicAddressList = new ArrayList<ADDRESS>(); 
	
	private Context context;
	
	/**
	 * Copied from the last successful balance response; a failed request leaves the previous
	 * values.
	 */
	public double sumto1;
	public double sumto2;
	public double sumto3;
	public double sumto4;
	
	/**
	 * Set only on success: delid repeats the deleted id, the add fields repeat the arguments of
	 * addAddress, and addid is the id returned by the server.
	 */
	public int delid;
	public String addaddress;
	public String addlinkman;
	public String addtel;
	public int addid;
	
	public String invite_code;
	
	public UserModel(Context context) {
		super(context);
		this.context = context; 
	}
	
	/**
	 * Mode, phone and password are sent as given; unlike clientregist, nothing is hashed here.
	 */
	public void login(int mode, String mobile, String password) {
		
		loginRequest request = new loginRequest();
		
		request.mode = mode;
		request.tel = mobile;
		request.password = password;
		
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){

			@Override 
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					// The base callback runs first for every reply, including a null body; with a
					// null body nothing else happens, not even OnMessageResponse.
					UserModel.this.callback(this, url, jo, status);
					if (jo != null) {
						loginResponse response = new loginResponse();
						response.fromJson(jo);
						if (response.code == 0) {
							USER user = new USER();
							
							user.email = response.email;
							user.remark = response.remark;
							user.name = response.name;
							user.tel = response.tel;
									 
							editor.putBoolean("isLogin", true);
							editor.putString("user", user.toJson().toString());
							editor.putInt("userid", response.l_id);	
							// signkey holds the 16-char key followed by the 16-char iv
							editor.putString("key", response.signkey.substring(0, 16));
							// signkey must hold at least 32 characters: the first 16 become key,
							// the next 16 become iv, so a shorter string throws
							// StringIndexOutOfBoundsException, which the JSONException catch does
							// not handle.
							editor.putString("iv", response.signkey.substring(16, 32));
							
							// Takes the first diocp_sid cookie of the reply as the new sessionid;
							// if none is present, the previously stored sessionid is kept.
							List<org.apache.http.cookie.Cookie> cookies = status.getCookies();
							 
							for(int i = 0; i < cookies.size(); i ++) {
								org.apache.http.cookie.Cookie cookie = cookies.get(i);
								if (cookie.getName().equals("diocp_sid")) {
									editor.putString("sessionid", cookie.getValue());
									break;
								}
							}
							editor.commit();
							
							// SESSION is reloaded from shared after commit so the in-memory
							// session matches what was stored; sid is read from whatever is
							// already stored under "sid".
							SESSION.getInstance().sid  = shared.getString("sid", "");
							SESSION.getInstance().userid  = shared.getInt("userid", 0);
							SESSION.getInstance().key = shared.getString("key", "");
							SESSION.getInstance().iv = shared.getString("iv", "");
							SESSION.getInstance().sessionid = shared.getString("sessionid", "");
							
							// what = 10 is posted after login; logout and changeTel post 11.
							Message msg = new Message();
							msg.what = 10;
							EventBus.getDefault().post(msg);
							
							OnMessageResponse(url, jo, status);
							
						} else if (response.code == 3 || response.code == 6) {
							 
							OnMessageResponse(url, jo, status);
						
						} else {
							UserModel.this.callback(url, response.code, response.msg);
						}
					}
				} catch (JSONException e) {
				}
				
			}
			
		};
		
		// Sends the current sessionid as the cookie; on success the cookie returned in the reply
		// replaces it.
		cb.url("/user/signin").type(JSONObject.class).params(request.getParams()).cookie("diocp_sid", SESSION.getInstance().sessionid);
		ajaxProgress(cb);
		
	}

	public void getBalance(){
		
		balanceRequest request = new balanceRequest();

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					UserModel.this.callback(this, url, jo, status);
					if (jo != null) {

						balanceResponse response = new balanceResponse();
						response.fromJson(jo);
						// The four sums are copied only on code 0.
						if (response.code == 0) {
							sumto1 = response.sumto1;
							sumto2 = response.sumto2;
							sumto3 = response.sumto3;
							sumto4 = response.sumto4;
							OnMessageResponse(url, jo, status);

						} else if (response.code == 3
								|| response.code == 6) {

							OnMessageResponse(url, jo, status);

						} else {
							UserModel.this.callback(url, response.code, response.msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		};

		cb.url("/balance").type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);
		
		ajaxProgress(cb);

	}
	
	public void getAddress() {
		 
		addressRequest request = new addressRequest();

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					UserModel.this.callback(this, url, jo, status);
					if (jo != null) {

						addressResponse response = new addressResponse();
						response.fromJson(jo);
						if (response.code == 0) {
							 
							// Clearing before addAll makes the list reflect only this response,
							// with no entries carried over.
							publicAddressList.clear();
							publicAddressList.addAll(response.address);
							
							 
							OnMessageResponse(url, jo, status);

						} else if (response.code == 3
								|| response.code == 6) {

							OnMessageResponse(url, jo, status);

						} else {
							UserModel.this.callback(url, response.code, response.msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		};

		cb.url("/address").type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);
 
		ajaxProgress(cb);
	}
	
	
	public void delAddress(final int id) {
		 
		addressDelRequest request = new addressDelRequest();

		request.id = id;
		
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					UserModel.this.callback(this, url, jo, status);
					if (jo != null) {

						// Parsed with addressResponse, but only its code is used.
						addressResponse response = new addressResponse();
						response.fromJson(jo);
						if (response.code == 0) {
							 
							// id is captured from the final parameter and recorded only after the
							// server confirms the delete.
							delid = id;
							OnMessageResponse(url, jo, status);

						} else if (response.code == 3
								|| response.code == 6) {

							OnMessageResponse(url, jo, status);

						} else {
							UserModel.this.callback(url, response.code, response.msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		};

		cb.url("/addressdel").type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);
		ajaxProgress(cb);
	}
	
	
public void addAddress(final String address,final String linkman, final String tel) { 
		 
		addressAddRequest request = new addressAddRequest();

		request.address = address;
		request.linkman = linkman;
		request.tel = tel;
		
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					UserModel.this.callback(this, url, jo, status);
					if (jo != null) {

						addressAddResponse response = new addressAddResponse();
						response.fromJson(jo);
						if (response.code == 0) {
							 
							// The values come from the captured arguments, not from the reply;
							// only addid is read from the response.
							addaddress = address;
							addlinkman = linkman;
							addtel = tel;
							addid = response.id;
							
							OnMessageResponse(url, jo, status);

						} else if (response.code == 3
								|| response.code == 6) {

							OnMessageResponse(url, jo, status);

						} else {
							UserModel.this.callback(url, response.code, response.msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		};

		cb.url("/addressadd").type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);
		ajaxProgress(cb);

	}
	
	
public void getVerify(String tel) {
	
	verifyRequest request = new verifyRequest();

	request.tel = tel;
	
	BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

		@Override
		public void callback(String url, JSONObject jo, AjaxStatus status) {
			try {
				UserModel.this.callback(this, url, jo, status);
				if (jo != null) {

					// Parsed with balanceResponse, but only the code is read; the sums are not
					// copied into this model.
					balanceResponse response = new balanceResponse();
					response.fromJson(jo);
					if (response.code == 0) {
						
						OnMessageResponse(url, jo, status);

					} else if (response.code == 3
							|| response.code == 6) {

						OnMessageResponse(url, jo, status);

					} else {
						UserModel.this.callback(url, response.code, response.msg);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	};

	cb.url("/verify").type(JSONObject.class).params(request.getParams())
			.cookie("diocp_sid", SESSION.getInstance().sessionid);
	
	ajaxProgress(cb);

}
	
	
/**
 * type, tel, verifycode and password are sent exactly as passed in.
 */
public void changePassword(final int type, final String tel, final String verifycode, final String password) {
	
	changePasswordRequest request = new changePasswordRequest();

	request.type = type;
	request.tel = tel;
	request.verifycode = verifycode;
	request.password = password;
	
	BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

		@Override
		public void callback(String url, JSONObject jo, AjaxStatus status) {
			try {
				UserModel.this.callback(this, url, jo, status);
				if (jo != null) {

					emptyResponse response = new emptyResponse();
					response.fromJson(jo);
					if (response.code == 0) {
						
						
						OnMessageResponse(url, jo, status);

					} else if (response.code == 3
							|| response.code == 6) {

						OnMessageResponse(url, jo, status);

					} else {
						UserModel.this.callback(url, response.code, response.msg);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	};

	cb.url("/changepassword").type(JSONObject.class).params(request.getParams())
			.cookie("diocp_sid", SESSION.getInstance().sessionid);
	
	ajaxProgress(cb);

}
	
	
	public void changeTel(final String oldtel, final String oldverifycode, final String newtel, final String newverifycode) {
		
		changTelRequest request = new changTelRequest();

		request.oldtel = oldtel;
		request.oldverifycode = oldverifycode;
		request.newtel = newtel;
		request.newverifycode = newverifycode;
		
		
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					UserModel.this.callback(this, url, jo, status);
					if (jo != null) {

						emptyResponse response = new emptyResponse();
						response.fromJson(jo);
						if (response.code == 0) {
							
							// a changed phone number ends the current login
							editor.putBoolean("isLogin", false);
							// Clears the same keys as logout, in the same order, before the reply
							// is forwarded.
							editor.putString("user", "");
							editor.putString("sid", ""); 
							editor.putInt("userid", 0);	
							editor.putString("key", "");
							editor.putString("iv", "");
							editor.putString("sessionid", "");
							
							editor.commit();
							
							// Reloading from shared after commit leaves the in-memory session
							// empty, matching storage.
							SESSION.getInstance().sid  = shared.getString("sid", "");
							SESSION.getInstance().userid  = shared.getInt("userid", 0);
							SESSION.getInstance().key = shared.getString("key", "");
							SESSION.getInstance().iv = shared.getString("iv", "");
							SESSION.getInstance().sessionid = shared.getString("sessionid", "");
							
							Message msg = new Message();
							// Posts 11, the same value as logout, so listeners treat a phone
							// change like a sign-out.
							msg.what = 11;
							EventBus.getDefault().post(msg);
							
							OnMessageResponse(url, jo, status);

						} else if (response.code == 3
								|| response.code == 6) {

							OnMessageResponse(url, jo, status);

						} else {
							UserModel.this.callback(url, response.code, response.msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		};

		cb.url("/changetel").type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);
		
		ajaxProgress(cb);

	}
	
	public void clientregist(String name, String tel, String verifycode, String password, String paypassword)
	{
		clientRegistRequest request = new clientRegistRequest();
		
		request.name = name;
		request.tel = tel;
		request.verifycode = verifycode;
		// Both passwords are hashed with MD5.GetMD5Code before sending; the plain values never go
		// into the request.
		request.password = MD5.GetMD5Code(password, true);
		request.paypassword = MD5.GetMD5Code(paypassword, true);
		
		
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					UserModel.this.callback(this, url, jo, status);
					if (jo != null) {

						emptyResponse response = new emptyResponse();
						response.fromJson(jo);
						if (response.code == 0) {
							
							OnMessageResponse(url, jo, status);

						} else if (response.code == 3
								|| response.code == 6) {

							OnMessageResponse(url, jo, status);

						} else {
							UserModel.this.callback(url, response.code, response.msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		};

		cb.url("/clientregist").type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);
		
		ajaxProgress(cb);

	}
	
	/**
	 * Purely local: no request is sent. The toast is shown, then the stored login keys are cleared
	 * and SESSION is reloaded the same way changeTel does.
	 */
	public void logout() {
		ToastView toast = new ToastView(mContext, "退出登录成功！");
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		editor.putBoolean("isLogin", false);
		editor.putString("user", "");
		editor.putString("sid", ""); 
		editor.putInt("userid", 0);	
		editor.putString("key", "");
		editor.putString("iv", "");
		editor.putString("sessionid", "");
		
		editor.commit();
		
		SESSION.getInstance().sid  = shared.getString("sid", "");
		SESSION.getInstance().userid  = shared.getInt("userid", 0);
		SESSION.getInstance().key = shared.getString("key", "");
		SESSION.getInstance().iv = shared.getString("iv", "");
		SESSION.getInstance().sessionid = shared.getString("sessionid", "");
		
		Message msg = new Message();
		// Same what = 11 that changeTel posts after its reset.
		msg.what = 11;
		EventBus.getDefault().post(msg);
	}
	
	
public void setRefer(final long referid) {
	
	setReferRequest request = new setReferRequest();

	// referid is a long, unlike the int ids used for addresses.
	request.referid = referid;
	
	BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

		@Override
		public void callback(String url, JSONObject jo, AjaxStatus status) {
			try {
				UserModel.this.callback(this, url, jo, status);
				if (jo != null) {

					emptyResponse response = new emptyResponse();
					response.fromJson(jo);
					if (response.code == 0) {
						
						
						OnMessageResponse(url, jo, status);

					} else if (response.code == 3
							|| response.code == 6) {

						OnMessageResponse(url, jo, status);

					} else {
						UserModel.this.callback(url, response.code, response.msg);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	};

	// On code 0 the only effect is OnMessageResponse; this model keeps no referrer state.
	cb.url("/refer").type(JSONObject.class).params(request.getParams())
			.cookie("diocp_sid", SESSION.getInstance().sessionid);

	ajaxProgress(cb);
   }
	
}
