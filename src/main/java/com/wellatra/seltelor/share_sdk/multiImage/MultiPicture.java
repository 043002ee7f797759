/*
 * A ShareSDK custom platform whose share action ignores the share parameters and opens
 * MultiImageShareActivity for the product stored through setMarketProduct. The product sits in a
 * static field that every instance shares, so setMarketProduct must be called before share, or the
 * last stored product, or null, is used.
 */
package com.wellatra.seltelor.share_sdk.multiImage;

import android.content.Context;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.goodstuff.MultiImageShareActivity;

public class MultiPicture extends CustomPlatform {
    public static final String NAME = MultiPicture.class.getSimpleName();
    private static MarketProduct marketProduct;
    private Context mContext;
    public MultiPicture(Context context) {
        super(context);
        mContext = context;
    }

    public static void setMarketProduct(MarketProduct marketProduct) {
        MultiPicture.marketProduct = marketProduct;
    }

    public String getName() {
        return NAME;
    }

    protected boolean checkAuthorize(int i, Object o) {
        return false;
    }


    public int getSortId() {
        return 17;
    }

    /**
     * Uses the Context given at construction, not anything from params.
     */
    public void share(final Platform.ShareParams params) {
        MultiImageShareActivity.startActivity(mContext, marketProduct);
    }
}
