/*
 * RecyclerView adapter that shows SuggestVo entries through RelatedViewHolder. Each bind passes
 * the entry to the holder and wires the holder's click handling with the row position, item id and
 * the adapter's shared onItemClickListener.
 */
package com.wellatra.seltelor.module.search.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seltelor.library.net.bean.model.SuggestVo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomRecyclerBaseAdapter;
import com.wellatra.seltelor.module.search.viewholder.RelatedViewHolder;

/**
 * 搜索的适配器
 */
public class RelatedAdapter extends CustomRecyclerBaseAdapter<SuggestVo> {


    public RelatedAdapter(Activity context) {
        super(context);
    }

    public RelatedAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public RelatedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the layout root's own layout_ attributes are ignored,
        // so the row gets default layout params.
        View view = inflater.inflate(R.layout.adapter_histroy_item_v4, null);
        return new RelatedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        RelatedViewHolder historyHolder = (RelatedViewHolder) holder;

        SuggestVo info = dataList.get(position);
        historyHolder.setData(info);

        // Click wiring is redone on every bind, so a recycled holder reports its current position
        // and id.
        historyHolder.setClick(position, getItemId(position), onItemClickListener);
    }
}
