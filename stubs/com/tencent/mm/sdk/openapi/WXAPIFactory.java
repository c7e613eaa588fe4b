// Stand-in for WeChat's WXAPIFactory (a billing service: not rebuilt). Its api keeps the last
// request for a test to read and answers unpaid: no WeChat app is there to take the payment.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	public static PayReq lastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(PayReq req) {
				lastReq = req;
				return false;
			}
		};
	}
}
