/*
 * Lists the real-name authentication options fetched from the server; tapping an item, or the
 * optional top-right help button, navigates through WebViewNativeMethodController using the segue
 * the server sent. initUI sets up the bar and list, and when offline it opens NetErrorActivity
 * with request code 272. onResume fetches the types whenever the network is up, refreshUI stores
 * the reply, and fillView pushes its options into the adapter. On a result for 272, OK refetches
 * and a cancel closes the page.
 */
package com.wellatra.seltelor.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.AuthTypeAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.ReqAuthTypeResp;
import com.wellatra.seltelor.httpclient.AuthRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

/**
 * Description：实名认证首页
 */
public class AuthTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Action id matched in refreshUI to recognise the auth-type reply.
     */
    private static final int TASK_GET_AUTH_TYPE = 1001;

    private ListView mLvAuthType;
    private AuthTypeAdapter mAuthTypeAdpter;
    /**
     * Null until the first successful reply; onClick checks it before use.
     */
    private ReqAuthTypeResp mAuthTypeResp;


    @Override
    public void initUI() {
        super.initUI();
        topLeft = (TextView)findViewById(R.id.common_toplayout_left);
        topTitle = (TextView)findViewById(R.id.common_toplayout_title);
        topRight = (TextView)findViewById(R.id.common_toplayout_right);
        mLvAuthType = (ListView)findViewById(R.id.lv_auth_type);
        topLeft.setOnClickListener(this);
        topTitle.setText(getString(R.string.activity_name_auth_title));
        // The right button is only greyed here; its click listener is attached in fillView once
        // the server sends button text.
        topRight.setTextColor(ContextCompat.getColor(this,R.color.grey11));
        showTopLeftArrow();

        mAuthTypeAdpter = new AuthTypeAdapter(this);
        mLvAuthType.setAdapter(mAuthTypeAdpter);
        mLvAuthType.setOnItemClickListener(this);
        if(!NetworkUtil.isNetWorking(this)){
            // 272 is the request code that onActivityResult checks for the network-error screen.
            NetErrorActivity.startActivityForResult(this, 272, "实名认证");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //仅在有网络的时候请求
        if(NetworkUtil.isNetWorking(this)){
            getAuthType();
        }

    }

    @Override
    public void refreshUI(int action, MSG msg) {
        super.refreshUI(action, msg);
        // Failed replies are ignored, and the previous list and response stay in place.
        if (msg.getIsSuccess() && action == TASK_GET_AUTH_TYPE) {
            mAuthTypeResp = (ReqAuthTypeResp)msg.getObj();
            fillView();
        }
    }

    /**
     * 渲染UI
     */
    private void fillView() {
        // The help button appears only when the server sends non-empty text for it.
        if(!TextUtils.isEmpty(mAuthTypeResp.getRightBtn())){
            topRight.setText(mAuthTypeResp.getRightBtn());
            topRight.setOnClickListener(this);
        }
        // The adapter's list is replaced as a whole with each reply's options.
        mAuthTypeAdpter.setList(mAuthTypeResp.getOptions());
        mAuthTypeAdpter.notifyDataSetChanged();
    }

    /**
     * 获取实名认证类型
     */
    private void getAuthType() {
        AuthRestUsage.getAuthType(TASK_GET_AUTH_TYPE, getIdentification(), this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vID = v.getId();
        if (vID == R.id.common_toplayout_left) {
            finish();
        } else if (vID == R.id.common_toplayout_right) {
            if(mAuthTypeResp!=null&&mAuthTypeResp.getSegue()!=null){
                WebViewNativeMethodController webViewNativeMethodController = new WebViewNativeMethodController(this, null);
                // Overwrites the nested web title on the stored response before navigating, so
                // later taps reuse the changed segue.
                mAuthTypeResp.getSegue().getSegue().getWeb().setTitle("认证帮助");
                webViewNativeMethodController.segueAppSpecifiedPages(mAuthTypeResp.getSegue());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Logs a tap with the item's element id before navigating.
        IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(), mAuthTypeAdpter.getItem(position).getElementId(), "tap");

        WebViewNativeMethodController webViewNativeMethodController = new WebViewNativeMethodController(this, null);
        webViewNativeMethodController.segueAppSpecifiedPages(mAuthTypeAdpter.getItem(position).getSegue());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 272 is handled: OK refetches, a cancel closes the page, and other result codes
        // do nothing.
        if(resultCode==Activity.RESULT_OK&&requestCode==272){
            getAuthType();
        }else if(resultCode==Activity.RESULT_CANCELED&&requestCode==272){
            //用户取消的话直接退出页面
            finish();
        }
    }

    public static void startActivityForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, AuthTypeActivity.class);
        // With a non-Activity context nothing is started.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AuthTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_auth_type_layout;
    }

}
