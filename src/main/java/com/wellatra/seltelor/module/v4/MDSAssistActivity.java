/*
 * Shows the assistant settings screen. It has a voice switch restored from per-shop local storage,
 * the bound mail address with its send period, and a help link. initUI wires the views and sends
 * the page-info request. The reply comes back through refreshUI under ASSIT_PAGE_INFO, is kept in
 * mAssistPageInfoObject and is drawn by fillData. Tapping the mail or period row opens
 * MDSBindMailActivity or MDSPeriodActivity with the same request code. When either returns result
 * 1793, onActivityResult requests page info again, so the screen redraws from the server.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.AssistPageInfoObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v4.entity.VoiceRequest;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

public class MDSAssistActivity extends BaseActivity {


    /**
     * Serves both as the network flag matched in refreshUI and as the activity request code for
     * the two child screens, so one constant links a server reply and a reload after a child
     * screen returns.
     */
    private  final  int    ASSIT_PAGE_INFO = 0x8888;

    private SwitchButton switch_notify_msg_detail;
    private TextView  tv_bind_mail,common_toplayout_title, common_toplayout_left,tv_send_durtion,tv_voice_help;

    private AssistPageInfoObject mAssistPageInfoObject;
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_mdsassist_layout;
    }

    @Override
    public void initUI() {
        // The statistics calls on this screen read this name back through getPageName, so it must
        // be set before the pv event below.
        MdSellerApplication.getInstance().setPageName("assessibility");
        IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(), "pv", "view",null);
        switch_notify_msg_detail = (SwitchButton) findViewById(R.id.switch_button);
        tv_bind_mail=(TextView)findViewById(R.id.tv_bind_mail);
        common_toplayout_title = (TextView) findViewById(R.id.common_toplayout_title);
        common_toplayout_left = (TextView) findViewById(R.id.common_toplayout_left);
        tv_send_durtion = (TextView) findViewById(R.id.tv_send_durtion);
        tv_voice_help = (TextView) findViewById(R.id.tv_voice_help);
        common_toplayout_left.setVisibility(View.VISIBLE);
        common_toplayout_left.setOnClickListener(this);
        tv_voice_help.setOnClickListener(this);
        common_toplayout_title.setText(getString(R.string.str_assit_function));
        common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.btn_black_back), null, null,
                null);
        findViewById(R.id.tz_mail_layout).setOnClickListener(this);
        findViewById(R.id.tz_durtion_layout).setOnClickListener(this);
        // The first switch state comes from local storage keyed by the shop id, so it shows before
        // any network reply. The listener is attached only after setChecked, so restoring the
        // state cannot trigger it.
        switch_notify_msg_detail.setChecked(GlobalSimpleDB.getVoiceStateRole(this, user.shop_id));
        switch_notify_msg_detail.setOnCheckedChangeListener(new AssistVoiceSwitchListener(this));
        requestAssitFunctionInfo();
    }

    private void requestAssitFunctionInfo(){
        CashierRestUsage.requestAssistPageInfo(ASSIT_PAGE_INFO, getIdentification(), this);
    }

    /**
     * Sends the voice setting with flag 272, which refreshUI does not match, so its reply reaches
     * only the base class. A receipt of 1 is logged as turnon and any other value as turnoff.
     */
    private void requestAssitVoice(int receipt){
        VoiceRequest mVoiceRequest=new VoiceRequest();
        mVoiceRequest.setReceipt(receipt);
        CashierRestUsage.setAssitVoice(272,getIdentification(),this,mVoiceRequest);

        if(1 == receipt){
            IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(), "turnon", "tap",null);
        }else{
            IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(), "turnoff", "tap",null);
        }
    }

    /**
     * 接受页面消息
     * */
    @Override
    public void refreshUI(int flag, MSG msg) {
        super.refreshUI(flag, msg);
        if(flag == ASSIT_PAGE_INFO){//请求辅助页面初始化数据
            // The instanceof test already rules out null. A failed reply or an object of another
            // type leaves the earlier data and labels as they were.
            if(msg.getIsSuccess() && msg.getObj() != null && msg.getObj() instanceof AssistPageInfoObject){
                mAssistPageInfoObject = (AssistPageInfoObject)msg.getObj();
                fillData();
            }
        }
    }
    private void fillData() {
        // The help segue rides on the view tag so that onClick can read it later. This class sets
        // the tag nowhere else.
        tv_voice_help.setTag(mAssistPageInfoObject.getSegue());
        if(!Util.isEmpty(mAssistPageInfoObject.getMailAddress())){
            tv_bind_mail.setText(mAssistPageInfoObject.getMailAddress());
        }else{
            tv_bind_mail.setText("未绑定");
        }
        // Cycle codes 0, 1 and 2 map to no sending, weekly and monthly. Any other code leaves the
        // label unchanged.
        if(!Util.isEmpty(mAssistPageInfoObject.getCycle())){
            switch (mAssistPageInfoObject.getCycle()){
                case "0":
                    tv_send_durtion.setText("不发送");
                    break;
                case "1":
                    tv_send_durtion.setText("每周");
                    break;
                case "2":
                    tv_send_durtion.setText("每月");
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tz_mail_layout) {

            // Whether a mail is bound is judged from the label text, so the placeholder written in
            // fillData must match exactly here and in the period-row check below.
            if (!"未绑定".equals(tv_bind_mail.getText().toString())) {
                D.show(this, null, "您当前已绑定邮箱：" + tv_bind_mail.getText().toString() + "是否换绑？", "取消", "换绑", new AssistBindMailDialogListener(this)).show();
            } else {
                MDSBindMailActivity.startActivityForResult(this, ASSIT_PAGE_INFO);
                IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(), "bindmailbox", "tap",null);
            }

        } else if (i == R.id.tz_durtion_layout) {

            if (!"未绑定".equals(tv_bind_mail.getText().toString())) {
                // The cycle string is parsed to an int and becomes the first highlight in
                // MDSPeriodActivity; for example, cycle "1" highlights the image tagged 1.
                MDSPeriodActivity.startActivityForResult(this, ASSIT_PAGE_INFO, Integer.parseInt(mAssistPageInfoObject.getCycle()));
                IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(), "period", "tap",null);
            } else {
                D.show(this, null, "使用该服务，必须绑定邮箱哦~", "取消", "去绑定", new AssistDialogClickListener(this)).show();
            }

        } else if (i == R.id.common_toplayout_left) {
            finish();

        } else if (i == R.id.tv_voice_help) {
            GlobalPageSegue s = (GlobalPageSegue) v.getTag();
            new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(s);

        }
    }

    /**
     * 绑定邮箱或修改周期后重新加载页面数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens set 1793 after a successful save. Any other result, such as backing
        // out, which leaves the default result, skips the reload.
        if (requestCode == ASSIT_PAGE_INFO && resultCode == 1793) {
            requestAssitFunctionInfo();
        }
    }
}
