/*
 * Drives the repair-bill flows through the real screens under Robolectric: a client orders,
 * masters grab open bills in the rob centre, add repair items and wares and finish, and the client
 * pays and settles. Each test sets the variant and account with home or signIn, creates bills
 * through BillModel or the screens, and calls settle or later so queued answers arrive before it
 * asserts. Pickers are driven by launching BasicListActivity with the intent the screen asked for
 * and handing its answer back through receiveResult. List rows are found by offsetting past the
 * list's header views.
 */
package com.selmero.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.BeeFramework.view.MyDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmero.lib.Activity.BasicListActivity;
import com.selmero.lib.Activity.NewRepairBillActivity;
import com.selmero.lib.Activity.PayActivity;
import com.selmero.lib.Activity.RobActivity;
import com.selmero.lib.Activity.SlidingActivity;
import com.selmero.lib.Activity.ViewRepairBillActivity;
import com.selmero.lib.Activity.ViewSaleBillActivity;
import com.selmero.lib.Adapter.CommonTitleAdapter;
import com.selmero.lib.Model.BillModel;
import com.selmero.lib.Model.UserModel;
import com.selmero.lib.Protocol.BILLWARE;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Repair bills, the orders tab, the rob centre and the pickers. */
public class RepairBillTest extends AppTest {
	/**
	 * Phone numbers of the client account (password client123) and the first master account
	 * (password master123).
	 */
	private static final String CLIENT = "13800000001", MASTER = "13900000001";

	private SlidingActivity home(int kind, String tel, String password) {
		// The variant is set before the launch so the main screen is built for it; these tests use
		// 0 with the client, 2 with the masters and 3 with the shop.
		YuanConst.APP_KIND = kind;
		SlidingActivity main = launch(SlidingActivity.class, new Intent());
		signIn(tel, password);
		return main;
	}

	/** A shop's repair bill (id 1): open for the masters' rob centre. */
	private void openBill() {
		// Signs in as the shop and creates the bill at 幸福路8号 that the rob tests expect as row 0 of
		// the rob centre; the home screen launched on the way is not kept.
		new BillModel(home(3, "13700000001", "shop123")).CreateRepairBill(0, 0, 3001, 0, 30, "幸福路8号", "赵女士", "", 1, "", 0, 0);
		// Lets the create request finish before the caller signs in as someone else.
		settle();
	}

	/** Taps row i of a picker in select mode; its answer. */
	private Intent choose(Intent asked, int row) {
		BasicListActivity picker = launch(BasicListActivity.class, asked);
		// populateItems lays out the rows so that performItemClick has a child view to click.
		shadowOf((ListView) picker.findViewById(R.id.lvData)).populateItems();
		shadowOf((ListView) picker.findViewById(R.id.lvData)).performItemClick(row);
		// A picker in select mode must finish with RESULT_OK; any other code fails here rather
		// than later in the asker.
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		return shadowOf(picker).getResultIntent();
	}

	/** Row i of the picker that the screen opened, handed back to it. */
	private void pick(Activity asker, int basictype, int row) {
		Intent asked = shadowOf(asker).getNextStartedActivityForResult().intent;
		// The -1 default makes an intent without basictype fail the check.
		assertEquals(basictype, asked.getIntExtra("basictype", -1));
		// receiveResult calls the asker's onActivityResult with the picker's answer, as when the
		// picker closes.
		shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, choose(asked, row));
		settle();
	}

	private static View row(ListView list, int i) {
		shadowOf(list).populateItems();
		// Child index is the data row plus the header views, minus the first visible position;
		// with one header and nothing scrolled, row 2 is child 3.
		return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
	}

	/** The bill list of a list screen or tab page, and its row i. */
	private static ListView list(View root) {
		return ((PullToRefreshListView) root.findViewById(R.id.listview)).getRefreshableView();
	}

	private static int rows(View root) {
		// The wrapped adapter's count leaves out header and footer views, so it is the number of
		// bills shown.
		return ((HeaderViewListAdapter) list(root).getAdapter()).getWrappedAdapter().getCount();
	}

	private static View bill(View root, int i) {
		return row(list(root), i);
	}

	private void tapRow(View root, int i) {
		// ListView positions count header views, so the header count is added to i.
		list(root).performItemClick(bill(root, i), list(root).getHeaderViewsCount() + i, 0);
		settle();
	}

	/** The orders tab's list (page 0 open, 1 finished), after a tap on the tab. */
	private View orders(SlidingActivity main, int page) {
		click(main.findViewById(R.id.order_page));
		// Idling the main looper runs the queued tab switch so the pager's fragments have views
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		CommonTitleAdapter pages = (CommonTitleAdapter) ((ViewPager) main.findViewById(R.id.order_viewpager)).getAdapter();
		// Page 0 gives the ToC fragment (open bills); any other value gives the C fragment
		// (finished bills).
		return page == 0 ? pages.getToCFragment().getView() : pages.getCFragment().getView();
	}

	/** A pull down or up, as the user's gesture calls the list's listener. */
	private void pull(View root, boolean down) throws Exception {
		PullToRefreshListView ptr = (PullToRefreshListView) root.findViewById(R.id.listview);
		// The list keeps its two-way refresh listener in a private field; reading it by reflection
		// calls the same callback a drag would, without simulating touches, and a renamed field
		// fails with NoSuchFieldException.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) f.get(ptr);
		if (down) {
			l.onPullDownToRefresh(ptr);
		} else {
			l.onPullUpToRefresh(ptr);
		}
		settle();
	}

	/** Checks what a pay button asked, then pays from the balance with the pay password. */
	private void pay(int paytype, double money, int appraise) {
		Intent asked = nextIntent();
		assertEquals(paytype, asked.getIntExtra("paytype", -1));
		assertEquals(money, asked.getDoubleExtra("money", 0), 0.001);
		PayActivity pay = launch(PayActivity.class, asked);
		// Picks the balance, then the given appraise button, then confirms, which asks for the pay
		// password in an AlertDialog.
		click(pay.findViewById(R.id.llpbalance));
		click(pay.findViewById(appraise));
		click(pay.findViewById(R.id.btnok));
		AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(password).getView()).setText("111111");
		click(password.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** The user comes back to the main screen. */
	private void back(SlidingActivity main) {
		// Pausing then resuming runs the main screen's resume path, so the lists the tests read
		// afterwards reflect changes made on other screens.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		settle();
	}

	@Test
	public void pickersAnswerWithTheTappedEntry() {
		launch(SlidingActivity.class, new Intent());
		Intent asked = new Intent().putExtra("selectmode", true);
		Intent ware = choose(new Intent(asked).putExtra("basictype", 1), 2);
		// Row 2 of the ware picker (basictype 1) answers basicid 3 and 门窗五金; the reason picker
		// (basictype 5) answers a cancelreason instead.
		assertEquals(3, ware.getLongExtra("basicid", 0));
		assertEquals("门窗五金", ware.getStringExtra("name"));
		Intent reason = choose(new Intent(asked).putExtra("basictype", 5), 1);
		assertEquals("信息填错了，重新下单", reason.getStringExtra("cancelreason"));
	}

	@Test
	public void clientOrdersFromTheHomeTab() {
		SlidingActivity main = home(0, CLIENT, "client123");
		// The address is saved before the form opens, so the form is expected to show it, its
		// linkman and later its phone.
		new UserModel(main).addAddress("幸福路1号", "张太太", "13800000009");
		settle();
		click(main.findViewById(R.id.back1));
		NewRepairBillActivity order = next(NewRepairBillActivity.class);
		// The home-tab shortcut opens the form already set to 水电维修 with its 30 total.
		assertEquals("水电维修", text(order, R.id.tvcname));
		assertEquals("幸福路1号", text(order, R.id.tvaddress));
		assertEquals("张太太", text(order, R.id.tvlinkman));
		assertEquals("￥30元", text(order, R.id.tvtotal));

		click(order.findViewById(R.id.rlcname));
		// Class picker (basictype 0) row 1 switches the class to 家电维修, which the bill screen shows
		// after ordering.
		pick(order, 0, 1);
		click(order.findViewById(R.id.title_right_ll));
		// Address picker (basictype 4) row 0 fills in the phone saved with that address.
		pick(order, 4, 0);
		assertEquals("13800000009", text(order, R.id.tvtel));
		click(order.findViewById(R.id.btnok));
		assertEquals("下单成功！", toast());
		ViewRepairBillActivity view = next(ViewRepairBillActivity.class);
		assertEquals("未支付", text(view, R.id.tvstatus));
		assertEquals("家电维修", text(view, R.id.tvcname));
	}

	@Test
	public void newBillIsRefusedWithoutClassOrAddress() {
		home(0, CLIENT, "client123");
		NewRepairBillActivity order = launch(NewRepairBillActivity.class, new Intent());
		// With nothing chosen the class check answers first; the address check only answers once a
		// class is picked.
		click(order.findViewById(R.id.btnok));
		assertEquals("请选择服务需求!", toast());
		click(order.findViewById(R.id.rlcname));
		pick(order, 0, 0);
		click(order.findViewById(R.id.btnok));
		assertEquals("请选择服务地址!", toast());
	}

	@Test
	public void unpaidBillIsClearedOnYes() {
		home(0, CLIENT, "client123");
		// The first pass places an unpaid bill; the second is answered with a MyDialog about that
		// bill instead of an order.
		for (int i = 0; i < 2; i++) {
			NewRepairBillActivity order = launch(NewRepairBillActivity.class, new Intent().putExtra("c_name", "管道疏通"));
			type(order, R.id.tvaddress, "幸福路" + i + "号");
			click(order.findViewById(R.id.btnok));
		}
		// Confirming clears the unpaid bill and places the second order, so the bill screen shows
		// 幸福路1号.
		click(((MyDialog) ShadowDialog.getLatestDialog()).positive);
		assertEquals("下单成功！", toast());
		assertEquals("幸福路1号", text(next(ViewRepairBillActivity.class), R.id.tvaddress));
	}

	@Test
	public void masterRobsAndFinishesOnTheBillScreen() {
		openBill();
		home(2, MASTER, "master123");
		ViewRepairBillActivity bill = launch(ViewRepairBillActivity.class, new Intent().putExtra("billid", 1L));
		// Bill 1 is openBill's, still open, so a master is offered the rob button.
		assertEquals("立即抢单", text(bill, R.id.btnok));
		click(bill.findViewById(R.id.btnok));
		// The rob result is polled; 3 s of clock brings the answer in.
		later(Duration.ofSeconds(3));
		assertEquals("抢单成功", toast());
		assertEquals("已派工", text(bill, R.id.tvstatus));

		click(bill.findViewById(R.id.llrepair));
		// The repair picker is basictype 2 and the ware picker basictype 3; the numbers are row
		// indexes.
		pick(bill, 2, 0);
		for (int ware : new int[] { 1, 4 }) {
			click(bill.findViewById(R.id.llware));
			pick(bill, 3, ware);
		}
		assertEquals("￥64.5元", text(bill, R.id.tvtotal));
		click(row((ListView) bill.findViewById(R.id.lvrepair), 0).findViewById(R.id.tvchange));
		AlertDialog price = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(price).getView()).setText("40");
		click(price.getButton(DialogInterface.BUTTON_POSITIVE));
		click(row((ListView) bill.findViewById(R.id.lvware), 1).findViewById(R.id.tvdel));
		click(((MyDialog) ShadowDialog.getLatestDialog()).positive);
		assertEquals("￥12.5元", text(bill, R.id.tvwaresumto));
		// After the first repair line is set to 40 and the second ware deleted, 40 of repair plus
		// 12.5 of wares gives 52.5.
		assertEquals("￥52.5元", text(bill, R.id.tvtotal));

		click(bill.findViewById(R.id.btnok));
		assertEquals("完工成功！", toast());
		assertEquals("已完工", text(bill, R.id.tvstatus));
		// The finished bill keeps the edited repair price of 40.
		assertEquals("￥40元", text(bill, R.id.tvrepairsumto));
	}

	@Test
	public void twoMastersRobOneBillAndTheFirstGetsIt() {
		openBill();
		SlidingActivity main = home(2, MASTER, "master123");
		click(main.findViewById(R.id.back1));
		View first = next(RobActivity.class).getWindow().getDecorView();
		assertEquals("幸福路8号", text(bill(first, 0), R.id.tvaddress));
		click(bill(first, 0).findViewById(R.id.btaction1));
		// The first master's rob is 2 s old when the second master robs.
		later(Duration.ofSeconds(2));

		// Signing in as the second master before his click makes that rob his.
		signIn("13900000002", "master123");
		click(main.findViewById(R.id.back1));
		View second = next(RobActivity.class).getWindow().getDecorView();
		click(bill(second, 0).findViewById(R.id.btaction1));

		signIn(MASTER, "master123");
		// The first master's rob reaches 3 s (2 s plus 1 s) and he wins; 李师傅 is then shown as the
		// bill's master.
		later(Duration.ofSeconds(1));
		assertEquals("抢单成功", toast());
		assertEquals("李师傅", text(next(ViewRepairBillActivity.class), R.id.tvrname));

		signIn("13900000002", "master123");
		// The second master's rob reaches 3 s too (1 s plus 2 s) and is refused, and the bill
		// leaves his rob centre list.
		later(Duration.ofSeconds(2));
		assertTrue(ShadowToast.showedToast("很遗憾，订单已被其他师傅抢走"));
		assertEquals(0, rows(second));
	}

	@Test
	public void robCentreStopsAfterFiveRobingAnswers() {
		openBill();
		// The wide rob window keeps the bill undecided through the whole loop, so only the answer
		// limit ends the wait.
		server.setRobWindow(600000);
		YuanConst.APP_KIND = 2;
		signIn(MASTER, "master123");
		View rob = launch(RobActivity.class, new Intent()).getWindow().getDecorView();
		click(bill(rob, 0).findViewById(R.id.btaction1));
		// the first answer and five more asked 3 s apart
		for (int i = 0; i < 6; i++) {
			later(Duration.ofSeconds(3));
		}
		// After six 3-second polls the rob centre gives up with this toast.
		assertEquals("抢单等待时间过长，请手动查询抢单结果！", toast());
	}

	@Test
	public void leavingTheOrdersTabWhileARobIsPendingEndsIt() {
		openBill();
		YuanConst.APP_KIND = 2;
		signIn(MASTER, "master123");
		ActivityController<SlidingActivity> main = start(SlidingActivity.class, new Intent());
		orders(main.get(), 0);
		CommonTitleAdapter pages = (CommonTitleAdapter) ((ViewPager) main.get().findViewById(R.id.order_viewpager)).getAdapter();
		BillModel rob = new BillModel(main.get());
		// Both orders-tab fragments listen on the rob model, as for a rob started from the tab.
		rob.addResponseListener(pages.getToCFragment());
		rob.addResponseListener(pages.getCFragment());
		rob.robRepairBill(1);
		settle();
		// Tears down the main screen, and with it both fragments, while the rob is pending.
		main.pause().stop().destroy();
		rob.getRobStatus(1); // an answer on its way when the user left
		later(Duration.ofSeconds(3));
		// No screen is started for the late answer, so nothing acts on it once the fragments are
		// gone.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void ordersTabPagesOpensAndSwitches() throws Exception {
		SlidingActivity main = home(2, MASTER, "master123");
		// Eleven bills as the master; one page holds ten.
		for (int i = 1; i <= 11; i++) {
			new BillModel(main).CreateRepairBill(0, 2001, 0, 0, 30, "幸福路" + i + "号", "", "", 1, "", 0, 0);
			settle();
		}
		View open = orders(main, 0);
		assertEquals(10, rows(open));
		assertEquals("已派工", text(bill(open, 0), R.id.tvbillstatus));
		// A pull up loads the eleventh bill; a second pull up finds nothing new and shows no
		// toast; a pull down reloads only the first page of ten.
		pull(open, false);
		assertEquals(11, rows(open));
		ShadowToast.reset();
		pull(open, false);
		assertEquals(11, rows(open));
		assertEquals(null, toast());
		pull(open, true);
		assertEquals(10, rows(open));

		// Row 0 is the newest bill, id 11; its action button starts an intent whose address extra
		// carries billid:11.
		click(bill(open, 0).findViewById(R.id.btaction1));
		assertEquals("billid:11", nextIntent().getStringExtra("address"));
		// Row 1 is the second newest, at 幸福路10号.
		tapRow(open, 1);
		assertEquals("幸福路10号", text(next(ViewRepairBillActivity.class), R.id.tvaddress));

		click(main.findViewById(R.id.order_complete));
		// The finished page of a master with no finished bills answers with this toast.
		assertEquals("没有更多数据了", toast());
	}

	@Test
	public void orderRowsActOnSaleAndUnpaidBills() {
		SlidingActivity shop = home(3, "13700000001", "shop123");
		ArrayList<BILLWARE> wares = new ArrayList<BILLWARE>();
		wares.add(new BILLWARE());
		wares.get(0).w_id = 4;
		wares.get(0).sumto = 88;
		// One line of ware 4 at 88 makes the shop's sale bill, id 1.
		new BillModel(shop).CreateSaleBill(wares);
		settle();
		View sales = orders(shop, 0);
		assertEquals("未扫描", text(bill(sales, 0), R.id.tvbillstatus));
		// The sale row's action asks with billid:1 in the address extra.
		click(bill(sales, 0).findViewById(R.id.btaction1));
		assertEquals("billid:1", nextIntent().getStringExtra("address"));
		tapRow(sales, 0);
		next(ViewSaleBillActivity.class);

		SlidingActivity client = home(0, CLIENT, "client123");
		// The client links sale 1 and then orders, so the newer repair bill is row 0 and the sale
		// row 1.
		new BillModel(client).LinkSale(1);
		new BillModel(client).CreateRepairBill(1001, 0, 0, 0, 30, "幸福路1号", "", "", 1, "", 0, 0);
		settle();
		View mine = orders(client, 0);
		assertEquals("未支付", text(bill(mine, 0), R.id.tvbillstatus));
		assertEquals("已扫描", text(bill(mine, 1), R.id.tvbillstatus));
		click(bill(mine, 0).findViewById(R.id.btaction1));
		// An unpaid repair bill pays with paytype 0, a scanned sale bill with paytype 3.
		assertEquals(0, nextIntent().getIntExtra("paytype", -1));
		click(bill(mine, 1).findViewById(R.id.btaction1));
		assertEquals(3, nextIntent().getIntExtra("paytype", -1));
	}

	@Test
	public void wholeRoundFromOrderToSettledBill() throws Exception {
		SlidingActivity main = home(0, CLIENT, "client123");
		// The page view is fetched before ordering and read again after each back.
		View open = orders(main, 0);
		NewRepairBillActivity order = launch(NewRepairBillActivity.class, new Intent().putExtra("c_name", "水电维修"));
		type(order, R.id.tvaddress, "幸福路1号");
		click(order.findViewById(R.id.btnok));
		click(next(ViewRepairBillActivity.class).findViewById(R.id.btnok));
		// Pays the 30 up front with paytype 0.
		pay(0, 30, R.id.rbappraise0);
		assertEquals("支付成功！", toast());
		back(main);
		assertEquals("已支付", text(bill(open, 0), R.id.tvbillstatus));

		YuanConst.APP_KIND = 2;
		signIn(MASTER, "master123");
		click(bill(launch(RobActivity.class, new Intent()).getWindow().getDecorView(), 0).findViewById(R.id.btaction1));
		later(Duration.ofSeconds(3));
		ViewRepairBillActivity work = next(ViewRepairBillActivity.class);
		click(work.findViewById(R.id.llrepair));
		// The master adds repair row 1 and ware row 4, then finishes the bill.
		pick(work, 2, 1);
		click(work.findViewById(R.id.llware));
		pick(work, 3, 4);
		click(work.findViewById(R.id.btnok));

		YuanConst.APP_KIND = 0;
		signIn(CLIENT, "client123");
		back(main);
		assertEquals("已完工", text(bill(open, 0), R.id.tvbillstatus));
		tapRow(open, 0);
		ViewRepairBillActivity bill = next(ViewRepairBillActivity.class);
		// The finished total of 32 less the 30 already paid leaves 2, settled with paytype 1.
		assertEquals("￥32元", text(bill, R.id.tvtotal));
		assertEquals("￥2元", text(bill, R.id.tvleftsumto));
		click(bill.findViewById(R.id.btnok));
		pay(1, 2, R.id.rbappraise2);
		assertEquals("结算成功！", toast());

		back(main);
		View done = orders(main, 1);
		click(main.findViewById(R.id.order_complete));
		assertEquals("已结算", text(bill(done, 0), R.id.tvbillstatus));
		tapRow(done, 0);
		ListView lines = (ListView) next(ViewRepairBillActivity.class).findViewById(R.id.lvaccount);
		assertEquals("上门费", text(row(lines, 0), R.id.tvname1));
		assertEquals("￥2元", text(row(lines, 1), R.id.tvsumto));
		// The client is left with 68 after paying 30 and 2; the master received the whole 32.
		assertEquals(68, server.balance(CLIENT, 0, 1), 0.001);
		assertEquals(32, server.balance(MASTER, 2, 1), 0.001);
	}
}
