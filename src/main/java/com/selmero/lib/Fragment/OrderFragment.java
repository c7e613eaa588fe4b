/*
 * Shows the order tab as two pages in a NoSlideViewPager fed by a two-page CommonTitleAdapter,
 * switched by two title buttons. Each button restyles both buttons, refreshes its page's fragment
 * and then moves the pager. An EventBus message with code 1 broadcasts code 7 and then refreshes
 * whichever page is current.
 */
package com.selmero.lib.Fragment;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.selmero.lib.Adapter.CommonTitleAdapter;
import com.selmero.lib.R;
import com.selmero.lib.Widget.NoSlideViewPager;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends YTBaseFragment {

	private Button mToCompleteBtn ,mCompleteBtn;
	/**
	 * Initial pager index; 0 starts on the getToCFragment page.
	 */
	private int NUM = 0;
	
	private CommonTitleAdapter adapter;
	private NoSlideViewPager viewPager;

	@Override
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "订单";
		baseLayoutID = R.layout.fragment_order;
		baseShowBarCode=true;
	}

	@Override
	public void baseInitView() {
		super.baseInitView();
		
		mToCompleteBtn = (Button) baseView.findViewById(R.id.order_to_complete);
		mCompleteBtn = (Button) baseView.findViewById(R.id.order_complete);
		viewPager = (NoSlideViewPager) baseView.findViewById(R.id.order_viewpager);		
		// Each listener carries its page index, 0 or 1, which chooses the styling, the page to
		// refresh and the page to show.
		mToCompleteBtn.setOnClickListener(new OnTitleClickListener(0));
		mCompleteBtn.setOnClickListener(new OnTitleClickListener(1));
		
		// 2 is the page count; page 0 is the getToCFragment page and page 1 the getCFragment page,
		// the same mapping refreshData and the listeners rely on.
		adapter = new CommonTitleAdapter(getFragmentManager(),2);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(NUM);
	}

	@Override
	public void onEvent(Object event) {
		Message message = (Message) event;
		if (message.what == 1) {// 刷新订单列表
			refreshData();
		}
	}
	
	/**
	 * Posts code 7 before refreshing; any current item other than 0 is treated as the second page.
	 */
	public void refreshData(){
		Message message = new Message();
		message.what = 7;
		EventBus.getDefault().post(message);
		if(viewPager.getCurrentItem() == 0){
			adapter.getToCFragment().refreshData();
		}else{	
			adapter.getCFragment().refreshData();
		}
	}

    @Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		
	}
    	
    @Override
	public void onClick(View v) {
    
    }
	
	public class OnTitleClickListener implements View.OnClickListener{
		private int index = 0;
		
		public OnTitleClickListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			if(index == 0){
                mToCompleteBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_center_btn_green_left));
                mCompleteBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_center_btn_white_right));
                mToCompleteBtn.setTextColor(getResources().getColor(R.color.white));
                mCompleteBtn.setTextColor(getResources().getColor(R.color.skin_color));
    			// setBackgroundDrawable can replace a view's padding with the drawable's own
    			// padding, so the 40 by 20 pixel padding is set again after the swap.
    			mCompleteBtn.setPadding(40, 20, 40, 20);
                mToCompleteBtn.setPadding(40, 20, 40, 20);
                adapter.getToCFragment().refreshData();               
			}else{
				mToCompleteBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_center_btn_white_left));
				mCompleteBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_center_btn_green_right));
				mToCompleteBtn.setTextColor(getResources().getColor(R.color.skin_color));
				mCompleteBtn.setTextColor(getResources().getColor(R.color.white));
				mCompleteBtn.setPadding(40, 20, 40, 20);
                mToCompleteBtn.setPadding(40, 20, 40, 20);
                adapter.getCFragment().refreshData();
			}
			// The pager moves only after the chosen page's fragment has been told to refresh.
			viewPager.setCurrentItem(index);
		}
	}
}
