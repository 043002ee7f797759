/*
 * Base for ViewPager adapters whose pages are plain views, one page per item of dataList, which
 * starts empty. instantiateItem is left to subclasses; the view they return is itself the page
 * key, since isViewFromObject compares by identity, and destroyItem only detaches it. viewMap and
 * mCachedItemViews are storage for subclasses and are emptied together with dataList by clear. The
 * two image-option getters share one cached field.
 */
package com.wellatra.seltelor.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CustomPagerAdapter<T> extends PagerAdapter {
    protected LayoutInflater inflater;
    public Context context;
    public Fragment fragment;
    public List<T> dataList;
    protected ViewGroup container;
    /**
     * This class never adds to viewMap or mCachedItemViews; it only empties them in clear, and
     * getCachedView takes views out of the cache.
     */
    protected Map<Integer, View> viewMap = new HashMap<Integer, View>();
    protected List<View> mCachedItemViews = new ArrayList<View>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private DisplayImageOptions displayImageOptions;

    public CustomPagerAdapter(Context context) {
        this.context = context;
        init();
    }

    public CustomPagerAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        init();
    }

    /**
     * The Fragment constructor needs the fragment attached to an activity, since context comes
     * from getActivity and is dereferenced here; the inflater uses the application context rather
     * than the activity.
     */
    private void init() {
        dataList = new ArrayList<T>();
        inflater = LayoutInflater.from(context.getApplicationContext());
    }

    /**
     * The sized options are rebuilt only when missing or lacking a pre-processor, so the first
     * width and height stick until the plain getter replaces them.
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

    @Override
    public void startUpdate(ViewGroup container) {
        // Keeps the container from the latest update pass for subclasses; it is null until the
        // pager first calls startUpdate.
        this.container = container;
        super.startUpdate(container);
    }

    /**
     * Takes the oldest cached view first and returns null when the cache is empty, leaving the
     * caller to inflate a new page.
     */
    protected View getCachedView() {
        if (mCachedItemViews.size() > 0) {
            return mCachedItemViews.remove(0);
        }
        return null;
    }

    public T getItem(int position) {
        // Out-of-range positions, for example -1 or dataList.size(), return null instead of
        // throwing.
        if (position < 0 || position >= dataList.size()) {
            return null;
        }
        return dataList.get(position);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; mCachedItemViews is not touched here.
        container.removeView((View) object);
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Drops every page and the views kept for them. */
    public void clear() {
        dataList.clear();
        viewMap.clear();
        mCachedItemViews.clear();
        notifyDataSetChanged();
    }
}
