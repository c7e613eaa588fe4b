// Stand-in for android-query's AjaxStatus (the renamed copy is not served): the HTTP status and
// the cookies of one answer of the HTTP layer in com.BeeFramework.model.
package com.external.androidquery.callback;

import org.apache.http.cookie.Cookie;

import java.util.ArrayList;
import java.util.List;

public class AjaxStatus {
	private final int code;
	private final List<Cookie> cookies;

	public AjaxStatus(int code, List<Cookie> cookies) {
		this.code = code;
		this.cookies = cookies == null ? new ArrayList<Cookie>() : cookies;
	}

	public int getCode() {
		return code;
	}

	public List<Cookie> getCookies() {
		return cookies;
	}
}
