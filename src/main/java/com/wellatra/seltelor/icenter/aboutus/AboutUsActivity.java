/*
 * Screen that shows the app version and links to terms, privacy, store rating, customer service,
 * feedback and a server-driven feature entry. On start, initUI fills the version text and requests
 * channel info. The refreshUI callback then reveals the feature row when the server returns at
 * least one picture entry. A version check sends its result to a VersionCheckHandler. The two
 * update-dialog listeners are held as fields and read download_url from this activity.
 */
package com.wellatra.seltelor.icenter.aboutus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragmentActivity;
import com.wellatra.seltelor.entities.CheckVersionObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.marketing.MarketingPageInfo;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.AppRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.SuggestRestUsage;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.LocalHtmlActivity;

import java.util.List;

public class AboutUsActivity extends BaseFragmentActivity {
    /**
     * Both branches of requestChannelInfo use this one code, so refreshUI needs only a single case
     * for either response.
     */
    private final int REQ_CHANNEL_INFO_CODE = 1001;
    /**
     * Starts with the resource text set in initUI, before any version check has run.
     */
    TextView versionCheckResult;
    private RelativeLayout aboutus_function;
    private TextView functionTxt;
    private PictureInfo pictureInfo;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aboutus_layout;
    }

    @Override
    public void initUI() {
        TextView aboutus_version_info = (TextView) findViewById(R.id.aboutus_version_info);
        versionCheckResult = (TextView) findViewById(R.id.aboutus_version_check_info);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
        aboutus_function = (RelativeLayout) findViewById(R.id.aboutus_function);
        functionTxt = (TextView) findViewById(R.id.functionTxt);

        // The row stays hidden until refreshUI receives a usable picture entry, so function() is
        // not reachable before pictureInfo is set.
        aboutus_function.setVisibility(View.GONE);

        findViewById(R.id.aboutus_fwtk).setOnClickListener(this);// 服务条款
        findViewById(R.id.aboutus_yszc).setOnClickListener(this);// 隐私政策
        findViewById(R.id.aboutus_version_check).setOnClickListener(this);// 版本检查
        findViewById(R.id.aboutus_function).setOnClickListener(this);// 功能介绍
        findViewById(R.id.aboutus_lianxikefu).setOnClickListener(this);// 联系客服
        findViewById(R.id.aboutus_geiapptoupiao).setOnClickListener(this);// 给app投票
        findViewById(R.id.aboutus_jianyifankui).setOnClickListener(this);// 建议反馈
        findViewById(R.id.common_toplayout_left).setOnClickListener(this);

        showTopLeftArrow();
        topTitle.setText(getString(R.string.guanyu));

        String version = Util.getVersionName(this);
        aboutus_version_info.setText(getString(R.string.yunjieweidian) + "  版本 " + version);
        versionCheckResult.setText(getString(R.string.yishizuixinbanben));
        requestChannelInfo();
    }

    private void requestChannelInfo() {
        // Role 2 fetches the cashier variant of the page. Every other role asks for the "AppAbout"
        // marketing channel for the current user's wid.
        if (user.role == 2) {
            SuggestRestUsage.getCashierAbout(REQ_CHANNEL_INFO_CODE, getIdentification(), this);
        } else {
            MarketingPageInfo bean = new MarketingPageInfo();
            bean.setChannel("AppAbout");
            bean.setWid(GlobalHolder.getHolder().getUser().wid);
            SuggestRestUsage.getMyPageInfo(REQ_CHANNEL_INFO_CODE, getIdentification(), this, bean);
        }

    }

    private void aboutus_fwtk() {
        LocalHtmlActivity.startLocalHtmlActivity(this, 10);
    }

    private void aboutus_yszc() {
        LocalHtmlActivity.startLocalHtmlActivity(this, 13);
    }

    private void checkVersion() {
        checkVersionBase();
    }

    private void function() {
        // A picture entry without a segue makes the tap do nothing.
        if (pictureInfo != null && pictureInfo.getSegue() != null) {
            new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(pictureInfo.getSegue());
        }
    }

    private void contact() {
        PhoneUtil.callPhoneDial(this, getString(R.string.customer_service_phone));
    }

    private void voteforme() {
        try {
            // The market: scheme opens this app's own listing, using getPackageName(), in
            // whichever store app handles it.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void feedback() {
        FeedbackActivity.startActivity(this);
    }

    /**
     * Sends the platform type and the current version name; the reply goes to
     * jsonHttpResponseHandler, not to refreshUI.
     */
    protected void checkVersionBase() {
        CheckVersionObject object = new CheckVersionObject();
        object.setAppId(Util.getSystemType());
        object.set_version_(Util.getVersionName(this));
        AppRestUsage.checkVersion(this, object, jsonHttpResponseHandler);
    }

    /**
     * Package-private so that UpdateNormalClickListener and UpdateMustClickListener can read it
     * when a dialog button is pressed.
     */
    String download_url;

    /**
     * Built as a field initializer with this activity, so the handler exists before initUI or any
     * version check runs.
     */
    private IJsonHttpResponseHandler jsonHttpResponseHandler = new VersionCheckHandler(this);

    @Override
    public void refreshUI(int requestCode, MSG msg) {
        super.refreshUI(requestCode, msg);
        switch (requestCode) {
            case REQ_CHANNEL_INFO_CODE:
                if (msg.getIsSuccess()) {
                    List<PictureInfo> pictureInfoList = (List<PictureInfo>) msg.getObj();
                    // Only the first entry is used. An empty list or a failed request leaves the
                    // row in its current state, hidden unless an earlier response showed it.
                    if (pictureInfoList != null && pictureInfoList.size() > 0) {
                        pictureInfo = pictureInfoList.get(0);
                        if (pictureInfo != null) {
                            aboutus_function.setVisibility(View.VISIBLE);
                            functionTxt.setText(pictureInfo.getTitle());
                        } else {
                            aboutus_function.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Listeners for the optional-update and forced-update dialogs. Both are created once with this
     * activity and kept as package-private fields.
     */
    DialogInterface.OnClickListener update_normal_onClickListener = new UpdateNormalClickListener(this);

    DialogInterface.OnClickListener update_must_onClickListener = new UpdateMustClickListener(this);

    @Override
    public void onClick(View v) {
        // The super call runs first, so base-class click handling happens before the
        // screen-specific cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_toplayout_left://返回
                finish();
                break;
            case R.id.aboutus_jianyifankui: //建议反馈
                feedback();
                break;
            case R.id.aboutus_geiapptoupiao://给app投票
                voteforme();
                break;
            case R.id.aboutus_function: // 功能介绍
                function();
                break;
            case R.id.aboutus_lianxikefu: // 联系客服
                contact();
                break;
            case R.id.aboutus_version_check://版本检查
                checkVersion();
                break;
            case R.id.aboutus_yszc://隐私政策
                aboutus_yszc();
                break;
            case R.id.aboutus_fwtk: // 服务条款
                aboutus_fwtk();
                break;
            default:
                break;
        }
    }
}
