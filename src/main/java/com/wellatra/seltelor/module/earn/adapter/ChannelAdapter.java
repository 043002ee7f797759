/*
 * Renders a channel page whose list mixes MaterialInfo entries, shown by their material type, and
 * MarketProduct entries, shown as product rows. getItemViewType turns each entry into a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back by the same type and hands it its data. The notice item, top item, sort tabs,
 * current sort and display mode are shared by every row of their type and are read at bind time,
 * so set them before the list is refreshed. Horizontal scroll offsets of goods-scroll rows are
 * kept in cacheDxMap so that a recycled row can restore its position.
 */
package com.wellatra.seltelor.module.earn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.entities.ViewPositionRecord;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.AutoBroadcastViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BannerViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.BaseRecyclerViewHolder;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.GoodsScrollViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.MenuViewHolder;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.MultiGoodsViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.MultiPictureViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.MultiStyleGoodsViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.NoticeViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.SinglePictureViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.UINavigatorViewHolderSingleLine;
import com.wellatra.seltelor.view.MultiExpandView.GoodSort;
import com.wellatra.seltelor.view.MultiExpandView.UICombineSort;
import com.wellatra.seltelor.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 渠道界面adapter
 *
 */
public class ChannelAdapter extends BaseRecyclerViewAdapter {
    /**
     * Used for every inflation and passed to each holder, so it must be a context that can inflate
     * layouts.
     */
    Context context = null;
    String pageName = null;
    MenuSortChangeListener listener = null;
    /**
     * Stored by reference from setInfoList, so later changes to the caller's list show up here
     * once the adapter is notified.
     */
    private List<Object> infoList = null;
    private UICombineSort uiCombineSort = null;
    /**
     * Bound into every type 101 row; a null value reaches the notice holder unchanged.
     */
    private MultiActionItem multiActionItem = null;
    /**
     * Bound into every type 7 row.
     */
    private MultiActionItem topItem = null;
    //排序属性
    List<String> categoryIds = null;
    /**
     * Stays null until setTabInfos receives a non-empty sort list, and is passed to every product
     * row.
     */
    GoodSort curSort = null;
    /**
     * Display mode passed to every product row together with curSort; it starts as "list".
     */
    String exhibit = "list";
    /**
     * Lookups go through MaterialInfo's equals and hashCode, so a rebuilt but equal MaterialInfo
     * still finds its old offset.
     */
    Map<MaterialInfo,ViewPositionRecord> cacheDxMap = new HashMap<>();

    public ChannelAdapter(Context context) {
        this.context = context;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Only the reference is stored and nothing is notified here, so the caller must refresh the
     * adapter itself.
     */
    public void setInfoList(List<Object> infoList) {
        this.infoList = infoList;
    }

    public List<Object> getInfoList() {
        return infoList;
    }

    public void setMenuSortChangeListener(MenuSortChangeListener l){
        this.listener =l;
    }

    /**
     * 设置顶部通知栏item
     */
    public void setTopInfo(MultiActionItem topItem) {
        this.topItem = topItem;
    }

    public void setTabInfos(UICombineSort combine){
        this.uiCombineSort = combine;
        //默认第一个排序
        if(null!= combine && null!= combine.getSortList() && combine.getSortList().size()>0){
            // When combine is null or has no sorts, curSort keeps whatever value it had before.
            curSort = combine.getSortList().get(0);
        }
    }

    public void setNotice(MultiActionItem multiActionItem) {
        this.multiActionItem = multiActionItem;
    }

    public MultiActionItem getNotice(){
        return multiActionItem;
    }

    /**
     * 为横向滚动view绑定滚动位置缓存监听
     */
    private void cacheRecyclerViewDx(GoodsScrollViewHolderSingleLine holder){
        // Holders are recycled, so the listener is attached only on the first bind; without this
        // check every rebind would add another listener to the same row.
        if(null== holder.getViewScrollListener()){
            holder.setOnViewScrollListener(new ViewScrollCacheListener(this));
        }
    }

    /**
     * 清除本地map缓存
     */
    public void clearLocalMapCache(){
        if(cacheDxMap!=null){
            cacheDxMap.clear();
        }
    }

    /**
     * 获取缓存偏移量记录
     */
    private ViewPositionRecord getCacheDx(MaterialInfo cacheKey){
        // A null key returns null without touching the map.
        return null== cacheKey? null:cacheDxMap.get(cacheKey);
    }

    @SuppressWarnings("ResourceType")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        // These numbers are the values returned by getItemViewType: material types taken directly
        // from MaterialInfo, plus 100 for a MarketProduct.
        if (viewType == 101) {
            View view = LayoutInflater.from(context).inflate(R.layout.ch_item_notice_single_line, parent, false);
            holder = new NoticeViewHolderSingleLine(view, context);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.ch_item_single_picture_single_line, parent, false);
            holder = new SinglePictureViewHolderSingleLine(view, context);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.ch_item_multi_picture_single_line, parent, false);
            holder = new MultiPictureViewHolderSingleLine(view, context);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(context).inflate(R.layout.ch_item_menu, parent, false);
            holder = new MenuViewHolder(view, context);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.ch_item_ui_navigator_single_line, parent, false);
            holder = new UINavigatorViewHolderSingleLine(view, context);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(context).inflate(R.layout.ch_item_auto_broadcast_single_line, parent, false);
            holder = new AutoBroadcastViewHolderSingleLine(view, context);
        } else if (viewType == 13) {
            View view = LayoutInflater.from(context).inflate(R.layout.ch_item_banner_single_line, parent, false);
            holder = new BannerViewHolderSingleLine(view, context);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.ch_item_multi_goods_single_line, parent, false);
            holder = new MultiGoodsViewHolderSingleLine(view, context);
        } else if (viewType == 15) {
            View view = LayoutInflater.from(context).inflate(R.layout.ch_item_goods_scroll_single_line, parent, false);
            holder = new GoodsScrollViewHolderSingleLine(view, context);
        } else if (viewType == 100) {
            View view = LayoutInflater.from(context).inflate(R.layout.ch_item_multi_style_goods_single_line, parent, false);
            holder = new MultiStyleGoodsViewHolderSingleLine(view, context);
        }
        // pageName is copied when the holder is created, so a later setPageName reaches only
        // holders created after it.
        if (null != holder) {
            holder.pageName = pageName;
        }
        if (null == holder) {
            // Unknown types get an empty row; onBindViewHolder has no branch for them.
            return new RecyclerView.ViewHolder(new View(context)) {};
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast below holds only because getItemViewType reads the same getMaterialType value,
        // so creation and binding agree. For type 4, asking for position + 1 past the end returns
        // 0, so the last row is never treated as having a type 4 neighbour.
        Object object = infoList.get(position);
        if (object instanceof MaterialInfo) {
            MaterialInfo materialInfo = (MaterialInfo) object;
            if (materialInfo.getMaterialType() == 101) {
                ((NoticeViewHolderSingleLine) holder).setNotice(multiActionItem);
            } else if (materialInfo.getMaterialType() == 0) {
                ((SinglePictureViewHolderSingleLine) holder).setPicture(materialInfo);
            } else if (materialInfo.getMaterialType() == 3) {
                ((MultiPictureViewHolderSingleLine) holder).setGroupView(materialInfo);
            } else if (materialInfo.getMaterialType() == 6) {
                ((MenuViewHolder) holder).setMenuInfos(materialInfo)
                        .setTabInfos(uiCombineSort).setOnStyleChangeListener(new StyleChangeListener(this));
            } else if (materialInfo.getMaterialType() == 4) {
                ((MultiGoodsViewHolderSingleLine) holder).setSingleInternalPadding(getItemViewType(position + 1) == 4).setGoodsList(materialInfo);
            } else if (materialInfo.getMaterialType() == 15) {
                // The listener goes on first so that scrolling after this bind is recorded; the
                // offset stored for this MaterialInfo is then restored before the goods are set.
                cacheRecyclerViewDx((GoodsScrollViewHolderSingleLine)holder);
                ((GoodsScrollViewHolderSingleLine) holder).setCachePotion(cacheDxMap.get(materialInfo)).setGoodsList(materialInfo);
            } else if (materialInfo.getMaterialType() == 5) {
                ((UINavigatorViewHolderSingleLine) holder).setUiNavigatorView(materialInfo);
            } else if (materialInfo.getMaterialType() == 7) {
                ((AutoBroadcastViewHolderSingleLine) holder).setNoticeScrollView(topItem);
            } else if (materialInfo.getMaterialType() == 13) {
                ((BannerViewHolderSingleLine) holder).setBanner(materialInfo);
            }
        }else if(object instanceof MarketProduct){
           ((MultiStyleGoodsViewHolderSingleLine) holder).setGoodsInfo((MarketProduct) object,exhibit,curSort, position);
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows instead of failing.
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions out of range and entries of neither class fall back to 0, the single-picture
        // type; for example, position equal to getItemCount() returns 0.
        int ret = 0;
        if (position >= 0 && position < getItemCount()) {
            Object object = infoList.get(position);
            if (object instanceof MaterialInfo) {
                MaterialInfo materialInfo = (MaterialInfo) object;
                ret = materialInfo.getMaterialType();
            } else if (object instanceof MarketProduct){
                // A fixed type for all products, kept apart from the material types used above.
                ret =100;
            }
        }
        return ret;
    }

    @Override
    public boolean isPinnedItem(int viewType) {
        // Only the menu row, type 6, is pinned.
        return viewType == 6;
    }

    /**
     * Returns the first menu row. If there is none it returns 0, which cannot be told apart from a
     * menu at index 0.
     */
    public int getPinnedPosition() {
        for (int i = 0; i < getItemCount(); i++) {
            if (isPinnedItem(getItemViewType(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 排序变化监听器
     *
     */
    public interface MenuSortChangeListener {
        /**
         * 排序变化回调方法
         * @param categorys 分类Id集合
         * @param sort  排序
         */
        void onChanged(List<String> categorys, GoodSort sort);

    }

}
