/*
 * Supplies the three main pages: a home page, an order page and a mine page, with the home page
 * chosen by app kind.
 */
package com.selmero.lib.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selmero.lib.Fragment.HomeFragment;
import com.selmero.lib.Fragment.MineFragment;
import com.selmero.lib.Fragment.OrderFragment;
import com.selmero.lib.Fragment.RepairHomeFragment;
import com.selmero.lib.YuanConst;

public class MainPagerAdapter extends FragmentPagerAdapter {
	private static int TCOUNT = 3;

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return TCOUNT;
	}

	@Override
	public Fragment getItem(int position) {
		// At position 0, APP_KIND 2 or 3 gives a RepairHomeFragment, and any other kind gives a
		// HomeFragment. A new fragment is created on each call.
		return position==0&&YuanConst.APP_KIND==2?new RepairHomeFragment():
			   position==0&&YuanConst.APP_KIND==3?new RepairHomeFragment():
			   position==0?new HomeFragment():
			   position==1?new OrderFragment():
			   position==2?new MineFragment():null;
	}
}
