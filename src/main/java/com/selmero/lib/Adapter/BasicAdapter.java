/*
 * Lists names from one of several shared sources, chosen once by basictype: the repair-class,
 * ware-class, repair or ware lists held by the SESSION singleton, or a fixed local list of
 * order-cancel reasons. getCount, getItem and getView each make the same choice, so they always
 * read the same source. Rows are plain text names, and their view holders are reused across
 * recycled rows.
 */
package com.selmero.lib.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmero.lib.Activity.BasicListActivity;
import com.selmero.lib.R;
import com.selmero.lib.SESSION;

import java.util.ArrayList;
import java.util.Arrays;

public class BasicAdapter extends BaseAdapter {

	/**
	 * Four fixed cancel-reason texts, used only when basictype is 5.
	 */
	ArrayList<String> cancelreason = new ArrayList<String>(Arrays.asList("我不需要服务了","信息填错了，重新下单","没有服务者接单","其它原因"));
	private LayoutInflater mInflater;
	private BasicListActivity activity;

	public int basictype;//0==repairclass,1==wareclass,2==repair,3==ware,5==cancelreason
	
	public BasicAdapter(BasicListActivity a, int basictype) {
		activity = a;
		this.basictype = basictype;
		mInflater = LayoutInflater.from(a);
	}

	public int getCount() {
		// Any basictype other than 0, 1, 2, 3 or 5 gives zero rows, so getView is never reached
		// for it; for example, 4 gives an empty list.
		return basictype==0?SESSION.getInstance().repairclass.size():
			   basictype==1?SESSION.getInstance().wareclass.size():
			   basictype==2?SESSION.getInstance().repair.size():
			   basictype==3?SESSION.getInstance().ware.size():
				basictype==5?cancelreason.size():0;
	}

	public Object getItem(int position) {
		// Returns the whole element from the SESSION list, not just its name; for type 5 it
		// returns the reason string.
		return basictype==0?SESSION.getInstance().repairclass.get(position):
				   basictype==1?SESSION.getInstance().wareclass.get(position):
				   basictype==2?SESSION.getInstance().repair.get(position):
				   basictype==3?SESSION.getInstance().ware.get(position):
					basictype==5?cancelreason.get(position):null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_basic, null);
				holder.tvname = ((TextView) convertView.findViewById(R.id.tvname));
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (basictype==0)
			holder.tvname.setText(SESSION.getInstance().repairclass.get(position).name);
		else if (basictype==1)
			holder.tvname.setText(SESSION.getInstance().wareclass.get(position).name);
		else if (basictype==2)
			holder.tvname.setText(SESSION.getInstance().repair.get(position).name);
		else if (basictype==3)
			holder.tvname.setText(SESSION.getInstance().ware.get(position).name);		
		else if (basictype==5)
			holder.tvname.setText(cancelreason.get(position));
		
		return convertView;
	}

	class ViewHolder {
		TextView tvname;
	}
}
