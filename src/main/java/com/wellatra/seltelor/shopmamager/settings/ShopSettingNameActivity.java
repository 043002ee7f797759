/*
 * Edits the shop title. initUI prefills the editor with the cached title and attaches
 * ShopNameWatcher. Clicks on the back text and the save button go through onClick. save sends a
 * Shop containing the inherited user, passed through setNecessary, and the new title via
 * ShopRestUsage.edit. On a successful edit reply, refreshUI copies the editor text into the cached
 * Shop held by MdSellerApplication and closes the screen.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class ShopSettingNameActivity extends BaseActivity {

    EditText name;
    private Button saveBtn;

    @Override
    public int getLayoutResID() {
        return R.layout.shopsetting_name_layout;
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ShopSettingNameActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initUI() {
        // 初始化控件
        name = (EditText) findViewById(R.id.shopsetting_name_edit);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        saveBtn = (Button) findViewById(R.id.shopsetting_name_save);
        // 设置监听
        topLeft.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        topTitle.setText(getString(R.string.dianpumincheng));
        showTopLeftArrow();
        // The title is prefilled only when non-empty. The watcher is attached afterwards, so the
        // prefill does not pass through it.
        if (!TextUtils.isEmpty(MdSellerApplication.getInstance().getShop().getTitle())) {
            name.append(MdSellerApplication.getInstance().getShop().getTitle());
        }
        name.addTextChangedListener(new ShopNameWatcher(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;
            case R.id.shopsetting_name_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        String shopName = name.getText().toString();
        // Emptiness is the only check here. A non-empty name goes straight to the request, behind
        // a progress dialog.
        if (Util.isEmpty(shopName)) {
            D.showError(this, getString(R.string.bunengweikong));
        } else {
            showProgressDialog();
            Shop shop = new Shop();
            // Passes the inherited user to setNecessary before the title is set. The announcement
            // and domain screens do not make this call.
            shop.setNecessary(user);
            shop.setTitle(shopName);
            ShopRestUsage.edit(REQ_ID_SHOP_EDIT, getIdentification(), this, shop);
        }
    }

    private final int REQ_ID_SHOP_EDIT = 1000;

    @Override
    public void refreshUI(int reqID, MSG msg) {
        super.refreshUI(reqID, msg);
        switch (reqID) {
            case REQ_ID_SHOP_EDIT:
                // The dialog is dismissed only for the edit reply. On failure the screen stays
                // open with the typed name.
                dismissProgressDialog();
                if (msg.getIsSuccess()) {
                    // The cache takes the editor's current text, which is the value that was sent
                    // unless it was edited while the request was pending.
                    MdSellerApplication.getInstance().getShop().setTitle(name.getText().toString());
                    ToastUtil.show(this, "已保存");
                    finish();
                }
                break;

            default:
                break;
        }

    }

}
