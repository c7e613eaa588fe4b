/*
 * Runs the app's payment flows under Robolectric against the server from AppTest: prepaying and
 * settling repair bills, settling sale bills, and recharging by balance, Alipay or WeChat. Each
 * test sets up its bill through the UI or through BillModel calls as one user, then signs in as
 * another. It pays on PayActivity and checks toasts, bill status and the server's balances. Alipay
 * work runs on its own thread, so clickAndPay joins it, and notifyAlipayPaid delivers the
 * provider's notice before the screen's next poll. The static PayTask test flag is reset after
 * every test, so an Alipay result cannot carry into the next test.
 */
package com.selmero.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.selmero.lib.Activity.NewRepairBillActivity;
import com.selmero.lib.Activity.PayActivity;
import com.selmero.lib.Activity.SlidingActivity;
import com.selmero.lib.Activity.ViewRepairBillActivity;
import com.selmero.lib.Activity.ViewSaleBillActivity;
import com.selmero.lib.Model.BillModel;
import com.selmero.lib.Protocol.BILLREPAIR;
import com.selmero.lib.Protocol.BILLWARE;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class PayTest extends AppTest {
	private static final String CLIENT = "13800000001";
	/**
	 * Price of each ware, indexed by its id; index 0 is unused. saleBill(4, 1) gives 88 + 45 =
	 * 133.
	 */
	private static final double[] WARE_PRICE = { 0, 45, 12.5, 8, 88, 2 };
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void alipayUnpaid() {
		// PayTask's paid flag is static, so without this reset one test's Alipay result would
		// carry into the next.
		PayTask.setPaidForTest(false);
	}

	private void as(int kind, String tel, String password) {
		YuanConst.APP_KIND = kind;
		signIn(tel, password);
	}

	/** A client's new repair bill, ordered on its screen: its bill screen. */
	private ViewRepairBillActivity newRepairBill() {
		// home() signs in as the client and stays on the main screen; the first tile orders a
		// repair.
		click(home(0, CLIENT, "client123").findViewById(R.id.back1));
		NewRepairBillActivity bill = next(NewRepairBillActivity.class);
		// The address is the only field filled; the rest keep what the screen chose.
		type(bill, R.id.tvaddress, "幸福路1号");
		click(bill.findViewById(R.id.btnok));
		return next(ViewRepairBillActivity.class);
	}

	/** A shop's sale bill of these wares (ids), scanned by the client: its screen for the client. */
	private ViewSaleBillActivity saleBill(long... wares) {
		as(3, "13700000001", "shop123");
		ArrayList<BILLWARE> lines = new ArrayList<BILLWARE>();
		for (long w : wares) {
			BILLWARE l = new BILLWARE();
			l.w_id = w;
			l.sumto = WARE_PRICE[(int) w];
			lines.add(l);
		}
		BillModel shop = new BillModel(app);
		// settle() waits for the create request, since salebillid is set only once its answer
		// arrives.
		shop.CreateSaleBill(lines);
		settle();
		// The client signs in only after the shop's bill exists, then links that bill to their
		// account so it can be paid from the client's side.
		as(0, CLIENT, "client123");
		new BillModel(app).LinkSale(shop.salebillid);
		settle();
		return launch(ViewSaleBillActivity.class, new Intent().putExtra("billid", shop.salebillid));
	}

	private PayActivity payFrom(Activity bill) {
		click(bill.findViewById(R.id.btnok));
		return next(PayActivity.class);
	}

	private SlidingActivity home(int kind, String tel, String password) {
		// The kind is set before the main screen is built, since the screen reads it at creation.
		YuanConst.APP_KIND = kind;
		SlidingActivity main = launch(SlidingActivity.class, new Intent());
		signIn(tel, password);
		return main;
	}

	private PayActivity recharge(int kind, String tel, String password, int entry) {
		SlidingActivity main = home(kind, tel, password);
		click(main.findViewById(R.id.mine_page));
		// entry picks which recharge entry of the mine tab to use, and so which account is
		// recharged.
		click(main.findViewById(entry));
		return next(PayActivity.class);
	}

	/** Types the pay password in the dialog: its 确定 button. */
	private static View password(String password) {
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText(password);
		return ask.getButton(DialogInterface.BUTTON_POSITIVE);
	}

	/** Clicks, then waits for the Alipay thread that the pay screen started and for the requests it made. */
	private void clickAndPay(View v) throws InterruptedException {
		// Alipay runs on a plain Thread whose default name starts with "Thread-".
		// BeeCallback.running() does not count it, so settle() alone would not wait for it.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		click(v);
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Thread-")) {
				// Each new thread gets at most 10 seconds before the test goes on.
				t.join(10000);
			}
		}
		settle();
	}

	/** The provider's notice for the pay bill that Alipay was given, then the screen's next poll. */
	private void notifyAlipayPaid() {
		// Takes the digits after out_trade_no=P up to the next '&' as the pay bill id;
		// "out_trade_no=P12&total_fee=..." gives 12. The pattern has no leading .*, so any text
		// before it would stay and make parseLong fail.
		server.notifyPaid(Long.parseLong(PayTask.lastOrder().replaceAll("out_trade_no=P(\\d+)&.*", "$1")));
		// Running timers for 1.5 seconds lets the pay screen's poll fire and see the notice;
		// settle() then waits for that poll's answer.
		later(Duration.ofMillis(1500));
	}

	private View row(Activity a, int i) {
		ListView list = (ListView) a.findViewById(R.id.lvaccount);
		// A ListView under Robolectric has no children until its items are populated.
		shadowOf(list).populateItems();
		return list.getChildAt(i);
	}

	@Test
	public void prepayWithBalanceOnTheBillScreen() {
		ViewRepairBillActivity bill = newRepairBill();
		PayActivity pay = payFrom(bill);
		assertEquals("订单支付", text(pay, R.id.title_name));
		assertEquals("支付金额：￥30元", text(pay, R.id.tvmoney));
		// The client starts with 100 in balance; the 30 prepay leaves 70.
		assertEquals("￥100元", text(pay, R.id.tvbalancemoney));
		click(pay.findViewById(R.id.llpbalance));
		click(pay.findViewById(R.id.btnok));
		click(password("111111"));
		assertEquals("支付成功！", toast());
		assertTrue(pay.isFinishing());
		assertEquals(70, server.balance(CLIENT, 0, 1), 0.001);
		// The bill screen left open underneath shows the new status, so it refreshes after
		// payment.
		assertEquals("已支付", text(bill, R.id.tvstatus));
	}

	@Test
	public void prepayRefusesNoMethodWrongPasswordAndTooLittleBalance() {
		ViewRepairBillActivity bill = newRepairBill();
		click(bill.findViewById(R.id.btnok));
		// The intent is kept so a second pay screen can reuse it with a larger amount.
		Intent asked = nextIntent();
		PayActivity pay = launch(PayActivity.class, asked);
		click(pay.findViewById(R.id.btnok));
		assertEquals("请选择支付方式！", toast());
		click(pay.findViewById(R.id.llpbalance));
		click(pay.findViewById(R.id.btnok));
		click(password("123456"));
		// A wrong password ends the attempt and closes the screen instead of asking again.
		assertEquals("支付失败，错误信息：支付密码错误", toast());
		assertTrue(pay.isFinishing());

		// putExtra changes the kept intent itself. 120 is more than the balance of 100, so the
		// screen refuses before asking for a password.
		PayActivity big = launch(PayActivity.class, asked.putExtra("money", 120.0));
		click(big.findViewById(R.id.llpbalance));
		click(big.findViewById(R.id.btnok));
		assertEquals("余额不足，请选择其它支付方式！", toast());
		assertEquals(100, server.balance(CLIENT, 0, 1), 0.001);
		assertEquals("未支付", text(bill, R.id.tvstatus));
	}

	@Test
	public void settleFinishedRepairBillWithAppraise() {
		as(2, "13900000001", "master123");
		BillModel master = new BillModel(app);
		// The master opens a repair bill for the client's phone number; billid is read only after
		// settle().
		master.CreateRepairBill(0, 0, 0, 0, 0, "幸福路2号", "张先生", CLIENT, 1, "", 0, 0);
		settle();
		BILLREPAIR faucet = new BILLREPAIR();
		faucet.r_id = 1;
		faucet.sumto = 50;
		ArrayList<BILLREPAIR> repairs = new ArrayList<BILLREPAIR>();
		repairs.add(faucet);
		// Finishing with one repair line of 50 and no wares makes the bill due for settlement at
		// 50.
		master.DoneRepairBill(master.billid, new ArrayList<BILLWARE>(), repairs);
		settle();
		as(0, CLIENT, "client123");
		// LinkSale is also used here to tie a repair bill to the client.
		new BillModel(app).LinkSale(master.billid);
		settle();

		ViewRepairBillActivity bill = launch(ViewRepairBillActivity.class, new Intent().putExtra("billid", master.billid));
		assertEquals("立即结算", text(bill, R.id.btnok));
		PayActivity pay = payFrom(bill);
		assertEquals("订单结算", text(pay, R.id.title_name));
		// Settlement shows the rating bar, which a prepay does not; one rating is picked before
		// paying.
		assertEquals(View.VISIBLE, pay.findViewById(R.id.rtappraise).getVisibility());
		click(pay.findViewById(R.id.rbappraise1));
		click(pay.findViewById(R.id.llpbalance));
		click(pay.findViewById(R.id.btnok));
		click(password("111111"));
		assertEquals("结算成功！", toast());
		assertEquals("已结算", text(bill, R.id.tvstatus));
		assertEquals("结算", text(row(bill, 0), R.id.tvname1));
		assertEquals("余额", text(row(bill, 0), R.id.tvname2));
		assertEquals("￥50元", text(row(bill, 0), R.id.tvsumto));
		assertEquals(50, server.balance(CLIENT, 0, 1), 0.001);
		// The 50 moves from the client's balance of 100 to the master's account.
		assertEquals(50, server.balance("13900000001", 2, 1), 0.001);
	}

	@Test
	public void rechargeRefusesEmptyAmountAndAlipayUnpaid() {
		PayActivity pay = recharge(0, CLIENT, "client123", R.id.tvCard);
		assertEquals("充值", text(pay, R.id.title_name));
		click(pay.findViewById(R.id.btnok));
		assertEquals("请输入充值金额！", toast());
		// Zero is refused the same way as an empty amount.
		type(pay, R.id.etcard, "0");
		click(pay.findViewById(R.id.btnok));
		assertEquals("请输入充值金额！", toast());

		type(pay, R.id.etcard, "50");
		click(pay.findViewById(R.id.llalipay));
		click(pay.findViewById(R.id.btnok));
		// Alipay answers on its own thread, so the test polls until the screen closes instead of
		// settling once.
		waitFor(pay::isFinishing);
		assertEquals("支付失败，错误信息：用户中途取消", toast());
		// No paid notice is accepted afterwards, and the balance stays at 100.
		assertThrows(IllegalArgumentException.class, () -> server.notifyPaid(1));
		assertEquals(100, server.balance(CLIENT, 0, 1), 0.001);
	}

	@Test
	public void masterRechargesDepositWithAlipay() throws Exception {
		PayActivity pay = recharge(2, "13900000001", "master123", R.id.ll_Card2);
		type(pay, R.id.etcard, "50");
		click(pay.findViewById(R.id.llalipay));
		// The flag is set before the click, since the Alipay thread reads it while paying.
		PayTask.setPaidForTest(true);
		clickAndPay(pay.findViewById(R.id.btnok));
		// The order sent to Alipay carries the typed amount with two decimals.
		assertTrue(PayTask.lastOrder().contains("total_fee=50.00"));
		notifyAlipayPaid();
		assertEquals("充值成功！", toast());
		assertTrue(pay.isFinishing());
		assertEquals(550, server.balance("13900000001", 2, 2), 0.001);
		assertEquals(0, server.balance("13900000001", 2, 4), 0.001);
	}

	@Test
	public void rechargeWithWeChatSendsThePayRequest() {
		PayActivity pay = recharge(0, CLIENT, "client123", R.id.tvCard);
		type(pay, R.id.etcard, "20");
		click(pay.findViewById(R.id.llweixin));
		// lastReq is cleared so the assertions below can only see the request this click sends.
		WXAPIFactory.lastReq = null;
		click(pay.findViewById(R.id.btnok));
		PayReq req = WXAPIFactory.lastReq;
		assertEquals("YOUR_WECHAT_APP_ID", req.appId);
		assertEquals("Sign=WXPay", req.packageValue);
		assertTrue(req.prepayId.startsWith("wx"));
		// Sending the request pays nothing; without the provider's notice the balance stays at
		// 100.
		assertEquals(100, server.balance(CLIENT, 0, 1), 0.001);
	}

	@Test
	public void settleSaleBillWithBalance() {
		// Ware 1 costs 45, which comes from the client's 100 and goes to the shop.
		PayActivity pay = payFrom(saleBill(1));
		assertEquals("销售结算", text(pay, R.id.title_name));
		assertEquals("支付金额：￥45元", text(pay, R.id.tvmoney));
		click(pay.findViewById(R.id.llpbalance));
		click(pay.findViewById(R.id.btnok));
		click(password("111111"));
		assertEquals("结算成功！", toast());
		assertEquals(55, server.balance(CLIENT, 0, 1), 0.001);
		assertEquals(45, server.balance("13700000001", 3, 2), 0.001);
	}

	@Test
	public void balancePaysItsPartAndAlipayTheRest() throws Exception {
		// Wares 4 and 1 give 88 + 45 = 133, more than the client's 100.
		ViewSaleBillActivity bill = saleBill(4, 1);
		PayActivity pay = payFrom(bill);
		assertEquals("支付金额：￥133元", text(pay, R.id.tvmoney));
		click(pay.findViewById(R.id.llpbalance));
		click(pay.findViewById(R.id.llalipay));
		PayTask.setPaidForTest(true);
		click(pay.findViewById(R.id.btnok));
		// The password dialog is cancelled first, to check that the pay button works again after a
		// cancel.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		click(pay.findViewById(R.id.btnok)); // again after cancelling the password
		clickAndPay(password("111111"));
		// The balance covers 100 of the 133, so Alipay is asked only for the remaining 33.
		assertTrue(PayTask.lastOrder().contains("total_fee=33.00"));
		notifyAlipayPaid();
		assertEquals("结算成功！", toast());
		assertEquals(0, server.balance(CLIENT, 0, 1), 0.001);
		assertEquals(0, server.balance(CLIENT, 0, 4), 0.001);
		assertEquals(133, server.balance("13700000001", 3, 2), 0.001);

		// The bill screen is reopened with its own intent to read the stored payment rows: 100
		// from balance, then 33 from Alipay.
		ViewSaleBillActivity again = launch(ViewSaleBillActivity.class, bill.getIntent());
		assertEquals("已结算", text(again, R.id.tvstatus));
		assertEquals("￥0元", text(again, R.id.tvleftsumto));
		assertEquals("余额", text(row(again, 0), R.id.tvname2));
		assertEquals("￥100元", text(row(again, 0), R.id.tvsumto));
		assertEquals("支付宝", text(row(again, 1), R.id.tvname2));
		assertEquals("￥33元", text(row(again, 1), R.id.tvsumto));
	}
}
