/*
 * An asynchronous HTTP response handler that turns raw byte responses into UI notifications and
 * subclass callbacks. The HTTP library calls onStart, onSuccess, onFailure and onFinish. The
 * byte-level overrides decode the body as UTF-8 and wrap the outcome in a MSG. handlerMsg delivers
 * that MSG to the IUIController that TaskManager holds under the identification key, together with
 * taskId. The two-argument onSuccess and onFailure hooks are then called with targetObj. Failures
 * are split by status code and body, and network exceptions are mapped to fixed user-facing texts.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.task.IUIController;
import com.wellatra.indiana.task.TaskManager;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.Util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAsyncHttpResponseHandler<T> extends AsyncHttpResponseHandler {

	private static final String DATATARGET = "data";

	private Context context;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	private int taskId;
	/**
	 * Constructors that don't take a field name fall back to "data".
	 */
	private String jsonDataTarget = DATATARGET;
	/**
	 * Never read by the handler itself; it is only handed back unchanged to the two-argument
	 * hooks.
	 */
	private Object targetObj;
	private Class<?> clazz;
	private Type type;
	private String identification;

	/**
	 * When false, onStart and onFinish are not forwarded to the base class.
	 */
	private boolean isShowLoading = true;
	
	/**
	 * Copied into every failure MSG built here.
	 */
	private boolean isCallSuperRefreshUI = true;
	
	/**
	 * 
	 * @param identification
	 *            该请求标识,用于找到接收消息的界面
	 * @param jsonDataTarget
	 *            返回json字符串的data字段名字
	 * @param responseObj
	 *            回调时传回的目标对象
	 * @param clazz
	 *            字节码对象(Bean.class)
	 * @param type
	 *            字节码对象(new TypeToken<Bean>(){}.getType())
	 */
	public MyAsyncHttpResponseHandler(int taskId, String identification,
			String jsonDataTarget, Object responseObj, Class<?> clazz,
			Type type, boolean isShowLoading,boolean isCallSuperRefreshUI) {
		super();
		this.taskId = taskId;
		this.jsonDataTarget = jsonDataTarget;
		this.targetObj = responseObj;
		this.clazz = clazz;
		this.type = type;
		this.identification = identification;

		this.isShowLoading = isShowLoading;
		
		this.isCallSuperRefreshUI=isCallSuperRefreshUI;
	}

	public MyAsyncHttpResponseHandler(int taskId, String identification,
			Object responseObj, Class<?> clazz, Type type, boolean isShowLoading,boolean isCallSuperRefreshUI) {
		this(taskId, identification, DATATARGET, responseObj, clazz,
				type, isShowLoading,isCallSuperRefreshUI);
	}

	public MyAsyncHttpResponseHandler(int taskId, String identification,
			Class<?> clazz, Type type, boolean isShowLoading,boolean isCallSuperRefreshUI) {
		this(taskId, identification, DATATARGET, null, clazz, type,
				isShowLoading,isCallSuperRefreshUI);
	}

	public MyAsyncHttpResponseHandler(int taskId, String identification,
			Class<?> clazz,boolean isShowLoading) {
		// This shortest form passes a null Type and always sets isCallSuperRefreshUI to true.
		this(taskId, identification, DATATARGET, null, clazz, null,isShowLoading,true);
	}

	@Override
	public void onStart() {
		if (isShowLoading) {
			super.onStart();
		}
	}

	@Override
	public void onFinish() {
		if (isShowLoading) {
			super.onFinish();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
		L.v("onSuccess statusCode============>  " + statusCode);

		String responseString = null;
		try {
			responseString = new String(responseBytes, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If decoding fails, responseString stays null and this is reported as a parse error
		// rather than a success.
		if(responseString==null){
			// The UI controller is notified before the subclass hook runs, in both branches.
			handlerMsg(new MSG(false, false,isCallSuperRefreshUI, context
					.getString(R.string.resolve_error_tip)));
			onFailure(targetObj, context.getString(R.string.resolve_error_tip));
		}else{
			handlerMsg(new MSG(true, (Object) responseString));
			onSuccess(targetObj, responseString);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBytes,
			Throwable throwable) {
		L.v("onFailure statusCode============>  " + statusCode);
		try {
			String responseString = responseBytes == null ? null
					: new String(responseBytes, "UTF-8");
			L.v("onFailure responseString=====>  "
					+ responseString);
			// Only a non-500 reply with an empty body is treated as a transport problem and
			// classified from the throwable. A 500, or any reply with a body, is reported as a
			// server error; for example, status 404 with body "Not Found" takes the else branch,
			// while status 0 with a null body and a SocketTimeoutException gets the timeout text.
			if(statusCode!=500&&Util.isEmpty(responseString)){
				MSG msg = handlerError(throwable);
				handlerMsg(msg);
				onFailure(targetObj, msg.getMsg());
			}else{
				handlerMsg(new MSG(false,false,isCallSuperRefreshUI,"服务端错误"));
				onFailure(targetObj, "服务端错误");
			}
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 成功请求服务端后 onSuccess方法中的解析数据方法
	 * 
	 * @param targetObj
	 * @param responseObj
	 */
	public void onSuccess(Object targetObj, Object responseObj) {

	}

	public void onFailure(Object targetObj, String msg) {

	}

	/**
	 * 处理请求失败时的异常信息
	 * 
	 * @param throwable
	 * @return
	 */
	private MSG handlerError(Throwable throwable) {
		L.v("throwable==========>  " + throwable);
		if (throwable != null) {

			// Checks run in order: timeout exception types, then JSONException, then substrings of
			// the message. A JSONException therefore never reaches the message tests.
			if (throwable instanceof SocketTimeoutException
					|| throwable instanceof ConnectTimeoutException) {
				return new MSG(false, true,isCallSuperRefreshUI, "服务链接超时");
			}
			if (throwable instanceof JSONException) {
				return new MSG(false, true,isCallSuperRefreshUI, "服务端错误");
			}
			if (!Util.isEmpty(throwable.getMessage())) {
				L.v("throwable.getMessage()==========>  "
						+ throwable.getMessage());
				// The match ignores case, so a message containing "java.net.UnknownHostException"
				// maps to the network-connection text.
				if (throwable.getMessage().toLowerCase()
						.contains("UnknownHostException".toLowerCase())) {
					return new MSG(false, true,isCallSuperRefreshUI, "请检查您的网络连接是否异常");
				} else if (throwable.getMessage().toLowerCase()
						.contains("timed out")) {
					return new MSG(false, true,isCallSuperRefreshUI, "服务链接超时");
				}
			}
		}
		// Reached for a null throwable or one that matches no rule; unlike the recognised cases,
		// its second flag is false.
		return new MSG(false, false,isCallSuperRefreshUI, "未知异常");
	}

	protected String handlerError(int statusCode, String msg,
			JSONObject responseObj, Throwable throwable) {
		if (statusCode != 500&&Util.isEmpty(msg)) {
			if (responseObj != null && !Util.isEmpty(responseObj.toString())) {
				responseObj.toString();
			} else if (!(throwable instanceof SocketTimeoutException)
					&& !(throwable instanceof ConnectTimeoutException)
					&& !Util.isEmpty(throwable.getMessage())
					&& !throwable.getMessage().toLowerCase()
							.contains("UnknownHostException".toLowerCase())
					&& throwable.getMessage().toLowerCase()
							.contains("timed out")) {
			}
		}
		return "未知异常";
	}

	private void handlerMsg(MSG msg) {
		// A null identification, or one with no registered controller, means no UI is notified;
		// the two-argument hooks are still called by the callers of this method.
		if (identification != null) {
			IUIController iuiController = TaskManager.getInstance()
					.getUIController(identification);
			if (iuiController != null) {
				iuiController.refreshUI(taskId, msg);
			}
		}
	}
}
