/*
 * Shows the ware lines of a repair bill in ViewRepairBillActivity. Each line is a BILLWARE whose
 * w_id is resolved through SESSION.getWare to the name shown on the row. add(BASIC) appends a line
 * priced from the chosen ware, and setData replaces the list. Rows can be repriced or deleted
 * through dialogs only when YuanConst.APP_KIND is 2 and the activity's action is
 * REPAIR_ACTION_DONE. Each such edit changes publicList and then calls activity.calcSumTo and
 * activity.showSumTo in that order to refresh the bill's totals.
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
import com.selmero.lib.Activity.ViewRepairBillActivity;
import com.selmero.lib.Protocol.BASIC;
import com.selmero.lib.Protocol.BILLWARE;
import com.selmero.lib.R;
import com.selmero.lib.SESSION;
import com.selmero.lib.Utils.Utils;
import com.selmero.lib.YuanConst;

import java.util.ArrayList;

public class RepairWareAdapter extends BaseAdapter {

	/**
	 * Mutated in place by add, setData, deleted and the row dialogs; outside changes must be
	 * followed by notifyDataSetChanged.
	 */
	public ArrayList<BILLWARE> publicList = new ArrayList<BILLWARE>();

	private ViewRepairBillActivity activity;
	private LayoutInflater mInflater;

	public RepairWareAdapter(ViewRepairBillActivity activity) {
		this.activity = activity;
		this.mInflater = LayoutInflater.from(activity);
	}

	public int getCount() {
		return publicList.size();
	}

	/**
	 * Adds sumto of every line, e.g. 8 + 2.5 gives 10.5, and passes the result through
	 * Utils.Number2; with no lines the input is 0.
	 */
	public double getSumTo() {
		double st = 0;
		for (int i = 0; i < publicList.size(); i++) {
			st += publicList.get(i).sumto;
		}
		return Utils.Number2(st);
	}

	/**
	 * The line's date is whole seconds (e.g. 5999 ms becomes 5), sumto starts at the ware's price,
	 * and id is left at the BILLWARE default, so deleted(id) may not find lines added here.
	 */
	public void add(BASIC data) {
		BILLWARE detail = new BILLWARE();
		detail.w_id = data.id;
		detail.date = System.currentTimeMillis() / 1000;
		detail.sumto = data.price;
		publicList.add(detail);
		notifyDataSetChanged();
	}

	public Object getItem(int position) {
		return publicList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Takes data as-is, with no filtering, after clearing the old contents.
	 */
	public void setData(ArrayList<BILLWARE> data) {
		publicList.clear();
		publicList.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Deletion happens only on the positive button, which removes by the index read from the
	 * holder at click time, refreshes the list, and then recomputes and shows the totals.
	 */
	private void isDelete(final int index) {
		final MyDialog myDialog = new MyDialog(activity, "您确定要删除这条记录吗？");
		myDialog.show();
		myDialog.positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				publicList.remove(index);
				notifyDataSetChanged();
				activity.calcSumTo();
				activity.showSumTo();
				myDialog.dismiss();
			}
		});
		myDialog.negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
	}

	/**
	 * Stops at the first line whose id matches; with no match only the notification runs.
	 */
	public void deleted(int id) {
		for (int i = 0; i < publicList.size(); i++) {
			if (publicList.get(i).id == id) {
				publicList.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}

	public void add(int id, String addr, String linkman, String tel) {

	}

	/**
	 * The delete and change listeners are bound once per inflated view and find their line through
	 * currentHolder.position, which each bind updates, not through the position parameter.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();

			// 根据自定义的Item布局加载布局
			convertView = mInflater.inflate(R.layout.billviewdetail, null);
			holder.tvchange = (TextView) convertView.findViewById(R.id.tvchange);
			holder.tvdel = (TextView) convertView.findViewById(R.id.tvdel);
			holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
			holder.tvsumto = (TextView) convertView.findViewById(R.id.tvsumto);

			final ViewHolder currentHolder = holder;
			holder.tvdel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isDelete(currentHolder.position);
				}
			});

			holder.tvchange.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Captured when the dialog opens, so the confirm handler writes to the line
					// that was tapped.
					final int pos = currentHolder.position;
					final EditText et = new EditText(activity);
					et.setSelectAllOnFocus(true);
					et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
					// Pre-fills the field with the current amount; setSelectAllOnFocus lets typing
					// replace it in full.
					et.setText(Utils.doubleToString(publicList.get(pos).sumto));
					new AlertDialog.Builder(activity).setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info)
							.setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// If parsing fails, for example on an empty field, qt stays 0
									// and the line is set to 0.
									double qt = 0;
									try {
										qt = Double.valueOf(et.getText().toString());
									} catch (Exception e) {
									}
									publicList.get(pos).sumto = qt;
									currentHolder.tvsumto.setText("￥" + Utils.doubleToString(qt) + "元");
									activity.calcSumTo();
									activity.showSumTo();
								}
							}).setNegativeButton("取消", null).show();
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag(); // 把缓存的ViewHolder赋给holder
		}
		// recycled rows keep their listeners, which read the row's current position from the holder
		holder.position = position;
		BILLWARE data = publicList.get(position);

		// Name lookup by w_id; an unknown id returns null and the name is cleared.
		BASIC ware = SESSION.getInstance().getWare(data.w_id);

		if (ware == null)
			holder.tvname.setText("");
		else
			holder.tvname.setText(ware.name);

		holder.tvsumto.setText("￥" + Utils.doubleToString(data.sumto) + "元");

		// Both buttons are shown or hidden on every bind, so recycled rows always match the
		// current mode.
		if (YuanConst.APP_KIND == 2 && activity.action == YuanConst.REPAIR_ACTION_DONE) {
			holder.tvchange.setVisibility(View.VISIBLE);
			holder.tvdel.setVisibility(View.VISIBLE);
		} else {
			holder.tvchange.setVisibility(View.GONE);
			holder.tvdel.setVisibility(View.GONE);
		}

		return convertView;

	}

	/**
	 * position is the only per-bind state, written in getView and read by the listeners.
	 */
	class ViewHolder {
		TextView tvchange;
		TextView tvdel;
		TextView tvname;
		TextView tvsumto;
		int position;
	}

}
