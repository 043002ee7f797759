package com.wellatra.indiana.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.BitmapPreProcessor;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomBaseAdapter<T> extends BaseAdapter {

    public Activity context;
    protected Fragment fragment;

    public List<T> dataList;

    protected LayoutInflater inflater;

    private DisplayImageOptions displayImageOptions;

    /**
     * Every constructor ends in init(), so dataList and inflater are never null once the adapter
     * exists.
     */
    public CustomBaseAdapter(Activity context) {
        this.context = context;
        init();
    }

    public CustomBaseAdapter(Fragment fragment) {
        this.fragment = fragment;
        // The Activity is taken from the fragment at construction time, so the fragment should
        // already be attached to it.
        this.context = fragment.getActivity();
        init();
    }

    private void init() {
        this.dataList = new ArrayList<T>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 带尺寸预处理的 Image 加载配置
     *
     * @param width
     * @param height
     */
    protected DisplayImageOptions getDisplayImageOptions(int width, int height) {
        // The options are cached in one field shared by all four getters. They are rebuilt only
        // when the field is null or getPreProcessor() returns null, so the first width and height win and later
        // sizes are ignored.
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            displayImageOptions = getBaseDisplayImageOptions()
                    .preProcessor(new BitmapPreProcessor(width, height))
                    .build();
        }
        return displayImageOptions;
    }

    /**
     * 带尺寸预处理的 Image 加载配置
     *
     * @param width
     * @param height
     * @param cornerRadius
     */
    protected DisplayImageOptions getDisplayImageOptions(int width, int height, int cornerRadius) {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            displayImageOptions = getBaseDisplayImageOptions()
                    .preProcessor(new BitmapPreProcessor(width, height, cornerRadius))
                    .build();
        }
        return displayImageOptions;
    }

    /**
     * 不带预处理的 Image 加载配置
     */
    protected DisplayImageOptions getDisplayImageOptions() {
        // This rebuilds when getPreProcessor() is non-null, the opposite test to the sized getters. Switching
        // between sized and plain getters therefore rebuilds the shared cache each time.
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() != null) {
            displayImageOptions =
                    getBaseDisplayImageOptions()
                            .build();
        }
        return displayImageOptions;
    }

    protected DisplayImageOptions getDisplayImageOptions(int defaultImgUri) {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() != null) {
            // Only positive resource ids replace the base placeholders; zero or a negative id
            // keeps R.drawable.zwtx.
            if (defaultImgUri > 0) {
                displayImageOptions =
                        getBaseDisplayImageOptions()
                                .showImageOnLoading(defaultImgUri)
                                .showImageForEmptyUri(defaultImgUri)
                                .build();
            } else {
                displayImageOptions = getBaseDisplayImageOptions()
                        .build();
            }
        }
        return displayImageOptions;
    }

    /**
     * Returns a new builder each call, so callers can chain further settings without touching
     * other adapters.
     */
    protected DisplayImageOptions.Builder getBaseDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200, true, true, false))
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.zwtx)
                .showImageForEmptyUri(R.drawable.zwtx);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int arg0) {
        // Out-of-range positions, including negative ones, return null instead of throwing.
        return arg0 >= 0 && arg0 < dataList.size() ? dataList.get(arg0) : null;
    }

    @Override
    public long getItemId(int arg0) {
        // The id is just the position, so ids change when items are inserted or removed.
        return arg0;
    }

    public List<T> getDataList() {
        return dataList;
    }
}
