/*
 * Wraps two shared loopj HTTP clients, one asynchronous and one synchronous, behind static helpers
 * that the app's request code calls. Most helpers turn a path into a full URL with getAbsoluteUrl,
 * which prefixes the configured base URL. Some helpers first call setHeaders, which puts the app
 * uuid, page name, a numbered request id and the user's wid onto both clients. Headers live on the
 * shared client objects, so a helper that skips setHeaders sends whatever headers the last
 * setHeaders call left. The static block registers retryable exceptions and sets the timeout and
 * retry count on the async client.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.L;

import java.net.SocketTimeoutException;
import java.util.UUID;

import org.apache.commons.httpclient.ConnectionPoolTimeoutException;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class YjSellerRestClient {

	private static AsyncHttpClient client = new AsyncHttpClient() {
		// Each request gets a context of its own (reading the shared one's settings): in the one shared
		// context a request's interceptors could take the connection another request had just released.
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
					responseHandler, context);
		}
	};
	/**
	 * The sync client is configured separately: the static block's timeout and retry settings are
	 * never applied to it, though setHeaders puts the same headers on it.
	 */
	private static SyncHttpClient clientSync = new SyncHttpClient();

	public static final String SUCCESS_CODE = "0";
	public static final String SUCCESS_CODE_SOA = "000000";

	/**
	 * Thirty seconds, applied to the async client through setTimeout in the static block.
	 */
	private static final int DEFAULT_SOCKET_TIMEOUT = 30 * 1000;
	/**
	 * Up to five retries with five seconds between them, used only for the exception classes
	 * registered in the static block.
	 */
	private static final int DEFAULT_MAX_RETRIES = 5;
	private static final int DEFAULT_RETRY_SLEEP_TIME_MILLIS = 5 * 1000;

	/**
	 * Counter built into each request id; setHeaders reads it and then increments it, so the first
	 * id sent starts with 0_.
	 */
	private static int requestId = 0;

	public static final String KEY = "YOUR_SIGN_KEY";

	static {
		// 允许在这些连接/超时异常时重试
		AsyncHttpClient
				.allowRetryExceptionClass(ConnectTimeoutException.class);
		// Only failures of these exception types, all connection or timeout errors, are retried
		// under the limits set just below.
		AsyncHttpClient.allowRetryExceptionClass(HttpHostConnectException.class);
		AsyncHttpClient
				.allowRetryExceptionClass(org.apache.commons.httpclient.ConnectTimeoutException.class);
		AsyncHttpClient
				.allowRetryExceptionClass(ConnectionPoolTimeoutException.class);
		AsyncHttpClient.allowRetryExceptionClass(SocketTimeoutException.class);
		client.setTimeout(DEFAULT_SOCKET_TIMEOUT);
		// With these values, a whitelisted failure is retried up to five times, with a five-second
		// pause before each retry.
		client.setMaxRetriesAndTimeout(DEFAULT_MAX_RETRIES,
				DEFAULT_RETRY_SLEEP_TIME_MILLIS);
	}

	// 统一加请求头参数
	private static void setHeaders() {
		// addHeader on the shared async and sync clients, so these headers stay in place for their
		// later requests.
		String rid = String.format("%d_%s", requestId, UUID.randomUUID().toString());
		// SyncHttpClient is a subclass of AsyncHttpClient, so one loop sets the same headers on
		// both clients. For example, with requestId at 3 both clients get requestId 3_ followed by
		// a random UUID.
		for (AsyncHttpClient c : new AsyncHttpClient[] { client, clientSync }) {
			c.addHeader("uuid", IndApplication.getInstance().getServiceUUID());
			c.addHeader("pageName", IndApplication.getInstance()
					.getPageName());
			c.addHeader("requestId", rid);
			if (GlobalHolder.getHolder().getUser() != null) {
				c.addHeader("wid", GlobalHolder.getHolder().getUser().wid);
			} else {
				// Removing wid when no user is held keeps a previous user's wid off later
				// requests.
				c.removeHeader("wid");
			}
		}
		requestId++;
	}

	/**
	 * Fetches url exactly as given, with no base URL prefix and no header refresh.
	 */
	public static void download(String url, BinaryHttpResponseHandler bh) {
		client.get(url, bh);
	}

	public static void downloadSync(String url, BinaryHttpResponseHandler bh) {
		clientSync.get(url, bh);
	}

	/**
	 * No setHeaders call here, so the request carries the headers left by the last helper that set
	 * them.
	 */
	public static void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * The sync request uses clientSync, which receives the same headers that setHeaders puts on
	 * the async client.
	 */
	public static void getSync(String url, AsyncHttpResponseHandler responseHandler) {
		L.d("absolute_url=========>" + getAbsoluteUrl(url));
		setHeaders(); // 增加headers
		clientSync.get(getAbsoluteUrl(url), null, responseHandler);
	}

	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		L.d("absolute_url=========>" + getAbsoluteUrl(url));
		setHeaders(); // 增加headers
		client.get(getAbsoluteUrl(url), null, responseHandler);
	}

	// 统计请求, 不处理返回结果
	public static void get(String url) {
		// Fire-and-forget: the URL is used as given and both callbacks are empty, so the response
		// and any failure are dropped.
		L.msg("statistic = [" + url + "]");
		client.get(url, null, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
			}
		});
	}
	/**
	 * Same fire-and-forget pattern as get(url), but as a POST with no body parameters.
	 */
	public static void post(String url){
		client.post(url,null,new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
			}
		});
	}

	/**
	 * Uses url unchanged and does not call setHeaders.
	 */
	public static void get_normal(String url,
			AsyncHttpResponseHandler responseHandler) {
		L.d("absolute_url===========>" + url);
		client.get(url, null, responseHandler);
	}

	/* 给淘宝的接口 */
	public static void get_normal(Context context, String url,
			AsyncHttpResponseHandler responseHandler) {
		L.d("absolute_url======1=====>" + url);
		// The Cookie header goes onto the shared async client, so it stays on every later request
		// that client sends.
		client.addHeader("Cookie", "YOUR_TAOBAO_COOKIE");
		client.setTimeout(DEFAULT_SOCKET_TIMEOUT);
		// The url argument is replaced by a fixed search endpoint here, so the caller's url and
		// context have no effect on the request.
		url = "http://api.m.taobao.com/h5/com.taobao.search.api.getshopitemlist/2.0/?v=2.0&api=com.taobao.search.api.getShopItemList&appKey=YOUR_APP_KEY&t=1436247733983&callback=mtopjsonp1&type=jsonp&sign=YOUR_SIGN&data=%7B%22shopId%22%3A%22116368755%22%2C%22currentPage%22%3A1%2C%22pageSize%22%3A%2230%22%2C%22sort%22%3A%22oldstarts%22%2C%22q%22%3A%22%22%7D";
		client.get(url, null, responseHandler);
	}

	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void post(Context context, String url, HttpEntity entity,
			String contentType, AsyncHttpResponseHandler responseHandler) {

		// Sends with the caller's content type and does not call setHeaders.
		client.post(context, getAbsoluteUrl(url), entity, contentType,
				responseHandler);

	}

	public static void post(Context context, String url, HttpEntity entity,
			AsyncHttpResponseHandler responseHandler) {

		String absolute_url = getAbsoluteUrl(url);
		// Logs the client's connect and response timeouts next to the URL, then sends the entity
		// as JSON.
		L.v("absolute_url==========> " + absolute_url + "  " + client.getConnectTimeout()+ "  " +client.getResponseTimeout());
		setHeaders(); // 增加headers
		client.post(context, absolute_url, entity, "application/json",
				responseHandler);
	}
	
	
	/**
	 * Unlike post, this sends to absolute_url unchanged, with no base URL prefix. It still
	 * refreshes the headers and posts the entity as application/json.
	 */
	public static void postRelativeUrl(Context context, String absolute_url, HttpEntity entity,
			AsyncHttpResponseHandler responseHandler) {

		L.v("absolute_url==========> " + absolute_url);
		setHeaders(); // 增加headers
		client.post(context, absolute_url, entity, "application/json",
				responseHandler);
	}
	
	
	

	public static void post(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {

		String absolute_url = getAbsoluteUrl(url);
		L.v("absolute_url=====>  " + absolute_url);
		// Posts form parameters without calling setHeaders.
		client.post(context, absolute_url, params, responseHandler);
	}

	public static void postSync(Context context, String url, HttpEntity entity,
			AsyncHttpResponseHandler responseHandler) {
		String absolute_url = getAbsoluteUrl(url);
		L.d("absolute_url=========>" + absolute_url);
		setHeaders(); // 增加headers
		// clientSync runs the request on the calling thread, so this call blocks until the handler
		// has run.
		clientSync.post(context, absolute_url, entity, "application/json",
				responseHandler);
	}

	public static void upload(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		// Same request as post(url, params, handler); a file placed in params makes the body
		// multipart.
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	public static String getAbsoluteUrl(String relativeUrl) {
		return (relativeUrl.startsWith("http") && relativeUrl.contains("_sign")) ? relativeUrl
				.substring(0, relativeUrl.indexOf("_sign") - 1)//将拼在后面的sign字符串去掉
				: IndApplication.getInstance().getConfig().getBase_url()
						+ relativeUrl;
	}
}
