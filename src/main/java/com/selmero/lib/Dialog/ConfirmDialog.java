/*
 * Shows a themed confirmation dialog with an optional caption, an optional message and up to two
 * buttons. The setters only record text, listeners and flags, returning this so they can be
 * chained. onCreate later inflates the layout and applies those values, so the setters take effect
 * only if called before the dialog is first shown. A caption or message left null is hidden, a
 * button that was never set is hidden, and the divider appears only when both buttons are set.
 */
package com.selmero.lib.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmero.lib.R;
import com.selmero.lib.Utils.Utils;

public class ConfirmDialog extends Dialog 
{
	private TextView title;
	private TextView message;
	private TextView positive;
	private TextView negative;
	private LinearLayout titleLayout;
	private LinearLayout msgLayout;
	private Context context;
	private View line;
	
	private CharSequence titleStr;
	private CharSequence msgStr;
	private CharSequence negativeStr;
	private CharSequence positiveStr;

	private View.OnClickListener negativeListener;
	private View.OnClickListener positiveListener;
	
	private boolean bYes;
	private boolean bNo;
	
	public ConfirmDialog(Context context)
	{
		super(context, R.style.DialogTheme);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm);
		// Width is the screen width from Utils.getScreenW minus 60; for example, 1080 gives 1020.
		// Height wraps the content.
		getWindow().setLayout(Utils.getScreenW(context)-60, 
				LayoutParams.WRAP_CONTENT);
		
		titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
		msgLayout = (LinearLayout) findViewById(R.id.msgLayout);

		title = (TextView) findViewById(R.id.title);
		message = (TextView) findViewById(R.id.message);
		positive = (TextView) findViewById(R.id.positive);
		negative = (TextView) findViewById(R.id.negative);
		line = findViewById(R.id.line);

		// Only null hides a section; an empty caption or message still shows its layout.
		titleLayout.setVisibility(titleStr == null ? View.GONE : View.VISIBLE);
		title.setText(titleStr);
		msgLayout.setVisibility(msgStr == null ? View.GONE : View.VISIBLE);
		message.setText(msgStr);
		positive.setVisibility(bYes ? View.VISIBLE : View.GONE);
		positive.setText(positiveStr);
		// The given listeners are the only click handling, and nothing here dismisses the dialog,
		// so each listener must call dismiss itself.
		positive.setOnClickListener(positiveListener);
		negative.setVisibility(bNo ? View.VISIBLE : View.GONE);
		negative.setText(negativeStr);
		negative.setOnClickListener(negativeListener);
		line.setVisibility(bYes && bNo ? View.VISIBLE : View.GONE);
	}
	
	public ConfirmDialog setCaption(CharSequence caption) {
		titleStr = caption;
		return this;
	}
	
	public ConfirmDialog setMessage(CharSequence message) {
		msgStr = message;
		return this;
	}
	
	/**
	 * Calling this is what makes the button visible; the text and listener are applied in
	 * onCreate.
	 */
	public ConfirmDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
		bNo = true;
		negativeStr = text;
		negativeListener = listener;
		return this;
	}
	
	public ConfirmDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
		bYes = true;
		positiveStr = text;
		positiveListener = listener;
		return this;
	}
}
