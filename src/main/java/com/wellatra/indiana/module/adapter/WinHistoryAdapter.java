/*
 * Shows a list of GetDBRecord win-history entries with one WinHistoryHolder row each.
 * setListsAndRefresh swaps in the list and redraws, and the holder does all field binding and
 * click handling.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnerix.library.net.bean.model.GetDBRecord;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;

import java.util.List;

public class WinHistoryAdapter extends BaseRecyclerViewAdapter {

    /**
     * Null until setListsAndRefresh is called, which getItemCount treats as zero rows.
     */
    List<GetDBRecord> lists;
    Context context;

    public WinHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setListsAndRefresh(List<GetDBRecord> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public boolean isPinnedItem(int position) {
        return false;
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_win_history_layout_indiana, parent, false);
        return new WinHistoryHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WinHistoryHolder)holder).setInfo(lists.get(position));
    }

    @Override
    public int getItemCount() {
        return lists==null? 0 :lists.size();
    }
}
