/*
 * Settings screen that shows the shop header (nickname, shop key, avatar) and routes each row tap
 * through onClick. Network replies arrive in refreshUI, keyed by task id. The auth state reply is
 * stored in mInfo, which decides where the auth and account safety rows lead. Clearing the cache
 * empties the local message tables, the image caches and the cookies after a confirm dialog.
 * requestLogOut runs a LogOutTask, and its reply in refreshUI triggers logOutRelease, which wipes
 * session state and returns to the login screen.
 */
package com.wellatra.seltelor.icenter.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.wellatra.seltelor.MainLoginActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.database.operation.CashMessageContentOperation;
import com.wellatra.seltelor.database.operation.CashMessageImgOperation;
import com.wellatra.seltelor.database.operation.CashMessageOperation;
import com.wellatra.seltelor.database.operation.GoodsMessageContentOperation;
import com.wellatra.seltelor.database.operation.GoodsMessageImgOperation;
import com.wellatra.seltelor.database.operation.GoodsMessageOperation;
import com.wellatra.seltelor.database.operation.OrderMessageContentOperation;
import com.wellatra.seltelor.database.operation.OrderMessageImgOperation;
import com.wellatra.seltelor.database.operation.OrderMessageOperation;
import com.wellatra.seltelor.database.operation.SearchHistoryOperation;
import com.wellatra.seltelor.database.operation.VShopMessageItemOperation;
import com.wellatra.seltelor.database.operation.VShopMessageOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.holders.OtherHolder;
import com.wellatra.seltelor.httpclient.AuthRestUsage;
import com.wellatra.seltelor.icenter.CenterSettingActivity;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.icenter.IdentifyApplyActivity;
import com.wellatra.seltelor.icenter.aboutus.AboutUsActivity;
import com.wellatra.seltelor.icenter.settings.task.LogOutTask;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.shopmamager.settings.ShopSettingWqActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MessageReceiverUtil;
import com.wellatra.seltelor.utils.NotificationUtil;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ConfirmDialog;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    private RelativeLayout layout_header;
    private MoreDropDownView moreDropDownView;
    private CircleImageView iv_icon;
    private TextView tv_nickname, tv_shop_key;
    private RelativeLayout layout_insure_exchange;
    private TextView auth_label;
    private TextView auth_icon;
    private TextView tv_account_safe, tv_meng_dian, tv_custom_service;
    private ConfirmDialog clearCacheConfirm;

    /**
     * Task ids that refreshUI uses to tell the auth state reply from the logout reply, so the two
     * values must stay different.
     */
    private final int REQ_ID_GET_RISK_INFO = 1000;
    private final int LOG_OUT_TASK_ID = 1002;

    /**
     * Convenience launcher so callers need not build the intent themselves.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.setting_layout;
    }

    /**
     * refreshData writes into tv_nickname, tv_shop_key and iv_icon, and only initHeader assigns
     * them, so initHeader must run before any refreshData call.
     */
    @Override
    public void initUI() {
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        tv_custom_service = (TextView) findViewById(R.id.tv_custom_service);
        auth_label = (TextView) findViewById(R.id.auth_label);
        auth_icon = (TextView) findViewById(R.id.auth_icon);
        // 标题
        TextView title = (TextView) findViewById(R.id.center_setting_name_result_title);

        topLeft.setOnClickListener(this);
        tv_custom_service.setOnClickListener(this);
        findViewById(R.id.layout_new_msg).setOnClickListener(this);
        findViewById(R.id.center_setting_name_auth).setOnClickListener(this);
        findViewById(R.id.layout_clear_cache).setOnClickListener(this);
        findViewById(R.id.tv_account_exit).setOnClickListener(this);
        findViewById(R.id.tv_account_exit).setOnClickListener(this);

        // The shop authentication row is shown and made clickable only for users where isMChina()
        // is true, so for other users it keeps its layout visibility.
        if (user.isMChina()) {
            findViewById(R.id.shop_auth_container).setVisibility(View.VISIBLE);
            findViewById(R.id.shop_auth_container).setOnClickListener(this);
        }

        // Both stored flags are reset to false each time this screen's UI is built.
        GlobalSimpleDB.store(this, "CHECK_SET_VIEW", false);
        GlobalSimpleDB.store(SettingActivity.this, "CHECK_SET_IDCARD", false);

        showTopLeftArrow();
        topTitle.setText(getString(R.string.shezhi));

        initHeader();
        initItems();
        // Starts the auth state request early, so that mInfo is usually filled before the user
        // taps the auth row.
        getRiskInfo();
        // 确认对话框初始化
        initConfirmView();

        MdSellerApplication.getApplication().setPageName("setting");
        String enrollType = user.enrollType;
        // For enrollType "1" the auth row title is replaced with an enterprise label. Any other
        // value, null included, keeps the layout's title.
        if ("1".equals(enrollType)) {
            title.setText("企业认证");
            tv_meng_dian.setOnClickListener(this);
        }
    }

    /**
     * Refreshes the header on every return to this screen, so shop data changed on other screens
     * shows without reopening it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * 头部，包括头像，店铺名，更多按钮
     */
    private void initHeader() {
        iv_icon = (CircleImageView) findViewById(R.id.iv_icon);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_shop_key = (TextView) findViewById(R.id.tv_shop_key);
        layout_header = (RelativeLayout) findViewById(R.id.layout_header);

        layout_header.setOnClickListener(this);

        moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        moreDropDownView.setVisibility(View.VISIBLE);
        moreDropDownView
                .setOnItemClickListener(new SettingMenuItemClickListener(
                        SettingActivity.this));
    }

    private void initItems() {
        layout_insure_exchange = (RelativeLayout) findViewById(R.id.layout_insure_exchange);
        tv_account_safe = (TextView) findViewById(R.id.tv_account_safe);
        tv_meng_dian = (TextView) findViewById(R.id.tv_meng_dian);

        layout_insure_exchange.setOnClickListener(this);
        tv_account_safe.setOnClickListener(this);
        tv_meng_dian.setOnClickListener(this);
    }

    /**
     * Built once and reused for every clear-cache tap, unlike the exit dialog, which is built anew
     * on each tap.
     */
    private void initConfirmView() {
        clearCacheConfirm = new ConfirmDialog(this, 2, clearCacheCallback);
        clearCacheConfirm.setText(getString(R.string.clearcachetip), getString(R.string.qinkonghuancunshuju), getString(R.string.quxiao));
    }

    /**
     * Package-visible so other classes in this package can run it. Each clearTable call empties
     * one local table, covering the shop, cash, goods and order message tables and their content
     * and image tables.
     */
    final void clearCacheAction() {

        // 删除 cmd 消息
        new VShopMessageOperation().clearTable();

        // 删除 店铺消息
        new VShopMessageItemOperation().clearTable();
        // 删除收款条目消息
        new CashMessageOperation().clearTable();
        // 删除收款记录消息
        new CashMessageContentOperation().clearTable();
        // 删除收款记录消息的图片
        new CashMessageImgOperation().clearTable();

        // 删除商品消息
        new GoodsMessageOperation().clearTable();
        // 删除商品条目消息
        new GoodsMessageContentOperation().clearTable();
        // 删除商品图片消息
        new GoodsMessageImgOperation().clearTable();

        // 删除订单消息
        new OrderMessageOperation().clearTable();
        // 删除订单条目消息
        new OrderMessageContentOperation().clearTable();
        // 删除订单图片消息
        new OrderMessageImgOperation().clearTable();

        // The image loader's memory and disk caches are cleared only when the loader has been
        // initialised. Otherwise both calls are skipped.
        if (com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        }

        // 删除搜索历史
        new SearchHistoryOperation().clearTable();

        // removeAllCookies exists only from API 21, so older devices use removeAllCookie. The null
        // callback means no completion notice is wanted.
        if (Build.VERSION.SDK_INT < 21) {
            CookieManager.getInstance().removeAllCookie();
        } else {
            CookieManager.getInstance().removeAllCookies(null);
        }

        // The toast appears only after every clear call above has returned.
        D.show(SettingActivity.this, getResources().getString(R.string.huancunyiqinkong));
    }

    /**
     * 客服
     */
    private void tv_custom_service() {
        PhoneUtil.callPhoneDial(this, this.getString(R.string.customer_service_phone));
    }


    /**
     * 新消息声音设置中心入口
     */
    private void newMsgClick() {
        Intent tempIntent = new Intent(this, NewMsgNotifyActivity.class);
        startActivity(tempIntent);
    }

    /**
     * 实名认证
     */
    private void nameAuth() {
        if (mInfo == null) {
            getRiskInfo();
            return;
        }
        // Passed auth opens the result screen with "1". Otherwise the apply screen opens with a
        // BaseSegueParams whose pid is "1".
        if (mInfo.isChinaAuthSuccess()) {
            NameAuthResultActivity.startActivity(SettingActivity.this, "1");
        } else {
            BaseSegueParams param = new BaseSegueParams();
            param.setPid("1");
            startActivity(this, IdentifyApplyActivity.class, param);
        }
    }

    private void clearCache() {
        clearCacheConfirm.show();
    }


    /**
     * 判断实名是否通过审核
     */
    private void getRiskInfo() {
        AuthRestUsage.checkAuthState(REQ_ID_GET_RISK_INFO, getIdentification(),
                this, "NoPopup");
    }

    private void exitDialog() {
        ConfirmDialog exitConfirmDialog = new ConfirmDialog(this, 2, exitCallback);
        exitConfirmDialog.setText(getString(R.string.exit_login), getString(R.string.tuichudenglu), getString(R.string.quxiao));
        exitConfirmDialog.show();
    }

    /**
     * The signout statistic is recorded before the dialog opens, so it is logged even when the
     * user cancels.
     */
    private void exit() {
        IStatistics.getInstance(MdSellerApplication.getInstance())
                .pageStatistic(MdSellerApplication.getInstance().getPageName(),
                        "signout", "tap", null);
        exitDialog();
    }

    /**
     * The progress dialog stays up until refreshUI handles LOG_OUT_TASK_ID and dismisses it.
     */
    final void requestLogOut() {
        showProgressDialog();
        execuTask(new LogOutTask(LOG_OUT_TASK_ID));
    }

    /**
     * Clears cookies, the cached responses, the global holder, the shop and the user info. It then
     * resets the two location flags, the chat data and the notifications, and broadcasts zero for
     * the cart, unread and new-friend counts. The login screen is started before
     * removeAllActivityLeaveAccount, so a screen is already launched when the others are removed.
     */
    private void logOutRelease() {
        clearCookie();
        OtherHolder.getHolder().setResp(null);
        OtherHolder.getHolder().setBnResp(null);
        OtherHolder.getHolder().setActivityResp(null);
        GlobalHolder.getHolder().SingOut();
        MdSellerApplication.getInstance().setShop(null);
        MdSellerApplication.getInstance().getUserInfo().clearData();

        GlobalSimpleDB.store(SettingActivity.this, "is_location_over", false);
        GlobalSimpleDB.store(SettingActivity.this, "is_location_send_over", false);
        // 清除环信用户数据
        EasemobHolder.getInstance().clear();
        //清除所有消息通知
        NotificationUtil.cancelAll(this);
        // 退出就清除显示
        MessageReceiverUtil.sendShopCartCountReceiver(this, 0);
        MessageReceiverUtil.sendUnReadCumCountReceiver(this, 0);
        MessageReceiverUtil.sendUnReadNewFriendCountReceiver(this, 0);

        logoutSinaWeibo();

        IStatistics.getInstance(this).pageStatistic(
                MdSellerApplication.getInstance().getPageName(), "signout",
                "tap");
        MainLoginActivity.startActivity(SettingActivity.this);
        MdSellerApplication.getInstance().removeAllActivityLeaveAccount();
    }

    /**
     * The SDK is initialised before the SinaWeibo platform object is created. The account is
     * removed only while its authorisation is still valid.
     */
    private void logoutSinaWeibo() {
        ShareSDK.initSDK(this);
        SinaWeibo weibo = new SinaWeibo(this);

        if (weibo.isAuthValid()) {
            weibo.removeAccount(true);
        }
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        dismissProgressDialog();
        if (taskId == REQ_ID_GET_RISK_INFO) {
            if (msg.getIsSuccess()) {
                mInfo = (AuthInfoResp) msg.getObj();
                refreshData();
            }
        } else if (taskId == LOG_OUT_TASK_ID) {
            dismissProgressDialog();
            logOutRelease();
        }
    }

    /**
     * Stays null until an auth state reply succeeds. nameAuth and the account safe row both depend
     * on it.
     */
    private AuthInfoResp mInfo = null;

    /**
     * Does nothing when there is no cached shop. An empty shop key is shown as the fallback
     * string. For a key "abc", the label is drawn in grey and "abc" in black after it. An empty
     * avatar leaves whatever image iv_icon already shows.
     */
    private void refreshData() {
        Shop shop = MdSellerApplication.getInstance().getShop();
        if (shop != null) {
            tv_nickname.setText(shop.getNickname());
            String key = "";
            if (Util.isEmpty(shop.getShop_key())) {
                key += getResources().getString(R.string.fragment_my_no_shop_key);
            } else {
                key += shop.getShop_key();
            }
            tv_shop_key.setText(Html.fromHtml("<font color='#929292' size='14'>" + getResources().getString(R.string.fragment_my_shop_key_label) + "</font><font color='#000000' size='16'>"
                    + key + "</font>"));

            if (!Util.isEmpty(shop.getAvatar())) {
                ImageLoaderUtil.display(this, shop.getAvatar(), iv_icon);
            }

        }
    }

    /**
     * Bounds are set to the drawable's minimum size, because a drawable with empty bounds draws
     * nothing. API 21 and later pass a null theme to getDrawable.
     */
    private Drawable getDrawableByResId(int res) {
        Drawable drawable = null;
        if (Build.VERSION.SDK_INT < 21) {
            drawable = getResources().getDrawable(res);
        } else {
            drawable = getResources().getDrawable(res, null);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Field initializers run before initUI, so both callbacks exist by the time the dialogs are
     * built.
     */
    private ConfirmDialog.ConfirmCallback exitCallback = new SettingLogOutConfirmCallback(this);
    private ConfirmDialog.ConfirmCallback clearCacheCallback = new SettingClearCacheConfirmCallback(this);

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, before this screen's own routing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;

            case R.id.layout_header:
                CenterSettingActivity.startActivity(this);
                break;
            case R.id.layout_new_msg:
                newMsgClick();
                break;
            case R.id.center_setting_name_auth:
                nameAuth();
                break;
            case R.id.shop_auth_container:
                IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "storeauthentication", "tap");
                CheckAuthStateTool.startCheck(this, null, "StoreAuthEntry");
                break;
            case R.id.layout_insure_exchange:
                ShopSettingWqActivity.startActivity(this);
                break;
            case R.id.tv_account_safe:
                Intent intent = new Intent(SettingActivity.this, AccountSecurityActivity.class);
                // The extra only tells whether an auth reply has been received, not whether auth
                // passed.
                intent.putExtra(IS_AUTH, mInfo != null);
                startActivity(intent);
                break;
            case R.id.tv_meng_dian:
                AboutUsActivity.startActivity(this);
                break;
            case R.id.layout_clear_cache:
                clearCache();
                break;
            case R.id.tv_custom_service:
                tv_custom_service();
                break;
            case R.id.tv_account_exit:
                exit();
                break;

            default:
                break;
        }
    }

    /**
     * Extra key read by AccountSecurityActivity for the auth flag.
     */
    private static final String IS_AUTH = "auth";
}
