/*
 * Lists attendance records mixed with time headers in one list of plain Objects. PictureInfo items
 * become record rows with view type 1, and any other item becomes a header row with view type 0
 * that shows its toString text. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;

import java.util.List;

public class RecordAdapter extends BaseRecyclerViewAdapter {

    /**
     * Mixed content that getItemViewType and onBindViewHolder sort by class; null means no rows.
     */
    List<Object> lists;

    Context context;

    public RecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and redraws all rows.
     */
    public void setLists(List<Object> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public boolean isPinnedItem(int position) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_attendrecord_indiana_layout2, parent, false);
            holder = new AttendTimeHolder(view, context);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_attendrecord_indiana_layout, parent, false);
            holder = new AttendInfoHolder(view, context);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Rows alternate background by position alone, across both row kinds: even positions such
        // as 0 and 2 get gray, odd ones white.
        if (position % 2 == 0) {
            ((AttendRecordHolder) holder).backGroud.setBackgroundColor(context.getResources().getColor(R.color.gray));
        } else {
            ((AttendRecordHolder) holder).backGroud.setBackgroundColor(context.getResources().getColor(R.color.white));

        }


        if (holder instanceof AttendTimeHolder) {
            ((AttendTimeHolder) holder).setTime(lists.get(position).toString());
        } else if (holder instanceof AttendInfoHolder) {
            PictureInfo info = (PictureInfo) lists.get(position);
            ((AttendInfoHolder) holder).setInfo(info);
            // The last position passes false to setLineGone and every other record row passes
            // true; with 5 items, only position 4 gets false.
            if (position == getItemCount() - 1) {
                ((AttendInfoHolder) holder).setLineGone(false);
            } else {
                ((AttendInfoHolder) holder).setLineGone(true);
            }
        }
    }

    // PictureInfo entries are record rows, anything else is a time header
    @Override
    public int getItemViewType(int position) {
        Object info = lists.get(position);
        if (info != null && info instanceof PictureInfo) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }
}
