/*
 * Keeps the line items of a sale bill for ViewSaleBillActivity and draws one row per item, showing
 * the ware's name (looked up in the session by w_id) and the item's amount. Items arrive either
 * all at once through setData, which replaces the list, or one at a time through add(BASIC), which
 * appends a new line priced at the ware's price. Rows get edit and delete controls only when
 * APP_KIND is 3 and the activity's action is SALE_ACTION_SAVE. Each edit or confirmed delete
 * changes publicList and then asks the activity to recompute and show the bill total.
 */
package com.selmero.lib.Adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.BeeFramework.view.MyDialog;
import com.selmero.lib.Activity.ViewSaleBillActivity;
import com.selmero.lib.Protocol.BASIC;
import com.selmero.lib.Protocol.BILLWARE;
import com.selmero.lib.R;
import com.selmero.lib.SESSION;
import com.selmero.lib.Utils.Utils;
import com.selmero.lib.YuanConst;

import java.util.ArrayList;

public class SaleWareAdapter extends BaseAdapter
{
	/**
	 * Backing list for every row and for getSumTo; because it is public, code that changes it
	 * directly must call notifyDataSetChanged itself.
	 */
	public ArrayList<BILLWARE> publicList = new ArrayList<BILLWARE>();
	private LayoutInflater mInflater;
	private ViewSaleBillActivity activity;

	public SaleWareAdapter(ViewSaleBillActivity activity) 
	{
		this.activity = activity;
		mInflater = LayoutInflater.from(activity);
	}

	public int getCount() 
	{
		return publicList.size();
	}
	
	public double getSumTo()
	{
		// Adds up sumto over all items and passes the total through Utils.Number2; for example,
		// items of 1.5 and 2.25 give 3.75 before that call, and an empty list gives Number2(0).
		double st = 0;
		for (int i = 0; i < publicList.size(); i++)
		{
			st += publicList.get(i).sumto;
		}
		return Utils.Number2(st);
	}
	
	public void add(BASIC data)
	{
		// The new line takes w_id from the ware's id, its date as the current Unix time in seconds
		// (milliseconds divided by 1000), and its starting amount from the ware's price.
		BILLWARE detail = new BILLWARE();
		detail.w_id = data.id;
		detail.date = System.currentTimeMillis()/1000;
		detail.sumto = data.price;
		publicList.add(detail);
		notifyDataSetChanged();
	}

	public Object getItem(int position) 
	{
		return publicList.get(position);
	}

	public long getItemId(int position) 
	{
		return 0;
	}
	
	public void setData(ArrayList<BILLWARE> data)
	{
		// Copies the entries into the adapter's own list, so adding to or removing from the
		// caller's list afterwards does not change the rows.
		publicList.clear();
		publicList.addAll(data);
		notifyDataSetChanged();
	}
	
	// 判断用户是否删除这条记录
	private void isDelete(final int position)
	{
		// Only the positive button changes anything; the index is the one captured when the dialog
		// opened.
		final MyDialog myDialog = new MyDialog(this.activity, "您确定要删除这条记录吗？");
		myDialog.show();
		myDialog.positive.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Removing shifts every later item down by one, so the list is refreshed before
				// the activity recomputes and shows the total.
				publicList.remove(position);
				notifyDataSetChanged();
				activity.calcSumTo();
				activity.showSumTo();
				myDialog.dismiss();
			}
		});
		myDialog.negative.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				myDialog.dismiss();
			}
		});
	}
	
	// 用来删除已经存在的记录
	public void deleted(int id)
	{
		// Removes only the first item whose id matches; if none matches, nothing is removed but
		// the rows are still refreshed. Unlike a row delete, this does not ask the activity to
		// recompute the total.
		for (int i = 0; i < publicList.size(); i++)
		{
			if (publicList.get(i).id == id)
			{
				publicList.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	public void add(int id, String addr, String linkman, String tel)
	{
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.billviewdetail, null);
			holder.tvchange = (TextView)convertView.findViewById(R.id.tvchange);
			holder.tvdel = (TextView)convertView.findViewById(R.id.tvdel);
			holder.tvname = (TextView)convertView.findViewById(R.id.tvname);
			holder.tvsumto = (TextView)convertView.findViewById(R.id.tvsumto);
			// Listeners are attached once, when a row is first inflated, so they read
			// boundHolder.position, which is rebound below on every call, rather than the position
			// argument.
			final ViewHolder boundHolder = holder;
			holder.tvdel.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					isDelete(boundHolder.position);
				}
			});
			holder.tvchange.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// 行视图会被复用，使用当前绑定的位置
					final int pos = boundHolder.position;
					final EditText et = new EditText(activity);
					et.setSelectAllOnFocus(true);
					et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
					et.setText(Utils.doubleToString(publicList.get(pos).sumto));
					new AlertDialog.Builder(activity)
					.setTitle("请输入")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setView(et)
					.setPositiveButton("确定", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							// If the text cannot be parsed, for example when it is empty, d stays
							// 0 and the item's amount becomes 0.
							double d = 0;
							try
							{
								d = Double.valueOf(et.getText().toString());
							}
							catch (Exception e)
							{
								
							}
							publicList.get(pos).sumto = d;
							// The row's text is set directly because this path does not call
							// notifyDataSetChanged.
							boundHolder.tvsumto.setText("￥" + Utils.doubleToString(d) + "元");
							activity.calcSumTo();
							activity.showSumTo();
						}
					})
					.setNegativeButton("取消", null)
					.show();
				}
			});
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Must be set on every bind so that a reused row's edit and delete act on the item it now
		// shows.
		holder.position = position;
		BILLWARE data = publicList.get(position);
		BASIC ware = SESSION.getInstance().getWare(data.w_id);
		if (ware == null)
			holder.tvname.setText("");
		else
			holder.tvname.setText(ware.name);
		
		holder.tvsumto.setText("￥" + Utils.doubleToString(data.sumto) + "元");
		// Both branches set visibility because a recycled row keeps whatever visibility its
		// previous item had.
		if (YuanConst.APP_KIND == 3 && activity.action == YuanConst.SALE_ACTION_SAVE)
		{
			holder.tvchange.setVisibility(View.VISIBLE);
			holder.tvdel.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.tvchange.setVisibility(View.GONE);
			holder.tvdel.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder 
	{
		TextView tvsumto;
		TextView tvname;
		TextView tvdel;
		TextView tvchange;
		int position;
	}

}
