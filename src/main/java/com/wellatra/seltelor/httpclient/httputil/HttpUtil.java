package com.wellatra.seltelor.httpclient.httputil;

import android.content.Context;
import android.util.Log;

import b.ac;
import b.ad;
import b.ae;
import b.aj;
import b.al;
import b.ao;
import b.d_2;
import b.e;
import b.g;
import b.m;
import b.r;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.CustomResponseHandler;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton holding two clients: one for ordinary calls and one with longer timeouts
 * for uploads and downloads.
 */
public class HttpUtil {

	/**
	 * volatile so the double-checked lazy init in getInstance publishes a fully built instance.
	 */
	private static volatile HttpUtil mInstance = null;

	/**
	 * 默认的Socket超时时间
	 */
	private static int DEFAULT_SOCKET_TIMEOUT = 5000;

	/**
	 * UD异步的Socket超时时间
	 */
	private final int UD_SOCKET_TIMEOUT = 30000; // 异步UD
												// 30秒

	private static int requestId = 0;

	private static ae mOkHttpClient =null;

	/**
	 * 上传下载使用的客户端
	 */
	private static ae mDownOrUpLoadClient = null;

	public ae getOkHttpClient() {
		return mOkHttpClient;
	}


	private HttpUtil() {
		// The static timeout is scaled inside the constructor, and the singleton builds only once,
		// so ordinary calls use 5000 × 5 = 25000 ms.
		DEFAULT_SOCKET_TIMEOUT = DEFAULT_SOCKET_TIMEOUT * 5;
		
		mOkHttpClient=new ae.a_2()
				.a(false)
		.a((d_2) null)
		.a(r.a)
		.a(DEFAULT_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
		.b(DEFAULT_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
				.c(DEFAULT_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
				.a(new m(10, 5, TimeUnit.MINUTES))
		.a();
		
		// The upload and download client uses UD_SOCKET_TIMEOUT, 30000 ms, independent of the
		// scaled default.
		mDownOrUpLoadClient=new ae.a_2()
		.a(false)
		.a((d_2) null)
		.a(r.a)
		.a(UD_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
		.b(UD_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
				.c(UD_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
				.a(new m(10, 5, TimeUnit.MINUTES))
		.a();
	}

	/**
	 * Double-checked locking: the lock is taken only while mInstance is still null.
	 */
	public static HttpUtil getInstance() {
		if (mInstance == null) {
			synchronized (HttpUtil.class) {
				if (mInstance == null) {
					mInstance = new HttpUtil();
				}
			}
		}
		return mInstance;
	}

	private boolean isDebug() {
		return MdSellerApplication.getInstance().getConfig().isDebugMode();
	}
	
	private void setHeaders(aj.a_2 builder){
		setHeaders(builder,null);
	}
	/**
	 * Adds uuid, pageName, requestId and wid headers. A missing value is sent as "", and the
	 * remark header is added only when remarksf is non-null.
	 */
	private void setHeaders(aj.a_2 builder,String remarksf){
		if(builder == null){
			return;
		}
		
		String wid = GlobalHolder.getHolder().getUser() != null 
				? ( GlobalHolder.getHolder().getUser().wid == null ? "" : GlobalHolder.getHolder().getUser().wid ) 
				: "";

		String uuid = MdSellerApplication.getInstance().getServiceUUID() == null ? "" : MdSellerApplication.getInstance().getServiceUUID();
		String pageName = MdSellerApplication.getInstance().getPageName() == null ? "" : MdSellerApplication.getInstance().getPageName();

        // requestId全局计数器 + 生成唯一标记
        String newRequestId = String.format("%d_%s", requestId, UUID.randomUUID().toString()) == null ? "" : String.format("%d_%s", requestId, UUID.randomUUID().toString());

        builder.a("uuid", uuid)
                .b("pageName", pageName)
                .b("requestId", newRequestId)
                .b("wid", wid);
        if (remarksf != null){
            builder = builder.b("remark", remarksf);
        }
		// Incremented after the id is built, so the first request carries "0_" followed by a
		// random UUID.
		requestId++;
	}
	
	/**
	 * Asynchronous GET. A null handler is replaced by a default one, so callers may pass null.
	 */
	public void get(String url, CustomResponseHandler response) {
		if (response == null) {
			response = new CustomResponseHandler();
		}
		aj.a_2 builder = new aj.a_2();
		// In debug mode, a non-empty stored "remark" value is sent as an extra header; empty or
		// missing values add nothing.
		if(isDebug()){
			url=getDevAbsoluteUrl(url);
			 String remark=GlobalSimpleDB.getString(MdSellerApplication.getInstance(), "remark");
					if (remark != null
							&& !remark.equals("")) {
						setHeaders(builder, remark);
					} else {
						setHeaders(builder);
					}
		} else {
			url = getAbsoluteUrl(url);
			setHeaders(builder);
		}
		// The URI is set before onStart, so the handler already knows the resolved URL when it
		// starts.
		response.setRequestURI(url);
		response.onStart();
		aj request=builder.a().a(url).a(e.a).b();
		mOkHttpClient.a(request).a(response);
	}

	/**
	 * Asynchronous JSON POST. It returns the call so the caller can keep hold of it while the
	 * handler receives the result.
	 */
	public g post(Context context,final String url, String jsonString, CustomResponseHandler response) {
		if (response == null) {
			response = new CustomResponseHandler();
		}
		ac mediaType=ac.a("application/json; charset=utf-8");
		al requestBody=al.a(mediaType, jsonString);
		aj.a_2 builder = new aj.a_2();
		String absoluteUrl;
		if(isDebug()){
			absoluteUrl=getDevAbsoluteUrl(url);
			String remark=GlobalSimpleDB.getString(context, "remark");
			if (remark != null
					&& !remark.equals("")) {
				setHeaders(builder, remark);
			} else {
				setHeaders(builder);
			}
			
		} else {
			absoluteUrl=getAbsoluteUrl(url);
			setHeaders(builder);
		}
		response.setRequestURI(absoluteUrl);
		response.setArguments(jsonString);
		L.v("=== taskId : " + response.getTaskId() + " 请求 url ===>  " + absoluteUrl);
		response.onStart();
		aj request=builder.a(requestBody).a(absoluteUrl).a(e.a).b();
		g call=mOkHttpClient.a(request);
		call.a(response);
		return call;
	}


	/**
	 * Blocks the calling thread until the response arrives. Results go to the same handler methods
	 * the async path uses.
	 */
	public void getSync(String url, CustomResponseHandler response) {
		if (response == null) {
			response = new CustomResponseHandler();
		}
		aj.a_2 builder = new aj.a_2();
			
		if(isDebug()){
			url=getDevAbsoluteUrl(url);
			L.v("=== taskId : " + response.getTaskId() + "  请求 url ===>  " + url);
			 String remark=GlobalSimpleDB.getString(MdSellerApplication.getInstance(), "remark");
					if (remark != null
							&& !remark.equals("")) {
						setHeaders(builder, remark);
					} else {
						setHeaders(builder);
					}
		} else {
			url = getAbsoluteUrl(url);
			setHeaders(builder);
		}
		response.onStart();
		response.setRequestURI(url);
		aj request=builder.a().a(url).a(e.a).b();
		g call=null;
		response.setIsSync(true);
		try {
			call=mOkHttpClient.a(request);
			ao execute = call.a();
			if(response!=null){
				response.onResponse(call, execute);
			}
		} catch (IOException e) {
			// If creating the call itself threw, call is still null when it reaches onFailure.
			response.onFailure(call, e);
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Blocking JSON POST. It resolves the URL and sets headers the same way as post.
	 */
	public void postSync(Context context, final String url, String jsonString, CustomResponseHandler response) {
		if (response == null) {
			response = new CustomResponseHandler();
		}
		ac mediaType=ac.a("application/json; charset=utf-8");
		al requestBody=al.a(mediaType, jsonString);
		aj.a_2 builder = new aj.a_2();
		String absoluteUrl;
		if(isDebug()){
			absoluteUrl=getDevAbsoluteUrl(url);
			String remark=GlobalSimpleDB.getString(MdSellerApplication.getInstance(), "remark");
			if (remark != null
					&& !remark.equals("")) {
				setHeaders(builder, remark);
			} else {
				setHeaders(builder);
			}
		} else {
			absoluteUrl=getAbsoluteUrl(url);
			setHeaders(builder);
		}
		L.v("=== taskId : " + response.getTaskId() + "   请求 url ===>  " + absoluteUrl);
		response.onStart();
		aj request=builder.a(requestBody).a(absoluteUrl).a(e.a).b();
		g call=null;
		response.setRequestURI(absoluteUrl);
		response.setIsSync(true);
		try {
			call=mOkHttpClient.a(request);
			ao execute = call.a();
			if(response!=null){
				response.onResponse(call, execute);
			}
		} catch (IOException e) {
			response.onFailure(call, e);
			e.printStackTrace();
		}
	}


	/**
	 * 异步下载文件
	 * @param url
	 * @param response
     */
	public void download(Context context, final String url,
			CustomResponseHandler response) {
		if (response == null) {
			response = new CustomResponseHandler();
		}

		aj.a_2 builder=new aj.a_2();
		setHeaders(builder);
		response.onStart();
		aj request=builder.a(url).a(e.a).b();
		mDownOrUpLoadClient.a(request).a(response);
	}

	/**
	 * 新的同步下载文件方法
	 * @param context
	 * @param url
	 * @param response
     */
	public void downloadSyncNew(Context context, final String url, CustomResponseHandler response){
		// Blocking download on the long-timeout client. The response is handed to onResponse
		// unchanged.
		if (response == null) {
			response = new CustomResponseHandler();
		}

		aj.a_2 builder = new aj.a_2();
		setHeaders(builder);
		response.onStart();
		aj request = builder.a(url).a(e.a).b();
		g call = mDownOrUpLoadClient.a(request);
		try {
			ao execute = call.a();
			response.setIsSync(true);
			response.onResponse(call, execute);
		} catch (IOException e) {
			e.printStackTrace();
			response.onFailure(call, e);
		}
	}

	/**
	 * 同步方式下载文件到缓存目录。
	 *
	 * @param context
	 * @param url
	 * @param response
	 */
	@Deprecated
	public void downloadSync(Context context, final String url,
			CustomResponseHandler response) {
		InputStream inputStream = null;
		if (response == null) {
			response = new CustomResponseHandler();
		}
		aj.a_2 builder=new aj.a_2();
		setHeaders(builder);
		response.onStart();
		aj request=builder.a(url).a(e.a).b();
		// This deprecated path uses the short-timeout client, unlike download and downloadSyncNew.
		g call=mOkHttpClient.a(request);
		try {
			ao execute = call.a();
			response.setIsSync(true);
			// Only status 200 is written to a temp file; any other code reports failure with the
			// response body.
			if (execute.b() == 200) {
				response.onFinish();
				// Can be null if the temp file could not be created. Opening the stream then
				// throws and lands in the catch below.
				File temporaryFile = getTemporaryFile(context);
				byte[] buffer = new byte[2048];
				FileOutputStream outputStream = null;
				try {
					Log.e("ContentValues","total------>"+execute.e().b());
					long current = 0;
					inputStream = execute.e().c();
					outputStream = new FileOutputStream(temporaryFile);
					int len;
					while ((len = inputStream.read(buffer)) != -1) {
						current += len;
						outputStream.write(buffer, 0, len);
						Log.e("ContentValues","current------>"+current);
					}
					outputStream.flush();
					response.onSuccess(execute.b(), execute.d().c(), temporaryFile);
				} catch (IOException e) {
					Log.e("ContentValues",e.toString());
					response.onFinish();
					response.onFailure(execute.b(), execute.d().c(), execute.e().f(), e);
				} finally {
					// Both streams are closed here whether the copy succeeded or failed.
					try {
						if (inputStream != null) {
							inputStream.close();
						}
						if (outputStream != null) {
							outputStream.close();
						}
					} catch (IOException e) {
						Log.e("ContentValues",e.toString());
					}
				}
			} else {
				response.onFinish();
				response.onFailure(execute.b(), execute.d().c(), execute.e().f(), null);
			}
		} catch (IOException e) {
			e.printStackTrace();
			response.onFailure(call, e);
		}
	}

	/**
	 * Multipart upload on the long-timeout client. The URL always goes through getAbsoluteUrl,
	 * with no debug branch.
	 */
	public void upload(String url, String fileKey, List<File> files,
			Map<String, String> params, CustomResponseHandler response) {
		if (response == null) {
			response = new CustomResponseHandler();
		}

		// 表单类型
        ad.a_2 builder = new ad.a_2().a(ad.e);
		// 添加参数
		if (params != null && params.size() > 0) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				// Entries with an empty key or value are dropped instead of sent.
				if (!Util.isEmpty(key) && !Util.isEmpty(value)) {
					builder.a(key, value);
				}
			}
		}

		// 添加文件，多个文件时名称带下标
		if (files != null && files.size() > 0) {
			int size = files.size();
			// With several files, each part name gets an index: key "img" with two files gives
			// img[0] and img[1]. A single file keeps plain "img".
			boolean isNamed = size > 1;
			int start = 0;
			for (File file : files) {
				String name = isNamed ? (fileKey + "[" + (start++) + "]")
						: fileKey;
				ac mediaType = ac.a("application/octet-stream");
				al requestBody = al.a(mediaType, file);
				builder.a(name, file.getName(), requestBody);
			}
		}
		String jointurl = getAbsoluteUrl(url);
		L.v("=== taskId : " + response.getTaskId() + "  请求 url ===>  " + jointurl);
		response.onStart();
		aj request=new aj.a_2().a(jointurl).a(builder.a()).b();
		mDownOrUpLoadClient.a(request).a(response);
	}

	/**
	 * An absolute URL containing "_sign" is cut before the character in front of "_sign". For
	 * "…/p?_sign=x", that keeps "…/p". Other absolute URLs pass through, and relative ones get the
	 * configured base URL prefixed.
	 */
	private String getAbsoluteUrl(String relativeUrl) {
		String url = relativeUrl;
		if (relativeUrl.startsWith("http") && relativeUrl.contains("_sign")) {
			url = relativeUrl.substring(0, relativeUrl.indexOf("_sign") - 1);
		} else if (relativeUrl.startsWith("http")) {
			url = relativeUrl;
		} else {
			String baseUrl = MdSellerApplication.getInstance().getConfig().getBase_url();
			url = baseUrl + relativeUrl;
		}
		return url;
	}

	/**
	 * Same rules as getAbsoluteUrl, except the base URL is read before the branch is chosen.
	 */
	private String getDevAbsoluteUrl(String relativeUrl) {
		String baseUrl= MdSellerApplication.getInstance().getConfig().getBase_url();
		String url = relativeUrl;
		if (relativeUrl.startsWith("http") && relativeUrl.contains("_sign")) {
			url = relativeUrl.substring(0, relativeUrl.indexOf("_sign") - 1);
		} else if (relativeUrl.startsWith("http")) {
			url = relativeUrl;
		} else {
			url = baseUrl + relativeUrl;
		}
		return url;
	}
	
	/**
	 * Returns null if the file cannot be created in the cache directory; the error is only logged.
	 */
	private File getTemporaryFile(Context context) {
		asserts(context != null, "Tried creating temporary file without having Context");
		File file = null;
		try {
			assert context != null;
			file = File.createTempFile("temp_", "_handled", context.getCacheDir());
		} catch (IOException e) {
			Log.e("FileException", "Cannot create temporary file", e);
		}
		return file;
	}


	/**
	 * Throws whether or not JVM assertions are enabled, unlike the assert keyword.
	 */
	private void asserts(boolean expression, String failedMessage) {
		if (!expression) {
			throw new AssertionError(failedMessage);
		}
	}
}
