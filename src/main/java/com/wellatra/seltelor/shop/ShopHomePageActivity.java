package com.wellatra.seltelor.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.shopmamager.index.ShopIndexActivity;

/**
 * A shop's home page as opened from the contact search. The shop page now is
 * shopmamager.index.ShopIndexActivity, so this forwards there with the shop id.
 */
public class ShopHomePageActivity extends BaseActivity {

    public static final String EXTRA_SHOP_ID = "shopId";
    public static final String EXTRA_SHOP_NAME = "shopName";
    public static final String EXTRA_PROVINCE = "province";
    public static final String EXTRA_CITY = "city";
    public static final String EXTRA_AVATAR = "avatar";
    public static final String EXTRA_IS_VISIBLE = "isVisible";

    /**
     * Opens the shop found by a search; name, place, avatar and visibility go along as extras for
     * the page title while it loads.
     */
    public static void startActivityFromSearch(Context context, String shopId, String name, String province,
            String city, String avatar, int isVisible) {
        Intent intent = new Intent(context, ShopHomePageActivity.class);
        intent.putExtra(EXTRA_SHOP_ID, shopId);
        intent.putExtra(EXTRA_SHOP_NAME, name);
        intent.putExtra(EXTRA_PROVINCE, province);
        intent.putExtra(EXTRA_CITY, city);
        intent.putExtra(EXTRA_AVATAR, avatar);
        intent.putExtra(EXTRA_IS_VISIBLE, isVisible);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShopIndexActivity.startActivity(this, getIntent().getStringExtra(EXTRA_SHOP_ID));
        finish();
    }

    @Override
    protected int getLayoutResID() {
        return 0;
    }
}
