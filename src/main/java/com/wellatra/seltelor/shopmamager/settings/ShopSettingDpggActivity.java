/*
 * Edits the shop announcement and its on/off status. initUI reads the cached Shop from
 * MdSellerApplication to prefill the text, the switch and the status label, and routes clicks on
 * the back text, the switch row and the save button to onClick. save validates the input, shows a
 * progress dialog and sends a Shop holding only the announcement and a status of "1" or "0"
 * through ShopRestUsage.edit. When the reply succeeds, refreshUI writes the same two values back
 * into the cached Shop before closing, so the in-memory copy matches what was sent.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 店铺修改公告信息
 */
public class ShopSettingDpggActivity extends BaseActivity {

    private TextView dpggstatus;
    private EditText name;
    private SwitchButton switchButton;
    private Button saveBtn;
    /**
     * The whole row around the switch is the click target that toggles it.
     */
    private RelativeLayout shopsetting_dpgg_switch_layout;

    @Override
    public int getLayoutResID() {
        return R.layout.shopsetting_dpgg_layout;
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ShopSettingDpggActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initUI() {
        // 初始化控件
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        dpggstatus = (TextView) findViewById(R.id.dpggstatus);
        name = (EditText) findViewById(R.id.shopsetting_dpgg_edit);
        switchButton = (SwitchButton) findViewById(R.id.shopsetting_dpgg_switch);
        saveBtn = (Button) findViewById(R.id.shopsetting_dpgg_save);
        shopsetting_dpgg_switch_layout = (RelativeLayout) findViewById(R.id.shopsetting_dpgg_switch_layout);

        // 设置监听
        topLeft.setOnClickListener(this);
        shopsetting_dpgg_switch_layout.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        showTopLeftArrow();
        topTitle.setText("店铺公告");
        // The announcement is prefilled only when the cached value is non-empty; otherwise the
        // editor keeps its layout contents.
        if (!TextUtils.isEmpty(MdSellerApplication.getInstance().getShop().getAnnouncement())) {
            name.append(MdSellerApplication.getInstance().getShop().getAnnouncement());
        }
        // Status "1" means enabled. Any other value, including an empty one, leaves the switch
        // untouched.
        if (!TextUtils.isEmpty(MdSellerApplication.getInstance().getShop()
                .getAnnouncement_status())
                && MdSellerApplication.getInstance().getShop().getAnnouncement_status()
                .equals("1")) {
            switchButton.setChecked(true);
        }
        refreshTextStatus();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;
            case R.id.shopsetting_dpgg_switch_layout:
                shopsetting_dpgg_switch_layout();
                break;
            case R.id.shopsetting_dpgg_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * The label reflects the cached status, not the live switch, and it is set only here, so
     * toggling the switch does not change it. With an empty status the label keeps its layout
     * text; with "1" it reads "(" + yikaiqi + ")".
     */
    private void refreshTextStatus() {
        if (!Util.isEmpty(MdSellerApplication.getInstance().getShop().getAnnouncement_status())) {
            if (MdSellerApplication.getInstance().getShop().getAnnouncement_status().equals("1")) {
                dpggstatus.setText("(" + getString(R.string.yikaiqi) + ")");
            } else {
                dpggstatus.setText("(" + getString(R.string.weikaiqi) + ")");
            }
        }
    }

    /**
     * 开关切换
     */
    private void shopsetting_dpgg_switch_layout() {
        // Flips the switch to the opposite state, so a tap anywhere on the row behaves like
        // tapping the switch itself.
        if (switchButton.isChecked()) {
            switchButton.setChecked(false);
        } else {
            switchButton.setChecked(true);
        }
    }

    /**
     * 更新店铺公告
     */
    private void save() {
        String dpgg = name.getText().toString();
        // Empty text is rejected only while the switch is on. With the switch off, an empty
        // announcement is sent and saved.
        if (switchButton.isChecked() && Util.isEmpty(dpgg)) {
            D.showError(ShopSettingDpggActivity.this, "请填写公告内容");
            return;
        }
        showProgressDialog();
        Shop shop = new Shop();
        shop.setAnnouncement(dpgg);
        // Uses the same "1"/"0" encoding that initUI and refreshTextStatus read back.
        shop.setAnnouncement_status(switchButton.isChecked() ? "1" : "0");
        ShopRestUsage.edit(REQ_ID_SHOP_EDIT, getIdentification(), this, shop);
    }

    private final int REQ_ID_SHOP_EDIT = 1000;

    @Override
    public void refreshUI(int reqID, MSG msg) {
        // The base handling runs first. The progress dialog is dismissed only for this request,
        // and on failure the screen stays open with the input kept.
        super.refreshUI(reqID, msg);
        switch (reqID) {
            case REQ_ID_SHOP_EDIT:
                dismissProgressDialog();
                if (msg.getIsSuccess()) {
                    Shop shop = MdSellerApplication.getInstance().getShop();
                    // Values are read from the switch and editor at reply time rather than being
                    // taken from the Shop that was sent.
                    shop.setAnnouncement_status(switchButton.isChecked() ? "1" : "0");
                    shop.setAnnouncement(name.getText().toString());
                    ToastUtil.show(this, "已保存");
                    finish();
                }
                break;

            default:
                break;
        }

    }
}
