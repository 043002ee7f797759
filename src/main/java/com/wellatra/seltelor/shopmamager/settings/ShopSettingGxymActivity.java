/*
 * Lets the seller set a personalized domain. initUI shows the cached shop's domain as a label and
 * prefills the editor with the current personalized domain. save checks the input, sends a Shop
 * carrying only personalized_domain through ShopRestUsage.edit and records a statistics event.
 * refreshUI dismisses the progress dialog and, on success, copies the editor text into the cached
 * Shop and closes the screen.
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
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

public class ShopSettingGxymActivity extends BaseActivity {
    private TextView gxym_info;
    private EditText gxym_edit;
    private Button saveBtn;

    @Override
    public int getLayoutResID() {
        return R.layout.shopsetting_gxym_layout;
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ShopSettingGxymActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initUI() {
        // 初始化控件
        gxym_info = (TextView) findViewById(R.id.gxym_info);
        gxym_edit = (EditText) findViewById(R.id.gxym_edit);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        // The save button uses the shopsetting_wxid_save id, which is also the id onClick switches
        // on.
        saveBtn = (Button) findViewById(R.id.shopsetting_wxid_save);
        // 设置监听
        topLeft.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        showTopLeftArrow();
        topTitle.setText("设置个性域名");
        // The label is set only when the cached domain is non-empty; otherwise it keeps its layout
        // text.
        if (!TextUtils.isEmpty(MdSellerApplication.getInstance().getShop().getDomain())) {
            gxym_info.setText("初始域名："
                    + MdSellerApplication.getInstance().getShop().getDomain());
        }
        if (!TextUtils.isEmpty(MdSellerApplication.getInstance().getShop()
                .getPersonalized_domain())) {
            gxym_edit.append(MdSellerApplication.getInstance().getShop().getPersonalized_domain());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;
            case R.id.shopsetting_wxid_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        String gxym = gxym_edit.getText().toString();
        // Input rules: empty is rejected, and anything shorter than four characters is rejected.
        // For example, "abc" (length 3) is refused and "abcd" is sent. There is no upper length or
        // character check here.
        if (Util.isEmpty(gxym)) {
            D.showError(this, getString(R.string.bunengweikong));
        } else if (gxym.length() < 4) {
            ToastUtil.showCenterForBusiness(this, "不能少于4个字符");

        } else {
            showProgressDialog();
            Shop shop = new Shop();
            shop.setPersonalized_domain(gxym);
            ShopRestUsage.edit(REQ_ID_SHOP_EDIT, getIdentification(), this, shop);
            // The event is logged when the request is sent, not when it succeeds.
            IStatistics.getInstance(this).pageStatistic("shopset", "shoplinksave", "tap");
        }
    }

    private final int REQ_ID_SHOP_EDIT = 1000;

    @Override
    public void refreshUI(int reqID, MSG msg) {
        super.refreshUI(reqID, msg);
        // The reply is not filtered by reqID. REQ_ID_SHOP_EDIT is the only request this screen
        // sends.
        dismissProgressDialog();
        if (msg.getIsSuccess()) {
            MdSellerApplication.getInstance().getShop()
                    .setPersonalized_domain(gxym_edit.getText().toString());
            ToastUtil.show(this, "已保存");
            finish();
        }
    }

}
