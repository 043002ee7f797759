/*
 * Feeds a list of Action items to a RecyclerView, inflating adapter_merchant_content for each row
 * and handing binding to ShowsViewHolder. Callers fill or change the list through getShows, which
 * returns the backing list itself. After changing it they must notify the adapter themselves,
 * because nothing here does.
 */
package com.wellatra.seltelor.module.v4.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltelor.library.net.bean.model.Action;
import com.wellatra.seltelor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情秀场适配器
 */
public class ShowsAdapter extends RecyclerView.Adapter<ShowsViewHolder> {

    /**
     * Starts empty, so the adapter reports zero items until a caller adds some.
     */
    private List<Action> mShows=new ArrayList<>();

    private Context mContext;

    public ShowsAdapter(Context context){
        this.mContext = context;
    }


    /**
     * Returns the live list, not a copy, so changes to it are what the adapter displays.
     */
    public List<Action> getShows() {
        return mShows;
    }

    @Override
    public ShowsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_merchant_content, viewGroup, false);
        return new ShowsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ShowsViewHolder showsViewHolder, int i) {
        Action show= mShows.get(i);
        // A null holder is skipped rather than bound.
        if(showsViewHolder != null){
            showsViewHolder.setData(show);
        }

    }

    @Override
    public int getItemCount() {
        return mShows.size();
    }
}
