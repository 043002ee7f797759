/*
 * Adapter for a mixed list of MaterialInfo floors and MarketProduct items. getItemViewType maps
 * each entry to a code, onCreateViewHolder inflates the layout and holder for that code, and
 * onBindViewHolder casts the holder to the matching class and fills it, so all three must agree on
 * every code. Sideways-scrolling floors get code 102; a FightScrollListener keeps their scroll
 * position and height in cacheDxMap, which is handed back on each rebind. setTabInfos, setTopInfo
 * and setPageName feed state read during creation and binding.
 */
package com.wellatra.seltelor.home.adapter;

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
import com.wellatra.seltelor.home.adapter.HViewHolder.DefaultEmpViewHolder;
import com.wellatra.seltelor.home.adapter.HViewHolder.FightGoodsViewHolder;
import com.wellatra.seltelor.home.adapter.HViewHolder.FightScrollViewHolder;
import com.wellatra.seltelor.home.adapter.HViewHolder.HMultiPictureViewHolder;
import com.wellatra.seltelor.home.adapter.HViewHolder.WebViewHolder;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.AutoBroadcastViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BannerViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.BaseRecyclerViewHolder;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.MultiGoodsViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.MultiStyleGoodsViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.NoticeViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.SinglePictureViewHolderSingleLine;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.UINavigatorViewHolderSingleLine;
import com.wellatra.seltelor.view.MultiExpandView.GoodSort;
import com.wellatra.seltelor.view.MultiExpandView.UICombineSort;
import com.wellatra.seltelor.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyerAdapter extends BaseRecyclerViewAdapter {
    private Context context = null;
    /**
     * Holds the caller's list itself, not a copy, as set by setInfoList, and positions index
     * straight into it.
     */
    private List<Object> infoList = new ArrayList<>();
    private UICombineSort uiCombineSort = null;
    private MultiActionItem multiActionItem = null;
    private MultiActionItem topItem = null;
    private List<String> categoryIds = null;
    /**
     * Sort passed to every product holder on bind, set only by setTabInfos.
     */
    private GoodSort curSort = null;
    /**
     * Display style handed to product holders; nothing here changes it from list.
     */
    private String exhibit = "list";
    private MenuSortChangeListener listener;
    /**
     * Scroll records for each sideways floor, keyed by the MaterialInfo itself, so lookups follow
     * MaterialInfo's equals and hashCode; only clearLocalMapCache clears them.
     */
    Map<MaterialInfo, ViewPositionRecord> cacheDxMap = new HashMap<>();
    private String pageName;

    public BuyerAdapter(Context context) {
        this.context = context;
    }

    public void setInfoList(List<Object> data) {
        infoList = data;
    }

    public List<Object> getInfoList() {
        return infoList;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setMenuSortChangeListener(MenuSortChangeListener listener) {
        this.listener = listener;
    }

    public void setTopInfo(MultiActionItem item) {
        this.topItem = item;
    }

    /**
     * The first sort in the list becomes the current sort, while a null item or an empty sort list
     * keeps the previous curSort.
     */
    public void setTabInfos(UICombineSort item) {
        this.uiCombineSort = item;
        if (uiCombineSort != null && uiCombineSort.getSortList() != null && uiCombineSort.getSortList().size() > 0) {
            curSort = uiCombineSort.getSortList().get(0);
        }
    }

    public void setNotice(MultiActionItem multiActionItem) {
        this.multiActionItem = multiActionItem;
    }

    public MultiActionItem getNotice() {
        return multiActionItem;
    }

    /**
     * Drops all saved scroll records, so rebinding floors find none.
     */
    public void clearLocalMapCache() {
        if (cacheDxMap != null) {
            cacheDxMap.clear();
        }
    }

    /**
     * Codes 18 and 25 share one layout and holder class. Any code not listed, such as a
     * non-fractional type 15, gets DefaultEmpViewHolder on the autoscroll layout. Each holder
     * receives pageName only at creation, so a later setPageName does not reach holders already
     * made.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = null;
        BaseRecyclerViewHolder holder = null;
        switch (type) {
            case 1001:
                view = LayoutInflater.from(context).inflate(R.layout.buyer_web_view_holder, parent, false);
                holder = new WebViewHolder(view, context);
                break;
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.b_single_pic_holder_single_line, parent, false);
                holder = new SinglePictureViewHolderSingleLine(view, context);
                // 一行单图商品
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.buyer_multi_pic_holder_new, parent, false);
                holder = new HMultiPictureViewHolder(view, context);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.buyer_single_line_nav_holder, parent, false);
                holder = new UINavigatorViewHolderSingleLine(view, context);
                break;
            case 11:
                view = LayoutInflater.from(context).inflate(R.layout.buyer_single_line_notice_holder, parent, false);
                holder = new NoticeViewHolderSingleLine(view, context);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.autoroll_view_holder_new, parent, false);
                holder = new AutoBroadcastViewHolderSingleLine(view, context);
                break;
            case 18:
                view = LayoutInflater.from(context).inflate(R.layout.floor_master_layout, parent, false);
                holder = new FightGoodsViewHolder(view, context);
                break;
            case 13:
                view = LayoutInflater.from(context).inflate(R.layout.earn_autoscroll_view_holder_new, parent, false);
                holder = new BannerViewHolderSingleLine(view, context);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.buyer_multi_goods_holder_new, parent, false);
                holder = new MultiGoodsViewHolderSingleLine(view, context);
                break;
            case 25:
                view = LayoutInflater.from(context).inflate(R.layout.floor_master_layout, parent, false);
                holder = new FightGoodsViewHolder(view, context);
                break;
            case 102:
                view = LayoutInflater.from(context).inflate(R.layout.floor_scroll_holder_layout, parent, false);
                holder = new FightScrollViewHolder(view, context);
                break;
            case 100:
                view = LayoutInflater.from(context).inflate(R.layout.buyer_goodslist_holder_new, parent, false);
                holder = new MultiStyleGoodsViewHolderSingleLine(view, context);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.earn_autoscroll_view_holder_new, parent, false);
                holder = new DefaultEmpViewHolder(view, context);
                break;
        }
        if (holder != null) {
            holder.pageName = pageName;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object obj = infoList.get(position);
        if (obj instanceof  MaterialInfo) {
            MaterialInfo info = (MaterialInfo) obj;
            // This check comes before the material type because a type 18, 25 or 15 floor with a
            // fractional column keeps that material type while its holder is a
            // FightScrollViewHolder. The switch below would cast that holder to the wrong class.
            if (holder.getItemViewType() == 102) {
                cacheRecyclerViewDx((FightScrollViewHolder) holder);
                // Null when this floor has never scrolled or the cache was cleared.
                ViewPositionRecord cache = getCacheDx(info);
                ((FightScrollViewHolder) holder).setCachePotion(cache).setData(info);
                return;
            }

            switch (info.getMaterialType()) {
                case 1001:
                    ((WebViewHolder) holder).setInfo(info);
                    break;
                case 0:
                    ((SinglePictureViewHolderSingleLine) holder).setPicture(info);
                    break;
                case 3:
                    ((HMultiPictureViewHolder) holder).setDataInfo(info);
                    break;
                case 5:
                    ((UINavigatorViewHolderSingleLine) holder).setUiNavigatorView(info);
                    break;
                case 11:
                    if (info != null) {
                        // The notice holder takes a MultiActionItem, so the floor's title, icon,
                        // colours and actions are copied into a new one.
                        MultiActionItem item = new MultiActionItem();
                        item.setTitle(info.getTitle());
                        item.setIconUrl(info.getIconUrl());
                        item.setBgColor(info.getBgColor());
                        item.setFontColor(info.getFontColor());
                        item.setActionItems(info.getActionItems());
                        ((NoticeViewHolderSingleLine) holder).setNotice(item);
                    }
                    break;
                // Binds the item given to setTopInfo, not this floor's MaterialInfo, so the
                // content comes from that item whatever this entry holds.
                case 7:
                    ((AutoBroadcastViewHolderSingleLine) holder).setNoticeScrollView(topItem);
                    break;
                // Padding is set only when this entry is type 18 and the next entry is also 18.
                // For example, entries 3 and 4 of type 18 give true at 3 and, if entry 5 is not
                // 18, false at 4. Past the end getItemViewType returns 0, so the last entry gets
                // false.
                case 18:
                case 25:
                    ((FightGoodsViewHolder) holder).setSingleInternalPadding(info.getMaterialType() == 18 && getItemViewType(position + 1) == 18);
                    ((FightGoodsViewHolder) holder).setDataInfo(info);
                    break;
                case 13:
                    ((BannerViewHolderSingleLine) holder).setBanner(info);
                    break;
                // Type 4 follows the same rule: padding is set when the next entry also has type
                // 4.
                case 4:
                    ((MultiGoodsViewHolderSingleLine) holder).setSingleInternalPadding(getItemViewType(position + 1) == 4);
                    ((MultiGoodsViewHolderSingleLine) holder).setGoodsList(info);
                    break;
                default:
                    ((DefaultEmpViewHolder) holder).setEmptyView();
                    break;
            }
        } else if (obj instanceof MarketProduct) {
            // Products get the shared exhibit and curSort plus their own position.
            MarketProduct product = (MarketProduct) obj;
            ((MultiStyleGoodsViewHolderSingleLine) holder).setGoodsInfo(product, exhibit, curSort, position);
        }
    }

    private void cacheRecyclerViewDx(FightScrollViewHolder holder) {
        // Attaches one listener per holder, and a recycled holder keeps the one it already has.
        if (holder.getViewScrollListener() == null) {
            holder.setOnViewScrollListener(new FightScrollListener(this));
        }
    }

    /**
     * Returns null for a null info or for a floor with no record yet.
     */
    private ViewPositionRecord getCacheDx(MaterialInfo info) {
        if (info != null) {
            return cacheDxMap.get(info);
        }
        return null;

    }

    // Remembers the scroll offset of each horizontal floor so it can be restored on rebind
    public class FightScrollListener implements FightScrollViewHolder.OnViewScrollPositionListener {
        private BuyerAdapter adapter;

        public FightScrollListener(BuyerAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        /**
         * Creates and stores a record on first use, so both setters in onViewScroll write to the
         * same object and later getCacheDx calls find it.
         */
        private ViewPositionRecord getRecord(MaterialInfo info) {
            ViewPositionRecord dxRecord = adapter.cacheDxMap.get(info);
            if (dxRecord == null) {
                dxRecord = new ViewPositionRecord();
                adapter.cacheDxMap.put(info, dxRecord);
            }
            return dxRecord;
        }

        @Override
        public void onViewScroll(int position, int left, MaterialInfo info) {
            // Saves the first fully visible position and its left offset as reported by the
            // holder.
            getRecord(info).setFirstCompleteVisblefPosition(position);
            getRecord(info).setFirstCompleteVisbleViewDx(left);
        }

        @Override
        public void onCacheHeight(int height, MaterialInfo info) {
            getRecord(info).setRecyclerViewHeight(height);
        }
    }

    public interface MenuSortChangeListener {
        void onChanged(List<String> categoryIds, GoodSort sort);
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions return 0, which lets onBindViewHolder ask about position + 1 at
        // the end of the list.
        if (position >= 0 && position < getItemCount()) {
            Object obj = infoList.get(position);
            if (obj instanceof MaterialInfo) {
                MaterialInfo info = (MaterialInfo) obj;
                int type = info.getMaterialType();
                // Floors with a fractional column count scroll horizontally
                if (type == 18 || type == 25 || type == 15) {
                    // A column of 2.5 truncates to 2, which differs from 2.5 and gives 102. A
                    // column of 3 equals its truncation and keeps the material type.
                    int col = (int) info.getColumn();
                    if (col != info.getColumn()) {
                        return 102;
                    }
                }
                return info.getMaterialType();
            } else if (obj instanceof MarketProduct) {
                return 100;
            }
            // Entries of any other class get 0 and are left unbound by onBindViewHolder.
            return 0;
        }
        return 0;

    }

    @Override
    public boolean isPinnedItem(int position) {
        return 6 == position;
    }

    /**
     * Passes each entry's view type, not its position, to isPinnedItem, so it finds the first
     * entry of type 6. With no match it returns 0, the same result as a match at the first entry.
     */
    public int getPinnedPosition() {
        for (int i = 0; i < getItemCount(); i++) {
            if (isPinnedItem(getItemViewType(i))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return infoList == null ? 0 : infoList.size();
    }

}
