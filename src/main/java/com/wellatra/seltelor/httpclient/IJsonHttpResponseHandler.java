/*
 * Turns HTTP answers into JSON and business-level callbacks that subclasses override. A raw body
 * comes in through onSuccess(int, Map, String) or onFailure(int, Map, String, Throwable). A body
 * that parses as a JSONObject goes to onSuccess(int, Header[], JSONObject); a body that does not
 * parse, or a transport failure, goes to onFailure(int, Header[], String, Throwable). The JSON
 * path checks the business code, may sign the user out or show a toast or dialog, then calls
 * onJsonSuccess and onSuccess(int, Object), or calls onJsonFailure. Except for the two sign-out
 * codes, both paths end in onLoadingSuccess or onLoadingFailed, followed by onLoadingFinished.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.Gson;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.BaseObject;
import com.wellatra.seltelor.entities.GetAllMessageObject;
import com.wellatra.seltelor.entities.GetAllMessageResult;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseBodyObject;
import com.wellatra.seltelor.holders.CollegeMessageHolder;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class IJsonHttpResponseHandler extends CustomResponseHandler {

    public IJsonHttpResponseHandler() {
    }

    /**
     * isShowLoading decides whether the base class's onStart and onFinish run.
     */
    public IJsonHttpResponseHandler(boolean loading) {
        super();
        this.isShowLoading = loading;
    }

    /**
     * taskId is also copied into the BaseHttpRequestObject handed to the loading hooks.
     */
    public IJsonHttpResponseHandler(boolean loading, int taskId) {
        super();
        this.isShowLoading = loading;
        this.taskId = taskId;
    }

    @Override
    public void onStart() {
        // onJsonStart runs on every request, before the base start handling and whether or not
        // loading is shown.
        onJsonStart();
        // The base onStart and onFinish are both gated by the same flag, so they are either both
        // called or both skipped.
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
    public void onSuccess(int statusCode, Map<String, List<String>> header, String response) {
        // The base handling runs first, before the body is parsed.
        super.onSuccess(statusCode, header, response);
        // A body that is not valid JSON is logged and handed to the failure path.
        JSONObject responseObject = null;
        // A null body ends here, and this method makes no success, failure or loading callback for
        // it.
        if (response != null) {
            L.d(response);
            try {
                responseObject = new JSONObject(response);
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(statusCode, getHeader(header), response, e);
            }
            // Only a body that parsed reaches the JSON overload, so one of the two paths runs,
            // never both.
            if (responseObject != null) {
                onSuccess(statusCode, getHeader(header), responseObject);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Map<String, List<String>> header, String response, Throwable throwable) {
        super.onFailure(statusCode, header, response, throwable);
        // getHeader converts the header map to a Header array, and the deprecated overload then
        // does the toast, JSON and loading-hook work.
        onFailure(statusCode, getHeader(header), response, throwable);
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject responseObject) {
        if (responseObject != null) {
            L.d(responseObject.toString());
            L.v("IJsonHttpResponseHandler onSuccess =====>  " + responseObject + "  url:" + getRequestURI() + "   taskId: "
                    + taskId);
            // Success is judged on the business code inside the body, not on the HTTP status.
            if (!BaseRestUsage.isSuccess(responseObject)) {
                String message = BaseRestUsage.errorMessage(responseObject);
                String code = BaseRestUsage.parseCode(responseObject);
                // For codes 103004 and 103005 the sign-out runs only when a user is signed in, an
                // activity is attached and no exit is already showing, and isShowingExit blocks
                // repeats. The return skips onJsonFailure and the loading hooks for these codes,
                // even when no sign-out happens.
                if (code.equals("103004") || code.equals("103005")) {
                    if (GlobalHolder.getHolder().hasSignIn() && !isShowingExit && activity != null) {
                        isShowingExit = true;
                        // The chat holder, the global sign-in, the shop and the user data are
                        // cleared before the exit dialog is shown.
                        EasemobHolder.getInstance().clear();
                        GlobalHolder.getHolder().SingOut();
                        MdSellerApplication.getInstance().setShop(null);
                        MdSellerApplication.getInstance().getUserInfo().clearData();
                        if (activity != null)
                            showExceptionLogout(BaseRestUsage.errorMessage(responseObject));
                    }
                    return;
                } else if ("103404".equals(BaseRestUsage.parseCode(responseObject)))//店铺关闭
                {
                    // Codes 103404 and 103406 both show the closed-shop dialog with the server's
                    // message, and neither shows a toast.
                    showClosedShopDialog(message);
                } else if ("103406".equals(BaseRestUsage.parseCode(responseObject)))
                {
                    showClosedShopDialog(message);
                } else {

                    // Some server messages are swapped for other wording before display; the
                    // checks run in order on the current value of msg.
                    String msg = BaseRestUsage.errorMessage(responseObject);
                    if (msg.equals("密码验证失败")) {
                        msg = "密码错误，请重新输入";
                    }
                    if (msg.equals("旧密码必填")) {
                        msg = "请输入旧密码";
                    }
                    if (msg.equals("旧密码输入错误")) {
                        msg = "旧密码错误，请重新输入。";
                    }
                    if (msg.equals("旧密码必填")) {
                        msg = "请设置6—20位密码，仅限字母和数字";
                    }
                    if (msg.equals("新手机号已存在")) {
                        msg = "此手机号已绑定，请直接登录或重新输入";
                    }
                    // The toast appears only for a signed-in user with a live activity and a
                    // non-empty message.
                    if (GlobalHolder.getHolder().hasSignIn() && activity != null && !activity.isFinishing()) {
                        if (!Util.isEmpty(msg)) {
                            ToastUtil.showCenterForBusiness(activity, msg);
                        }
                    }
                }
            }
        } else {
            // Reached only when this overload is called directly with null, because onSuccess(int,
            // Map, String) passes only parsed objects.
            if (activity != null)
                ToastUtil.showCenter(activity, "未知错误");
        }
        // The code is checked again, so every non-success answer, including the toasted ones,
        // reaches onJsonFailure with the raw JSON text.
        if (responseObject != null && BaseRestUsage.isSuccess(responseObject)) {
            // onJsonSuccess receives parseJsonBody's result before onSuccess(int, Object) receives
            // parseJsonObject's; subclasses override whichever pair they need.
            onJsonSuccess(parseJsonBody(responseObject));
            onSuccess(statusCode, parseJsonObject(responseObject));
        } else {
            onJsonFailure(responseObject != null ? responseObject.toString() : null);
        }
        // Runs for successes and business failures alike, always with a null throwable.
        dispatchLoadingResult(statusCode, headers, responseObject, null);
    }

    @Deprecated
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        // The loading hooks fire first, so onLoadingFinished has already run when the toast and
        // JSON callbacks follow.
        failedLoading(statusCode, headers, response, throwable);
        onJsonFailure(response);
        JSONArray errorArray = null;
        JSONObject errorObject = null;
        if (activity != null && !activity.isFinishing()) {
            // handlerError builds the toast text from the status, the body and the throwable; the
            // toast needs a live activity.
            MSG msg = handlerError(statusCode, response, null, throwable);
            ToastUtil.showCenter(activity, msg.getMsg());
        }

        // A body that is not JSON is only logged, and the JSONObject overload is then skipped.
        try {
            if (!Util.isEmpty(response)) {
                errorObject = new JSONObject(response);
                errorArray = new JSONArray(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A JSON-object error body goes on to the overload that logs it and runs handlerError on
        // it.
        if (errorObject != null) {
            onFailure(statusCode, headers, throwable, errorObject);
        }
        if (errorArray != null) {
            onFailure(statusCode, headers, throwable, errorArray);
        }
    }

    @Deprecated
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        L.v("errorResponse===========>  " + errorResponse);
        handlerError(statusCode, null, errorResponse, throwable);
    }

    @Deprecated
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {

    }

    /**
     * Only logs; this class never calls it, and it is left for subclasses to override.
     */
    public void onEntityFailure(int statusCode, Header[] headers, JSONObject errorResponse, IHttpEntity entity) {
        L.d("ease", "IJsonHttpResponseHandler -> onEntityFailure");
    }

    protected void onJsonStart() {
    }

    public void onJsonSuccess(BaseObject response) {
    }

    public void onJsonFailure(String response) {
    }

    /**
     * The body handed to onJsonSuccess: by default the answer's code, as a message answer.
     */
    protected BaseObject parseJsonBody(JSONObject response) {
        GetAllMessageResult result = new GetAllMessageResult();
        // Only the code is filled in, and the other fields keep their defaults.
        result.code = BaseRestUsage.parseCode(response);
        return result;
    }

    public void onSuccess(int statusCode, Object obj) {
    }

    /**
     * The object handed to onSuccess(int, Object): by default the message page in the answer's data.
     */
    protected Object parseJsonObject(JSONObject response) {
        // A missing or non-object data becomes "{}", and a Gson failure returns an empty
        // GetAllMessageObject, so the result is never null.
        JSONObject data = response.optJSONObject("data");
        try {
            return new Gson().fromJson(data != null ? data.toString() : "{}", GetAllMessageObject.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new GetAllMessageObject();
        }
    }

    // ------------------------------------------------------------------ loading hooks
    // A second, simpler set of callbacks for screens that only want "it worked, here is the
    // body" / "it failed" / "it is over" (the college and shop message screens). Every answer
    // ends in onLoadingFinished, after onLoadingSuccess or onLoadingFailed.

    /** A successful answer (business code "0"); bodyObj is what parseLoadingBody made of it. */
    public void onLoadingSuccess(BaseHttpResponseObject responseObject, Serializable bodyObj) {
    }

    /** Upload or download progress in percent; not reported by the JSON requests. */
    public void onLoadingProgress(int progress, BaseHttpRequestObject requestObject, BaseHttpResponseObject responseObject) {
    }

    /**
     * Both dispatchers call this from a finally block, so it follows the success or failure hook
     * even when that hook throws.
     */
    public void onLoadingFinished(BaseHttpRequestObject requestObject, BaseHttpResponseObject responseObject) {
    }

    /** A transport failure, a status other than 200 or a business code other than "0". */
    public void onLoadingFailed(String errorMessage, Throwable throwable, BaseHttpRequestObject requestObject, BaseHttpResponseObject responseObject) {
    }

    /**
     * The body handed to onLoadingSuccess. By default the notice list of a message answer
     * (data.datalist, as CollegeMessageHolder parses it) in a ResponseBodyObject whose flag tells
     * that the answer was a success; override it for other answers.
     */
    protected Serializable parseLoadingBody(JSONObject response) {
        ResponseBodyObject body = new ResponseBodyObject();
        body.flag = BaseRestUsage.isSuccess(response);
        // A failed answer still gets an empty list rather than null.
        body.list = body.flag ? CollegeMessageHolder.getHolder().parse(response)
                : new java.util.ArrayList<com.wellatra.seltelor.entities.CollegeMessageObject>();
        return body;
    }

    protected BaseHttpRequestObject getLoadingRequest() {
        // Each call builds a new request object from the base handler's URI, taskId and arguments.
        return new BaseHttpRequestObject(getRequestURI(), taskId, getArguments());
    }

    private void dispatchLoadingResult(int statusCode, Header[] headers, JSONObject response, Throwable throwable) {
        BaseHttpRequestObject requestObject = getLoadingRequest();
        BaseHttpResponseObject responseObject = new BaseHttpResponseObject(statusCode, headers, response);
        try {
            // A null body counts as a failure and gets the fixed unknown-error text instead of the
            // response object's message.
            if (response != null && responseObject.isSuccess()) {
                onLoadingSuccess(responseObject, parseLoadingBody(response));
            } else {
                onLoadingFailed(response != null ? responseObject.getMessage() : "未知错误", throwable, requestObject, responseObject);
            }
        } finally {
            onLoadingFinished(requestObject, responseObject);
        }
    }

    private void failedLoading(int statusCode, Header[] headers, String response, Throwable throwable) {
        BaseHttpRequestObject requestObject = getLoadingRequest();
        // No JSON is passed here, so the raw text is set separately for the hooks to read.
        BaseHttpResponseObject responseObject = new BaseHttpResponseObject(statusCode, headers, null);
        responseObject.setResponseText(response);
        // The message is the throwable's message if it has one, else the body if it is not empty,
        // else a fixed network-failure text. For example, a throwable with a null message and an
        // empty body gives the fixed text.
        String message = throwable != null && throwable.getMessage() != null ? throwable.getMessage()
                : (Util.isEmpty(response) ? "网络请求失败" : response);
        try {
            onLoadingFailed(message, throwable, requestObject, responseObject);
        } finally {
            onLoadingFinished(requestObject, responseObject);
        }
    }
}
