/*
 * Runs one payment screen for four jobs picked by the "paytype" extra: paying an order, settling a
 * repair bill, topping up the account, or settling a sales bill. The amount is split over the
 * account balance and at most one online method, WeChat or Alipay, and the split is kept in pays.
 * An online share first creates a pay bill, then OnMessageResponse polls /querypaybill until
 * payment parameters arrive, launches the SDK, and polls again until the bill reports 100. Only
 * then does it call the endpoint for the current paytype. Alipay results come back through
 * EventBus into onEvent, and failures after an online payment move that money back into the user's
 * account.
 */
package com.selmero.lib.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BeeFramework.view.MyProgressDialog;
import com.alipay.sdk.app.PayTask;
import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.selmero.lib.Model.BillModel;
import com.selmero.lib.Model.UserModel;
import com.selmero.lib.Protocol.PAY;
import com.selmero.lib.Protocol.USER;
import com.selmero.lib.Protocol.emptyResponse;
import com.selmero.lib.R;
import com.selmero.lib.Utils.PayResult;
import com.selmero.lib.Utils.Utils;
import com.selmero.lib.YuanConst;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends YTBaseActivity
{
	LinearLayout llmain;
	RelativeLayout rtbill;
	RelativeLayout rtsum;
	RelativeLayout rtcard;
	EditText etcard;
	TextView tvnumber;
	TextView tvmoney;
	View vvbalance;
	LinearLayout llbalance;
	LinearLayout llpbalance;
	TextView tvbalancemoney;
	ImageView ivcheckbalance;
	View vvweiali;
	LinearLayout llweiali;
	LinearLayout llweixin;
	ImageView ivcheckwx;
	LinearLayout llalipay;
	ImageView ivcheckali;
	RelativeLayout rtappraise;
	RadioGroup rgappraise;
	RadioButton rbappraise0;
	RadioButton rbappraise1;
	RadioButton rbappraise2;
	Button btnok;
	MyProgressDialog progress;

	// 0：订单支付、 1：订单结算、 2：账号充值、 3：销售单据结算
	private int paytype = 0;

	private long billid = 0;
	private String number = "";
	private double money = 0;
	private double balance = 0;
	/**
	 * Kept across dialog openings so the password field is prefilled with the last entry; sent to
	 * every bill endpoint.
	 */
	private String paypassword = "";

	private BillModel mBillModel;
	private UserModel mUserModel;
	private USER mUser;

	/**
	 * Rebuilt on each press of btnok; read again by payaction, the poll handler and dealFail, so
	 * it must not change while a payment is running.
	 */
	private ArrayList<PAY> pays = new ArrayList<PAY>();

	private IWXAPI api;

	@Override
	public void baseInitParams()
	{
		super.baseInitParams();
		baseCaption = "";
		baseLayoutID = R.layout.pay;
	}

	@Override
	public void baseInitView()
	{
		super.baseInitView();
		// view
		llmain = (LinearLayout) findViewById(R.id.llmain);
		rtbill = (RelativeLayout) findViewById(R.id.rtbill);
		rtsum = (RelativeLayout) findViewById(R.id.rtsum);
		rtcard = (RelativeLayout) findViewById(R.id.rtcard);
		etcard = (EditText) findViewById(R.id.etcard);
		tvnumber = (TextView) findViewById(R.id.tvnumber);
		tvmoney = (TextView) findViewById(R.id.tvmoney);
		vvbalance = findViewById(R.id.vvbalance);
		llbalance = (LinearLayout) findViewById(R.id.llbalance);
		llpbalance = (LinearLayout) findViewById(R.id.llpbalance);
		tvbalancemoney = (TextView) findViewById(R.id.tvbalancemoney);
		ivcheckbalance = (ImageView) findViewById(R.id.ivcheckbalance);
		vvweiali = findViewById(R.id.vvweiali);
		llweiali = (LinearLayout) findViewById(R.id.llweiali);
		llweixin = (LinearLayout) findViewById(R.id.llweixin);
		ivcheckwx = (ImageView) findViewById(R.id.ivcheckwx);
		llalipay = (LinearLayout) findViewById(R.id.llalipay);
		ivcheckali = (ImageView) findViewById(R.id.ivcheckali);
		rtappraise = (RelativeLayout) findViewById(R.id.rtappraise);
		rgappraise = (RadioGroup) findViewById(R.id.rgappraise);
		rbappraise0 = (RadioButton) findViewById(R.id.rbappraise0);
		rbappraise1 = (RadioButton) findViewById(R.id.rbappraise1);
		rbappraise2 = (RadioButton) findViewById(R.id.rbappraise2);
		btnok = (Button) findViewById(R.id.btnok);

		// event
		llbalance.setOnClickListener(this);
		llpbalance.setOnClickListener(this);
		ivcheckbalance.setOnClickListener(this);
		llweixin.setOnClickListener(this);
		ivcheckwx.setOnClickListener(this);
		llalipay.setOnClickListener(this);
		ivcheckali.setOnClickListener(this);
		btnok.setOnClickListener(this);
		// progress
		progress = new MyProgressDialog(this, "");
	}

	@Override
	public void baseInitData()
	{
		super.baseInitData();
		// 微信支付
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// bill model
		mBillModel = new BillModel(this);
		mBillModel.addResponseListener(this);
		// user model
		mUserModel = new UserModel(this);
		mUserModel.addResponseListener(this);

		// The launching intent must supply these extras, or getExtras returns null here; number is
		// shown as is and money is rounded by Utils.Number2.
		Bundle bundle = getIntent().getExtras();
		paytype = bundle.getInt("paytype");
		billid = bundle.getLong("billid");
		number = bundle.getString("number");
		money = Utils.Number2(bundle.getDouble("money"));

		// 0：订单支付、 1：订单结算、 2：账号充值、 3：销售单据结算
		if (paytype == 0)
		{
			baseTitleName.setText("订单支付");
			tvnumber.setText("单据编号：" + number);
			tvmoney.setText("支付金额：￥" + Utils.doubleToString(money) + "元");
			btnok.setText("支付");
		}
		else if (1 == paytype)
		{
			baseTitleName.setText("订单结算");
			tvnumber.setText("单据编号：" + number);
			tvmoney.setText("支付金额：￥" + Utils.doubleToString(money) + "元");
			rtappraise.setVisibility(View.VISIBLE);
			btnok.setText("结算");
		}
		else if (2 == paytype)
		{
			baseTitleName.setText("充值");
			rtbill.setVisibility(View.GONE);
			rtsum.setVisibility(View.GONE);
			rtcard.setVisibility(View.VISIBLE);
			vvbalance.setVisibility(View.GONE);
			llbalance.setVisibility(View.GONE);
			btnok.setText("充值");
		}
		else if (3 == paytype)
		{
			baseTitleName.setText("销售结算");
			tvnumber.setText("单据编号：" + number);
			tvmoney.setText("支付金额：￥" + Utils.doubleToString(money) + "元");
			btnok.setText("结算");
		}

		// The /balance reply fills balance; until it arrives balance stays 0, so a balance-only
		// payment is refused as insufficient.
		mUserModel.getBalance();
	}

	@Override
	public void onClick(View v)
	{
		if(v == llpbalance || v == ivcheckbalance)
		{
			// The checks ignore clicks while setEnable(false) is in force during a payment.
			if(ivcheckbalance.isEnabled())
				setCheck(ivcheckbalance, !getCheck(ivcheckbalance));
		}
		else if(v == llweixin || v == ivcheckwx)
		{
			if(ivcheckwx.isEnabled())
				setCheck(ivcheckwx, true);
			if(ivcheckali.isEnabled())
				setCheck(ivcheckali, false);
		}
		else if(v == llalipay || v == ivcheckali)
		{
			if(ivcheckwx.isEnabled())
				setCheck(ivcheckwx, false);
			if(ivcheckali.isEnabled())
				setCheck(ivcheckali, true);
		}
		else if(v == btnok)
		{
			if (2 == paytype)
			{
				// Top-up takes its amount from the text field at press time, rounded; zero,
				// negative or unparsable input is refused here.
				money = Utils.Number2(Utils.stringToDouble(etcard.getText()
						.toString()));
				if (money <= 0)
				{
					Toast.makeText(this, "请输入充值金额！", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// A zero amount passes both checks with nothing selected, leaving pays empty, so
			// payaction calls the bill endpoint directly with no password prompt.
			if (!getCheck(ivcheckbalance) && !getCheck(ivcheckwx)
					&& !getCheck(ivcheckali) && money > 0)
			{
				Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
			}
			else if (getCheck(ivcheckbalance) && money > balance
					&& !getCheck(ivcheckwx) && !getCheck(ivcheckali))
			{
				Toast.makeText(this, "余额不足，请选择其它支付方式！",
						Toast.LENGTH_SHORT).show();
			}
			else
			{
				pays.clear();
				// Splits the amount in order: balance first, then WeChat, then Alipay. Example:
				// money 100 and balance 30, with balance and WeChat checked, gives account 1
				// paying 30 and account 3 paying 70; with balance 150 the balance pays all 100 and
				// no WeChat entry is added.
				double leftmoney = Utils.Number2(money);
				// A local copy, so the field keeps the balance reported by the server.
				double balance = this.balance;
				if (leftmoney > 0 && getCheck(ivcheckbalance) && balance > 0)
				{
					PAY pay = new PAY();
					pay.account = 1;
					if (leftmoney >= balance)
					{
						leftmoney = Utils.Number2(leftmoney - balance);
						pay.sumto = Utils.Number2(balance);
						balance = 0;
					}
					else
					{
						balance = Utils.Number2(balance - leftmoney);
						pay.sumto = Utils.Number2(leftmoney);
						leftmoney = 0;
					}
					pays.add(pay);
				}
				if (leftmoney > 0 && getCheck(ivcheckwx))
				{
					PAY pay = new PAY();
					pay.account = 3;
					pay.sumto = Utils.Number2(leftmoney);
					leftmoney = 0;
					pays.add(pay);
				}
				if (leftmoney > 0 && getCheck(ivcheckali))
				{
					PAY pay = new PAY();
					pay.account = 4;
					pay.sumto = Utils.Number2(leftmoney);
					leftmoney = 0;
					pays.add(pay);
				}

				// Reached when the balance is checked but covers only part of the amount and no
				// online method is selected.
				if (leftmoney > 0)
				{
					Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT)
							.show();
					return;
				}

				// A balance share (account 1 or 2) needs the pay password, so payaction runs only
				// after the dialog is confirmed; cancelling leaves the inputs enabled.
				boolean b = false;
				for (int i = 0; i < pays.size(); i++)
				{
					if (pays.get(i).account == 1 || pays.get(i).account == 2)
					{
						b = true;
						break;
					}
				}

				if (b)
				{
					final EditText et = new EditText(this);
					et.setSelectAllOnFocus(true);
					et.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					et.setText(paypassword);
					new AlertDialog.Builder(this)
							.setTitle("请输入支付密码")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setView(et)
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which)
										{
											paypassword = et.getText()
													.toString();
											payaction();
										}
									}).setNegativeButton("取消", null).show();
				}
				else
				{
					payaction();
				}
			}
		}
	}
	
	private void payaction()
	{
		// Inputs stay disabled until a failure path calls setEnable(true) or the screen finishes,
		// which blocks double submission.
		setEnable(false);
		
		boolean b = false;
		// Only the first online share creates a pay bill; its reply continues the flow in
		// OnMessageResponse, and the bill endpoint is called only after the pay bill reaches
		// status 100.
		for (int i = 0; i < pays.size(); i++)
		{
			if (pays.get(i).account == 3 || pays.get(i).account == 4)
			{
				mBillModel.CreatePayBill(pays.get(i).account,
						pays.get(i).sumto);
				b = true;
				break;
			}
		}
		// Without an online share the bill is finished at once; top-up is not handled here because
		// it always has an online share.
		if (!b)
		{
			if (paytype == 0)
				mBillModel.PayRepairBill(paypassword, billid, pays);
			else if (1 == paytype)
			{
				// The rating is 0 unless the second or third radio button is checked.
				RadioButton radioButton = (RadioButton) findViewById(rgappraise
						.getCheckedRadioButtonId());
				int appraise = 0;
				if (radioButton == rbappraise1)
					appraise = 1;
				else if (radioButton == rbappraise2)
					appraise = 2;
				mBillModel.overRepairBill(paypassword, billid, appraise, pays);
			}
			else if (3 == paytype)
			{
				mBillModel.overSaleBill(paypassword, billid, pays);
			}
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException
	{
		// Replies are told apart by URL suffix; each branch relies on the field the model filled
		// for that request.
		if (url.endsWith("/balance"))
		{
			balance = Utils.Number2(mUserModel.sumto1);
			tvbalancemoney.setText("￥" + Utils.doubleToString(balance) + "元");
		}
		else if (url.endsWith("/createpaybill"))
		{
			progress.show();
			// Starts polling the new pay bill; the second argument is 0 until the SDK has been
			// launched and 100 after.
			mBillModel.QueryPayBill(mBillModel.paybillid, 0);
		}
		// 查询支付状态
		else if (url.endsWith("/querypaybill"))
		{
			if (mBillModel.querypaystatus == 0)
			{
				// Empty parameters mean the server has not prepared them yet, so it polls again
				// after 1.5 seconds.
				if (mBillModel.querypayparams.isEmpty())
				{
					mHandler = new Handler();
					mHandler.postDelayed(new Runnable()
					{
						public void run()
						{
							mBillModel.QueryPayBill(mBillModel.paybillid, 0);
						}
					}, 1500);
				}
				else if (mBillModel.paystep == YuanConst.PAY_STEP_WAIT_PARAM)
				{
					progress.dismiss();
					// The step moves to PAYING before the SDK starts, so later status-0 replies go
					// to the polling branch and the SDK is not launched twice.
					mBillModel.paystep = YuanConst.PAY_STEP_PAYING;
					if (mBillModel.querypaymode == 1)
					{
						// Alipay's pay call blocks until the user finishes, so it runs on its own
						// thread and reports back by posting a Message: what 17 on status "9000"
						// or "8000", what 18 with an "err" text otherwise.
						Runnable payRunnable = new Runnable()
						{
							@Override
							public void run()
							{
								// 构造PayTask 对象
								PayTask alipay = new PayTask(PayActivity.this);
								// 调用支付接口，获取支付结果
								String result = alipay.pay(
										mBillModel.querypayparams, true);

								PayResult payResult = new PayResult(result);
								// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
								payResult.getResult();
								String resultStatus = payResult
										.getResultStatus();
								// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
								if (TextUtils.equals(resultStatus, "9000")
										|| TextUtils
												.equals(resultStatus, "8000"))
								{
									Message msg = new Message();
									msg.what = 17;
									EventBus.getDefault().post(msg);
								}
								else
								{
									Message msg = new Message();
									msg.what = 18;
									Bundle bundle = new Bundle();
									bundle.putString("err", "支付失败，错误信息："
											+ payResult.getMemo());
									msg.setData(bundle);
									EventBus.getDefault().post(msg);
								}
							}
						};
						// 必须异步调用
						Thread payThread = new Thread(payRunnable);
						payThread.start();
					}
					else
					{
						// The other payment mode is WeChat: the parameters are a JSON object, and
						// each of these keys must be present or getString throws JSONException out
						// of this handler.
						JSONObject json = new JSONObject(
								mBillModel.querypayparams);
						PayReq req = new PayReq();
						req.appId = json.getString("appid");
						req.partnerId = json.getString("partnerid");
						req.prepayId = json.getString("prepayid");
						req.nonceStr = json.getString("noncestr");
						req.timeStamp = json.getString("timestamp");
						req.packageValue = json.getString("package");
						req.sign = json.getString("sign");
						req.extData = "app data"; // optional
						api.sendReq(req);
					}
				}
				else if (mBillModel.paystep == YuanConst.PAY_STEP_PAYING)
				{
					mHandler = new Handler();
					mHandler.postDelayed(new Runnable()
					{
						public void run()
						{
							mBillModel.QueryPayBill(mBillModel.paybillid, 100);
						}
					}, 1500);
				}
			}
			else if (mBillModel.querypaystatus == 100)
			{
				if (paytype == 0)
					mBillModel.PayRepairBill(paypassword, billid, pays);
				else if (1 == paytype)
				{
					RadioButton radioButton = (RadioButton) findViewById(rgappraise
							.getCheckedRadioButtonId());
					int appraise = 0;
					if (radioButton == rbappraise1)
						appraise = 1;
					else if (radioButton == rbappraise2)
						appraise = 2;
					mBillModel.overRepairBill(paypassword, billid, appraise,
							pays);
				}
				else if (2 == paytype)
				{
					// Top-up moves money from the online account (3 if WeChat is checked, else 4)
					// to account 2 or 1 depending on APP_KIND, re-reading the amount from etcard.
					int from_a_id = 4;
					if (getCheck(ivcheckwx))
						from_a_id = 3;
					int to_a_id = YuanConst.APP_KIND == 2 ? 2 : 1;
					Double cardadd = Utils.Number2(Utils
							.stringToDouble(etcard.getText().toString()));
					mBillModel.TransBalanceBill(from_a_id, to_a_id, cardadd);
				}
				else if (3 == paytype)
				{
					mBillModel.overSaleBill(paypassword, billid, pays);
				}
			}
			else if (mBillModel.querypaystatus == 101)
			{
				progress.dismiss();
				setEnable(true);

				Message msg = new Message();
				msg.what = 18;
				Bundle bundle = new Bundle();
				bundle.putString("err", "生成支付参数错误，错误信息："
						+ mBillModel.querypayparams);
				msg.setData(bundle);
				EventBus.getDefault().post(msg);
			}
			else
			{
				progress.dismiss();
				setEnable(true);

				Message msg = new Message();
				msg.what = 18;
				Bundle bundle = new Bundle();
				bundle.putString("err", "支付失败！");
				msg.setData(bundle);
				EventBus.getDefault().post(msg);
			}
		}
		// 支付维修单
		else if (url.endsWith("/payrepairbill"))
		{
			// A failed payment goes through dealFail, which may refund the online share instead of
			// closing.
			progress.dismiss();
			emptyResponse response = new emptyResponse();
			response.fromJson(jo);
			if (response.code == 0)
			{
				Toast.makeText(this, "支付成功！", Toast.LENGTH_LONG).show();
				finish();
			}
			else
			{
				dealFail("支付失败", response.msg);
			}
		}
		// 结算维修单
		else if (url.endsWith("/overrepairbill"))
		{
			progress.dismiss();
			emptyResponse response = new emptyResponse();
			response.fromJson(jo);
			if (response.code == 0)
			{
				Toast.makeText(this, "结算成功！", Toast.LENGTH_LONG).show();
				finish();
			}
			else
			{
				dealFail("结算失败", response.msg);
			}
		}
		// 结算销售单
		else if (url.endsWith("/oversalebill"))
		{
			progress.dismiss();
			emptyResponse response = new emptyResponse();
			response.fromJson(jo);
			if (response.code == 0)
			{
				Toast.makeText(this, "结算成功！", Toast.LENGTH_LONG).show();
				finish();
			}
			else
			{
				dealFail("结算失败", response.msg);
			}
		}
		// 充值成功
		else if (url.endsWith("/transbalancebill"))
		{
			progress.dismiss();
			Toast.makeText(this, "充值成功！", Toast.LENGTH_LONG).show();
			finish();
		}
		// 删除支付申请单成功和失败
		else if (url.endsWith("/delpay"))
		{
			finish();
		}
	}

	/**
	 * When an online share was part of pays, its amount is transferred back from that online
	 * account into the user's account 1 or 2 instead of closing, and the /transbalancebill reply
	 * then finishes the screen; otherwise the error is shown and the screen closes.
	 */
	private void dealFail(String message, String err)
	{
		int to_a_id = 0;
		double sumbalance = 0;
		for (int i = 0; i < pays.size(); i++)
		{
			if (pays.get(i).account == 3 || pays.get(i).account == 4)
			{
				to_a_id = pays.get(i).account;
				sumbalance = pays.get(i).sumto;
				break;
			}
		}

		if (to_a_id == 0)
		{
			Toast.makeText(this, message + "，错误信息：" + err, Toast.LENGTH_LONG)
					.show();
			finish();
		}
		else
		{
			int from_a_id = YuanConst.APP_KIND == 2 ? 2 : 1;
			Toast.makeText(this,
					message + "，支付金额将充值到您的账户， 错误信息：" + err,
					Toast.LENGTH_LONG).show();
			mBillModel.TransBalanceBill(to_a_id, from_a_id,
					Utils.Number2(sumbalance));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	/**
	 * Every event posted on the bus must be a Message, since it is cast without a check: what 17
	 * re-queries the pay bill with 100, and what 18 deletes it and shows its "err" text.
	 */
	@Override
	public void onEvent(Object event)
	{
		// 支付结果回调
		Message message = (Message) event;
		if (message.what == 17)
		{
			mBillModel.QueryPayBill(mBillModel.paybillid, 100);
		}
		else if (message.what == 18)
		{
			mBillModel.deletePayBill(mBillModel.paybillid);
			// The toast goes through msgHandler because the event may come from the Alipay thread,
			// and the handler belongs to the thread that created the activity.
			Message msg = msgHandler.obtainMessage();
			msg.obj = message.getData().getString("err");
			msgHandler.sendMessage(msg);
		}
	}

	// 设置选中
	public void setCheck(ImageView image, boolean check)
	{
		image.setSelected(check);
		if (image.getTag() == null)
		{
			ViewHolder holder = new ViewHolder();
			holder.check = check;
			image.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) image.getTag();
		holder.check = check;
	}

	// 是否选中
	public boolean getCheck(ImageView image)
	{
		// An image never passed to setCheck counts as unchecked.
		return image.getTag() == null ? false
				: ((ViewHolder) image.getTag()).check;
	}

	/**
	 * Also disables etcard, so the top-up amount read again at status 100 matches what was paid.
	 */
	public void setEnable(boolean enable)
	{
		etcard.setEnabled(enable);
		ivcheckbalance.setEnabled(enable);
		ivcheckwx.setEnabled(enable);
		ivcheckali.setEnabled(enable);
		btnok.setEnabled(enable);
	}
	
	/**
	 * Holds the checked flag stored in each check image's tag.
	 */
	private final class ViewHolder
	{
		private boolean check;
	}

	private static final int SDK_PAY_FLAG = 1;
	
	/**
	 * Built in a field initializer on the thread that creates the activity, so toasts from
	 * background events are shown on that thread.
	 */
	private final Handler msgHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Toast.makeText(getApplicationContext(), (String) msg.obj,
					Toast.LENGTH_LONG).show();
		}
	};
}
