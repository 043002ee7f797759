/*
 * Shows a list of DbNumRecordList entries, one row per entry, each built by AllNumHolder from a
 * single layout. setListsAndRefresh swaps in the whole list and redraws it. Until that method is
 * first called, the adapter reports zero rows. The divider under each row is hidden on the last
 * row only.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.indiana.entities.DbNumRecordList;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;

import java.util.List;

public class AllNumAdapter extends BaseRecyclerViewAdapter {

    Context context;
    List<DbNumRecordList> lists;

    public AllNumAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps the caller's list reference, then calls notifyDataSetChanged so that every visible row
     * rebinds.
     */
    public void setListsAndRefresh(List<DbNumRecordList> lists){
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public boolean isPinnedItem(int position) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_all_num_indiana_layout, parent, false);
        return new AllNumHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllNumHolder allNumHolder = (AllNumHolder) holder;
        allNumHolder.setInfo(lists.get(position));
        // With three entries, position 2 equals size - 1 and loses its divider, while positions 0
        // and 1 show it. Both branches are needed because holders are recycled and can arrive with
        // the divider in either state.
        if (null!=lists&&position==lists.size()-1){
            allNumHolder.divider.setVisibility(View.GONE);
        }else{
            allNumHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }
}
