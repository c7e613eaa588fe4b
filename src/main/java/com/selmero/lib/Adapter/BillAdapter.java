/*
 * Binds a list of BILL orders, repair bills (billtype 0) and sale bills, to rows that show the
 * number, status, category name, time, address and total. Each row has an action button whose
 * label and visibility follow Utils.getBillAction and the app kind. The same action is computed
 * again when the button is tapped and decides what happens: PayActivity opens with a pay type and
 * amount, robRepairBill is called on the BillModel, or a scan code is shown. The list comes from
 * setOrderList and the model from setBillModel. A tap on the whole row goes through itemClick.
 */
package com.selmero.lib.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmero.lib.Activity.PayActivity;
import com.selmero.lib.Activity.ViewRepairBillActivity;
import com.selmero.lib.Activity.ViewSaleBillActivity;
import com.selmero.lib.Model.BillModel;
import com.selmero.lib.Protocol.BASICCLASS;
import com.selmero.lib.Protocol.BILL;
import com.selmero.lib.R;
import com.selmero.lib.SESSION;
import com.selmero.lib.Utils.Utils;
import com.selmero.lib.YuanConst;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BillAdapter extends BaseAdapter {
	/**
	 * Null until setOrderList is called; getCount treats null as empty, but getItem and getBill
	 * need the list set.
	 */
	List<BILL> billList;
	Context context;
	BillModel mBillModel;
	private LayoutInflater mInflater;

	public BillAdapter(Context context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context); 
	}
	
	public int getCount() {
		return billList==null?0:billList.size();
	}

	public Object getItem(int position) {
		return billList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * A linear search by id over the current list; it returns null when no bill has that id.
	 */
	public BILL getBill(long billid) {
		for (int i=0;i<billList.size();i++) {
			if (billList.get(i).id==billid)
				return billList.get(i);
		}
		return null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_order, null);

			holder.tvbillid = ((TextView)convertView.findViewById(R.id.tvbillid));
			holder.tvbillstatus = ((TextView)convertView.findViewById(R.id.tvbillstatus));
			holder.tvcname = ((TextView)convertView.findViewById(R.id.tvcname));
			holder.tvdate = ((TextView)convertView.findViewById(R.id.tvdate));
			holder.tvaddress = ((TextView)convertView.findViewById(R.id.tvaddress));
			holder.tvsumto = ((TextView)convertView.findViewById(R.id.tvsumto));
			holder.tvPayMoney = ((TextView)convertView.findViewById(R.id.tvPayMoney));
			holder.tvPayTime = ((TextView)convertView.findViewById(R.id.tvPayTime));
			holder.btaction1 = (TextView)convertView.findViewById(R.id.btaction1);
			holder.btaction2 = (TextView)convertView.findViewById(R.id.btaction2);
			// One listener per inflated row. At tap time it looks up the bill by the id stored in
			// the row's holder, so a recycled row acts on the bill it now shows. If that bill is
			// no longer in the list, the tap does nothing.
			holder.btaction1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ViewHolder holder = (ViewHolder)view.getTag();
					BILL b = getBill(holder.billid);
					if (b!=null) {
						int action = Utils.getBillAction(b);
						if (b.billtype==0) {
							if (action==YuanConst.REPAIR_ACTION_PAY_UPSUMTO) {
								Intent it = new Intent(context,PayActivity.class);
								it.putExtra("paytype", 0);
								it.putExtra("billid", b.id);
								it.putExtra("number", b.number);
								// Pays the upfront part: pay type 0, with upsumto formatted by
								// Utils.Number2.
								it.putExtra("money", Utils.Number2(b.upsumto));
								context.startActivity(it);
							} else if (action==YuanConst.REPAIR_ACTION_ROB) {
								mBillModel.robRepairBill(b.id);
							} else if (action==YuanConst.REPAIR_ACTION_PAY_OTHER) {
								Intent it = new Intent(context,PayActivity.class);
								it.putExtra("paytype", 1);
								it.putExtra("billid", b.id);
								it.putExtra("number", b.number);
								// Pays the remainder, total minus upfront; for example, sumto 100
								// and upsumto 30 send 70.
								it.putExtra("money", Utils.Number2(b.sumto-b.upsumto));
								context.startActivity(it);
							} else if (action==YuanConst.REPAIR_ACTION_DONE) {
								// The scan code content is "billid:" followed by the id, for
								// example "billid:42".
								Utils.makeScanCode("请扫描服务单", "billid:"+String.valueOf(b.id));
							} else if (action==YuanConst.REPAIR_ACTION_PAY_OTHER) {
								Intent it = new Intent(context,PayActivity.class);
								it.putExtra("paytype", 1);
								it.putExtra("billid", b.id);
								it.putExtra("number", b.number);
								it.putExtra("money", Utils.Number2(b.sumto-b.upsumto));
								context.startActivity(it);
							}
						} else if (b.billtype==1) {
							if (action==YuanConst.SALE_ACTION_SCAN) {
								Utils.makeScanCode("请扫描销售单", "billid:"+String.valueOf(b.id));
							} else if (action==YuanConst.SALE_ACTION_PAY_OTHER) {
								Intent it = new Intent(context,PayActivity.class);
								it.putExtra("paytype", 3);
								it.putExtra("billid", b.id);
								it.putExtra("number", b.number);
								// Sale bills are paid in full: pay type 3 with sumto.
								it.putExtra("money", Utils.Number2(b.sumto));
								context.startActivity(it);
							}
						}
					}
				}
			});
			
			holder.btaction2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
		
				}
			});
			
			// Both buttons carry the holder as their tag, so the listeners can read the row's
			// current billid.
			holder.btaction1.setTag(holder);
			holder.btaction2.setTag(holder);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		BILL b = billList.get(position);
		int action = Utils.getBillAction(b);
		// Both buttons start hidden on every bind, because a recycled row may still show the
		// previous bill's button. Only btaction1 can be shown again below.
		holder.btaction1.setVisibility(View.INVISIBLE);
		holder.btaction2.setVisibility(View.INVISIBLE);

		holder.tvbillid.setText("订单编号:"+b.number);
		holder.billid = b.id;
		holder.tvbillstatus.setText(Utils.getStatusName(b.billtype,b.status));
		
		if (b.billtype==0) {
			if (action==YuanConst.REPAIR_ACTION_PAY_UPSUMTO) {
				holder.btaction1.setText("立即支付");
				holder.btaction1.setVisibility(View.VISIBLE);
			} else if (action==YuanConst.REPAIR_ACTION_ROB) {
				holder.btaction1.setText("立即抢单");
				holder.btaction1.setVisibility(View.VISIBLE);
			} else if (action==YuanConst.REPAIR_ACTION_DONE) {
				// For a finished repair bill, the scan button appears only when APP_KIND is 2 and
				// the bill's clientid is 0; otherwise the row has no action button.
				if (YuanConst.APP_KIND==2&&b.clientid==0) {
					holder.btaction1.setText("立即扫描");
					holder.btaction1.setVisibility(View.VISIBLE);
				}
			} else if (action==YuanConst.REPAIR_ACTION_PAY_OTHER) {
				holder.btaction1.setText("立即结算");
				holder.btaction1.setVisibility(View.VISIBLE);
			}
		} else {
			if (action==YuanConst.SALE_ACTION_SCAN) {
				holder.btaction1.setText("立即扫描");
				holder.btaction1.setVisibility(View.VISIBLE);
			} else {
				// The sale pay button is never shown when APP_KIND is 3.
				if (YuanConst.APP_KIND!=3)
				if (action==YuanConst.SALE_ACTION_PAY_OTHER) {
					holder.btaction1.setText("立即支付");
					holder.btaction1.setVisibility(View.VISIBLE);
				}
			}
		}
		
		holder.tvcname.setText(String.valueOf(b.c_id));
		// b.date is in seconds. Multiplying by 1000L in long arithmetic gives the milliseconds
		// Date needs, and the format uses the device's default time zone.
		Date d = new Date(b.date * 1000L);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dstr = sdf.format(d);
		holder.tvdate.setText(dstr);
		holder.tvaddress.setText(b.address);
		holder.tvsumto.setText("￥"+Utils.doubleToString(b.sumto)+"元");
		
		// Overwrites the category id written to tvcname above with the repair class name, or with
		// an empty string when SESSION has no class with that id.
		BASICCLASS c = SESSION.getInstance().getRepairClass(b.c_id);
		if (c==null) {
			holder.tvcname.setText("");
		}else{
			holder.tvcname.setText(c.name);
		}

		return convertView;
	}

	/**
	 * Only stores the list; the caller must call notifyDataSetChanged for the list view to redraw.
	 */
	public void setOrderList(List<BILL> billList) {
		this.billList = billList;
	}
	/**
	 * A repair bill opens ViewRepairBillActivity unless its action is REPAIR_ACTION_ROB, in which
	 * case the tap does nothing. A sale bill (billtype 1) opens ViewSaleBillActivity, and other
	 * bill types are ignored.
	 */
	public void itemClick(View view, int position) {
		BILL bill = this.billList.get(position);
		
		int action = Utils.getBillAction(bill);
		
		if (bill.billtype==0) {
			if (action!=YuanConst.REPAIR_ACTION_ROB) {
				Intent intent = new Intent(context,ViewRepairBillActivity.class);
				intent.putExtra("billid", bill.id);
				context.startActivity(intent);
			}
		} else if (bill.billtype==1) {
			Intent intent = new Intent(context,ViewSaleBillActivity.class);
			intent.putExtra("billid", bill.id);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Must be called before a REPAIR_ACTION_ROB button is tapped, because that branch calls
	 * robRepairBill on this model.
	 */
	public void setBillModel(BillModel bm) {
		mBillModel = bm;
	}
	
	private final class ViewHolder {
		private long billid;
		
		private TextView tvbillid;
		private TextView tvbillstatus;
		private TextView tvcname;
		private TextView tvdate;
		private TextView tvaddress;
		private TextView tvsumto;
		private TextView tvPayMoney;
		private TextView tvPayTime;
		private TextView btaction1;
		private TextView btaction2;
	}
}
