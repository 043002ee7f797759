/*
 * Lets JavaScript in a WebView call into the app through methods exposed with
 * @JavascriptInterface: sharing, copying to the clipboard, changing or closing the host screen's
 * title bar, reading user, environment and reminder data, and opening native screens. Bridge calls
 * arrive off the main thread, so most view work is posted to the WebView's queue before it runs.
 * Replies go back to the page by loading a javascript:md.<method>(json) URL through
 * callJavaScript. The held context is expected to be the hosting screen; calls that need a
 * BaseWebViewActivity or an Activity check it with instanceof and otherwise do nothing. Share data
 * is handed to the WebViewNativeHelperController singleton first, and the posted task reads it
 * back from there.
 */
package com.wellatra.indiana.webview.Controller;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.melnerix.library.net.AppBuildConfig;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.icenter.settings.CheckNameAuthActivity;
import com.wellatra.indiana.module.login.IndianaCheckLoginActivity;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.module.home.IndianaActivity;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.ShareUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Model.Notification.MNotification;
import com.wellatra.indiana.webview.Model.Segue.BaseSegueParams;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;
import com.wellatra.indiana.webview.Model.Segue.GoodsDetail;
import com.wellatra.indiana.webview.BaseWebViewActivity;
import com.wellatra.indiana.webview.Model.WebViewClipBoard;
import com.wellatra.indiana.webview.View.MdAppWebView;

import java.io.Serializable;

public class WebViewNativeMethodController implements Serializable {

    /**
     * Screen that owns the WebView; casts of it are always guarded by instanceof, so a context of
     * another type turns those calls into no-ops.
     */
    Context context = null;
    /**
     * Serves both as the queue for main-thread work through post and as the page that receives
     * replies in callJavaScript.
     */
    WebView webView = null;

    public WebViewNativeMethodController(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * An empty json does nothing. The JSON goes to the singleton's setShareMap on the calling
     * thread, and the posted task reads the map back from the singleton when it runs, rather than
     * a value captured here.
     */
    @JavascriptInterface
    public void toShare(final String json) {
        if (!Util.isEmpty(json)) {
            L.e("{WebViewNativeMethodController}.[toShare]=" + json);
            WebViewNativeHelperController.INSTANCE.setShareMap(json);
            webView.post(new Runnable() {
                @Override
                public void run() {
                    ShareUtil.directShare(context, null, WebViewNativeHelperController.INSTANCE.getShareMap());
                }
            });
        }
    }

    /**
     * Same flow as toShare, except that haveGreenQrCode(true) is set inside the posted task just
     * before directShare, so the flag is already in place for this share.
     */
    @JavascriptInterface
    public void toShareInvite(final String json) {
        if (!Util.isEmpty(json)) {
            L.e("{WebViewNativeMethodController}.[toShareInvite]=" + json);
            WebViewNativeHelperController.INSTANCE.setShareMap(json);
            webView.post(new Runnable() {
                @Override
                public void run() {
                    ShareUtil.haveGreenQrCode(true);
                    ShareUtil.directShare(context, null, WebViewNativeHelperController.INSTANCE.getShareMap());
                }
            });
        }
    }

    /**
     * Posted because title bar views may only be changed on the main thread; the call is dropped
     * if the host is not a BaseWebViewActivity.
     */
    @JavascriptInterface
    public void hideTitleBar() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof BaseWebViewActivity) ((BaseWebViewActivity) context).hideTitleBar();
            }
        });
    }

    /**
     * The color string is passed through unchanged; any parsing of it is left to the activity.
     */
    @JavascriptInterface
    public void setTitleBarBgColor(final String color) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof BaseWebViewActivity) ((BaseWebViewActivity) context).setTitleBarBgColor(color);
            }
        });
    }

    /**
     * The argument is parsed before anything is posted. A value such as "abc", or null (parseInt
     * throws on null), ends the call with no effect, so only whole numbers reach the title bar.
     */
    @JavascriptInterface
    public void setRightBtn(final String btn) {
        final int btnValue;
        try {
            btnValue = Integer.parseInt(btn);
        } catch (Exception e) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof BaseWebViewActivity) ((BaseWebViewActivity) context).setRightBtn(btnValue);
            }
        });
    }

    /**
     * Finishes the hosting screen on the main thread, and only if the context is an Activity.
     */
    @JavascriptInterface
    public void back() {
        L.e("{WebViewNativeMethodController}.[back]");
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) ((Activity) context).finish();
            }
        });
    }

    /**
     * Runs on the calling thread without posting. An empty string or JSON that fails to
     * deserialize is ignored with no reply to the page.
     */
    @JavascriptInterface
    public void clipBoard(final String json) {
        if (!Util.isEmpty(json)) {
            L.e("{WebViewNativeMethodController}.[clipBoard]=" + json);
            WebViewClipBoard board;
            try {
                board = (WebViewClipBoard) WebViewNativeHelperController.INSTANCE.jsonDeserialize(json, new TypeToken<WebViewClipBoard>() {
                });
            } catch (Exception e) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's type becomes the ClipData label and its data becomes the plain text
            // placed on the system clipboard.
            ClipData clip = ClipData.newPlainText(board.getType(), board.getData());
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * The host check and the reply both run inside the posted task, so callJavaScript is called
     * directly there rather than through runOnMainThread. For a page on any other host, the page
     * receives no setUserInfo call at all.
     */
    @JavascriptInterface
    public void getUserInfo() {
        L.e("{WebViewNativeMethodController}.[getUserInfo]");
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The session token, mobile number and ids go only to a page of the app's own hosts.
                if (isOwnPage()) {
                    callJavaScript("setUserInfo", WebViewNativeHelperController.INSTANCE.getInfo(context));
                }
            }
        });

    }

    /**
     * Whether the page shown now comes from one of the app's own hosts (API, H5, community, fortune
     * help). Read on the main thread, as the WebView's URL must be.
     */
    private boolean isOwnPage() {
        // With no URL loaded the host is null and nothing matches. Only hosts are compared,
        // case-insensitively, so scheme, port and path do not matter, and a configured URL that is
        // null is skipped.
        String host = webView.getUrl() == null ? null : Uri.parse(webView.getUrl()).getHost();
        AppBuildConfig config = IndApplication.getInstance().getConfig();
        for (String own : new String[]{config.getBase_url(), config.getHbase_url(), config.getCommunity_url(), config.getFortune_help_url()}) {
            if (host != null && own != null && host.equalsIgnoreCase(Uri.parse(own).getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The environment string is built on the calling thread and then posted to the page as
     * setEnvironment.
     */
    @JavascriptInterface
    public void getEnvironment() {
        L.e("{WebViewNativeMethodController}.[getEnvironment]");
        runOnMainThread("setEnvironment", WebViewNativeHelperController.INSTANCE.getAppEnv(context));

    }

    /**
     * Deserializes the request and hands it to segueAppSpecifiedPages. The boolean result is
     * discarded, so the page cannot tell whether a screen opened.
     */
    @JavascriptInterface
    public void segueAppSpecifiedPage(final String json) {
        if (!Util.isEmpty(json)) {
            GlobalPageSegue segue = (GlobalPageSegue) WebViewNativeHelperController.INSTANCE.jsonDeserialize(json, new TypeToken<GlobalPageSegue>() {
            });
            segueAppSpecifiedPages(segue);
        }
    }

    /**
     * Returns true once a registered screen matches and its start, or the check screen in front of
     * it, has been requested. It returns false for a null segue, a missing destination, no match,
     * or a class that cannot be loaded.
     */
    public boolean segueAppSpecifiedPages(GlobalPageSegue segue) {
        if (segue != null) {
            // Either dest or destClassName must be set; dest falls back to destClassName, and the
            // segue object itself is changed.
            if (!Util.isEmpty(segue.getDest()) || !Util.isEmpty(segue.getDestClassName())) {
                if (Util.isEmpty(segue.getDest())) {
                    segue.setDest(segue.getDestClassName());
                }
                // Normalizes the parameters in order: goods is created if absent, then replaced by
                // goodsDetail when that is present. The top-level wp_goods_id, goods_id and topic
                // are copied onto it last, so they win over the same fields inside goodsDetail.
                if (segue.getSegue() != null) {
                    BaseSegueParams params = segue.getSegue();
                    if (params.getGoods() == null) {
                        params.setGoods(new GoodsDetail());
                    }
                    if (params.getGoodsDetail() != null) {
                        params.setGoods(params.getGoodsDetail());
                    }
                    if (!Util.isEmpty(params.getWp_goods_id())) {
                        params.getGoods().setWp_goods_id(params.getWp_goods_id());
                    }
                    if (!Util.isEmpty(params.getGoods_id())) {
                        params.getGoods().setGoods_id(params.getGoods_id());
                    }
                    if (!Util.isEmpty(params.getTopic())) {
                        params.getGoods().setTopic(params.getTopic());
                    }
                    // Button bits are filled in only while btn is still 0, so a value set by the
                    // page is kept. Share adds 2 and more adds 1; with neither hidden the result
                    // is 0|2|1 = 3, and with only share hidden it is 1.
                    if (params.getWeb() != null && params.getWeb().getBtn() == 0) {
                        if (!params.getWeb().isHideShareBtn())
                            params.getWeb().setBtn(params.getWeb().getBtn() | 2);
                        if (!params.getWeb().isHideMoreBtn())
                            params.getWeb().setBtn(params.getWeb().getBtn() | 1);
                    }
                }
                String dest = null;
                // The destination is lowercased, split on '|' into alternatives, and each is cut
                // at its first "activity". For example, "GoodsDetailActivity|Home" becomes
                // "goodsdetail" and "home".
                String[] qDest = segue.getDest().toLowerCase().split("\\|");
                for (int i = 0; i < qDest.length; i++) {
                    if (qDest[i].contains("activity"))
                        qDest[i] = qDest[i].substring(0, qDest[i].indexOf("activity"));
                }
                // The list of activity names is cached on the application object and filled once,
                // from Util.getActivityNameList, when it is empty.
                if (IndApplication.getInstance().getAllActivitiesNames().size() == 0)
                    IndApplication.getInstance().getAllActivitiesNames().addAll(Util.getActivityNameList(context));
                try {
                    if (IndApplication.getInstance().getAllActivitiesNames() != null && IndApplication.getInstance().getAllActivitiesNames().size() > 0) {
                        // The registered names form the outer loop, so the first registered
                        // activity whose lowercased simple name equals any alternative wins,
                        // regardless of the alternative order in dest.
                        for (String d : IndApplication.getInstance().getAllActivitiesNames()) {
                            String cls = Util.getSimpleName(d);
                            for (String q :
                                    qDest) {
                                if (cls.toLowerCase().equals(q)) {
                                    dest = d;
                                    break;
                                }
                            }
                            if (!Util.isEmpty(dest))
                                break;
                        }
                    }
                    if (!Util.isEmpty(dest)) {
                        // Loads the class by its full registered name; a ClassNotFoundException is
                        // printed and the method falls through to false.
                        Class cls = Class.forName(dest);
                        // The log value picks a gate: 1 goes through the login check, 2 through
                        // CheckNameAuthActivity.startActivity, and 3 through
                        // startActivityCheckLoginAuth. Any other value, or no params, starts the
                        // target directly. Behind a gate, the target starts from the handler
                        // callback and the Boolean it receives is ignored.
                        if (segue.getSegue() != null && segue.getSegue().getLog() == 1) {
                            IndianaCheckLoginActivity.startActivity(context, new ConsumerHandler<Boolean>() {
                                @Override
                                public void handle(Boolean aBoolean) {
                                    BaseActivity.startActivity(context, cls, segue.getSegue());
                                }
                            });
                        }else if(segue.getSegue() != null && segue.getSegue().getLog() == 2){
                            CheckNameAuthActivity.startActivity(context, new ConsumerHandler<Boolean>() {
                                @Override
                                public void handle(Boolean aBoolean) {
                                    BaseActivity.startActivity(context, cls, segue.getSegue());
                                }
                            });
                        }else if(segue.getSegue() != null && segue.getSegue().getLog() == 3){
                            CheckNameAuthActivity.startActivityCheckLoginAuth(context, new ConsumerHandler<Boolean>() {
                                @Override
                                public void handle(Boolean aBoolean) {
                                    BaseActivity.startActivity(context, cls, segue.getSegue());
                                }
                            });
                        } else
                            BaseActivity.startActivity(context, cls, segue.getSegue());
                        // True means the start was requested, and may still be waiting behind a
                        // gate screen, not that the target has opened.
                        return true;
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Follows the same matching and gating steps as segueAppSpecifiedPages, but each path opens
     * the target with startActivityForResult. The requestCode is captured in the gate callbacks so
     * that the result reaches the caller.
     */
    public boolean segueAppSpecifiedPagesForResult(GlobalPageSegue segue, int requestCode) {
        if (segue != null) {
            if (!Util.isEmpty(segue.getDest()) || !Util.isEmpty(segue.getDestClassName())) {
                if (Util.isEmpty(segue.getDest())) {
                    segue.setDest(segue.getDestClassName());
                }
                if (segue.getSegue() != null) {
                    BaseSegueParams params = segue.getSegue();
                    if (params.getGoods() == null) {
                        params.setGoods(new GoodsDetail());
                    }
                    if (params.getGoodsDetail() != null) {
                        params.setGoods(params.getGoodsDetail());
                    }
                    if (!Util.isEmpty(params.getWp_goods_id())) {
                        params.getGoods().setWp_goods_id(params.getWp_goods_id());
                    }
                    if (!Util.isEmpty(params.getGoods_id())) {
                        params.getGoods().setGoods_id(params.getGoods_id());
                    }
                    if (!Util.isEmpty(params.getTopic())) {
                        params.getGoods().setTopic(params.getTopic());
                    }
                    if (params.getWeb() != null && params.getWeb().getBtn() == 0) {
                        if (!params.getWeb().isHideShareBtn())
                            params.getWeb().setBtn(params.getWeb().getBtn() | 2);
                        if (!params.getWeb().isHideMoreBtn())
                            params.getWeb().setBtn(params.getWeb().getBtn() | 1);
                    }
                }
                String dest = null;
                String[] qDest = segue.getDest().toLowerCase().split("\\|");
                for (int i = 0; i < qDest.length; i++) {
                    if (qDest[i].contains("activity"))
                        qDest[i] = qDest[i].substring(0, qDest[i].indexOf("activity"));
                }
                if (IndApplication.getInstance().getAllActivitiesNames().size() == 0)
                    IndApplication.getInstance().getAllActivitiesNames().addAll(Util.getActivityNameList(context));
                try {
                    if (IndApplication.getInstance().getAllActivitiesNames() != null && IndApplication.getInstance().getAllActivitiesNames().size() > 0) {
                        for (String d : IndApplication.getInstance().getAllActivitiesNames()) {
                            String cls = Util.getSimpleName(d);
                            for (String q :
                                    qDest) {
                                if (cls.toLowerCase().equals(q)) {
                                    dest = d;
                                    break;
                                }
                            }
                            if (!Util.isEmpty(dest))
                                break;
                        }
                    }
                    if (!Util.isEmpty(dest)) {
                        Class cls = Class.forName(dest);
                        if (segue.getSegue() != null && segue.getSegue().getLog() == 1) {//如果需要登陆
                            IndianaCheckLoginActivity.startActivity(context, new ConsumerHandler<Boolean>() {
                                @Override
                                public void handle(Boolean aBoolean) {
                                    BaseActivity.startActivityForResult(context, requestCode, cls, segue.getSegue());
                                }
                            });
                        }else if(segue.getSegue() != null && segue.getSegue().getLog() == 2){
                            CheckNameAuthActivity.startActivity(context, new ConsumerHandler<Boolean>() {
                                @Override
                                public void handle(Boolean aBoolean) {
                                    BaseActivity.startActivityForResult(context, requestCode, cls, segue.getSegue());
                                }
                            });
                        }else if(segue.getSegue() != null && segue.getSegue().getLog() == 3){
                            CheckNameAuthActivity.startActivityCheckLoginAuth(context, new ConsumerHandler<Boolean>() {
                                @Override
                                public void handle(Boolean aBoolean) {
                                    BaseActivity.startActivityForResult(context, requestCode, cls, segue.getSegue());
                                }
                            });
                        } else
                            BaseActivity.startActivityForResult(context, requestCode, cls, segue.getSegue());
                        return true;
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Signed-out users and empty JSON are ignored; the JSON is passed to the notification
     * controller with operation code 1.
     */
    @JavascriptInterface
    public void setAlarmList(final String json) {
        if (!Util.isEmpty(json))
            if (GlobalHolder.getHolder().hasSignIn()) {
                L.e("[setAlarmList] json = " + json);
                new NotificationCenterController(context).opNotification(1, json);
            }
    }

    /**
     * Only whole, positive ids from a signed-in user get a reply. Text such as "x", 0 or a
     * negative id returns without calling the page.
     */
    @JavascriptInterface
    public void getAlarmList(final String id) {
        int alarmId;
        try {
            alarmId = Integer.parseInt(id);
        } catch (Exception e) {
            return;
        }
        if (alarmId > 0)
            if (GlobalHolder.getHolder().hasSignIn()) {
                L.e("[getAlarmList] = " + alarmId);
                MNotification notification = null;
                if (alarmId > 0) {
                    notification = new NotificationCenterController(context).getNotification(alarmId);
                }
                // A missing reminder is sent as an empty string, which callJavaScript turns into
                // javascript:md.setAlarmList(), a call with no argument.
                runOnMainThread("setAlarmList", notification == null ? "" : notification.toJson());
            }
    }

    /**
     * Same gate as setAlarmList, with operation code 2.
     */
    @JavascriptInterface
    public void addAlarmList(final String json) {
        if (!Util.isEmpty(json))
            if (GlobalHolder.getHolder().hasSignIn()) {
                L.e("[addAlarmList] json = " + json);
                new NotificationCenterController(context).opNotification(2, json);
            }
    }

    /**
     * Same gate as setAlarmList, with operation code 3.
     */
    @JavascriptInterface
    public void deleteAlarmList(final String json) {
        if (!Util.isEmpty(json))
            if (GlobalHolder.getHolder().hasSignIn()) {
                L.e("[deleteAlarmList] json = " + json);
                new NotificationCenterController(context).opNotification(3, json);
            }
    }

    /**
     * The index string is passed unchecked as the pid of the parameters used to start
     * IndianaActivity.
     */
    @JavascriptInterface
    public void gotoMainPage(final String index) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                BaseSegueParams params = new BaseSegueParams();
                params.setPid(index);
                BaseActivity.startActivity(context, IndianaActivity.class, params);
            }
        });
    }

    /**
     * The phone value is forwarded only when the WebView is an MdAppWebView; otherwise the call
     * does nothing.
     */
    @JavascriptInterface
    public void webVerifyCode(final String phone) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView instanceof MdAppWebView) ((MdAppWebView) webView).callWebListener(phone);
            }
        });
    }

    /**
     * An empty title is ignored, so the current title stays.
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        if (!Util.isEmpty(title)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof BaseWebViewActivity) ((BaseWebViewActivity) context).setTitle(title);
                }
            });
        }
    }

    /**
     * Used by bridge methods that compute their reply off the main thread, because loadUrl must be
     * called on the main thread.
     */
    private void runOnMainThread(final String method, final String json) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                callJavaScript(method, json);
            }
        });
    }

    /**
     * The json is inserted as a raw JavaScript argument, so it must already be a valid expression
     * such as an object literal. Each % becomes %25 because javascript: URLs are percent-decoded
     * before they run; "50%" is sent as "50%25" and the page sees "50%". A null json is written as
     * the literal null.
     */
    public void callJavaScript(String method, String json) {
        L.e("{WebViewNativeMethodController}");
        if (webView != null) {
            L.e("{WebViewNativeMethodController}.[callJavaScript]=(Method:" + method + ")/(json:" + json + ")");
            webView.loadUrl("javascript:md." + method + "(" + (json == null ? null : json.replace("%", "%25")) + ")");
        }
    }
}
