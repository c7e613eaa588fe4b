/*
 * checkUpdate compares the "version" string stored in the user_info preferences with the running
 * app's version, and if the stored one is higher it asks the user. Accepting shows a progress
 * dialog and downloads from the stored "downadd" address on a new thread. That thread writes the
 * file into the app's external files folder. It posts progress, dialog dismissal and the install
 * intent to the main looper through mHandler, because views may only be touched there.
 */
package com.selmero.lib.Utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selmero.lib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Compares the config's app version with this one and, when it is newer,
 * downloads the new app and asks the system to install it.
 */
public class UpdateManager {
	private Context mContext;
	private SharedPreferences mShared;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;
	/**
	 * Written by the cancel button on the main thread and read by the download thread between
	 * reads, hence volatile.
	 */
	private volatile boolean cancelUpdate = false;
	private File apkFile;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context) {
		this.mContext = context;
		this.mShared = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}

	public void checkUpdate(boolean showok) {
		if (isUpdate()) {
			showNoticeDialog();
		} else if (showok) {
			Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_LONG).show();
		}
	}

	private boolean isUpdate() {
		// Parts are compared one by one as ints from Utils.toInt, and missing parts count as 0. So
		// a stored "1.10" is newer than "1.9" (10 > 9), while "1.2" and "1.2.0" are equal.
		String[] server = mShared.getString("version", "").split("\\.");
		String[] current = Utils.getAppVersionName().split("\\.");
		for (int i = 0; i < Math.max(server.length, current.length); i++) {
			int s = i < server.length ? Utils.toInt(server[i]) : 0;
			int c = i < current.length ? Utils.toInt(current[i]) : 0;
			if (s != c) {
				return s > c;
			}
		}
		// Equal versions never prompt.
		return false;
	}

	private void showNoticeDialog() {
		new AlertDialog.Builder(mContext)
				.setTitle(R.string.soft_update_title)
				.setMessage(R.string.soft_update_info)
				.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				})
				.setNegativeButton(R.string.soft_update_later, null)
				.show();
	}

	private void showDownloadDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		mDownloadDialog = new AlertDialog.Builder(mContext)
				.setTitle(R.string.soft_updating)
				.setView(v)
				.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						cancelUpdate = true;
					}
				})
				.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				downloadApk();
			}
		}).start();
	}

	private void downloadApk() {
		HttpURLConnection conn = null;
		FileOutputStream fos = null;
		try {
			String address = mShared.getString("downadd", "");
			conn = (HttpURLConnection) new URL(address).openConnection();
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			// The file is named after the last path segment of the download address.
			apkFile = new File(mContext.getExternalFilesDir(null), Uri.parse(address).getLastPathSegment());
			fos = new FileOutputStream(apkFile);
			int count = 0;
			byte[] buf = new byte[4096];
			// The loop stops at the end of the stream, or at the first check after cancel is
			// pressed.
			for (int n; !cancelUpdate && (n = is.read(buf)) > 0;) {
				count += n;
				fos.write(buf, 0, n);
				// count * 100L is a long, so large files do not overflow an int; e.g. 2,500,000 of
				// 10,000,000 bytes gives 25. An unknown length (-1) keeps the bar at 0.
				final int progress = length > 0 ? (int) (count * 100L / length) : 0;
				mHandler.post(new Runnable() {
					public void run() {
						mProgress.setProgress(progress);
					}
				});
			}
			fos.close();
			is.close();
			if (!cancelUpdate) {
				mHandler.post(new Runnable() {
					public void run() {
						mDownloadDialog.dismiss();
						installApk();
					}
				});
			}
		} catch (Exception e) {
			// The file exists only once fos has been opened, so it is deleted only in that case.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
				apkFile.delete();
			}
			// The failure toast also covers an empty or malformed address, because new URL throws
			// for those.
			mHandler.post(new Runnable() {
				public void run() {
					mDownloadDialog.dismiss();
					Toast.makeText(mContext, "下载失败", Toast.LENGTH_LONG).show();
				}
			});
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// This flag is required when mContext is not an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
