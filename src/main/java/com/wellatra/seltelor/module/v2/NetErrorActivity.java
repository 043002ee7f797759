/*
 * Shows a network error screen with a refresh button and tells the caller, through the activity
 * result, whether it may retry. startActivityForResult passes the title as an extra. The back
 * arrow cancels, while any other click routed here checks the network and finishes with RESULT_OK
 * only when it is online.
 */
package com.wellatra.seltelor.module.v2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DataEmptyView;

/**
 * 网络异常: RESULT_OK when the network is back and the user taps retry, RESULT_CANCELED on back.
 */
public class NetErrorActivity extends BaseActivity {

    private static final String EXTRA_KEY_TITLE = "title";

    /**
     * The caller reads the outcome in onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String title) {
        Intent intent = new Intent(activity, NetErrorActivity.class);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_net_error;
    }

    @Override
    public void initUI() {
        super.initUI();
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        String title = getIntent().getStringExtra(EXTRA_KEY_TITLE);
        // A null or empty title leaves the title bar text empty.
        topTitle.setText(Util.isEmpty(title) ? "" : title);
        showTopLeftArrow();
        topLeft.setOnClickListener(this);
        DataEmptyView emptyView = (DataEmptyView) findViewById(R.id.net_error_view);
        emptyView.setIconAndTxt(R.drawable.icon_neterror, getString(R.string.network_anomalies));
        emptyView.setEmptyBtnTxt("刷新");
        emptyView.setEmptyBtnVisible(View.VISIBLE);
        // The refresh button shares onClick with the back arrow, and the id check there tells them
        // apart.
        emptyView.setEmptyBtnClick(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_toplayout_left) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (NetworkUtil.isNetWorking(this)) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.show(this, getString(R.string.network_anomalies));
        }
    }
}
