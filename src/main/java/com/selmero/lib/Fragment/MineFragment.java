/*
 * Builds the account tab: it binds the layout's rows and labels, hides or relabels them by the
 * build-wide YuanConst.APP_KIND, and routes each tap either to the login screen or to a feature
 * screen. User data comes from shared preferences ("user", "isLogin", "tel", "mainface") and the
 * SESSION user id. EventBus messages trigger reloads, and loadUserData asks UserModel for the
 * balance, whose reply arrives in OnMessageResponse and fills both money labels. baseInitView must
 * run before any event or click, because it creates mUserModel and looks up every view the other
 * methods touch.
 */
package com.selmero.lib.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.selmero.lib.Activity.BasicListActivity;
import com.selmero.lib.Activity.ChangePasswordActivity;
import com.selmero.lib.Activity.ChangeTelActivity;
import com.selmero.lib.Activity.NewRepairBillActivity;
import com.selmero.lib.Activity.PassLoginActivity;
import com.selmero.lib.Activity.PayActivity;
import com.selmero.lib.Activity.ViewSaleBillActivity;
import com.selmero.lib.Model.ConfigModel;
import com.selmero.lib.Model.UserModel;
import com.selmero.lib.Protocol.USER;
import com.selmero.lib.R;
import com.selmero.lib.SESSION;
import com.selmero.lib.Utils.Utils;
import com.selmero.lib.YuanConst;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends YTBaseFragment {

	ProgressDialog progressDialog;
	TextView tvCard;
	TextView tvMoney;
	
	View vvCard;
	
	TextView login;
	TextView phone;
	
	/**
	 * Each ll_ row pairs with the tv_ label of the same suffix; both are click targets and onClick
	 * treats either one as the same action.
	 */
	LinearLayout ll_tel,ll_sale,ll_id,ll_bill,ll_groom,ll_address,
	ll_password,ll_paypassword,ll_changetel,
	ll_active1,ll_active2,ll_active3,ll_active4,ll_active5;
	
	TextView tv_tel,tv_sale,tv_id,tv_bill,tv_groom,tv_address,
	tv_password,tv_paypassword,tv_changetel,
	tv_active1,tv_active2,tv_active3,tv_active4,tv_active5;
	
	/**
	 * Second balance column and its caption, made visible only when APP_KIND is 2 or 3.
	 */
	TextView tvMoney2,tvMoneyC1,tvMoneyC2;
	LinearLayout ll_Card2;
	TextView tv_Card2;
	
	/**
	 * Sends the logout and balance requests; this fragment is registered as its response listener.
	 */
	private UserModel mUserModel;
	Button btnlogout;

	private Dialog mDialog;

	/**
	 * Rebuilt from the stored "user" JSON on each loadUserData; its tel fills the phone label.
	 */
	private USER mUser;

	private ConfigModel mConfigModel;
	@Override
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "我的";
		baseLayoutID = R.layout.fragment_mine;
		baseShowBarCode=true;
	}

	@Override
	public void baseInitView() {
		super.baseInitView();
		
		tvMoneyC2 = (TextView) baseView.findViewById(R.id.tvMoneyC2);
		tvMoney2 = (TextView) baseView.findViewById(R.id.tvMoney2);
		ll_Card2 = (LinearLayout) baseView.findViewById(R.id.ll_Card2);
		tv_Card2 = (TextView) baseView.findViewById(R.id.tv_Card2);
		
		
		login = (TextView) baseView.findViewById(R.id.login);
		phone = (TextView) baseView.findViewById(R.id.phone);
		tvMoneyC1 = (TextView) baseView.findViewById(R.id.tvMoneyC1);
		tvMoney = (TextView) baseView.findViewById(R.id.tvMoney);
		tvCard = (TextView) baseView.findViewById(R.id.tvCard);
		vvCard =  baseView.findViewById(R.id.vvCard);
		ll_sale = (LinearLayout) baseView.findViewById(R.id.ll_sale);
		tv_sale = (TextView) baseView.findViewById(R.id.tv_sale);
		
		ll_id = (LinearLayout) baseView.findViewById(R.id.ll_id);
		tv_id = (TextView) baseView.findViewById(R.id.tv_id);
		
		ll_bill = (LinearLayout) baseView.findViewById(R.id.ll_bill);
		tv_bill = (TextView) baseView.findViewById(R.id.tv_bill);
		
		ll_groom = (LinearLayout) baseView.findViewById(R.id.ll_groom);
		tv_groom = (TextView) baseView.findViewById(R.id.tv_groom);
		
		ll_address = (LinearLayout) baseView.findViewById(R.id.ll_address);
		tv_address = (TextView) baseView.findViewById(R.id.tv_address);
		
		ll_password = (LinearLayout) baseView.findViewById(R.id.ll_password);
		tv_password = (TextView) baseView.findViewById(R.id.tv_password);
		
		ll_paypassword = (LinearLayout) baseView.findViewById(R.id.ll_paypassword);
		tv_paypassword = (TextView) baseView.findViewById(R.id.tv_paypassword);
		
		ll_changetel = (LinearLayout) baseView.findViewById(R.id.ll_changetel);
		tv_changetel = (TextView) baseView.findViewById(R.id.tv_changetel);
		
		ll_active1 = (LinearLayout) baseView.findViewById(R.id.ll_active1);
		tv_active1 = (TextView) baseView.findViewById(R.id.tv_active1);
		
		ll_active2 = (LinearLayout) baseView.findViewById(R.id.ll_active2);
		tv_active2 = (TextView) baseView.findViewById(R.id.tv_active2);
		
		ll_active3 = (LinearLayout) baseView.findViewById(R.id.ll_active3);
		tv_active3 = (TextView) baseView.findViewById(R.id.tv_active3);
		
		ll_active4 = (LinearLayout) baseView.findViewById(R.id.ll_active4);
		tv_active4 = (TextView) baseView.findViewById(R.id.tv_active4);
		
		ll_active5 = (LinearLayout) baseView.findViewById(R.id.ll_active5);
		tv_active5 = (TextView) baseView.findViewById(R.id.tv_active5);
		
		ll_tel = (LinearLayout) baseView.findViewById(R.id.ll_tel);
		tv_tel = (TextView) baseView.findViewById(R.id.tv_tel);
		
		btnlogout = (Button) baseView.findViewById(R.id.btnlogout);
		
		// This fragment is the single listener for every row, label and button; onClick tells them
		// apart by reference.
		login.setOnClickListener(this);
		
		phone.setOnClickListener(this);
		
		tvMoney.setOnClickListener(this);
		tvCard.setOnClickListener(this);
		vvCard.setOnClickListener(this);

		ll_Card2.setOnClickListener(this);

		ll_sale.setOnClickListener(this);
		tv_sale.setOnClickListener(this);
		
		ll_id.setOnClickListener(this);
		tv_id.setOnClickListener(this);
		
		ll_bill.setOnClickListener(this);
		tv_bill.setOnClickListener(this);
		
		ll_groom.setOnClickListener(this);
		tv_groom.setOnClickListener(this);
		
		ll_address.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		
		ll_password.setOnClickListener(this);
		tv_password.setOnClickListener(this);

		ll_paypassword.setOnClickListener(this);
		tv_paypassword.setOnClickListener(this);
		
		ll_changetel.setOnClickListener(this);
		tv_changetel.setOnClickListener(this);
		
		ll_active1.setOnClickListener(this);
		tv_active1.setOnClickListener(this);
		
		ll_active2.setOnClickListener(this);
		tv_active2.setOnClickListener(this);
		
		ll_active3.setOnClickListener(this);
		tv_active3.setOnClickListener(this);
		
		ll_active4.setOnClickListener(this);
		tv_active4.setOnClickListener(this);
		
		ll_active5.setOnClickListener(this);
		tv_active5.setOnClickListener(this);
		
		ll_tel.setOnClickListener(this);
		tv_tel.setOnClickListener(this);
		
		btnlogout.setOnClickListener(this);
		
		// Fills the id row once at start-up, using the SESSION id if one is already set;
		// loadUserData refreshes it later.
		showID();
		
		// Per-kind layout: kind 0 hides the id row, kind 2 swaps the card link for the second
		// balance column and hides the address row, and kind 3 swaps the card link for the second
		// column and shows the sale row; any other kind keeps the inflated layout.
		if(YuanConst.APP_KIND==0){
			ll_id.setVisibility(View.GONE);
			
			
		}else if(YuanConst.APP_KIND==2){
			tvCard.setVisibility(View.GONE);
			tvMoneyC2.setVisibility(View.VISIBLE);
			tvMoney2.setVisibility(View.VISIBLE);
			ll_Card2.setVisibility(View.VISIBLE);
			tv_Card2.setVisibility(View.VISIBLE);
			tvMoneyC2.setText("押金");
			
			ll_address.setVisibility(View.GONE);
		
			tv_bill.setText("   代下单");
			
		}else if(YuanConst.APP_KIND==3){
			tvCard.setVisibility(View.GONE);
			
			tvMoneyC2.setVisibility(View.VISIBLE);
			tvMoney2.setVisibility(View.VISIBLE);
			ll_Card2.setVisibility(View.VISIBLE);
			tv_Card2.setVisibility(View.VISIBLE);
			tvMoneyC2.setText("货款");
			ll_sale.setVisibility(View.VISIBLE);
		}
		
		// Kinds 2 and 3 both drop the address row and all five configurable rows, so the mainface
		// captions and links cannot be tapped there.
		if(YuanConst.APP_KIND==2||YuanConst.APP_KIND==3){
			
			ll_address.setVisibility(View.GONE);
			ll_active1.setVisibility(View.GONE);
			ll_active2.setVisibility(View.GONE);
			ll_active3.setVisibility(View.GONE);
			ll_active4.setVisibility(View.GONE);
			ll_active5.setVisibility(View.GONE);
		}
		
		// 初始化UserModel
		mUserModel = new UserModel(baseView.getContext());
		// Registers this fragment so the balance reply reaches OnMessageResponse.
		mUserModel.addResponseListener(this);
		
	}
	
	@Override
	public void onEvent(Object event) {
		// Events are expected to be Message instances, as the cast shows. Codes 10, 11 and 2
		// reload the user data, 12 reapplies the configured captions, and any other code is
		// ignored.
		Message message = (Message) event;
		if (message.what == 10) {
			loadUserData();
		} else if (message.what == 11) {
			loadUserData();
		} else if(message.what == 12){
			initFace();
		} else if (message.what == 2) {
			loadUserData();
		}
	}

	/**
	 * Copies data.mine[i].caption from the cached "mainface" JSON into tv_active1 to tv_active5
	 * for i from 0 to 4; entries past the fifth are skipped. If "data" is absent or the cache does
	 * not parse, no label changes, including the service-phone label.
	 */
	private void initFace() {
		try {
			JSONObject jo = new JSONObject(baseShared.getString("mainface", ""));
			if(jo.optJSONObject("data")!=null){
				JSONArray jaDatas = jo.optJSONObject("data")
						.optJSONArray("mine");
				if (jaDatas != null) {
					for (int i = 0; i < jaDatas.length(); i++) {
						JSONObject joData = jaDatas.optJSONObject(i);
	
						if (i == 0) {
							tv_active1.setText(joData.optString("caption"));
						} else if (1 == i) {
							tv_active2.setText(joData.optString("caption"));
						}else if (2 == i) {
							tv_active3.setText(joData.optString("caption"));
						}else if(3 == i){
							tv_active4.setText(joData.optString("caption"));
						}else if(4 == i){
							tv_active5.setText(joData.optString("caption"));
						}
					}
				}
				tv_tel.setText("   客服电话 " + baseShared.getString("tel", ""));
			}
		} catch (JSONException e) {

		}
	}

	@Override
	public void onClick(View v) {
		// Each branch matches the tapped view by identity, and a row shares its branch with its
		// label.
		if (v==login) {
			Intent it = new Intent(getActivity(),PassLoginActivity.class);
			getActivity().startActivity(it);
		}else if(v==vvCard||v==tvCard||v==ll_Card2){
			// The card views open PayActivity with paytype 2, but only when Utils.checkLogin(true)
			// passes.
			if(Utils.checkLogin(true)){
				
				Intent it = new Intent(getActivity(), PayActivity.class);
				it.putExtra("paytype", 2);
				getActivity().startActivity(it);
			}
		}else if(v==ll_groom||v==tv_groom){
            // This branch, like the address, password, pay-password and phone-change branches,
            // reads the stored isLogin flag directly and sends a logged-out user to the password
            // login screen instead.
            if(!baseShared.getBoolean("isLogin", false)){
    			Intent it = new Intent(getActivity(),PassLoginActivity.class);
    			getActivity().startActivity(it);
            }else{
            	// The QR payload is "referid:" followed by the session user id; for example, user
            	// 1024 gives referid:1024.
            	Utils.makeScanCode("二维码推荐", "referid:" + SESSION.getInstance().userid);
            }
		}else if(v==ll_sale||v==tv_sale){
			if (Utils.checkLogin(true)) {
			Intent it = new Intent(getActivity(), ViewSaleBillActivity.class);
			it.putExtra("billid", 0);
			getActivity().startActivity(it);
			}
		}else if(v==ll_bill||v==tv_bill){//代下单
			if(Utils.checkLogin(true)){
				Intent it = new Intent(getActivity(), NewRepairBillActivity.class);
				getActivity().startActivity(it);
			}

		
			
		}else if(v==ll_address||v==tv_address){
            if(!baseShared.getBoolean("isLogin", false)){
    			Intent it = new Intent(getActivity(),PassLoginActivity.class);
    			getActivity().startActivity(it);
            }else{
				Intent intent = new Intent(getActivity(), BasicListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("basictype", 4);
				bundle.putBoolean("selectmode", false);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
            }
		}else if(v==ll_password||v==tv_password){//登录密码修改
            if(!baseShared.getBoolean("isLogin", false)){
    			Intent it = new Intent(getActivity(),PassLoginActivity.class);
    			getActivity().startActivity(it);
            }else{
            	Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
				Bundle bundle = new Bundle();
				// ChangePasswordActivity serves both password rows; type 0 here and type 1 below
				// tell the two rows apart.
				bundle.putInt("type", 0);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);	
            }

		}else if(v==ll_paypassword||v==tv_paypassword){//支付密码修改
            if(!baseShared.getBoolean("isLogin", false)){
    			Intent it = new Intent(getActivity(),PassLoginActivity.class);
    			getActivity().startActivity(it);
            }else{
            	Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
            }
		}else if(v==ll_changetel||v==tv_changetel){
            if(!baseShared.getBoolean("isLogin", false)){
    			Intent it = new Intent(getActivity(),PassLoginActivity.class);
    			getActivity().startActivity(it);
            }else{
            	Intent intent = new Intent(getActivity(), ChangeTelActivity.class);
				getActivity().startActivity(intent);
            }

		}else if(v==ll_tel||v==tv_tel){
			// Dials the cached service number directly with ACTION_CALL, which on Android requires
			// the CALL_PHONE permission.
			String phone = baseShared.getString("tel", "");
			Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
			startActivity(it);
		}else if(v==btnlogout){
			// Only asks UserModel to log out; the labels are not reset in this branch.
			mUserModel.logout();
		}else{
			// The remaining views are the five configurable rows. Row n opens data.mine[n-1]
			// through Utils.dealLink when the array has at least n entries; for example, tapping
			// row 3 with a two-entry array does nothing.
			try {
				JSONObject mainface = new JSONObject(baseShared
						.getString("mainface", ""));
				// getJSONObject throws when "data" is missing; the catch below logs the error and
				// the tap has no effect.
				JSONArray mine = mainface.getJSONObject("data").optJSONArray("mine");
				if(mine!=null){
					JSONObject link = null;
					if(v==ll_active1||v==tv_active1){
						if(mine.length()>0){
							link = mine.optJSONObject(0);
						}
					}else if(v==ll_active2||v==tv_active2){
						if(mine.length()>1){
							link = mine.optJSONObject(1);
						}
					}else if(v==ll_active3||v==tv_active3){
						if(mine.length()>2){
							link = mine.optJSONObject(2);
						}
					}else if(v==ll_active4||v==tv_active4){
						if(mine.length()>3){
							link = mine.optJSONObject(3);
						}
					}else if(v==ll_active5||v==tv_active5){
						if(mine.length()>4){
							link = mine.optJSONObject(4);
						}
					}
					if(link!=null){
						Utils.dealLink(link);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Broadcasts code 9 first, then rebuilds mUser from the stored "user" JSON and switches
	 * between the login prompt and the phone label by isLogin. It resets both money labels to the
	 * default text and, when logged in, requests the balance, which later overwrites them in
	 * OnMessageResponse.
	 */
	private void loadUserData() {
		Message message = new Message();
		message.what = 9;
		EventBus.getDefault().post(message);
		
		String ustr = baseShared.getString("user", "");
		if (ustr != null) {
			try {
				JSONObject jo = new JSONObject(ustr);
				mUser = new USER();
				mUser.fromJson(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(!baseShared.getBoolean("isLogin", false)){
			login.setVisibility(View.VISIBLE);
		
			phone.setVisibility(View.INVISIBLE);
			tvMoney.setText(R.string.default_text);
			tvMoney2.setText(R.string.default_text);
		}else{
			login.setVisibility(View.GONE);
			
			phone.setVisibility(View.VISIBLE);
			phone.setText(mUser.tel);
			tvMoney.setText(R.string.default_text);
			tvMoney2.setText(R.string.default_text);
			
			mUserModel.getBalance();
		} 
		
		showID();
	}

	/**
	 * Builds the id label from a kind-specific prefix plus the SESSION user id; an id of 0 shows
	 * the prefix alone. For example, kind 2 with id 57 gives the kind-2 prefix followed by 57, and
	 * every kind other than 2 uses the second prefix.
	 */
	private void showID() {

		String str;
		if(YuanConst.APP_KIND == 2){
			str = "   师傅编号  ";
		}else{
			str = "   五金店编号  ";
		}

		if(SESSION.getInstance().userid != 0){
			str = str + String.valueOf(SESSION.getInstance().userid);
		}
		
		tv_id.setText(str);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Only the balance reply is handled: sumto1 fills the first label and sumto2 the second,
		// each formatted by Utils.doubleToString between the currency sign and the unit.
		if(url.endsWith("/balance")){
			tvMoney.setText("￥"+Utils.doubleToString(mUserModel.sumto1)+"元");
			tvMoney2.setText("￥"+Utils.doubleToString(mUserModel.sumto2)+"元");
		}
	
	}

}
