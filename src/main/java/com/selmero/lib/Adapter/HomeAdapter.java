/*
 * Supplies nine fixed items inflated from adapter_home, where each item and its id are just its
 * position.
 */
package com.selmero.lib.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmero.lib.R;

public class HomeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;

	public HomeAdapter(Context context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// The count is fixed at nine and does not depend on any data.
		return 9;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_home, null);
			holder.mTitle = (TextView) convertView.findViewById(R.id.home_title);
			holder.mPic = (ImageView) convertView.findViewById(R.id.home_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}
	
	/**
	 * Caches the title and picture views found at inflation, so recycled rows skip findViewById.
	 */
	private final class ViewHolder {
		private TextView mTitle;
		private ImageView mPic;
	}
}
