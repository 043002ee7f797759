/*
 * Lists GoodsDetialComment entries, one BaskHolder row per entry, inflated from a single layout.
 * The list starts null, so the adapter reports zero rows until setListsAndRefresh installs a list
 * and redraws all rows. No row is pinned.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.indiana.entities.GoodsDetialComment;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 晒单记录
 *
 */
public class BaskAdapter extends BaseRecyclerViewAdapter {

    Context context;

    public BaskAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * only after another notify call.
     */
    public void setListsAndRefresh(List<GoodsDetialComment> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    List<GoodsDetialComment> lists;

    @Override
    public boolean isPinnedItem(int position) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bask_layout_indiana_item, parent, false);
        return new BaskHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaskHolder baskHolder = (BaskHolder) holder;
        // No null check is needed here, because a bind happens only when getItemCount is above
        // zero, and that requires a list.
        baskHolder.setInfo(lists.get(position));

    }


    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }
}
