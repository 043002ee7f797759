/*
 * Binds a marketing material's goods list into the inherited layout as stacked single-line goods
 * views. setDataInfo acts only when the column value is exactly 1. It reuses existing child views
 * when there are enough, and otherwise rebuilds the layout from new views. Each shown view is set
 * up by initFightGoodView, which reads the stored materialInfo for the image ratio and goods data.
 * setSingleInternalPadding returns the holder so it can be chained before binding.
 */
package com.wellatra.seltelor.home.adapter.HViewHolder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.FightGoodsViewSingleLine;

public class FightGoodsViewHolder extends SingleLineRecyclerViewHolder {

    /**
     * Starts as 10 dp and is turned into pixels in the constructor; at density 2.0 it becomes 20
     * px, used as the bottom margin between stacked goods views.
     */
    private int margin =10;
    private boolean singleInternalPadding = false;


    public FightGoodsViewHolder(View itemView, Context context) {
        super(itemView, context);
        margin = (int) (margin * context.getResources().getDisplayMetrics().density);
    }

    public FightGoodsViewHolder setSingleInternalPadding(boolean singleInternalPadding){
        this.singleInternalPadding=singleInternalPadding;
        return this;
    }

    /**
     * Set by setDataInfo before any goods view is initialised, since initFightGoodView reads the
     * ratio and goods entries from it.
     */
    MaterialInfo materialInfo;

    public void setDataInfo(MaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
        if(materialInfo!=null&&materialInfo.getGoodsList()!=null){
            if(materialInfo.getColumn()==1){
                int itemcount = (int) materialInfo.getColumn();
                // With at least one child present, existing views are reused: the first child
                // shows the first goods entry, or is hidden if the goods list is empty, and every
                // further child is hidden.
                if(itemcount<=layout.getChildCount()){
                    for(int i=0;i<layout.getChildCount();i++){
                        View  childView = layout.getChildAt(i);
                        if(i>=itemcount){
                            childView.setVisibility(View.GONE);
                        }else {
                            // Children beyond the goods list are hidden.
                            if(i<materialInfo.getGoodsList().size()){
                                childView.setVisibility(View.VISIBLE);
                                initFightGoodView(i, (FightGoodsViewSingleLine) childView);
                            }else{
                                childView.setVisibility(View.GONE);
                            }

                        }
                    }
                }else{
                    // No children yet, so the layout is cleared and at most one new view is added,
                    // none when the goods list is empty.
                    layout.removeAllViews();
                    for(int i=0;i<itemcount&&i<materialInfo.getGoodsList().size();i++){
                        FightGoodsViewSingleLine singlefightGoodsView = new FightGoodsViewSingleLine(context);
                        initFightGoodView(i, singlefightGoodsView);
                        layout.addView(singlefightGoodsView);
                    }
                }
            }else if(isSingleLineScrollView(materialInfo.getColumn())){

            }
        }

    }

    private void initFightGoodView(int i, FightGoodsViewSingleLine singlefightGoodsView) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if(singleInternalPadding){
            layoutParams.setMargins(0,0,0,margin);
        }else{
            layoutParams.setMargins(0,0,0,0);
        }
        singlefightGoodsView.setLayoutParams(layoutParams);
        singlefightGoodsView.needShowName(true)
                .needShowSeperate(false)
                .needShowPriceLayout(true)
                .setLabelPriceAttr(16, null,8);

        // The context is cast to Activity here, so the holder must be created with an Activity
        // context.
        singlefightGoodsView.setGoodsImageRatioByWidth(Util.getScreenWidth((Activity)context),materialInfo.getRatio());
        singlefightGoodsView.setGoodsInfo(materialInfo.getGoodsList().get(i));
        // The left tag shows the entry's minimum group member count followed by a fixed text
        // suffix.
        singlefightGoodsView.setLeftTagTxT(materialInfo.getGoodsList().get(i).getGroupLeastMember()+"人团");
        if(singlefightGoodsView.getGoodsMaskView()!=null) {
            singlefightGoodsView.getGoodsMaskView().setTag(i);
            singlefightGoodsView.getGoodsMaskView().setOnClickListener(new GoodsMaskClickListener(this));
        }
        singlefightGoodsView.setOnTagClickListener(new GoodsTagClickListener(this,i));
    }


    /**
     * True only when the value has a fractional part: 2.5 leaves 0.5 and gives true, while 3.0
     * leaves 0 and gives false.
     */
    private boolean isSingleLineScrollView(float itemCount){
        return itemCount-(int) itemCount!=0;
    }
}
