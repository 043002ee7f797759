/*
 * Full-screen image viewer. gotoActivity copies the URL list into an ArrayList extra along with a
 * start index. onCreate builds a black HackyViewPager whose adapter creates one ImageView per URL
 * when a page is needed, loads it through ImageLoaderUtil and removes it when the pager destroys
 * that page. Every image uses the activity as its click listener, and onClick finishes the
 * activity.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.view.photoview.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单图片大图浏览，点击图片关闭
 */
public class ViewPagerAty2 extends BaseActivity {
    private static final String EXTRA_URL_LIST_KEY = "urlList";
    private static final String EXTRA_POSITION_KEY = "position";
    private List<String> urlList;

    public static void gotoActivity(Context context, List<String> urlList, int position) {
        Intent intent = new Intent(context, ViewPagerAty2.class);
        // putStringArrayListExtra accepts only an ArrayList, so any List is copied into one first.
        intent.putStringArrayListExtra(EXTRA_URL_LIST_KEY, new ArrayList<String>(urlList));
        intent.putExtra(EXTRA_POSITION_KEY, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urlList = getIntent().getStringArrayListExtra(EXTRA_URL_LIST_KEY);
        // A missing extra becomes an empty list, so getCount returns 0 instead of failing.
        if (urlList == null) {
            urlList = new ArrayList<String>();
        }
        HackyViewPager viewPager = new HackyViewPager(this);
        viewPager.setBackgroundColor(0xFF000000);
        setContentView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urlList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerAty2.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(ViewPagerAty2.this);
                ImageLoaderUtil.displayImage(ViewPagerAty2.this, urlList.get(position), imageView);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Without the extra the viewer opens at 0; ViewPager clamps an out-of-range index to the
        // last page.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION_KEY, 0));
    }

    /**
     * All images share this handler, so tapping any image closes the viewer.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
