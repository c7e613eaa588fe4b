/*
 * Robolectric tests that drive the account screens from the mine tab of the main screen. They
 * cover sign-in, registration, password and phone changes, addresses, the referral QR code, and a
 * payment made with a changed pay password. Each test sets YuanConst.APP_KIND before launching
 * SlidingActivity. It then checks toasts, started intents, view texts and the user_info
 * preferences. Verify codes are read from the server object's verifyCode for the phone, so the
 * tests type whatever code was issued instead of a fixed one.
 */
package com.selmero.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.BeeFramework.view.MyDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selmero.lib.Activity.AddressAddActivity;
import com.selmero.lib.Activity.BarCodeActivity;
import com.selmero.lib.Activity.BasicListActivity;
import com.selmero.lib.Activity.ChangePasswordActivity;
import com.selmero.lib.Activity.ChangeTelActivity;
import com.selmero.lib.Activity.NewRepairBillActivity;
import com.selmero.lib.Activity.PassLoginActivity;
import com.selmero.lib.Activity.PayActivity;
import com.selmero.lib.Activity.RegistActivity;
import com.selmero.lib.Activity.SlidingActivity;
import com.selmero.lib.Activity.ViewRepairBillActivity;
import com.selmero.lib.Activity.WebShowActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest {

	/** The main screen of the variant, switched to its mine tab; returns the tab's view. */
	private View mine(int kind) {
		YuanConst.APP_KIND = kind;
		SlidingActivity main = launch(SlidingActivity.class, new Intent());
		click(main.findViewById(R.id.mine_page));
		// The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form, so
		// position 2 is the mine tab's page.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2").getView();
	}

	private static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE. The file name is the one UpdateManager also opens.
		return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0);
	}

	private static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	/** Asks a verify code with the button and types the stand-in's code into the field. */
	private void verify(Activity a, int button, int field, String tel) {
		click(a.findViewById(button));
		assertEquals("已成功发送验证码，请注意查收！", toast());
		type(a, field, server.verifyCode(tel));
	}

	private static void twice(Activity a, int field, int again, String value) {
		type(a, field, value);
		type(a, again, value);
	}

	private static View row(BasicListActivity list) {
		ListView rows = (ListView) list.findViewById(R.id.lvData);
		// The shadow lays out the list's rows, so getChildAt(0) returns the first row instead of
		// null.
		shadowOf(rows).populateItems();
		return rows.getChildAt(0);
	}

	@Test
	public void signInFromTheMineTab() {
		View mine = mine(0);
		assertTrue(shown(mine.findViewById(R.id.login)));
		click(mine.findViewById(R.id.tvCard));
		// While logged out, the card row leads to the login screen as well.
		assertEquals(PassLoginActivity.class.getName(), nextIntent().getComponent().getClassName());
		click(mine.findViewById(R.id.login));
		PassLoginActivity login = next(PassLoginActivity.class);
		click(login.findViewById(R.id.btn_login));
		assertEquals("请输入手机号！", toast());
		type(login, R.id.et_mobile, "13800000001");
		click(login.findViewById(R.id.btn_login));
		assertEquals("请输入密码！", toast());
		type(login, R.id.et_password, "wrong123");
		click(login.findViewById(R.id.btn_login));
		assertEquals("手机号或密码错误", toast());
		// A wrong password keeps the login screen open and does not set isLogin.
		assertFalse(login.isFinishing());
		assertFalse(prefs().getBoolean("isLogin", false));

		type(login, R.id.et_password, "client123");
		click(login.findViewById(R.id.btn_login));
		assertTrue(login.isFinishing());
		assertTrue(prefs().getBoolean("isLogin", false));
		assertTrue(prefs().getString("user", "").contains("13800000001"));
		// The stored user record holds the phone but not the password text.
		assertFalse(prefs().getString("user", "").contains("client123"));
		// A successful login must leave key, iv and sessionid in the preferences.
		for (String k : new String[] { "key", "iv", "sessionid" }) {
			assertFalse(prefs().getString(k, "").isEmpty());
		}
		assertEquals("13800000001", text(mine, R.id.phone));
		assertEquals("￥100元", text(mine, R.id.tvMoney));
	}

	@Test
	public void registerFromSignInThenSignIn() {
		View mine = mine(0);
		click(mine.findViewById(R.id.login));
		click(next(PassLoginActivity.class).findViewById(R.id.btn_regist));
		RegistActivity regist = next(RegistActivity.class);
		type(regist, R.id.etName, "刘女士");
		type(regist, R.id.etTel, "13800000123");
		verify(regist, R.id.btnVerify, R.id.etVerify, "13800000123");
		String code = text(regist, R.id.etVerify);
		twice(regist, R.id.etPassword, R.id.etRePassword, "liu12345");
		// A five-digit pay password is refused before the verify code is checked.
		twice(regist, R.id.etPayPassword, R.id.etRePayPassword, "12345");
		click(regist.findViewById(R.id.btnOk));
		assertEquals("请输入六位支付密码！", toast());
		twice(regist, R.id.etPayPassword, R.id.etRePayPassword, "123456");
		// Picks a code that is sure to differ from the issued one.
		type(regist, R.id.etVerify, code.equals("000000") ? "111111" : "000000");
		click(regist.findViewById(R.id.btnOk));
		assertEquals("验证码错误", toast());
		assertFalse(regist.isFinishing());

		type(regist, R.id.etVerify, code);
		click(regist.findViewById(R.id.btnOk));
		assertEquals("注册成功，请登录！", toast());
		assertTrue(regist.isFinishing());
		signIn("13800000123", "liu12345");
		assertEquals("13800000123", text(mine, R.id.phone));
	}

	@Test
	public void clientMineTabShowsEntriesDialsAndLogsOut() throws Exception {
		View mine = mine(0);
		signIn("13800000001", "client123");
		// Clients see no id row; the master and shop kinds do.
		assertFalse(shown(mine.findViewById(R.id.ll_id)));
		assertEquals("关于我们", text(mine, R.id.tv_active1));
		assertEquals("优惠活动", text(mine, R.id.tv_active2));
		assertEquals("服务条款", text(mine, R.id.tv_active3));
		click(mine.findViewById(R.id.ll_active1));
		Intent web = nextIntent();
		assertEquals(WebShowActivity.class.getName(), web.getComponent().getClassName());
		// The link extra is JSON whose param1 holds the page address.
		assertTrue(new JSONObject(web.getStringExtra("link")).getString("param1").endsWith("/page/about.html"));

		assertEquals("   客服电话 400-800-1234", text(mine, R.id.tv_tel));
		// Both the phone row and the title's right icon start the same call intent.
		for (int id : new int[] { R.id.ll_tel, R.id.title_right_pic }) {
			click(mine.findViewById(id));
			Intent call = nextIntent();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:400-800-1234", call.getDataString());
		}

		prefs().edit().putString("mainface", "{\"code\":-1,\"msg\":\"\"}").commit(); // a main face without data
		// The about row now starts nothing, because the main face has no usable data.
		click(mine.findViewById(R.id.ll_active1));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		click(mine.findViewById(R.id.btnlogout));
		assertEquals("退出登录成功！", toast());
		assertTrue(shown(mine.findViewById(R.id.login)));
		// Logging out clears the stored user record.
		assertEquals("", prefs().getString("user", ""));
	}

	@Test
	public void masterAndShopMineTabsShowSecondMoneyAndId() {
		View mine = mine(2);
		signIn("13900000001", "master123");
		assertEquals("押金", text(mine, R.id.tvMoneyC2));
		assertEquals("￥500元", text(mine, R.id.tvMoney2));
		assertTrue(shown(mine.findViewById(R.id.ll_id)));
		assertEquals("   师傅编号  2001", text(mine, R.id.tv_id));
		// The client's activity rows are hidden for the master kind.
		assertFalse(shown(mine.findViewById(R.id.ll_active1)));

		// A new SlidingActivity for kind 3 replaces the tab view checked above.
		mine = mine(3);
		signIn("13700000001", "shop123");
		assertEquals("￥200元", text(mine, R.id.tvMoney));
		assertEquals("货款", text(mine, R.id.tvMoneyC2));
		assertEquals("￥0元", text(mine, R.id.tvMoney2));
		assertEquals("   五金店编号  3001", text(mine, R.id.tv_id));
	}

	/** The client changes a password from the mine tab's row: code, new password twice. */
	private void changePassword(int row, String title, String password) {
		View mine = mine(0);
		signIn("13800000001", "client123");
		click(mine.findViewById(row));
		ChangePasswordActivity change = next(ChangePasswordActivity.class);
		assertEquals(title, text(change, R.id.title_name));
		verify(change, R.id.btnVerify, R.id.etVerify, "13800000001");
		twice(change, R.id.etPassword, R.id.etRePassword, password);
		click(change.findViewById(R.id.btnOk));
		// The success toast is built from the screen title, so the title check above also fixes
		// the expected message.
		assertEquals(title + "成功！", toast());
		assertTrue(change.isFinishing());
	}

	@Test
	public void changeLoginPassword() {
		changePassword(R.id.ll_password, "修改登录密码", "newpass88");

		// After the change, the old password is refused.
		signIn("13800000001", "client123");
		assertEquals("手机号或密码错误", toast());
		signIn("13800000001", "newpass88");
		assertEquals("登录成功！", toast());
	}

	@Test
	public void changePayPasswordThenPayWithIt() {
		changePassword(R.id.ll_paypassword, "修改支付密码", "654321");

		// The new bill opens in ViewRepairBillActivity, whose button leads to PayActivity.
		NewRepairBillActivity bill = launch(NewRepairBillActivity.class, new Intent().putExtra("c_name", "水电维修"));
		type(bill, R.id.tvaddress, "幸福路3号");
		click(bill.findViewById(R.id.btnok));
		click(next(ViewRepairBillActivity.class).findViewById(R.id.btnok));
		PayActivity pay = next(PayActivity.class);
		click(pay.findViewById(R.id.llpbalance));
		click(pay.findViewById(R.id.btnok));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText("654321");
		click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("支付成功！", toast());
		// The balance is a double, so it is compared within 0.001.
		assertEquals(70, server.balance("13800000001", 0, 1), 0.001);
	}

	@Test
	public void changePhoneNumberSignsOut() {
		View mine = mine(0);
		signIn("13800000001", "client123");
		click(mine.findViewById(R.id.ll_changetel));
		ChangeTelActivity change = next(ChangeTelActivity.class);
		verify(change, R.id.btnVerify, R.id.etVerify, "13800000001");
		type(change, R.id.etNewTel, "13800000077");
		verify(change, R.id.btnNewVerify, R.id.etNewVerify, "13800000077");
		click(change.findViewById(R.id.btnOk));
		assertEquals("修改绑定手机成功，请重新登录！", toast());
		assertTrue(change.isFinishing());
		// Changing the phone logs the user out. The new number then signs in with the unchanged
		// password.
		assertFalse(prefs().getBoolean("isLogin", false));
		assertTrue(shown(mine.findViewById(R.id.login)));

		signIn("13800000077", "client123");
		assertEquals("13800000077", text(mine, R.id.phone));
	}

	@Test
	public void addAndDeleteAddress() {
		View mine = mine(0);
		signIn("13800000001", "client123");
		click(mine.findViewById(R.id.ll_address));
		BasicListActivity list = next(BasicListActivity.class);
		Intent open = list.getIntent();
		// A new client starts with no addresses.
		assertEquals(0, list.<ListView>findViewById(R.id.lvData).getCount());
		click(list.findViewById(R.id.title_location));
		// Robolectric does not run activities started for a result. So the add screen is launched
		// by hand with the requested intent, and its result is fed back through receiveResult.
		Intent ask = shadowOf(list).getNextStartedActivityForResult().intent;
		AddressAddActivity add = launch(AddressAddActivity.class, ask);
		click(add.findViewById(R.id.btn_save));
		assertEquals("请输入服务地址！", toast());
		type(add, R.id.etaddress, "幸福路5号");
		type(add, R.id.etlinkman, "张太太");
		click(add.findViewById(R.id.btn_save));
		shadowOf(list).receiveResult(ask, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		settle();
		// The row shows the address, the linkman and the account's phone, even though no phone was
		// typed.
		assertEquals("幸福路5号 张太太 13800000001", text(row(list), R.id.address_location));

		// Relaunching with the list's own intent shows that the address outlives the first list
		// screen.
		list = launch(BasicListActivity.class, open);
		assertEquals("幸福路5号 张太太 13800000001", text(row(list), R.id.address_location));
		click(row(list).findViewById(R.id.address_del));
		MyDialog sure = (MyDialog) ShadowDialog.getLatestDialog();
		assertEquals("您确定要删除这条服务地址吗？", sure.message.getText().toString());
		click(sure.positive);
		assertEquals(0, list.<ListView>findViewById(R.id.lvData).getCount());
		// A third launch confirms that the deletion persisted.
		assertEquals(0, launch(BasicListActivity.class, open).<ListView>findViewById(R.id.lvData).getCount());
	}

	@Test
	public void referralCodeOfSignedInUser() throws Exception {
		View mine = mine(0);
		signIn("13800000001", "client123");
		click(mine.findViewById(R.id.ll_groom));
		BarCodeActivity code = next(BarCodeActivity.class);
		assertEquals("二维码推荐", text(code, R.id.title_name));
		// The bitmap's pixels are decoded with ZXing's QR reader. The expected text uses the
		// "referid:" form that ScanPayActivity parses.
		Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_cp_Code)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
		assertEquals("referid:1001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
	}
}
