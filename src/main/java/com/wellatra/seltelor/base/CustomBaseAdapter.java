/*
 * A base list adapter that holds its rows in dataList, serves them by position, and shares one
 * cached set of image-loading options among its subclasses. Both constructors end in init, which
 * needs a non-null Activity, so the Fragment constructor needs a fragment that is already
 * attached. The getDisplayImageOptions overloads all read and replace the single
 * displayImageOptions field.
 */
package com.wellatra.seltelor.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomBaseAdapter<T> extends android.widget.BaseAdapter {
    protected LayoutInflater inflater;
    public Activity context;
    public Fragment fragment;
    public List<T> dataList;

    public CustomBaseAdapter(Activity context) {
        this.context = context;
        init();
    }

    public CustomBaseAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        init();
    }

    private void init() {
        dataList = new ArrayList<T>();
        inflater = LayoutInflater.from(context.getApplicationContext());
    }

    /**
     * Shared by every getDisplayImageOptions overload. Calling (80, r) and then (120, r) returns
     * the 80 options both times; a call to getDisplayImageOptions() in between replaces them with
     * plain options, so a later (120, r) then builds the 120 ones.
     */
    private DisplayImageOptions displayImageOptions;

    protected DisplayImageOptions getDisplayImageOptions(int size, int defaultResId) {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            displayImageOptions = getBaseDisplayImageOptions().preProcessor(new BitmapPreProcessor(size, defaultResId))
                    .build();
        }
        return displayImageOptions;
    }

    protected DisplayImageOptions getDisplayImageOptions(int size, int defaultResId, int radius) {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            displayImageOptions = getBaseDisplayImageOptions().preProcessor(
                    new BitmapPreProcessor(size, defaultResId,radius)).build();
        }
        return displayImageOptions;
    }

    protected DisplayImageOptions getDisplayImageOptions() {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() != null) {
            displayImageOptions = getBaseDisplayImageOptions().build();
        }
        return displayImageOptions;
    }

    /**
     * Rebuilt only when nothing is cached or the cached options carry a pre-processor, so a later
     * call with another defaultResId returns the earlier options; a non-positive id keeps the
     * default avatar placeholders.
     */
    protected DisplayImageOptions getDisplayImageOptions(int defaultResId) {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() != null) {
            if(defaultResId>0){
                displayImageOptions = getBaseDisplayImageOptions().showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId).build();
            }else{
                displayImageOptions = getBaseDisplayImageOptions().build();
            }
        }
        return displayImageOptions;
    }

    /**
     * Returns a fresh builder on each call: 200 ms fade-in, EXIF-aware, cached in memory and on
     * disk, with the default avatar as the loading and empty-URI placeholder, which callers may
     * override.
     */
    protected DisplayImageOptions.Builder getBaseDisplayImageOptions() {
        return new DisplayImageOptions.Builder().displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false)).considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar);
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position < 0 || position >= dataList.size()) {
            return null;
        }
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Replaces the rows with those of the list. */
    public void setListAndNotifyDataSetChanged(List<T> list) {
        // The list is copied before dataList is cleared, so passing getDataList() itself keeps its
        // rows; null empties the adapter.
        List<T> rows = list == null ? new java.util.ArrayList<T>() : new java.util.ArrayList<T>(list);
        dataList.clear();
        dataList.addAll(rows);
        notifyDataSetChanged();
    }

    /** Appends the rows (a next page) to the current ones. */
    public void addListAndNotifyDataSetChanged(List<T> list) {
        // A null list adds nothing but still notifies the view.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
