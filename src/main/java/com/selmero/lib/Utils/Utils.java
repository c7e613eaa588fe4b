/*
 * Static helpers shared by the app's screens: conversions between epoch seconds and date text,
 * lenient parsing of numbers, rounding and formatting of amounts, screen and keyboard helpers, and
 * wiring for title bars in activities and fragments. Timestamps going in and out are in seconds,
 * not milliseconds. Several methods read the "user_info" shared preferences through the
 * application context from BaseMobile. checkLogin reads the isLogin flag, the phone button reads
 * tel, and loadbasic parses the cached "basic" JSON into the four lists held by the SESSION
 * singleton. dealLink calls checkLogin(true) first, so a user who is not logged in is sent to the
 * login screen instead of the link target.
 */
package com.selmero.lib.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.eventbus.EventBus;
import com.selmero.lib.Activity.BarCodeActivity;
import com.selmero.lib.Activity.ImageShowActivity;
import com.selmero.lib.Activity.NewRepairBillActivity;
import com.selmero.lib.Activity.PassLoginActivity;
import com.selmero.lib.Activity.ScanPayActivity;
import com.selmero.lib.Activity.WebShowActivity;
import com.selmero.lib.BaseMobile;
import com.selmero.lib.Protocol.BASIC;
import com.selmero.lib.Protocol.BASICCLASS;
import com.selmero.lib.Protocol.BILL;
import com.selmero.lib.R;
import com.selmero.lib.SESSION;
import com.selmero.lib.YuanConst;

import java.io.File;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	public static final DateFormat DATE_FORMATER = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	public static final DateFormat DATE_TIME_FORMATER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * Convert given long unix epoch time to a formated date string.
	 * 
	 * @param timestamp
	 * @param formatStr
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String convertDate(long timestamp, String formatStr) {
		if (isEmpty(formatStr)) {
			formatStr = "yyyy-MM-dd HH:mm:ss";
		}
		// The timestamp is in seconds and is multiplied by 1000 because Date takes milliseconds.
		// For example, 1 becomes 1000 ms after the epoch, formatted in the device's default time
		// zone. A blank pattern counts as empty because isEmpty trims, so the default pattern
		// applies.
		return new SimpleDateFormat(formatStr).format(new Date(timestamp * 1000));
	}

	/**
	 * Convert given string unix epoch time to a formated date string.
	 * 
	 * @param timestamp
	 * @param formatStr
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String convertDate(String timestamp, String formatStr) {
		String re = "";

		// An empty or whitespace-only timestamp returns "" without parsing. Otherwise Long.valueOf
		// throws NumberFormatException for non-numeric text, and this method does not catch it.
		if (!isEmpty(timestamp)) {
			if (isEmpty(formatStr)) {
				formatStr = "yyyy-MM-dd HH:mm:ss";
			}
			re = new SimpleDateFormat(formatStr).format(new Date(Long.valueOf(timestamp) * 1000));
		}
		return re;
	}

	/**
	 * Covert given time string to unix epoch time string.
	 * 
	 * @param time
	 * @return
	 */
	public static String convertTime(String time, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// 获取时间戳
		String timeStap = null;

		try {
			// parse gives milliseconds, and keeping the first ten characters turns them into
			// seconds. For example, "1500000000000" becomes "1500000000". This matches dividing by
			// 1000 only while the millisecond value has 13 digits. When a ParseException occurs,
			// null is returned.
			timeStap = String.valueOf(sdf.parse(time).getTime()).substring(0, 10);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeStap;
	}

	public static String currentDate(String format) {
		Calendar cal = Calendar.getInstance();
		String re = "";

		// The format key picks one calendar field. Any unrecognised key, including "min", falls
		// through to the minute. A null key throws NullPointerException at equals.
		if (format.equals("year")) {
			int y = cal.get(Calendar.YEAR);
			re = String.valueOf(y);
		} else if (format.equals("month")) {
			int m = cal.get(Calendar.MONTH);
			// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; January reads 0 and returns
			// "1".
			re = String.valueOf(m + 1);
		} else if (format.equals("day2")) {
			int d = cal.get(Calendar.DAY_OF_MONTH);
			re = String.valueOf(d);
		} else if (format.equals("hour")) {
			int h = cal.get(Calendar.HOUR_OF_DAY);
			re = String.valueOf(h);
		} else if (format.equals("data")) {
			int d = cal.get(Calendar.DAY_OF_WEEK);
			// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 yields "0" for
			// Sunday through "6" for Saturday.
			re = String.valueOf(d - 1);
		} else {// min
			int mm = cal.get(Calendar.MINUTE);
			re = String.valueOf(mm);
		}
		return re;
	}

	/**
	 * Returns the file path stored in the media data column for the given uri.
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getAbsoluteImagePath(Context context, Uri uri) {
		String imagePath = "";
		String[] proj = { MediaStore.Images.Media.DATA };
		// Only the DATA column is requested. The result is "" when the resolver returns no cursor
		// or the cursor has no rows.
		Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
		if (cursor == null) {
			return imagePath;
		}

		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		if (cursor.moveToFirst()) {
			imagePath = cursor.getString(column_index);
		}
		cursor.close();

		return imagePath;
	}

	private static String albumPath = "/DCIM/camera";

	/**
	 * 获取保存图片的目录
	 * 
	 * @param context
	 * @return
	 */
	public static File getAlbumFile(Context context) {
		if (hasSdcard(context)) {

		}
		// The directory is the external storage root joined with albumPath, for example
		// "<root>/DCIM/camera". It is created with any missing parents on first use.
		String path = Environment.getExternalStorageDirectory() + albumPath;
		File file = new File(path);

		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static int getScreenH(Context context) {
		return getScreenSize(context, false);
	}

	/**
	 * Reads the default display's metrics in pixels. isWidth chooses widthPixels; otherwise
	 * heightPixels is returned.
	 */
	private static int getScreenSize(Context context, boolean isWidth) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();

		wm.getDefaultDisplay().getMetrics(dm);
		if (isWidth) {
			return dm.widthPixels;
		} else {
			return dm.heightPixels;
		}
	}

	public static int getScreenW(Context context) {
		return getScreenSize(context, true);
	}

	/**
	 * 检查SDCARD上是否存在
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasSdcard(Context context) {
		String state = Environment.getExternalStorageState();
		// True only for MEDIA_MOUNTED, so a read-only mount reports false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isEmpty(String str) {
		boolean re = false;

		// null, "" and whitespace-only text all count as empty; for example, "  " trims to length
		// 0.
		if (str == null || str.trim().length() <= 0) {
			re = true;
		}
		return re;
	}

	/**
	 * 验证手机号码。
	 * 
	 * @param number
	 * @return
	 */
	public static boolean isMobileNumber(String number) {
		// Surrounding spaces are trimmed, then exactly eleven digits starting with 1 must remain.
		// For example, "13800000000" passes and "+8613800000000" fails. A null number throws
		// NullPointerException at trim.
		return Pattern.matches("^1\\d{10}$", number.trim());
	}

	/**
	 * 验证密码。
	 * 
	 * @param pass
	 * @return
	 */
	public static boolean isPassword(String pass) {
		// After trimming, the whole text must be 6 to 18 characters from the class shown. For
		// example, "abc123" passes and "abc" fails on length.
		return Pattern.matches("^[\\w-@]{6,18}$", pass.trim());
	}

	/**
	 * Convert given string to a float value. 0 will be return if a exception
	 * occurs.
	 * 
	 * @param str
	 * @return
	 */
	public static float toFloat(String str) {
		float re = 0;

		if (!isEmpty(str)) {
			str = str.trim();
			try {
				// Blank input and any parse failure both leave 0, so "abc" and "0" give the same
				// result.
				re = Float.parseFloat(str);
			} catch (Exception e) {

			}
		}
		return re;
	}

	/**
	 * Convert given string to a int value. 0 will be return if a exception
	 * occurs.
	 * 
	 * @param str
	 * @return
	 */
	public static int toInt(String str) {
		int i = 0;// 结果

		if (!isEmpty(str)) {
			str = str.trim();
			try {
				// Blank input, non-numeric text and values outside the int range (such as
				// "3000000000") all leave 0.
				i = Integer.parseInt(str);
			} catch (Exception e) {
			}
		}
		return i;
	}

	public static Long getTimeStap() {
		// Integer division truncates the current milliseconds to whole seconds.
		return System.currentTimeMillis() / 1000;
	}

	public static String getAppVersionName() {
		String versionName = "";
		try {
			PackageManager pm = BaseMobile.getContext().getPackageManager();
			// Looks up this app's own package through the application context. Any exception,
			// including a missing package, leaves "".
			PackageInfo pi = pm.getPackageInfo(BaseMobile.getContext().getPackageName(), 0);
			versionName = pi.versionName;
			if (TextUtils.isEmpty(versionName)) {
				versionName = "";
			}
		} catch (Exception e) {
		}
		return versionName;
	}

	public static String getConfigKey(int version, int kind) {
		// Joins the two numbers with an underscore; for example, version 3 and kind 2 give "3_2".
		return String.valueOf(version) + "_" + String.valueOf(kind);
	}

	public static String getStatusName(int billtype, int status) {
		String statusname = "";

		// Bill types 0 and 1 each have their own labels for statuses 0 and 1, and they share the
		// labels for 100 and 101. An unknown bill type or status returns "".
		if (billtype == 0) {
			if (status == 0) {
				statusname = "未支付";
			} else if (status == 1) {
				statusname = "已支付";
			} else if (status == 2) {
				statusname = "已派工";
			} else if (status == 3) {
				statusname = "已完工";
			} else if (status == 100) {
				statusname = "已结算";
			} else if (status == 101) {
				statusname = "已取消";
			}
		} else if (billtype == 1) {
			if (status == 0) {
				statusname = "未扫描";
			} else if (status == 1) {
				statusname = "已扫描";
			} else if (status == 100) {
				statusname = "已结算";
			} else if (status == 101) {
				statusname = "已取消";
			}
		}
		return statusname;
	}

	public static void initFragmentHead(final View view, boolean showBarCode, String caption, boolean showTel) {
		ImageView title_back = (ImageView) view.findViewById(R.id.title_back);
		TextView title_name = (TextView) view.findViewById(R.id.title_name);
		ImageView title_right_pic = (ImageView) view.findViewById(R.id.title_right_pic);

		// When showBarCode is false, title_back is left as the layout defines it. When true, it
		// becomes a scan button. CLEAR_TOP means that if ScanPayActivity is already in the task,
		// the activities above it are closed.
		if (showBarCode) {
			title_back.setImageResource(R.drawable.header_barcode);
			title_back.setContentDescription("扫码");
			title_back.setVisibility(View.VISIBLE);
			title_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(view.getContext(), ScanPayActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					view.getContext().startActivity(intent);
				}
			});
		}
		title_name.setText(caption);
		if (showTel) {
			title_right_pic.setImageResource(R.drawable.header_phone);
			title_right_pic.setVisibility(View.VISIBLE);
			title_right_pic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The number is read at click time rather than at setup, so a tel saved later
					// is still used. A missing tel yields the bare URI "tel:". ACTION_CALL dials
					// directly and needs the CALL_PHONE permission.
					SharedPreferences mShared = view.getContext().getSharedPreferences("user_info",
							Context.MODE_PRIVATE);
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mShared.getString("tel", "")));
					view.getContext().startActivity(intent);
				}
			});
		}
	}

	public static void initActivityHead(final Activity activity, String caption, boolean showRight, String righttext,
			View.OnClickListener listener) {
		ImageView title_back = (ImageView) activity.findViewById(R.id.title_back);
		TextView title_name = (TextView) activity.findViewById(R.id.title_name);
		LinearLayout title_right_ll = (LinearLayout) activity.findViewById(R.id.title_right_ll);
		TextView title_right_text = (TextView) activity.findViewById(R.id.title_right_text);

		// The left button is always shown and closes the activity.
		title_back.setVisibility(View.VISIBLE);
		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		title_name.setText(caption);
		// When showRight is false, the right area, its text and its listener are left as the
		// layout defines them.
		if (showRight) {
			title_right_ll.setVisibility(View.VISIBLE);
			title_right_ll.setOnClickListener(listener);
			title_right_text.setText(righttext);
		}
	}

	public static boolean checkLogin(boolean isflag) {
		boolean re = false;
		SharedPreferences mShared = BaseMobile.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// Login state is only this stored flag, which defaults to false.
		boolean isLogin = mShared.getBoolean("isLogin", false);

		if (!isLogin) {
			// Opening the login screen does not change the result, so callers still get false and
			// must stop their own flow.
			if (isflag) {
				Intent i = new Intent(BaseMobile.getContext(), PassLoginActivity.class);
				BaseMobile.getContext().startActivity(i);
			}
		} else {
			re = true;
		}
		return re;
	}

	public static void toggleSoftInput(final Activity activity, final View view) {
		try {
			InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Only ever asks to show the keyboard, with SHOW_FORCED. The activity is used just to
			// reach the service. Exceptions are swallowed.
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		} catch (Exception e) {
		}
	}

	public static void hideInputMethod(Activity context) {
		// Hiding needs a window token, so nothing happens when no view has focus.
		View focus = context.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			try {
				imm.hideSoftInputFromWindow(focus.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static int getBillAction(BILL bill) {
		int re = YuanConst.BILL_ACTION_NONE;
		
		// For bill type 0, APP_KIND 2 with a nonzero canrob wins over any status. Otherwise
		// statuses 0, 2 and 3 give an action only for one APP_KIND each. For example, status 3
		// gives REPAIR_ACTION_PAY_OTHER when APP_KIND is 0, but BILL_ACTION_NONE when it is 2.
		if (bill.billtype == 0) {
			if (YuanConst.APP_KIND == 2 && bill.canrob != 0) {
				re = YuanConst.REPAIR_ACTION_ROB;
			} else if (bill.status == 0) {
				if (YuanConst.APP_KIND == 0) {
					re = YuanConst.REPAIR_ACTION_PAY_UPSUMTO;
				}
			} else if (bill.status == 2) {
				if (YuanConst.APP_KIND == 2) {
					re = YuanConst.REPAIR_ACTION_DONE;
				}
			} else if (bill.status == 3) {
				if (YuanConst.APP_KIND == 0) {
					re = YuanConst.REPAIR_ACTION_PAY_OTHER;
				}
			}
		} else if (bill.billtype == 1) {
			// For bill type 1 with status 0, an id of 0 gives SALE_ACTION_SAVE and any other id
			// gives SALE_ACTION_SCAN. Status 1 gives SALE_ACTION_PAY_OTHER for every APP_KIND
			// except 3.
			if (bill.status == 0) {
				if (bill.id == 0) {
					re = YuanConst.SALE_ACTION_SAVE;
				} else {
					re = YuanConst.SALE_ACTION_SCAN;
				}
			} else if (bill.status == 1) {
				if (YuanConst.APP_KIND != 3) {
					re = YuanConst.SALE_ACTION_PAY_OTHER;
				}
			}
		} 
		return re;
	}

	public static void dealLink(JSONObject link) {
		if (checkLogin(true)) {
			// optInt reads a missing gotype as 0. A value that matches no constant does nothing.
			// The web and picture targets receive the whole link as JSON text, while the direct
			// and outside-web targets use only param1.
			if (link.optInt("gotype") == YuanConst.GOTYPE_DIRECT) {
				Intent i = new Intent(BaseMobile.getContext(), NewRepairBillActivity.class);
				i.putExtra("c_name", link.optString("param1"));
				BaseMobile.getContext().startActivity(i);
			} else if (link.optInt("gotype") == YuanConst.GOTYPE_WEB_IN) {
				Intent i = new Intent(BaseMobile.getContext(), WebShowActivity.class);
				i.putExtra("link", link.toString());
				BaseMobile.getContext().startActivity(i);
			} else if (link.optInt("gotype") == YuanConst.GOTYPE_PIC) {
				Intent i = new Intent(BaseMobile.getContext(), ImageShowActivity.class);
				i.putExtra("link", link.toString());
				BaseMobile.getContext().startActivity(i);
			} else if (link.optInt("gotype") == YuanConst.GOTYPE_MINE) {
				// No screen is opened here; a Message with what = 14 is posted on the default
				// EventBus for a subscriber to handle.
				Message msg = new Message();
				msg.what = 14;
				EventBus.getDefault().post(msg);
			} else if (link.optInt("gotype") == YuanConst.GOTYPE_WEB_OUT) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(link.optString("param1")));
				BaseMobile.getContext().startActivity(i);
			}
		}
	}

	public static int dp2px(Context context, int dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
		// example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dp * scale + 0.5f);
	}

	public static String doubleToString(Double value) {
		// Rounds to two decimals by scaling by 100, so 2.346 becomes 234.6, then 235, then 2.35.
		// The value then goes through decimal text so trailing zeros can be stripped: 3.0 gives
		// "3" and 12.50 gives "12.5". toPlainString avoids exponent notation. A null value throws
		// at unboxing.
		double d = (double) Math.round(value * 100) / 100;

		BigDecimal bigdecimal = new BigDecimal(String.valueOf(d));
		return bigdecimal.stripTrailingZeros().toPlainString();
	}
	
	public static Double stringToDouble(String s) {
		Double result;
		
		try {
			// Null and non-numeric text both fall back to 0.0.
			result = Double.valueOf(s);
		} catch (Exception e) {
			result = 0.0;
		}
		return result;
	}

	public static Double floatToDouble(float f) {
		// Going through String.valueOf keeps the float's shortest decimal form. For example, 0.1f
		// becomes 0.1 rather than the 0.10000000149011612 that direct widening gives.
		BigDecimal bigdecimal = new BigDecimal(String.valueOf(f));
		return bigdecimal.doubleValue();
	}

	public static float doubleToFloat(Double d) {
		// Converts through decimal text. A null argument becomes "null", which the BigDecimal
		// constructor rejects with NumberFormatException.
		BigDecimal bigdecimal = new BigDecimal(String.valueOf(d));
		return bigdecimal.floatValue();  
	}
	
	public static double Number2(double value) {
		// BigDecimal.valueOf rounds the decimal text from Double.toString with half-up, so 1.005
		// gives 1.01. Math.round(1.005 * 100) / 100 in doubleToString gives 1.0 instead, because
		// 1.005 * 100 is 100.49999999999999.
		return BigDecimal.valueOf(value).setScale(2, 
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	public static void makeScanCode(String title, String address) {
		// The caption and address travel to BarCodeActivity in a Bundle under those two keys.
		Intent i = new Intent(BaseMobile.getContext(), BarCodeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("caption", title);
		bundle.putString("address", address);
		i.putExtras(bundle);
		BaseMobile.getContext().startActivity(i);
	}
	
	public  static void loadbasic() {
		try {
			SharedPreferences mShared = BaseMobile.getContext().getSharedPreferences("user_info",
					Context.MODE_PRIVATE);
			String value = mShared.getString("basic", "");
			// A missing "basic" entry defaults to "", which makes this constructor throw
			// JSONException before any list is cleared. In that case the SESSION lists keep their
			// earlier contents.
			JSONObject json = new JSONObject(value);

			// Each list is cleared just before it is refilled. An array absent from the JSON
			// therefore leaves that list empty. The two class arrays fill BASICCLASS items, and
			// "repair" and "ware" fill BASIC items.
			SESSION.getInstance().repairclass.clear();
			JSONArray repairclass = json.optJSONArray("repairclass");
			if (repairclass != null) {
				for (int j = 0; j < repairclass.length(); j++) {
					JSONObject jsonbasic = repairclass.optJSONObject(j);
					BASICCLASS basic = new BASICCLASS();
					basic.fromJson(jsonbasic);

					SESSION.getInstance().repairclass.add(basic);
				}
			}
			SESSION.getInstance().wareclass.clear();
			JSONArray wareclass = json.optJSONArray("wareclass");
			if (wareclass != null) {
				for (int j = 0; j < wareclass.length(); j++) {
					JSONObject jsonbasic = wareclass.optJSONObject(j);
					BASICCLASS basic = new BASICCLASS();
					basic.fromJson(jsonbasic);

					SESSION.getInstance().wareclass.add(basic);
				}
			}
			SESSION.getInstance().repair.clear();
			JSONArray repair = json.optJSONArray("repair");
			if (repair != null) {
				for (int j = 0; j < repair.length(); j++) {
					JSONObject jsonbasic = repair.optJSONObject(j);
					BASIC basic = new BASIC();
					basic.fromJson(jsonbasic);

					SESSION.getInstance().repair.add(basic);
				}
			}
			SESSION.getInstance().ware.clear();
			JSONArray ware = json.optJSONArray("ware");
			if (ware != null) {
				for (int j = 0; j < ware.length(); j++) {
					JSONObject jsonbasic = ware.optJSONObject(j);
					BASIC basic = new BASIC();
					basic.fromJson(jsonbasic);

					SESSION.getInstance().ware.add(basic);
				}
			}
		} catch (JSONException e) {
		}
	}

	public static void checkUpdate(boolean showok) {
		// A new UpdateManager is built on the application context for every check, and showok is
		// passed through unchanged.
		UpdateManager update = new UpdateManager(BaseMobile.getContext());
		update.checkUpdate(showok);
	}
}
