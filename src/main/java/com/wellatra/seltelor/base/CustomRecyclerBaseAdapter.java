/*
 * RecyclerView adapter base that keeps its rows in dataList, which starts empty, and holds an
 * optional OnItemClickListener for subclasses to call with the holder, position and item id.
 */
package com.wellatra.seltelor.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomRecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected LayoutInflater inflater;
    public Context context;
    public Fragment fragment;
    public List<T> dataList;
    public OnItemClickListener onItemClickListener;

    public CustomRecyclerBaseAdapter(Context context) {
        this.context = context;
        init();
    }

    public CustomRecyclerBaseAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        init();
    }

    /**
     * With the Fragment constructor the fragment must already be attached, since context comes
     * from getActivity and is dereferenced here.
     */
    private void init() {
        dataList = new ArrayList<T>();
        inflater = LayoutInflater.from(context.getApplicationContext());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position, long itemId);
    }
}
