/*
 * Shows one of six lists chosen by the int extra basictype and, when the boolean extra selectmode
 * is set, returns the tapped row to the caller. Types 0, 1, 2, 3 and 5 use a BasicAdapter, and the
 * click handler reads ids and names for types 0 to 3 from matching SESSION lists. Type 4 is the
 * user's addresses, loaded through UserModel, whose server replies come back to OnMessageResponse.
 * Tapping the location bar opens AddressAddActivity; its result is posted to the server as a new
 * address, which the /addressadd reply then appends to the list.
 */
package com.selmero.lib.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.selmero.lib.Adapter.AddressAdapter;
import com.selmero.lib.Adapter.BasicAdapter;
import com.selmero.lib.Model.UserModel;
import com.selmero.lib.Protocol.ADDRESS;
import com.selmero.lib.Protocol.USER;
import com.selmero.lib.R;
import com.selmero.lib.SESSION;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicListActivity extends YTBaseActivity {
	
	TextView tvCaption;
	ListView lvData;
	LinearLayout title_location;
	
	/**
	 * Backing list for the type 4 AddressAdapter; refilled from mUserModel.publicAddressList on
	 * each /address reply and indexed by click position.
	 */
	ArrayList<ADDRESS> addresslist = new ArrayList<ADDRESS>();
	AddressAdapter addressAdapter = null;
	BasicAdapter basicAdapter = null;
	private USER mUser;
	public UserModel mUserModel;
	/**
	 * Selects the captions, adapter and result extras below; a value outside 0 to 5 leaves the
	 * list with no adapter and taps return an intent without extras.
	 */
	private int basictype;
	/**
	 * When false, row taps do nothing and the screen only displays the list.
	 */
	private boolean selectmode;
	
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "信息";
		baseLayoutID = R.layout.basiclist;
	}
	
	public void baseInitView() {
		super.baseInitView();
		title_location = (LinearLayout)findViewById(R.id.title_location);
		tvCaption = (TextView)findViewById(R.id.tvCaption);
		lvData = (ListView)findViewById(R.id.lvData);
		title_location.setOnClickListener(this);
	}
	
	public void baseInitData() {
		super.baseInitData();
		
        mUserModel = new UserModel(this);
        mUserModel.addResponseListener(this);
		
        Bundle bundle = getIntent().getExtras();
        basictype = bundle.getInt("basictype");
        selectmode = bundle.getBoolean("selectmode");
		String caption1 = "";
		String caption2 = "";
        // caption1 prefixes only the title bar and only in select mode, while caption2 always
        // prefixes the header text.
        if (selectmode) {
        	caption1 = "请选择";
        }
        caption2 = "全部";
        
        if (basictype == 0) {
			baseTitleName.setText(caption1 + "服务需求");
			tvCaption.setText(caption2 + "服务需求");
			basicAdapter = new BasicAdapter(this, basictype);
			lvData.setAdapter(basicAdapter);
        } else if (basictype == 1) {
			baseTitleName.setText(caption1 + "商品类别");
			tvCaption.setText(caption2 + "商品类别");
			basicAdapter = new BasicAdapter(this, basictype);
			lvData.setAdapter(basicAdapter);
        } else if (basictype == 2) {
			baseTitleName.setText(caption1 + "维修项目");
			tvCaption.setText(caption2+"维修项目");
			basicAdapter = new BasicAdapter(this, basictype);
			lvData.setAdapter(basicAdapter);
        } else if (basictype == 3) {
			baseTitleName.setText(caption1 + "商品");
			tvCaption.setText(caption2 + "商品");
			basicAdapter = new BasicAdapter(this, basictype);
			lvData.setAdapter(basicAdapter);
        } else if (basictype == 4) {
			baseTitleName.setText(caption1 + "地址");
			tvCaption.setText(caption2 + "地址");
			// Type 4 alone shows the add-address bar and fills its list asynchronously; lvData has
			// no adapter until the /address reply arrives.
			title_location.setVisibility(View.VISIBLE);
            mUserModel.getAddress();
        } else if (basictype == 5) {
			baseTitleName.setText(caption1 + "取消原因");
			tvCaption.setText(caption2 + "取消原因");
			basicAdapter = new BasicAdapter(this, basictype);
			lvData.setAdapter(basicAdapter);
        }
		
		lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (selectmode) {
					Intent mIntent = new Intent();
					// For types 0 to 3 the tapped position is used directly as the index into the
					// SESSION list, e.g. tapping row 2 of type 1 returns the id and name of
					// wareclass.get(2).
					if (basictype == 0) {
						mIntent.putExtra("basicid", 
								SESSION.getInstance().repairclass.get(position).id);
						mIntent.putExtra("name", 
								SESSION.getInstance().repairclass.get(position).name);
					} else if (basictype == 1) {
						mIntent.putExtra("basicid", 
								SESSION.getInstance().wareclass.get(position).id);
						mIntent.putExtra("name", 
								SESSION.getInstance().wareclass.get(position).name);
			        } else if (basictype == 2) {
						mIntent.putExtra("basicid", 
								SESSION.getInstance().repair.get(position).id);
						mIntent.putExtra("name", 
								SESSION.getInstance().repair.get(position).name);
			        } else if (basictype == 3) {
		        		mIntent.putExtra("basicid", 
								SESSION.getInstance().ware.get(position).id);
						mIntent.putExtra("name", 
								SESSION.getInstance().ware.get(position).name);
			        } else if (basictype == 4) {
						mIntent.putExtra("basicid", 
								addresslist.get(position).id);
						mIntent.putExtra("address", 
								addresslist.get(position).address);
						mIntent.putExtra("linkman", 
								addresslist.get(position).linkman);
						mIntent.putExtra("tel", 
								addresslist.get(position).tel);
			        } else if (basictype == 5) {
		        		// Type 5 returns the adapter's row item itself, cast to String, under
		        		// cancelreason instead of an id and name.
		        		mIntent.putExtra("cancelreason", 
		        				(String)basicAdapter.getItem(position));
			        }
					// The result is set for every type, so the caller always gets RESULT_OK with
					// whatever extras the branches above added.
					setResult(RESULT_OK, mIntent);
			        finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == title_location) {
			Intent mIntent = new Intent(this, AddressAddActivity.class);
			// Request code 0 is not checked in onActivityResult; any returned data is treated as a
			// new address.
			startActivityForResult(mIntent, 0);
		}
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Replies are told apart by URL suffix; the /addressdel and /addressadd branches use
		// addressAdapter, which only the /address reply creates.
		if (url.endsWith("/address")) {
			addresslist.clear();
			addresslist.addAll(mUserModel.publicAddressList);
			addressAdapter = new AddressAdapter(this, addresslist);
			lvData.setAdapter(addressAdapter);
		} else if (url.endsWith("/addressdel")) {
			addressAdapter.deleted(mUserModel.delid);
		} else if (url.endsWith("/addressadd")) {
			// The added row is built from the values UserModel kept from the addAddress call, so
			// no reload of the whole list is needed.
			addressAdapter.add(mUserModel.addid, mUserModel.addaddress, 
					mUserModel.addlinkman, mUserModel.addtel);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled AddressAddActivity sets no result, so data is null and nothing is sent;
		// otherwise the three fields go to addAddress and appear through the /addressadd reply.
		if (data != null) {
			String address = data.getExtras().getString("address");
			String linkman = data.getExtras().getString("linkman");
			String tel = data.getExtras().getString("tel");
			mUserModel.addAddress(address, linkman, tel);
		}
	}

	@Override
	public void onEvent(Object event) {
	}
}
