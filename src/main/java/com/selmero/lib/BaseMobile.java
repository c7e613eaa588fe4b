/*
 * Sets up process-wide state when the application starts. It keeps a static context, gives the
 * shared image loader memory caching, and copies the session fields saved in the private
 * "user_info" preferences into the SESSION singleton.
 */
package com.selmero.lib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: the current screen's context, the image loader and the
 * session of the last signed-in user.
 */
public class BaseMobile extends Application {
	private static Context context;
	public static DisplayImageOptions options;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;

		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.build();
		// The loader singleton has to be initialised before any displayImage call, such as those
		// in HomeFragment.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options)
				.build());

		// Missing keys fall back to empty strings and zeros, so a first launch starts with an
		// empty session.
		SharedPreferences shared = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		SESSION.getInstance().sid = shared.getString("sid", "");
		SESSION.getInstance().userid = shared.getInt("userid", 0);
		SESSION.getInstance().key = shared.getString("key", "");
		SESSION.getInstance().iv = shared.getString("iv", "");
		SESSION.getInstance().sessionid = shared.getString("sessionid", "");
		SESSION.getInstance().updateflag = shared.getInt("updateflag", 0);
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * Replaces the context stored in onCreate; getContext returns whichever context was stored
	 * last.
	 */
	public static void setContext(Context current) {
		context = current;
	}
}
