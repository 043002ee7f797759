/*
 * Base screen for the account pages: it reports push IDs to the server when created, keeps the
 * state for the verification-code countdown, and stores login results. onCreate sends the push IDs
 * from PushSDKManager as request 30000, and refreshUI saves the returned device serial, so
 * subclasses must call super.refreshUI for that save to happen. countDown starts a thread running
 * CountdownRunnable, which shares iSeconds, isStart and mTextView with this class, and setText
 * writes the current seconds to that view. onDestroy sets isStart to false and drops mHandler's
 * pending messages.
 */
package com.wellatra.seltelor.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellatra.seltelor.LaunchViewsActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.GlobalDBController;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.SaveUserInfo;
import com.wellatra.seltelor.entities.Model.account.BaseWeikeLogin;
import com.wellatra.seltelor.entities.Model.account.WeikeLogin;
import com.wellatra.seltelor.entities.resp.PushBean;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.push.PushSDKManager;

public class AccountBaseActivity extends BaseActivity {
    TextView mTextView = null;
    /** 按钮计数器 */
    int iSeconds = -1;
    /** 是否开启按钮计数 */
    boolean isStart = true;

    /**
     * Read once, when the activity instance is built; BindPhoneActivity takes the phone and
     * cashier serial from it when saving a new login.
     */
    protected SaveUserInfo saveUser = GlobalDBController.getUserInfo();

    /**
     * Built with this activity; onDestroy clears its queue and sets it to null.
     */
    Handler mHandler = new CountdownHandler(this);
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushPushIds(1);
        setTranslucentStatus("#e0e0e0");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected final boolean canCount() {
        // True while no count is running: the initial -1 and 0 both pass, while 5 blocks a new
        // send.
        return iSeconds <= 0;
    }

    protected final void resetSeconds() {
        iSeconds = 0;
    }

    protected final void countDown(TextView tView) {
        // A second tap during a running count is ignored, so only one countdown thread is started
        // per count.
        if (canCount()) {
            mTextView = tView;
            new Thread(new CountdownRunnable(this)).start();
        }
    }

    /**
     * 同步text控件
     */
    final void setText() {
        if (mTextView != null) {
            // Shows the seconds plus the miao_big suffix: with iSeconds at 42, the label becomes
            // "42" followed by that string.
            mTextView.setText(iSeconds + resources.getString(R.string.miao_big));
        }
    }


    protected void saveLogin(BaseWeikeLogin weikeLogin){
        // A null result leaves the stored user info and analytics untouched.
        if(weikeLogin != null){
            //将返回dataObj用户信息存储到application
            MdSellerApplication.getInstance().getUserInfo().mobile = weikeLogin.getMobile();
            MdSellerApplication.getInstance().getUserInfo().token = weikeLogin.getToken();
            MdSellerApplication.getInstance().getUserInfo().wid = weikeLogin.getWid();
            MdSellerApplication.getInstance().getUserInfo().shop_id = weikeLogin.getShop_id();
            MdSellerApplication.getInstance().getUserInfo().phone_region = weikeLogin.getPhone_region();
            MdSellerApplication.getInstance().getUserInfo().role = weikeLogin.getRole();
            MdSellerApplication.getInstance().getUserInfo().cashierId =weikeLogin.getCashierId();
            MdSellerApplication.getInstance().getUserInfo().shopFromPartner = weikeLogin.isShopFromPartner();
            // The cookie is cleared after the new token and wid are stored.
            clearCookie();

            // Only a WeikeLogin carries the register flag: 1 sends the "register" event and any
            // other value sends "login". Every non-null result is still signed in with its wid.
            if (weikeLogin instanceof WeikeLogin) {
                if (((WeikeLogin) weikeLogin).getIs_register_and_login() == 1) {
                    //注册
                    MobclickAgent.onEvent(this, "register");
                } else {
                    //登录
                    MobclickAgent.onEvent(this, "login");
                }
            }
            MobclickAgent.onProfileSignIn(weikeLogin.getWid());
        }

    }


    protected String getValidBtTxt() {
        return getString(R.string.chongxinfasong);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the handler is cleared, so the countdown flag already reads false.
        isStart = false;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public void refreshUI(int reqId, MSG msg) {
        super.refreshUI(reqId, msg);
        // 30000 is the request ID that pushPushIds uses; the object is cast to PushBean only when
        // the call succeeded and returned an object.
        if(reqId == 30000 && msg.getIsSuccess() && msg.getObj() != null) {
            GlobalSimpleDB.savePushIdByDevice(this, ((PushBean)msg.getObj()).deviceSn);
        }
    }

    /**
     * 结束LaunchViewsActivity
     */
    protected final void finishLaunchViewsActivity() {
        // Runs only while the FIRST_LAUNCH flag is true; each LaunchViewsActivity in the
        // application's list is finished, and the flag is stored as false.
        if (GlobalSimpleDB.getBoolean(this, "FIRST_LAUNCH")) {
            for (int i = 0; i < MdSellerApplication.getInstance().getActivities().size(); i++) {
                if (MdSellerApplication.getInstance().getActivities().get(i) instanceof LaunchViewsActivity) {
                    GlobalSimpleDB.store(this, "FIRST_LAUNCH", false);
                    MdSellerApplication.getInstance().getActivities().get(i).finish();
                }
            }
        }
    }

    /**
     * 绑定推送iD
     */
    public void pushPushIds(int flag){
        // Nothing is sent when the map is empty; otherwise the entries for keys 3, 2 and 1 are
        // passed in that order with the flag, and onCreate passes 1.
        if (PushSDKManager.getInstance().getPushIdMap().size() > 0){
            UserRestUsage.updatePushDeviceid(
                    30000,getIdentification(),this,
                    PushSDKManager.getInstance().getPushIdMap().get(3),
                    PushSDKManager.getInstance().getPushIdMap().get(2),
                    PushSDKManager.getInstance().getPushIdMap().get(1),
                    flag);
        }
    }

}
