/*
 * Issues HTTP calls through a lazily created singleton holding two OkHttp clients. One has
 * 25-second timeouts and serves get, post and downloadSync; the other has 30-second timeouts and
 * serves download, downloadSyncNew and upload. Requests resolve relative URLs (except the download
 * methods), stamp headers via setHeaders (except upload) and call the handler's onStart. They then
 * either enqueue with the CustomResponseHandler as the OkHttp Callback, or execute on the calling
 * thread and forward to onResponse or onFailure. A static requestId counter is shared by all
 * requests.
 */
package com.wellatra.seltelor.httpclient.httputil;

import android.content.Context;
import android.util.Log;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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

public class HttpUtil {

	/**
	 * Volatile so that the double-checked locking in getInstance never exposes a partially
	 * constructed instance to another thread.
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

	/**
	 * Assigned once by the private constructor and static, so every caller shares the same client
	 * and connection pool.
	 */
	private static OkHttpClient mOkHttpClient =null;

	/**
	 * 上传下载使用的客户端
	 */
	private static OkHttpClient mDownOrUpLoadClient = null;

	public OkHttpClient getOkHttpClient() {
		return mOkHttpClient;
	}


	private HttpUtil() {
		// Scales the static default from 5000 to 25000 ms; getInstance constructs the object only
		// once, so the multiplication happens only once.
		DEFAULT_SOCKET_TIMEOUT = DEFAULT_SOCKET_TIMEOUT * 5;
		
		// Connection failures are not retried and no response cache is used. The pool keeps up to
		// 10 idle connections alive for 5 minutes.
		mOkHttpClient=new OkHttpClient.Builder()
				.retryOnConnectionFailure(false)
		.cache((Cache) null)
		.dns(Dns.SYSTEM)
		.connectTimeout(DEFAULT_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
		.readTimeout(DEFAULT_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
				.writeTimeout(DEFAULT_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
				.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES))
		.build();
		
		// Same settings as the general client except for 30000 ms timeouts; used by the download
		// and upload methods.
		mDownOrUpLoadClient=new OkHttpClient.Builder()
		.retryOnConnectionFailure(false)
		.cache((Cache) null)
		.dns(Dns.SYSTEM)
		.connectTimeout(UD_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
		.readTimeout(UD_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
				.writeTimeout(UD_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
				.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES))
		.build();
	}

	/**
	 * The unsynchronized first check skips locking once the instance exists. The second check,
	 * inside the lock, stops two racing threads from both constructing it.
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
	
	private void setHeaders(Request.Builder builder){
		setHeaders(builder,null);
	}
	/**
	 * Adds uuid, pageName, requestId and wid headers, using an empty string when the user, its
	 * wid, the service UUID or the page name is null. remark is added only when remarksf is
	 * non-null. header() replaces any existing uuid value, while the others are appended. A null
	 * builder is ignored.
	 */
	private void setHeaders(Request.Builder builder,String remarksf){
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

        // requestId has the form counter_randomUUID; with the counter at 7 the value starts with
        // 7_ followed by a random UUID.
        builder.header("uuid", uuid)
                .addHeader("pageName", pageName)
                .addHeader("requestId", newRequestId)
                .addHeader("wid", wid);
        if (remarksf != null){
            builder = builder.addHeader("remark", remarksf);
        }
		// Advances the shared counter after each stamped request, so the next prefix is one
		// higher.
		requestId++;
	}
	
	/**
	 * Asynchronous GET. A null handler is replaced by a default CustomResponseHandler. In debug
	 * mode, a non-empty remark stored in GlobalSimpleDB is also sent as a header. The handler
	 * receives the resolved URL and onStart before the call is enqueued; its Callback methods
	 * later get the result on an OkHttp thread. FORCE_NETWORK skips any cache.
	 */
	public void get(String url, CustomResponseHandler response) {
		if (response == null) {
			response = new CustomResponseHandler();
		}
		Request.Builder builder = new Request.Builder();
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
		response.setRequestURI(url);
		response.onStart();
		Request request=builder.get().url(url).cacheControl(CacheControl.FORCE_NETWORK).build();
		mOkHttpClient.newCall(request).enqueue(response);
	}

	/**
	 * Asynchronous JSON POST following the same path as get. The body is also stored on the
	 * handler through setArguments, and the returned Call lets the caller cancel the request. The
	 * debug remark is read through the passed context, not the application instance.
	 */
	public Call post(Context context,final String url, String jsonString, CustomResponseHandler response) {
		if (response == null) {
			response = new CustomResponseHandler();
		}
		MediaType mediaType=MediaType.parse("application/json; charset=utf-8");
		RequestBody requestBody=RequestBody.create(mediaType, jsonString);
		Request.Builder builder = new Request.Builder();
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
		Request request=builder.post(requestBody).url(absoluteUrl).cacheControl(CacheControl.FORCE_NETWORK).build();
		Call call=mOkHttpClient.newCall(request);
		call.enqueue(response);
		return call;
	}


	/**
	 * Blocking GET on the calling thread. setIsSync(true) is set before execution; the Response
	 * goes to onResponse and an IOException goes to onFailure. Unlike get, onStart runs before
	 * setRequestURI.
	 */
	public void getSync(String url, CustomResponseHandler response) {
		if (response == null) {
			response = new CustomResponseHandler();
		}
		Request.Builder builder = new Request.Builder();
			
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
		Request request=builder.get().url(url).cacheControl(CacheControl.FORCE_NETWORK).build();
		Call call=null;
		response.setIsSync(true);
		try {
			call=mOkHttpClient.newCall(request);
			Response execute = call.execute();
			if(response!=null){
				response.onResponse(call, execute);
			}
		} catch (IOException e) {
			response.onFailure(call, e);
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Blocking JSON POST with the same flow as getSync, except that the JSON body is not passed to
	 * setArguments.
	 */
	public void postSync(Context context, final String url, String jsonString, CustomResponseHandler response) {
		if (response == null) {
			response = new CustomResponseHandler();
		}
		MediaType mediaType=MediaType.parse("application/json; charset=utf-8");
		RequestBody requestBody=RequestBody.create(mediaType, jsonString);
		Request.Builder builder = new Request.Builder();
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
		Request request=builder.post(requestBody).url(absoluteUrl).cacheControl(CacheControl.FORCE_NETWORK).build();
		Call call=null;
		response.setRequestURI(absoluteUrl);
		response.setIsSync(true);
		try {
			call=mOkHttpClient.newCall(request);
			Response execute = call.execute();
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

		// The URL is used exactly as given, with no base URL, no _sign trimming and no debug
		// remark header. Runs on the transfer client; context is not used.
		Request.Builder builder=new Request.Builder();
		setHeaders(builder);
		response.onStart();
		Request request=builder.url(url).cacheControl(CacheControl.FORCE_NETWORK).build();
		mDownOrUpLoadClient.newCall(request).enqueue(response);
	}

	/**
	 * 新的同步下载文件方法
	 * @param context
	 * @param url
	 * @param response
     */
	public void downloadSyncNew(Context context, final String url, CustomResponseHandler response){
		if (response == null) {
			response = new CustomResponseHandler();
		}

		Request.Builder builder = new Request.Builder();
		setHeaders(builder);
		response.onStart();
		Request request = builder.url(url).cacheControl(CacheControl.FORCE_NETWORK).build();
		// Executes on the calling thread with the 30-second client. setIsSync(true) is set only
		// after the response arrives, and the raw Response goes to onResponse for the handler to
		// read.
		Call call = mDownOrUpLoadClient.newCall(request);
		try {
			Response execute = call.execute();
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
		// Streams the body into a new temp file in the cache directory and reports the File to
		// onSuccess. Uses the general 25-second client rather than the transfer client.
		InputStream inputStream = null;
		if (response == null) {
			response = new CustomResponseHandler();
		}
		Request.Builder builder=new Request.Builder();
		setHeaders(builder);
		response.onStart();
		Request request=builder.url(url).cacheControl(CacheControl.FORCE_NETWORK).build();
		Call call=mOkHttpClient.newCall(request);
		try {
			Response execute = call.execute();
			response.setIsSync(true);
			// Only status 200 is saved. Any other status, for example 404, calls onFinish and then
			// onFailure with the body text and no exception.
			if (execute.code() == 200) {
				response.onFinish();
				File temporaryFile = getTemporaryFile(context);
				byte[] buffer = new byte[2048];
				FileOutputStream outputStream = null;
				try {
					Log.e("ContentValues","total------>"+execute.body().contentLength());
					long current = 0;
					inputStream = execute.body().byteStream();
					outputStream = new FileOutputStream(temporaryFile);
					int len;
					// Each read returns at most 2048 bytes and its length is added to current, so
					// a 5000-byte body could arrive as 2048, 2048 and 904.
					while ((len = inputStream.read(buffer)) != -1) {
						current += len;
						outputStream.write(buffer, 0, len);
						Log.e("ContentValues","current------>"+current);
					}
					outputStream.flush();
					response.onSuccess(execute.code(), execute.headers().toMultimap(), temporaryFile);
				} catch (IOException e) {
					Log.e("ContentValues",e.toString());
					response.onFinish();
					response.onFailure(execute.code(), execute.headers().toMultimap(), execute.body().string(), e);
				} finally {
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
				response.onFailure(execute.code(), execute.headers().toMultimap(), execute.body().string(), null);
			}
		} catch (IOException e) {
			e.printStackTrace();
			response.onFailure(call, e);
		}
	}

	/**
	 * Multipart form upload on the transfer client. It always goes through getAbsoluteUrl, with no
	 * debug variant and without setHeaders. Params whose key or value is empty are skipped.
	 */
	public void upload(String url, String fileKey, List<File> files,
			Map<String, String> params, CustomResponseHandler response) {
		if (response == null) {
			response = new CustomResponseHandler();
		}

		// 表单类型
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// 添加参数
		if (params != null && params.size() > 0) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				if (!Util.isEmpty(key) && !Util.isEmpty(value)) {
					builder.addFormDataPart(key, value);
				}
			}
		}

		// 添加文件，多个文件时名称带下标
		if (files != null && files.size() > 0) {
			int size = files.size();
			// A single file's part is named fileKey. With several files each part gets an index,
			// so key img with three files gives img[0], img[1] and img[2].
			boolean isNamed = size > 1;
			int start = 0;
			for (File file : files) {
				String name = isNamed ? (fileKey + "[" + (start++) + "]")
						: fileKey;
				MediaType mediaType = MediaType.parse("application/octet-stream");
				RequestBody requestBody = RequestBody.create(mediaType, file);
				builder.addFormDataPart(name, file.getName(), requestBody);
			}
		}
		String jointurl = getAbsoluteUrl(url);
		L.v("=== taskId : " + response.getTaskId() + "  请求 url ===>  " + jointurl);
		response.onStart();
		Request request=new Request.Builder().url(jointurl).post(builder.build()).build();
		mDownOrUpLoadClient.newCall(request).enqueue(response);
	}

	/**
	 * Absolute URLs containing _sign are cut just before the character preceding _sign, so an http
	 * URL ending in ?a=1&_sign=x loses &_sign=x. Other absolute URLs pass through unchanged.
	 * Relative ones are appended to base_url with no separator added, so base_url must supply any
	 * slash.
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
	 * Produces the same mapping as getAbsoluteUrl; the only difference is that base_url is read
	 * before branching.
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
	 * Creates a file named temp_<random>_handled in the app cache directory. A null context throws
	 * AssertionError through asserts; if creation fails, the error is logged and null is returned.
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
	 * Unlike the assert keyword, which acts only when assertions are enabled, this check always
	 * runs.
	 */
	private void asserts(boolean expression, String failedMessage) {
		if (!expression) {
			throw new AssertionError(failedMessage);
		}
	}
}
