/*
 * Shows one suggested word and turns a tap on the whole row into onItemClick, using the position
 * and item id last passed to setClick.
 */
package com.wellatra.seltelor.module.search.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.SuggestVo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomRecyclerBaseAdapter;

/**
 * 备选词: one suggested word, reported to the adapter's item click listener when tapped.
 */
public class RelatedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView contentView;
    private int position;
    private long itemId;
    private CustomRecyclerBaseAdapter.OnItemClickListener onItemClickListener;

    public RelatedViewHolder(View itemView) {
        super(itemView);
        contentView = (TextView) itemView.findViewById(R.id.histroyContentTxtView);
        // The holder is its own listener, so one listener per holder survives recycling and only
        // the fields change.
        itemView.setOnClickListener(this);
    }

    public void setData(SuggestVo info) {
        contentView.setText(info.getWord());
    }

    /**
     * Call this on every bind, or a recycled holder reports the position and id of its previous
     * item.
     */
    public void setClick(int position, long itemId, CustomRecyclerBaseAdapter.OnItemClickListener onItemClickListener) {
        this.position = position;
        this.itemId = itemId;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Before setClick is called, or with a null listener, taps are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position, itemId);
        }
    }
}
