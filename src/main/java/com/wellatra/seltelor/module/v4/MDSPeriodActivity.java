/*
 * Lets the user pick the mail send period from three images whose tags hold the cycle codes 1, 2
 * and 0. The caller's current cycle arrives as the strIndex extra and is highlighted on start. A
 * tap sends the tapped tag as the new cycle with biz type emailCycle and remembers it in
 * indexSelect. A successful reply re-highlights that choice, returns 1793 and closes, which makes
 * MDSAssistActivity reload.
 */
package com.wellatra.seltelor.module.v4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.module.v4.entity.PeriodRequest;

import java.util.ArrayList;
import java.util.List;

public class MDSPeriodActivity extends BaseActivity {

    private ImageView cb_status, cb_status2, cb_status3;
    private TextView common_toplayout_left, common_toplayout_title;
    /**
     * Holds the three images in a fixed order so that changeCbStatus can restyle them together.
     */
    private List<ImageView> sbs = new ArrayList<ImageView>();
    private  int  indexSelect;

    public static void startActivityForResult(Activity mActivity, int ASSIT_PAGE_INFO, int strIndex) {
        Intent mIntent = new Intent(mActivity, MDSPeriodActivity.class);
        mIntent.putExtra("strIndex", strIndex);
        mActivity.startActivityForResult(mIntent,ASSIT_PAGE_INFO);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_period_layout;
    }

    @Override
    public void initUI() {
        cb_status = (ImageView) findViewById(R.id.cb_status);
        cb_status.setTag(1);
        cb_status2 = (ImageView) findViewById(R.id.cb_status2);
        cb_status2.setTag(2);
        cb_status3 = (ImageView) findViewById(R.id.cb_status3);
        cb_status3.setTag(0);
        cb_status.setOnClickListener(this);
        cb_status2.setOnClickListener(this);
        cb_status3.setOnClickListener(this);
        sbs.add(cb_status);
        sbs.add(cb_status2);
        sbs.add(cb_status3);
        // A missing extra gives -1, which matches no tag, so all three images get the btn_checked
        // background.
        changeCbStatus(getIntent().getIntExtra("strIndex", -1));
        common_toplayout_title = (TextView) findViewById(R.id.common_toplayout_title);
        common_toplayout_left = (TextView) findViewById(R.id.common_toplayout_left);
        common_toplayout_left.setVisibility(View.VISIBLE);
        common_toplayout_left.setOnClickListener(this);
        common_toplayout_title.setText(getString(R.string.str_mail_period));
        common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.btn_black_back), null, null,
                null);
    }


    private  final  int   SEND_PERIOD_FUNCTION_REQUESTCODE = 0x601;

    private void requestData(String strTag) {
        PeriodRequest mData = new PeriodRequest();
        mData.setBizType("emailCycle");
        mData.setCycle(strTag);
        CashierRestUsage.setAssitFunction2(SEND_PERIOD_FUNCTION_REQUESTCODE, getIdentification(), this, mData);
    }

    /**
     * 接受页面消息
     * */
    @Override
    public void refreshUI(int flag, MSG msg) {
        super.refreshUI(flag, msg);
        // No flag is checked here, so any successful reply that carries an object finishes the
        // screen.
        if (msg.getIsSuccess() && msg.getObj() != null ) {
            changeCbStatus(indexSelect);
            setResult(1793);
            finish();
        }
    }

    /**
     * Compares each image's tag to the code. With code 2, only cb_status2 gets btn_checked_holo
     * and the other two get btn_checked.
     */
    private void changeCbStatus(int i) {
        for (int j = 0; j < sbs.size(); j++) {
            ImageView cb = sbs.get(j);
            int tag = (int) cb.getTag();
            if (tag != i) {
                cb.setBackgroundResource(R.drawable.btn_checked);
            } else {
                cb.setBackgroundResource(R.drawable.btn_checked_holo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.common_toplayout_left) {
            this.finish();
        } else {
            // Apart from the back button, the listeners set in initUI are on the three tagged
            // images, so the tag read here is a cycle code.
            int index = (int) v.getTag();
            requestData(String.valueOf(index));
            // Stored right after the request is sent. refreshUI uses it to highlight the choice
            // once the server accepts it; a failed reply keeps the old highlight.
            indexSelect = index;
        }
    }
}
