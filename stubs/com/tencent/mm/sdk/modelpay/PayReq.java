// Stand-in for WeChat's PayReq (a billing service: not rebuilt): the fields of one payment request.
package com.tencent.mm.sdk.modelpay;

/**
 * Unlike WeChat's PayReq, this stub holds only fields, not BaseReq.
 */
public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
	public String extData;
}
