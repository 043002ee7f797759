/*
 * Handles service-layer responses the same way, but with payload key "responseVo", success decided
 * by BaseRestUsage.isReturnSuccess, and any "exp" array sent to IStatistics before other
 * processing. Success MSGs carry no code, and the hook receives an Object. On a transport failure
 * only the two-argument failure hook is called, and the only session codes handled are the two
 * token codes and the closed-shop codes. The raw-string onSuccess parses the body and passes the
 * JSONObject to the Header[] overload through the inherited getHeader. Constructors and chained
 * setters fill the same shared state as the plain-server handler.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.Gson;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.task.IUIController;
import com.wellatra.seltelor.task.TaskManager;
import com.wellatra.seltelor.utils.JsonUtil;
import com.wellatra.seltelor.utils.L;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务化-》业务基础层 网络回调
 * @param <T>
 */
public class GsonSoaHttpResponseHandler<T> extends CustomResponseHandler {
    /**
     * Response key of the array forwarded to IStatistics.
     */
    private static final String EXP = "exp";

    /**
     * Default payload key read on both the success and failure paths.
     */
    private static final String DATATARGET = "responseVo";

    /**
     * Declared here and passed to refreshUI so the controller can match the MSG to its request.
     */
    private int taskId;

    private String identification;

    private boolean isCallSuperRefreshUI = true;//是否需要UI基类处理

    private boolean isCallIM = false;

    /**
     * Passed back to every hook and attached to each MSG.
     */
    private Object targetObj;

    private String jsonDataTarget = DATATARGET;

    private Type type;
    private Class<?> clazz;
    /**
     * Stays null unless setErrorClazz is called, in which case generic failures also carry a
     * converted error object.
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
    public GsonSoaHttpResponseHandler(int taskId, String identification, String jsonDataTarget, Object targetObj, Class<?> clazz, Type type, boolean isShowLoading, boolean isCallSuperUIController) {
        // All other constructors delegate here.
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
     * 带响应值的 构造方法(已指定jsonDataTarget = "responseVo")
     *
     * @param taskId
     * @param identification
     * @param targetObj
     * @param clazz
     * @param type        与clazz参数不能同时空值
     * @param isShowLoading   是否显示加载框
     * @param isCallSuperUIController 是否需要UI基类处理
     */
    public GsonSoaHttpResponseHandler(int taskId, String identification, Object targetObj, Class<?> clazz, Type type, boolean isShowLoading, boolean isCallSuperUIController) {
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
    public GsonSoaHttpResponseHandler(int taskId, String identification, Class<?> clazz, Type type, boolean isShowLoading, boolean isCallSuperUIController) {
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
    public GsonSoaHttpResponseHandler(int taskId, String identification, Object targetObj, Class<?> clazz, Type type, boolean isShowLoading) {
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
    public GsonSoaHttpResponseHandler(int taskId, String identification, Class<?> clazz, Type type, boolean isShowLoading) {
        this(taskId, identification, DATATARGET, null, clazz, type, isShowLoading, true);
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "responseVo", isCallSuperUIController = true)
     *
     * @param taskId
     * @param identification
     * @param targetObj
     * @param clazz
     * @param isShowLoading
     */
    public GsonSoaHttpResponseHandler(int taskId, String identification, Object targetObj, Class<?> clazz, boolean isShowLoading) {
        // Passes null for type so clazz is used for parsing.
        this(taskId, identification, targetObj, clazz, null, isShowLoading);
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "responseVo", isCallSuperUIController = true; 无调用者对象,会有 object为空的回调)
     *
     * @param taskId
     * @param identification
     * @param clazz
     * @param isShowLoading
     */
    public GsonSoaHttpResponseHandler(int taskId, String identification, Class<?> clazz, boolean isShowLoading) {
        this(taskId, identification, null, clazz, null, isShowLoading);
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "responseVo", isCallSuperUIController = true; 无调用者对象,会有 object为空的回调)
     *
     * @param taskId
     * @param identification
     * @param type
     * @param isShowLoading
     */
    public GsonSoaHttpResponseHandler(int taskId, String identification, Type type, boolean isShowLoading) {
        this(taskId, identification, null, null, type, isShowLoading);
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "responseVo"; 无调用者对象,会有 object为空的回调)
     *
     * @param taskId
     * @param identification
     * @param type
     * @param isShowLoading
     * @param isCallSuperUIController
     */
    public GsonSoaHttpResponseHandler(int taskId, String identification, Type type, boolean isShowLoading, boolean isCallSuperUIController){
        this(taskId, identification, null, null, type, isShowLoading, isCallSuperUIController);
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "responseVo"; 无调用者对象,会有 object为空的回调)
     * @param taskId
     * @param identification
     * @param clazz
     * @param isShowLoading
     * @param isCallSuperUIController
     */
    public GsonSoaHttpResponseHandler(int taskId, String identification, Class<?> clazz, boolean isShowLoading, boolean isCallSuperUIController) {
        this(taskId, identification, null, clazz, null, isShowLoading, isCallSuperUIController);
    }

    /**
     *  带响应值的 构造方法(已指定jsonDataTarget = "responseVo" , isCallSuperUIController = true, isShowLoading = true; 无调用者对象,会有 object为空的回调)
     * @param taskId
     * @param identification
     * @param clazz
     */
    public GsonSoaHttpResponseHandler(int taskId, String identification, Class<?> clazz) {
        // Delegates with null targetObj and null type, and with isShowLoading true.
        this(taskId, identification, null, clazz, null, true);
    }

    /**
     * 带响应值的 构造方法(已指定jsonDataTarget = "responseVo" ,isCallSuperUIController = true, isShowLoading = true; 无调用者对象,会有 object为空的回调)
     *
     * @param taskId
     * @param identification
     * @param type
     */
    public GsonSoaHttpResponseHandler(int taskId, String identification, Type type) {
        this(taskId, identification, null, type, true);
    }

    /**
     * 带响应值的 构造方法(已指定taskId = 0, identification = "", jsonDataTarget = "responseVo", isShowLoading = false)
     *
     * @param targetObj
     * @param type
     */
    public GsonSoaHttpResponseHandler(Object targetObj, Type type) {
        // taskId 0 and identification "" still go through the controller lookup in handlerMsg.
        this(0, "", targetObj, null, type, false);
    }

    /**
     * 带响应值的 构造方法(已指定taskId = 0, identification = "", jsonDataTarget = "responseVo", isShowLoading = false)
     *
     * @param targetObj
     * @param clazz
     */
    public GsonSoaHttpResponseHandler(Object targetObj, Class<?> clazz) {
        this(0, "", targetObj, clazz, null, false);
    }

    @Override
    public void onStart() {
        // The base loading behaviour runs only when isShowLoading is set.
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
     * Sends the "exp" array as text to IStatistics. A non-array value or a statistics error is
     * caught, so statistics never stop response handling.
     */
    private void expStatistic(JSONObject response){
        try {
            if(response.has(EXP)){
                JSONArray expArray = response.getJSONArray(EXP);
                if(expArray != null)
                    IStatistics.getInstance(MdSellerApplication.getInstance()).expStatistic(expArray.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int tag, Map<String, List<String>> headers,String string) {
        // There is no empty check here. An empty body makes the JSONObject constructor throw, and
        // the body is routed to onFailure with that exception.
        super.onSuccess(tag, headers,string);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(string);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(tag, headers,string, e);
            return;
        }

        if (jsonObject != null) {
            // getHeader converts the header map into the Header[] form that the overload's
            // signature takes.
            onSuccess(tag,getHeader(headers), jsonObject);
        } else {
            onFailure(tag,headers, string, null);
        }
    }

    @Deprecated //headers 参数未使用
    public void onSuccess(int tag, final Header[] headers, final JSONObject response) {
        // Logs the identification and task id so output from concurrent requests can be told
        // apart.
        L.v("onSuccess ("+identification +")taskId:"+taskId + "====>" + response);
        Object dataObj = null;
        if (response == null) {
            handlerMsg(new MSG(false, false, isCallSuperRefreshUI,"Service return value is Null").setTargetObjSelf(targetObj));
            onFailure(targetObj,"Service return value is Null");
            onFailure(targetObj, null, "Service return value is Null");
        } else {

            // Statistics run before the IM flattening and before the success test, so they are
            // recorded for failed responses too.
            expStatistic(response);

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

            if(MdSellerApplication.getInstance().getConfig().isDebugMode()){
                L.v("response response ===============>  " + response.toString());
            }

            // Unlike the plain-server handler, the message and code are read only once the
            // response is known to have failed.
            if (!BaseRestUsage.isReturnSuccess(response)) {
                String errorMsg = BaseRestUsage.errorMessage(response);
                String code = BaseRestUsage.parseCode(response);

                // Only these two codes trigger the sign-out flow. Other session codes are handled
                // by the generic branch below.
                if(code.equals("103004") || code.equals("103005")){ //Token 无效
                    if (GlobalHolder.getHolder().hasSignIn()) {
                        // isShowingExit is inherited and keeps the logout flow to a single run.
                        // Later token failures are reported as ordinary failures.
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
                            handlerMsg(new MSG(false, false, isCallSuperRefreshUI, errorMsg,code).setTargetObjSelf(targetObj));
                            onFailure(targetObj,errorMsg);
                            onFailure(targetObj,code, errorMsg);
                        }
                    }
                }else if("103404".equals(code) || "103406".equals(code)){
                    // Closed-shop codes show only the dialog, with no MSG and no hook call.
                    showClosedShopDialog(errorMsg);
                }else {
                    String json = null;
                    try {
                        // A missing key makes get throw, which is caught, leaving json and dataObj
                        // null. Primitive values are not copied into json.
                        Object obj = response.get(jsonDataTarget);
                        if (obj instanceof JSONArray) {
                            json = obj.toString();

                        } else if (obj instanceof JSONObject) {
                            json = obj.toString();
                        }
                        dataObj = errorClazz!=null ? new Gson().fromJson(json, errorClazz) : null;  //错误格式的实体对象
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    handlerMsg(new MSG(false,false, isCallSuperRefreshUI, errorMsg,code).setTargetObjSelf(targetObj).setResponseData(json).setErrorResponseObj(dataObj));
                    onFailure(targetObj,errorMsg);
                    onFailure(targetObj,code, errorMsg);
                }
            } else {
                //如果是成功情况下，但是返回对象的属性为空对象，进行特殊处理 （基类避免新建对象，业务层使用对象属性报空指针程序奔溃问题）
                try {
                    // Empty-data detection reads returnCode directly. If it is missing or not an
                    // int, getInt throws into the catch below and normal parsing follows. For
                    // example, {"returnCode":0,"responseVo":null} produces a default instance.
                    if (response.getInt("returnCode") == 0) {
                        Object obj = (response.has(jsonDataTarget))? response.get(jsonDataTarget) : null;
                        if( ("null".equals("" + obj)) || obj==null || (obj instanceof JSONArray && ((JSONArray) obj).length()==0 )){
                            if(type!=null){
                                try{
                                    // A plain Class is instantiated. A parameterized type fails
                                    // the cast and falls back to an empty ArrayList.
                                    dataObj = ((Class<T>) type).newInstance();
                                }catch(ClassCastException e){
                                    e.printStackTrace();
                                    dataObj = new ArrayList<T>(); //无需强制转换到 ArrayList<T>
                                }

                            }else{
                                dataObj = clazz.newInstance();
                            }

                            // The MSG is built without a code, so the controller cannot see the
                            // response code on this path.
                            handlerMsg(new MSG(true, dataObj).setTargetObjSelf(targetObj));
                            onSuccess(targetObj, dataObj);
                            return;
                        }
                    }

                } catch (Exception e) {
                    // Instantiation errors fall through to normal parsing.
                    e.printStackTrace();
                }


                    //解析数据
                String json = response.toString();
                // type takes priority over clazz. JsonUtil extracts the jsonDataTarget field from
                // the whole response text.
                if (type != null) {
                    dataObj = new JsonUtil<T>(jsonDataTarget, type).readObjectTypeJsonStr(json);
                } else {
                    dataObj = new JsonUtil<T>(jsonDataTarget, clazz).readObjectJsonStr(json);
                }
                // In release builds the failure message is null. This MSG carries no code, and the
                // code-taking hook gets null.
                if (dataObj == null) {
                    String msg = null;
                    if (MdSellerApplication.getInstance().getConfig().isDebugMode()) {
                        msg = "数据解析异常";
                    }
                    handlerMsg(new MSG(false,false, isCallSuperRefreshUI, msg).setTargetObjSelf(targetObj));
                    onFailure(targetObj,msg);
                    onFailure(targetObj,null, msg);
                } else {
                    handlerMsg(new MSG(true, dataObj).setTargetObjSelf(targetObj));
                    onSuccess(targetObj, dataObj);
                }
            }
        }
    }

    /**
     * Success hook for subclasses. It is typed Object, so an override has to cast to the expected
     * payload type.
     */
    public void onSuccess(Object targetObj, Object response){}

    @Override
    public void onFailure(int tag, Map<String, List<String>> headers,String responseBody, Throwable error) {
        super.onFailure(tag, headers,responseBody,error);
        if(responseBody != null){
            L.v("onFailure ("+identification +") taskId:" + taskId + " string====>" + " code:" + tag + " lenght:" + responseBody.length());
        }
        MSG msg = handlerError(tag,responseBody,null,error);
        msg.setIsCallSuperRefreshUI(isCallSuperRefreshUI);
        msg.setTargetObjSelf(targetObj);
        handlerMsg(msg);
        onFailure(targetObj,msg.getMsg());
    }

    public void onFailure(Object targetObj,String msg){}

    public void onFailure(Object targetObj,String errorCode,String msg){}

    /**
     * Lookup by identification; the MSG is dropped when no controller is registered.
     */
    private void handlerMsg(MSG msg){
        if (identification != null) {
            IUIController uiController = TaskManager.getInstance().getUIController(identification);
            if (uiController != null) {
                uiController.refreshUI(taskId, msg);
            }
        }
    }

    public boolean isCallIM() {
        return isCallIM;
    }

    /**
     * Can switch the loading behaviour before onStart runs.
     */
    public GsonSoaHttpResponseHandler setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
        return this;
    }

    public GsonSoaHttpResponseHandler setTargetObj(Object targetObj) {
        this.targetObj = targetObj;
        return this;
    }

    /**
     * Must be set before the response arrives for the code flattening to apply.
     */
    public GsonSoaHttpResponseHandler setCallIM(boolean callIM) {
        isCallIM = callIM;
        return this;
    }

    /**
     * 设置业务请求是否由当前UI处理 默认处理
     * @param isCallSuperRefreshUI
     * @return
     */
    public GsonSoaHttpResponseHandler setIsCallSuperRefreshUI(boolean isCallSuperRefreshUI) {
        this.isCallSuperRefreshUI = isCallSuperRefreshUI;
        return this;
    }

    /**
     * 指定错误格式的实体对象clazz
     * @param errorClazz
     * @return
     */
    public GsonSoaHttpResponseHandler setErrorClazz(Class<?> errorClazz) {
        this.errorClazz = errorClazz;
        return this;
    }
}
