/*
 * Checks the home screen and its helpers for each app kind under Robolectric, against the server
 * that AppTest starts: what the tiles, banner, update check, sale tab and confirm dialog show, and
 * where each click leads. Most tests sign in, launch SlidingActivity, click, then take the next
 * started intent and, where the test needs it, launch it with next(). YuanConst.APP_KIND is set
 * before each launch, because tests here show that the same button leads to different screens for
 * each kind. Dialogs are found through Robolectric's shadows, and the sale tab runs inside a bare
 * FragmentActivity.
 */
package com.selmero.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmero.lib.Activity.BarCodeActivity;
import com.selmero.lib.Activity.ImageShowActivity;
import com.selmero.lib.Activity.NewRepairBillActivity;
import com.selmero.lib.Activity.PassLoginActivity;
import com.selmero.lib.Activity.RobActivity;
import com.selmero.lib.Activity.SlidingActivity;
import com.selmero.lib.Activity.ViewSaleBillActivity;
import com.selmero.lib.Activity.WebShowActivity;
import com.selmero.lib.Dialog.ConfirmDialog;
import com.selmero.lib.Fragment.SaleFragment;
import com.selmero.lib.Utils.Utils;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

	/** The client's main screen, signed in, with the update question put off. */
	private SlidingActivity clientHome() {
		// Signing in comes first, so the main screen starts as the signed-in client.
		signIn("13800000001", "client123");
		SlidingActivity main = launch(SlidingActivity.class, new Intent());
		// The client's home tab asks about an update on launch. updateQuestion() must find that
		// dialog or this line throws a NullPointerException. The negative button declines it so
		// later tests can click the screen unhindered.
		click(updateQuestion().getButton(DialogInterface.BUTTON_NEGATIVE));
		return main;
	}

	/** The update question that the home tab asked, null if none is showing. */
	private static AlertDialog updateQuestion() {
		// Goes through every dialog Robolectric has recorded as shown, including dismissed ones,
		// so isShowing() decides whether this one still counts; the first match wins.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// String.valueOf turns a null title into the text "null", so a dialog with no title
			// never matches.
			if (d.isShowing() && d instanceof AlertDialog && "软件更新".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	private String repairClassOpened() {
		// next() fails unless the last started screen is NewRepairBillActivity, then launches it;
		// tvcname holds the service class the bill was opened with.
		return text(next(NewRepairBillActivity.class), R.id.tvcname);
	}

	@Test
	public void clientHomeShowsMainFaceEntriesAndOpensAnEntrysServiceClass() {
		SlidingActivity main = clientHome();
		assertEquals("首页", text(main, R.id.title_name));
		assertEquals("水电维修", text(main, R.id.caption1));
		assertEquals("漏水跳闸 快速上门", text(main, R.id.descript1));
		assertEquals("公司官网", text(main, R.id.caption5));
		assertEquals("了解更多服务", text(main, R.id.descript5));
		// The fifth tile is shown for the client.
		assertEquals(View.VISIBLE, main.findViewById(R.id.back5).getVisibility());

		click(main.findViewById(R.id.back1));
		// The first tile opens a new repair bill whose service class is the tile's own caption.
		assertEquals("水电维修", repairClassOpened());
	}

	@Test
	public void bannerPagesPicturesWithPointsAndFollowsTappedPicture() {
		SlidingActivity main = clientHome();
		final ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager1);
		LinearLayout points = (LinearLayout) main.findViewById(R.id.layout_addPointImage);
		// Three pictures and three points: the banner gets one point per page.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, points.getChildCount());
		assertEquals("press no_press no_press", pointArt(points));
		pager.setCurrentItem(1);
		// Turning to page 1 moves the pressed point with it, which shows the points follow the
		// pager.
		assertEquals("no_press press no_press", pointArt(points));
		pager.setCurrentItem(0);

		final ImageView first = (ImageView) pager.getChildAt(0);
		// The banner picture loads off the main thread. The short sleep gives that load time
		// between looper runs until the first page has a drawable; a click before then would test
		// an empty view.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				Thread.sleep(20);
				return first.getDrawable() != null;
			}
		});
		click(first);
		WebShowActivity web = next(WebShowActivity.class);
		// Tapping a banner picture opens its link in the app's web screen, not in the system
		// browser.
		assertEquals(server.url() + "/page/about.html", shadowOf((WebView) web.findViewById(R.id.webview_webView)).getLastLoadedUrl());
	}

	@Test
	public void bannerOutlivesTheScreensRecreation() {
		// start() keeps the controller so the same screen can be recreated; nobody is signed in
		// here.
		ActivityController<SlidingActivity> main = start(SlidingActivity.class, new Intent());
		main.recreate();
		// Recreation can send the banner's requests again, so settle() waits for their answers
		// before the count is read.
		settle();
		assertEquals(3, ((ViewPager) main.get().findViewById(R.id.viewPager1)).getAdapter().getCount());
	}

	/**
	 * Builds a space-separated list of the resource entry name that each point's drawable came
	 * from, in child order. For page 0 of three it gives "press no_press no_press".
	 */
	private static String pointArt(LinearLayout points) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < points.getChildCount(); i++) {
			// getCreatedFromResId tells which drawable resource the point currently shows, so the
			// test needs no knowledge of the images themselves.
			int res = shadowOf(((ImageView) points.getChildAt(i)).getDrawable()).getCreatedFromResId();
			s.append(i > 0 ? " " : "").append(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(res));
		}
		return s.toString();
	}

	@Test
	public void linkTargetsOfMainFaceEntries() throws Exception {
		SlidingActivity main = clientHome();
		// WEB_IN: the page, its title, and a tapped link orders the entry's service class
		click(main.findViewById(R.id.back2));
		WebShowActivity web = next(WebShowActivity.class);
		WebView view = (WebView) web.findViewById(R.id.webview_webView);
		// WEB_IN entries load a page from the app's own server.
		String page = server.url() + "/page/appliance.html";
		assertEquals(page, shadowOf(view).getLastLoadedUrl());
		// The WebView loads nothing under Robolectric, so the page is fetched over HTTP here. Its
		// <title> is cut out with a regex; (?s) lets it match across line breaks. It is then
		// handed to the screen's chrome client, just as a real load would.
		String html = new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next();
		shadowOf(view).getWebChromeClient().onReceivedTitle(view, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
		assertEquals("家电维修", text(web, R.id.title_name));
		// Any link tapped inside the page, here the about page, makes the screen close and order
		// the entry's service class instead of following the link.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.url() + "/page/about.html");
		assertTrue(web.isFinishing());
		assertEquals("家电维修", repairClassOpened());

		// PIC: the picture, and its button orders the entry's service class
		click(main.findViewById(R.id.back3));
		ImageShowActivity pic = next(ImageShowActivity.class);
		click(pic.findViewById(R.id.btnok));
		assertEquals("门窗维修", repairClassOpened());

		// MINE: the main screen turns to the mine tab
		click(main.findViewById(R.id.back4));
		// Index 2 of the main pager is the mine tab, as LaunchTest also shows.
		assertEquals(2, main.viewPager.getCurrentItem());

		// WEB_OUT: the system is asked to view the address
		click(main.findViewById(R.id.back5));
		// The external address is only checked as an intent; it is not launched, because the
		// system would handle it.
		Intent out = nextIntent();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("http://www.example.com/", out.getDataString());
	}

	@Test
	public void signedOutLinksAndButtonsOpenSignIn() {
		// No sign-in: each button that needs an account must send the user to the sign-in screen.
		SlidingActivity main = launch(SlidingActivity.class, new Intent());
		click(main.findViewById(R.id.back1));
		assertEquals(PassLoginActivity.class.getName(), nextIntent().getComponent().getClassName());

		// The master kind is tried the same way on a fresh screen, since the kind is read when the
		// screen is built.
		YuanConst.APP_KIND = 2;
		main = launch(SlidingActivity.class, new Intent());
		click(main.findViewById(R.id.back1));
		assertEquals(PassLoginActivity.class.getName(), nextIntent().getComponent().getClassName());

		// saleTab() runs under the master kind here; its sale button must still ask for sign-in.
		SaleFragment sale = saleTab();
		click(sale.getView().findViewById(R.id.btnsale));
		assertEquals(PassLoginActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void masterAndShopHomeButtons() {
		YuanConst.APP_KIND = 2;
		signIn("13900000001", "master123");
		SlidingActivity main = launch(SlidingActivity.class, new Intent());
		click(main.findViewById(R.id.back1));
		// For a master, the first tile opens order grabbing, the second a repair bill with no
		// service class chosen yet, and the third the QR code page.
		assertEquals(RobActivity.class.getName(), nextIntent().getComponent().getClassName());
		click(main.findViewById(R.id.back2));
		assertEquals("请选择服务需求", repairClassOpened());
		click(main.findViewById(R.id.back3));
		BarCodeActivity code = next(BarCodeActivity.class);
		assertEquals("二维码推荐", text(code, R.id.title_name));

		YuanConst.APP_KIND = 3;
		// A fresh sign-in as a shop replaces the master's session before the next screen is built.
		signIn("13700000001", "shop123");
		main = launch(SlidingActivity.class, new Intent());
		click(main.findViewById(R.id.back1));
		Intent sale = nextIntent();
		assertEquals(ViewSaleBillActivity.class.getName(), sale.getComponent().getClassName());
		// billid 0 marks a new sale bill; the default of -1 tells a missing extra apart from it.
		assertEquals(0, sale.getIntExtra("billid", -1));
	}

	@Test
	public void masterHomeShowsBannerAndTilesWithoutConfig() {
		YuanConst.APP_KIND = 2;
		// The session points at a loopback port where nothing answers, so every request fails. The
		// screen must still build its banner and tiles from what it has without the server's
		// config.
		SESSION.getInstance().server = "http://127.0.0.1:1"; // first launch, no server answers
		SlidingActivity main = launch(SlidingActivity.class, new Intent());
		assertNotNull(main.findViewById(R.id.viewPager1));
		assertEquals(View.VISIBLE, main.findViewById(R.id.back1).getVisibility());
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		// Nobody is signed in, yet the update question still appears on launch.
		launch(SlidingActivity.class, new Intent());
		AlertDialog ask = updateQuestion();
		assertEquals("检测到新版本，立即更新吗？", shadowOf(ask).getMessage().toString());
		click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
		final AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("正在更新", shadowOf(download).getTitle().toString());
		final ProgressBar bar = (ProgressBar) download.findViewById(R.id.update_progress);
		// The download runs off the main thread; the progress dialog closes when it is done, so
		// its closing is the signal to stop waiting.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				Thread.sleep(20);
				return !download.isShowing();
			}
		});
		assertEquals(100, bar.getProgress());
		Intent install = nextIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent uses the package archive MIME type, and the file it names must hold
		// exactly the bytes the server served.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("stand-in package of the client app 1.1",
				new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
	}

	@Test
	public void laterOrNoNewerVersionInstallsNothing() {
		clientHome();
		// Once declined, the question is gone and nothing was started.
		assertNull(updateQuestion());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// commit() writes the "version" preference at once, before checkUpdate reads it. With it
		// set to 1.0, neither check asks again. Only the explicit check (true) is expected to
		// report through a toast.
		RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
				.putString("version", "1.0").commit();
		Utils.checkUpdate(false);
		assertNull(updateQuestion());
		Utils.checkUpdate(true);
		assertNull(updateQuestion());
		assertEquals("已经是最新版本", toast());
	}

	private SaleFragment saleTab() {
		// A bare FragmentActivity hosts the fragment on its own, so the main screen's other tabs
		// do not run.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BaseMobile.setContext(host); // as the app's main screen does
		SaleFragment sale = new SaleFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sale).commit();
		// The fragment's config and basic-data requests start when it is added; settle() waits for
		// their answers.
		settle();
		return sale;
	}

	@Test
	public void saleTabLoadsConfigAndBasicAndOpensNewSaleBill() {
		YuanConst.APP_KIND = 3;
		signIn("13700000001", "shop123");
		// Emptying the ware classes first proves the sale tab loads them itself; the server gives
		// three.
		SESSION.getInstance().wareclass.clear();
		SaleFragment sale = saleTab();
		assertEquals("销售下单", text(sale.getView(), R.id.title_name));
		assertEquals(3, SESSION.getInstance().wareclass.size());
		click(sale.getView().findViewById(R.id.btnsale));
		Intent bill = nextIntent();
		assertEquals(ViewSaleBillActivity.class.getName(), bill.getComponent().getClassName());
		assertEquals(0, bill.getIntExtra("billid", -1));
	}

	@Test
	public void confirmDialogShowsWhatItIsGivenAndHidesTheRest() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array lets the anonymous listeners append to a shared string. The order of
		// the text shows which button ran first.
		final String[] pressed = { "" };
		ConfirmDialog dialog = new ConfirmDialog(host).setCaption("删除").setMessage("确定删除这张订单吗？")
				.setPositiveButton("删除", new View.OnClickListener() {
					public void onClick(View v) {
						pressed[0] += "yes";
					}
				}).setNegativeButton("不删", new View.OnClickListener() {
					public void onClick(View v) {
						pressed[0] += "no";
					}
				});
		dialog.show();
		assertEquals("删除", text(dialog.findViewById(R.id.titleLayout), R.id.title));
		assertEquals("确定删除这张订单吗？", text(dialog.findViewById(R.id.msgLayout), R.id.message));
		// The divider shows only when both buttons exist; the bare dialog below has one button and
		// hides it.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.line).getVisibility());
		dialog.findViewById(R.id.negative).performClick();
		dialog.findViewById(R.id.positive).performClick();
		// "noyes" shows each button ran its own listener, in the order they were clicked.
		assertEquals("noyes", pressed[0]);

		ConfirmDialog bare = new ConfirmDialog(host).setMessage("已保存").setPositiveButton("好", null);
		bare.show();
		// With no caption given, the whole title area is hidden; with no negative button, that
		// button and the divider are hidden too.
		assertEquals(View.GONE, bare.findViewById(R.id.titleLayout).getVisibility());
		assertEquals(View.GONE, bare.findViewById(R.id.negative).getVisibility());
		assertEquals(View.GONE, bare.findViewById(R.id.line).getVisibility());
		assertEquals("好", ((TextView) bare.findViewById(R.id.positive)).getText().toString());
	}
}
