// Stand-in for the company server, not the real one: its repair bills, sale bills, robbing, payments
// and pay bills, answered for CompanyServer.
package com.selmero.standin;

import static com.selmero.standin.CompanyServer.*;

import com.external.aes.MD5;
import com.selmero.lib.YuanConst;
import com.selmero.standin.CompanyServer.Bill;
import com.selmero.standin.CompanyServer.PayBill;
import com.selmero.standin.CompanyServer.Refuse;
import com.selmero.standin.CompanyServer.User;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class Bills {
	static JSONObject answer(CompanyServer s, String cmd, User me, JSONObject d) throws Exception {
		long now = System.currentTimeMillis() / 1000;
		switch (cmd) {
		case "querypagebill": {
			int type = d.optInt("querytype"), size = d.optInt("pagesize") > 0 ? d.optInt("pagesize") : 10;
			long last = d.optLong("lastid");
			JSONArray list = new JSONArray();
			for (Bill b : s.bills.descendingMap().values()) {
				boolean over = b.status == SETTLED || b.status == CANCELLED;
				boolean pick = type == YuanConst.QUERY_TYPE_ROB ? b.open()
						: type == YuanConst.QUERY_TYPE_NOOVER ? b.involves(me) && !over
						: type == YuanConst.QUERY_TYPE_OVER && b.involves(me) && over;
				if (list.length() < size && pick && (last <= 0 || b.id < last)) {
					list.put(json(s, b, me));
				}
			}
			if (list.length() == 0 && last <= 0) {
				throw new Refuse(-14001, "没有更多数据了");
			}
			return ok(o("bills", list));
		}
		case "queryonebill": {
			Bill b = bill(s, d);
			if (!b.involves(me) && !(me.kind == 2 && b.open())) {
				throw new Refuse(-12003, "无权查看该订单");
			}
			return ok(o("bills", new JSONArray().put(json(s, b, me))));
		}
		case "createrepair": {
			Bill b = new Bill();
			b.billtype = REPAIR;
			b.c_id = d.optLong("c_id");
			if (!s.known("repairclass", b.c_id)) {
				throw new Refuse(-12005, "请选择服务需求");
			}
			b.upsumto = money(d.optDouble("upsumto", 0));
			if (b.upsumto < 0) {
				throw new Refuse(-12007, "金额错误");
			}
			if (me.kind == 0) {
				for (Bill o : s.bills.values()) {
					if (o.billtype == REPAIR && o.clientid == me.id && o.status == UNPAID) {
						throw new Refuse(-12002, "您有未支付的订单");
					}
				}
				b.clientid = me.id;
				b.status = UNPAID;
			} else if (me.kind == 2) {
				b.repairid = me.id;
				b.status = DISPATCHED;
			} else {
				b.shopid = me.id;
				b.status = PAID;
			}
			b.address = d.optString("address");
			b.linkman = d.optString("linkman");
			b.tel = d.optString("tel");
			b.remark = d.optString("remark");
			add(s, b, "R", now);
			return ok(o("billid", b.id));
		}
		case "clearnopay":
			for (Bill b : s.bills.values()) {
				if (b.billtype == REPAIR && b.clientid == me.id && b.status == UNPAID) {
					b.status = CANCELLED;
				}
			}
			return ok(null);
		case "robrepair": {
			Bill b = bill(s, d);
			if (me.kind != 2) {
				throw new Refuse(-13001, "只有师傅可以抢单");
			}
			if (!b.open()) {
				throw new Refuse(-13002, "很遗憾，订单已被其他师傅抢走");
			}
			if (!b.robbers.contains(me.id)) {
				b.robbers.add(me.id);
			}
			if (b.robStart == 0) {
				b.robStart = System.currentTimeMillis();
			}
			return ok(o("billid", b.id));
		}
		case "robstatus": {
			Bill b = bill(s, d);
			if (b.open() && !b.robbers.isEmpty() && System.currentTimeMillis() - b.robStart >= s.robWindow) {
				b.repairid = b.robbers.get(0);
				b.status = DISPATCHED;
			}
			int status;
			String message;
			if (b.repairid == me.id) {
				status = YuanConst.ROB_STATUS_OK;
				message = "抢单成功";
			} else if (!b.robbers.contains(me.id)) {
				throw new Refuse(-13003, "您没有抢这个订单");
			} else if (b.repairid == 0) {
				status = YuanConst.ROB_STATUS_ROBING;
				message = "正在抢单，请稍候";
			} else {
				status = YuanConst.ROB_STATUS_LOSE;
				message = "很遗憾，订单已被其他师傅抢走";
			}
			return ok(o("status", status, "message", message, "billid", b.id));
		}
		case "donerepair": {
			Bill b = bill(s, d);
			if (b.billtype != REPAIR || b.repairid != me.id) {
				throw new Refuse(-12003, "这不是您的订单");
			}
			if (b.status != DISPATCHED) {
				throw new Refuse(-12004, "订单状态不允许此操作");
			}
			JSONArray repair = lines(s, d.optJSONArray("repair"), "r_id", "repair", now);
			JSONArray ware = lines(s, d.optJSONArray("ware"), "w_id", "ware", now);
			if (repair.length() + ware.length() == 0) {
				throw new Refuse(-12009, "请添加维修项目或商品");
			}
			double sum = money(total(repair) + total(ware));
			if (sum < b.upsumto) {
				throw new Refuse(-12007, "合计金额不能低于上门费");
			}
			b.repair = repair;
			b.ware = ware;
			b.sumto = sum;
			b.status = DONE;
			return ok(null);
		}
		case "payrepair": {
			Bill b = mine(s, d, me, REPAIR, UNPAID);
			pay(s, me, b, d, b.upsumto, PREPAY);
			b.status = PAID;
			return ok(null);
		}
		case "overrepair": {
			Bill b = mine(s, d, me, REPAIR, DONE);
			pay(s, me, b, d, money(b.sumto - b.upsumto), SETTLE);
			credit(s, b, s.users.get(b.repairid), 1);
			b.appraise = d.optInt("appraise");
			b.status = SETTLED;
			return ok(null);
		}
		case "createsale": {
			if (me.kind != 3) {
				throw new Refuse(-12008, "只有五金店可以开销售单");
			}
			Bill b = new Bill();
			b.billtype = SALE;
			b.shopid = me.id;
			b.status = UNPAID;
			b.ware = lines(s, d.optJSONArray("ware"), "w_id", "ware", now);
			if (b.ware.length() == 0) {
				throw new Refuse(-12009, "请添加商品");
			}
			b.sumto = money(total(b.ware));
			add(s, b, "S", now);
			return ok(o("billid", b.id, "billtype", b.billtype));
		}
		case "linksale": {
			Bill b = bill(s, d);
			if (b.clientid != me.id) {
				if (me.id == (b.billtype == SALE ? b.shopid : b.repairid)) {
					throw new Refuse(-12010, "不能扫描自己的单据");
				}
				if (b.clientid != 0 || b.status == CANCELLED || b.billtype == SALE && b.status != UNPAID) {
					throw new Refuse(-12011, "该单据已有客户");
				}
				b.clientid = me.id;
				if (b.billtype == SALE) {
					b.status = PAID; // 已扫描
				}
			}
			return ok(o("billid", b.id, "billtype", b.billtype));
		}
		case "oversale": {
			Bill b = mine(s, d, me, SALE, PAID);
			pay(s, me, b, d, b.sumto, SETTLE);
			credit(s, b, s.users.get(b.shopid), 2);
			b.status = SETTLED;
			return ok(null);
		}
		case "trans_balance": {
			int f = d.optInt("f_a_id"), t = d.optInt("t_a_id");
			double sum = money(d.optDouble("sumto", 0));
			if (f < 1 || f > 4 || t < 1 || t > 4 || f == t || sum <= 0) {
				throw new Refuse(-11014, "转账参数错误");
			}
			if (me.acc[f] < sum) {
				throw new Refuse(-11005, "余额不足");
			}
			me.acc[f] = money(me.acc[f] - sum);
			me.acc[t] = money(me.acc[t] + sum);
			return ok(null);
		}
		case "createpay": {
			PayBill p = new PayBill();
			p.mode = d.optInt("mode", -1);
			p.sumto = money(d.optDouble("sumto", 0));
			if (p.mode != 0 && p.mode != 1 || p.sumto <= 0) {
				throw new Refuse(-11015, "支付参数错误");
			}
			p.id = s.nextPay++;
			p.user = me.id;
			p.created = now;
			p.nonce = s.randomText(16);
			s.payBills.put(p.id, p);
			return ok(o("billid", p.id));
		}
		case "querypay": {
			PayBill p = payBill(s, d, me);
			return ok(o("status", p.status, "params", params(p), "mode", p.mode));
		}
		case "delpay": {
			PayBill p = payBill(s, d, me);
			if (p.status != 0) {
				throw new Refuse(-11017, "已支付的单据不能删除");
			}
			s.payBills.remove(p.id);
			return ok(null);
		}
		default: throw new Refuse(-10001, "请求错误");
		}
	}

	private static Bill bill(CompanyServer s, JSONObject d) {
		Bill b = s.bills.get(d.optLong("billid"));
		if (b == null) {
			throw new Refuse(-12001, "订单不存在");
		}
		return b;
	}

	// a bill of this type whose client is me, in this status
	private static Bill mine(CompanyServer s, JSONObject d, User me, int type, int status) {
		Bill b = bill(s, d);
		if (b.billtype != type || b.clientid != me.id) {
			throw new Refuse(-12003, "这不是您的订单");
		}
		if (b.status != status) {
			throw new Refuse(-12004, "订单状态不允许此操作");
		}
		return b;
	}

	private static PayBill payBill(CompanyServer s, JSONObject d, User me) {
		PayBill p = s.payBills.get(d.optLong("billid"));
		if (p == null || p.user != me.id) {
			throw new Refuse(-11016, "支付单不存在");
		}
		return p;
	}

	private static void add(CompanyServer s, Bill b, String prefix, long now) {
		b.id = s.nextBill++;
		b.date = now;
		b.number = prefix + date(now) + String.format(Locale.ROOT, "%04d", b.id);
		s.bills.put(b.id, b);
	}

	// the bill's repair or ware lines from the request: known items, sums not below 0
	private static JSONArray lines(CompanyServer s, JSONArray in, String idKey, String list, long now) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; in != null && i < in.length(); i++) {
			JSONObject l = in.getJSONObject(i);
			double sum = l.optDouble("sumto", -1);
			if (!s.known(list, l.optLong(idKey)) || !(sum >= 0)) {
				throw new Refuse(-12006, "项目错误");
			}
			out.put(o("id", s.nextLine++, idKey, l.optLong(idKey), "date", now, "sumto", money(sum)));
		}
		return out;
	}

	private static double total(JSONArray lines) throws Exception {
		double sum = 0;
		for (int i = 0; i < lines.length(); i++) {
			sum += lines.getJSONObject(i).getDouble("sumto");
		}
		return sum;
	}

	// the payer's pay lines (account 1 balance, 3 WeChat, 4 Alipay) must add up to due; external money
	// must have arrived through notifyPaid; each account used gets an account line
	private static void pay(CompanyServer s, User me, Bill b, JSONObject d, double due, int orient) throws Exception {
		JSONArray pays = d.optJSONArray("pay") == null ? new JSONArray() : d.optJSONArray("pay");
		double[] take = new double[5];
		boolean balance = false;
		for (int i = 0; i < pays.length(); i++) {
			int a = pays.getJSONObject(i).optInt("account");
			double sum = pays.getJSONObject(i).optDouble("sumto", -1);
			if (a != 1 && a != 3 && a != 4 || !(sum >= 0)) {
				throw new Refuse(-11013, "支付方式错误");
			}
			take[a] += sum;
			balance |= a == 1;
		}
		if (Math.abs(take[1] + take[3] + take[4] - due) > 0.005) {
			throw new Refuse(-12007, "支付金额不符");
		}
		if (balance && !me.paypassword.equals(d.optString("paypassword"))) {
			throw new Refuse(-11004, "支付密码错误");
		}
		for (int a = 1; a <= 4; a++) {
			if (me.acc[a] < money(take[a])) {
				throw new Refuse(-11005, a == 1 ? "余额不足" : "第三方支付尚未到账");
			}
		}
		for (int a = 1; a <= 4; a++) {
			if (take[a] > 0) {
				me.acc[a] = money(me.acc[a] - take[a]);
				b.account.put(line(s, me, a, orient, take[a]));
			}
		}
	}

	// the payee's account a_id gets the bill's sum: a change (orient 4) of his money, not a payment
	private static void credit(CompanyServer s, Bill b, User payee, int a) throws Exception {
		payee.acc[a] = money(payee.acc[a] + b.sumto);
		b.account.put(line(s, payee, a, CHANGE, b.sumto));
	}

	private static JSONObject line(CompanyServer s, User u, int a, int orient, double sum) throws Exception {
		return o("id", s.nextLine++, "l_id", u.id, "l_kind", u.kind, "a_id", a, "orient", orient, "sumto", money(sum));
	}

	private static JSONObject json(CompanyServer s, Bill b, User me) throws Exception {
		User p = s.users.get(b.billtype == SALE ? b.shopid : b.repairid);
		return o("id", b.id, "billtype", b.billtype, "status", b.status, "canrob", me.kind == 2 && b.open() ? 1 : 0,
				"date", b.date, "number", b.number, "sumto", b.sumto, "upsumto", b.upsumto, "remark", b.remark,
				"address", b.address, "linkman", b.linkman, "tel", b.tel, "clientid", b.clientid,
				"repairid", b.repairid, "partnerid", b.shopid, "c_id", b.c_id, "appraise", b.appraise,
				"p_name", p == null ? "" : p.name, "p_tel", p == null ? "" : p.tel,
				"repair", b.repair, "ware", b.ware, "account", b.account);
	}

	// what the app hands to the pay SDK
	private static String params(PayBill p) throws Exception {
		String fee = String.format(Locale.ROOT, "%.2f", p.sumto);
		if (p.mode == 1) {
			return "out_trade_no=P" + p.id + "&total_fee=" + fee + "&subject=服务支付&body=账户支付";
		}
		String prepay = "wx" + p.created + p.id;
		return o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", prepay, "noncestr", p.nonce,
				"timestamp", String.valueOf(p.created), "package", "Sign=WXPay",
				"sign", MD5.GetMD5Code(prepay + p.nonce + p.created, true).toUpperCase(Locale.ROOT)).toString();
	}
}
