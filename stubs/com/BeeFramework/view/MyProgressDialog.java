// Stand-in for BeeFramework's MyProgressDialog (not served): a spinner with a message while a
// request runs.
package com.BeeFramework.view;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog {
	public MyProgressDialog(Context context, String message) {
		super(context);
		setMessage(message);
		setCancelable(false);
	}
}
