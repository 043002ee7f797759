/*
 * Full-screen pager over a list of image URLs passed in the intent, opened at a chosen index under
 * a "current/total" title. startActivity packs the list and the index. initUI reads them back,
 * fills PhotoPagerAdapter, and keeps the title in step through PageChangeListener. A tap reported
 * through itemTapClick closes the screen.
 */
package com.wellatra.seltelor.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.PhotoPagerAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.view.photoview.HackyViewPager;

import java.util.ArrayList;

/**
 * 查看大图
 */
public class ShowPhotoActivity extends BaseActivity implements PhotoPagerAdapter.ViewTapClick {

    private static final String EXTRA_IMAGE_URL_LIST_KEY = "imageUrlList";
    private static final String EXTRA_POSITION_KEY = "position";

    TextView titleTxtView;
    HackyViewPager hackyViewPager;
    PhotoPagerAdapter photoPagerAdapter;

    public static void startActivity(Context context, ArrayList<String> imageUrlList, int position) {
        Intent intent = new Intent(context, ShowPhotoActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL_LIST_KEY, imageUrlList);
        intent.putExtra(EXTRA_POSITION_KEY, position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_show_photo;
    }

    @Override
    public void initUI() {
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        hackyViewPager = (HackyViewPager) findViewById(R.id.hackyViewPager);

        ArrayList<String> imageUrlList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URL_LIST_KEY);
        int position = getIntent().getIntExtra(EXTRA_POSITION_KEY, 0);
        // An absent or empty list leaves nothing to page through, so the screen closes before the
        // adapter is built.
        if (imageUrlList == null || imageUrlList.size() == 0) {
            finish();
            return;
        }
        // An out-of-range index falls back to the first image: index 5 with 3 URLs opens on 1/3.
        if (position < 0 || position >= imageUrlList.size()) {
            position = 0;
        }

        photoPagerAdapter = new PhotoPagerAdapter(this);
        photoPagerAdapter.getDataList().addAll(imageUrlList);
        hackyViewPager.setAdapter(photoPagerAdapter);
        hackyViewPager.addOnPageChangeListener(new PageChangeListener());
        hackyViewPager.setCurrentItem(position);
        setTitleTxt(position);
    }

    private void setTitleTxt(int position) {
        // Turns the zero-based page into a one-based count, so page 0 of 4 reads 1/4.
        titleTxtView.setText((position + 1) + "/" + photoPagerAdapter.getCount());
    }

    @Override
    public void itemTapClick() {
        finish();
    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            setTitleTxt(position);
        }
    }
}
