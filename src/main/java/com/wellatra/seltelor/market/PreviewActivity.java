/*
 * Shows a web page in a WebView, either a bare URL or a product or shop preview, with an optional
 * share button in the title bar. Three static launchers put the title, the URL and an optional
 * product or shop into the intent, and each sets the static isHidde flag. afterInitSetting then
 * reads those extras to choose the title and whether the share button shows. A share tap shares
 * the product if one was passed, otherwise it calls the shop share.
 */
package com.wellatra.seltelor.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.shopmamager.settings.ShopManagerSettingActivity;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

/**
 * 预览webview
 */
public class PreviewActivity extends BaseWebViewActivity {

    private MarketProduct marketProduct = null;//商品
    private Shop shop = null;//店铺
    /**
     * Static, so every instance shares it, and the most recent launcher call decides it for any
     * preview set up afterwards. It is written after startActivity returns, but the new activity
     * is initialized later on the main thread, so it still reads this value.
     */
    private static boolean isHidde = false;// 为true时强制显示分享按钮
    String currentUrl;

    /**
     * 仅预览链接，隐藏分享按钮
     */
    public static void startActivityOnlyUrl(Context cxt, String title, String url) {
        Intent intent = new Intent(cxt, PreviewActivity.class);
        intent.putExtra("isHiddenShareBtn", true);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        cxt.startActivity(intent);
        isHidde = false;
    }

    public static void startActivityOnlyUrl(Context cxt, String title, String url, Shop shop) {
        Intent intent = new Intent(cxt, PreviewActivity.class);
        intent.putExtra("isHiddenShareBtn", false);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("shop", shop);
        cxt.startActivity(intent);
        isHidde = true;
    }

    /**
     * 预览商品
     */
    public static void startPreviewGoods(Context cxt, MarketProduct marketProduct) {
        Intent intent = new Intent(cxt, PreviewActivity.class);
        intent.putExtra("isHiddenShareBtn", false);
        intent.putExtra("title", marketProduct.getTitle());
        intent.putExtra("url", marketProduct.getBuy_url());
        intent.putExtra("marketProduct", marketProduct);
        cxt.startActivity(intent);
        isHidde = true;
    }



    @Override
    public void afterInitSetting() {
        super.afterInitSetting();
        // Either extra may be missing and then reads as null; both the title logic and the share
        // click check the product before the shop.
        marketProduct = (MarketProduct) getIntent().getSerializableExtra("marketProduct");
        shop = (Shop) getIntent().getSerializableExtra("shop");
        settingTxtView.setVisibility(View.GONE);// 隐藏预览的管理员
        setRightBtnOnlyImage(0, R.drawable.icon_black_share, 0, 0);// 设置预览的右上角的分享按钮
        hideMoreDropDownView(true);
        // An empty title falls back to a fixed label for the kind of preview; with neither extra,
        // the given title is used as is.
        if (marketProduct != null) {
            if (Util.isEmpty(title)) {
                setTitle("商品预览");
            } else {
                setTitle(title);
            }
        } else if (shop != null) {
            if (Util.isEmpty(title)) {
                setTitle("店铺预览");
            } else {
                setTitle(title);
            }
        } else if (marketProduct != null) {
            setTitle("商品预览");
        } else {
            setTitle(title);
        }
        // isHidde only pushes toward showing: when a launcher set it true the share button is
        // shown, otherwise isHiddenShareBtn keeps the value from the base setup.
        if (isHidde) {
            isHiddenShareBtn = false;
        }
        if (isHiddenShareBtn) {
            hideRightBtn(true);
        } else {
            hideRightBtn(false);
        }
    }

    @Override
    public void setWebViewClient() {
        getWebview().setWebViewClient(new PreviewWebViewClient(this));
    }


    @Override
    protected void afterGrantCallPhone() {
        super.afterGrantCallPhone();
        // 拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(currentUrl));
        startActivity(intent);
    }

    @Override
    public void settingClick() {
        super.settingClick();
        ShopManagerSettingActivity.startActivity(this);
    }

    @Override
    public void onClick(View v) {
        // With neither a product nor a shop, a share tap does nothing.
        if (v.getId() == R.id.rightTxtView) { // 分享
            if (marketProduct != null) {
                ShareUtil.shareGoods(this, null, marketProduct);
            } else if (shop != null) {
                ShareUtil.shareShop(this);
            }
        } else if (v.getId() == R.id.backBtn) { // 返回键
            back();
        }
    }
}
