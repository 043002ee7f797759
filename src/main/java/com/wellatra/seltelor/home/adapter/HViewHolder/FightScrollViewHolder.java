/*
 * Shows a marketing material's goods in a horizontal RecyclerView nested inside a list item.
 * setData hands the material to the inner adapter, restores a cached scroll position if
 * setCachePotion supplied one, and then fixes the inner list's height. The height comes from the
 * cached record when it holds a positive value. Otherwise the first item is built and measured
 * off-screen, and the result is reported through onCacheHeight so the owner can keep it.
 * setCachePotion must be called before setData for the cache to take effect.
 */
package com.wellatra.seltelor.home.adapter.HViewHolder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.entities.ViewPositionRecord;
import com.wellatra.seltelor.home.adapter.HViewHolder.adapter.ScollGoodsAdapter;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.utils.ViewUtils;

public class FightScrollViewHolder extends SingleLineRecyclerViewHolder {

    private final int MIN_X_DISTANCE = 50;
    private final RecyclerView recyclerView;
    MaterialInfo materialInfo;

    private ViewPositionRecord viewPositionRecord;


    public FightScrollViewHolder(View itemView, Context context) {
        super(itemView, context);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_singer_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        initRecyclerViewAttr();
    }

    private void initRecyclerViewAttr() {
        // One adapter is created per holder and reused; setData and setRecyclerViewHeight get it
        // back by casting getAdapter.
        ScollGoodsAdapter scollGoodsAdapter = new ScollGoodsAdapter(context);
        scollGoodsAdapter.setOnItemClickLister(new ItemClickListener(this));
        recyclerView.setAdapter(scollGoodsAdapter);
        recyclerView.setOnScrollListener(new ScrollListener(this));
    }

    public void setData(MaterialInfo materialInfo){
        this.materialInfo = materialInfo;
        ScollGoodsAdapter scollGoodsAdapter = (ScollGoodsAdapter) recyclerView.getAdapter();
        scollGoodsAdapter.setDataInfo(materialInfo);
        scollGoodsAdapter.notifyDataSetChanged();
        // Jumps to the start first so a holder reused for another material does not keep the old
        // scroll; a cached record then overrides this with its first completely visible position
        // and pixel offset.
        recyclerView.scrollToPosition(0);
        if(viewPositionRecord!=null){
            LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
            layout.scrollToPositionWithOffset(viewPositionRecord.getFirstCompleteVisblefPosition(),
                    viewPositionRecord.getFirstCompleteVisbleViewDx());
        }
        setRecyclerViewHeight();
    }


    private void setRecyclerViewHeight() {
        ScollGoodsAdapter scollGoodsAdapter = (ScollGoodsAdapter) recyclerView.getAdapter();
        int height=0;
        if(viewPositionRecord!=null) {
            height+=viewPositionRecord.getRecyclerViewHeight();
        }
        // No record, or a record height of 0 or below, counts as not cached.
        if(height<=0) {
            RecyclerView.ViewHolder holder;
            int itemViewType = scollGoodsAdapter.getItemViewType(0);
            // Building and binding a throwaway holder for position 0 measures one item without
            // attaching it, so the inner list ends up as tall as its first item.
            holder = scollGoodsAdapter.onCreateViewHolder(recyclerView, itemViewType);
            scollGoodsAdapter.onBindViewHolder(holder, 0);
            ViewUtils.measureView(holder.itemView);
            height += holder.itemView.getMeasuredHeight();
            if(listener!=null){
                listener.onCacheHeight(height,materialInfo);
            }
        }
        // The height is applied only when it is positive and differs from the current one, and the
        // adapter is refreshed so items lay out at the new size.
        if(recyclerView.getLayoutParams()!=null&&
                recyclerView.getLayoutParams().height!=height&&height>0){
            recyclerView.getLayoutParams().height = height;
            recyclerView.setMinimumHeight(height);
            scollGoodsAdapter.notifyDataSetChanged();
        }

    }


    public MaterialInfo getMaterialInfo() {
        return materialInfo;
    }

    public FightScrollViewHolder setCachePotion(ViewPositionRecord viewPositionRecord) {
        this.viewPositionRecord = viewPositionRecord;
        return this;
    }

    /**
     * Callbacks to the owner: onViewScroll carries the first completely visible item position and
     * its left offset, the same pair setData restores from ViewPositionRecord; onCacheHeight
     * carries a freshly measured height.
     */
    public interface OnViewScrollPositionListener{
       void onViewScroll(int fristCompletelyVisibleItemPosition,int fristCompletelyVisibleItemLeftPosition,MaterialInfo materialInfo);
        void onCacheHeight(int height,MaterialInfo materialInfo);
    }

    OnViewScrollPositionListener listener;

    public  void setOnViewScrollListener(OnViewScrollPositionListener listener){
        this.listener = listener;
    }

    public OnViewScrollPositionListener getViewScrollListener() {
        return listener;
    }
}
