/*
 * Edits the shop's wechat_id field. initUI binds the editor and calls afterViews, which sets the
 * top bar and prefills the cached wechat_id. save sends a Shop with setNecessary(user) and the new
 * wechat_id through ShopRestUsage.edit. On a successful reply, refreshUI copies the editor text
 * into the cached Shop and closes the screen; close also just finishes.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.widget.EditText;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

/**
 * 联系电话
 */
public class ShopSettingPhoneStepSecondActivity extends BaseActivity {

    EditText wxid;

    @Override
    public void initUI() {
        // 初始化控件
        wxid = (EditText) findViewById(R.id.shopsetting_wxid_edit);
        afterViews();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.shopsetting_wxid_layout;
    }

    void afterViews() {
        showTopLeftArrow();
        topTitle.setText("设置联系电话");
        // The editor is prefilled only when the cached wechat_id is non-empty.
        if (!TextUtils.isEmpty(MdSellerApplication.getInstance().getShop().getWechat_id())) {
            wxid.append(MdSellerApplication.getInstance().getShop().getWechat_id());
        }
    }

    void save() {
        String wxid1 = wxid.getText().toString();
        // Emptiness is the only check. No progress dialog is shown while the request runs.
        if (Util.isEmpty(wxid1)) {
            D.showError(this, getString(R.string.bunengweikong));
        } else {
            Shop shop = new Shop();
            shop.setNecessary(user);
            shop.setWechat_id(wxid1);
            ShopRestUsage.edit(REQ_ID_SHOP_EDIT, getIdentification(), this, shop);
        }
    }

    private final int REQ_ID_SHOP_EDIT = 1000;

    @Override
    public void refreshUI(int reqID, MSG msg) {
        super.refreshUI(reqID, msg);
        // The reply is not filtered by reqID. Any successful reply overwrites the cached wechat_id
        // with the editor's current text.
        if (msg.getIsSuccess()) {
            MdSellerApplication.getInstance().getShop()
                    .setWechat_id(wxid.getText().toString());
            finish();
        }
    }

    void close() {
        finish();
    }
}
