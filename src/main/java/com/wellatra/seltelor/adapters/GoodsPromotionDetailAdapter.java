/*
 * Binds promotion products two per row: row position p shows the products at indexes 2p and 2p+1
 * in two VerticalGoodsInfoView halves. Each bound half gets a commission, a picture with an
 * overseas tag, a title limited to two lines, an active label, a seller-count text and a fixed
 * mask overlay. A null product hides its half. A holder and a PositionTag are stored on the row
 * under separate tags, and the PositionTag is given the current row position on every bind.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.view.UIComponent.VerticalGoodsInfoView;

public class GoodsPromotionDetailAdapter extends CustomBaseAdapter<MarketProduct> {

    /**
     * The mask background is an ARGB color: alpha 0x7f over black, roughly half-transparent black.
     * The two text constants are appended to values to build the mask label and the sales label.
     */
    private final String MASK_BG_COLOR = "#7f000000";
    private final String MASK_TEXT_COMMENT = "好评率 ";
    private final String PEOPLE_ON_SALE = "人在卖";

    public GoodsPromotionDetailAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductHolder holder;
        PositionTag positionTag;
        if (convertView == null) {
            holder = new ProductHolder(this);
            positionTag = new PositionTag(this);
            convertView = inflater.inflate(R.layout.item_goods_vertical, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.first_title_view);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.sub_title_view);
            holder.leftGoods = (VerticalGoodsInfoView) convertView.findViewById(R.id.left_goods);
            holder.rightGoods = (VerticalGoodsInfoView) convertView.findViewById(R.id.right_goods);
            convertView.setTag(holder);
            // The keyed tag uses the row's own id as its key, so it is kept apart from the holder
            // in the plain tag. Recycled rows read both back.
            convertView.setTag(convertView.getId(), positionTag);
        } else {
            holder = (ProductHolder)convertView.getTag();
            positionTag = (PositionTag) convertView.getTag(convertView.getId());
        }
        // Set on every bind, because a recycled row may have shown another position before.
        positionTag.setPosition(position);

        // each row shows two products
        int leftPosition = position * 2;
        // Example: position 3 binds the products at indexes 6 and 7.
        int rightPosition = position * 2 + 1;

        MarketProduct firstProduct = dataList.get(leftPosition);
        MarketProduct secondProduct = dataList.get(rightPosition);
        // A null product makes its half INVISIBLE rather than GONE, which keeps its space, so a
        // lone left product stays at half width instead of stretching.
        if (firstProduct != null) {
            holder.leftGoods.setCommission(firstProduct.getGoodsCommission());
            holder.leftGoods.setGoods(firstProduct.getPic_url(), firstProduct.getOverseasTagName(), firstProduct.getOverseasTagUrl());
            holder.leftGoods.setGoodsName(firstProduct.getTitle());
            holder.leftGoods.setGoodsNameMaxLines(2)
                    .setLayoutsLines(2)
                    .needShowSeperate(true);
            // The 0.6f factor and the product's label value are passed unchanged to
            // setActiveLabel.
            holder.leftGoods.setActiveLabel(0.6f, firstProduct.getDoubleEleven());
            holder.leftGoods.setSells(firstProduct.getSellerCount()+PEOPLE_ON_SALE);
            // Every bound product gets the same mask text: the comment-rate constant followed by
            // 50%.
            holder.leftGoods.setMaskInfo(MASK_BG_COLOR, MASK_TEXT_COMMENT+"50%");
            holder.leftGoods.setVisibility(View.VISIBLE);
        } else {
            holder.leftGoods.setVisibility(View.INVISIBLE);
        }
        if (secondProduct != null) {
            holder.rightGoods.setCommission(secondProduct.getGoodsCommission());
            holder.rightGoods.setGoods(secondProduct.getPic_url(), secondProduct.getOverseasTagName(), secondProduct.getOverseasTagUrl());
            holder.rightGoods.setGoodsName(secondProduct.getTitle());
            holder.rightGoods.setGoodsNameMaxLines(2)
                    .setLayoutsLines(2)
                    .needShowSeperate(true);
            holder.rightGoods.setActiveLabel(0.6f, secondProduct.getDoubleEleven());
            holder.rightGoods.setSells(secondProduct.getSellerCount()+PEOPLE_ON_SALE);
            holder.rightGoods.setMaskInfo(MASK_BG_COLOR, MASK_TEXT_COMMENT+"50%");
            holder.rightGoods.setVisibility(View.VISIBLE);
        } else {
            holder.rightGoods.setVisibility(View.INVISIBLE);
        }

        // isShowTitle returns true, so the title and subtitle are made visible on every bind.
        if (isShowTitle()) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private boolean isShowTitle() {
        return true;
    }
}
