/*
 * Hosts three pages in a NoSlideViewPager and drives them from a bottom bar of tabs. A tab tap
 * sets CUR and switches the page. Each page change repaints the tab highlight through show and
 * posts a Message whose what is the new position on EventBus. The activity is registered on the
 * bus from onCreate to onDestroy. Its onEvent sets or clears the needshoworder and needshowmine
 * flags, and onResume turns those flags into a what 1 or 2 post if that page is current. Event 14
 * jumps to the third tab, and the Back key must be pressed twice within 3 seconds to exit.
 */
package com.selmero.lib.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BeeFramework.model.BusinessResponse;
import com.BeeFramework.view.ToastView;
import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.selmero.lib.Adapter.MainPagerAdapter;
import com.selmero.lib.BaseMobile;
import com.selmero.lib.R;
import com.selmero.lib.Widget.NoSlideViewPager;
import com.selmero.lib.YuanConst;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen with the home, order and mine tabs.
 */
public class SlidingActivity extends FragmentActivity implements BusinessResponse,View.OnClickListener
{
	/**
	 * Tab index 0, 1 or 2. It is written by tab taps and event 14, but not by swipes or other page
	 * changes.
	 */
	private int CUR = 0;
	/**
	 * Set by event 6 and cleared by 7; read and reset in the next onResume.
	 */
	private boolean needshoworder = false;
	/**
	 * Set by event 8 and cleared by 9; read and reset in the next onResume.
	 */
	private boolean needshowmine = false;
	/**
	 * True during the 3 s after a first Back press.
	 */
	private boolean isExit = false;
	public NoSlideViewPager viewPager;
	private ImageView mHomeIv;
	private ImageView mOrderIv;
	private ImageView mMineIv;
	private TextView mHomeTv;
	private TextView mOrderTv;
	private TextView mMineTv;

	private LinearLayout home_page;
	private LinearLayout order_page;
	private LinearLayout mine_page;
	private MainPagerAdapter adapter;
	private SharedPreferences mShared;
    private SharedPreferences.Editor mEditor;

	
	
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The check keeps this activity from being registered twice.
		if (!EventBus.getDefault().isregister(this))
		{
			EventBus.getDefault().register(this);
		}
		setContentView(R.layout.activity_main);
		handleIntent(getIntent());
        mShared = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        mEditor = mShared.edit();
		init();
	}

	private void init() {
		home_page = (LinearLayout) findViewById(R.id.home_page);
		order_page = (LinearLayout) findViewById(R.id.order_page);
		mine_page = (LinearLayout) findViewById(R.id.mine_page);
		mHomeIv = (ImageView) findViewById(R.id.img_home);
		mOrderIv = (ImageView) findViewById(R.id.img_order);
		mMineIv = (ImageView) findViewById(R.id.img_mine);
		mHomeTv = (TextView) findViewById(R.id.txt_home);
		mOrderTv = (TextView) findViewById(R.id.txt_order);
		mMineTv = (TextView) findViewById(R.id.txt_mine);
		
		home_page.setOnClickListener(this);
		order_page.setOnClickListener(this);
		mine_page.setOnClickListener(this);
		
		viewPager = (NoSlideViewPager) findViewById(R.id.viewPager);
		adapter = new MainPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// With three pages, a limit of 2 keeps every page alive whichever one is shown.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				show(position);
				// The what values 0 to 2 posted here share the bus with the other codes handled in
				// onEvent below.
				Message message = new Message();
				message.what = position;
				EventBus.getDefault().post(message);
			}
		});
		// APP_KIND 2 or 3 relabels the first tab; any other value keeps the layout's text.
		if(YuanConst.APP_KIND == 2)
			mHomeTv.setText("抢单");
		else if(YuanConst.APP_KIND == 3)
			mHomeTv.setText("销售");
		
		viewPager.setCurrentItem(CUR);
		// Paints the initial highlight directly rather than relying on a page-change callback.
		show(CUR);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.home_page){
			CUR = 0;
			viewPager.setCurrentItem(CUR);
		}else if(v.getId() == R.id.order_page){
			CUR = 1;
			viewPager.setCurrentItem(CUR);
		}else if(v.getId() == R.id.mine_page){
			CUR = 2;
			viewPager.setCurrentItem(CUR);
		}
	}
	

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// first back press only warns; a second one within 3 s exits
			if (!isExit)
			{
				isExit = true;
	            ToastView exitView = new ToastView(getApplicationContext(), getString(R.string.exit_again));
	            exitView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
	            exitView.show();
	            // After 3000 ms the handler clears isExit, so a later Back press warns again.
	            handler.sendEmptyMessageDelayed(0, 3000);
				return true;
			}
			// Reached only on a second press inside the 3 s window.
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Any message, whatever its what, clears the exit flag.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	@Override
	protected void onStart()
	{
		// An IndexOutOfBoundsException from super.onStart or setContext is only logged, so the
		// activity keeps starting.
		try
		{
			super.onStart();
			// Hands this activity to BaseMobile on every start, including returns from other
			// screens.
			BaseMobile.setContext(this);
		}
		catch (IndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		
	}

	private void handleIntent(Intent intent)
	{

	}

	/**
	 * Highlights the tab equal to position and resets the other two; a position outside 0 to 2
	 * leaves all three unhighlighted.
	 */
	private void show(int position){
		Resources res = getResources();
		
		mHomeIv.setImageResource(position == 0 ? R.drawable.icon_home_press : R.drawable.icon_home);
		mHomeTv.setTextColor(res.getColor(position == 0 ? R.color.theme_color : R.color.text_default));
		
		mOrderIv.setImageResource(position == 1 ? R.drawable.icon_order_press : R.drawable.icon_order);
		mOrderTv.setTextColor(res.getColor(position == 1 ? R.color.theme_color : R.color.text_default));
		
		mMineIv.setImageResource(position == 2 ? R.drawable.icon_mine_press : R.drawable.icon_mine);
        mMineTv.setTextColor(res.getColor(position == 2 ? R.color.theme_color : R.color.text_default));

	}
	
	@Override
	protected void onDestroy()
	{
		if (EventBus.getDefault().isregister(this))
		{
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Each flag is cleared even when its page is not current, so a request made while another
		// tab is shown is dropped.
		if(needshoworder && (viewPager.getCurrentItem() == 1))
		{
			Message message = new Message();
			message.what = 1;
			EventBus.getDefault().post(message);
		}
		needshoworder = false;
		
		if(needshowmine && (viewPager.getCurrentItem() == 2))
		{
			Message message = new Message();
			message.what = 2;
			EventBus.getDefault().post(message);
		}
		needshowmine = false;
	}

	public void onEvent(Object event)
	{
		// Codes 6/7 and 8/9 toggle the two flags, 14 jumps to the third tab, and every other code
		// is ignored here.
		Message message = (Message) event;
		if (6 == message.what)
		{
			needshoworder = true;
		}
		else if (7 == message.what)
		{
			needshoworder = false;
		}else if (8 == message.what)
		{
			needshowmine = true;
		}
		else if (9 == message.what)
		{
			needshowmine = false;
		}else if (14 == message.what)
		{
			CUR = 2;
			viewPager.setCurrentItem(CUR);
			// Calls show directly as well as through the page-change listener.
			show(CUR);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		
	}

}
