// Stand-in for BeeFramework's BaseActivity (not served): the Activity base of the app's screens,
// with the handler that PayActivity posts on and the countdown of the verify code buttons.
package com.BeeFramework.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Button;

public class BaseActivity extends Activity {
	public Handler mHandler;

	// disables the button and counts down on it; then it asks for a code again
	public static class TimeCount extends CountDownTimer {
		private final Button button;
		private CharSequence text;

		public TimeCount(long millisInFuture, long countDownInterval, Button button) {
			super(millisInFuture, countDownInterval);
			this.button = button;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (text == null) {
				text = button.getText();
			}
			button.setEnabled(false);
			button.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			button.setEnabled(true);
			if (text != null) {
				button.setText(text);
			}
		}
	}
}
