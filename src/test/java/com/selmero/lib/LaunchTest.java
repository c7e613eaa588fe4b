/*
 * Checks what the launcher screen shows and does: its three tab labels, how the labels change with
 * YuanConst.APP_KIND, tab switching on click, and how keys other than back are handled.
 */
package com.selmero.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.selmero.lib.Activity.PassLoginActivity;
import com.selmero.lib.Activity.SlidingActivity;

import org.junit.Test;

public class LaunchTest extends AppTest {

	@Test
	public void launcherShowsThreeTabsAndSwitchesBetweenThem() throws Exception {
		// StartApp names the launcher class; the cast below holds only while that class is
		// SlidingActivity.
		Activity main = launch(StartApp.launcherActivity(), new Intent(Intent.ACTION_MAIN));
		SlidingActivity sliding = (SlidingActivity) main;
		assertEquals("首页", text(main, R.id.txt_home));
		assertEquals("订单", text(main, R.id.txt_order));
		assertEquals("我的", text(main, R.id.txt_mine));
		assertEquals(0, sliding.viewPager.getCurrentItem());

		// Clicking a tab moves the shared pager to that tab's index: order 1, mine 2, home 0.
		click(main.findViewById(R.id.order_page));
		assertEquals(1, sliding.viewPager.getCurrentItem());
		click(main.findViewById(R.id.mine_page));
		assertEquals(2, sliding.viewPager.getCurrentItem());
		click(main.findViewById(R.id.home_page));
		assertEquals(0, sliding.viewPager.getCurrentItem());
	}

	@Test
	public void homeTabIsNamedByVariant() {
		// The kind is set before each launch, because the home tab's label is chosen when the
		// screen is built.
		YuanConst.APP_KIND = 2;
		assertEquals("抢单", text(launch(SlidingActivity.class, new Intent()), R.id.txt_home));
		YuanConst.APP_KIND = 3;
		assertEquals("销售", text(launch(SlidingActivity.class, new Intent()), R.id.txt_home));
	}

	@Test
	public void keysOtherThanBackAreLeftToTheSystem() {
		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		// false from onKeyDown means the screen did not consume the key, so the system still
		// handles volume.
		assertFalse(launch(SlidingActivity.class, new Intent()).onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
		assertFalse(launch(PassLoginActivity.class, new Intent()).onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
	}
}
