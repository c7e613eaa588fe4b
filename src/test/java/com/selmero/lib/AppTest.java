package com.selmero.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.BeeFramework.model.BeeCallback;
import com.selmero.lib.Activity.PassLoginActivity;
import com.selmero.standin.CompanyServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric against the server stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected CompanyServer server;
	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();
	// requests of earlier tests that never had their answer
	private int lost;

	@Before
	public void startServer() {
		// Requests still open from earlier tests never finish, so settle waits only until the
		// count falls back to this level, not to zero.
		lost = BeeCallback.running();
		// Static state outlives a test; this resets it to the client variant with no session, so
		// each test starts signed out.
		YuanConst.APP_KIND = 0;
		SESSION.instance = null;
		server = CompanyServer.start(0);
		// Set after the reset above, since getInstance builds the fresh session that every request
		// takes its address from.
		SESSION.getInstance().server = server.url();
	}

	@After
	public void stopServer() {
		for (ActivityController<?> c : started) {
			try {
				// A test may have closed its screen itself; the exception that raises is ignored
				// so the remaining screens still close.
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished
			}
		}
		server.stop();
	}

	protected <T extends Activity> T launch(Class<T> type, Intent intent) {
		return start(type, intent).get();
	}

	/** Launches the screen and gives its controller, for a test that recreates or closes it. */
	protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		started.add(c);
		settle();
		return c;
	}

	/** The next screen that the app started, launched as Android would. */
	protected <T extends Activity> T next(Class<T> type) {
		Intent intent = nextIntent();
		// Compares class names, so a wrong target fails here before any screen is built.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return launch(type, intent);
	}

	protected Intent nextIntent() {
		// Robolectric removes the intent it returns, so each call takes the next started screen in
		// order.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			fail("no screen was started");
		}
		return intent;
	}

	/** Runs the main looper until every request has had its answer. */
	protected void settle() {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return BeeCallback.running() <= lost;
			}
		});
	}

	protected void waitFor(Callable<Boolean> done) {
		// The check gives up after 15 s. The looper is idled each turn because answers from
		// network threads are posted to it, and the 10 ms sleep lets those threads run.
		long deadline = System.currentTimeMillis() + 15000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (done.call()) {
					return;
				}
				if (System.currentTimeMillis() > deadline) {
					fail("timed out");
				}
				Thread.sleep(10);
			}
		} catch (Exception e) {
			// fail() throws AssertionError, an Error, so it passes this catch unwrapped; only
			// exceptions from the check or the sleep end up here.
			throw new AssertionError(e);
		}
	}

	/** Lets the app's timers run, then its requests. */
	protected void later(Duration time) {
		// Advancing the clock fires delayed posts such as polling timers; settle then waits for
		// the requests those timers sent.
		shadowOf(Looper.getMainLooper()).idleFor(time);
		settle();
	}

	protected void click(View v) {
		v.performClick();
		settle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Signs in through the sign-in screen, as the user does. */
	protected void signIn(String tel, String password) {
		// A fresh sign-in screen each time, so a test may switch users without signing out first.
		PassLoginActivity login = launch(PassLoginActivity.class, new Intent());
		type(login, R.id.et_mobile, tel);
		type(login, R.id.et_password, password);
		click(login.findViewById(R.id.btn_login));
	}
}
