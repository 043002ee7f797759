/*
 * Shows the shop's information as a list requested once when the layout is built, under channel
 * "ShopInfo". The response arrives in refreshUI, which on success puts the returned list into a
 * fresh CShopItemListAdapter on the ListView. The progress dialog opened with the request is
 * closed on both outcomes.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CShopItemListAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.marketing.MarketingPageInfo;
import com.wellatra.seltelor.httpclient.SuggestRestUsage;

import java.util.List;

public class CShopInfoActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CShopInfoActivity.class));
    }

    /**
     * Request id matched in refreshUI to pick out the shop info response.
     */
    private final int SHOP_INFO_CODE = 20001;
    private ListView listView = null;

    @Override
    public void initUI() {
        super.initUI();
        ((TextView) findViewById(R.id.titleTxtView)).setText(getString(R.string.shop_info));
        listView = (ListView)findViewById(R.id.listView);
        requestShopItem();
    }

    /**
     * Opens the progress dialog that refreshUI closes when the SHOP_INFO_CODE response arrives.
     */
    private void requestShopItem () {
        showProgressDialog();
        MarketingPageInfo info = new MarketingPageInfo();
        info.setChannel("ShopInfo");
        SuggestRestUsage.getCashierShopInfo(SHOP_INFO_CODE, getIdentification(), this, info);
    }

    @Override
    public void refreshUI(int requestCode, MSG msg) {
        super.refreshUI(requestCode, msg);
        switch (requestCode) {
            case SHOP_INFO_CODE:
                if (msg.getIsSuccess()) {
                    // The raw List is handed straight to a new adapter, so each successful
                    // response replaces the whole list. A failure leaves the list empty.
                    List infoList = (List)msg.getObj();
                    CShopItemListAdapter listAdapter = new CShopItemListAdapter(this);
                    listView.setAdapter(listAdapter);
                    listAdapter.setList(infoList);
                    listAdapter.notifyDataSetChanged();
                }
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cshop_info;
    }
}
