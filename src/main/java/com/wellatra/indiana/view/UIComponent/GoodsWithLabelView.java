/*
 * Displays a goods image with optional decorations laid over it: an overseas label, a quantity
 * badge, an active-price label and a hot-style icon. Inflation hides every decoration, and each
 * setter shows or hides only its own one, depending on whether its input is present.
 * setGoods(MarketProduct) drives the image, overseas label and hot icon from one product, while
 * the three-string setGoods sets only the image and label. The hot icon's margins scale with the
 * image's layout height, so sizing the image first with setGoodsImageRatioByWidth gives that
 * placement a pixel base.
 */
package com.wellatra.indiana.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.entities.DoubleEleven;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.entities.Model.marketing.SelfTag;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.ActiveLabelView;

public class GoodsWithLabelView extends RelativeLayout {

    private Context context = null;
    private ImageView iv_goods_image = null;
    private RelativeLayout layout_oversea_label = null;
    private TextView tv_label_country = null;
    private ImageView iv_label_country = null;
    private TextView tv_goods_number = null;
    private ActiveLabelView activeView = null;
    private ImageView ivHotStyle = null;

    public GoodsWithLabelView(Context context) {
        this(context, null);
    }

    public GoodsWithLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsWithLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(21)
    public GoodsWithLabelView(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.goods_with_label_view_layout_indiana, null);
        this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        iv_goods_image = (ImageView) view.findViewById(R.id.iv_goods_image);

        layout_oversea_label = (RelativeLayout) view.findViewById(R.id.layout_oversea_label);

        tv_label_country = (TextView) view.findViewById(R.id.tv_label_country);
        iv_label_country = (ImageView) view.findViewById(R.id.iv_label_country);

        tv_goods_number = (TextView) view.findViewById(R.id.tv_goods_number);
        activeView = (ActiveLabelView) view.findViewById(R.id.activeView);
        ivHotStyle = (ImageView) view.findViewById(R.id.ivHotStyle);
        // Every decoration starts hidden so a view that never receives data shows only the image.
        layout_oversea_label.setVisibility(View.GONE);
        tv_goods_number.setVisibility(View.GONE);
        activeView.setVisibility(View.GONE);
        ivHotStyle.setVisibility(View.GONE);
    }

    /**
     * The product must be non-null: setGoodsImage and setGoodsLabel read it without a check.
     */
    public void setGoods(MarketProduct marketProduct) {
        setGoodsImage(marketProduct);
        setGoodsLabel(marketProduct);
        setIconHotStyle(marketProduct);
    }

    /**
     * Leaves the hot-style icon, quantity badge and active label in whatever state earlier calls
     * left them.
     */
    public void setGoods(String imgUrl, String flagName, String flagUrl) {
        setGoodsImage(imgUrl);
        setGoodsLabel(flagName, flagUrl);
    }


    public void setActiveLabel(float originPrice, DoubleEleven doubleEleven) {
        // The active label needs an image URL; a null or image-less DoubleEleven hides it.
        if (doubleEleven == null || Util.isEmpty(doubleEleven.getImgUrl())) {
            activeView.setVisibility(View.GONE);
        } else {
            activeView.setVisibility(View.VISIBLE);
            activeView.setActivePrice(originPrice, doubleEleven);
        }
    }

    public void setGoodsNumber(String goodsNumber) {
        if (!Util.isEmpty(goodsNumber)) {
            tv_goods_number.setVisibility(View.VISIBLE);
            // Prefixes the count with x, so "3" is shown as x3.
            tv_goods_number.setText(String.format("x%s", goodsNumber));
        } else {
            tv_goods_number.setVisibility(View.GONE);
        }
    }

    private void setGoodsImage(MarketProduct marketProduct) {
        // Prefers the index image, then the picture URL; with neither, an empty URL is passed to
        // the loader.
        String imgUrl = "";
        if (!Util.isEmpty(marketProduct.getIndex_image())) {
            imgUrl = marketProduct.getIndex_image();
        } else if (!Util.isEmpty(marketProduct.getPic_url())) {
            imgUrl = marketProduct.getPic_url();
        }
        ImageLoaderUtil.displayImage(context,imgUrl,iv_goods_image);
    }

    private void setGoodsImage(String imgUrl) {
        ImageLoaderUtil.displayImage(context, imgUrl, iv_goods_image);
    }

    public void setGoodsImageRatioByWidth(int width, float ratio) {
        // The cast assumes the image's params are RelativeLayout params. Height is width times
        // ratio truncated toward zero: width 300 with ratio 1.5 gives 450, width 301 with ratio
        // 0.5 gives 150.
        LayoutParams params = (LayoutParams) iv_goods_image.getLayoutParams();
        params.width = width;

        params.height = (int) (width * ratio);

        iv_goods_image.setLayoutParams(params);
    }

    private void setGoodsLabel(MarketProduct marketProduct) {
        // The overseas label appears only for products whose source is exactly "1" and that carry
        // both a tag name and a tag URL; anything else hides it.
        if (!Util.isEmpty(marketProduct.getSource()) && marketProduct.getSource().equals("1") && !Util.isEmpty(marketProduct.getOverseasTagName()) && !Util.isEmpty(marketProduct.getOverseasTagUrl())) {
            setGoodsLabel(marketProduct.getOverseasTagName(), marketProduct.getOverseasTagUrl());
        } else {
            layout_oversea_label.setVisibility(View.GONE);
        }
    }

    private void setGoodsLabel(String goodsLabelName, String goodsLabelUrl) {
        if (!Util.isEmpty(goodsLabelName) && !Util.isEmpty(goodsLabelUrl)) {
            layout_oversea_label.setVisibility(View.VISIBLE);

            if (!Util.isEmpty(goodsLabelUrl)) {
                iv_label_country.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayImage(context, goodsLabelUrl, iv_label_country);
                // With the flag icon beside it, the text gets 4dp left and 2dp right padding.
                tv_label_country.setPadding(Util.dpToPx(context.getResources(), 4), 0, Util.dpToPx(context.getResources(), 2), 0);
            } else {
                iv_label_country.setVisibility(View.GONE);
                tv_label_country.setPadding(Util.dpToPx(context.getResources(), 4), 0, Util.dpToPx(context.getResources(), 6), 0);
            }
            // The name is split into two lines at half its length, rounded down, so any extra
            // character goes on the second line: "ABCDE" becomes "AB" over "CDE".
            int length = goodsLabelName.length();
            int index = length/2;
            String labelName = goodsLabelName.substring(0,index) +"\n"+goodsLabelName.substring(index);
            tv_label_country.setText(labelName);
        } else {
            layout_oversea_label.setVisibility(View.GONE);
        }
    }

    /**
     * 设置爆款
     */
    public void setIconHotStyle(MarketProduct product) {
        // A null product leaves the hot-style icon in its current state rather than hiding it.
        if (product != null)
            setIconHotStyle(product.getSelfTag());
    }


    /**
     * 设置爆款
     */
    private void setIconHotStyle(SelfTag selfTag) {

        if (selfTag != null && !Util.isEmpty(selfTag.getTitleIconUrl())) {
            ivHotStyle.setVisibility(View.VISIBLE);


            ImageLoaderUtil.displayImage(context, selfTag.getTitleIconUrl(), ivHotStyle);

            // The existing params are edited and reapplied, so alignment from an earlier call has
            // to be cleared first, which setRules does.
            RelativeLayout.LayoutParams params = (LayoutParams) ivHotStyle.getLayoutParams();
            setRules(params, selfTag);
        } else {
            ivHotStyle.setVisibility(View.GONE);
        }
    }

    private void clearRules(LayoutParams params) {
        // addRule with 0 removes a rule; without this, rules from an earlier tag would stay on the
        // reused params and conflict with the new ones.
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
    }

    private void setRules(LayoutParams params, SelfTag selfTag) {

        int top = 0;
        int bottom = 0;
        int left = 0;
        int right = 0;
        clearRules(params);
        // Margins are a fraction of the goods image height and apply only on the aligned edge:
        // margin 0.05 on a 400px image gives 20px. Centred axes get no margin.
        if (!Util.isEmpty(selfTag.getHorizontalX())) {
            if (selfTag.getHorizontalX().equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                left = (int) (selfTag.getMargin() * iv_goods_image.getLayoutParams().height);
            } else if (selfTag.getHorizontalX().equals("center")) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                right = (int) (selfTag.getMargin() * iv_goods_image.getLayoutParams().height);
            }
        }
        if (!Util.isEmpty(selfTag.getVerticalY())) {
            if (selfTag.getVerticalY().equals("bottom")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottom = (int) (selfTag.getMargin() * iv_goods_image.getLayoutParams().height);
            } else if (selfTag.getVerticalY().equals("center")) {
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                top = (int) (selfTag.getMargin() * iv_goods_image.getLayoutParams().height);
            }
        }
        // All four margins are reset on each call, so a previous tag's margins never carry over.
        params.setMargins(left, top, right, bottom);
        ivHotStyle.setLayoutParams(params);
    }
}
