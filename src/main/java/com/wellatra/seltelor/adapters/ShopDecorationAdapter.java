/*
 * Builds each list row entirely in code as a horizontal strip holding one card per MarketProduct
 * of a GoodStuffPage. Each card is a RelativeLayout with a centre-cropped image, a title of up to
 * two lines, and a price, stacked below one another through generated view ids. Sizes given in dp
 * are converted once in the constructor. The image size is computed on the first getView that
 * finds the parent measured, and then reused for all rows. Cards are rebuilt from scratch on every
 * bind.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.GoodStuffPage;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ViewUtils;

public class ShopDecorationAdapter extends CustomBaseAdapter<GoodStuffPage> {
    private int dp100px;
    private int dp10px;
    private int space;
    private int productNameHeightPx;
    private int productNameTopMargin;
    private float productNameTxtSize;
    private int productNameTxtColor;
    private int salePriceTopMargin;
    private int imgWidth;
    private int imgHeight;


    public ShopDecorationAdapter(Activity context) {
        super(context);
        // Converted from 71dp; it is the extra card height below the image that holds the title
        // and price.
        dp100px = DensityUtil.dp2px(context, 71);
        dp10px = DensityUtil.dp2px(context, 10);
        space = DensityUtil.dp2px(context, 10);


        productNameHeightPx = DensityUtil.dp2px(context, 37);
        productNameTopMargin = DensityUtil.dp2px(context, 7);
        // Converts 14dp to pixels and then to sp for setTextSize; at density 3 and font scale 1
        // that is 42px, which gives 14sp.
        productNameTxtSize = DensityUtil.px2sp(context, DensityUtil.dp2px(context, 14));
        productNameTxtColor = context.getResources().getColor(R.color.grey7);
        salePriceTopMargin = DensityUtil.dp2px(context, 4);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new LinearLayout(context);
            ((LinearLayout) convertView).setPadding(dp10px, 0, dp10px, dp10px);
            ((LinearLayout) convertView).setOrientation(LinearLayout.HORIZONTAL);
            ((LinearLayout) convertView).setWeightSum(2);
        }
        GoodStuffPage goodStuffPage = dataList.get(position);
        LinearLayout convertViewTemp = (LinearLayout) convertView;

        // Example at a measured parent width of 1080, with 30px padding on each side and a 30px
        // gap: (1080 - 30 - 30 - 30) / 2 = 495.
        if (imgWidth == 0) {
            imgWidth = (parent.getMeasuredWidth() - convertViewTemp.getPaddingLeft() - convertViewTemp.getPaddingRight() - space) / 2;
        }
        // Before the parent is measured the first formula goes negative; the fallback then yields
        // 0, so both sizes stay 0 and are recomputed on the next call. Once nonzero, they are
        // kept.
        if (imgWidth <= 0) {
            imgWidth = parent.getMeasuredWidth() / 2;
        }
        if (imgHeight == 0) {
            // The height is 1.2 times the width, e.g. 495 gives 594.
            imgHeight = (int) (imgWidth * 1.2);
        }

        addProductView(convertViewTemp, goodStuffPage, position);

        return convertView;
    }

    private void addProductView(LinearLayout convertView, GoodStuffPage goodStuffPage, int position) {
        // A recycled row still holds the previous page's cards, so they are removed before new
        // ones are added; a null product list leaves the row empty.
        convertView.removeAllViews();
        if (goodStuffPage.getMarketProductList() != null) {
            for (int i = 0; i < goodStuffPage.getMarketProductList().size(); i++) {
                MarketProduct marketProduct = goodStuffPage.getMarketProductList().get(i);

                RelativeLayout relativeLayout = new RelativeLayout(context);
                relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.grey6));

                // Card height is the image height plus the fixed text area below it.
                LinearLayout.LayoutParams rLayoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight + dp100px);
                // Only cards after the first get a left margin, so the gap appears between cards
                // and not before the first.
                if (i != 0) {
                    rLayoutParams.leftMargin = space;
                }
                //插入
                convertView.addView(relativeLayout, rLayoutParams);
                ImageView productImg = new ImageView(context);
                productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Generated ids are needed so the title and price can be positioned relative to
                // the image in the RelativeLayout.
                int productImgId = ViewUtils.generateViewId();
                productImg.setId(productImgId);

                productImg.setBackgroundColor(context.getResources().getColor(R.color.whitesmoke));
                RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                relativeLayout.addView(productImg, pLayoutParams);

                com.nostra13.universalimageloader.core.DisplayImageOptions options = super.getBaseDisplayImageOptions()
                        .preProcessor(new BitmapPreProcessor(imgWidth, imgHeight))
                        .resetViewBeforeLoading(true)
                        .showImageForEmptyUri(0)
                        .build();

                ImageLoaderUtil.displayImage(context, marketProduct.getIndex_image(), productImg, options);

                TextView productName = new TextView(context);
                // The horizontal padding is given in raw pixels, not converted from dp.
                productName.setPadding(10, 0, 10, 0);

                int productNameId = ViewUtils.generateViewId();
                productName.setId(productNameId);

                // Fixed height reserves space for the two-line title, so the price sits at the
                // same offset on every card.
                RelativeLayout.LayoutParams pNameLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, productNameHeightPx);
                pNameLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, productImgId);
                pNameLayoutParams.addRule(RelativeLayout.BELOW, productImgId);
                pNameLayoutParams.topMargin = productNameTopMargin;
                relativeLayout.addView(productName, pNameLayoutParams);
                productName.setMaxLines(2);
                productName.setEllipsize(TextUtils.TruncateAt.END);
                productName.setTextColor(productNameTxtColor);
                productName.setTextSize(productNameTxtSize);
                productName.setText(marketProduct.getTitle());

                TextView price = new TextView(context);
                int priceId = ViewUtils.generateViewId();
                price.setId(priceId);
                price.setPadding(10, 0, 10, 0);

                RelativeLayout.LayoutParams pPriceLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                pPriceLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, productImgId);
                pPriceLayoutParams.addRule(RelativeLayout.BELOW, productNameId);
                pPriceLayoutParams.topMargin = salePriceTopMargin;
                relativeLayout.addView(price, pPriceLayoutParams);
                price.setTextColor(Color.BLACK);
                price.setTextSize(productNameTxtSize);
                // Shows the sale price prefixed with the yen sign, concatenated as returned by
                // getGoodsSalePrice.
                price.setText("¥"
                        + marketProduct.getGoodsSalePrice());
            }
        }
    }
}
