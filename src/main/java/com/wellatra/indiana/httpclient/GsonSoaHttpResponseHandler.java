/*
 * Turns a JSON HTTP response into a typed result and reports it in two ways: as an MSG sent to the
 * UI controller registered under the identification string, tagged with taskId, and through the
 * overridable onSuccess/onFailure hooks. When isCallIM is set, onSuccess(int, Header[],
 * JSONObject) first flattens the nested code object. It then branches on the service return code:
 * forced logout for session codes, a closed-shop dialog, a generic failure with an optional error
 * body, or success. On success the field named by jsonDataTarget is parsed through JsonUtil with
 * either the Type or the Class. Setters return this so they can be chained after construction.
 */
package com.wellatra.indiana.httpclient;

import com.google.gson.Gson;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.task.IUIController;
import com.wellatra.indiana.task.TaskManager;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.JsonUtil;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.xgpush.IXgPushManager;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GsonSoaHttpResponseHandler<T> extends IJsonHttpResponseHandler {

    /**
     * Passed to refreshUI with every MSG so one controller can tell concurrent requests apart.
     */
    private int taskId;
    /**
     * Name of the JSON field that holds the payload; every constructor chain sets it explicitly,
     * using DATATARGET when the caller gives none.
     */
    private String jsonDataTarget = "responseVo";
    private Class<?> clazz;
    /**
     * When non-null, this takes priority over clazz for both the empty-payload instance and full
     * parsing.
     */
    private Type type;
    private String identification;
    /**
     * Opaque caller object that is never read here, only echoed back in every MSG and hook call.
     */
    private Object targetObj;
    private static final String DATATARGET = "responseVo";
    /**
     * Gates the superclass onStart/onFinish, which is where the loading indicator is handled.
     */
    private boolean isShowLoading = true;
    /**
     * Copied into failure MSGs only; success MSGs are built without it.
     */
    private boolean isCallSuperRefreshUI = true;
    /**
     * When true, the response's object-valued "code" is rewritten into flat fields before any
     * return-code check.
     */
    private boolean isCallIM = false;
    /**
     * Class used to parse the payload of a failed response; null leaves errorResponseObj unset.
     */
    private Class<?> errorClazz;

    /**
     * Full constructor that every other constructor chains to; shorter forms fill in DATATARGET, a
     * null targetObj, and true for isCallSuperRefreshUI.
     */
    public GsonSoaHttpResponseHandler(int taskId, String identification, String jsonDataTarget, Object targetObj, Class<?> clazz,
                                      Type type, boolean isShowLoading, boolean isCallSuperRefreshUI) {
        super();
        this.taskId = taskId;
        this.jsonDataTarget = jsonDataTarget;
        this.targetObj = targetObj;
        this.clazz = clazz;
        this.type = type;
        this.identification = identification;
        this.isShowLoading = isShowLoading;
        this.isCallSuperRefreshUI = isCallSuperRefreshUI;
    }

    public GsonSoaHttpResponseHandler(int taskId, String identification, Object targetObj, Class<?> clazz,
                                      Type type, boolean isShowLoading, boolean isCallSuperRefreshUI) {
        this(taskId, identification, DATATARGET, targetObj, clazz, type, isShowLoading, isCallSuperRefreshUI);
    }

    public GsonSoaHttpResponseHandler(int taskId, String identification, Class<?> clazz,
                                      Type type, boolean isShowLoading, boolean isCallSuperRefreshUI) {
        this(taskId, identification, DATATARGET, null, clazz, type, isShowLoading, isCallSuperRefreshUI);
    }

    public GsonSoaHttpResponseHandler(int taskId, String identification, Object targetObj, Class<?> clazz,
                                      Type type, boolean isShowLoading) {
        this(taskId, identification, DATATARGET, targetObj, clazz, type, isShowLoading, true);
    }

    public GsonSoaHttpResponseHandler(int taskId, String identification, Class<?> clazz,
                                      Type type, boolean isShowLoading) {
        this(taskId, identification, DATATARGET, null, clazz, type, isShowLoading, true);
    }


    /**
     * Passes a null Type, so clazz drives parsing.
     */
    public GsonSoaHttpResponseHandler(int taskId, String identification, Object targetObj, Class<?> clazz,
                                      boolean isShowLoading) {
        this(taskId, identification, targetObj, clazz, null, isShowLoading);
    }

    public GsonSoaHttpResponseHandler(int taskId, String identification, Class<?> clazz,
                                      boolean isShowLoading) {
        this(taskId, identification, null, clazz, null, isShowLoading);
    }

    /**
     * Passes a null clazz, so the Type drives parsing.
     */
    public GsonSoaHttpResponseHandler(int taskId, String identification, Type type, boolean isShowLoading) {
        this(taskId, identification, null, null, type, isShowLoading);
    }

    public GsonSoaHttpResponseHandler(int taskId, String identification, Type type, boolean isShowLoading, boolean isCallSuperRefreshUI) {
        this(taskId, identification, null, null, type, isShowLoading, isCallSuperRefreshUI);
    }

    public GsonSoaHttpResponseHandler(int taskId, String identification, Class<?> clazz,
                                      boolean isShowLoading, boolean isCallSuperRefreshUI) {
        this(taskId, identification, null, clazz, null, isShowLoading, isCallSuperRefreshUI);
    }

    public GsonSoaHttpResponseHandler(int taskId, String identification, Class<?> clazz) {
        this(taskId, identification, null, clazz, null, true);
    }

    public GsonSoaHttpResponseHandler(int taskId, String identification, Type type) {
        this(taskId, identification, null, type, true);
    }

    /**
     * Uses taskId 0, an empty identification and a hidden loader, so results reach the caller
     * mainly through the overridden hooks; handlerMsg still looks up a controller under the empty
     * identification.
     */
    public GsonSoaHttpResponseHandler(Object targetObj, Type type) {
        this(0, "", targetObj, null, type, false);
    }

    public GsonSoaHttpResponseHandler(Object targetObj, Class<?> clazz) {
        this(0, "", targetObj, clazz, null, false);
    }

    /**
     * Skipped when loading is hidden, and so is onFinish, which keeps the start and finish calls
     * paired.
     */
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
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        L.v("===onSuccess (" + identification + ")taskId:" + taskId + "====>" + object);
        // A null body is reported as a failure through the MSG and then both hooks, in that order,
        // and the three-argument hook gets a null code.
        if (object == null) {
            this.handlerMsg(new MSG(false, false, isCallSuperRefreshUI, "Service return value is Null").setTargetObjSelf(targetObj));
            onFailure(targetObj, "Service return value is Null");
            onFailure(targetObj,null,"Service return value is Null");
            return;
        }
        // IM responses carry {"code":{"errcode":5,"errmsg":"x"}}; this becomes
        // {"code":5,"message":"x"} so the BaseRestUsage helpers can read it. If either field is
        // missing, the exception is logged and the object is left unchanged.
        if (isCallIM) {
            try {
                JSONObject codeObj = object.getJSONObject("code");
                int errcode = codeObj.getInt("errcode");
                String errmsg = codeObj.getString("errmsg");
                object.remove("code");
                object.put("code", errcode);
                object.put("message", errmsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!BaseRestUsage.isReturnSuccess(object)) {
            // Only a signed-in user whose exit prompt is not already showing, and who has an
            // activity, is signed out; every other case is reported as an ordinary failure.
            if (BaseRestUsage.parseReturnCode(object).equals("103004") || BaseRestUsage.parseReturnCode(object).equals("103005")) { //账号同时在其他地方登陆或者登陆超时，需要强制到登陆界面重新登陆
                if (GlobalHolder.getHolder().hasSignIn()) {
                    if (!isShowingExit && this.activity != null) {
                        // The flag is set before signing out so that responses handled while it is
                        // true go to the ordinary failure report instead of repeating the logout.
                        isShowingExit = true;
                        IXgPushManager.getInstance().unRegister(this.activity); // 信鸽推送注销
                        GlobalHolder.getHolder().SingOut();
                        IndApplication.getInstance().setShop(null);
                        IndApplication.getInstance().setLogin(null);
                        if (this.activity!=null) {
                            // This path sends no MSG and calls no hook; the logout prompt is the
                            // only feedback.
                            showExceptionLogout(BaseRestUsage.returnMessage(object));
                        }else{
                            String msg = BaseRestUsage.errorMessage(object);
                            String code = BaseRestUsage.parseCode(object);
                            this.handlerMsg(new MSG(false, false, isCallSuperRefreshUI, msg, code).setTargetObjSelf(targetObj));
                            onFailure(targetObj, msg);
                            onFailure(targetObj, code, msg);
                        }
                    } else {
                        String msg = BaseRestUsage.errorMessage(object);
                        String code = BaseRestUsage.parseCode(object);
                        this.handlerMsg(new MSG(false, false, isCallSuperRefreshUI, msg, code).setTargetObjSelf(targetObj));
                        onFailure(targetObj, msg);
                        onFailure(targetObj, code, msg);
                    }
                } else {
                    String msg = BaseRestUsage.errorMessage(object);
                    String code = BaseRestUsage.parseCode(object);
                    this.handlerMsg(new MSG(false, false, isCallSuperRefreshUI, msg, code).setTargetObjSelf(targetObj));
                    onFailure(targetObj, msg);
                    onFailure(targetObj, code, msg);
                }
            } else if ("103404".equals(BaseRestUsage.parseReturnCode(object))) {//店铺不存在
                // As with logout, only a dialog is shown; no MSG is sent and no hook is called.
                showClosedShopDialog();
            } else {
                // For a generic failure, a JSON array or object payload is kept as a string in
                // responseData and, when errorClazz is set, parsed by Gson into errorResponseObj.
                // A missing field throws inside the try, and a scalar payload produces no string,
                // so both stay null.
                String msg = BaseRestUsage.errorReturnMessage(object);
                String code = BaseRestUsage.parseReturnCode(object);
                String oobj = null;
                Object errobj = null;
                try {
                    Object err = object.get(this.jsonDataTarget);
                    if (err instanceof JSONArray) {
                        oobj = ((JSONArray) err).toString();
                    }else if(err instanceof JSONObject){
                        oobj = ((JSONObject) err).toString();
                    }
                    if(errorClazz!=null){
                        errobj = new Gson().fromJson(oobj,errorClazz);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.handlerMsg(new MSG(false, false, isCallSuperRefreshUI, msg, code).setTargetObjSelf(targetObj).setResponseData(oobj).setErrorResponseObj(errobj));
                onFailure(targetObj, msg);
                onFailure(targetObj, code, msg);
            }
        } else {
            try {
                // With returnCode 0, a missing payload field, a JSON null (which prints as
                // "null"), or an empty array yields a freshly constructed instance instead of a
                // parse. For example, {"returnCode":0,"responseVo":[]} delivers a new clazz
                // instance; non-empty values fall through to full parsing.
                if (object.getInt("returnCode") == 0) {
                    Object dataObj = null;
                    if (object.has(jsonDataTarget)) {
                        dataObj = object.get(jsonDataTarget);
                    }
                    if (!"null".equals("" + dataObj) && dataObj != null) {
                        // an empty array yields an empty result instance
                        if (dataObj instanceof JSONArray) {
                            if (((JSONArray) dataObj).length() == 0) {
                                Object result = null;
                                if (type != null) {
                                    // The Type is cast to Class, and newInstance needs a no-arg
                                    // constructor; any failure here is swallowed by the empty
                                    // catch below and control falls through to full parsing.
                                    result = ((Class) type).newInstance();
                                } else {
                                    result = clazz.newInstance();
                                }
                                this.handlerMsg(new MSG(true, result).setTargetObjSelf(targetObj));
                                onSuccess(targetObj, result);
                                return;
                            }
                        }
                    } else {
                        Object result = null;
                        if (type != null) {
                            result = ((Class) type).newInstance();
                        } else {
                            result = clazz.newInstance();
                        }
                        this.handlerMsg(new MSG(true, result).setTargetObjSelf(targetObj));
                        onSuccess(targetObj, result);
                        return;
                    }
                }
            } catch (Exception e) {

            }
            // The whole response string is handed to JsonUtil along with the field name to
            // extract; a null result is reported as the data-parse failure with a null code.
            String resultStr = object.toString();
            if (type != null) {
                Object result = new JsonUtil(jsonDataTarget, type).readObjectTypeJsonStr(resultStr);
                L.v("clazz:" + clazz);
                if (result == null) {
                    this.handlerMsg(new MSG(false, false, isCallSuperRefreshUI, "数据解析异常").setTargetObjSelf(targetObj));
                    onFailure(targetObj, "数据解析异常");
                    onFailure(targetObj, null, "数据解析异常");
                } else {
                    this.handlerMsg(new MSG(true, result).setTargetObjSelf(targetObj));
                    onSuccess(targetObj, result);
                }
                return;
            }
            Object result = new JsonUtil(jsonDataTarget, clazz).readObjectJsonStr(resultStr);
            if (result == null) {
                this.handlerMsg(new MSG(false, false, isCallSuperRefreshUI, "数据解析异常").setTargetObjSelf(targetObj));
                onFailure(targetObj, "数据解析异常");
                onFailure(targetObj, null, "数据解析异常");
            } else {
                this.handlerMsg(new MSG(true, result).setTargetObjSelf(targetObj));
                onSuccess(targetObj, result);
            }
        }
    }

    /**
     * No-op hooks for subclasses; each is called after the matching MSG has been sent to the
     * controller.
     */
    public void onSuccess(Object targetObj, Object data) {

    }

    public void onFailure(Object targetObj, String msg) {

    }

    /**
     * Receives the service code for return-code failures, and null for a null body or a parse
     * failure.
     */
    public void onFailure(Object targetObj, String errorCode, String msg) {

    }

    /**
     * HTTP-level failure: the inherited handlerError builds the MSG, and only the two-argument
     * hook is called here, not the one with a code.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable err) {
        if (responseString != null) {
            L.v("onFailure (" + identification + ") taskId:" + taskId + " string====> code:" + statusCode + " lenght:"
                    + responseString.length());
        }
        MSG msg = this.handlerError(statusCode, responseString, null, err);
        msg.setIsCallSuperRefreshUI(isCallSuperRefreshUI);
        msg.setTargetObjSelf(targetObj);
        this.handlerMsg(msg);
        onFailure(targetObj, msg.getMsg());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable err, JSONObject object) {
        if (object != null) {
            L.v("onFailure taskId:" + taskId + " json ====> " + object.toString());
        }
        MSG msg = this.handlerError(statusCode, null, object, err);
        msg.setIsCallSuperRefreshUI(isCallSuperRefreshUI);
        msg.setTargetObjSelf(targetObj);
        this.handlerMsg(msg);
        onFailure(targetObj, msg.getMsg());
    }

    /**
     * Looks up the controller registered in TaskManager under identification; with a null
     * identification or no registered controller, the message is silently dropped.
     */
    private void handlerMsg(MSG msg) {
        if (identification != null) {
            IUIController controller = TaskManager.getInstance().getUIController(identification);
            if (controller != null) {
                controller.refreshUI(taskId, msg);
            }
        }
    }

    /**
     * Takes effect only if called before the request starts, because onStart reads the flag.
     */
    public GsonSoaHttpResponseHandler setShowLoading(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
        return this;
    }

    public GsonSoaHttpResponseHandler setTargetObj(Object targetObj) {
        this.targetObj = targetObj;
        return this;
    }

    /**
     * Must be set before the response arrives, since onSuccess reads it first.
     */
    public GsonSoaHttpResponseHandler setCallIM(boolean isCallIM) {
        this.isCallIM = isCallIM;
        return this;
    }

    public GsonSoaHttpResponseHandler setIsCallSuperRefreshUI(boolean isCallSuperRefreshUI) {
        this.isCallSuperRefreshUI = isCallSuperRefreshUI;
        return this;
    }

    public GsonSoaHttpResponseHandler setErrorClazz(Class<?> errorClazz) {
        this.errorClazz = errorClazz;
        return this;
    }

    public boolean isCallIM() {
        return isCallIM;
    }


}
