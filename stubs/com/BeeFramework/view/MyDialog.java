// Stand-in for BeeFramework's MyDialog (not served): a question with a positive and a negative
// button; the callers set the buttons' listeners.
package com.BeeFramework.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyDialog extends Dialog {
	public TextView message;
	public TextView positive;
	public TextView negative;

	public MyDialog(Context context, String text) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		message = new TextView(context);
		message.setText(text);
		message.setPadding(40, 40, 40, 40);
		layout.addView(message);
		LinearLayout buttons = new LinearLayout(context);
		positive = button(context, "确定");
		negative = button(context, "取消");
		buttons.addView(negative);
		buttons.addView(positive);
		layout.addView(buttons);
		setContentView(layout);
	}

	private TextView button(Context context, String text) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setPadding(20, 20, 20, 20);
		button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}
}
