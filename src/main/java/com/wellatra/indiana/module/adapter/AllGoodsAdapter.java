/*
 * Supplies RecyclerView rows from an internal list of PictureInfo, one row per element, each
 * inflated from a single item layout and filled by AllGoodsHolder. Callers fill the list through
 * getInfos() and must call the adapter's notify methods themselves, because nothing here refreshes
 * the view. No row is pinned.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.viewholder.AllGoodsHolder;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllGoodsAdapter extends BaseRecyclerViewAdapter {

    /**
     * Created once and never reassigned in this class, so the reference returned by getInfos stays
     * valid for the adapter's lifetime.
     */
    private List<PictureInfo> infos = new ArrayList<>();
    private Context mContext;

    public AllGoodsAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public boolean isPinnedItem(int position) {
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes straight into infos, so the list and getItemCount must agree at the
        // time of the bind.
        PictureInfo pictureInfo = infos.get(position);
        ((AllGoodsHolder)holder).setDataIntoView(pictureInfo);
    }

    @Override
    public AllGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_indiana_layout_indiana, parent,false);
        return new AllGoodsHolder(view, mContext);
    }

    public List<PictureInfo> getInfos() {
        return infos;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }
}
