/*
 * Supplies a two-page pager: page 0 is a ToCompleteFragment, and any other position is a
 * CompleteFragment.
 */
package com.selmero.lib.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selmero.lib.Fragment.CompleteFragment;
import com.selmero.lib.Fragment.ToCompleteFragment;

public class CommonTitleAdapter extends FragmentPagerAdapter {
	ToCompleteFragment toCFragment = null;
	CompleteFragment CFragment = null;
	
	public CommonTitleAdapter(FragmentManager fm,int type) {
		super(fm);
		
	}
	/**
	 * Creates the fragment on the first call and returns the same instance afterwards, so getItem
	 * and outside callers share one object per page. getCFragment works the same way.
	 */
	public ToCompleteFragment getToCFragment(){
		if (toCFragment == null) {
			toCFragment = new ToCompleteFragment();
		}
		return toCFragment;
	}
	public CompleteFragment getCFragment(){
		if (CFragment == null) {
			CFragment = new CompleteFragment();
		}
		return CFragment;
	}
	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return getToCFragment();
		} else {
			return getCFragment();
		}
	}
}
