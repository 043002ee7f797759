/*
 * Shows the result of the shop verification. On start it fetches the result, or opens the network
 * error screen under code 272 and fetches again on OK. A successful fetch builds a header with the
 * status image and tip, fills the list with the returned items, and may add a footer button that
 * follows the response's segue. Back returns RESULT_CANCELED to the caller.
 */
package com.wellatra.seltelor.icenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

public class ShopAuthResultActivity extends BaseActivity {
    /**
     * 获取认证结果数据
     */
    private static final int TASK_FETCH_AUTH_RESULT = 6001;

    /**
     * A status equal to 3 turns the header background grey.
     */
    private final int TYPE_FAIL = 3;
    private AuthResultAdapter mAdapter;
    private ListView mLvAuthResult;
    private ReqAuthResultResp mResultResp;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ShopAuthResultActivity.class));
    }

    /**
     * The caller receives this screen's result in its onActivityResult under the given request
     * code.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent=new Intent(activity,ShopAuthResultActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public void initUI() {
        super.initUI();
        mLvAuthResult = (ListView) findViewById(R.id.lv_auth_result);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        showTopLeftArrow();
        topTitle.setText(R.string.activity_shop_auth_title);
        topLeft.setOnClickListener(this);
        if(NetworkUtil.isNetWorking(this)) {
            getAuthResult();
        }else{
            NetErrorActivity.startActivityForResult(this, 272,
                    getString(R.string.activity_shop_auth_title));
        }

    }



    @Override
    public void refreshUI(int taskId, MSG result) {
        super.refreshUI(taskId, result);
        // The progress dialog is dismissed for every result; a failed fetch leaves the list empty.
        dismissProgressDialog();
        if (result.getIsSuccess()) {
            if (taskId == TASK_FETCH_AUTH_RESULT) {
                mResultResp = (ReqAuthResultResp) result.getObj();
                // Header and footer views are added before setAdapter, since older Android
                // releases throw if addHeaderView or addFooterView is called after an adapter is
                // set.
                initResultHeader();
                initResultFooter();
                // A fresh adapter is made on each successful fetch, including a refetch after code
                // 272.
                mAdapter = new AuthResultAdapter(this);
                mLvAuthResult.setAdapter(mAdapter);
                mAdapter.setList(mResultResp.getContains());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initResultHeader() {
        if (mResultResp != null) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.auth_result_header_layout, null);
            TextView tvAuthedTip = (TextView) view
                    .findViewById(R.id.tv_authed_tip);
            ImageView mImgIcon = (ImageView) view.findViewById(R.id.img_authed_icon);
            LinearLayout ll_header_container = (LinearLayout) view.findViewById(R.id.ll_header_container);
            // The status image is loaded for every status; only the background depends on the
            // status value.
            ImageLoaderUtil.displayImage(this, mResultResp.getStatusImg(), mImgIcon);
            if (mResultResp.getStatus() == TYPE_FAIL) {
                ll_header_container.setBackgroundColor(ContextCompat
                        .getColor(ShopAuthResultActivity.this, R.color.grey46));
            }
            // The tip view is made visible and filled only when the response has a non-empty tip.
            if (!TextUtils.isEmpty(mResultResp.getStatusTip())) {
                tvAuthedTip.setVisibility(View.VISIBLE);
                tvAuthedTip.setText(mResultResp.getStatusTip());
            }
            mLvAuthResult.addHeaderView(view);
        }
    }

    private void initResultFooter() {
        if (mResultResp != null) {
            // The footer is added only when the button title is non-empty and a segue exists,
            // because the button needs that segue to navigate.
            if (!TextUtils.isEmpty(mResultResp.getBottomBtnTitle())) {
                if (mResultResp.getSegue() != null) {
                    View view = LayoutInflater.from(this).inflate(
                            R.layout.auth_result_footer_layout, null);
                    view.setVisibility(View.VISIBLE);
                    TextView tvReAuth = (TextView) view
                            .findViewById(R.id.tv_reauth);
                    tvReAuth.setText(mResultResp.getBottomBtnTitle());
                    tvReAuth.setOnClickListener(this);
                    mLvAuthResult.addFooterView(view);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                // Sets RESULT_CANCELED so a caller waiting for a result can tell that the user
                // backed out.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_reauth:
                IStatistics.getInstance(ShopAuthResultActivity.this).pageStatistic(MdSellerApplication.getInstance()
                                .getPageName(),
                        "reauthenticate", "tap");
                // Created with this activity and null; it navigates to the page that the
                // response's segue names.
                WebViewNativeMethodController controller = new WebViewNativeMethodController(ShopAuthResultActivity
                        .this, null);
                controller.segueAppSpecifiedPages(mResultResp.getSegue());
                // Finishes without setting a result, after the navigation has been requested.
                finish();
                break;
        }
    }

    /**
     * 获取微店认证结果
     */
    private void getAuthResult() {
        // Dismissed again in refreshUI when the fetch returns.
        showProgressDialog();
        AuthRestUsage.getShopAuthResult(TASK_FETCH_AUTH_RESULT, getIdentification(),
                this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK from the network error screen refetches; other results keep the current
        // state.
        if (resultCode == Activity.RESULT_OK && requestCode == 272) {
            getAuthResult();
        }
    }

    @Override
    protected int getLayoutResID() {

        return R.layout.activity_shop_auth_result_layout;
    }
}
