/*
 * Lets the seller edit the shop's distribute description. initUI binds the views, fills the editor
 * from the shared Shop held by MdSellerApplication, shows the character count and then attaches a
 * text watcher. submit sends a Shop that carries only the new description through
 * ShopRestUsage.edit under REQ_ID_SHOP_EDIT. refreshUI closes the screen when that request
 * succeeds. The cached Shop object is not updated in this class.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;

/**
 * 店铺设置-分销佣金代理说明
 */

public class ShopSettingAgentActivity extends BaseActivity {
    EditText content;
    Button submit;
    TextView num;
    /**
     * Request id handed to ShopRestUsage.edit and matched again in refreshUI to recognise the edit
     * reply.
     */
    private final int REQ_ID_SHOP_EDIT = 1000;

    @Override
    public void initUI() {
        content = (EditText) this.findViewById(R.id.agent_content);
        submit = (Button) this.findViewById(R.id.agent_submit);
        num = (TextView) this.findViewById(R.id.agent_content_num);

        findViewById(R.id.agent_submit).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.common_toplayout_left).setOnClickListener(new ToolbarLeftClickListener(this));
        showTopLeftArrow();
        topTitle.setText(getString(R.string.commissionagent));

        Shop shop = MdSellerApplication.getInstance().getShop();
        if (shop != null) {
            String desc = shop.getDistribute_desc();
            content.setText(desc);
            // Places the cursor after the existing text, so typing continues at the end of the
            // description.
            content.setSelection(desc.length());
        }
        // The count is taken from the editor, not the shop, so it shows 0 when there is no cached
        // shop; for "hello" it shows 5.
        int tvNum = content.getText().toString().length();
        num.setText(getString(R.string.commissionagent_num, tvNum + ""));
        // The watcher is attached after setText, so filling in the saved description does not
        // trigger it.
        content.addTextChangedListener(new AgentContentTextWatcher(this));


    }

    /**
     * Rejects empty input before any request is made. Only distribute_desc is set on the new Shop,
     * so the edit request carries just that one field.
     */
    public void submit() {
        String c = content.getText().toString();
        if (TextUtils.isEmpty(c)) {
            ToastUtil.show(this, getString(R.string.sayanything));
            return;
        }

        Shop shop = new Shop();
        shop.setDistribute_desc(c);

        // The reply arrives later through refreshUI with the same request id.
        ShopRestUsage.edit(REQ_ID_SHOP_EDIT, getIdentification(), this, shop);

    }

    @Override
    public void refreshUI(int reqID, MSG msg) {
        switch (reqID) {
            case REQ_ID_SHOP_EDIT:

                if (msg.getIsSuccess()) {
                    finish();
                }

                break;

            default:
                break;
        }
        // The base refreshUI runs after the local handling, so finish() has already been requested
        // by then.
        super.refreshUI(reqID, msg);
    }

    void common_toplayout_left() {
        finish();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.shopmanager_agentsetting_layout;
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ShopSettingAgentActivity.class);
        activity.startActivity(intent);
    }
}
