/*
 * Lays out a horizontal, scroll-bar-free strip of goods cards for a MaterialInfo. Each card's
 * width comes from the screen width divided by the material's column count. Cards are tagged with
 * their index and keep a shared click handler. Most cards get a price-styled layout, but a last
 * card with no sale price is filled from the material itself. The built cards are kept so later
 * text styling can be applied to all of them.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ScrollGoodsView extends HorizontalScrollView {
    private LinearLayout parentView;
    OnItemClickListener listener;
    private List<VerticalGoodsInfoView> goodsInfoViews;
    private Context context;
    /**
     * Screen width in pixels, read once in init; card widths are derived from it.
     */
    private int width = 0;

    public ScrollGoodsView(Context context) {
        this(context,null);
    }
    public ScrollGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollGoodsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }
    private void init() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setHorizontalScrollBarEnabled(false);
        parentView=new LinearLayout(context);
        parentView.setOrientation(LinearLayout.HORIZONTAL);
        parentView.setLayoutParams(layoutParams);
        parentView.setBackgroundResource(R.color.white);
        addView(parentView);

        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void show(){
    }

    public void setGoodsList(MaterialInfo material,int padding){
        parentView.removeAllViews();
        // For example, a 1080 px screen with 3 columns and 10 px padding gives cards 1080/3 - 10 =
        // 350 px wide.
        int goodsViewWidth= (int) (width/material.getColumn()-padding);
        if(material.getGoodsList()!=null){
            goodsInfoViews=new ArrayList<VerticalGoodsInfoView>();
            for (int i = 0; i < material.getGoodsList().size(); i++) {
                VerticalGoodsInfoView goodsInfoView = new VerticalGoodsInfoView(context);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(goodsViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every card gets left and top padding, and only the last card also gets right
                // padding, so the gaps between cards stay one padding wide.
                layoutParams.setMargins(padding, padding, (i == material.getGoodsList().size() - 1) ? padding : 0, 0);
                goodsInfoView.setLayoutParams(layoutParams);

                goodsInfoView.setGoodsImageRatioByWidth(goodsViewWidth, 1);
                goodsInfoView.setSellInfoVisible(false);
                // Copies each item's sale price into its commission field on the material's own
                // list, before the card reads it.
                material.getGoodsList().get(i).setCommission(material.getGoodsList().get(i).getSale_price());
                // If the last item has an empty sale price, the material gets that item's index
                // image as its picture, and the card is filled from the material rather than the
                // item.
                if (i == material.getGoodsList().size() - 1 && (Util.isEmpty(material.getGoodsList().get(i).getSale_price()))) {
                    material.setPictureUrl(material.getGoodsList().get(i).getIndex_image());
                    goodsInfoView.setGoodsInfo(material);
                } else {

                    goodsInfoView.setGoodsInfo(material.getGoodsList().get(i));
                    //改变默认属性
                    goodsInfoView.setLabelCommissionAttr(13, "#fd6847", 8);
                    goodsInfoView.setMoneyViewAttr(10, "#fd6847", 14, "#fd6847", 10, "#fd6847");
                    // Pulls the info area 6 dp to the left on price-styled cards.
                    goodsInfoView.setInfoMargin(-Util.dpToPx(getResources(),6),0,0,0);
                    goodsInfoView.setGoodsNameTextAttr(13,null);
                }

                /*
                * 设置 是否展示 名称、分割线、 佣金布局、 设置商品名最大行数
                * */
                goodsInfoView.needShowName(true).needShowSeperate(false).needShowCommissionLayout(true).setGoodsNameMaxLines(2);
                // The index tag identifies which card was clicked.
                goodsInfoView.setTag(i);
                goodsInfoView.setOnClickListener(new ScrollGoodsClickListener(this));
                parentView.addView(goodsInfoView);
                goodsInfoViews.add(goodsInfoView);
            }

        }

    }



    /**
     * Applies only to cards from the most recent setGoodsList that had a goods list; it does
     * nothing before any have been built.
     */
    public void setGoodsNameTextAttr(float size, String color){
        if(goodsInfoViews!=null){
            for (int i = 0; i < goodsInfoViews.size(); i++) {
                goodsInfoViews.get(i).setGoodsNameTextAttr(size, color);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        listener=clickListener;
    }

    public interface OnItemClickListener{
        void onGoodsItemClick(int position);
    }

}
