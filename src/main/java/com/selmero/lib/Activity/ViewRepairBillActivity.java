/*
 * Shows one repair bill fetched by id and offers the single action that Utils.getBillAction picks
 * for it: pay the up-front amount, pay the rest, finish the work, or rob it. Every server reply
 * comes back through OnMessageResponse. That method fills the views from /onebill and drives the
 * rob flow, which polls /getrobstatus at three-second gaps after /robrepairbill. While the bill
 * waits for completion, tapping the repair or ware row picks an item from BasicListActivity. The
 * picked item joins the matching adapter, and the totals are recomputed. The fields action and
 * bill are set only by loadData, and onClick does nothing until bill is set.
 */
package com.selmero.lib.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.external.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.selmero.lib.Adapter.RepairAccountAdapter;
import com.selmero.lib.Adapter.RepairRepairAdapter;
import com.selmero.lib.Adapter.RepairWareAdapter;
import com.selmero.lib.Model.BillModel;
import com.selmero.lib.Protocol.BASIC;
import com.selmero.lib.Protocol.BASICCLASS;
import com.selmero.lib.Protocol.BILL;
import com.selmero.lib.Protocol.robStatusResponse;
import com.selmero.lib.R;
import com.selmero.lib.SESSION;
import com.selmero.lib.Utils.Utils;
import com.selmero.lib.YuanConst;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewRepairBillActivity extends YTBaseActivity {

	TextView tvnumber;
	TextView tvdate;
	TextView tvstatus;
	TextView tvcname;
	TextView tvaddress;
	TextView tvlinkman;
	TextView tvtel;
	TextView tvremark;
	TextView tvrname;
	TextView tvrphone;
	TextView tvupsumto;
	TextView tvrepairsumto;
	TextView tvwaresumto;
	TextView tvtotal;
	TextView tvleftsumto;
	LinearLayout llrepair;
	LinearLayout llware;
	ListView lvrepair;
	ListView lvware;
	ListView lvaccount;
	Button btnok;
	PullToRefreshScrollView mPullRefreshScrollView;

	private BillModel mBillModel;
	private RepairRepairAdapter repairAdapter;
	private RepairWareAdapter wareAdapter;
	private RepairAccountAdapter accountAdapter;

	/**
	 * Id of the bill to load, taken from the launching intent's "billid" extra. Both refreshData
	 * and the rob poll use it.
	 */
	private long billid = 0;
	private double repairsumto = 0;
	private double waresumto = 0;
	private double sumto = 0;
	private double leftsumto = 0;
	/**
	 * Counts the repeated status polls within one rob attempt. It is reset to 0 when the rob
	 * request is answered.
	 */
	private int getrobstatustimes = 0;

	/**
	 * Stays BILL_ACTION_NONE until the first /onebill reply reaches loadData.
	 */
	public int action = YuanConst.BILL_ACTION_NONE;
	public BILL bill = null;

	@Override
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "维修单";
		baseLayoutID = R.layout.viewrepairbill;
	}

	@Override
	public void baseInitView() {
		super.baseInitView();
		tvnumber = (TextView) findViewById(R.id.tvnumber);
		tvdate = (TextView) findViewById(R.id.tvdate);
		tvstatus = (TextView) findViewById(R.id.tvstatus);
		tvcname = (TextView) findViewById(R.id.tvcname);
		tvaddress = (TextView) findViewById(R.id.tvaddress);
		tvlinkman = (TextView) findViewById(R.id.tvlinkman);
		tvtel = (TextView) findViewById(R.id.tvtel);
		tvremark = (TextView) findViewById(R.id.tvremark);
		tvrname = (TextView) findViewById(R.id.tvrname);
		tvrphone = (TextView) findViewById(R.id.tvrphone);
		tvupsumto = (TextView) findViewById(R.id.tvupsumto);
		tvrepairsumto = (TextView) findViewById(R.id.tvrepairsumto);
		tvwaresumto = (TextView) findViewById(R.id.tvwaresumto);
		tvtotal = (TextView) findViewById(R.id.tvtotal);
		tvleftsumto = (TextView) findViewById(R.id.tvleftsumto);
		llrepair = (LinearLayout) findViewById(R.id.llrepair);
		llware = (LinearLayout) findViewById(R.id.llware);
		lvrepair = (ListView) findViewById(R.id.lvrepair);
		lvware = (ListView) findViewById(R.id.lvware);
		lvaccount = (ListView) findViewById(R.id.lvaccount);
		btnok = (Button) findViewById(R.id.btnok);

		llrepair.setOnClickListener(this);
		llware.setOnClickListener(this);
		btnok.setOnClickListener(this);

		repairAdapter = new RepairRepairAdapter(this);
		lvrepair.setAdapter(repairAdapter);
		wareAdapter = new RepairWareAdapter(this);
		lvware.setAdapter(wareAdapter);
		accountAdapter = new RepairAccountAdapter(this);
		lvaccount.setAdapter(accountAdapter);

		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// onRefreshComplete runs right after the request is sent, not when the reply arrives, so
		// the pull indicator closes before the data changes.
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				refreshData();
				mPullRefreshScrollView.onRefreshComplete();
			}
		});
	}

	@Override
	public void baseInitData() {
		super.baseInitData();
		mBillModel = new BillModel(this);
		mBillModel.addResponseListener(this);
		// Holds the delayed rob-status polls; onDestroy removes whatever is still pending.
		mHandler = new Handler();

		// getExtras() is read without a check, so this screen must be started with a "billid"
		// extra.
		billid = getIntent().getExtras().getLong("billid");
		refreshData();
	}

	public void refreshData() {
		mBillModel.OneBill(billid);
	}

	public void loadData(BILL billData) {
		bill = billData;
		tvnumber.setText(bill.number);
		tvdate.setText(Utils.convertDate(bill.date, ""));
		tvstatus.setText(Utils.getStatusName(0, bill.status));
		// The class name comes from the session's repair classes. An id the session does not know
		// shows an empty name.
		BASICCLASS c = SESSION.getInstance().getRepairClass(bill.c_id);
		tvcname.setText(c == null ? "" : c.name);
		tvaddress.setText(bill.address);
		tvlinkman.setText(bill.linkman);
		tvtel.setText(bill.tel);
		tvremark.setText(bill.remark);
		tvrname.setText(bill.p_name);
		tvrphone.setText(bill.p_tel);
		tvupsumto.setText("￥" + Utils.doubleToString(bill.upsumto) + "元");

		// Only the four repair actions show the button. Any other result, sale actions included,
		// hides it with INVISIBLE, so it still takes layout space.
		action = Utils.getBillAction(bill);
		btnok.setVisibility(View.VISIBLE);
		if (action == YuanConst.REPAIR_ACTION_PAY_UPSUMTO) {
			btnok.setText("立即支付");
		} else if (action == YuanConst.REPAIR_ACTION_PAY_OTHER) {
			btnok.setText("立即结算");
		} else if (action == YuanConst.REPAIR_ACTION_DONE) {
			btnok.setText("完工");
		} else if (action == YuanConst.REPAIR_ACTION_ROB) {
			btnok.setText("立即抢单");
		} else {
			btnok.setVisibility(View.INVISIBLE);
		}

		repairAdapter.setData(bill.repairs);
		wareAdapter.setData(bill.wares);
		accountAdapter.setData(bill.accounts);
		// Totals come from the adapters rather than the bill, so they follow items added on this
		// screen.
		calcSumTo();
		showSumTo();
	}

	public void calcSumTo() {
		repairsumto = repairAdapter.getSumTo();
		waresumto = wareAdapter.getSumTo();
		// Example: repairs of 80.5 and wares of 19.5 give a sumto of 100. With 30 already paid in
		// the account list, leftsumto is 70.
		sumto = Utils.Number2(repairsumto + waresumto);
		leftsumto = Utils.Number2(sumto - accountAdapter.getPaySumTo());
	}

	public void showSumTo() {
		ViewSaleBillActivity.setListViewHeightBasedOnChildren((LinearLayout) findViewById(R.id.llrepairlist), lvrepair);
		ViewSaleBillActivity.setListViewHeightBasedOnChildren((LinearLayout) findViewById(R.id.llwarelist), lvware);
		ViewSaleBillActivity.setListViewHeightBasedOnChildren((LinearLayout) findViewById(R.id.llaccountlist), lvaccount);
		tvrepairsumto.setText("￥" + Utils.doubleToString(repairsumto) + "元");
		tvwaresumto.setText("￥" + Utils.doubleToString(waresumto) + "元");
		tvtotal.setText("￥" + Utils.doubleToString(sumto) + "元");
		tvleftsumto.setText("￥" + Utils.doubleToString(leftsumto) + "元");
	}

	@Override
	public void onClick(View v) {
		// Taps that come before the first bill reply are ignored.
		if (bill == null) {
			return;
		}
		if (v == btnok) {
			if (action == YuanConst.REPAIR_ACTION_PAY_UPSUMTO || action == YuanConst.REPAIR_ACTION_PAY_OTHER) {
				Intent intent = new Intent(this, PayActivity.class);
				// paytype 0 pays bill.upsumto. paytype 1 pays the server's bill.sumto minus
				// upsumto, not the on-screen total; e.g. 250 − 50 = 200.
				intent.putExtra("paytype", action == YuanConst.REPAIR_ACTION_PAY_UPSUMTO ? 0 : 1);
				intent.putExtra("billid", bill.id);
				intent.putExtra("number", bill.number);
				intent.putExtra("money", Utils.Number2(action == YuanConst.REPAIR_ACTION_PAY_UPSUMTO ? bill.upsumto : bill.sumto - bill.upsumto));
				startActivity(intent);
			} else if (action == YuanConst.REPAIR_ACTION_DONE) {
				// Sends the adapters' current lists, so items picked on this screen go with the
				// completion request.
				mBillModel.DoneRepairBill(bill.id, wareAdapter.publicList, repairAdapter.publicList);
			} else if (action == YuanConst.REPAIR_ACTION_ROB) {
				mBillModel.robRepairBill(bill.id);
			}
		} else if (action == YuanConst.REPAIR_ACTION_DONE && (v == llrepair || v == llware)) {
			Intent intent = new Intent(this, BasicListActivity.class);
			Bundle bundle = new Bundle();
			// Basic type 2 is looked up as repairs and type 3 as wares. The same numbers serve as
			// request codes, so onActivityResult can tell them apart.
			bundle.putInt("basictype", v == llrepair ? 2 : 3);
			bundle.putBoolean("selectmode", true);
			intent.putExtras(bundle);
			startActivityForResult(intent, v == llrepair ? 2 : 3);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than OK, including a cancel, changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		long basicid = data.getExtras().getLong("basicid");
		// Request code 2 looks the id up among repairs, and any other code looks it up among
		// wares. An id the session does not know is dropped.
		BASIC c = requestCode == 2 ? SESSION.getInstance().getRepair(basicid) : SESSION.getInstance().getWare(basicid);
		if (c != null) {
			if (requestCode == 2) {
				repairAdapter.add(c);
			} else {
				wareAdapter.add(c);
			}
			calcSumTo();
			showSumTo();
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith("/onebill")) {
			// An empty bill list leaves the screen unchanged.
			if (mBillModel.publicBillList.size() > 0) {
				loadData(mBillModel.publicBillList.get(0));
			}
		} else if (url.endsWith("/donerepairbill")) {
			Toast.makeText(this, "完工成功！", Toast.LENGTH_SHORT).show();
		} else if (url.endsWith("/robrepairbill")) {
			// A new rob attempt starts its poll count from zero.
			getrobstatustimes = 0;
			pollRobStatus();
		} else if (url.endsWith("/getrobstatus")) {
			robStatusResponse response = new robStatusResponse();
			response.fromJson(jo);
			if (response.status == YuanConst.ROB_STATUS_ROBING) {
				// Trace: the first status poll follows the rob reply. Each "robbing" answer with
				// the count below 5 raises the count and polls again. So at most six status
				// requests go out, three seconds apart, before the wait message appears.
				if (getrobstatustimes >= 5) {
					Toast.makeText(this, "抢单等待时间过长，请手动查询抢单结果！", Toast.LENGTH_LONG).show();
				} else {
					getrobstatustimes++;
					pollRobStatus();
				}
			} else {
				Toast.makeText(this, response.message, Toast.LENGTH_LONG).show();
				// A lost rob closes the screen. Any other final status reloads the bill, so the
				// new status and action show.
				if (response.status == YuanConst.ROB_STATUS_LOSE) {
					finish();
				} else {
					refreshData();
				}
			}
		}
	}

	private void pollRobStatus() {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				mBillModel.getRobStatus(billid);
			}
		}, 3000);
	}

	@Override
	protected void onDestroy() {
		// Drops pending polls, so no status request is sent after the screen is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onEvent(Object event) {
		Message message = (Message) event;
		// An event whose message has what equal to 6 reloads the bill; other messages are ignored.
		if (message.what == 6) {
			refreshData();
		}
	}
}
