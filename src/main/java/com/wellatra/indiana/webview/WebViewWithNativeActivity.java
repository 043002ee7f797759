/*
 * Shows a web page together with a native panel that turns a shop's sale rights on or off.
 * afterInitSetting reads a SaleRightsInfo extra and closes the activity if it is absent; otherwise
 * it shrinks the WebView to its content and places an inflated panel in the container below it.
 * The panel's button sends a shop edit with the toggled status, and refreshUI closes the activity
 * once that request succeeds. The checkbox's tag records whether the agreement is currently
 * accepted.
 */
package com.wellatra.indiana.webview;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.SaleRightsInfo;
import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.httpclient.ShopRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Model.BaseModel.LocalWebViewData;

/**
 * 功能：结合native的web容器
 */
public class WebViewWithNativeActivity extends BaseWebViewActivity {
    /**
     * This request id tags the shop edit so that refreshUI can recognise its reply.
     */
    private final int REQ_ID_SHOP_EDIT = 1000;

    SaleRightsInfo saleRightsInfo = null;

    ImageView iv_checkbox    = null;
    private TextView tv_agreement;
    private Button btn;

    @Override
    public void afterInitSetting() {
        super.afterInitSetting();
        // This runs before the WebViewClient is installed and before the page loads, so the layout
        // is already changed when loading starts.
        saleRightsInfo = (SaleRightsInfo) getIntent().getSerializableExtra("saleRightsInfo");
        if(saleRightsInfo!=null) {
            initSaleRightsInfoLayouts();
        }else{
            finish();
        }

    }

    private void initSaleRightsInfoLayouts() {
        // The WebView wraps its content with a 20dp top margin.
        RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) getWebview().getLayoutParams();
        flp.setMargins(0,Util.dpToPx(getResources(), 20), 0, 0);
        flp.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
        getWebview().setLayoutParams(flp);
        RelativeLayout flcontainer = getLayoutContainer();
        final RelativeLayout.LayoutParams slp = (RelativeLayout.LayoutParams) flcontainer.getLayoutParams();
        // Passing 0 removes the bottom alignment, so the container sits below the WebView with
        // 20dp above and below.
        slp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        slp.addRule(RelativeLayout.BELOW, getWebview().getId());
        slp.setMargins(0, Util.dpToPx(getResources(), 20), 0, Util.dpToPx(getResources(), 20));

        final View view = LayoutInflater.from(this).inflate(R.layout.sale_rights_layout, null);
        flcontainer.addView(view);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
        iv_checkbox = (ImageView) view.findViewById(R.id.iv_checkbox);
        iv_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkboxClick();
            }
        });

        tv_agreement = (TextView) view.findViewById(R.id.tv_agreement);
        // The agreement text is underlined; tapping it opens the guarantee page in
        // LocalHtmlActivity.
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WebViewWithNativeActivity.this, LocalHtmlActivity.class);
                intent.putExtra("type", LocalWebViewData.LocalWebViewType.TYPE_GUARANTEE.value);
                startActivity(intent);
            }
        });

        btn = (Button) view.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the current status. Opening is skipped while the agreement checkbox is
                // unticked.
                if (!saleRightsInfo.isRights_status() && Boolean.FALSE.equals(iv_checkbox.getTag())) {
                    return;
                }
                shopEditRightsInfo(!saleRightsInfo.isRights_status());
            }
        });
        // When the rights are already on, the agreement row is hidden and the button offers to
        // turn them off. The checkbox tag is set only in the off branch, which is the only case
        // where checkboxClick can be reached because the row is visible.
        if(saleRightsInfo.isRights_status()){
            layout.setVisibility(View.GONE);
            btn.setText("关闭此功能");
            btn.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
        }else {
            layout.setVisibility(View.VISIBLE);
            iv_checkbox.setTag(Boolean.TRUE);
            btn.setText("开通");
            btn.setBackgroundResource(R.drawable.common_button_background_orange);
        }
    }

    /**
     * Flips the tag between TRUE and FALSE and restyles the button, agreement text and checkbox
     * image to match. The button handler reads the tag to block opening while it is FALSE.
     */
    final void checkboxClick() {
        if((Boolean)iv_checkbox.getTag()){
            btn.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            tv_agreement.setTextColor(getResources().getColor(R.color.grey30));
            iv_checkbox.setImageResource(R.drawable.btn_uncheck);
            iv_checkbox.setTag(Boolean.FALSE);
        }else{
            btn.setBackgroundResource(R.drawable.common_button_background_orange);
            tv_agreement.setTextColor(getResources().getColor(R.color.common_orange));
            iv_checkbox.setImageResource(R.drawable.btn_checked);
            iv_checkbox.setTag(Boolean.TRUE);
        }
    }

    /**
     * Sends a Shop holding the application shop's sale rights info, with its status set to isOpen,
     * as an edit tagged with REQ_ID_SHOP_EDIT.
     */
    final void shopEditRightsInfo(boolean isOpen) {
        final Shop shop = new Shop();
        shop.setSale_rights_info(IndApplication.getInstance().getShop().getSale_rights_info());
        shop.getSale_rights_info().setRights_status(isOpen);
        ShopRestUsage.edit(REQ_ID_SHOP_EDIT, getIdentification(), this, shop);
    }

    /**
     * A successful edit closes the activity, while a failed one keeps it open; the superclass
     * handles every event afterwards.
     */
    @Override
    public void refreshUI(int idEvent, MSG msg) {
        switch (idEvent) {
            case REQ_ID_SHOP_EDIT:
                if (msg.getIsSuccess()) {
                    finish();
                }
                break;
        }
        super.refreshUI(idEvent, msg);
    }
}
