// Stand-in for Alipay's PayTask (a billing service: not rebuilt). It answers every payment as
// not paid (resultStatus 6001); only a test's own call to setPaidForTest makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid = false;
	private static String lastOrder;

	public PayTask(Activity activity) {
	}

	public static void setPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	public static String lastOrder() {
		return lastOrder;
	}

	public String pay(String orderInfo, boolean showLoading) {
		lastOrder = orderInfo;
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
