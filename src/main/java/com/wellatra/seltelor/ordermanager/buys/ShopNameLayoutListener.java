/*
 * Limits the shop name's width once the buyer layout has been measured, leaving room for the label
 * and right image.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.ViewTreeObserver;

import com.wellatra.seltelor.utils.DensityUtil;

class ShopNameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuyerOrderInfoDetailActivity activity;

    ShopNameLayoutListener( BuyerOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        //当activity的layout加载完成后获取控件的宽度、高度.
        //注销监听，防止重复调用回调.
        activity.buyerRelayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Measured width is only valid after layout, which is why this runs inside the
        // global-layout callback.
        int buyerReLayWidth = activity.buyerRelayout.getMeasuredWidth();

        int rightLeftPadding = DensityUtil.dp2px(activity, 15);//右边距 + 左边边距
        float stateTagWidth = activity.shopWithLabelView.getMeasureText();
        int rightImgWidth = DensityUtil.dp2px(activity, 45);//右边图片宽度 + 左边间距

        // With no label text, the label takes no space and the right image keeps 45 dp; a label
        // adds its text width plus 10 dp and widens the image area to 50 dp.
        int ShopMaxLabelWidth = 0;
        if( stateTagWidth > 0) {
            ShopMaxLabelWidth = (int)(stateTagWidth + DensityUtil.dp2px(activity, 10));
            rightImgWidth = DensityUtil.dp2px(activity, 50);//右边图片宽度 + 左边间距
        }
        // Example at 3x density: a 1080 px row with a 100 px label gives 1080 - 45 - 130 - 150 =
        // 755 px; with no label, 1080 - 45 - 0 - 135 = 900 px.
        int shopNameMaxWidth = buyerReLayWidth-rightLeftPadding-ShopMaxLabelWidth-rightImgWidth;

        // A zero or negative result, from a very narrow or unmeasured layout, falls back to 1000
        // px instead of hiding the name.
        if( shopNameMaxWidth <= 0) {
            shopNameMaxWidth = 1000;
        }

        activity.shopNameTxtView.setMaxWidth(shopNameMaxWidth);
    }
}
