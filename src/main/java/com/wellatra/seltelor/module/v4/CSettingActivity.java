/*
 * Runs the settings screen: a header drawn from the shared Shop, links to profile, password change
 * and about, and two actions that each need confirmation. Clearing the cache and logging out each
 * open a ConfirmDialog wired to a callback object built with this activity. clearCacheAction and
 * requestLogOut are the package-visible steps that do the work. Log-out runs LogOutTask under
 * LOG_OUT_TASK_ID with a progress dialog. When refreshUI receives that id, it closes the dialog
 * and tears down local session state in logOutRelease. The header is redrawn on every resume.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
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
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.holders.OtherHolder;
import com.wellatra.seltelor.icenter.aboutus.AboutUsActivity;
import com.wellatra.seltelor.icenter.settings.task.LogOutTask;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MessageReceiverUtil;
import com.wellatra.seltelor.utils.NotificationUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ConfirmDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class CSettingActivity extends BaseActivity {
    private CircleImageView cheadImgView = null;
    private TextView nickNameTextView = null;
    /**
     * Task id matched in refreshUI to recognise the log-out result.
     */
    private final int LOG_OUT_TASK_ID = 1002;
    public static void startActivity(Context context){
        context.startActivity(new Intent(context, CSettingActivity.class));
    }

    @Override
    public void initUI() {
        super.initUI();
        ((TextView) findViewById(R.id.titleTxtView)).setText(getString(R.string.shezhi));
        cheadImgView = (CircleImageView)findViewById(R.id.cheadImgView);
        nickNameTextView = (TextView)findViewById(R.id.nickNameTextView);
        findViewById(R.id.cheadImgReLay).setOnClickListener(this);
        findViewById(R.id.cmodifyReLay).setOnClickListener(this);
        findViewById(R.id.caboutReLay).setOnClickListener(this);
        findViewById(R.id.cleanReLay).setOnClickListener(this);
        findViewById(R.id.exitTexView).setOnClickListener(this);
    }

    /**
     * Unlike the profile screen, there is no fallback text: a missing avatar or nickname leaves
     * the layout defaults.
     */
    private void initData(){
        Shop shop = MdSellerApplication.getInstance().getShop();
        if(shop == null){
          return;
        }else{
            if(!Util.isEmpty(shop.getAvatar())){
                ImageLoaderUtil.display(this,shop.getAvatar(),cheadImgView);
            }
            if(!Util.isEmpty(shop.getNickname())){
                nickNameTextView.setText(shop.getNickname());
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.cheadImgView:
            case R.id.cheadImgReLay:
                CPersonageInfoActivity.startActivity(this);
                break;
            case R.id.cmodifyReLay:
                // 修改密码
                IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(), "chanpassword", "tap", null);
                CModifyPasswordActivty.startActivity(this);
                break;
            case R.id.caboutReLay:
                // 关于我们
                AboutUsActivity.startActivity(this);
                break;
            case R.id.cleanReLay:
                //清除缓存
                clearCache();
                break;
            case R.id.exitTexView:
                // 退出登录
                exitAction();
                break;
            default:
                break;
        }
    }

    /**
     * Records the sign-out tap, then asks for confirmation; nothing is cleared until the callback
     * acts.
     */
    private void exitAction(){
        IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(), "cashsignout", "tap", null);
        ConfirmDialog confirmDialog = new ConfirmDialog(this,2, exitCallback);
        confirmDialog.setText(getString(R.string.exit_login),getString(R.string.tuichudenglu),getString(R.string.quxiao));
        confirmDialog.show();
    }

    /**
     * Records the confirmation statistic, shows progress, and runs the log-out task whose result
     * is handled in refreshUI.
     */
    final void requestLogOut(){
        IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(), "signout_confirm", "tap", null);
        showProgressDialog();
        execuTask(new LogOutTask(LOG_OUT_TASK_ID));
    }
    private ConfirmDialog.ConfirmCallback exitCallback = new SettingLogoutCallback(this);
    private ConfirmDialog clearCacheConfirm;
    private ConfirmDialog.ConfirmCallback clearCacheCallback = new SettingClearCacheCallback(this);

    private void clearCache(){
        clearCacheConfirm = new ConfirmDialog(this, 1, clearCacheCallback);
        clearCacheConfirm.setText(getString(R.string.clearcachetip), getString(R.string.qinkonghuancunshuju), getString(R.string.quxiao));
        clearCacheConfirm.show();
    }

    /**
     * Empties the message tables for each category (shop, cash, goods, order, with their content
     * and image tables where present). It then clears the image loader's caches, the search
     * history and the WebView cookies, and finally shows the done message.
     */
    final void clearCacheAction(){
        new VShopMessageOperation().clearTable();
        new VShopMessageItemOperation().clearTable();
        new CashMessageOperation().clearTable();
        new CashMessageContentOperation().clearTable();
        new CashMessageImgOperation().clearTable();
        new GoodsMessageOperation().clearTable();
        new GoodsMessageContentOperation().clearTable();
        new GoodsMessageImgOperation().clearTable();
        new OrderMessageOperation().clearTable();
        new OrderMessageContentOperation().clearTable();
        new OrderMessageImgOperation().clearTable();
        // Cache calls on a Universal Image Loader that was never initialised fail, so they are
        // guarded by isInited.
        if(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()){
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().resume();
        }

        new SearchHistoryOperation().clearTable();

        // removeAllCookies with a callback exists from API 21; older systems use the deprecated
        // removeAllCookie.
        if (Build.VERSION.SDK_INT < 21) {
            CookieManager.getInstance().removeAllCookie();
        } else {
            CookieManager.getInstance().removeAllCookies(null);
        }
        D.show(this, getResources().getString(R.string.huancunyiqinkong));

    }

    @Override
    public void refreshUI(int requestId, MSG msg) {
        super.refreshUI(requestId, msg);
        super.refreshUI(requestId, msg);
        switch (requestId){
            case LOG_OUT_TASK_ID:
                dismissProgressDialog();
                // The local teardown runs without checking msg, so the user is logged out locally
                // whatever the server replied.
                logOutRelease();
                break;

            default:
                break;
        }
    }

    /**
     * Clears cookies, cached responses in OtherHolder, the global session, the shared Shop and
     * user info. It resets the two location flags to false, clears the Easemob holder, cancels
     * notifications and broadcasts zero for the cart, unread and new-friend counts. It then
     * revokes Weibo authorization and records a statistic. The login screen is started before
     * removeAllActivityLeaveAccount closes the remaining activities.
     */
    private void logOutRelease() {
        clearCookie();
        OtherHolder.getHolder().setResp(null);
        OtherHolder.getHolder().setBnResp(null);
        OtherHolder.getHolder().setActivityResp(null);
        GlobalHolder.getHolder().SingOut();
        MdSellerApplication.getInstance().setShop(null);
        MdSellerApplication.getInstance().getUserInfo().clearData();
        GlobalSimpleDB.store(this, "is_location_over", false);
        GlobalSimpleDB.store(this, "is_location_send_over", false);
        EasemobHolder.getInstance().clear();
        NotificationUtil.cancelAll(this);
        MessageReceiverUtil.sendShopCartCountReceiver(this, 0);
        MessageReceiverUtil.sendUnReadCumCountReceiver(this, 0);
        MessageReceiverUtil.sendUnReadNewFriendCountReceiver(this, 0);
        logoutSinaWeibo();//退出微博授权。

        IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "signout", "tap");
        MainLoginActivity.startActivity(this);

        MdSellerApplication.getInstance().removeAllActivityLeaveAccount();
    }

    /**
     * 退出当前授权的新浪微博帐号
     */
    private void logoutSinaWeibo(){
        // ShareSDK is initialised before the platform object is created, and the account is only
        // removed when its authorization is still valid.
        ShareSDK.initSDK(this);
        SinaWeibo sinaWeibo = new SinaWeibo(this);
        if(sinaWeibo.isAuthValid()){
            sinaWeibo.removeAccount(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the header on return, so avatar or nickname edits made in the profile screen
        // show here.
        initData();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_csetting;
    }
}
