/*
 * Shows the new-message notification settings: a sound row that opens another screen through
 * NewMsgToSoundSettingListener, and a night-quiet switch whose starting state is read from
 * SettingSimpleDB. Flipping the switch sends a shop edit request carrying the shop id and the flag
 * as "1" or "0". The cached shop and the local store are updated only when refreshUI reports that
 * request succeeded, so after a failed request the switch can show a state that was never saved.
 */
package com.wellatra.seltelor.icenter.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.SettingSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.ToastUtil;

/**
 * 新消息通知设置
 *
 */
public class NewMsgNotifyActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    /**
     * Request id that lets refreshUI tell the night-quiet edit response apart from other
     * responses.
     */
    private final int REQ_ID_EDIT_NIGHT_QUITE = 1002;
    private final int REQ_ID_CLEAR_CHAT_DATA = 1003;
    /**
     * Kept as a field so refreshUI can read the switch's state when the server answers.
     */
    private SwitchButton switch_night_quite = null;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, NewMsgNotifyActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_msg_notify);

        initView();
    }

    private void initView() {
        initTitlebar();
        initSoundLayout();
        initSwitchNightQuite();
    }

    private void initTitlebar() {
        TextView titleView = (TextView) findViewById(R.id.titleTxtView);
        titleView.setText(R.string.xinxiaoxitongzhi);
    }

    private void initSoundLayout() {
        RelativeLayout rlayout = (RelativeLayout) findViewById(R.id.layout_sound);
        rlayout.setOnClickListener(new NewMsgToSoundSettingListener(this));
    }

    private void initSwitchNightQuite() {
        switch_night_quite = (SwitchButton) findViewById(R.id.switch_night_quite);
        String nigthAntiHarassmentKey = SettingSimpleDB.getNightAntiHarassmentKey();
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire onCheckedChanged and send a needless edit request.
        switch_night_quite.setChecked(SettingSimpleDB.getBoolean(this, nigthAntiHarassmentKey));
        switch_night_quite.setOnCheckedChangeListener(this);
    }

    private void saveNightQuiteSetting(boolean isChecked) {
        // With no cached shop, nothing is sent or stored, and the switch keeps its new position
        // anyway.
        if (MdSellerApplication.getInstance().getShop() != null) {
            // A fresh Shop is filled with only the id and the night flag, so the request object
            // carries just those two fields.
            Shop shop = new Shop();
            shop.setShop_id(MdSellerApplication.getInstance().getShop().getShop_id());
            shop.setNight_anti_interference(isChecked ? "1" : "0");
            ShopRestUsage.edit(REQ_ID_EDIT_NIGHT_QUITE, this.getIdentification(), this, shop);
        }
    }

    @Override
    public void refreshUI(int reqId, MSG msg) {
        super.refreshUI(reqId, msg);
        if (reqId == REQ_ID_EDIT_NIGHT_QUITE) {
            if (msg.getIsSuccess()) {
                // The value comes from the switch at response time, not the value that was sent;
                // if the user flips it again before the reply, the stored value follows the
                // switch.
                MdSellerApplication.getInstance().getShop().setNight_anti_interference(switch_night_quite.isChecked()?"1":"0");
                SettingSimpleDB.store(this, SettingSimpleDB.getNightAntiHarassmentKey(), switch_night_quite.isChecked());
            }
        }else if(reqId == REQ_ID_CLEAR_CHAT_DATA){
            if(msg.getIsSuccess()){
                    dismissProgressDialog();
                ToastUtil.showCenterForBusiness(this, "清理完毕");
            }

        }
    }

    @Override
    public void onCheckedChanged(SwitchButton v, boolean chek) {
        // Dispatches on view id; a switch other than night-quiet is ignored.
        switch (v.getId()){
            case  R.id.switch_night_quite:
                saveNightQuiteSetting(chek);
                break;
            default:break;

        }
    }
}
