/*
 * RecyclerView adapter for one horizontal row of goods taken from a MaterialInfo. setDataInfo must
 * be called before the list lays out, since view width and item count both read it. Each item is a
 * VerticalGoodsInfoView sized so that the material's column count fits the screen width. Binding
 * shows the product and, when the GF page flag is set, its commission. A tap goes to the
 * OnItemClickLister registered at that moment, if any.
 */
package com.wellatra.seltelor.home.adapter.HViewHolder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.view.UIComponent.VerticalGoodsInfoView;

/**
 * One sideways row of goods of a marketing floor; a tap reports the goods and its position.
 */
public class ScollGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private MaterialInfo materialInfo;
    private boolean isGFPage;
    private OnItemClickLister onItemClickLister;

    public ScollGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setDataInfo(MaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
    }

    /**
     * Goods of the supplier pages show their commission.
     */
    public void setIsGFPage(boolean isGFPage) {
        this.isGFPage = isGFPage;
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VerticalGoodsInfoView goodsView = new VerticalGoodsInfoView(context);
        // The column count falls back to 3 when there is no material or its column is 0 or less;
        // otherwise the value is cast to int.
        int column = materialInfo != null && materialInfo.getColumn() > 0 ? (int) materialInfo.getColumn() : 3;
        // Width divides the full screen width, not the parent's width. For example, a 1080-pixel
        // screen with the default 3 columns gives 360-pixel items, and with 4 columns gives 270.
        int width = context.getResources().getDisplayMetrics().widthPixels / column;
        goodsView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        goodsView.setGoodsImageRatioByWidth(width, 1);
        goodsView.needShowName(true).needShowSeperate(false).setGoodsNameMaxLines(2);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and this adapter
        // needs no extra fields.
        return new RecyclerView.ViewHolder(goodsView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Reached only when getItemCount is above 0, which requires both materialInfo and its
        // goods list to be non-null.
        final MarketProduct product = materialInfo.getGoodsList().get(position);
        VerticalGoodsInfoView goodsView = (VerticalGoodsInfoView) holder.itemView;
        goodsView.needShowCommissionLayout(isGFPage);
        goodsView.setGoodsInfo(product);
        // The listener field is read at click time, so a listener set after binding still receives
        // the click. The position passed is the one at bind time.
        goodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLister != null) {
                    onItemClickLister.onItemClickLister(position, product);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A missing material or goods list counts as empty, which keeps onBindViewHolder from
        // reading null data.
        return materialInfo == null || materialInfo.getGoodsList() == null ? 0 : materialInfo.getGoodsList().size();
    }

    public interface OnItemClickLister {
        void onItemClickLister(int position, Object goods);
    }
}
