package com.wellatra.seltelor.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.d.a.b.c_2;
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

    private c_2 displayImageOptions;

    protected c_2 getDisplayImageOptions(int size, int defaultResId) {
        if (displayImageOptions == null || displayImageOptions.o() == null) {
            displayImageOptions = getBaseDisplayImageOptions().a(new BitmapPreProcessor(size, defaultResId))
                    .a();
        }
        return displayImageOptions;
    }

    protected c_2 getDisplayImageOptions(int size, int defaultResId, int radius) {
        if (displayImageOptions == null || displayImageOptions.o() == null) {
            displayImageOptions = getBaseDisplayImageOptions().a(
                    new BitmapPreProcessor(size, defaultResId,radius)).a();
        }
        return displayImageOptions;
    }

    protected c_2 getDisplayImageOptions() {
        if (displayImageOptions == null || displayImageOptions.o() != null) {
            displayImageOptions = getBaseDisplayImageOptions().a();
        }
        return displayImageOptions;
    }

    protected c_2 getDisplayImageOptions(int defaultResId) {
        if (displayImageOptions == null || displayImageOptions.o() != null) {
            if(defaultResId>0){
                displayImageOptions = getBaseDisplayImageOptions().a(defaultResId).b(defaultResId).a();
            }else{
                displayImageOptions = getBaseDisplayImageOptions().a();
            }
        }
        return displayImageOptions;
    }

    protected c_2.a_2 getBaseDisplayImageOptions() {
        return new c_2.a_2().a(new com.d.a.b.c.b_2(200, true, true, false)).d(true).b(true).c(true).a(R.drawable.default_avatar).b(R.drawable.default_avatar);
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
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
}
