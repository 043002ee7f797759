/*
 * Generic list adapter base that keeps its rows in list and serves them to a ListView through
 * getCount, getItem and position-based ids. setList adopts the caller's list,
 * setListAndNotifyDataSetChanged takes a copy, and addListAndNotifyDataSetChanged appends, each
 * followed by notifyDataSetChanged. The two image-option getters share one cached
 * DisplayImageOptions field.
 */
package com.wellatra.seltelor.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<T> list = new ArrayList<T>();

    private DisplayImageOptions displayImageOptions;

    public BaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    protected View inflater(int layoutResID) {
        return inflater.inflate(layoutResID, null);
    }

    /**
     * Resolves a view id by resource name at run time; getIdentifier returns 0 when this package
     * has no id of that name.
     */
    protected int getViewId(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * The one cached field switches between two forms: this sized form is rebuilt only when the
     * cache is missing or has no pre-processor, so later calls with a different width and height
     * reuse the first size, while alternating with the plain getter rebuilds the options every
     * time.
     */
    protected DisplayImageOptions getDisplayImageOptions(int width, int height) {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            displayImageOptions = getBaseDisplayImageOptions().preProcessor(new BitmapPreProcessor(width, height)).build();
        }
        return displayImageOptions;
    }

    protected DisplayImageOptions getDisplayImageOptions() {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() != null) {
            displayImageOptions = getBaseDisplayImageOptions().build();
        }
        return displayImageOptions;
    }

    protected DisplayImageOptions.Builder getBaseDisplayImageOptions() {
        return new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(200, true, true, false)).considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar);
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        // The caller's list is kept, not copied, so later changes made through it appear on the
        // next redraw; null becomes an empty list.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Shows a copy of the list instead of the current rows. */
    public void setListAndNotifyDataSetChanged(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    /** Appends the rows (a next page) to the current ones. */
    public void addListAndNotifyDataSetChanged(List<T> list) {
        if (this.list == null) {
            this.list = new ArrayList<T>();
        }
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
}
