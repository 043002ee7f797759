/*
 * Shows latest-publish records in a RecyclerView with two kinds of rows, chosen by each record's
 * getIndex value. Index 0 gives a winner row bound by LatestGetWardHolder, and index 1 gives a
 * countdown row bound by LatestCountTimeHolder. Records live in the list returned by getInfos. The
 * finish listener is handed to countdown holders when they are created, so it has to be set before
 * they are built.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnerix.library.net.bean.model.XpictureInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.viewholder.LatestCountTimeHolder;
import com.wellatra.indiana.module.adapter.viewholder.LatestGetWardHolder;
import com.wellatra.indiana.module.adapter.viewholder.OnFinishListenner;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class LatestPublishAdapter extends BaseRecyclerViewAdapter {

    private Context mContext;
    /**
     * getInfos returns this list itself, so callers fill it directly and every position indexes
     * into it.
     */
    private List<XpictureInfo> infos = new ArrayList<>();


    private OnFinishListenner mOnFinishListenner;

    public LatestPublishAdapter(Context context) {
        this.mContext = context;
    }

    public void setmOnFinishListenner(OnFinishListenner onFinishListenner) {
        mOnFinishListenner = onFinishListenner;
    }

    /**
     * Changes only the context used for later inflation; holders that already exist keep the
     * context they were built with.
     */
    public void setmContext(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean isPinnedItem(int location) {
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        XpictureInfo getDBRecord = infos.get(position);
        // Each branch casts to the holder class that was created for the same type, and any other
        // type binds nothing.
        if (getItemViewType(position) == 0) {
            LatestGetWardHolder dbRecordThreeHolder = (LatestGetWardHolder) holder;
            dbRecordThreeHolder.setDataIntoView(getDBRecord);
        } else if (getItemViewType(position) == 1) {
            LatestCountTimeHolder dbRecordOneHolder = (LatestCountTimeHolder) holder;
            dbRecordOneHolder.setDataIntoView(getDBRecord);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The record's index value doubles as the view type, so it must be 0 or 1; any other value
        // makes onCreateViewHolder return null.
        return infos.get(position).getIndex();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View inflate = null;
        //判定相应的View再创建啊Holder
        switch (viewType) {
            case 0:
                // 显示中奖的Holder
                inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_lastpublish_lv_item_type_two_indiana, parent, false);
                holder = new LatestGetWardHolder(inflate, mContext);
                break;
            case 1:
                //进行中Holder，显示倒计时
                inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_robtreasure_lv_item_indiana, parent, false);
                // The current finish listener is captured here, so replacing it later does not
                // reach this holder.
                holder = new LatestCountTimeHolder(inflate, mContext, mOnFinishListenner);
                break;
        }
        return holder;
    }

    public List<XpictureInfo> getInfos() {
        return infos;
    }


    @Override
    public int getItemCount() {
        return infos.size();
    }
}
