/*
 * Shows a pull-to-refresh list of bills fetched with QUERY_TYPE_OVER, ten per page, paging from
 * the smallest bill id loaded so far (lastid). Pulling down, or calling refreshData, resets lastid
 * and sets needClear so that the next reply replaces the list; pulling up requests the next page.
 * Every server reply comes through OnMessageResponse, which dispatches on the URL suffix. A page
 * reply is appended to billList. A rob reply, or a status still in ROB_STATUS_ROBING, schedules
 * another status query 3 seconds later. The final status ends in a toast and, on success, opens
 * ViewRepairBillActivity. The model is created on first use and registers this fragment as its
 * listener.
 */
package com.selmero.lib.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BeeFramework.model.BusinessResponse;
import com.BeeFramework.view.MyProgressDialog;
import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmero.lib.Activity.ViewRepairBillActivity;
import com.selmero.lib.Adapter.BillAdapter;
import com.selmero.lib.Model.BillModel;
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

public class CompleteFragment extends Fragment implements BusinessResponse,
		View.OnClickListener {
	private View view;

	PullToRefreshListView listview;
	ProgressDialog progressDialog;
	int j;
	private Button mCmmitBtn;
	private ImageView mNOMsgPicIv;
	private TextView mNoMsgTxtTv;
	private TextView mNoMsgTipsTv;
	private BillModel mBillModel;
	LinearLayout nomsgLl;
	boolean isFirst = false;
	BillAdapter billAdapter;
	/**
	 * Smallest id among the loaded bills; 0 means the next request starts from the first page.
	 */
	long lastid = 0;
	List<BILL> billList = new ArrayList<BILL>();
	private SharedPreferences mShared;
	private SharedPreferences.Editor mEditor;
	/**
	 * Set when a refresh is requested, so that the next page reply empties billList before
	 * appending.
	 */
	private boolean needClear;
	/**
	 * Runs the delayed status polls; onDestroyView removes any that are still pending.
	 */
	private Handler mHandler = new Handler();
	MyProgressDialog progress;
	private void initView(View v) {
		// initView runs on every onCreateView, so registration is checked first; onDestroyView
		// undoes it.
		if (!EventBus.getDefault().isregister(this)) {
			EventBus.getDefault().register(this);
		}
		needClear = false;
		progress = new MyProgressDialog(getActivity(), "");
		
		mNOMsgPicIv = (ImageView) v.findViewById(R.id.nomsg_pic);
		mNoMsgTxtTv = (TextView) v.findViewById(R.id.nomsg_txt);
		mNoMsgTipsTv = (TextView) v.findViewById(R.id.nomsg_tips);
		nomsgLl = (LinearLayout) v.findViewById(R.id.nomsg);
		mCmmitBtn = (Button) v.findViewById(R.id.nomsg_commitbtn);
		listview = (PullToRefreshListView) v.findViewById(R.id.listview);
		mCmmitBtn.setOnClickListener(this);
		nomsgLl.setVisibility(View.GONE);
		billAdapter = new BillAdapter(getActivity());
		listview.setAdapter(billAdapter);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {

				// Update the LastUpdatedLabel
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				refreshView.setPullLabel("向下拉到可以刷新");
				refreshView.setRefreshingLabel("刷新中...");
				refreshView.setReleaseLabel("松开可以刷新");

				// Turns pull-up paging back on after a refresh.
				listview.setMode(PullToRefreshBase.Mode.BOTH);
				lastid = 0;
				needClear = true;
				requestData();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Do work to refresh the list here.

				refreshView.setPullLabel("向上拉可以加载");
				refreshView.setRefreshingLabel("载入中...");
				refreshView.setReleaseLabel("松开可以加载");

				// lastid and needClear are left as they are, so the reply is appended after the
				// rows already loaded.
				requestData();

			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
				// The pull-to-refresh list counts its header views in pos, so they are subtracted;
				// for example, pos 1 with one header gives adapter item 0.
				billAdapter.itemClick(v, pos - listview.getRefreshableView().getHeaderViewsCount());
			}

		});

	}

	private BillModel getModel() {
		// The model is created with the inflated view's context, so this must run after
		// onCreateView.
		if (mBillModel == null) {

			mBillModel = new BillModel(view.getContext());
			mBillModel.addResponseListener(this);
		}
		return mBillModel;
	}



	private void requestData() {
		// When the check fails, no request is sent and the refresh spinner is stopped, so the list
		// does not stay in the loading state.
		if (!Utils.checkLogin(true)) {
			listview.onRefreshComplete();
			return;
		}
		//获取已根据参数筛选出所需订单列表
		getModel().PageBill(lastid, 10, YuanConst.QUERY_TYPE_OVER);
	}
	public void onEvent(Object event)
	{
	}
	
	//刷新工单列表
	public void refreshData() {
		// Same reset as a pull-down, but without touching the labels or the list mode.
		if (!Utils.checkLogin(true)) {
			listview.onRefreshComplete();
			return;
		}
		lastid = 0;
		needClear = true;
		requestData();
	}

	//回调收到信息响应
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith("/pagebill")) {
			billResponse response = new billResponse();
			response.fromJson(jo);
			// The list is emptied either when a refresh is pending or when the reply code is
			// -14001; lastid then restarts at 0.
			if (response.code == -14001 || needClear) {
				billList.clear();
				lastid = 0;

			}
			// Cleared after any page reply, so only the first reply after a refresh replaces the
			// list.
			needClear = false;
			if (response.code == 0) {
				// Appends every bill from the model's publicBillList and keeps the smallest id in
				// lastid; for example, ids 40, 38 and 35 leave lastid at 35, which the next
				// pull-up passes on.
				for (int i = 0; i < getModel().publicBillList.size(); i++) {
					billList.add(getModel().publicBillList.get(i));
					if (lastid == 0 || lastid > getModel().publicBillList.get(i).id) {
						lastid = getModel().publicBillList.get(i).id;
					}
				}

			}
			billAdapter.setOrderList(billList);

			
			billAdapter.notifyDataSetChanged();
			// Runs whatever the reply code was, so the spinner always stops.
			listview.onRefreshComplete();
		}
		else if(url.endsWith("/robrepairbill") && getActivity() != null)
		{
			//提交抢单请求
			final robResponse response = new robResponse();
			response.fromJson(jo);
			// The progress dialog stays up for the 3000 ms delay, then the status of the returned
			// billid is queried.
			progress.show();
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					progress.dismiss();
					getModel().getRobStatus(response.billid);
				}
			}, 3000);
			
		}
		else if (url.endsWith("/getrobstatus") && getActivity() != null) {
			//提交查询抢单状态请求				
			final robStatusResponse response = new robStatusResponse();
			response.fromJson(jo);
			// While the bill is still being robbed, the same 3-second poll repeats until the
			// status changes.
			if (response.status == YuanConst.ROB_STATUS_ROBING)
			{
				progress.show();
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						progress.dismiss();
						getModel().getRobStatus(response.billid);
					}
				}, 3000);
			}
			else if (response.status == YuanConst.ROB_STATUS_LOSE)
			{
				Toast.makeText(getActivity(), response.message, Toast.LENGTH_LONG).show();
			}
			else if (response.status == YuanConst.ROB_STATUS_OK)
			{
				Toast.makeText(getActivity(), response.message, Toast.LENGTH_LONG).show();
				// Opens the repair bill screen for the bill that was won, passing its id as the
				// "billid" extra.
				Intent intent = new Intent(getActivity(),ViewRepairBillActivity.class);
	        	intent.putExtra("billid", response.billid);
	        	getActivity().startActivity(intent);
        	}
		}

	}

	@Override
	public void onDestroyView() {
		if (EventBus.getDefault().isregister(this)) {
			EventBus.getDefault().unregister(this);
		}
		// Removes queued polls so that none run after the view is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.fragment_complete, null);
		initView(view);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mShared = view.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
		mEditor = mShared.edit();

		// Gives the adapter the same model instance; billAdapter already exists because
		// onCreateView ran initView before this callback.
		billAdapter.setBillModel(getModel());
	}

}
