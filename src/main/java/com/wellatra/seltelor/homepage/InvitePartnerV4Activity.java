/*
 * Shows the invite-partner screen: first- and second-level partner counts, activity info or a
 * fallback hint, and a grid of share targets. initUI binds the views and then calls changeUI.
 * changeUI picks the layout based on whether OtherHolder holds an activity response, and it
 * requests the partner counts; the reply fills both counters in refreshUI. Tapping a share
 * platform reports the share URL as a task and shares OtherHolder's content to that one platform.
 * The last grid entry instead opens a QR code page, and the two rule texts open either a web page
 * or a rules dialog.
 */
package com.wellatra.seltelor.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CollectionStepTwoGridAdapter;
import com.wellatra.seltelor.application.VkerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MasterNum;
import com.wellatra.seltelor.entities.resp.PopGetActivityResp;
import com.wellatra.seltelor.holders.OtherHolder;
import com.wellatra.seltelor.httpclient.NoviceTaskRestUsage;
import com.wellatra.seltelor.httpclient.PopularizeRestUsage;
import com.wellatra.seltelor.icenter.ShareQRCodeTypesActivity;
import com.wellatra.seltelor.share_sdk.links.Link;
import com.wellatra.seltelor.share_sdk.qrcode.QRCode;
import com.wellatra.seltelor.shopmamager.settings.ShopManagerQRCodeActivity;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.view.ExpandableHeightGridView;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.RulesDialog;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import java.util.ArrayList;

/**
 * 邀请合伙人界面
 */
public class InvitePartnerV4Activity extends BaseActivity implements AdapterView.OnItemClickListener{

    Button backBtn;
    TextView titleTxtView;//标题
    TextView firstPartner;//一级合伙人
    TextView secondPartner;//二级合伙人
    MoreDropDownView moreDropDownView;
    TextView info;
    ImageView infoImg;
    TextView ruleText_;
    TextView ruleText;
    ImageView ruleLine;
    RelativeLayout ruleLayout;
    ExpandableHeightGridView shareGridview;

    /**
     * Request ids passed to the REST calls; refreshUI uses them to tell which reply it is
     * handling.
     */
    private final int REQ_ID_POP_NUMBER = 1011; //获取合伙人数量

    private final int REQ_SHOU_TU_SHARE_TASK_ID = 2001;//收徒分享链接任务

    /**
     * Order matters: onItemClick treats the last grid position as the QR code entry, which relies
     * on the grid listing these names in this order.
     */
    private static final String[] platforms = { WechatMoments.NAME,
        Wechat.NAME, QZone.NAME, QQ.NAME, SinaWeibo.NAME, ShortMessage.NAME, Link.NAME, QRCode.NAME };

    public InvitePartnerV4Activity() {

    }
    /**
     * Convenience launcher so callers need not build the Intent themselves.
     */
    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity, InvitePartnerV4Activity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_invite_partner_v4;
    }

    @Override
    public void initUI() {
        firstPartner = (TextView) findViewById(R.id.first_partner);
        moreDropDownView=(MoreDropDownView) findViewById(R.id.dropDownView);
        secondPartner = (TextView) findViewById(R.id.second_partner);
        info = (TextView) findViewById(R.id.info);
        infoImg = (ImageView) findViewById(R.id.info_img);
        backBtn = (Button) findViewById(R.id.back_btn);
        titleTxtView = (TextView) findViewById(R.id.title_tv);
        ruleText_ = (TextView) findViewById(R.id.txt_rule_);
        ruleText = (TextView) findViewById(R.id.txt_rule);
        ruleLine = (ImageView) findViewById(R.id.img_line);
        ruleLayout = (RelativeLayout) findViewById(R.id.rl_rule);
        shareGridview = (ExpandableHeightGridView) findViewById(R.id.share_gird_view);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackBtn();
            }
        });
        titleTxtView.setText(R.string.invite_partner);
        // The title bar's drop-down menu is not used on this screen.
        moreDropDownView.setVisibility(View.GONE);
        setListener();
        changeUI();
        initGirdView();
    }

    private void setListener() {
        // Both rule texts route to this activity's onClick, which switches on the view id.
        ruleText.setOnClickListener(this);
        ruleText_.setOnClickListener(this);
    }

    void BackBtn() {
        finish();
    }

    /**
     * 初始化分享gridview
     */
    private void initGirdView(){
        shareGridview.setExpanded(true);
        shareGridview.setAdapter(new CollectionStepTwoGridAdapter(this, ShareUtil.platformListAndCode(platforms, false)));
        shareGridview.setOnItemClickListener(this);
    }

    /**
     * 请求后台刷新界面
     * @param type 对应的接口类型
     * @param msg 返回的数据实体
     */
    @Override
    public void refreshUI(int type, MSG msg) {
        super.refreshUI(type, msg);
        if (type == REQ_ID_POP_NUMBER){
            // Counters change only when the request succeeded and carried a payload; otherwise
            // they keep their layout values.
            if (msg.getIsSuccess() && !msg.isNull()){
                MasterNum masterNum = (MasterNum) msg.getObj();
                firstPartner.setText(masterNum.getMasterOneNumber());
                secondPartner.setText(masterNum.getMasterTwoNumber());
            }
        }else if(type == REQ_SHOU_TU_SHARE_TASK_ID){
            if (msg.getIsSuccess()){

            }
        }
    }


    /**
     * 没有活动信息时显示我来试试,否则显示活动信息,同时界面显示不一样
     */
    private void changeUI(){
        // With no activity response, only the standalone rule text is shown, so txt_rule cannot be
        // tapped while getActivityResp() is null. Otherwise the whole rule layout is shown and the
        // standalone text is hidden.
        if (OtherHolder.getHolder().getActivityResp() == null){
            info.setText(R.string.i_will_try);
            infoImg.setImageResource(R.drawable.ic_shouxu);
            ruleText.setVisibility(View.GONE);
            ruleLine.setVisibility(View.GONE);
            ruleText_.setVisibility(View.VISIBLE);

        }else{
            info.setText(R.string.activity_info);
            infoImg.setImageResource(R.drawable.ic_huodong);
            ruleLayout.setVisibility(View.VISIBLE);
            ruleText_.setVisibility(View.GONE);
        }
        // Sent in both branches; the reply comes back to refreshUI under REQ_ID_POP_NUMBER.
        PopularizeRestUsage.getMasterNumber(REQ_ID_POP_NUMBER, getIdentification(), this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.txt_rule://活动详情
                // Whatever getActiveHttpUrl returns only steers gotoWeb: non-null shows the rules
                // dialog, and null opens the how-to web page.
                gotoWeb(OtherHolder.getHolder().getActivityResp().getActiveHttpUrl());
                break;
            case R.id.txt_rule_://如何获得风币
                // Null deliberately selects the how-to-get-coins web page in gotoWeb.
                gotoWeb(null);
                break;
        }
    }

    /**
     * url为空时进入web链接,否则显示活动规则
     * @param url (h5链接)
     */
    private void gotoWeb(String url){
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        // The url value itself is never loaded; any non-null value only selects the rules dialog.
        if (url == null){//如何获得风币
            intent.putExtra("title", getResources().getString(R.string.how_to_get_fengbi));
            // The page address is the configured base URL plus a fixed path, so it follows
            // whatever environment the config points to.
            intent.putExtra("url", VkerApplication.getInstance().getConfig()
                    .getHbase_url() + "/vd/activity/directions?direct_id=1");
            startActivity(intent);
        }else{//活动详情
            showRuleDialog();
        }

    }

    private void showRuleDialog(){
        // The OK callback does nothing; the dialog simply closes.
        RulesDialog rulesDialog = new RulesDialog(this, new RulesDialog.DialogCallBack() {
            @Override
            public void onClickOK() {

            }
        });

        PopGetActivityResp popGetActivityResp = OtherHolder.getHolder().getActivityResp();
        // Content is set only when a non-empty rule exists; otherwise the dialog shows its default
        // content.
        if (null != popGetActivityResp
                &&!TextUtils.isEmpty(popGetActivityResp.getActiveRule())) {
            rulesDialog.setContent(popGetActivityResp.getActiveRule());
        }

        rulesDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the eight names in platforms, positions 0 to 6 (Link included) take the share path,
        // and position 7 takes the QR code path.
        if (position != platforms.length -1) {
            // The share task is reported before sharing starts; its reply arrives in refreshUI
            // under REQ_SHOU_TU_SHARE_TASK_ID.
            NoviceTaskRestUsage.postShoutuShareUrl(InvitePartnerV4Activity.this,
                    REQ_SHOU_TU_SHARE_TASK_ID, getIdentification(), OtherHolder.getHolder().getUrl());
            // Each grid item is a Platform, wrapped in a one-element list so directShare targets
            // only the tapped platform.
            Platform p = (Platform) shareGridview.getAdapter().getItem(position);
            ArrayList<Platform> list = new ArrayList<Platform>();
            list.add(p);
            // The holder's picture is reset before the holder itself is passed to directShare as
            // the share content.
            OtherHolder.getHolder().resetPicture();
            ShareUtil.directShare(InvitePartnerV4Activity.this, list,
                    OtherHolder.getHolder(), null);
        }else {
            // hasActive() picks the target: the QR types page with the holder's H5 URL, or the
            // shop manager QR page opened in invite mode through the bInvite extra.
            if (OtherHolder.getHolder().hasActive()){
                // 如果有活动，打开邀请二维码页面
                ShareQRCodeTypesActivity.startActivity(this, "邀请二维码", OtherHolder.getHolder().getH5Url());
            }else {
                Intent intent = new Intent(this, ShopManagerQRCodeActivity.class);
                intent.putExtra("bInvite", true);
                startActivity(intent);
            }
        }
    }
}
