/*
 * Shows the bill list of the "rob" query type, fetched through BillModel ten at a time with lastid
 * as the paging cursor. Pulling up loads the next page. Pulling down, or tapping the title's right
 * button, resets the cursor and sets needClear so that the next /pagebill reply replaces the list.
 * A /robrepairbill reply starts polling /getrobstatus every 3 seconds on mHandler, with a progress
 * dialog, until the status is no longer "robbing" or the retries run out. A win opens the bill's
 * detail screen and closes this one. A loss posts an EventBus message with what 4, and onEvent
 * turns that into a full reload.
 */
package com.selmero.lib.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BeeFramework.view.MyProgressDialog;
import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmero.lib.Adapter.BillAdapter;
import com.selmero.lib.Model.BillModel;
import com.selmero.lib.Model.ConfigModel;
import com.selmero.lib.Protocol.BILL;
import com.selmero.lib.Protocol.billResponse;
import com.selmero.lib.Protocol.robResponse;
import com.selmero.lib.Protocol.robStatusResponse;
import com.selmero.lib.R;
import com.selmero.lib.Utils.Utils;
import com.selmero.lib.YuanConst;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RobActivity extends YTBaseActivity {
	boolean isFirst = false;
	/**
	 * Paging cursor passed to PageBill; set back to 0 whenever the list is rebuilt.
	 */
	long lastid = 0;
	PullToRefreshListView listview;
	BillAdapter billAdapter;
	LinearLayout nomsgLl;
	private TextView mNoMsgTipsTv;
	private TextView mNoMsgTxtTv;
	private ImageView mNOMsgPicIv;
	private Button mCmmitBtn;

	MyProgressDialog progress;
	/**
	 * Number of delayed status polls already made for the current rob; reset when each
	 * /robrepairbill reply arrives.
	 */
	private int getrobstatustimes = 0;
	/**
	 * When true, the next /pagebill reply discards billList before appending; every /pagebill
	 * reply then resets it to false.
	 */
	private boolean needClear;
	private ConfigModel mConfigModel;
	private BillModel mBillModel;
	
	ProgressDialog progressDialog;
	/**
	 * Collects bills across pages and is handed to the adapter after each /pagebill reply.
	 */
	List<BILL> billList = new ArrayList<BILL>();
	
	int j;
	@Override
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "抢单中心";
		baseLayoutID = R.layout.activity_rob;
		baseRightText="刷新";
		baseTitleRightListener=new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				lastid = 0;
				needClear = true;
				requestData();
			}
		};
	}

	@Override
	public void baseInitView() {
		super.baseInitView();
		
		needClear = false;
		
		progress = new MyProgressDialog(RobActivity.this, "");
		// Holds the delayed status polls; onDestroy removes whatever is still pending.
		mHandler = new Handler();
		
		mNOMsgPicIv = (ImageView) findViewById(R.id.nomsg_pic);
		mNoMsgTxtTv = (TextView) findViewById(R.id.nomsg_txt);
		mNoMsgTipsTv = (TextView) findViewById(R.id.nomsg_tips);
		nomsgLl = (LinearLayout) findViewById(R.id.nomsg);
		mCmmitBtn = (Button) findViewById(R.id.nomsg_commitbtn);
		
		listview=(PullToRefreshListView)findViewById(R.id.listview);
		mCmmitBtn.setOnClickListener(this);
		nomsgLl.setVisibility(View.GONE);
		
		billAdapter=new BillAdapter(this);
		listview.setAdapter(billAdapter);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				String label = DateUtils
				.formatDateTime(RobActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				refreshView.setPullLabel("向下拉到可以刷新");
				refreshView.setRefreshingLabel("刷新中...");
				refreshView.setReleaseLabel("松开可以刷新");
				// Turns on both pull directions on every pull-down.
				listview.setMode(PullToRefreshBase.Mode.BOTH );
				lastid = 0;
				needClear = true;
				requestData();
				}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				refreshView.setPullLabel("向上拉可以加载");
				refreshView.setRefreshingLabel("载入中...");
				refreshView.setReleaseLabel("松开可以加载");
				requestData();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The pull-to-refresh list counts its header rows in position, so they are
				// subtracted to get the adapter index; with one header, position 1 maps to bill 0.
				billAdapter.itemClick(view, position - listview.getRefreshableView().getHeaderViewsCount());
			}			
		});
		mBillModel=new BillModel(this);
		mBillModel.addResponseListener(this);
		
		mConfigModel = new ConfigModel(this);
		mConfigModel.addResponseListener(this);
	}

	@Override
	public void baseInitData() {
		super.baseInitData();
		// Gives the adapter the same model whose replies are handled in OnMessageResponse.
		billAdapter.setBillModel(mBillModel);
		requestData();
	}
	
	private void requestData() {
		// If not logged in, the refresh spinner is stopped so a pull gesture does not stay in its
		// loading state.
		if (!Utils.checkLogin( true)) {
			listview.onRefreshComplete();
			return;
		}
		mBillModel.PageBill(lastid, 10, YuanConst.QUERY_TYPE_ROB);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith("/pagebill")) 
		{
			billResponse response = new billResponse();
			response.fromJson(jo);
			// A reply code of -14001 also resets the list and cursor, just as needClear does.
			if(response.code == -14001 || needClear){
				billList.clear();
				lastid = 0;
			}
			needClear = false;
			// Only code 0 appends, and the items come from mBillModel.publicBillList. Example:
			// with lastid 0 and ids 50, 48, 49, lastid ends at 48.
			if(response.code == 0){
				// lastid tracks the smallest bill id loaded so far, for paging
				for (int i = 0; i < mBillModel.publicBillList.size(); i++) {
					billList.add(mBillModel.publicBillList.get(i));
					if(lastid == 0 || lastid > mBillModel.publicBillList.get(i).id){
						lastid = mBillModel.publicBillList.get(i).id;
					}
				}
			}
			// The adapter and spinner are updated for every /pagebill reply, including ones that
			// append nothing.
			billAdapter.setOrderList(billList);
			billAdapter.notifyDataSetChanged();
			listview.onRefreshComplete();
		}else if(url.endsWith("/robrepairbill"))
		{
			final robResponse response = new robResponse();
			// The first status query, sent 3 s later, does not raise the counter.
			getrobstatustimes = 0;
			response.fromJson(jo);
			
			progress.show();
			mHandler.postDelayed(new Runnable() {
			    public void run() {
			    	progress.dismiss();
			    	mBillModel.getRobStatus(response.billid);
			     }
			 }, 3000);
		}else if(url.endsWith("/getrobstatus"))
		{
			final robStatusResponse response = new robStatusResponse();
			response.fromJson(jo);
			
			if(response.status == YuanConst.ROB_STATUS_ROBING){
				// poll the rob result every 3 s, giving up after 5 retries
				if(getrobstatustimes >= 5){
					progress.dismiss();
					Toast.makeText(RobActivity.this, "抢单等待时间过长，请手动查询抢单结果！", Toast.LENGTH_LONG).show();
					lastid = 0;
					needClear = true;
					requestData();
				}else{
					progress.show();
					mHandler.postDelayed(new Runnable() {
					    public void run() {
					    	progress.dismiss();
					    	mBillModel.getRobStatus(response.billid);
					    	getrobstatustimes++;
					     }
					 }, 3000);
				}
			}else if(response.status == YuanConst.ROB_STATUS_LOSE){
				Toast.makeText(RobActivity.this, response.message, Toast.LENGTH_LONG).show();
				// The reload is not done here; the message with what 4 reaches onEvent, whose case
				// 4 reloads.
				Message msg=new Message();
				msg.what=4;
				EventBus.getDefault().post(msg);
			}else if(response.status == YuanConst.ROB_STATUS_OK){
				Toast.makeText(RobActivity.this, response.message, Toast.LENGTH_LONG).show();
				Intent intent = new Intent(RobActivity.this, ViewRepairBillActivity.class);
				// Passes the won bill's id; finish() keeps Back from returning to this list.
				intent.putExtra("billid", response.billid);
				startActivity(intent);
				finish();
			}
		}
		
		
	}

	@Override
	protected void onDestroy() {
		// Dropping pending runnables stops delayed status queries and dialog calls from running
		// after the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onEvent(Object event) {

		// Every event is cast to Message; only what 4 triggers a reload.
		Message message = (Message) event;
		switch (message.what) {
		case 4:
			lastid = 0;
			needClear = true;
			requestData();
			break;
		}
	}

}
