/*
 * Adapter for a RecyclerView of Bill records that mixes content rows and title rows, picking the
 * type from each bill's flag. getBills hands out the backing list itself, so callers fill it
 * directly and must notify the adapter themselves. Content rows are bound through
 * ContentViewHolder, while title rows get a blank view and nothing is bound to them.
 */
package com.wellatra.seltelor.module.v3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Bill;

import java.util.ArrayList;
import java.util.List;

public class GatheringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These numbers only tell the two view types apart. The content value 1 is also the flag
     * string matched in getItemViewType.
     */
    private int viewType_title = 2;
    private int viewType_content = 1;

    private Context mContext;
    //数据
    private List<Bill> mBills = new ArrayList<>();

    public GatheringAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Only the content type is inflated; a title type gets an empty view.
        if (viewType == viewType_content) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_gathering_content, parent, false);
            viewHolder = new ContentViewHolder(view);
        } else {
            viewHolder = new RecyclerView.ViewHolder(new View(mContext)) {
            };
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        Bill data = mBills.get(position);
        // Guards against a null holder.
        if (holder != null) {
            if (viewType == viewType_content) {
                ((ContentViewHolder) holder).setData(data);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBills.size();
    }

    @Override
    public int getItemViewType(int position) {
        //flag为1时展示内容，否则为标题
        return String.valueOf(viewType_content).equals(mBills.get(position).getFlag()) ? viewType_content : viewType_title;
    }


    public List<Bill> getBills() {
        return mBills;
    }
}
