/*
 * Receives XG push messages and parses each text message as a small JSON envelope, then turns it
 * into listener events and a system notification. Parsing reads the type, title, content and
 * navigation fields, and the type selects which method each listener in the shared static list
 * receives. Every nonzero type except cart-count messages also fires new_message on each listener
 * and ends with a notification built from the content and the optional navigation target.
 * Registration, unregistration and tag results are only logged, and click or show results are
 * ignored.
 */
package com.wellatra.indiana.xgpush;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.NotificationUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IXGPushMessageReceiver extends XGPushBaseReceiver {

    /**
     * Shared static list of listeners; each dispatch below calls every entry in list order.
     */
    public static List<XgPushCallback> callbacks =new ArrayList<>();

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        L.d("========" + "注册结果" + message.toString());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        L.d("========" + "反注册结果" + errorCode);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        L.d("======== " + "设置标签结果" + tagName);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        L.d("======== " + " 删除标签结果 " + tagName);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        if (message != null) {
            String content = message.getContent();
            L.v("IXGPushMessageReceiver信鸽接收到的新消息==========>  " + content);
            if (!Util.isEmpty(content)) {
                String strMsgType = "";
                String strMsgContent = "";//消息内容
                String strMsgName = "";//消息标题：
                String strSegueStr = "";//跳转标识字段 type =100 的时候不跳转
                GlobalPageSegue globalPageSegue = null;
                try {
                    // Each key is optional, and a missing key keeps its empty-string default; if
                    // content is not valid JSON the exception is logged and all fields stay empty,
                    // so the type check below returns early.
                    JSONObject json = new JSONObject(content);
                    if (json.has("t"))
                        strMsgType = json.getString("t");
                    if (json.has("c"))
                        strMsgContent = json.getString("c");
                    if (json.has("n"))
                        strMsgName = json.getString("n");
                    if (json.has("s"))
                        strSegueStr = json.getString("s");
                    // The s field is itself a JSON string decoded into a navigation target; a
                    // malformed s throws into the same catch, leaving globalPageSegue null while
                    // t, c and n, already read, are kept.
                    if (strSegueStr != null && !"".equals(strSegueStr)) {
                        globalPageSegue = new Gson().fromJson(strSegueStr, GlobalPageSegue.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //消息类型
                int type = 0;
                try {
                    // For example t="1" gives type 1 (order); a non-numeric t such as "abc"
                    // throws, is logged, and leaves type at 0.
                    type = Integer.parseInt(strMsgType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 无法识别的类型不处理
                if (type == 0) {
                    // Type 0 covers a missing, empty or non-numeric t as well as a literal 0; such
                    // messages raise no callbacks and no notification.
                    return;
                }
                switch(type){
                    // Cart-count messages (type 100) carry the count in the n field and return
                    // before the shared new_message dispatch and the notification.
                    case XGMsgType.TYPE_SHOP_CART_COUNT:
                        try {
                            int cartCount = Integer.parseInt(strMsgName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 购物车数量推送不通知
                        return;
                    case XGMsgType.TYPE_ORDER:
                    // Each recognised type calls its matching method on every listener, then
                    // breaks out to the shared dispatch below.
                    if (callbacks.size() > 0) {
                        for (XgPushCallback callback : callbacks) {
                            callback.new_order();
                        }
                    }
                        break;
                    case XGMsgType.TYPE_GOODS:
                        if (callbacks.size() > 0) {
                            for (XgPushCallback callback : callbacks) {
                                callback.new_goods();
                            }
                        }
                        break;
                    case XGMsgType.TYPE_CASH:
                        if (callbacks.size() > 0) {
                            for (XgPushCallback callback : callbacks) {
                                callback.new_cash();
                            }
                        }
                        break;
                    case XGMsgType.TYPE_VSHOP:
                        if (callbacks.size() > 0) {
                            for (XgPushCallback callback : callbacks) {
                                callback.new_vshop();
                            }
                        }
                        break;
                    case XGMsgType.TYPE_COLLEGE:
                        if (callbacks.size() > 0) {
                            for (XgPushCallback callback : callbacks) {
                                callback.new_college();
                            }
                        }
                        break;
                    // Plain messages (type 6), type 107 and any other unlisted nonzero type fire
                    // no specific callback but still get new_message and a notification.
                    case XGMsgType.TYPE_NORMAL:
                        break;
                    case XGMsgType.TYPE_DAILY_RECOMMAND:
                        if (callbacks.size() > 0) {
                            for (XgPushCallback callback : callbacks) {
                                callback.new_daily();
                            }
                        }
                        break;
                    case XGMsgType.TYPE_GLOBAL_BUY:
                        if (callbacks.size() > 0) {
                            for (XgPushCallback callback : callbacks) {
                                callback.globalBuy();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Runs for every nonzero type except 100, after the type-specific callback, so
                // listeners see the specific event first.
                if (callbacks.size() > 0) {
                    for (XgPushCallback callback : callbacks) {
                        callback.new_message();
                    }
                }
                // globalPageSegue is null when s is absent or malformed, and the content is empty
                // if c was missing.
                NotificationUtil.notify(context, type, strMsgContent, globalPageSegue);
            }

        }
    }

    @Override
    public void onNotifactionClickedResult(Context arg0,
                                           XGPushClickedResult message) {
    }

    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
    }
}
