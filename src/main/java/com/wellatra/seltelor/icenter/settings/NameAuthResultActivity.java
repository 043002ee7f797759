/*
 * Shows the result of a real-name or enterprise authentication as a status header, a list of
 * detail rows and an optional re-authenticate footer. The auth type comes from the segue's pid or
 * the "authType" extra. It is fetched once in initUI when online; otherwise NetErrorActivity opens
 * with code 272, and its OK result triggers the fetch. The first successful reply builds the
 * header, footer and adapter, and later replies only refresh the rows. Tapping the failure reason
 * opens a NoticesDialog, and the re-auth button navigates through the response's segue and then
 * closes this page.
 */
package com.wellatra.seltelor.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.AuthResultAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.ReqAuthResultResp;
import com.wellatra.seltelor.httpclient.AuthRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.view.NoticesDialog;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

/**
 * Description：实名认证结果页
 */
public class NameAuthResultActivity extends BaseActivity{
    private static final int TASK_FETCH_AUTH_RESULT = 6001;
    private ListView mLvAuthResult;

    private ReqAuthResultResp mResultResp;
    /**
     * Values of getStatus(): 3 means failed and 2 means in progress; the header treats any other
     * value as passed only for enrollType "1".
     */
    private final int TYPE_FAIL= 3;
    private final int TYPE_ING =2;
    private AuthResultAdapter mAdapter;
    private String mAuthType;


    @Override
    public void initUI() {
        super.initUI();
        if(segue!=null){
            mAuthType = segue.getPid();
        }
        // The segue pid wins; the intent extra is used when there is no segue or the pid is empty.
        mAuthType = TextUtils.isEmpty(mAuthType)?getIntent().getStringExtra("authType"):mAuthType;
        mLvAuthResult = (ListView)findViewById(R.id.lv_auth_result);
        topLeft = (TextView)findViewById(R.id.common_toplayout_left);
        topTitle = (TextView)findViewById(R.id.common_toplayout_title);
        showTopLeftArrow();
        // enrollType "0" gets the personal title; any other value, null included, gets the
        // enterprise title.
        int topTitleRes = "0".equals(user.enrollType)?R.string.activity_name_auth_title:R.string.enterprise_title;
        topTitle.setText(topTitleRes);
        topLeft.setOnClickListener(this);
        if(NetworkUtil.isNetWorking(this)){
            getAuthResult();
        }else{
            // Only an OK result from this screen is handled, so a cancel leaves the page open with
            // no data.
            NetErrorActivity.startActivityForResult(this, 272, "实名认证");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(int action, MSG msg) {
        super.refreshUI(action, msg);
        // Dismissed for any reply, success or failure, matching the showProgressDialog in
        // getAuthResult.
        dismissProgressDialog();
        if(msg.getIsSuccess()&&action == TASK_FETCH_AUTH_RESULT){
            // Captured before mResultResp is overwritten, so the header and footer are added only
            // once instead of stacking on each refetch; they are also added before setAdapter,
            // which ListView required before API 19.
            boolean isFirst = mResultResp==null;
            mResultResp =(ReqAuthResultResp)msg.getObj();
            //初始化页面
            if(isFirst){
                initResultHeader();
                initResultFooter();
                mAdapter = new AuthResultAdapter(this);
                mLvAuthResult.setAdapter(mAdapter);
            }
            // Later replies only replace the rows; the header keeps the status from the first
            // reply.
            mAdapter.setList(mResultResp.getContains());
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 初始化头部
     */
    private void initResultHeader(){
        if(mResultResp!=null){
            View headerView = LayoutInflater.from(this).inflate(R.layout.auth_result_header_layout,null);
            TextView tvAuthedTip = (TextView) headerView.findViewById(R.id.tv_authed_tip);
            TextView tvFailReason = (TextView)headerView.findViewById(R.id.tv_fail_reason);
            ImageView imgAuthedIcon = (ImageView)headerView.findViewById(R.id.img_authed_icon);
            // The listener is set even though the reason view is shown only when a reason exists.
            tvFailReason.setOnClickListener(this);
            // enrollType "1" uses the p-prefixed icons and shows the authed icon for any other
            // status; other types change the icon only for failed or in progress and keep the
            // layout's image otherwise.
            if ("1".equals(user.enrollType)) {
                if (mResultResp.getStatus() == TYPE_FAIL) {
                    imgAuthedIcon.setImageResource(R.drawable.pauth_fail);
                    headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.grey46));
                } else if (mResultResp.getStatus() == TYPE_ING) {
                    imgAuthedIcon.setImageResource(R.drawable.pauth_ing);
                } else {
                    imgAuthedIcon.setImageResource(R.drawable.img_pauthed_icon);
                }
            }else{
                if (mResultResp.getStatus() == TYPE_FAIL){
                    imgAuthedIcon.setImageResource(R.drawable.auth_fail);
                    headerView.setBackgroundColor(ContextCompat.getColor(this,R.color.grey46));
                }else if(mResultResp.getStatus() == TYPE_ING){
                    imgAuthedIcon.setImageResource(R.drawable.auth_ing);
                }
            }
            // The tip and the reason are shown only when non-empty; otherwise they keep their
            // layout visibility.
            if(!TextUtils.isEmpty(mResultResp.getStatusTip())){
                tvAuthedTip.setVisibility(View.VISIBLE);
                tvAuthedTip.setText(mResultResp.getStatusTip());
            }
            if(!TextUtils.isEmpty(mResultResp.getFailedReason())){
                tvFailReason.setText(mResultResp.getFailedReason());
                tvFailReason.setVisibility(View.VISIBLE);
            }
            mLvAuthResult.addHeaderView(headerView);
        }
    }

    /**
     * 初始化footerview
     */
    private void initResultFooter(){
        // The re-auth button needs both a title and a segue; without either one no footer is
        // added.
        if(mResultResp ==null||TextUtils.isEmpty(mResultResp.getBottomBtnTitle())||mResultResp.getSegue()==null){
            return;
        }
        View footerView = LayoutInflater.from(this).inflate(R.layout.auth_result_footer_layout,null);
        footerView.setVisibility(View.VISIBLE);
        TextView tvReAuth = (TextView)footerView.findViewById(R.id.tv_reauth);
        tvReAuth.setText(mResultResp.getBottomBtnTitle());
        tvReAuth.setOnClickListener(this);
        mLvAuthResult.addFooterView(footerView);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vID = v.getId();
        if (vID == R.id.common_toplayout_left) {
            finish();
        } else if (vID == R.id.tv_reauth) {
            IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "reidentify", "tap");
            WebViewNativeMethodController webViewNativeMethodController = new WebViewNativeMethodController(this, null);
            webViewNativeMethodController.segueAppSpecifiedPages(mResultResp.getSegue());
            // Closes this result page after starting the segue target.
            finish();
        }else if(vID == R.id.tv_fail_reason){
            NoticesDialog dialog = new NoticesDialog(this,new NameAuthResultDismissCallback(this));
            dialog.setTitleAndContent("拒绝理由",mResultResp.getFailedReason());
            dialog.show();
        }
    }

    /**
     * 认证结果
     */
    private void getAuthResult(){
        showProgressDialog();
        // mAuthType is null when neither the segue nor the extra supplied it.
        AuthRestUsage.getMlAuthResult(TASK_FETCH_AUTH_RESULT,getIdentification(),this,mAuthType);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_name_auth_result_layout;
    }

    public static void startActivity(Context context,String type) {
        Intent intent = new Intent(context, NameAuthResultActivity.class);
        // Read back in initUI when the segue has no pid.
        intent.putExtra("authType",type);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK&&requestCode==272){
            getAuthResult();
        }
    }
}
