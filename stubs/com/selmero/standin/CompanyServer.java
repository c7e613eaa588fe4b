// Stand-in for the company server, not the real one: a small in-memory JDK HTTP server on loopback
// that answers the app's packets ({time, ver, cmd, id, data} with AES data) as the real server does,
// serves the main face, the basic data, pictures, pages and downloads named by server-data.json, and
// lets tests play the SMS gateway (verifyCode) and the payment provider (notifyPaid).
package com.selmero.standin;

import com.external.aes.AESOperator;
import com.external.aes.MD5;
import com.selmero.lib.YuanConst;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyServer {
	// url path -> the cmd the app sends there
	private static final Map<String, String> CMDS = new HashMap<String, String>();
	// requests sealed with the built-in key instead of the session key
	private static final List<String> OPEN = List.of("/config", "/user/signin", "/verify", "/clientregist");
	private static final String[] PAIRS = { "/config", "config", "/user/signin", "login", "/verify", "verify",
			"/clientregist", "clientregist", "/changepassword", "changepassword", "/changetel", "changetel",
			"/balance", "balance", "/address", "getaddress", "/addressadd", "addaddress", "/addressdel", "deladdress",
			"/refer", "setrefer", "/pagebill", "querypagebill", "/onebill", "queryonebill",
			"/createrepairbill", "createrepair", "/clearnopaybill", "clearnopay", "/robrepairbill", "robrepair",
			"/getrobstatus", "robstatus", "/donerepairbill", "donerepair", "/payrepairbill", "payrepair",
			"/overrepairbill", "overrepair", "/createsalebill", "createsale", "/linksalebill", "linksale",
			"/oversalebill", "oversale", "/transbalancebill", "trans_balance", "/createpaybill", "createpay",
			"/querypaybill", "querypay", "/delpay", "delpay" };
	static {
		for (int i = 0; i < PAIRS.length; i += 2) {
			CMDS.put(PAIRS[i], PAIRS[i + 1]);
		}
	}
	private static final String JSON_TYPE = "application/json; charset=utf-8";
	static final int REPAIR = 0, SALE = 1;
	static final int UNPAID = 0, PAID = 1, DISPATCHED = 2, DONE = 3, SETTLED = 100, CANCELLED = 101;
	static final int PREPAY = 2, SETTLE = 3, CHANGE = 4;

	static class User {
		long id, referid;
		int kind;
		String tel, name, email, remark, password, paypassword, signkey;
		final double[] acc = new double[5]; // by a_id: 0 cash, 1 balance, 2 second money, 3 WeChat, 4 Alipay
		final List<JSONObject> addresses = new ArrayList<JSONObject>();
	}

	static class Bill {
		long id, date, clientid, repairid, shopid, c_id, robStart;
		int billtype, status, appraise;
		double sumto, upsumto;
		String number, remark = "", address = "", linkman = "", tel = "";
		JSONArray repair = new JSONArray(), ware = new JSONArray(), account = new JSONArray();
		final List<Long> robbers = new ArrayList<Long>();

		boolean involves(User u) {
			return clientid == u.id || repairid == u.id || shopid == u.id;
		}

		// a repair bill waiting for a master
		boolean open() {
			return billtype == REPAIR && status == PAID && repairid == 0;
		}
	}

	static class PayBill {
		long id, user, created;
		int mode, status; // mode 0 WeChat, 1 Alipay; status 0 unpaid, 100 paid
		double sumto;
		String nonce;
	}

	static class Refuse extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Refuse(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	private final JSONObject data;
	final Map<Long, User> users = new LinkedHashMap<Long, User>();
	final TreeMap<Long, Bill> bills = new TreeMap<Long, Bill>();
	final Map<Long, PayBill> payBills = new HashMap<Long, PayBill>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, Object[]> statics = new HashMap<String, Object[]>(); // path -> {type, bytes}
	private final SecureRandom random = new SecureRandom();
	long nextUser, nextBill = 1, nextPay = 1, nextLine = 1, nextAddress = 1, robWindow;
	private HttpServer http;
	private ExecutorService pool;

	private CompanyServer(JSONObject data) throws Exception {
		this.data = data;
		JSONArray accounts = data.getJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject a = accounts.getJSONObject(i);
			User u = new User();
			u.id = a.getLong("id");
			u.kind = a.getInt("kind");
			u.tel = a.getString("tel");
			u.name = a.getString("name");
			u.email = a.optString("email");
			u.remark = a.optString("remark");
			u.password = MD5.GetMD5Code(a.getString("password"), true);
			u.paypassword = MD5.GetMD5Code(a.getString("paypassword"), true);
			for (int k = 1; k <= 4; k++) {
				u.acc[k] = a.optDouble("sumto" + k, 0);
			}
			users.put(u.id, u);
			nextUser = Math.max(nextUser, u.id + 1);
		}
	}

	public static CompanyServer start(int port) {
		try (InputStream in = CompanyServer.class.getResourceAsStream("server-data.json")) {
			if (in == null) {
				throw new IllegalStateException("server-data.json is not on the classpath");
			}
			CompanyServer s = new CompanyServer(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
			s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
			s.loadStatics();
			s.pool = Executors.newFixedThreadPool(4, r -> {
				Thread t = new Thread(r, "company-server");
				t.setDaemon(true);
				return t;
			});
			s.http.setExecutor(s.pool);
			s.http.createContext("/", s::serve);
			s.http.start();
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The last verify code sent to this phone, null if none is waiting. */
	public synchronized String verifyCode(String tel) {
		return codes.get(tel);
	}

	/** The payment provider's notice: the pay bill is paid; its sum lands in the payer's WeChat or Alipay account. */
	public synchronized void notifyPaid(long paybillid) {
		PayBill p = payBills.get(paybillid);
		if (p == null) {
			throw new IllegalArgumentException("no pay bill " + paybillid);
		}
		if (p.status == 0) {
			p.status = 100;
			User u = users.get(p.user);
			int a = p.mode == 0 ? 3 : 4;
			u.acc[a] = money(u.acc[a] + p.sumto);
		}
	}

	/** Robbing a bill is decided at the first /getrobstatus at least this long after its first /robrepairbill. */
	public synchronized void setRobWindow(long millis) {
		robWindow = millis;
	}

	public synchronized double balance(String tel, int kind, int a_id) {
		for (User u : users.values()) {
			if (u.tel.equals(tel) && u.kind == kind) {
				return u.acc[a_id];
			}
		}
		throw new IllegalArgumentException("no account " + tel + " of kind " + kind);
	}

	// the GET answers: main face, basic data, pictures, pages, downloads
	private void loadStatics() throws Exception {
		JSONObject config = data.getJSONObject("config");
		statics.put(config.getString("mainface"), new Object[] { JSON_TYPE, o("data", abs(data.getJSONObject("mainface"))).toString() });
		statics.put(config.getString("basic"), new Object[] { JSON_TYPE, data.getJSONObject("basic").toString() });
		JSONArray pics = data.getJSONArray("pics");
		for (int i = 0; i < pics.length(); i++) {
			try (InputStream in = CompanyServer.class.getResourceAsStream(pics.getString(i).substring(1))) {
				statics.put(pics.getString(i), new Object[] { "image/png", in.readAllBytes() });
			}
		}
		JSONObject pages = data.getJSONObject("pages"), downloads = data.getJSONObject("downloads");
		for (Iterator<String> k = pages.keys(); k.hasNext();) {
			String path = k.next();
			statics.put(path, new Object[] { "text/html; charset=utf-8", pages.getString(path) });
		}
		for (Iterator<String> k = downloads.keys(); k.hasNext();) {
			String path = k.next();
			statics.put(path, new Object[] { "application/vnd.android.package-archive", downloads.getString(path) });
		}
	}

	// a copy with paths made absolute urls and gotype names made YuanConst numbers
	private Object abs(Object v) throws Exception {
		if (v instanceof JSONObject) {
			JSONObject s = (JSONObject) v, r = new JSONObject();
			for (Iterator<String> k = s.keys(); k.hasNext();) {
				String n = k.next();
				r.put(n, n.equals("gotype") ? gotype(s.getString(n)) : abs(s.get(n)));
			}
			return r;
		}
		if (v instanceof JSONArray) {
			JSONArray s = (JSONArray) v, r = new JSONArray();
			for (int i = 0; i < s.length(); i++) {
				r.put(abs(s.get(i)));
			}
			return r;
		}
		return v instanceof String && ((String) v).startsWith("/") ? url() + v : v;
	}

	private static int gotype(String name) {
		switch (name) {
		case "DIRECT": return YuanConst.GOTYPE_DIRECT;
		case "WEB_IN": return YuanConst.GOTYPE_WEB_IN;
		case "PIC": return YuanConst.GOTYPE_PIC;
		case "MINE": return YuanConst.GOTYPE_MINE;
		case "WEB_OUT": return YuanConst.GOTYPE_WEB_OUT;
		default: throw new IllegalStateException("unknown gotype " + name);
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			String path = ex.getRequestURI().getPath(), type = JSON_TYPE;
			Object out = null;
			synchronized (this) {
				if ("GET".equals(ex.getRequestMethod())) {
					Object[] s = statics.get(path);
					if (s != null) {
						type = (String) s[0];
						out = s[1];
					}
				} else if ("POST".equals(ex.getRequestMethod()) && CMDS.containsKey(path)) {
					out = packet(path, new String(body, StandardCharsets.UTF_8), ex.getResponseHeaders()).toString();
				}
			}
			byte[] bytes = out == null ? "not found".getBytes(StandardCharsets.UTF_8)
					: out instanceof byte[] ? (byte[]) out : ((String) out).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", out == null ? "text/plain" : type);
			ex.sendResponseHeaders(out == null ? 404 : 200, bytes.length);
			ex.getResponseBody().write(bytes);
		} finally {
			ex.close();
		}
	}

	// one packet: check it, open its data with the right key and answer its cmd
	private JSONObject packet(String path, String text, Headers headers) {
		String cmd = CMDS.get(path);
		try {
			try {
				JSONObject p = new JSONObject(text);
				if (!cmd.equals(p.optString("cmd"))) {
					throw new Refuse(-10001, "请求错误");
				}
				User me = null;
				String key = "YOUR_DEFAULT_KEY", iv = "YOUR_DEFAULT_IV";
				if (!OPEN.contains(path)) {
					me = users.get(p.optLong("id"));
					if (me == null || me.signkey == null) {
						throw new Refuse(-10002, "请先登录");
					}
					key = me.signkey.substring(0, 16);
					iv = me.signkey.substring(16);
				}
				JSONObject d;
				try {
					d = new JSONObject(AESOperator.getInstance().decrypt(key, iv, p.getString("data")));
				} catch (Exception e) {
					throw new Refuse(-10003, "数据包无法解密");
				}
				return answer(cmd, me, d, headers);
			} catch (Refuse r) {
				JSONObject a = o("code", r.code, "msg", r.getMessage());
				// these answers carry their data object on errors too
				if (cmd.equals("robrepair")) {
					a.put("data", o("billid", 0));
				} else if (cmd.equals("robstatus")) {
					a.put("data", o("status", YuanConst.ROB_STATUS_LOSE, "message", r.getMessage(), "billid", 0));
				} else if (cmd.equals("querypay")) {
					a.put("data", o("status", 101, "params", "", "mode", 0));
				}
				return a;
			} catch (Exception e) {
				return o("code", -10001, "msg", "请求错误");
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject answer(String cmd, User me, JSONObject d, Headers headers) throws Exception {
		switch (cmd) {
		case "config": {
			JSONObject c = (JSONObject) abs(data.getJSONObject("config"));
			c.put("server", url());
			return ok(o("updateflag", data.getInt("updateflag"), "config", c.toString()));
		}
		case "login": return login(d, headers);
		case "verify": {
			String tel = d.optString("tel");
			if (!tel.matches("1\\d{10}")) {
				throw new Refuse(-11007, "手机号格式错误");
			}
			codes.put(tel, String.format("%06d", random.nextInt(1000000)));
			return o("code", 0, "msg", "验证码已发送");
		}
		case "clientregist": return regist(d);
		case "changepassword": {
			String tel = d.optString("tel"), pw = d.optString("password");
			if (!tel.equals(me.tel)) {
				throw new Refuse(-11009, "手机号不符");
			}
			int type = d.optInt("type");
			if (pw.isEmpty() || type != 0 && type != 1) {
				throw new Refuse(-11008, "请填写新密码");
			}
			checkCode(tel, d.optString("verifycode"));
			if (type == 0) {
				me.password = pw;
			} else {
				me.paypassword = pw;
			}
			codes.remove(tel);
			return ok(null);
		}
		case "changetel": {
			String oldtel = d.optString("oldtel"), newtel = d.optString("newtel");
			if (!oldtel.equals(me.tel)) {
				throw new Refuse(-11009, "手机号不符");
			}
			if (!newtel.matches("1\\d{10}")) {
				throw new Refuse(-11007, "手机号格式错误");
			}
			if (byTel(newtel) != null) {
				throw new Refuse(-11003, "该手机号已注册");
			}
			checkCode(oldtel, d.optString("oldverifycode"));
			checkCode(newtel, d.optString("newverifycode"));
			codes.remove(oldtel);
			codes.remove(newtel);
			me.tel = newtel;
			me.signkey = null; // the app signs out: so does the server
			return ok(null);
		}
		case "balance": return ok(o("sumto1", me.acc[1], "sumto2", me.acc[2], "sumto3", me.acc[3], "sumto4", me.acc[4]));
		case "getaddress": return ok(new JSONArray(me.addresses));
		case "addaddress": {
			if (d.optString("address").isEmpty()) {
				throw new Refuse(-11010, "请填写地址");
			}
			JSONObject a = o("id", nextAddress++, "address", d.optString("address"), "linkman", d.optString("linkman"), "tel", d.optString("tel"));
			me.addresses.add(a);
			return ok(o("id", a.getLong("id")));
		}
		case "deladdress": {
			for (JSONObject a : me.addresses) {
				if (a.getLong("id") == d.optLong("id")) {
					me.addresses.remove(a);
					return ok(null);
				}
			}
			throw new Refuse(-11011, "地址不存在");
		}
		case "setrefer": {
			User r = users.get(d.optLong("referid"));
			if (r == null || r == me) {
				throw new Refuse(-11012, "推荐人不存在");
			}
			me.referid = r.id;
			return ok(null);
		}
		default: return Bills.answer(this, cmd, me, d);
		}
	}

	private JSONObject login(JSONObject d, Headers headers) throws Exception {
		User u = byTel(d.optString("tel"));
		String pw = d.optInt("mode") == 1 ? d.optString("password") : MD5.GetMD5Code(d.optString("password"), true);
		if (u == null || !u.password.equals(pw)) {
			throw new Refuse(-11001, "手机号或密码错误");
		}
		if (u.kind != d.optInt("kind", -1)) {
			throw new Refuse(-11006, "该账号不能登录此应用");
		}
		u.signkey = randomText(32);
		headers.add("Set-Cookie", "diocp_sid=" + randomText(24) + "; Path=/");
		return ok(o("l_id", u.id, "signkey", u.signkey, "name", u.name, "tel", u.tel, "email", u.email, "remark", u.remark));
	}

	private JSONObject regist(JSONObject d) throws Exception {
		String tel = d.optString("tel"), name = d.optString("name");
		if (name.isEmpty() || d.optString("password").isEmpty() || d.optString("paypassword").isEmpty()) {
			throw new Refuse(-11008, "请填写完整的注册信息");
		}
		if (!tel.matches("1\\d{10}")) {
			throw new Refuse(-11007, "手机号格式错误");
		}
		if (byTel(tel) != null) {
			throw new Refuse(-11003, "该手机号已注册");
		}
		checkCode(tel, d.optString("verifycode"));
		codes.remove(tel);
		User u = new User();
		u.id = nextUser++;
		u.kind = 0;
		u.tel = tel;
		u.name = name;
		u.email = "";
		u.remark = "";
		u.password = d.optString("password");
		u.paypassword = d.optString("paypassword");
		users.put(u.id, u);
		return ok(null);
	}

	private void checkCode(String tel, String code) {
		if (code.isEmpty() || !code.equals(codes.get(tel))) {
			throw new Refuse(-11002, "验证码错误");
		}
	}

	private User byTel(String tel) {
		for (User u : users.values()) {
			if (u.tel.equals(tel)) {
				return u;
			}
		}
		return null;
	}

	String randomText(int n) {
		String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < n; i++) {
			s.append(abc.charAt(random.nextInt(abc.length())));
		}
		return s.toString();
	}

	// an id of the basic data list (repairclass, repair, ware)
	boolean known(String list, long id) throws Exception {
		JSONArray a = data.getJSONObject("basic").getJSONArray(list);
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).getLong("id") == id) {
				return true;
			}
		}
		return false;
	}

	static double money(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static JSONObject ok(Object data) throws Exception {
		JSONObject a = o("code", 0, "msg", "成功");
		if (data != null) {
			a.put("data", data);
		}
		return a;
	}

	static JSONObject o(Object... kv) throws Exception {
		JSONObject j = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			j.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
		return j;
	}

	static String date(long seconds) {
		return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(seconds * 1000));
	}
}
