/*
 * Extends the async HTTP library's JSON response handler so that each reply becomes app-level
 * callbacks and UI feedback on an optional Activity. onStart shows a progress dialog and onFinish
 * dismisses it. The JSON-object onSuccess first calls onSuccess(response) and then uses
 * BaseRestUsage to sort the reply by its code: success goes to onEntitySuccess and then
 * onRespSuccess; codes 103004 and 103005 force a logout; 103404 shows the closed-shop dialog; any
 * other error is either toasted or passed to onEntityFailure and onRespAllFailed. Transport
 * failures also reach onRespAllFailed, and in debug builds they toast a message built by
 * handlerError. Subclasses override the empty hooks, and a bound Activity must be a BaseActivity,
 * because it is cast for the dialog calls.
 */
package com.wellatra.indiana.httpclient;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.icenter.VDianUseHelpActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.JumpHelper;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.NotificationUtil;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.xgpush.IXgPushManager;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.commons.httpclient.ConnectionPoolTimeoutException;
import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IJsonHttpResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    //商家被停用时的错误码
    protected final String ERROR_CLOSED_SHOP_CODE = "103404";

    /**
     * Null when no screen is bound; every dialog, toast and logout step checks it first.
     */
    protected Activity activity;
    /**
     * 是否已经弹出过被停用的提示框。这样做是避免同一页面每次请求请求数据都弹出
     */
    static boolean isShowingClosedShopTip = false;


    /**
     * Passed unchanged to onEntitySuccess and onEntityFailure; it is null unless set through the
     * constructor or the setter.
     */
    private IHttpEntity httpEntity;
    /**
     * Read only by onStart; onFinish dismisses the dialog whether or not it was shown.
     */
    private boolean isShowProgress = true;
    /**
     * An instance field, unlike the static closed-shop flag, so each handler object can reach the
     * logout step once. Nothing here resets it.
     */
    protected boolean isShowingExit = false;// 是否已经弹出过登录超过期对话框，这样做只是为了避免多次请求出错，出现多次弹出登录失效对话
    /**
     * Progress text for onStart; when null, the R.string.chulizhong resource is used instead.
     */
    private String message;

    public IJsonHttpResponseHandler() {
        super();
    }

    /**
     * @param httpEntity The IHttpEntity that need to be loaded Data
     */
    public IJsonHttpResponseHandler(IHttpEntity httpEntity) {
        this.httpEntity = httpEntity;
    }

    /**
     * @return The IHttpEntity that need to be loaded Data , return null if not specified
     */
    public IHttpEntity getHttpEntity() {
        return httpEntity;
    }

    /**
     * Set The IHttpEntity that need to be loaded Data .
     *
     * @param httpEntity
     */
    public void setHttpEntity(IHttpEntity httpEntity) {
        this.httpEntity = httpEntity;
    }




    /**
     * If specified , the Activity will try to run the processDialog
     *
     * @param activity
     */
    public IJsonHttpResponseHandler(Activity activity) {
        this.activity = activity;
    }

    public IJsonHttpResponseHandler(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public IJsonHttpResponseHandler(Activity activity, boolean showProgress) {
        this.activity = activity;
        this.isShowProgress = showProgress;
    }

    /**
     * @param activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Default is true
     *
     * @param showProgress
     */
    public IJsonHttpResponseHandler(boolean showProgress) {
        this.isShowProgress = showProgress;
    }

    /**
     * Skips the dialog for a finishing Activity, so that nothing is attached to a closing window.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (activity != null && isShowProgress && !activity.isFinishing()) {//默认显示loading
            String msg = (message != null) ? message : activity.getString(R.string.chulizhong);
            ((BaseActivity) activity).showProgressDialog(msg);
        }
    }

    /**
     * 请求成功，返回正常数据后调用此方法解析数据，仅限于在Entity请求完全成功的情况下，而且只同时存在IHttpEntity
     *
     * @param statusCode
     * @param headers
     * @param response   返回的json数据
     * @param httpEntity 当前Entity
     */
    public void onEntitySuccess(int statusCode, Header[] headers, JSONObject response, IHttpEntity httpEntity) {
        // Default hook, which only logs; it runs before onRespSuccess for the same reply.
        L.d("ease", "IJsonHttpResponseHandler -> onEntitySuccess");

    }

    /**
     * A reply with a success code.
     */
    public void onRespSuccess(int statusCode, JSONObject response) {
    }

    /**
     * A failed request: an error code that is not shown as a toast, or no usable reply (then
     * response is null or the error body).
     */
    public void onRespAllFailed(int statusCode, JSONObject response) {
    }

    /**
     * Every JSON object reply, before it is sorted by result code; for handlers that read a
     * reply shape of their own.
     */
    public void onSuccess(JSONObject response) {
    }

    /**
     * Example: a reply with code 103404 reaches neither the toast nor the failure hooks; it only
     * shows the closed-shop dialog. A null reply only shows a toast.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // Runs for every reply, including null, before the code is checked, so raw-reply handlers
        // also see replies that later count as errors.
        onSuccess(response);
        if (response != null) {
            L.d(response.toString());
            L.v("IJsonHttpResponseHandler onSuccess ===========>  " + response);
            if (BaseRestUsage.isSuccess(response)) {// 成功
                onEntitySuccess(statusCode, headers, response, httpEntity);
                onRespSuccess(statusCode, response);
            } else {
                // Session codes act only when a user is signed in, no logout dialog has come from
                // this handler, and an Activity is bound. Push is unregistered and the cached shop
                // and login are cleared before the dialog appears. No failure hook runs for these
                // codes.
                if (BaseRestUsage.parseCode(response).equals("103004") || BaseRestUsage.parseCode(response).equals("103005")) {
                    if (!GlobalHolder.getHolder().hasSignIn() || isShowingExit || activity == null) {
                        return;
                    }
                    isShowingExit = true;
                    IXgPushManager.getInstance().unRegister(activity);
                    GlobalHolder.getHolder().SingOut();
                    IndApplication.getInstance().setShop(null);
                    IndApplication.getInstance().setLogin(null);
                    if (null != activity) {
                        this.showExceptionLogout(BaseRestUsage.errorMessage(response));
                    }
                } else if (ERROR_CLOSED_SHOP_CODE.equals(BaseRestUsage.parseCode(response))) {
                    showClosedShopDialog();
                } else {
                    // Known server messages are replaced with friendlier wording before display,
                    // each compared as an exact string.
                    String msg = BaseRestUsage.errorMessage(response);
                    if (msg.equals("密码验证失败")) {
                        msg = "密码错误，请重新输入";
                    }
                    if (msg.equals("旧密码必填")){
                        msg = "请输入旧密码";
                    }
                    if (msg.equals("旧密码输入错误")){
                        msg = "旧密码错误，请重新输入。";
                    }
                    if (msg.equals("旧密码必填")){
                        msg = "请设置6—20位密码，仅限字母和数字";
                    }
                    if(msg.equals("新手机号已存在")){
                        msg = "此手机号已绑定，请直接登录或重新输入";
                    }
                    // 已登录且页面可用时直接提示错误，否则交给onEntityFailure处理
                    if (GlobalHolder.getHolder().hasSignIn() && activity != null && !activity.isFinishing() && !Util.isEmpty(msg)) {
                        ToastUtil.showCenter(activity, msg);
                    } else {
                        onEntityFailure(statusCode, headers, response, httpEntity);
                        onRespAllFailed(statusCode, response);
                    }
                }
            }
        } else if (activity != null) {
            ToastUtil.showCenter(activity, "未知错误");
        }
    }

    /**
     * The shop have been closed .This function will allocte a dialog to tip that the shop had been forced to close ,
     * and there are only one button in it
     */
    protected void showClosedShopDialog() {
        // The flag is static, so once any handler has shown the dialog, no handler in the process
        // shows it again. The shown code never resets it.
        if (activity == null || isShowingClosedShopTip) return;
        isShowingClosedShopTip = true;
        IXgPushManager.getInstance().unRegister(activity);
        D.showCustomHorizontal(activity, null, "店铺涉嫌违规,已被关闭,如有疑问,请咨询V店客服", "咨询客服", null, new ContactServiceListener(this));
    }

    /**
     * Holds the handler weakly. The confirm action uses only the context passed to the superclass,
     * which is the handler's Activity at construction time.
     */
    static class ContactServiceListener extends D.CustomHorizontalListener {
        WeakReference<IJsonHttpResponseHandler> iJsonHttpResponseHandler;

        ContactServiceListener(IJsonHttpResponseHandler iJsonHttpResponseHandler) {
            super(iJsonHttpResponseHandler.activity);
            this.iJsonHttpResponseHandler = new WeakReference<IJsonHttpResponseHandler>(iJsonHttpResponseHandler);
        }

        @Override
        public void onConfirm() {
            // The dialog's own context, since the weakly held handler may already be collected.
            context.startActivity(new Intent(context, VDianUseHelpActivity.class));
        }
    }

    /**
     * Notifications are cancelled at once. runOnUiThread then runs the dialog directly if already
     * on the UI thread, and otherwise posts it.
     */
    protected void showExceptionLogout(String errorMsg) {
        if (null != activity) {
            NotificationUtil.cancelAll(activity);
            activity.runOnUiThread(new ExceptionLogoutRunnable(this, errorMsg));
        }
    }

    /**
     * Falls back to R.string.logout_hint when the server message is null or empty. The dialog's
     * listener gets a strong reference to the handler.
     */
    static class ExceptionLogoutRunnable implements Runnable {
        WeakReference<IJsonHttpResponseHandler> iJsonHttpResponseHandler;
        String errorMsg;

        ExceptionLogoutRunnable(IJsonHttpResponseHandler iJsonHttpResponseHandler, String hint) {
            this.iJsonHttpResponseHandler = new WeakReference<IJsonHttpResponseHandler>(iJsonHttpResponseHandler);
            errorMsg = hint;
        }

        @Override
        public void run() {
            final String hint = TextUtils.isEmpty(errorMsg) ? iJsonHttpResponseHandler.get().activity.getString(R.string.logout_hint) : errorMsg;
            D.show(iJsonHttpResponseHandler.get().activity, null, hint, R.string.confirm, R.string.cancel, new ExitClickListener(iJsonHttpResponseHandler.get()));
        }
    }

    /**
     * The same logout action as the logout dialog's listener, available to subclasses for their
     * own dialogs.
     */
    protected DialogInterface.OnClickListener exit_onClickListener = new ExitClickListener(this);
    private IJsonHttpResponseHandler handler;

    /**
     * Ignores which button index it receives: any click with a bound Activity exits the app
     * through IndApplication and opens login. Util.isMDApp() chooses the login variant.
     */
    static class ExitClickListener implements DialogInterface.OnClickListener {
        IJsonHttpResponseHandler reference;

        ExitClickListener(IJsonHttpResponseHandler iJsonHttpResponseHandler) {
            reference = iJsonHttpResponseHandler;
        }

        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            if (null != reference.activity) {
                IndApplication.getInstance().exit();
                JumpHelper.jumpToLogin(reference.activity, Util.isMDApp());
            }
        }
    }

    /**
     * JSON array and plain-string successes are only logged, so onRespSuccess and onEntitySuccess
     * never fire for them.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        if (response != null) {
            L.d(response.toString());
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        super.onSuccess(statusCode, headers, response);
        if (response != null) {
            L.d(response.toString());
        }
    }


    /**
     * Calls onRespAllFailed with null but not onEntityFailure. The debug toast is built from the
     * raw body text.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        onRespAllFailed(statusCode, null);
        //如果调试状态下则显示出错信息
        if (activity == null || activity.isFinishing()) return;
        if (L.isDebug) {
            MSG msgModel = handlerError(statusCode, responseString, null, throwable);
            ToastUtil.showCenter(activity, msgModel.getMsg());
        }
    }

    /**
     * Both failure hooks run even when the Activity is gone; only the debug toast needs a live
     * screen.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        L.v("errorResponse===========>  " + errorResponse);
        if (throwable != null && throwable.getMessage() != null) {
            L.v("throwable throwable===========>  " + throwable.getMessage());
        }
        onEntityFailure(statusCode, headers, errorResponse, httpEntity);
        onRespAllFailed(statusCode, errorResponse);
        if (activity == null || activity.isFinishing()) return;
        //如果调试状态下则显示出错信息
        if (L.isDebug) {
            MSG msgModel = handlerError(statusCode, null, errorResponse, throwable);
            ToastUtil.showCenter(activity, msgModel.getMsg());
        }
    }

    /**
     * A failure with a JSON array body fires no hook and shows nothing.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);

    }

    /**
     * 请求失败，调用此方法，仅限于在Entity请求完全失败的情况下，而且只同时存在IHttpEntity
     *
     * @param statusCode
     * @param headers
     * @param response   返回的json数据
     * @param httpEntity
     */
    public void onEntityFailure(int statusCode, Header[] headers, JSONObject response, IHttpEntity httpEntity) {
        // Default hook, which only logs. It is reached from error replies that were not toasted
        // and from JSON-object failures.
        L.d("ease", "IJsonHttpResponseHandler -> onEntityFailure");
    }

    /**
     * Dismisses the dialog even when isShowProgress was false.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (activity == null || activity.isFinishing()) return;
        ((BaseActivity) activity).dismissProgressDialog();
    }

    //获取错误信息
    protected MSG handlerError(int statusCode, String responseString, JSONObject response, Throwable throwable) {
        L.v("throwable==========>  " + throwable);
        MSG msgModel;
        // A status of 500, or any non-empty body string, gives the generic server-error text. For
        // example, a 404 with body text lands in the else branch. Otherwise a non-empty JSON body
        // is shown as is, and failing that the throwable type picks the text. For example, status
        // 0 with a SocketTimeoutException returns the timeout text with the second MSG flag set to
        // true, while a JSONException or an unmatched error keeps that flag false.
        if (statusCode != HttpStatus.SC_INTERNAL_SERVER_ERROR && Util.isEmpty(responseString)) {//无返回数据并且状态码不等于500
            if (response != null && !Util.isEmpty(response.toString())) {
                msgModel = new MSG(false, false, response.toString());
            } else {
                String content = "未知异常";
                //解析错误原因
                if (throwable != null) {
                    L.v("throwable.getMessage()==========>  " + throwable.getMessage());
                    //出错显示
                    if (throwable instanceof JSONException) {
                        content = "数据解析异常";
                        msgModel = new MSG(false, false, content);
                        return msgModel;
                    }
                    if (throwable instanceof SocketTimeoutException) {
                        content = "服务链接超时";
                        msgModel = new MSG(false, true, content);
                        return msgModel;
                    }
                    if (throwable instanceof HttpHostConnectException) {
                        content = "服务链接超时";
                        msgModel = new MSG(false, true, content);
                        return msgModel;
                    }
                    if (throwable instanceof ConnectTimeoutException) {
                        content = "服务链接超时";
                        msgModel = new MSG(false, true, content);
                        return msgModel;
                    }
                    if (throwable instanceof UnknownHostException) {
                        content = "请检查您的网络连接是否异常";
                        msgModel = new MSG(false, true, content);
                        return msgModel;
                    }
                    if (throwable instanceof org.apache.commons.httpclient.ConnectTimeoutException) {
                        content = "服务链接超时";
                        msgModel = new MSG(false, true, content);
                        return msgModel;
                    }
                    if (throwable instanceof ConnectionPoolTimeoutException) {
                        content = "服务链接超时";
                        msgModel = new MSG(false, true, content);
                        return msgModel;
                    }

                    // For a throwable of another type, its message is checked instead,
                    // case-insensitively, for unknown-host or "timed out" text.
                    if (!Util.isEmpty(throwable.getMessage())) {
                        if (throwable.getMessage().toLowerCase().contains("UnknownHostException".toLowerCase())) {
                            content = "请检查您的网络连接是否异常";
                            msgModel = new MSG(false, true, content);
                            return msgModel;
                        }
                        if (throwable.getMessage().toLowerCase().contains("timed out")) {
                            content = "服务链接超时";
                            msgModel = new MSG(false, true, content);
                            return msgModel;
                        }
                    }
                }
                msgModel = new MSG(false, false, content);
            }
        } else {
            msgModel = new MSG(false, false, "服务端错误");
        }
        return msgModel;
    }

}
