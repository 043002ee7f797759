/*
 * Static facade that forwards each call unchanged to the shared HttpUtil.getInstance() object. It
 * keeps no state of its own. Calls come in plain and Sync-suffixed pairs, and each passes the
 * caller's CustomResponseHandler through for the result.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.httpclient.httputil.HttpUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

public class YjSellerRestClient {

	public static final String KEY = "YOUR_API_KEY";
	public static final String SUCCESS_CODE = "0";
	public static final String SUCCESS_CODE_SOA = "000000";

	/**
	 * The only method here that returns something: the okhttp3.Call from HttpUtil, which lets a
	 * caller keep a handle on the posted request.
	 */
	public static okhttp3.Call post(Context context, String url, String json, CustomResponseHandler reponse) {
		return HttpUtil.getInstance().post(context, url, json, reponse);
	}

	public static void postSync(Context context, String url, String json, CustomResponseHandler reponse) {
		HttpUtil.getInstance().postSync(context, url, json, reponse);
	}

	public static void get(String url, CustomResponseHandler reponse) {
		HttpUtil.getInstance().get(url, reponse);
	}

	public static void getSync(String url, CustomResponseHandler reponse) {
		HttpUtil.getInstance().getSync(url, reponse);
	}


	/**
	 * Marked deprecated; downloadSyncNew takes the same arguments and calls HttpUtil's
	 * downloadSyncNew instead.
	 */
	@Deprecated
	public static void downloadSync(Context context, String url, CustomResponseHandler reponse) {
		HttpUtil.getInstance().downloadSync(context, url, reponse);
	}

	public static void downloadSyncNew(Context context, String url, CustomResponseHandler reponse) {
		HttpUtil.getInstance().downloadSyncNew(context, url, reponse);
	}

	public static void  download(Context context, String url, CustomResponseHandler reponse){
		HttpUtil.getInstance().download(context,url,reponse);
	}

	/**
	 * The file list, fileSource and params map go to HttpUtil exactly as given; no Context is
	 * taken, unlike post and download.
	 */
	public static void upload(String url, String fileSource, List<File> files, Map<String, String> params, CustomResponseHandler reponse) {
		HttpUtil.getInstance().upload(url, fileSource, files, params, reponse);
	}
}
