// Stand-in for BeeFramework's BeeCallback (not served): one HTTP request to the server and the
// callback that takes its JSON answer. A relative url is resolved against SESSION.server; the
// request runs off the main thread and the callback comes on the main thread with the absolute
// url, and a null object when the request failed.
package com.BeeFramework.model;

import android.os.Handler;
import android.os.Looper;

import com.external.androidquery.callback.AjaxStatus;
import com.selmero.lib.SESSION;

import org.apache.http.HttpEntity;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BeeCallback<T> {
	private static final ExecutorService requests = Executors.newCachedThreadPool();
	private static final AtomicInteger running = new AtomicInteger();

	private String requestUrl;
	private Class<T> answerType;
	private Map<String, ?> requestParams;
	private final Map<String, String> requestCookies = new LinkedHashMap<String, String>();
	private int requestMethod = 1;

	public BeeCallback<T> url(String url) {
		this.requestUrl = url;
		return this;
	}

	public BeeCallback<T> type(Class<T> type) {
		this.answerType = type;
		return this;
	}

	public BeeCallback<T> params(Map<String, ?> params) {
		this.requestParams = params;
		return this;
	}

	public BeeCallback<T> cookie(String name, String value) {
		requestCookies.put(name, value);
		return this;
	}

	public BeeCallback<T> method(int method) {
		this.requestMethod = method;
		return this;
	}

	public String getUrl() {
		return requestUrl;
	}

	public void callback(String url, T object, AjaxStatus status) {
	}

	// requests sent whose callback has not yet run
	public static int running() {
		return running.get();
	}

	void async() {
		running.incrementAndGet();
		final String absolute = requestUrl.startsWith("http") ? requestUrl : SESSION.getInstance().server + requestUrl;
		final Handler main = new Handler(Looper.getMainLooper());
		requests.execute(new Runnable() {
			public void run() {
				T answer = null;
				AjaxStatus status;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(absolute).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(30000);
					StringBuilder cookies = new StringBuilder();
					for (Map.Entry<String, String> c : requestCookies.entrySet()) {
						if (c.getValue() != null) {
							cookies.append(cookies.length() > 0 ? "; " : "").append(c.getKey()).append('=').append(c.getValue());
						}
					}
					if (cookies.length() > 0) {
						connection.setRequestProperty("Cookie", cookies.toString());
					}
					Object entity = requestParams == null ? null : requestParams.get("%entity");
					// Any method other than 0 is sent as POST here, whereas android-query also
					// sends PUT and DELETE for its own method constants.
					if (requestMethod != 0) {
						connection.setRequestMethod("POST");
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
						// Only an HttpEntity under "%entity" becomes the body, always with a JSON
						// content type; other params are ignored here, whereas android-query sends
						// them form-encoded.
						byte[] body = entity instanceof HttpEntity ? EntityUtils.toByteArray((HttpEntity) entity) : new byte[0];
						OutputStream out = connection.getOutputStream();
						out.write(body);
						out.close();
					}
					int code = connection.getResponseCode();
					List<Cookie> answerCookies = new ArrayList<Cookie>();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
							for (String value : header.getValue()) {
								for (HttpCookie c : HttpCookie.parse(value)) {
									answerCookies.add(new BasicClientCookie(c.getName(), c.getValue()));
								}
							}
						}
					}
					status = new AjaxStatus(code, answerCookies);
					if (code == 200) {
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream text = new ByteArrayOutputStream();
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) > 0;) {
							text.write(buffer, 0, n);
						}
						in.close();
						String body = text.toString("UTF-8");
						// Only String and JSONObject answers are built here; android-query also
						// makes other types such as byte arrays and bitmaps, which in this stub
						// fail the cast and end with status -101.
						answer = answerType == String.class ? answerType.cast(body) : answerType.cast(new JSONObject(body));
					}
				} catch (Exception e) {
					status = new AjaxStatus(-101, null);
				}
				final T object = answer;
				final AjaxStatus done = status;
				main.post(new Runnable() {
					public void run() {
						try {
							callback(absolute, object, done);
						} finally {
							running.decrementAndGet();
						}
					}
				});
			}
		});
	}
}
