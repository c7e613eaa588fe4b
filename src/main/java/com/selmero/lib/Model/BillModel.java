/*
 * Sends bill-related requests to the server and keeps the latest results in public fields for
 * callers to read. Each public method fills a protocol request object and builds a BeeCallback
 * that posts to a server path with the session id in the "diocp_sid" cookie. It then queues the
 * call with ajax or ajaxProgress. When the reply arrives, the callback parses it into a response
 * object. On code 0 it usually updates fields and posts two EventBus messages, then forwards to
 * OnMessageResponse; most methods route other codes to the error callback, except 3 and 6.
 */
package com.selmero.lib.Model;

import android.content.Context;
import android.os.Message;

import com.BeeFramework.model.BaseModel;
import com.BeeFramework.model.BeeCallback;
import com.external.aes.MD5;
import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.selmero.lib.Protocol.BILL;
import com.selmero.lib.Protocol.BILLREPAIR;
import com.selmero.lib.Protocol.BILLWARE;
import com.selmero.lib.Protocol.PAY;
import com.selmero.lib.Protocol.billOneRequest;
import com.selmero.lib.Protocol.billPageRequest;
import com.selmero.lib.Protocol.billResponse;
import com.selmero.lib.Protocol.billidResponse;
import com.selmero.lib.Protocol.clearNoPayBillRequest;
import com.selmero.lib.Protocol.createBillResponse;
import com.selmero.lib.Protocol.createPayBillRequest;
import com.selmero.lib.Protocol.createRepairBillRequest;
import com.selmero.lib.Protocol.createSaleBillRequest;
import com.selmero.lib.Protocol.deletePayBillRequest;
import com.selmero.lib.Protocol.doneRepairBillRequest;
import com.selmero.lib.Protocol.emptyResponse;
import com.selmero.lib.Protocol.linkSaleRequest;
import com.selmero.lib.Protocol.overRepairBillRequest;
import com.selmero.lib.Protocol.overSaleBillRequest;
import com.selmero.lib.Protocol.payRepairBillRequest;
import com.selmero.lib.Protocol.queryPayBillRequest;
import com.selmero.lib.Protocol.queryPayBillResponse;
import com.selmero.lib.Protocol.robRequest;
import com.selmero.lib.Protocol.robResponse;
import com.selmero.lib.Protocol.robStatusRequest;
import com.selmero.lib.Protocol.robStatusResponse;
import com.selmero.lib.Protocol.transBalanceBillRequest;
import com.selmero.lib.SESSION;
import com.selmero.lib.YuanConst;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillModel extends BaseModel {

	// 订单
	public List<BILL> publicBillList = new ArrayList<BILL>();

	// 订单ID
	public long billid = 0;

	// 支付单ID
	public long paybillid = 0;

	// 销售单ID
	public long salebillid = 0;

	// 关联订单ID
	public long linkbillid = 0;

	// 关联订单类型
	public int linkbilltype = 0;

	// 支付单状态
	public int querypaystatus = 0;

	// 支付申请交易参数
	public String querypayparams = "";

	// 充值方式
	public int querypaymode = 0;

	// 支付步骤
	public int paystep = YuanConst.PAY_STEP_WAIT_PARAM;

	private Context context;

	/**
	 * Hands the context to BaseModel, whose request helpers this class relies on, and keeps its
	 * own reference.
	 */
	public BillModel(Context context) {
		super(context);
		this.context = context;
	}


	/**
	 * Asks for one page of bills. Each successful page replaces publicBillList rather than
	 * appending, so a caller showing several pages must keep the earlier ones itself.
	 */
	public void PageBill(long lastid, int pagesize, int querytype) {
		billPageRequest request = new billPageRequest();

		request.lastid = lastid;
		request.pagesize = pagesize;
		request.querytype = querytype;

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					// BaseModel's callback runs first for every reply, including one with a null
					// body, before any parsing here.
					BillModel.this.callback(this, url, jo, status);
					// A null body skips all handling below. Neither OnMessageResponse nor the
					// error callback runs, and the fields stay as they were.
					if (jo != null) {
						billResponse response = new billResponse();

						response.fromJson(jo);

						if (response.code == 0) {
							publicBillList.clear();
							publicBillList.addAll(response.bills);
						}

						// Unlike the other methods, this forwards every parsed reply to
						// OnMessageResponse before checking the code. For example, code 5 reaches
						// OnMessageResponse and then also the error callback.
						OnMessageResponse(url, jo, status);

						if (response.code != 0) {
							if (response.code != 3 && response.code != 6) {
								BillModel.this.callback(url, response.code, response.msg);
							} // 返回码3和6按正常响应处理，已在上面交给 OnMessageResponse
						}
					}
				} catch (JSONException e) {
					// A parse failure is only printed. The request then ends without notifying
					// listeners through either path.
					e.printStackTrace();
				}
			}

		};

		// The request's fields become the POST parameters. The current session id from SESSION is
		// attached as a cookie, so a request made before a session exists carries whatever
		// sessionid holds at that moment.
		cb.url("/pagebill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajaxProgress(cb);
	}
	
	
	/**
	 * Fetches a single bill by id and, on success, replaces the whole of publicBillList with the
	 * bills in the response.
	 */
	public void OneBill(long billid) {
		billOneRequest request = new billOneRequest();

		request.billid = billid;

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						billResponse response = new billResponse();

						response.fromJson(jo);

						// On code 0 the list is refilled before OnMessageResponse, so listeners
						// reading publicBillList there already see the new data.
						if (response.code == 0) {
							publicBillList.clear();
							publicBillList.addAll(response.bills);

							OnMessageResponse(url, jo, status);
						} else if (response.code != 3 && response.code != 6) {
							BillModel.this.callback(url, response.code, response.msg);
						} else { // 返回码3和6按正常响应处理
							OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/onebill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajaxProgress(cb);
	}
	

	/**
	 * Creates a repair bill from the given details. The new bill's id is left in billid for
	 * listeners to read.
	 */
	public void CreateRepairBill(long clientid, long repairid, long partnerid,
			long status, double upsumto,
			String address, String linkman, String tel, long c_id,
			String remark, long mode, long reworkbillid) {
		createRepairBillRequest request = new createRepairBillRequest();

		request.clientid = clientid;
		request.repairid = repairid;
		request.partnerid = partnerid;
		request.status = status;
		request.upsumto = upsumto;
		request.address = address;
		request.linkman = linkman;
		request.tel = tel;
		request.c_id = c_id;
		request.remark = remark;
		request.mode = mode;
		request.reworkbillid = reworkbillid;

		// Cleared before sending, so a listener that reads billid after an error or a -12002 reply
		// sees 0 and not an older id.
		billid = 0;

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						createBillResponse response = new createBillResponse();

						response.fromJson(jo);

						if (response.code == 0) {
							billid = response.billid;

							Message msg = new Message();
							// On success, two Message events are posted to the default EventBus,
							// first with what = 6 and then with what = 8. The same pair is posted
							// by every method in this class that changes a bill.
							msg.what = 6;
							EventBus.getDefault().post(msg);

							Message msg2 = new Message();
							msg2.what = 8;
							EventBus.getDefault().post(msg2);

							OnMessageResponse(url, jo, status);
						} else if (response.code == -12002) { // 返回码-12002按正常响应处理
							OnMessageResponse(url, jo, status);
						} else {
							BillModel.this.callback(url, response.code, response.msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/createrepairbill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajaxProgress(cb);
	}


	/**
	 * Creates a payment bill for sumto. The account value only chooses the request mode: account 3
	 * sends mode 0, and any other value, for example 1, sends mode 1.
	 */
	public void CreatePayBill(int account, double sumto) {
		createPayBillRequest request = new createPayBillRequest();

		if (account == 3) {
			request.mode = 0;
		} else {
			request.mode = 1;
		}
		request.sumto = sumto;
		request.appkind = YuanConst.APP_KIND;

		// Every payment field is reset here, so values from an earlier payment cannot be mistaken
		// for this one's while the request is pending.
		paybillid = 0;
		querypaystatus = 0;
		querypayparams = "";
		querypaymode = 0;
		paystep = YuanConst.PAY_STEP_WAIT_PARAM;

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						createBillResponse response = new createBillResponse();

						response.fromJson(jo);

						if (response.code == 0) {
							paybillid = response.billid;

							Message msg = new Message();
							msg.what = 6;
							EventBus.getDefault().post(msg);

							Message msg2 = new Message();
							msg2.what = 8;
							EventBus.getDefault().post(msg2);

							OnMessageResponse(url, jo, status);
						} else if (response.code != 3 && response.code != 6) {
							BillModel.this.callback(url, response.code, response.msg);
						} else { // 返回码3和6按正常响应处理
							OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/createpaybill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajaxProgress(cb);
	}


	/**
	 * Polls the status of a payment bill. It goes through plain ajax rather than ajaxProgress,
	 * unlike the create calls.
	 */
	public void QueryPayBill(long billid, int status) {

		queryPayBillRequest request = new queryPayBillRequest();

		request.billid = billid;
		request.status = status;

		// The query results are zeroed before sending. After any reply other than code 0 they
		// remain 0 and "" rather than the previous query's values.
		querypaystatus = 0;
		querypayparams = "";
		querypaymode = 0;

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						queryPayBillResponse response = new queryPayBillResponse();

						response.fromJson(jo);

						if (response.code == 0) {
							// All three results are copied together, and only on code 0, before
							// OnMessageResponse runs.
							querypaystatus = response.status;
							querypayparams = response.params;
							querypaymode = response.mode;

							OnMessageResponse(url, jo, status);
						} else if (response.code != 3 && response.code != 6) {
							BillModel.this.callback(url, response.code, response.msg);
						} else { // 返回码3和6按正常响应处理
							OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/querypaybill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajax(cb);

	}
	

	/**
	 * Submits payment items for a repair bill together with the payment password.
	 */
	public void PayRepairBill(String paypassword,
			long billid,
			ArrayList<PAY> pays) {

		payRepairBillRequest request = new payRepairBillRequest();

		request.billid = billid;
		// Only the MD5 hash of the password goes into the request. The plain text is not stored
		// anywhere in this class.
		request.paypassword = MD5.GetMD5Code(paypassword, true);

		// The request's own pays list is cleared and filled with the caller's items. A null pays
		// list would make addAll throw before anything is sent.
		request.pays.clear();
		request.pays.addAll(pays);

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						emptyResponse response = new emptyResponse();

						response.fromJson(jo);

						if (response.code == 0) {
							Message msg = new Message();
							msg.what = 6;
							EventBus.getDefault().post(msg);

							Message msg2 = new Message();
							msg2.what = 8;
							EventBus.getDefault().post(msg2);
						}

						// Every parsed reply, success or not, goes to OnMessageResponse and never
						// to the error callback. Listeners must read the code from the JSON
						// themselves.
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/payrepairbill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajax(cb);
	}
	

	/**
	 * Sends the parts used and repair work lines for a bill. Both lists are copied into the
	 * request the same way as pays above.
	 */
	public void DoneRepairBill(long billid,
			ArrayList<BILLWARE> ware,
			ArrayList<BILLREPAIR> repair) {
		doneRepairBillRequest request = new doneRepairBillRequest();

		request.billid = billid;

		request.ware.clear();
		request.ware.addAll(ware);

		request.repair.clear();
		request.repair.addAll(repair);

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						emptyResponse response = new emptyResponse();

						response.fromJson(jo);

						if (response.code == 0) {
							Message msg = new Message();
							msg.what = 6;
							EventBus.getDefault().post(msg);

							Message msg2 = new Message();
							msg2.what = 8;
							EventBus.getDefault().post(msg2);

							OnMessageResponse(url, jo, status);
						} else if (response.code != 3 && response.code != 6) {
							BillModel.this.callback(url, response.code, response.msg);
						} else { // 返回码3和6按正常响应处理
							OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		cb.url("/donerepairbill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajax(cb);
	}
	

	/**
	 * Sends a request with no fields set. On success the same pair of EventBus messages goes out
	 * as for other changes.
	 */
	public void clearNoPayBill() {
		clearNoPayBillRequest request = new clearNoPayBillRequest();

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						emptyResponse response = new emptyResponse();

						response.fromJson(jo);

						if (response.code == 0) {
							Message msg = new Message();
							msg.what = 6;
							EventBus.getDefault().post(msg);

							Message msg2 = new Message();
							msg2.what = 8;
							EventBus.getDefault().post(msg2);

							OnMessageResponse(url, jo, status);
						} else if (response.code != 3 && response.code != 6) {
							BillModel.this.callback(url, response.code, response.msg);
						} else { // 返回码3和6按正常响应处理
							OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/clearnopaybill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajax(cb);
	}
	

	/**
	 * Closes a repair bill with payment items and an appraise value. Like PayRepairBill, every
	 * code is passed to OnMessageResponse.
	 */
	public void overRepairBill(String paypassword, long billid, int appraise,
			ArrayList<PAY> pays) {
		overRepairBillRequest request = new overRepairBillRequest();

		request.billid = billid;
		request.paypassword = MD5.GetMD5Code(paypassword, true);
		request.appraise = appraise;

		request.pays.clear();
		request.pays.addAll(pays);

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						emptyResponse response = new emptyResponse();

						response.fromJson(jo);

						if (response.code == 0) {
							Message msg = new Message();
							msg.what = 6;
							EventBus.getDefault().post(msg);

							Message msg2 = new Message();
							msg2.what = 8;
							EventBus.getDefault().post(msg2);
						}

						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/overrepairbill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajax(cb);
	}


	/**
	 * Closes a sale bill with payment items. The password is hashed as above, and replies are
	 * handled like PayRepairBill's, with no error-callback branch.
	 */
	public void overSaleBill(String paypassword, long billid,
			ArrayList<PAY> pays) {
		overSaleBillRequest request = new overSaleBillRequest();

		request.billid = billid;
		request.paypassword = MD5.GetMD5Code(paypassword, true);

		request.pays.clear();
		request.pays.addAll(pays);

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						emptyResponse response = new emptyResponse();

						response.fromJson(jo);

						if (response.code == 0) {

							Message msg = new Message();
							msg.what = 6;
							EventBus.getDefault().post(msg);

							Message msg2 = new Message();
							msg2.what = 8;
							EventBus.getDefault().post(msg2);
						}

						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/oversalebill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajax(cb);
	}
	

	/**
	 * Tries to take a repair bill. It passes the text "抢单中" to ajaxProgress along with the
	 * callback.
	 */
	public void robRepairBill(long billid) {
		robRequest request = new robRequest();

		request.billid = billid;

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						robResponse response = new robResponse();

						response.fromJson(jo);

						if (response.code == 0) {

							Message msg = new Message();
							msg.what = 6;
							EventBus.getDefault().post(msg);

							Message msg2 = new Message();
							msg2.what = 8;
							EventBus.getDefault().post(msg2);

							OnMessageResponse(url, jo, status);
						} else if (response.code != 3 && response.code != 6) {
							BillModel.this.callback(url, response.code, response.msg);
						} else { // 返回码3和6按正常响应处理
							OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/robrepairbill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajaxProgress(cb, "抢单中");
	}
	

	/**
	 * Asks for the status of an earlier take request. Nothing is stored in fields, so listeners
	 * must read the result from the JSON given to OnMessageResponse.
	 */
	public void getRobStatus(long billid) {
		robStatusRequest request = new robStatusRequest();

		request.billid = billid;

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						robStatusResponse response = new robStatusResponse();

						response.fromJson(jo);

						if (response.code == 0) {
							OnMessageResponse(url, jo, status);
						} else if (response.code != 3 && response.code != 6) {
							BillModel.this.callback(url, response.code, response.msg);
						} else { // 返回码3和6按正常响应处理
							OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/getrobstatus")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajaxProgress(cb, "抢单中");
	}
	

	/**
	 * Moves sumto from one account id to another. sumto is a boxed Double assigned straight into
	 * the request.
	 */
	public void TransBalanceBill(int from_a_id, int to_a_id, Double sumto) {
		transBalanceBillRequest request = new transBalanceBillRequest();

		request.from_a_id = from_a_id;
		request.to_a_id = to_a_id;
		request.sumto = sumto;

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						emptyResponse response = new emptyResponse();

						response.fromJson(jo);

						if (response.code == 0) {
							Message msg = new Message();
							msg.what = 6;
							EventBus.getDefault().post(msg);

							Message msg2 = new Message();
							msg2.what = 8;
							EventBus.getDefault().post(msg2);

							OnMessageResponse(url, jo, status);

						} else if (response.code != 3 && response.code != 6) {
							BillModel.this.callback(url, response.code, response.msg);
						} else {
							OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		cb.url("/transbalancebill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajax(cb);
	}

	/**
	 * Creates a sale bill from the given wares. On code 0 the new id is stored in salebillid
	 * before the EventBus messages and OnMessageResponse.
	 */
	public void CreateSaleBill(ArrayList<BILLWARE> ware) {
		createSaleBillRequest request = new createSaleBillRequest();

		request.ware.clear();
		request.ware.addAll(ware);

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						billidResponse response = new billidResponse();

						response.fromJson(jo);

						if (response.code == 0) {
							salebillid = response.billid;

							Message msg = new Message();
							msg.what = 6;
							EventBus.getDefault().post(msg);

							Message msg2 = new Message();
							msg2.what = 8;
							EventBus.getDefault().post(msg2);

							OnMessageResponse(url, jo, status);
						} else if (response.code != 3 && response.code != 6) {
							BillModel.this.callback(url, response.code, response.msg);
						} else { // 返回码3和6按正常响应处理
							OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/createsalebill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajaxProgress(cb);
	}
	

	/**
	 * Looks up the bill linked to billid. On success it stores that bill's id and type in
	 * linkbillid and linkbilltype.
	 */
	public void LinkSale(long billid) {
		linkSaleRequest request = new linkSaleRequest();

		request.billid = billid;

		linkbillid = 0;
		linkbilltype = 0;

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						billidResponse response = new billidResponse();

						response.fromJson(jo);

						if (response.code == 0) {
							linkbillid = response.billid;
							linkbilltype = response.billtype;

							Message msg = new Message();
							msg.what = 6;
							EventBus.getDefault().post(msg);

							Message msg2 = new Message();
							msg2.what = 8;
							EventBus.getDefault().post(msg2);
							
							OnMessageResponse(url, jo, status);
						} else if (response.code != 3 && response.code != 6) {
							BillModel.this.callback(url, response.code, response.msg);
						} else { // 返回码3和6按正常响应处理
							OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/linksalebill")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajax(cb);
	}
	

	/**
	 * Deletes a payment bill through the "/delpay" path. It follows the usual pattern: EventBus
	 * messages and OnMessageResponse on code 0, and OnMessageResponse alone for codes 3 and 6.
	 */
	public void deletePayBill(long billid) {
		deletePayBillRequest request = new deletePayBillRequest();

		request.billid = billid;

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {
					BillModel.this.callback(this, url, jo, status);
					if (jo != null) {
						emptyResponse response = new emptyResponse();

						response.fromJson(jo);

						if (response.code == 0) {

							Message msg = new Message();
							msg.what = 6;
							EventBus.getDefault().post(msg);

							Message msg2 = new Message();
							msg2.what = 8;
							EventBus.getDefault().post(msg2);

							OnMessageResponse(url, jo, status);
						} else if (response.code != 3 && response.code != 6) {
							BillModel.this.callback(url, response.code, response.msg);
						} else { // 返回码3和6按正常响应处理
							OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		cb.url("/delpay")
				.type(JSONObject.class).params(request.getParams())
				.cookie("diocp_sid", SESSION.getInstance().sessionid);

		ajax(cb);
	}
}
