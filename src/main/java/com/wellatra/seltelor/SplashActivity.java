/*
 * Runs start-up on the splash screen. onCreate initialises ShareSDK, push and channel data, asks
 * for permissions, requests the bottom tab bar and starts ForegroundLiveService. Results arrive in
 * refreshUI keyed by task ID. The tab data, or a built-in default, is saved to GlobalSimpleDB. The
 * version check, sent from afterGrantReadPhoneStorage, either schedules jumpRunnable or leads to
 * an update prompt whose listeners read download_url. handleMessage, reached from jumpRunnable or
 * the normal-update listener, opens the launch pages, the login screen or a home screen, then
 * finishes the splash.
 */
package com.wellatra.seltelor;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.seltelor.library.net.bean.req.GetBottomTab;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseFragmentActivity;
import com.wellatra.seltelor.common.NetStatus;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.HomeBottomNav;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.UpdateInfo;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.httpclient.AppRestUsage;
import com.wellatra.seltelor.httpclient.SuggestRestUsage;
import com.wellatra.seltelor.module.v4.CashierHomeActivity;
import com.wellatra.seltelor.module.v7.ForegroundLiveService;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.utils.ChannelUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 闪屏首页启动器加载界
 * <p/>
 * SDK强制更新,首次启动启动页,底部底部的tab信息获取,各种策略,需要在闪屏这里判断
 */
public class SplashActivity extends BaseFragmentActivity {


    private ImageView iv_splash;

    /**
     * Task IDs that tell the bottom-tab and version responses apart in refreshUI, so the two
     * values must differ.
     */
    private final int REQUEST_BOTTOM_DATA_TASK_ID = 1001;
    private final int REQUEST_VERSION_TASK_ID = 1101;
    /**
     * Delay in milliseconds before jumpRunnable fires: 3000 after a version answer, doubled to
     * 6000 when request code 256 is denied.
     */
    private int DURATION_JUMP = 3000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frist_layout);
        iv_splash = (ImageView) findViewById(R.id.iv_splash);
        MdSellerApplication.getInstance().initShareSDK(getApplicationContext());///初始化SHARESDK
        //申请权限
        grantReadPhoneStatusStorage();
        // Once this grant arrives, afterGrantLocation starts LBS.
        grantLocation();
        //初始化推送SDK
        PushSDKManager.getInstance().initPushPlatform(this, MdSellerApplication.getInstance().getConfig().isDebugMode());

        //据此可以判断-当前渠道来源
        ChannelUtil.setChannel(this);

        //获取底部tab
        GetBottomTab body = new GetBottomTab();

        // The wid is attached only for a signed-in user; otherwise the tab request goes out
        // without it.
        if (globalHolder.hasSignIn()) {
            body.setWid(globalHolder.getUser().wid);
        }
        // The answer comes back to refreshUI under REQUEST_BOTTOM_DATA_TASK_ID.
        SuggestRestUsage.getHomeBottomNav(REQUEST_BOTTOM_DATA_TASK_ID, getIdentification(), getApplicationContext(), body);
        //保存版本大tag
        Util.saveVersionTag(this);

        //服务启动
        Intent intent = new Intent(this, ForegroundLiveService.class);
        // Started on each creation of the splash screen, independent of the tab request and of the
        // jump.
        this.startService(intent);
    }

    /**
     * Runs after the phone-state and storage grant. It saves the version tag again and sends the
     * version check, whose answer in refreshUI decides when, or whether, the splash moves on.
     */
    @Override
    protected void afterGrantReadPhoneStorage() {
        //保存版本大tag
        Util.saveVersionTag(this);
        //检查版本更新information
        AppRestUsage.checkVersion(REQUEST_VERSION_TASK_ID, getIdentification(), this);
    }

    /// 用户拒绝权限
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial here means afterGrantReadPhoneStorage never sends the version check, so the
        // jump is scheduled directly with twice the normal delay, 6000 ms.
        if (requestCode == 256) {//电话
            iv_splash.postDelayed(jumpRunnable, DURATION_JUMP * 2);
        } else if (requestCode == 8989) {//定位
            // A denial of request code 8989 goes to displayFrameworkBugMessageAndExit instead of
            // continuing. Other request codes only reach the superclass.
            displayFrameworkBugMessageAndExit("小店需要位置权限哦，请在权限管理界面打开");
        }
    }

    @Override
    public void refreshUI(int taskID, MSG msg) {
        super.refreshUI(taskID, msg);
        HomeBottomNav bottomNav;
        switch (taskID) {
            case REQUEST_BOTTOM_DATA_TASK_ID:
                //请求失败或没有数据时使用默认的底部tab
                if (msg.getIsSuccess()) {
                    if (msg.getObj() != null) {
                        bottomNav = (HomeBottomNav) msg.getObj();
                        if (bottomNav.getNavList() == null || bottomNav.getNavList().size() <= 0) {
                            bottomNav = getDefaultBottomNav();
                        }
                    } else {
                        bottomNav = getDefaultBottomNav();
                    }
                } else {
                    bottomNav = getDefaultBottomNav();
                }
                // Every branch above leaves bottomNav set, so a tab set is saved on each response.
                GlobalSimpleDB.saveHomeBottomNavData(this, bottomNav);
                break;
            case REQUEST_VERSION_TASK_ID:
                // On success no prompt is shown and the jump is scheduled after DURATION_JUMP,
                // 3000 ms.
                if (msg.getIsSuccess()) {
                    iv_splash.postDelayed(jumpRunnable, DURATION_JUMP);
                    return;
                }
                //这两个错误码不跳转
                String code = msg.getCode();
                // For these two codes neither a jump nor a prompt is started from this response.
                if ("103404".equals(code) || "103406".equals(code))
                    return;
                // Without an UpdateInfo body there is nothing to prompt with, so the app moves on
                // as it does on success.
                if (msg.getErrorResponseObj() == null || !(msg.getErrorResponseObj() instanceof UpdateInfo)) {
                    iv_splash.postDelayed(jumpRunnable, DURATION_JUMP);
                    return;
                }
                //uuid
                MdSellerApplication.getInstance().setServiceUUID(((UpdateInfo) msg.getErrorResponseObj()).getUuid());
                // The service UUID has already been stored from the body. 200004 gives the
                // optional prompt and 200003 the mandatory one. 200005 gives the mandatory one on
                // Wi-Fi and the optional one otherwise; for example, 200005 on mobile data reaches
                // update_normal.
                if ("200004".equals(code)) {
                    L.d("AnyWay 提示更新");
                    update_normal((UpdateInfo) msg.getErrorResponseObj());
                } else if ("200003".equals(code)) {
                    L.d("AnyWay 强制更新");
                    update_must((UpdateInfo) msg.getErrorResponseObj());
                } else if ("200005".equals(code)) {
                    if (NetworkUtil.getNetState(this) == NetStatus.WIFI) {
                        update_must((UpdateInfo) msg.getErrorResponseObj());
                    } else {
                        L.d("非 WIFI 半强制");
                        update_normal((UpdateInfo) msg.getErrorResponseObj());
                    }
                } else {
                    // Any other code with an UpdateInfo body jumps only when both phone-state and
                    // storage permission are held; otherwise this response schedules nothing.
                    String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (EasyPermissions.hasPermissions(MdSellerApplication.getInstance(), perms)) {
                        iv_splash.postDelayed(jumpRunnable, DURATION_JUMP);
                    }
                }

                break;
        }

    }

    /**
     * Download address from the latest prompt. It is written by update_must and update_normal and
     * read by both dialog listeners, which sit in the same package.
     */
    String download_url;

    ///强制更新
    private void update_must(UpdateInfo updateInfo) {
        // download_url is stored before D.show is called, because update_must_onClickListener
        // reads the field when a button is pressed.
        String title = updateInfo.getMessage();
        String desc = updateInfo.getUpdate_desc();
        download_url = updateInfo.getDownload_url();
        D.show(this, title, desc, getString(R.string.lijigengxin), "稍后再说", update_must_onClickListener);
    }

    ///普通更新
    private void update_normal(UpdateInfo updateInfo) {
        // Mirrors update_must, but logs the texts and uses update_normal_onClickListener, whose
        // positive button continues to handleMessage.
        String title = updateInfo.getMessage();
        String desc = updateInfo.getUpdate_desc();
        download_url = updateInfo.getDownload_url();
        L.d("msg:" + title + "\n desc:" + desc + "\n url:" + download_url);
        D.show(this, title, desc, getString(R.string.lijigengxin), "稍后再说", update_normal_onClickListener);
    }

    /**
     * Both listeners are created once per activity and hold a reference back to it, so they can
     * read download_url and call its methods.
     */
    private DialogInterface.OnClickListener update_normal_onClickListener = new UpdateNormalClickListener(this);

    private DialogInterface.OnClickListener update_must_onClickListener = new UpdateMustClickListener(this);

    /**
     * 底部默认的tab信息初始化
     */
    private HomeBottomNav getDefaultBottomNav() {
        // 底部icon数据 初始化

        String[] tabContains = {"Cashier", "SellerHome", "Message", "My"};
        String[] titles = {"收银", "小店", "消息", "我的"};
        String[] colors = {"#767676", "#767676", "#767676", "#767676"};
        String[] focusColors = {"#F95538", "#F95538", "#F95538", "#F95538"};
        //底部icon
        String[] iconUrls = new String[]{
                "drawable://" + R.drawable.tab_cashier_normal,
                "drawable://" + R.drawable.tab_home_normal,
                "drawable://" + R.drawable.tab_message_normal,
                "drawable://" + R.drawable.tab_my_normal
        };
        String[] focusIconUrls = new String[]{
                "drawable://" + R.drawable.tab_cashier_focus,
                "drawable://" + R.drawable.tab_home_focus,
                "drawable://" + R.drawable.tab_message_focus,
                "drawable://" + R.drawable.tab_my_focus
        };
        //优先级
        String[] priorities = {"0", "1", "2", "4"};
        //是否打个小圆点,  从左至右
        String[] isLogs = {"0", "1", "1", "1"};

        // The returned nav is only a container; its navList holds the tab items, which are
        // HomeBottomNav objects too.
        HomeBottomNav nav = new HomeBottomNav();
        List<HomeBottomNav> navList = new ArrayList<HomeBottomNav>();
        nav.setNavList(navList);
        // The loop bound is tabContains.length, so every other array must be at least as long.
        // Index 1, for example, yields tab "SellerHome" titled 小店 with priority "1" and log flag
        // "1".
        for (int i = 0; i < tabContains.length; i++) {
            HomeBottomNav item = new HomeBottomNav();
            item.setTabContain(tabContains[i]);
            item.setTitle(titles[i]);
            item.setFontColor(colors[i]);
            item.setFocusFontColor(focusColors[i]);
            item.setTitleIconUrl(iconUrls[i].trim());
            item.setFocusTitleIconUrl(focusIconUrls[i].trim());
            item.setPriority(priorities[i]);
            item.setLog(isLogs[i]);
            navList.add(item);
        }

        return nav;
    }

    /**
     * One shared instance, so onDestroy can cancel every pending post of it with a single
     * removeCallbacks call.
     */
    private Runnable jumpRunnable = new JumpRunnable(this);

    @Override
    protected void afterGrantLocation() {
        super.afterGrantLocation();
        // LBS initialisation waits for the location grant.
        MdSellerApplication.getInstance().initLBS();
    }

    //根据状态跳转到下一个界面
    public void handleMessage() {
        // FIRST_LAUNCH is checked before sign-in, so a first start shows the launch pages even for
        // a signed-in user.
        if (GlobalSimpleDB.getBoolean(this, "FIRST_LAUNCH")) {
            Intent it = new Intent(this, LaunchViewsActivity.class);
            startActivity(it);
        } else if (!globalHolder.hasSignIn()) {
            //没有登录跳转到登录界面
            MainLoginActivity.startActivity(this);
        } else {

            String uriStr = "";
            Intent intent = getIntent();
            // Only an ACTION_VIEW intent with data supplies a link. Otherwise uriStr stays empty
            // and is still put into the "uriStr" extra.
            if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    uriStr = uri.toString();
                }
            }

            Intent i;
            // Role 2 opens CashierHomeActivity; every other role opens VDNewMainActivity.
            if (GlobalHolder.getHolder().getUser().role == 2) {
                i = new Intent(this, CashierHomeActivity.class);
            } else {
                i = new Intent(this, VDNewMainActivity.class);
            }
            i.putExtra("uriStr", uriStr);
            startActivity(i);

        }
        // Every branch ends by finishing the splash, so Back from the next screen does not return
        // here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending jump stops handleMessage from starting a screen after the splash is
        // gone.
        iv_splash.removeCallbacks(jumpRunnable);
        super.onDestroy();
    }


}
