/*
 * Shows the payment prompt sound settings: a global switch stored locally for each cashier, plus a
 * list of Voice entries, each with its own switch. initUI reads the global switch from
 * GlobalSimpleDB, sets up the adapter and requests the entries under SET_VOICE_ID. refreshUI
 * appends those entries to the adapter. Toggles on individual rows in VoiceHolder send requests
 * whose replies come back here under SET_VOICE_ID_SETING.
 */
package com.wellatra.seltelor.module.v5;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.CashierRestUsage;

public class CashierVoiceSetActivity extends BaseActivity {

    public final int SET_VOICE_ID = 1242;
    /**
     * This id is static so VoiceHolder can tag its update requests with it, and refreshUI matches
     * replies on the same id.
     */
    public static final int SET_VOICE_ID_SETING = 1262;

    private TextView tv_bottom;

    private VoiceConfigAdapter mVoiceConfigAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cashier_voice_set;
    }

    @Override
    public void initUI() {
        TextView title = (TextView) findViewById(R.id.common_toplayout_title);
        findViewById(R.id.common_toplayout_left).setOnClickListener(this);
        TextView left = (TextView) findViewById(R.id.common_toplayout_left);
        left.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
        title.setText("收款提示音");
        RecyclerView rv_voice = (RecyclerView) findViewById(R.id.rv_voice);
        SwitchButton switch_button = (SwitchButton) findViewById(R.id.switch_button);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        mVoiceConfigAdapter = new VoiceConfigAdapter(this);
        rv_voice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_voice.setAdapter(mVoiceConfigAdapter);
        BaseRequest baseRequest = new BaseRequest();
        // The switch listener is attached only after setChecked, so loading the stored state does
        // not write it back through CashierVoiceSwitchListener.
        switch_button.setChecked(GlobalSimpleDB.getVoiceStateRole(this,user.cashierId));
        baseRequest.cashierId = user.cashierId;
        CashierRestUsage.getTaiCardList(SET_VOICE_ID, getIdentification(), this, baseRequest);
        switch_button.setOnCheckedChangeListener(new CashierVoiceSwitchListener(this));
    }

    @Override
    public void refreshUI(int id, MSG msg) {
        switch (id) {
            case SET_VOICE_ID:
                // A reply that has no Voice object goes to BaseActivity's default handling.
                if (msg.getObj() == null || !(msg.getObj() instanceof Voice)) {
                    super.refreshUI(id, msg);
                    return;
                }
                Voice mxdQrCodeList = (Voice) msg.getObj();
                // Entries are appended to whatever the adapter already holds. An empty or missing
                // list hides the text above and below the list instead.
                if (mxdQrCodeList.mxdQrCodeList != null && mxdQrCodeList.mxdQrCodeList.size() > 0) {
                    mVoiceConfigAdapter.getmArray().addAll(mxdQrCodeList.mxdQrCodeList);
                    mVoiceConfigAdapter.notifyDataSetChanged();
                }else {
                    tv_bottom.setVisibility(View.INVISIBLE);
                    findViewById(R.id.tv_top_rv).setVisibility(View.INVISIBLE);
                }
                break;
            case SET_VOICE_ID_SETING:
                // Only a code of "0" is accepted without further action. Any other code, null
                // included, is passed to the base class.
                if (!"0".equals(msg.getCode())) {
                    super.refreshUI(id, msg);
                    return;
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;
        }
    }

}
