/*
 * Turns a JSON HTTP response into either a typed result or a failure, and reports it twice: as an
 * MSG sent, tagged with taskId, to the UI controller that TaskManager holds under identification,
 * and through the overridable onSuccess and onFailure hooks. onSuccess first forwards any exp
 * array to statistics and can flatten a nested code object. It then uses BaseRestUsage to split
 * service errors from successes. Service errors may sign the user out or show a closed-shop
 * dialog, and successes are parsed from the jsonDataTarget field into type if set, else clazz.
 * Transport failures go through the inherited handlerError, and the chained setters only take
 * effect if applied before the response is handled.
 */
package com.wellatra.indiana.httpclient;

import com.google.gson.Gson;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.task.IUIController;
import com.wellatra.indiana.task.TaskManager;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.JsonUtil;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.xgpush.IXgPushManager;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP回调
 */
public class GsonHttpResponseHandler<T> extends IJsonHttpResponseHandler {

    /**
     * Default name of the payload field; every constructor that takes no jsonDataTarget ends up
     * with it.
     */
    private final static String DATATARGET = "data";
    /**
     * Response field whose array is forwarded to IStatistics.
     */
    private final static String EXP = "exp";
    /**
     * Passed to refreshUI so the controller can tell which request replied.
     */
    private int taskId;
    /**
     * Key for the TaskManager controller lookup; null turns off delivery of MSGs to the UI.
     */
    private String identification;
    private boolean isShowLoading = true;
    /**
     * Copied into each failure MSG this class builds.
     */
    private boolean isCallSuperRefreshUI = true;
    /**
     * When true, the response's code field is expected to be an object with errcode and errmsg,
     * and it is rewritten before the success check.
     */
    private boolean isCallIM = false;
    //目标对象
    private Object targetObj;

    /**
     * Field parsed on success, and read back as raw JSON for errorClazz on a generic service
     * error.
     */
    private String jsonDataTarget = DATATARGET;
    private Class<?> clazz;
    /**
     * Optional; when set, the data of a generic service error is parsed into this class and
     * attached to the MSG.
     */
    private Class<?> errorClazz;
    /**
     * Takes precedence over clazz both when building an empty default result and when parsing.
     */
    private Type type;

    /**
     * Full constructor that every other overload reaches, either directly or through another
     * overload.
     */
    public GsonHttpResponseHandler(int taskId, String identification,
                                   String jsonDataTarget, Object targetObj, Class<?> clazz,
                                   Type type, boolean isShowLoading,
                                   boolean isCallSuperRefreshUI) {
        this.taskId = taskId;
        this.jsonDataTarget = jsonDataTarget;
        this.targetObj = targetObj;
        this.clazz = clazz;
        this.type = type;
        this.identification = identification;
        this.isShowLoading = isShowLoading;
        this.isCallSuperRefreshUI = isCallSuperRefreshUI;
    }

    public GsonHttpResponseHandler(int taskId, String identification,
                                   Object targetObj, Class<?> clazz,
                                   Type type, boolean isShowLoading,
                                   boolean isCallSuperRefreshUI) {
        this(taskId, identification, DATATARGET, targetObj, clazz, type,
                isShowLoading, isCallSuperRefreshUI);
    }

    public GsonHttpResponseHandler(int taskId, String identification,
                                   Class<?> clazz,
                                   Type type, boolean isShowLoading,
                                   boolean isCallSuperRefreshUI) {
        this(taskId, identification, DATATARGET, null, clazz, type,
                isShowLoading, isCallSuperRefreshUI);
    }

    public GsonHttpResponseHandler(int taskId, String identification,
                                   Object targetObj, Class<?> clazz,
                                   Type type, boolean isShowLoading) {
        this(taskId, identification, DATATARGET, targetObj, clazz, type,
                isShowLoading, true);
    }

    public GsonHttpResponseHandler(int taskId, String identification,
                                   Class<?> clazz,
                                   Type type, boolean isShowLoading) {
        this(taskId, identification, DATATARGET, null, clazz, type,
                isShowLoading, true);
    }

    public GsonHttpResponseHandler(int taskId, String identification,
                                   Object targetObj, Class<?> clazz,
                                   boolean isShowLoading) {
        this(taskId, identification, targetObj, clazz, null, isShowLoading);
    }

    public GsonHttpResponseHandler(int taskId, String identification,
                                   Class<?> clazz, boolean isShowLoading) {
        this(taskId, identification, null, clazz, null, isShowLoading);
    }

    public GsonHttpResponseHandler(int taskId, String identification,
                                   Type type, boolean isShowLoading) {
        this(taskId, identification, null, null, type, isShowLoading);
    }

    public GsonHttpResponseHandler(int taskId, String identification,
                                   Type type, boolean isShowLoading,
                                   boolean isCallSuperRefreshUI) {
        this(taskId, identification, null, null, type, isShowLoading,
                isCallSuperRefreshUI);
    }

    public GsonHttpResponseHandler(int taskId, String identification,
                                   Class<?> clazz, boolean isShowLoading,
                                   boolean isCallSuperRefreshUI) {
        this(taskId, identification, null, clazz, null, isShowLoading,
                isCallSuperRefreshUI);

    }

    /**
     * Example: (7, "home", Foo.class) goes through the six-argument overload to the full one with
     * jsonDataTarget "data", no target object, no type, loading shown and isCallSuperRefreshUI
     * true.
     */
    public GsonHttpResponseHandler(int taskId, String identification,
                                   Class<?> clazz) {
        this(taskId, identification, null, clazz, null, true);

    }

    public GsonHttpResponseHandler(int taskId, String identification,
                                   Type type) {
        this(taskId, identification, null, type, true);
    }

    /**
     * Uses task id 0 and an empty identification and hides loading, so results reach the hooks and
     * only reach a controller if one is registered under the empty key.
     */
    public GsonHttpResponseHandler(Object targetObj, Type type) {
        this(0, "", targetObj, null, type, false);
    }

    public GsonHttpResponseHandler(Object targetObj, Class<?> clazz) {
        this(0, "", targetObj, clazz, null, false);
    }

    /**
     * The base-class start handling runs only when isShowLoading is true; onFinish checks the same
     * flag, so start and finish stay paired.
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

    /**
     * exp解析
     *
     * @param object
     */
    private void expStatistic(JSONObject object) {
        // A missing exp key is skipped; an exp that is not an array throws JSONException, which is
        // only printed, so the response is still handled.
        try {
            if (object.has(EXP)) {
                JSONArray jsonArray = object.getJSONArray(EXP);
                if (jsonArray != null) {
                    IStatistics.getInstance(
                            IndApplication.getInstance().getApplicationContext())
                            .expStatistic(jsonArray.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every path sends one MSG to the controller and calls the hooks, except the closed-shop code
     * and the sign-out branch.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {

        L.v("onSuccess"+" taskId:" + taskId + "====>" + object);

        // A null body is a failure with no code, and the three-argument hook gets a null code.
        if (object == null) {
            handlerMsg(new MSG(false, false, isCallSuperRefreshUI, "Service return value is Null").setTargetObjSelf(targetObj));
            onFailure(targetObj, "Service return value is Null");
            onFailure(targetObj, null, "Service return value is Null");
        } else {

            expStatistic(object);

            // Example: {"code":{"errcode":0,"errmsg":"ok"}} becomes {"code":0,"message":"ok"}, so
            // BaseRestUsage can read it like any other response; if code is not such an object,
            // the exception is printed and the body stays unchanged.
            if (isCallIM) {
                try {
                    JSONObject jsonObject = object.getJSONObject("code");
                    int errcode = jsonObject.getInt("errcode");
                    String errmsg = jsonObject.getString("errmsg");
                    object.remove("code");
                    object.put("code", errcode);
                    object.put("message", errmsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            L.v("response response ===============>  " + object.toString());

            if (!BaseRestUsage.isSuccess(object)) {
                // these codes sign the user out when signed in
                if (BaseRestUsage.parseCode(object).equals("103004") || BaseRestUsage.parseCode(object).equals("103005")) {
                    // Sign-out runs at most once while isShowingExit stays true, and only when
                    // there is an activity to show the logout dialog on. Push is unregistered
                    // before the holder, shop and login are cleared.
                    if (GlobalHolder.getHolder().hasSignIn()) {
                        if (!isShowingExit && activity != null) {
                            isShowingExit = true;
                            IXgPushManager.getInstance().unRegister(activity);
                            GlobalHolder.getHolder().SingOut();
                            IndApplication.getInstance().setShop(null);
                            IndApplication.getInstance().setLogin(null);
                            if (activity != null) {
                                showExceptionLogout(BaseRestUsage.errorMessage(object));
                            } else {
                                String msg = BaseRestUsage.errorMessage(object);
                                String code = BaseRestUsage.parseCode(object);
                                handlerMsg(new MSG(false, false, isCallSuperRefreshUI, msg, code).setTargetObjSelf(targetObj));
                                onFailure(targetObj, msg);
                                onFailure(targetObj, code, msg);
                            }
                        } else {
                            // Signed in, but the exit dialog is already showing or there is no
                            // activity: reported as an ordinary failure with code and message.
                            String msg = BaseRestUsage.errorMessage(object);
                            String code = BaseRestUsage.parseCode(object);
                            handlerMsg(new MSG(false, false, isCallSuperRefreshUI, msg, code).setTargetObjSelf(targetObj));
                            onFailure(targetObj, msg);
                            onFailure(targetObj, code, msg);
                        }
                    } else {
                        // Not signed in: these codes are treated as an ordinary failure.
                        String msg = BaseRestUsage.errorMessage(object);
                        String code = BaseRestUsage.parseCode(object);
                        handlerMsg(new MSG(false, false, isCallSuperRefreshUI, msg, code).setTargetObjSelf(targetObj));
                        onFailure(targetObj, msg);
                        onFailure(targetObj, code, msg);
                    }
                } else if ("103404".equals(BaseRestUsage.parseCode(object))) {
                    // A closed shop only shows a dialog; no MSG is sent and no hook is called.
                    showClosedShopDialog();
                } else {
                    // The data field is turned back into a JSON string only if it is an object or
                    // array, and any other value leaves json null. A missing field throws, which
                    // is printed, and the MSG still goes out with whatever was built.
                    String msg = BaseRestUsage.errorMessage(object);
                    String code = BaseRestUsage.parseCode(object);
                    String json = null;
                    Object response = null;
                    try {
                        Object data = null;
                        data = object.get(jsonDataTarget);
                        if (data instanceof JSONArray) {
                            json = ((JSONArray) data).toString();
                        } else if (data instanceof JSONObject) {
                            json = ((JSONObject) data).toString();
                        }
                        if (errorClazz != null) {
                            response = new Gson().fromJson(json, errorClazz);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handlerMsg(new MSG(false, false, isCallSuperRefreshUI, msg, code).setTargetObjSelf(targetObj).setResponseData(json).setErrorResponseObj(response));
                    onFailure(targetObj, msg);
                    onFailure(targetObj, code, msg);
                }
            } else {
                try {
                    // With code 0, data that is JSON null (JSONObject.NULL prints as "null") or an
                    // empty array yields a fresh default instance instead of being parsed. A
                    // missing or non-numeric code throws and falls through to normal parsing.
                    if (object.getInt("code") == 0) {
                        Object obj = object.get(jsonDataTarget);
                        if ("null".equals("" + obj) || null == obj || (obj instanceof JSONArray && ((JSONArray) obj).length() == 0)) {
                            Object data = null;
                            // type is cast to Class, so it must be a plain class with an
                            // accessible no-arg constructor; otherwise the throw is swallowed by
                            // the empty catch and the body goes on to normal parsing.
                            if (type != null) {
                                data = (Object) ((Class<?>) type).newInstance();
                            } else {
                                data = (Object) ((Class<?>) clazz).newInstance();
                            }
                            handlerMsg(new MSG(true, data, true).setTargetObjSelf(targetObj));
                            onSuccess(targetObj, data);
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                // The whole body goes to JsonUtil along with jsonDataTarget; a null result is
                // reported as a parse failure with no code, using a fixed error text.
                String json = object.toString();
                // As on the empty-data path, type wins over clazz.
                if (type != null) {
                    JsonUtil jsonUtil = new JsonUtil(jsonDataTarget, type);
                    Object obj = jsonUtil.readObjectTypeJsonStr(json);
                    if (obj == null) {
                        handlerMsg(new MSG(false, false, isCallSuperRefreshUI, "数据解析异常").setTargetObjSelf(targetObj));

                        onFailure(targetObj, "数据解析异常");
                        onFailure(targetObj, null, "数据解析异常");
                    } else {
                        handlerMsg(new MSG(true, obj).setTargetObjSelf(targetObj));

                        onSuccess(targetObj, obj);
                    }
                } else {
                    JsonUtil jsonUtil = new JsonUtil(jsonDataTarget, clazz);
                    Object obj = jsonUtil.readObjectJsonStr(json);
                    if (obj == null) {
                        handlerMsg(new MSG(false, false, isCallSuperRefreshUI, "数据解析异常").setTargetObjSelf(targetObj));

                        onFailure(targetObj, "数据解析异常");
                        onFailure(targetObj, null, "数据解析异常");
                    } else {
                        handlerMsg(new MSG(true, obj).setTargetObjSelf(targetObj));

                        onSuccess(targetObj, obj);
                    }
                }
            }
        }
    }

    /**
     * 空对象好失败异常处理类
     *
     * @param targetObj
     * @param object
     */
    public void onSuccess(Object targetObj, Object object) {

    }

    ;

    /**
     * Empty by default, like the other hooks. It is the only hook called on every reported
     * failure, transport failures included, so a subclass overriding just one failure hook should
     * pick this one.
     */
    public void onFailure(Object targetObj, String desc) {

    }

    ;

    /**
     * Called only for service errors and for null or unparsable bodies; code is null when the
     * response carried none.
     */
    public void onFailure(Object targetObj, String code, String desc) {

    }

    ;


    /**
     * For a raw string failure, only the body length is logged. The MSG comes from the inherited
     * handlerError and is given this handler's flag and target, and only the two-argument hook is
     * called.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        if (responseString != null) {
            L.v("onFailure (" + identification + ") taskId:" + taskId + " string====> code:" + statusCode + " lenght:"
                    + responseString.length());
        }

        MSG msg = handlerError(statusCode, responseString, null, throwable);
        msg.setIsCallSuperRefreshUI(isCallSuperRefreshUI);
        msg.setTargetObjSelf(targetObj);
        handlerMsg(msg);
        onFailure(targetObj, msg.getMsg());
    }


    /**
     * Same flow as the string failure, except the JSON body is passed to handlerError.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject object) {
        if (object != null) {
            L.v("onFailure taskId:" + taskId + " json ====> " + object.toString());
        }
        MSG msg = handlerError(statusCode, null, object, throwable);
        msg.setIsCallSuperRefreshUI(isCallSuperRefreshUI);
        msg.setTargetObjSelf(targetObj);
        handlerMsg(msg);
        onFailure(targetObj, msg.getMsg());
    }


    /**
     * Looks up the controller each time a message is sent. With no identification or no registered
     * controller, the MSG is dropped and only the hooks see the result.
     */
    private void handlerMsg(MSG msg) {
        if (identification != null) {
            TaskManager taskManager = TaskManager.getInstance();
            IUIController controller = taskManager.getUIController(identification);
            if (controller != null) {
                controller.refreshUI(taskId, msg);
            }
        }
    }

    public boolean isCallIM() {
        return isCallIM;
    }

    public GsonHttpResponseHandler setShowLoading(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
        return this;
    }

    public GsonHttpResponseHandler setTargetObj(Object targetObj) {
        this.targetObj = targetObj;
        return this;
    }

    /**
     * Has to be set before the response is handled for the code rewrite in onSuccess to happen.
     */
    public GsonHttpResponseHandler setCallIM(boolean callIM) {
        isCallIM = callIM;
        return this;
    }

    public GsonHttpResponseHandler setIsCallSuperRefreshUI(boolean isCallSuperRefreshUI) {
        this.isCallSuperRefreshUI = isCallSuperRefreshUI;
        return this;
    }

    /**
     * Read only in the generic service-error branch of onSuccess.
     */
    public GsonHttpResponseHandler setErrorClazz(Class<?> errorClazz) {
        this.errorClazz = errorClazz;
        return this;
    }
}
