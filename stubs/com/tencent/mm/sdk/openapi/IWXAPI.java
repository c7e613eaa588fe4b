// Stand-in for WeChat's IWXAPI (a billing service: not rebuilt).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	/**
	 * WeChat's IWXAPI.sendReq takes any BaseReq; this stub takes only PayReq.
	 */
	boolean sendReq(PayReq req);
}
