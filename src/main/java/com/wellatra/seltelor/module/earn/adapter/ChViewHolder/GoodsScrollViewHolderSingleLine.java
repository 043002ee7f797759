/*
 * Shows a horizontally scrolling row of goods from a marketing component and keeps its scroll
 * position and height across rebinds through a position record. A caller hands in the record with
 * setCachePotion and sets a listener, then calls setGoodsList. That call resets the list to the
 * start, moves it to the recorded item and offset, and takes the height from the record or
 * measures the first item. Scroll deltas and newly measured heights go back to the listener with
 * the bound component, so the caller can update the record for the next bind.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.entities.ViewPositionRecord;
import com.wellatra.seltelor.home.adapter.HViewHolder.adapter.ScollGoodsAdapter;
import com.wellatra.seltelor.home.adapter.HViewHolder.adapter.ScollGoodsAdapter.OnItemClickLister;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.utils.GoodsUtil;
import com.wellatra.seltelor.utils.ViewUtils;

/**
 * pro:全局商品滚动单行视图
 */
public class GoodsScrollViewHolderSingleLine extends SingleLineRecyclerViewHolder {
    private RecyclerView recyclerView;
    private LinearLayout scrollLayout = null;
    private int margin = 10;
    private ViewPositionRecord viewPositionRecord;
    OnViewScrollPositionListener listener;
    MaterialInfo materialInfo;

    private final int MIN_X_DISTANCE = 50;

    public GoodsScrollViewHolderSingleLine(View view, Context context) {
        super(view, context);

        // Turns the 10 dp default into pixels, e.g. 30 px at a density of 3.
        margin = (int) (margin * context.getResources().getDisplayMetrics().density);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        initRecyclerViewAttr();
    }

    /**
     * 初始化recyclerView属性
     */
    private void initRecyclerViewAttr() {
        // The adapter is built once here; setGoodsList and setRecyclerViewHeight later fetch it
        // back from the RecyclerView and cast it, so it must stay a ScollGoodsAdapter.
        ScollGoodsAdapter goodsAdapter = new ScollGoodsAdapter(context);
        goodsAdapter.setOnItemClickLister(new OnItemClickLister() {
            @Override
            public void onItemClickLister(int position, Object goods) {
                    // The tapped item is cast to MarketProduct and opened in the goods detail
                    // page.
                    GoodsUtil.goGoodsDetails(((MarketProduct) goods).getShopIdStr(), (MarketProduct) goods, context);
            }
        });
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step is forwarded with the component bound at that moment, so the
                // receiver can tell which row moved.
                if(listener != null){
                    listener.onViewScroll(dx,dy,materialInfo);
                }
            }
        });
    }

    /**
     * 设置商品列表数据
     * @param materialInfo 营销对象
     */
    public void setGoodsList(MaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
        ScollGoodsAdapter goodsAdapter = (ScollGoodsAdapter) recyclerView.getAdapter();
        goodsAdapter.setIsGFPage(true);
        goodsAdapter.setDataInfo(materialInfo);
        goodsAdapter.notifyDataSetChanged();
        // Resetting first keeps a recycled holder from showing the previous row's offset when no
        // record is set.
        recyclerView.scrollToPosition(0);
        // 恢复上次浏览位置
        if(viewPositionRecord != null){
            LinearLayoutManager layoutManager = (LinearLayoutManager)(recyclerView.getLayoutManager());
            // Restores the first completely visible item and its pixel offset; the record must be
            // set through setCachePotion before setGoodsList for this to happen.
            layoutManager.scrollToPositionWithOffset(viewPositionRecord.getFirstCompleteVisblefPosition(),viewPositionRecord.getFirstCompleteVisbleViewDx());
        }
        setRecyclerViewHeight();
    }

    /**
     * 计算并重置recyclerView的高度
     */
    private void setRecyclerViewHeight(){
        ScollGoodsAdapter goodsAdapter = (ScollGoodsAdapter) recyclerView.getAdapter();
        int height = viewPositionRecord != null ? viewPositionRecord.getRecyclerViewHeight() : 0;
        //无缓存高度时测量首项高度并回传缓存
        if(height <= 0 ){
            // A height of zero or less means none is cached. In that case the first item is
            // created and bound off-screen, then measured, and the result is reported through
            // onCacheHeight.
            RecyclerView.ViewHolder holder = goodsAdapter.onCreateViewHolder(recyclerView,goodsAdapter.getItemViewType(0));
            goodsAdapter.onBindViewHolder(holder,0);
            ViewUtils.measureView(holder.itemView);
            height = holder.itemView.getMeasuredHeight();
            if(listener != null){
                listener.onCacheHeight(height,materialInfo);
            }
        }

        // Only a positive height that differs from the current one is applied, which avoids a data
        // refresh on every bind.
        if (recyclerView.getLayoutParams() != null
                && recyclerView.getLayoutParams().height != height && height > 0) {
            recyclerView.getLayoutParams().height = height;
            recyclerView.setMinimumHeight(height);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    public MaterialInfo getMaterialInfo(){
        return materialInfo;
    }

    /**
     * Stores the record read by the next setGoodsList; returns this for chaining.
     */
    public GoodsScrollViewHolderSingleLine setCachePotion(ViewPositionRecord viewPositionRecord){
        this.viewPositionRecord = viewPositionRecord;
        return this;
    }

    public void setOnViewScrollListener(OnViewScrollPositionListener onViewScrollListener){
        listener = onViewScrollListener;
    }

    public OnViewScrollPositionListener getViewScrollListener(){
        return listener;
    }

    public interface OnViewScrollPositionListener {
        public void onViewScroll(int x,int dy,MaterialInfo info);
        public void onCacheHeight(int height,MaterialInfo info);
    }

}
