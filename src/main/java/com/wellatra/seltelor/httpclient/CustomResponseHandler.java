/*
 * Base OkHttp callback that turns a finished call into status-code callbacks for subclasses to
 * override, and holds UI helpers shared by response handlers. Both OkHttp callbacks call onFinish
 * first. They then either run the result directly on the OkHttp thread when isSync is set, or post
 * it to the main thread through the application's runOnUiThread. A 200 response goes to the byte[]
 * and String onSuccess overloads; any other status, and any transport error, goes to the
 * four-argument onFailure. handlerError maps a status, body, JSON or exception to an MSG for
 * display and reports the request context, and the closed-shop dialog is guarded by a static flag
 * shared by all instances.
 */
package com.wellatra.seltelor.httpclient;

import android.app.Activity;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.NotificationUtil;
import com.wellatra.seltelor.utils.Util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.apache.http.Header;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BufferedHeader;
import org.apache.http.util.CharArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义响应处理类
 * 
 */
public class CustomResponseHandler implements okhttp3.Callback {
   
	/** 活动 拥有Context */
	protected Activity activity;
	/**
	 * When true, results are delivered on the OkHttp callback thread instead of being posted to
	 * the main thread; it only has an effect if set before the response arrives.
	 */
	protected boolean isSync;
	private String requestUri;
	/** 是否加上旋转等待框 */
	protected boolean isShowLoading = true;
	/** 是否显示退出 */
    protected boolean isShowingExit = false;
    /** 是否显示收银台flag */
    protected boolean isShowCashier = false;
    public static final String ERROR_CODE_AMOUNT_TOMOUCH = "400001";
    public static final String ERROR_CLOSED_SHOP_CODE_FOREVER = "103404";
    public static final String ERROR_CLOSED_CASHIER_CODE = "200404";
    public static final String ERROR_CLOSED_SHOP_CODE_INTERIM = "103406";
	protected int taskId;
	/**
	 * Caller text kept with the request; handlerError includes it in the reported error summary.
	 */
	protected String arguments;
	public String getArguments() {
		return arguments;
	}

	public void setArguments(String arguments) {
		this.arguments = arguments;
	}

	/**
	 * These hooks are empty so subclasses override only the overloads they need; for a 200
	 * response the byte[] form is called before the String form, with the same status and header
	 * map.
	 */
	public void onSuccess(int statusCode, Map<String, List<String>> headers, String data) {

    }

    public void onFailure(int statusCode, Map<String, List<String>> headers, String data, Throwable throwable) {

    }

    public void onSuccess(int statusCode, Map<String, List<String>> headers, byte[] responseBody) {
		
    }

    public void onSuccess(int statusCode, Map<String, List<String>> headers, File file) {
		
	}

    /**
     * The call to D.showProgress is skipped when there is no activity, when isShowLoading is
     * false, or when the activity is already finishing.
     */
    public void onStart() {
    	if (activity != null && isShowLoading && !activity.isFinishing()) {
			D.showProgress(activity,activity.getString(R.string.chulizhong));
		}
    }

    /**
     * Called at the start of both OkHttp callbacks, before the result is dispatched, so it runs on
     * the OkHttp thread even when isSync is false.
     */
    public void onFinish() {
    	D.dismissProgress();
	}

    public void setIsSync(boolean isSync) {
		this.isSync = isSync;
	}
    
	public void setActivity(Activity act) {
		activity = act;
	}
	
	public void setRequestURI(String requestUri) {
		this.requestUri = requestUri;
	}

	public String getRequestURI() {
		return requestUri;
	}

	@Override
	public void onFailure(okhttp3.Call handle,final IOException ex) {
		 onFinish();
		if (isSync) {
			// A transport failure has no HTTP status, so -1 is passed with null headers and a null
			// body.
			onFailure(-1, null, null, ex);
		} else {
			MdSellerApplication.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
 					onFailure(-1, null, null, ex);
				}
			});
		}
	}

	@Override
	public void onResponse(okhttp3.Call handle, final okhttp3.Response res) {
		 onFinish();
		final byte[] bytes;
		try {
			// The whole body is read here on the OkHttp thread, so the main-thread runnable only
			// gets finished bytes; a read error goes through the Call-level onFailure with a null
			// Call, which calls onFinish again and reports status -1.
			bytes = res.body().bytes();
		} catch (IOException e) {
			e.printStackTrace();
			onFailure(null, e);
			return;
		}
		if (isSync) {
			responseStright(res, bytes);
		} else {
			MdSellerApplication.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					responseStright(res, bytes);
				}
			});
		}
	}

	/**
	 * 直接相应 而不是抛给主线程
	 */
	final void responseStright(okhttp3.Response res, byte[] bytes) {
		// Decoded with the platform default charset.
		String responseString = new String(bytes);
		// Only exactly 200 counts as success; any other code, including other 2xx such as 204,
		// goes to onFailure with the body text and a null throwable.
		if (res.code() == 200) 
		{
			onSuccess(res.code(), res.headers().toMultimap(), bytes);
			onSuccess(res.code(), res.headers().toMultimap(), responseString);
		} 
		else 
		{
			onFailure(res.code(), res.headers().toMultimap(), responseString, null);
		}
	}

	/**
	 * Rebuilds Apache Header objects from an OkHttp multimap, one header per value, so Set-Cookie
	 * with [a=1, b=2] yields "Set-Cookie: a=1" and "Set-Cookie: b=2". A null or empty map gives
	 * null, not an empty array.
	 */
	protected Header[] getHeader(Map<String, List<String>>  headerMap) {
		Header[] headers = null;
		if (headerMap != null && headerMap.size() != 0) {
				List<Header> headerlList = new ArrayList<Header>();
				StringBuilder headerBuilder = new StringBuilder();
				for (Map.Entry<String, List<String>>  map : headerMap.entrySet()) {
					
					List<String> list = map.getValue();
					int len = list.size();
					for (int i = 0; i < len; i++) {
						// The builder is reused for every value, so it is cleared before each
						// header line is built.
						headerBuilder.delete(0, headerBuilder.length());
						String vlaue = list.get(i);
						headerBuilder.append(map.getKey()).append(": ").append(vlaue);
						byte[] header = new byte[0];
						try {
							header = headerBuilder.toString().getBytes("utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						CharArrayBuffer buffer = new CharArrayBuffer(32);
						buffer.append(header, 0, header.length);
						// BufferedHeader splits the line at the colon into name and value.
						Header h = new BufferedHeader(buffer);

						headerlList.add(h);
					}

				}
				headers = new BufferedHeader[headerlList.size()];
				headerlList.toArray(headers);
		}
		return headers;
	}

	/**
	 * Picks the tip by fixed priority: status 404 or 500 first, then a non-empty body, then
	 * non-empty JSON, then the exception type or message, else an unknown-error text. isShowOut
	 * stays true only in the two no-network cases (UnknownHostException, or a message containing
	 * that name). For example scode 0, empty source, null json and a SocketTimeoutException give
	 * the timeout tip with isShowOut false.
	 */
	protected MSG handlerError(int scode, String source,JSONObject json,Throwable e){
		 // Summary of status, exception, arguments, URI and body, used only for the report below.
		 String msgTosrve = "sCode:  "+scode + " excep:  "+e + "pramas:"+this.arguments +"  url:"+this.getRequestURI()+"  resq:"+source;
		 String contentTip = "";
		 boolean isShowOut = true;
		 if(scode == 404|| scode==500){//服务器端挂掉
			 contentTip ="服务端开小差";
			 isShowOut = false;
		 }else if(!Util.isEmpty(source)){
			 isShowOut = false;
			 contentTip = source;
		 }else if(null != json && !Util.isEmpty(json.toString())){
			 contentTip = json.toString();
			 isShowOut= false;
		 }else if(null != e){
			 if(e instanceof JSONException){
				 contentTip="数据解析异常";
				 isShowOut= false;
			 }else if( e instanceof SocketTimeoutException 
			 || e instanceof HttpHostConnectException
			 || e instanceof TimeoutException ){
				 contentTip = "服务链接超时";
				 isShowOut= false;
			 }else if(e instanceof UnknownHostException){
				 contentTip = "啊哦...好像没网了...";
			 }else if(!Util.isEmpty(e.getMessage())){
				 if(e.getMessage().toLowerCase().contains("UnknownHostException".toLowerCase())){
					 contentTip = "啊哦...好像没网了...";
				 }else if(e.getMessage().toLowerCase().contains("timed out")){
					 contentTip = "服务链接超时";
					 isShowOut= false;
				 }else{
					 // An exception whose message matches neither check yields a null tip.
					 contentTip = null;
					 isShowOut = false;
				 }
			 }else{
				 contentTip = null;
				 isShowOut = false;
			 }
		 }else{
			 contentTip = "未知异常";
			 isShowOut = false;
		 }
		 
		 // Outside debug mode the summary goes to MobclickAgent.reportError; in debug mode it is
		 // passed to L.e instead.
		 if(!MdSellerApplication.getInstance().getConfig().isDebugMode()){
			  com.umeng.analytics.MobclickAgent.reportError(MdSellerApplication.getInstance(), msgTosrve);
		 }else{
			 L.e("=====>注意 服务错误: "+msgTosrve);
		 }
		 return new MSG(false, isShowOut, contentTip);
	}
	
	/**
	 * Does nothing without an activity. If a user is signed in, SingOut is called before the
	 * dialog appears with an ExitDialogClickListener bound to this handler. The static flag then
	 * blocks further dialogs from any handler until resetShopCloseTip clears it.
	 */
	protected void showClosedShopDialog(String  contentTip ){
		if(null != activity ){
			if(!isShowingClosedShopTip){
				if( GlobalHolder.getHolder().hasSignIn()){
					GlobalHolder.getHolder().SingOut();
				}
				isShowingClosedShopTip = true;
				D.show(activity, null, contentTip, "取消","咨询客服", new ExitDialogClickListener(this));
			}
		}
	}
	
	/**
	 * Static, so one flag is shared by every handler instance in the process.
	 */
	static boolean isShowingClosedShopTip = false;
	public static void resetShopCloseTip(){
		isShowingClosedShopTip = false;
	}
	/**
	 * 连接过期提示窗口
	 */
	protected void showExceptionLogout(final String message) {
		if(null != activity ){
			// All notifications are cancelled before the notice runnable is posted to the
			// activity's UI thread.
			NotificationUtil.cancelAll(activity);
			activity.runOnUiThread(new OfflineNoticeRunnable(this, message));
		}
	}
	
	protected void showNoExistCahier(final String message){
		if(null != activity ){
			NotificationUtil.cancelAll(activity);
			activity.runOnUiThread(new MessageDialogRunnable(this, message));
		}
	}

	public int getTaskId() {
		return taskId;
	}
}
