/*
 * Tests the shop's sale bills and the scanning that joins bills to clients. A shop builds or opens
 * a sale bill, whose QR code is read back from the BarCodeActivity image with ZXing; a client
 * links it, either through BillModel.LinkSale in link or by feeding a scanner answer to
 * ScanPayActivity in scan, and the bill turns from 未扫描 to 已扫描 with a pay button.
 * YuanConst.APP_KIND and signIn set the variant and account before each launch. Rows and sums are
 * read from lists that are measured and laid out first.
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.BeeFramework.view.MyDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.selmero.lib.Activity.BarCodeActivity;
import com.selmero.lib.Activity.BasicListActivity;
import com.selmero.lib.Activity.NewRepairBillActivity;
import com.selmero.lib.Activity.PassLoginActivity;
import com.selmero.lib.Activity.PayActivity;
import com.selmero.lib.Activity.ScanPayActivity;
import com.selmero.lib.Activity.SlidingActivity;
import com.selmero.lib.Activity.ViewRepairBillActivity;
import com.selmero.lib.Activity.ViewSaleBillActivity;
import com.selmero.lib.Model.BillModel;
import com.selmero.lib.Protocol.BILLWARE;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SaleBillTest extends AppTest {

	@Test
	public void shopMakesNewSaleBillAndShowsItsQrCode() throws Exception {
		YuanConst.APP_KIND = 3;
		signIn("13700000001", "shop123");
		SlidingActivity main = launch(SlidingActivity.class, new Intent());
		// The mine tab (page 2) shows the sale entry to a shop.
		View mine = tab(main, 2).findViewById(R.id.ll_sale);
		assertEquals(View.VISIBLE, mine.getVisibility());
		click(mine);
		// The entry opens a new, unsaved sale bill.
		assertEquals("立即保存", text(next(ViewSaleBillActivity.class), R.id.btnok));
		click(main.findViewById(R.id.back1));
		ViewSaleBillActivity sale = next(ViewSaleBillActivity.class);
		assertEquals("未扫描", text(sale, R.id.tvstatus));
		assertEquals("立即保存", text(sale, R.id.btnok));

		click(sale.findViewById(R.id.llware));
		pick(sale, 0); // 水龙头 45
		click(sale.findViewById(R.id.llware));
		pick(sale, 3); // 防盗门锁 88
		ListView wares = (ListView) sale.findViewById(R.id.lvware);
		assertEquals("防盗门锁", text(row(wares, 1), R.id.tvname));
		// 45 for the tap plus 88 for the lock gives 133.
		assertEquals("￥133元", sum(sale));

		click(row(wares, 0).findViewById(R.id.tvchange));
		AlertDialog price = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(price).getView()).setText("40");
		click(price.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("￥40元", text(row(wares, 0), R.id.tvsumto));
		// With the tap set to 40, 40 plus 88 gives 128.
		assertEquals("￥128元", sum(sale));

		click(row(wares, 1).findViewById(R.id.tvdel));
		click(((MyDialog) ShadowDialog.getLatestDialog()).positive);
		assertEquals(1, wares.getAdapter().getCount());
		// Deleting the 88 lock leaves only the 40 tap.
		assertEquals("￥40元", sum(sale));

		click(sale.findViewById(R.id.btnok));
		assertEquals("保存单据成功!", toast());
		// Saving opens the QR screen with billid:1 and closes the bill screen.
		assertEquals("billid:1", decode(next(BarCodeActivity.class)));
		assertTrue(sale.isFinishing());
		click(main.findViewById(R.id.order_page));
		// The saved bill appears on the orders tab's open list at 40.
		assertEquals("￥40元", text(row(orders(main), 0), R.id.tvsumto));
	}

	@Test
	public void shopOpensSaleBillFromOrdersTabShowsItsQrAndSeesItScanned() throws Exception {
		long id = saleBill();
		SlidingActivity main = launch(SlidingActivity.class, new Intent());
		click(main.findViewById(R.id.order_page));
		ViewSaleBillActivity bill = openFirst(orders(main));
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The number is S, the date as yyyyMMdd and a four-digit count, 0001 for the day's first
		// bill.
		assertEquals("S" + today + "0001", text(bill, R.id.tvnumber));
		assertTrue(text(bill, R.id.tvdate).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		assertEquals("未扫描", text(bill, R.id.tvstatus));
		ListView wares = (ListView) bill.findViewById(R.id.lvware);
		assertEquals("水龙头", text(row(wares, 0), R.id.tvname));
		assertEquals("生料带", text(row(wares, 1), R.id.tvname));
		// 45 for the tap plus 2 for the tape.
		assertEquals("￥47元", sum(bill));

		// An unscanned bill offers to show its QR code again.
		assertEquals("立即扫描", text(bill, R.id.btnok));
		click(bill.findViewById(R.id.btnok));
		assertEquals("billid:" + id, decode(next(BarCodeActivity.class)));

		link(id); // a client scans it on his phone
		YuanConst.APP_KIND = 3;
		signIn("13700000001", "shop123");
		// A pull on the scroll view reloads the bill, which now reads as scanned and hides its
		// button.
		pull(bill.findViewById(R.id.pull_refresh_scrollview));
		assertEquals("已扫描", text(bill, R.id.tvstatus));
		assertEquals(View.INVISIBLE, bill.findViewById(R.id.btnok).getVisibility());
	}

	@Test
	public void clientOpensScannedSaleBillFromOrdersTabAndGetsPay() {
		long id = saleBill();
		link(id);
		SlidingActivity main = launch(SlidingActivity.class, new Intent());
		click(main.findViewById(R.id.order_page));
		ViewSaleBillActivity bill = openFirst(orders(main));
		assertEquals("已扫描", text(bill, R.id.tvstatus));
		assertEquals("￥47元", sum(bill));
		// A client is offered payment on a scanned bill.
		assertEquals("立即支付", text(bill, R.id.btnok));
		click(bill.findViewById(R.id.btnok));
		Intent pay = nextIntent();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		// The pay intent carries paytype 3, the bill id and the 47 total.
		assertEquals(3, pay.getIntExtra("paytype", 0));
		assertEquals(id, pay.getLongExtra("billid", 0));
		assertEquals(47, pay.getDoubleExtra("money", 0), 0.001);
	}

	@Test
	public void scanFromEachTabLinksBillSetsReferrerAndRefusesOtherCodes() {
		long id = saleBill();
		YuanConst.APP_KIND = 0;
		signIn("13800000001", "client123");
		SlidingActivity main = launch(SlidingActivity.class, new Intent());

		// The home tab's scan with billid links the sale bill and opens it.
		scan(main, 0, "billid:" + id);
		ViewSaleBillActivity bill = next(ViewSaleBillActivity.class);
		assertEquals("已扫描", text(bill, R.id.tvstatus));
		assertEquals("立即支付", text(bill, R.id.btnok));

		// The second tab's scan with referid sets the referrer.
		scan(main, 1, "referid:2001");
		assertEquals("推荐人设置成功！", toast());

		// Text without the app's prefixes is refused and opens nothing.
		scan(main, 2, "http://www.example.com/");
		assertEquals("这不是本应用的二维码！", toast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// A well-formed but unknown bill id is answered with 订单不存在 and opens nothing.
		scan(main, 2, "billid:999");
		assertEquals("订单不存在", toast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void signedOutScanSendsToSignInFirst() {
		SlidingActivity main = launch(SlidingActivity.class, new Intent());
		// With nobody signed in, the scanner screen sends to password login and closes.
		click(tab(main, 0).findViewById(R.id.title_back));
		ScanPayActivity scanner = next(ScanPayActivity.class);
		assertEquals(PassLoginActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(scanner.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // no scanner asked
	}

	@Test
	public void scanWithoutScannerAppSaysSo() {
		signIn("13800000001", "client123");
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app answers the scan intent
		ScanPayActivity scanner = launch(ScanPayActivity.class, new Intent());
		// The scanner screen answers the missing app with a toast and finishes.
		assertEquals("没有可用的扫码应用！", toast());
		assertTrue(scanner.isFinishing());
	}

	@Test
	public void mastersBillWithoutClientIsScannedByClient() throws Exception {
		YuanConst.APP_KIND = 2;
		signIn("13900000001", "master123");
		SlidingActivity main = launch(SlidingActivity.class, new Intent());
		click(main.findViewById(R.id.mine_page));
		// A master's mine tab labels the bill entry 代下单.
		assertEquals("   代下单", text(tab(main, 2), R.id.tv_bill));
		click(tab(main, 2).findViewById(R.id.ll_bill));
		NewRepairBillActivity form = next(NewRepairBillActivity.class);
		click(form.findViewById(R.id.rlcname));
		pick(form, 1); // 家电维修
		type(form, R.id.tvaddress, "幸福路8号");
		type(form, R.id.tvlinkman, "王先生");
		type(form, R.id.tvtel, "13600000000");
		click(form.findViewById(R.id.btnok));
		next(ViewRepairBillActivity.class);

		click(main.findViewById(R.id.order_page));
		View row = row(orders(main), 0);
		// The master's bill, made for a client not yet linked, shows a scan button whose QR the
		// client then scans.
		assertEquals("立即扫描", text(row, R.id.btaction1));
		click(row.findViewById(R.id.btaction1));
		String code = decode(next(BarCodeActivity.class));

		YuanConst.APP_KIND = 0;
		signIn("13800000001", "client123");
		SlidingActivity client = launch(SlidingActivity.class, new Intent());
		// Scanning the code from the client's home tab opens the repair bill and puts it on his
		// orders tab as 已派工.
		scan(client, 0, code);
		next(ViewRepairBillActivity.class);
		click(client.findViewById(R.id.order_page));
		row = row(orders(client), 0);
		assertEquals("家电维修", text(row, R.id.tvcname));
		assertEquals("已派工", text(row, R.id.tvbillstatus));
	}

	// the shop's new sale bill of 水龙头 45 and 生料带 2
	private long saleBill() {
		YuanConst.APP_KIND = 3;
		signIn("13700000001", "shop123");
		ArrayList<BILLWARE> wares = new ArrayList<BILLWARE>();
		for (int w : new int[] { 1, 5 }) {
			BILLWARE line = new BILLWARE();
			line.w_id = w;
			// Ware 1 costs 45 and ware 5 costs 2.
			line.sumto = w == 1 ? 45 : 2;
			wares.add(line);
		}
		BillModel model = new BillModel(RuntimeEnvironment.getApplication());
		model.CreateSaleBill(wares);
		settle();
		// salebillid is read after settle, once the create answer has been handled.
		return model.salebillid;
	}

	// a client links the bill (scans it on his phone)
	private void link(long id) {
		YuanConst.APP_KIND = 0;
		signIn("13800000001", "client123");
		// No screen is needed, so the application context backs the model.
		new BillModel(RuntimeEnvironment.getApplication()).LinkSale(id);
		settle();
	}

	private static View tab(SlidingActivity main, int i) {
		// FragmentPagerAdapter tags its pages android:switcher:<pager id>:<index>, so i is the
		// page index.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).getView();
	}

	// the orders tab's list of open bills
	private static ListView orders(SlidingActivity main) {
		return ((PullToRefreshListView) tab(main, 1).findViewById(R.id.listview)).getRefreshableView();
	}

	private ViewSaleBillActivity openFirst(ListView list) {
		// The first data position comes after the header views.
		int at = list.getHeaderViewsCount();
		list.performItemClick(row(list, 0), at, list.getItemIdAtPosition(at));
		return next(ViewSaleBillActivity.class);
	}

	// a finger pulls the view down
	private void pull(View v) {
		long t = SystemClock.uptimeMillis();
		// Down at y 100, moves from 110 to 390 every 10 px and up at 400: a 300 px downward drag,
		// with event times rising with y.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 110; y < 400; y += 10) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 400, 0));
		// One second for the refresh answer to arrive.
		later(Duration.ofSeconds(1));
	}

	// plays the scanner app for the barcode icon of a tab's title bar
	private void scan(SlidingActivity main, int tab, String text) {
		click(tab(main, tab).findViewById(R.id.title_back));
		ScanPayActivity scanner = next(ScanPayActivity.class);
		Intent ask = nextIntent();
		// The scanner screen must ask with SCAN_ACTION.
		assertEquals(ScanPayActivity.SCAN_ACTION, ask.getAction());
		// Answers as the scanner app would, with the text in SCAN_RESULT.
		shadowOf(scanner).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
		settle();
	}

	private void pick(Activity from, int position) {
		Intent ask = nextIntent();
		BasicListActivity list = launch(BasicListActivity.class, ask);
		((ListView) list.findViewById(R.id.lvData)).performItemClick(null, position, 0);
		shadowOf(from).receiveResult(ask, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		settle();
	}

	private static View row(ListView list, int position) {
		// Measuring 480 wide and up to 2000 tall, then laying out, creates the child views to
		// read.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, list.getMeasuredHeight());
		return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	// the bill's sum (its rows have a tvsumto too)
	private static String sum(Activity bill) {
		// The bill's total is the view right after llwarelist in its parent; searching the whole
		// activity for tvsumto would find a row's.
		View list = bill.findViewById(R.id.llwarelist);
		ViewGroup box = (ViewGroup) list.getParent();
		return text(box.getChildAt(box.indexOfChild(list) + 1), R.id.tvsumto);
	}

	private static String decode(Activity code) throws Exception {
		Bitmap b = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_cp_Code)).getDrawable()).getBitmap();
		// Copies the ARGB pixels, binarizes them and decodes a QR code; QRCodeReader throws when
		// it finds none.
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
	}
}
