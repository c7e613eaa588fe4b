/*
 * Shows the bill account entries for ViewSaleBillActivity, and keeps only those whose l_id equals
 * the session's userid. setData filters into publicList and notifies the view. deleted drops one
 * entry by id. getSumTo totals sumto for all kept entries, and getPaySumTo totals it for orient 2
 * or 3 only, each through Utils.Number2. getView binds a billaccountdetail row with an orient
 * label, a label chosen by l_kind and a_id together, and the amount.
 */
package com.selmero.lib.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BeeFramework.view.MyDialog;
import com.selmero.lib.Activity.ViewSaleBillActivity;
import com.selmero.lib.Protocol.BILLACCOUNT;
import com.selmero.lib.R;
import com.selmero.lib.SESSION;
import com.selmero.lib.Utils.Utils;

import java.util.ArrayList;

public class SaleAccountAdapter extends BaseAdapter {

	/**
	 * Public list changed in place; direct edits need a following notifyDataSetChanged.
	 */
	public ArrayList<BILLACCOUNT> publicList = new ArrayList<BILLACCOUNT>();

	private ViewSaleBillActivity activity;
	private LayoutInflater mInflater;

	public SaleAccountAdapter(ViewSaleBillActivity activity) {
		this.activity = activity;
		this.mInflater = LayoutInflater.from(activity);
	}

	/**
	 * Sum of sumto over all kept entries, e.g. 20 + 5.5 gives 25.5 before Utils.Number2.
	 */
	public double getSumTo() {
		double st = 0;
		for (int i = 0; i < publicList.size(); i++) {
			st += publicList.get(i).sumto;
		}
		return Utils.Number2(st);
	}

	/**
	 * Skips every orient other than 2 and 3, e.g. orients 3, 5, 2 with sums 6, 9, 4 give 10.
	 */
	public double getPaySumTo() {
		double st = 0;
		for (int i = 0; i < publicList.size(); i++) {
			if ((publicList.get(i).orient == 2) || (publicList.get(i).orient == 3)) {
				st += publicList.get(i).sumto;
			}
		}
		return Utils.Number2(st);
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
	 * Old contents are cleared first. An entry whose l_id differs from the session userid is left
	 * out, so getCount can be smaller than data.size().
	 */
	public void setData(ArrayList<BILLACCOUNT> data) {
		publicList.clear();
		for (int i = 0; i < data.size(); i++) {
			BILLACCOUNT bat = data.get(i);
			if (bat.l_id == SESSION.getInstance().userid) {
				publicList.add(bat);
			}
		}
		notifyDataSetChanged();
	}

	private void isDelete(final int index) {
		final MyDialog myDialog = new MyDialog(activity, "您确定要删除这条记录吗？");
		myDialog.show();
		myDialog.positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
	}

	/**
	 * Only the first entry with a matching id is removed; an absent id still triggers a refresh.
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
	 * Inflates a row only when there is no view to recycle and keeps its ViewHolder in the tag for
	 * reuse.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();

			// 根据自定义的Item布局加载布局
			convertView = mInflater.inflate(R.layout.billaccountdetail, null);
			holder.tvchange = (TextView) convertView.findViewById(R.id.tvchange);
			holder.tvdel = (TextView) convertView.findViewById(R.id.tvdel);
			holder.tvname1 = (TextView) convertView.findViewById(R.id.tvname1);
			holder.tvname2 = (TextView) convertView.findViewById(R.id.tvname2);
			holder.tvsumto = (TextView) convertView.findViewById(R.id.tvsumto);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag(); // 把缓存的ViewHolder赋给holder
		}
		BILLACCOUNT data = publicList.get(position);

		// Labels exist only for orient 2 to 5; any other value clears the field so that a reused
		// row does not show the previous entry's label.
		if (data.orient == 2) {
			holder.tvname1.setText("上门费");
		} else if (data.orient == 3) {
			holder.tvname1.setText("结算");
		} else if (data.orient == 4) {
			holder.tvname1.setText("变动");
		} else if (data.orient == 5) {
			holder.tvname1.setText("返现");
		} else {
			holder.tvname1.setText("");
		}

		// Reset first, so an l_kind outside 0, 2 and 3, or an a_id outside 0..4, ends up blank.
		holder.tvname2.setText("");
		// a_id is read within its l_kind, e.g. a_id 2 gives a blank under 0, 押金 under 2 and 进货款
		// under 3.
		if (data.l_kind == 0) {
			if (data.a_id == 0) {
				holder.tvname2.setText("现金");
			} else if (data.a_id == 1) {
				holder.tvname2.setText("余额");
			} else if (data.a_id == 2) {
				holder.tvname2.setText("");
			} else if (data.a_id == 3) {
				holder.tvname2.setText("微信");
			} else if (data.a_id == 4) {
				holder.tvname2.setText("支付宝");
			}
		} else if (data.l_kind == 2) {
			if (data.a_id == 0) {
				holder.tvname2.setText("现金");
			} else if (data.a_id == 1) {
				holder.tvname2.setText("货款");
			} else if (data.a_id == 2) {
				holder.tvname2.setText("押金");
			} else if (data.a_id == 3) {
				holder.tvname2.setText("微信");
			} else if (data.a_id == 4) {
				holder.tvname2.setText("支付宝");
			}
		} else if (data.l_kind == 3) {
			if (data.a_id == 0) {
				holder.tvname2.setText("现金");
			} else if (data.a_id == 1) {
				holder.tvname2.setText("货款");
			} else if (data.a_id == 2) {
				holder.tvname2.setText("进货款");
			} else if (data.a_id == 3) {
				holder.tvname2.setText("微信");
			} else if (data.a_id == 4) {
				holder.tvname2.setText("支付宝");
			}
		}
		
		holder.tvsumto.setText("￥" + Utils.doubleToString(data.sumto) + "元");

		return convertView;

	}

	/**
	 * Holds the row's views; tvchange and tvdel are found but this adapter never changes them.
	 */
	class ViewHolder {
		TextView tvchange;
		TextView tvdel;
		TextView tvname1;
		TextView tvname2;
		TextView tvsumto;
	}
}
