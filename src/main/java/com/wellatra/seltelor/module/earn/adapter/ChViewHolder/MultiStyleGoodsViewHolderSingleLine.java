/*
 * Binds one product into either a horizontal list card or a vertical card, chosen by the selected
 * display type, and reports whether the item spans the full row. setGoodsInfo stores the type
 * first, so isFullSpan reflects the latest bind even when the product or type is missing. When a
 * sort is given, a mask line on the active card shows either the praise rate or the shop score.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.DynamicRecyclerViewHolder;
import com.wellatra.seltelor.utils.AnalysisURLUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MultiExpandView.GoodSort;
import com.wellatra.seltelor.view.UIComponent.HorizontalGoodsInfoView;
import com.wellatra.seltelor.view.UIComponent.VerticalGoodsInfoView;

/**
 * pro:设置fullSpan
 */
public class MultiStyleGoodsViewHolderSingleLine extends DynamicRecyclerViewHolder
{
    private VerticalGoodsInfoView verticalGoodsInfo = null;
    private HorizontalGoodsInfoView horizontalGoodsInfo = null;
    MarketProduct marketProduct = null;
    private String exhibit = null;
    private final String MASK_BG_COLOR = "#7f000000";
    private final String MASK_TEXT_COMMENT = "好评率 ";
    private final String MASK_TEXT_CREDIT = "店铺评分 ";


    public MultiStyleGoodsViewHolderSingleLine(View view, Context context)
    {
        super(view, context);

        verticalGoodsInfo = (VerticalGoodsInfoView) view.findViewById(R.id.verticalGoodsInfo);
        horizontalGoodsInfo = (HorizontalGoodsInfoView) view.findViewById(R.id.horizontalGoodsInfo);
    }

    public MultiStyleGoodsViewHolderSingleLine setGoodsInfo(MarketProduct marketProduct, String tabSelectedType, GoodSort goodSort, final int position)
    {
        this.exhibit = tabSelectedType;
        // With a null product or an empty type no card is changed, but the click listener below is
        // still set.
        if (marketProduct != null && !Util.isEmpty(tabSelectedType))
        {
            this.marketProduct = marketProduct;
            // The list type shows the horizontal card with a square image 130 dp wide; clearing
            // the mask first keeps a recycled holder from showing the previous product's mask.
            if ("list".equals(tabSelectedType))
            {
                verticalGoodsInfo.setVisibility(View.GONE);
                horizontalGoodsInfo.setMaskInfo(null, null);
                horizontalGoodsInfo.setVisibility(View.VISIBLE);
                horizontalGoodsInfo.setGoodsInfo(marketProduct);

                horizontalGoodsInfo.resetLayouts(1);
                horizontalGoodsInfo.setGoodsImageRatioByWidth(Util.dpToPx(context.getResources(), 130), (float) 1);
                horizontalGoodsInfo.setGoodsNameMaxLines(2);
                horizontalGoodsInfo.setActiveLabel(0.6F, marketProduct.getDoubleEleven());
                if (goodSort != null)
                {
                    // Sort index 14 shows the praise rate as a whole percent, e.g. "0.956" becomes
                    // 95%, and an empty rate shows 0%; the rate must parse as a float. Sort index
                    // 6 shows the shop score as given.
                    int sortFileds = goodSort.getSortIndex();
                    if (sortFileds == 14)
                    {
                        horizontalGoodsInfo.setMaskInfo(MASK_BG_COLOR, MASK_TEXT_COMMENT + (Util.isEmpty(marketProduct.getGoodOpinionRate()) ? "0%" : ((int) (Float.parseFloat(marketProduct.getGoodOpinionRate()) * 100)) + "%"));
                    } else if (sortFileds == 6)
                    {
                        horizontalGoodsInfo.setMaskInfo(MASK_BG_COLOR, MASK_TEXT_CREDIT + marketProduct.getShopScore());
                    }
                }

            } else if (!"grid".equals(tabSelectedType))
            {
                // Any type other than list and grid, such as waterfall, uses the vertical card
                // with two-line names and separators.
                horizontalGoodsInfo.setVisibility(View.GONE);
                verticalGoodsInfo.setVisibility(View.VISIBLE);
                verticalGoodsInfo.setMaskInfo(null, null);
                verticalGoodsInfo.setGoodsInfo(marketProduct);
                verticalGoodsInfo.setGoodsNameMaxLines(2).setLayoutsLines(2).needShowSeperate(true);
                verticalGoodsInfo.setActiveLabel(0.6F, marketProduct.getDoubleEleven());
                // The image ratio comes from the picture URL and is applied only when positive,
                // sizing the image to half the screen width; the context must be an Activity for
                // the screen width lookup.
                if (AnalysisURLUtil.getBitmapStaio(marketProduct.getPic_url()) > 0)
                {
                    verticalGoodsInfo.setGoodsImageRatioByWidth(Util.getScreenWidth((Activity) context) / 2, AnalysisURLUtil.getBitmapStaio(marketProduct.getPic_url()));
                }

                if (goodSort != null)
                {
                    int sortFileds = goodSort.getSortIndex();
                    if (sortFileds == 14)
                    {
                        verticalGoodsInfo.setMaskInfo(MASK_BG_COLOR, MASK_TEXT_COMMENT + (Util.isEmpty(marketProduct.getGoodOpinionRate()) ? "0%" : ((int) (Float.parseFloat(marketProduct.getGoodOpinionRate()) * 100)) + "%"));
                    } else if (sortFileds == 6)
                    {
                        verticalGoodsInfo.setMaskInfo(MASK_BG_COLOR, MASK_TEXT_CREDIT + marketProduct.getShopScore());
                    }
                }

            }
        }

        // The listener is replaced on each bind and reports the position passed in, with a null
        // item.
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onRecyclerViewItemClickListener != null)
                {
                    onRecyclerViewItemClickListener.onViewItemClick(position, null);
                }
            }
        });
        return this;
    }

    @Override
    public boolean isFullSpan()
    {
        // Empty or list spans the full row, grid and waterfall take one column, and any other type
        // falls back to full span.
        if (Util.isEmpty(exhibit) || exhibit.equals("list"))//列表样式
        {
            return true;
        } else if (exhibit.equals("grid") || exhibit.equals("waterfall"))//宫格样式 瀑布流样式
        {
            return false;
        } else
        {
            return true;
        }
    }
}
