/*
 * Base ViewPager adapter over a list of items, with an image loader and a cache of page views that
 * subclasses may fill and take views back from. The pages are the views themselves, so
 * isViewFromObject compares by identity, and destroyItem only removes the view from the pager.
 */
package com.wellatra.indiana.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a plain list; pages a subclass removes may be kept for reuse.
 */
public abstract class CustomPagerAdapter<T> extends PagerAdapter {
    protected LayoutInflater inflater;
    public Context context;
    public List<T> dataList = new ArrayList<T>();
    protected List<View> mCachedItemViews = new ArrayList<View>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public CustomPagerAdapter(Context context) {
        this.context = context;
        // The inflater is built from the application context, so inflated pages use the
        // application's theme, not the screen's.
        inflater = LayoutInflater.from(context.getApplicationContext());
    }

    /**
     * A kept page, taken out of the cache; null when none is kept.
     */
    protected View getCachedView() {
        if (mCachedItemViews.size() > 0) {
            // The oldest kept view is taken first, and it leaves the cache.
            return mCachedItemViews.remove(0);
        }
        return null;
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public List<T> getDataList() {
        return dataList;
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
        container.removeView((View) object);
    }
}
