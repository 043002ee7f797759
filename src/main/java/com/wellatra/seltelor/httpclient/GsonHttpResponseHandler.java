/*
 * Turns an HTTP response body into a typed result and delivers it to two receivers: a UI
 * controller found in TaskManager by identification, and the onSuccess/onFailure hooks that
 * subclasses override. The raw-string onSuccess parses the body into a JSONObject and passes it to
 * the JSONObject overload. That overload either handles session-level error codes by signing the
 * user out or showing a dialog, or converts the field named by jsonDataTarget through JsonUtil,
 * using type or clazz. Every constructor ends in the eight-argument one, which fills the shared
 * state. The setters return this, so options such as errorClazz or isCallIM can be chained before
 * the response arrives.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.Gson;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.task.IUIController;
import com.wellatra.seltelor.task.TaskManager;
import com.wellatra.seltelor.utils.JsonUtil;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 普通服务器 网络响应
 * @param <T>
 */
public class GsonHttpResponseHandler<T> extends CustomResponseHandler {
    /**
     * Default key in the response JSON under which the payload is read, both for parsing on
     * success and for building errorClazz objects on failure.
     */
    private static final String DATATARGET = "data";

    /**
     * Key used to look up the IUIController in TaskManager. When it is null, handlerMsg sends
     * nothing. The two-argument constructors pass "" instead, which is still looked up.
     */
    private String identification;

    /**
     * Copied into every failure MSG so the receiving controller can decide whether its base class
     * also reacts. The success MSGs built below do not carry it.
     */
    private boolean isCallSuperRefreshUI = true;//是否需要UI基类处理

    /**
     * When true, a nested "code" object in the response is flattened into top-level code/message
     * before the success check.
     */
    private boolean isCallIM = false;

    /**
     * Handed back to every hook and attached to each MSG through setTargetObjSelf, so a shared
     * handler can tell which caller a result belongs to. It is null for constructors that take no
     * caller object.
     */
    private Object targetObj;

    private String jsonDataTarget = DATATARGET;

    /**
     * At least one of type and clazz must be set. Every branch checks type first, so clazz is used
     * only when type is null.
     */
    private Type type;
    private Class<?> clazz;
    /**
     * Read only on the generic failure path to convert the error payload. While it is null, no
     * error object is built and the MSG carries null.
     */
    private Class<?> errorClazz; //错误格式的实体对象

    /**
     * 带响应值的 构造方法
     *
     * @param taskId
     * @param identification  标识id, 用于UI基类的刷新 监听
     * @param jsonDataTarget  转换由json转换实体的目标
     * @param targetObj       调用者本身的对象   如果该参数有值,则会回调包含本身对象的函数 否则只会回调无本身对象的函数
     * @param clazz           与type参数不能同时空值
     * @param type            与clazz参数不能同时空值
     * @param isShowLoading   是否显示加载框
     * @param isCallSuperUIController 是否需要UI基类处理
     */
    public GsonHttpResponseHandler(int taskId, String identification, String jsonDataTarget, Object targetObj, Class<?> clazz, Type type, boolean isShowLoading, boolean isCallSuperUIController) {
        // All other constructors delegate here. taskId and isShowLoading are not declared in this
        // class, so they are inherited fields.
        this.taskId = taskId;
        this.jsonDataTarget = jsonDataTarget;
        this.targetObj = targetObj;
        this.clazz = clazz;
        this.type = type;
        this.identification = identification;
        this.isCallSuperRefreshUI = isCallSuperUIController;
        this.isShowLoading = isShowLoading;
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "data")
     *
     * @param taskId
     * @param identification
     * @param targetObj
     * @param clazz
     * @param type        与clazz参数不能同时空值
     * @param isShowLoading   是否显示加载框
     * @param isCallSuperUIController 是否需要UI基类处理
     */
    public GsonHttpResponseHandler(int taskId, String identification, Object targetObj, Class<?> clazz, Type type, boolean isShowLoading, boolean isCallSuperUIController) {
        this(taskId, identification, DATATARGET, targetObj, clazz, type, isShowLoading, isCallSuperUIController);
    }

    /**
     * 带响应值的 构造方法(无调用者对象,会有 object为空的回调)
     *
     * @param taskId
     * @param identification
     * @param clazz
     * @param type        与clazz参数不能同时空值
     * @param isShowLoading   是否显示加载框
     * @param isCallSuperUIController 是否需要UI基类处理
     */
    public GsonHttpResponseHandler(int taskId, String identification, Class<?> clazz, Type type, boolean isShowLoading, boolean isCallSuperUIController) {
        this(taskId, identification, DATATARGET, null, clazz, type, isShowLoading, isCallSuperUIController);
    }

    /**
     * 带响应值的 构造方法(已指定isCallSuperUIController = true)
     *
     * @param taskId
     * @param identification
     * @param targetObj
     * @param clazz
     * @param type        与clazz参数不能同时空值
     * @param isShowLoading   是否显示加载框
     */
    public GsonHttpResponseHandler(int taskId, String identification, Object targetObj, Class<?> clazz, Type type, boolean isShowLoading) {
        this(taskId, identification, DATATARGET, targetObj, clazz, type, isShowLoading, true);
    }

    /**
     * 带响应值的 构造方法(已指定isCallSuperUIController = true; 无调用者对象,会有 object为空的回调)
     *
     * @param taskId
     * @param identification
     * @param clazz
     * @param type        与clazz参数不能同时空值
     * @param isShowLoading   是否显示加载框
     */
    public GsonHttpResponseHandler(int taskId, String identification, Class<?> clazz, Type type, boolean isShowLoading) {
        this(taskId, identification, DATATARGET, null, clazz, type, isShowLoading, true);
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "data", isCallSuperUIController = true)
     *
     * @param taskId
     * @param identification
     * @param targetObj
     * @param clazz
     * @param isShowLoading
     */
    public GsonHttpResponseHandler(int taskId, String identification, Object targetObj, Class<?> clazz, boolean isShowLoading) {
        // Passes null for type so clazz drives parsing. This goes through the six-argument
        // constructor, which adds jsonDataTarget "data" and isCallSuperUIController true.
        this(taskId, identification, targetObj, clazz, null, isShowLoading);
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "data", isCallSuperUIController = true; 无调用者对象,会有 object为空的回调)
     *
     * @param taskId
     * @param identification
     * @param clazz
     * @param isShowLoading
     */
    public GsonHttpResponseHandler(int taskId, String identification, Class<?> clazz, boolean isShowLoading) {
        this(taskId, identification, null, clazz, null, isShowLoading);
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "data", isCallSuperUIController = true; 无调用者对象,会有 object为空的回调)
     *
     * @param taskId
     * @param identification
     * @param type
     * @param isShowLoading
     */
    public GsonHttpResponseHandler(int taskId, String identification, Type type, boolean isShowLoading) {
        this(taskId, identification, null, null, type, isShowLoading);
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "data"; 无调用者对象,会有 object为空的回调)
     *
     * @param taskId
     * @param identification
     * @param type
     * @param isShowLoading
     * @param isCallSuperUIController
     */
    public GsonHttpResponseHandler(int taskId, String identification, Type type, boolean isShowLoading, boolean isCallSuperUIController){
        this(taskId, identification, null, null, type, isShowLoading, isCallSuperUIController);
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "data"; 无调用者对象,会有 object为空的回调)
     * @param taskId
     * @param identification
     * @param clazz
     * @param isShowLoading
     * @param isCallSuperUIController
     */
    public GsonHttpResponseHandler(int taskId, String identification, Class<?> clazz, boolean isShowLoading, boolean isCallSuperUIController) {
        this(taskId, identification, null, clazz, null, isShowLoading, isCallSuperUIController);
    }

    /**
     *  带响应值的 构造方法(已指定jsonDataTarget = "data" , isCallSuperUIController = true, isShowLoading = true; 无调用者对象,会有 object为空的回调)
     * @param taskId
     * @param identification
     * @param clazz
     */
    public GsonHttpResponseHandler(int taskId, String identification, Class<?> clazz) {
        // Passes null for targetObj and type through the (…, Class, Type, boolean) constructor,
        // which reaches the eight-argument one with isShowLoading true.
        this(taskId, identification, null, clazz, null, true);
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "data" ,isCallSuperUIController = true, isShowLoading = true; 无调用者对象,会有 object为空的回调)
     *
     * @param taskId
     * @param identification
     * @param type
     */
    public GsonHttpResponseHandler(int taskId, String identification, Type type) {
        // Goes through the (taskId, identification, Type, boolean) constructor, which in turn
        // passes null for both targetObj and clazz.
        this(taskId, identification, null, type, true);
    }

    /**
     * 带响应值的 构造方法(已指定taskId = 0, identification = "", jsonDataTarget = "data", isShowLoading = false)
     *
     * @param targetObj 调用者对象
     * @param type
     */
    public GsonHttpResponseHandler(Object targetObj, Type type) {
        this(0, "", targetObj, null, type, false);
    }

    /**
     * 带响应值的 构造方法(已指定taskId = 0, identification = "", jsonDataTarget = "data", isShowLoading = false)
     *
     * @param targetObj
     * @param clazz
     */
    public GsonHttpResponseHandler(Object targetObj, Class<?> clazz) {
        this(0, "", targetObj, clazz, null, false);
    }

    /**
     * Entry point for a received body. The base class sees it first. An empty body and an
     * unparsable body both end in onFailure: the empty case passes a null Throwable, and the parse
     * case passes the exception.
     */
    @Override
    public void onSuccess(int tag, Map<String, List<String>> headers,String string) {
        super.onSuccess(tag, headers,string);
        JSONObject jsonObject = null;
        try {
            // An empty body skips parsing and leaves jsonObject null, so it is reported as a
            // failure below instead of throwing.
            if (!Util.isEmpty(string)) {
                jsonObject = new JSONObject(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The return keeps the null check below from reporting the same body a second time.
            onFailure(tag, headers,string, e);
            return;
        }

        if (jsonObject != null) {
            onSuccess(tag,headers, jsonObject);
        } else {
            onFailure(tag,headers, string, null);
        }
    }

    @Override
    public void onStart() {
        // The base loading behaviour runs only when isShowLoading is set. setShowLoading can still
        // change this before the request starts.
        if(isShowLoading){
            super.onStart();
        }
    }

    @Override
    public void onFinish() {
        if(isShowLoading){
            super.onFinish();
        }
    }

    /**
     * Routes a parsed response to one of three outcomes: a failure-code branch, a default instance
     * for empty data, or the parsed payload. Each outcome notifies the controller through
     * handlerMsg before calling the hooks.
     */
    public void onSuccess(int tag, Map<String, List<String>> headers, final JSONObject response) {
        L.v("===onSuccess taskId:" + taskId  +"   response：====>" + response.toString());
        Object dataObj = null;
        // For a null response, the controller gets a failure MSG with fixed text, and the
        // code-taking hook receives a null code.
        if (response == null) {
            handlerMsg(new MSG(false, false, isCallSuperRefreshUI,"Service return value is Null").setTargetObjSelf(targetObj));
            onFailure(targetObj,"Service return value is Null");
            onFailure(targetObj, null, "Service return value is Null");
        } else {
            if(isCallIM){
                //适应IM 现有编码处理: 将嵌套的 code 对象展开为 code / message
                try {
                    JSONObject imCodeJsonObj = response.getJSONObject("code");
                    int errcode = imCodeJsonObj.getInt("errcode");
                    String errmsg=imCodeJsonObj.getString("errmsg");
                    response.remove("code");
                    response.put("code", errcode);
                    response.put("message", errmsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The message and code are read before the success test because every failure branch
            // needs them. code is dereferenced with equals, so this relies on parseCode returning
            // non-null.
            String errorMsg = BaseRestUsage.errorMessage(response);
            String code = BaseRestUsage.parseCode(response);

            if(!BaseRestUsage.isSuccess(response)){
                // These four codes are treated as an invalid token. If nobody is signed in, no
                // branch inside runs, so neither the controller nor the hooks are told about this
                // failure.
                if(code.equals("103004") || code.equals("103005") || code.equals("200401") || code.equals("200402")) { //Token 无效
                    if (GlobalHolder.getHolder().hasSignIn()) {
                        // isShowingExit is inherited and set before the dialog, so one logout flow
                        // runs at a time. Later token failures fall to the else and are reported
                        // as ordinary failures. The IM session, sign-in state, shop and user data
                        // are cleared before the dialog is shown.
                        if (!isShowingExit && activity != null) {
                            isShowingExit = true;
                            EasemobHolder.getInstance().clear();
                            GlobalHolder.getHolder().SingOut();
                            MdSellerApplication.getInstance().setShop(null);
                            MdSellerApplication.getInstance().getUserInfo().clearData();
                            if (activity != null) {
                                showExceptionLogout(errorMsg);
                            } else {
                                handlerMsg(new MSG(false, false, isCallSuperRefreshUI, errorMsg,code).setTargetObjSelf(targetObj));
                                onFailure(targetObj,errorMsg);
                                onFailure(targetObj,code, errorMsg);
                            }
                        } else {
                            // A logout is already in progress or there is no activity, so the
                            // failure is reported normally with its code.
                            handlerMsg(new MSG(false, false, isCallSuperRefreshUI, errorMsg,code).setTargetObjSelf(targetObj));
                            onFailure(targetObj,errorMsg);
                            onFailure(targetObj,code, errorMsg);
                        }
                    }
                }else if("103404".equals(code) || "103406".equals(code)){
                    // Closed-shop codes show only the dialog. No MSG or hook is sent for them.
                    showClosedShopDialog(errorMsg);
                }else if("200404".equals(code)){  //账号不存在、的服务错误，也直接走退出逻辑
                    // An account-not-found error follows the same sign-out flow as the token
                    // codes, but it is guarded by the separate inherited isShowCashier flag.
                    if (GlobalHolder.getHolder().hasSignIn()) {
                        if (!isShowCashier && activity != null) {
                            isShowCashier = true;
                            EasemobHolder.getInstance().clear();
                            GlobalHolder.getHolder().SingOut();
                            MdSellerApplication.getInstance().setShop(null);
                            MdSellerApplication.getInstance().getUserInfo().clearData();
                            if(activity != null){
                                showNoExistCahier(errorMsg);
                            }else{
                                handlerMsg(new MSG(false, false, isCallSuperRefreshUI, errorMsg,code).setTargetObjSelf(targetObj));
                                onFailure(targetObj,errorMsg);
                                onFailure(targetObj,code, errorMsg);
                            }
                        } else {
                            handlerMsg(new MSG(false, false, isCallSuperRefreshUI, errorMsg,code).setTargetObjSelf(targetObj));
                            onFailure(targetObj,errorMsg);
                            onFailure(targetObj,code, errorMsg);
                        }
                    }
                }else {
                    // Generic error. The payload is kept as a string only when it is a JSON object
                    // or array. A primitive payload leaves json null, and a missing key makes get
                    // throw, which is caught with json still null.
                    String json = null;
                    try {
                        Object obj = response.get(jsonDataTarget);
                        if (obj instanceof JSONArray) {
                            json = obj.toString();

                        } else if (obj instanceof JSONObject) {
                            json = obj.toString();
                        }
                        // Gson returns null for a null string, so a primitive or missing payload
                        // yields no error object even when errorClazz is set.
                        dataObj = errorClazz!=null ? new Gson().fromJson(json, errorClazz) : null;  //错误格式的实体对象
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The controller receives the raw payload text and the converted error object.
                    // The hooks get only the message and code.
                    handlerMsg(new MSG(false,false, isCallSuperRefreshUI, errorMsg, code).setTargetObjSelf(targetObj).setResponseData(json).setErrorResponseObj(dataObj));
                    onFailure(targetObj,errorMsg);
                    onFailure(targetObj,code, errorMsg);
                }

            }else {
                //如果是成功情况下，但是返回对象的属性为空对象，进行特殊处理 （基类避免新建对象，业务层使用对象属性报空指针程序奔溃问题）
                try {
                    //判断加载数据是否正常
                    if (BaseRestUsage.isSuccess(response)) {
                        // Empty data means one of three cases: the key is missing, the value is
                        // JSON null (whose string form is "null"), or the value is an empty array.
                        // For example, {"data":[]} produces a default instance. An empty object {}
                        // does not match and goes on to normal parsing.
                        Object obj =  (response.has(jsonDataTarget))? response.get(jsonDataTarget) : null;
                        if( ("null".equals("" + obj)) || obj==null || (obj instanceof JSONArray && ((JSONArray) obj).length()==0 )){
                            if(type!=null){
                                try{
                                    // A plain Class type is instantiated through its no-argument
                                    // constructor. A parameterized type, such as one built for
                                    // List<Foo>, fails the cast and gets an empty ArrayList
                                    // instead.
                                    dataObj = ((Class<T>) type).newInstance();
                                }catch(ClassCastException e){
                                    e.printStackTrace();
                                    dataObj = new ArrayList<T>(); //无需强制转换到 ArrayList<T>
                                }

                            }else{
                                dataObj = clazz.newInstance();
                            }

                            // The success MSG carries the response code. The return skips the
                            // normal parsing below.
                            handlerMsg(new MSG(true, dataObj).setTargetObjSelf(targetObj).setCode(code));
                            onSuccess(targetObj, (T) dataObj);
                            return;
                        }
                    }

                } catch (Exception e) {
                    // Failures such as a class without an accessible no-argument constructor land
                    // here, and handling falls through to normal parsing.
                    e.printStackTrace();
                }

                //解析数据
                String json = response.toString();
                if (type != null) {
                    dataObj = new JsonUtil<T>(jsonDataTarget, type).readObjectTypeJsonStr(json);
                } else {
                    dataObj = new JsonUtil<T>(jsonDataTarget, clazz).readObjectJsonStr(json);
                }
                // A null parse result is treated as a failure. The text is set only in debug mode,
                // so in release the hooks receive a null message. The controller gets the code,
                // while the code-taking hook gets null.
                if (dataObj == null) {
                    String msg = null;
                    if (MdSellerApplication.getInstance().getConfig().isDebugMode()) {
                        msg = "数据解析异常";
                    }
                    handlerMsg(new MSG(false,false, isCallSuperRefreshUI, msg, code).setTargetObjSelf(targetObj));
                    onFailure(targetObj,msg);
                    onFailure(targetObj,null, msg);
                } else {
                    handlerMsg(new MSG(true, dataObj).setTargetObjSelf(targetObj).setCode(code));
                    onSuccess(targetObj, (T) dataObj);
                }
            }
        }
    }

    /**
     * Success hook for subclasses, called with either the parsed object or the default instance.
     * The default does nothing.
     */
    public void onSuccess(Object targetObj, T response){}

    @Override
    public void onFailure(int tag, Map<String, List<String>> headers,String responseBody, Throwable error) {
        super.onFailure(tag, headers,responseBody,error);
        MSG msg = handlerError(tag,responseBody,null,error);
        msg.setIsCallSuperRefreshUI(isCallSuperRefreshUI);
        msg.setTargetObjSelf(targetObj);
        handlerMsg(msg);
        onFailure(targetObj,msg.getMsg());
        onFailure(targetObj,tag+"",msg.getMsg());
    }

    public void onFailure(Object targetObj,String msg){}

    public void onFailure(Object targetObj,String errorCode,String msg){}

    /**
     * If no controller is registered under identification, the message is dropped without error.
     */
    private void handlerMsg(MSG msg){
        if (identification != null) {
            IUIController uiController = TaskManager.getInstance().getUIController(identification);
            if (uiController != null) {
                uiController.refreshUI(taskId, msg);
            }
        }
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    public boolean isCallIM() {
        return isCallIM;
    }

    public GsonHttpResponseHandler setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
        return this;
    }

    public GsonHttpResponseHandler setTargetObj(Object targetObj) {
        this.targetObj = targetObj;
        return this;
    }

    public GsonHttpResponseHandler setCallIM(boolean callIM) {
        isCallIM = callIM;
        return this;
    }

    /**
     * 设置业务请求是否由当前UI处理 默认处理
     * @param isCallSuperRefreshUI
     * @return
     */
    public GsonHttpResponseHandler setIsCallSuperRefreshUI(boolean isCallSuperRefreshUI) {
        this.isCallSuperRefreshUI = isCallSuperRefreshUI;
        return this;
    }

    /**
     * 指定错误格式的实体对象clazz
     * @param errorClazz
     * @return
     */
    public GsonHttpResponseHandler setErrorClazz(Class<?> errorClazz) {
        this.errorClazz = errorClazz;
        return this;
    }
}
