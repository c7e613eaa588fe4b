/*
 * Shows a list of ADDRESS entries, one row each with the address, contact and phone joined in one
 * text, plus a delete control. The list object passed in is kept and edited in place by add and
 * deleted, and each refreshes the view afterwards. Tapping delete opens a confirmation dialog, and
 * confirming asks the activity's user model to delete that address by id. The row leaves the list
 * only when deleted(int) is called with that id.
 */
package com.selmero.lib.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BeeFramework.view.MyDialog;
import com.selmero.lib.Activity.BasicListActivity;
import com.selmero.lib.Protocol.ADDRESS;
import com.selmero.lib.R;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private BasicListActivity activity;
	/**
	 * This is the same list object the caller passed in, not a copy, so changes made here or by
	 * the caller are seen by both.
	 */
	public ArrayList<ADDRESS> publicList;

	public AddressAdapter(BasicListActivity a,ArrayList<ADDRESS> publicList) {
		activity = a;
		this.publicList = publicList;
		mInflater = LayoutInflater.from(a);
	}

	public int getCount() {
		return publicList.size();
	}

	public Object getItem(int position) {
		return publicList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Confirming only sends the delete request through the model and closes the dialog; publicList
	 * is not changed here.
	 */
	private void isDelete(final int position) {
		final MyDialog myDialog = new MyDialog(activity, "您确定要删除这条服务地址吗？");
		myDialog.show();
		myDialog.positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.mUserModel.delAddress(publicList.get(position).id);
				myDialog.dismiss();
			}
		});
	}
	
	/**
	 * Removes only the first entry whose id matches, then stops. An unknown id leaves the list as
	 * it was, but the view is still refreshed.
	 */
	public void deleted(int id) {
		for (int i=0;i<publicList.size();i++) {
			if (publicList.get(i).id==id) {
				publicList.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	public void add(int id,String location,String linkman,String tel) {
		ADDRESS addr = new ADDRESS();
		addr.id = id;
		addr.address = location;
		addr.linkman = linkman;
		addr.tel = tel;
		publicList.add(addr);
		notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_address, null);
			
			holder.address_del = ((TextView)convertView.findViewById(R.id.address_del));
			holder.address_location = ((TextView)convertView.findViewById(R.id.address_location));
			
			holder.address_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// the row view may be recycled, so read the current position from the tag
					isDelete((Integer) v.getTag());
				}
			});
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.address_del.setTag(position);
		ADDRESS address = publicList.get(position);
		// The row text is the three fields joined by single spaces: address "A", linkman "B" and
		// tel "C" give "A B C".
		holder.address_location.setText(address.address+" "+address.linkman+" "+address.tel);

		return convertView;
	}
	
	class ViewHolder {
    	public TextView address_location,address_del;
    }
}
