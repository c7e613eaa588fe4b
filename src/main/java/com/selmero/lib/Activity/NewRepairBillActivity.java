/*
 * Collects a repair request (service category, address, contact name, phone and remark) and
 * submits it as a new repair bill through BillModel, then opens the created bill. Picker screens
 * are launched for a result with request codes 0 (category) and 4 (address), and onActivityResult
 * copies their choices into the form. Server replies arrive in OnMessageResponse, which routes
 * them by URL suffix. A -12002 reply offers to clear unpaid bills, and the later /clearnopaybill
 * reply resubmits by calling onClick(btnok). The field c_id is shared by all these paths, and 0
 * means no usable category.
 */
package com.selmero.lib.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BeeFramework.view.MyDialog;
import com.external.androidquery.callback.AjaxStatus;
import com.selmero.lib.Model.BillModel;
import com.selmero.lib.Model.UserModel;
import com.selmero.lib.Protocol.BASICCLASS;
import com.selmero.lib.Protocol.USER;
import com.selmero.lib.Protocol.createBillResponse;
import com.selmero.lib.R;
import com.selmero.lib.SESSION;
import com.selmero.lib.Utils.Utils;
import com.selmero.lib.YuanConst;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRepairBillActivity extends YTBaseActivity {
	
	RelativeLayout rlcname, rladdress, rllinkman, rlremark, rttel;
	ImageView ivcpic;
	TextView tvcname;
	EditText tvaddress, tvlinkman, tvtel, etremark;
	TextView tvtotal;
	Button btnok;
	private BillModel mBillModel;
	private UserModel mUserModel;
	
	/**
	 * Id of the chosen repair category. Every path that sets it looks the category up in SESSION
	 * and resets it to 0 if the lookup fails, and onClick refuses to submit while it is 0.
	 */
	private long c_id;
	
	private USER mUser;
	

	public NewRepairBillActivity() {
	}
	
	@Override
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "呼叫元师傅";
		baseLayoutID = R.layout.newrepairbill;
		baseRightText = "选择地址";
		// The title-bar button opens BasicListActivity in select mode with basictype 4 under
		// request code 4; the chosen address, linkman and tel come back in onActivityResult.
		baseTitleRightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
	        	Intent intent = new Intent(NewRepairBillActivity.this, BasicListActivity.class);
	        	Bundle bundle = new Bundle();
	        	bundle.putInt("basictype", 4);
	        	bundle.putBoolean("selectmode", true);
	        	intent.putExtras(bundle);
	        	startActivityForResult(intent, 4);
            }
        };
	}
	

	@Override
	public void baseInitView() {
		super.baseInitView();
		rlcname = (RelativeLayout) findViewById(R.id.rlcname);
		ivcpic = (ImageView) findViewById(R.id.ivcpic);
		tvcname = (TextView) findViewById(R.id.tvcname);
		rladdress = (RelativeLayout) findViewById(R.id.rladdress);
		tvaddress = (EditText) findViewById(R.id.tvaddress);
		rllinkman = (RelativeLayout) findViewById(R.id.rllinkman);
		tvlinkman = (EditText) findViewById(R.id.tvlinkman);
		rlremark = (RelativeLayout) findViewById(R.id.rlremark);
		etremark = (EditText) findViewById(R.id.etremark);
		rttel = (RelativeLayout) findViewById(R.id.rttel);
		tvtel = (EditText) findViewById(R.id.tvtel);
		tvtotal =(TextView) findViewById(R.id.tvtotal);
		btnok = (Button) findViewById(R.id.btnok);
		
		rlcname.setOnClickListener(this);
		rladdress.setOnClickListener(this);
		
		btnok.setOnClickListener(this);
	}
	
	@Override
	public void baseInitData() {
		super.baseInitData();
		
		mBillModel = new BillModel(this);
		mBillModel.addResponseListener(this);
		
		mUserModel = new UserModel(this);
		mUserModel.addResponseListener(this);

		BASICCLASS c;

	    // Either a "c_id" or a "c_name" extra can preselect a category. When both are present,
	    // "c_name" is handled second, so its lookup decides the final c_id and label.
	    Bundle bundle = getIntent().getExtras();
		if (bundle != null){
			if (bundle.containsKey("c_id")){
				c_id = bundle.getLong("c_id");
				c = SESSION.getInstance().getRepairClass(c_id);
				if (c == null)
				{
					c_id = 0;
					tvcname.setText("请选择服务需求");
				}
				else
					tvcname.setText(c.name);
			}
			
			if (bundle.containsKey("c_name")){
				String c_name = bundle.getString("c_name");
				c = SESSION.getInstance().getRepairClass(c_name);
				if (c == null)
				{
					c_id = 0;
					tvcname.setText("请选择服务需求");
				}
				else
				{
					c_id = c.id;
					tvcname.setText(c.name);
				}
			}
		}
		
		// In app kind 0 the contact fields are prefilled from the user JSON stored in preferences.
		// If parsing throws at the JSONObject constructor, mUser stays null and the fields stay
		// empty.
		if (YuanConst.APP_KIND == 0)
		{
			String userStr = baseShared.getString("user", "");
			if (userStr != null) {
				try {
					JSONObject userJson = new JSONObject(userStr);
					mUser = new USER();
					mUser.fromJson(userJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			if (mUser != null) {
			    tvlinkman.setText(mUser.name);
			    tvtel.setText(mUser.tel);
			}
		}
		
		// The stored "upsumto" amount defaults to 0 and is only displayed here. The same
		// preference value, passed through Utils.Number2, is sent as the bill amount on submit.
		float f = baseShared.getFloat("upsumto", 0);
		tvtotal.setText("￥" + Utils.doubleToString(Utils.floatToDouble(f))+"元");
    	
		if (YuanConst.APP_KIND == 0)
		{
	        // The reply comes back under "/address" in OnMessageResponse and can overwrite the
	        // linkman and tel prefilled above.
	        mUserModel.getAddress();
		}
	}
	
	@Override
	public void onClick(View v) {
		
	    if(v == rlcname)
		{
	        Intent intent = new Intent(this, BasicListActivity.class);
	        Bundle bundle = new Bundle();
	        bundle.putInt("basictype", 0);
	        bundle.putBoolean("selectmode", true);
	        intent.putExtras(bundle);
	        startActivityForResult(intent, 0);
		}
	    else if (v == btnok)
	    {
	    	// Checks run in order: a category must be chosen, then, in app kind 0 only, an address
	    	// must be filled in; each failure shows its own toast and sends nothing.
	    	if (c_id == 0){
	    		Toast.makeText(this, "请选择服务需求!", Toast.LENGTH_SHORT).show();
	    	}
	    	else
	    	{
	    		if (tvaddress.getText().toString().isEmpty() && YuanConst.APP_KIND == 0)
	    			Toast.makeText(this, "请选择服务地址!", Toast.LENGTH_SHORT).show();
	    		else
	    		{
	    			long clientid = 0;
	    			long repairid = 0;
	    			long shopid = 0;
	    			
	    			// The session user id goes into the slot for the current app kind (0 client, 2
	    			// repairer, 3 shop), and the other slots stay 0. Any other app kind sends all
	    			// three as 0.
	    			if (YuanConst.APP_KIND == 0)
	    				clientid = SESSION.getInstance().userid;
	    			if (YuanConst.APP_KIND == 2)
	    				repairid = SESSION.getInstance().userid;
	    			if (YuanConst.APP_KIND == 3)
	    				shopid = SESSION.getInstance().userid;

	    			mBillModel.CreateRepairBill(clientid, repairid, shopid, 0, 
	    					Utils.Number2(baseShared.getFloat("upsumto", 0)),
	    					tvaddress.getText().toString(), tvlinkman.getText().toString(), tvtel.getText().toString(), 
	    					c_id, etremark.getText().toString(), 0, 0); 
	    			
	    		}

	    	}

	    }
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
			
		if (url.endsWith("/address")){
			// Only the first saved address is used, and each of its fields replaces the form value
			// only when that field is non-empty.
			if (mUserModel.publicAddressList.size() > 0)
			{
				if (!mUserModel.publicAddressList.get(0).address.isEmpty())
				    tvaddress.setText(mUserModel.publicAddressList.get(0).address);
				
				if (!mUserModel.publicAddressList.get(0).linkman.isEmpty())
					tvlinkman.setText(mUserModel.publicAddressList.get(0).linkman);
				
				if (!mUserModel.publicAddressList.get(0).tel.isEmpty())
				    tvtel.setText(mUserModel.publicAddressList.get(0).tel);
			}
		}
		else
		if (url.endsWith("/createrepairbill")){
			createBillResponse response = new createBillResponse();
			response.fromJson(jo);
			// On code 0 the bill id from the response is passed to ViewRepairBillActivity. Calling
			// finish() first only marks this screen as finishing, so the new activity still
			// starts.
			if (response.code == 0)
			{
				Toast.makeText(this, "下单成功！", Toast.LENGTH_SHORT).show();
				finish();
				Intent intent = new Intent(this, ViewRepairBillActivity.class);
				intent.putExtra("billid", response.billid);
				startActivity(intent);
			}
			else
			if (response.code == -12002)
			{
    			final MyDialog myDialog = new MyDialog(this,"您当前有未支付的订单，点击确定将取消之前 的订单?");
    			myDialog.show();
    			myDialog.positive.setOnClickListener(new View.OnClickListener() {
   					@Override
   					public void onClick(View v) {
    					mBillModel.clearNoPayBill();
    					myDialog.dismiss();
   					}
    			});	
           			
   				myDialog.negative.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
					}
   				});
			}
		}
		else
		if (url.endsWith("/clearnopaybill")){
			// Unpaid bills were cleared; retry creating the bill
			onClick(btnok);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		BASICCLASS c;

	    // The category picker returns "basicid", which is checked against SESSION again so that an
	    // unknown id resets c_id to 0 and shows the prompt text.
	    if ((requestCode == 0) && (resultCode == RESULT_OK)) {
	    	c_id = data.getExtras().getLong("basicid");
	    	c = SESSION.getInstance().getRepairClass(c_id);
	    	if (c == null)
	    	{
	    		c_id = 0;
	    		tvcname.setText("请选择服务需求");
	    	}
	    	else
	    	{
	    		c_id = c.id;
	    		tvcname.setText(c.name);
	    	}
	    }
	    else if ((requestCode == 4) && (resultCode == RESULT_OK)) {
	    	// Address results are copied into the form without any check; the user can still edit
	    	// these EditTexts before submitting.
	    	tvaddress.setText(data.getExtras().getString("address"));
	    	tvlinkman.setText(data.getExtras().getString("linkman"));
	    	tvtel.setText(data.getExtras().getString("tel"));
	    }
	}
	
	
	/**
	 * Events are not handled on this screen.
	 */
	@Override
	public void onEvent(Object event){
    }
	

}
