/*
 * Rebuilds a row of goods cards from a marketing component on every bind. The old children are
 * removed, one card is made per column, and the component's goods fill the columns in order.
 * Columns beyond the goods list keep their place but stay invisible. Each visible card opens the
 * goods detail page on tap and reports the click with its column index.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.utils.GoodsUtil;
import com.wellatra.seltelor.view.UIComponent.VerticalGoodsInfoView;

import java.util.List;

/**
 * pro:单行视图多商品ViewHolder
 */
public class MultiGoodsViewHolderSingleLine extends SingleLineRecyclerViewHolder {
    private VerticalGoodsInfoView[] goodsInfo = null;

    private final int PADDING = 5;
    private boolean singleInternalPadding = false;

    public MultiGoodsViewHolderSingleLine(View view, Context context) {
        super(view, context);

    }

    /**
     * Must be called before setGoodsList to affect the single-column spacer; returns this for
     * chaining.
     */
    public MultiGoodsViewHolderSingleLine setSingleInternalPadding(boolean singleInternalPadding) {
        this.singleInternalPadding = singleInternalPadding;
        return this;
    }

    /**
     * 设置商品组
     * <p>
     * param materialInfo 营销组件对象
     */
    public void setGoodsList(MaterialInfo materialInfo) {
        layout.removeAllViews();
        // The column count is the component's value cast to int; a count of zero adds no cards.
        int column = (int) materialInfo.getColumn();
        //商品集合
        List<MarketProduct> goodsArray = materialInfo.getGoodsList();
        goodsInfo = new VerticalGoodsInfoView[column];

        for (int index = 0; index < column; index++) {
            goodsInfo[index] = new VerticalGoodsInfoView(context);
            // Each card's image is sized from an equal share of the width, e.g. 1080 / 3 = 360 px,
            // together with the component's ratio.
            goodsInfo[index].setGoodsImageRatioByWidth(width / column, materialInfo.getRatio());
            // A single column gets a one-line name at text size 16 without a separator; more
            // columns get two-line names with separators.
            if (column == 1) {
                goodsInfo[index].setGoodsNameMaxLines(1).setLayoutsLines(1).needShowSeperate(false).setGoodsNameTextAttr(16, null);
            } else {
                goodsInfo[index].setGoodsNameMaxLines(2).setLayoutsLines(2).needShowSeperate(true);
            }

            if (index < goodsArray.size()) {
                goodsInfo[index].setGoodsInfo(goodsArray.get(index));
                goodsInfo[index].setVisibility(View.VISIBLE);
                // The tag carries the column index and the product returned by setMaterialType,
                // and the click handler reads both back from the view.
                goodsInfo[index].setTag(new Object[]{index,goodsArray.get(index).setMaterialType(materialInfo.getMaterialType())});
                goodsInfo[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object[] object = (Object[]) v.getTag();
                        GoodsUtil.goGoodsDetails(((MarketProduct) object[1]).getShopIdStr(), (MarketProduct) object[1], context);
                        ((MdSellerApplication) context.getApplicationContext()).iStatisticMaterialClick(getPageName(), object[1], (int) object[0]);
                    }
                });
            }else {
                // INVISIBLE rather than GONE keeps the empty column's weighted share, so the
                // filled cards keep the same width.
                goodsInfo[index].setVisibility(View.INVISIBLE);
            }

            //最后判断是否为单图,并且每列添加内边距
            if (column == 1 && singleInternalPadding)
            {
                // In single-column mode with padding on, the card is wrapped with a spacer of
                // PADDING times density below it, e.g. 10 px at a density of 2; otherwise cards
                // share the row with equal weight 1.
                LinearLayout param = new LinearLayout(context);
                param.setOrientation(LinearLayout.VERTICAL);
                param.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                param.addView(goodsInfo[index], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                View padding = new View(context);
                padding.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (PADDING * density)));
                param.addView(padding);
                layout.addView(param);
            } else {
                layout.addView(goodsInfo[index], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }


}
