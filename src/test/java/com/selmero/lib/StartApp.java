package com.selmero.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the server stand-in on loopback, sets the
 * variant (-Dvariant=0|2|3), launches the manifest's launcher activity and prints
 * what its first screen shows.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		// The variant comes from -Dvariant and defaults to 0. A value that is not a number throws
		// NumberFormatException.
		YuanConst.APP_KIND = Integer.parseInt(System.getProperty("variant", "0"));
		Activity main = launch(launcherActivity(), new Intent(Intent.ACTION_MAIN));
		System.out.println("== " + main.getClass().getSimpleName() + ", variant " + YuanConst.APP_KIND + ", server " + server.url());
		print(main.getWindow().getDecorView(), "");
	}

	/** The activity that the manifest declares as the launcher. */
	static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first launcher match. A manifest without one makes get(0) throw.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
	}

	private static void print(View v, String indent) {
		// A hidden view is skipped along with all its children.
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(indent + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				// Indent grows only under groups that have an id, so id-less wrappers don't deepen
				// the output.
				print(((ViewGroup) v).getChildAt(i), indent + (v.getId() == View.NO_ID ? "" : "  "));
			}
		}
	}
}
