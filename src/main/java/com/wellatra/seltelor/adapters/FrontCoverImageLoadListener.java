/*
 * Responds to a cover image finishing loading. The loaded image's height sizes the slideshow
 * pager, and the pager's images are replaced by the shop's sign images or a default sign. The
 * slide timer starts when more than one image remains and stops otherwise. Finally the adapter
 * lays out its other templates to the same image height. Start, failure and cancel events are
 * ignored.
 */
package com.wellatra.seltelor.adapters;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellatra.seltelor.entities.ShopFacade;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

class FrontCoverImageLoadListener implements ImageLoadingListener {
    final ImageView imageView1;
    final ImageView imageView2;
    final ViewPager pager;
    final FrontCoverPagerAdapter adapter;
    final ShopFacade shopFacade;

    FrontCoverImageLoadListener(FrontCoverPagerAdapter adapter, ViewPager pager, ShopFacade shopFacade, ImageView imageView1, ImageView imageView2) {
        this.adapter = adapter;
        this.pager = pager;
        this.shopFacade = shopFacade;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            int imgHeight = loadedImage.getHeight();

            // The pager is two thirds of the image height, e.g. a 900 px image gives 600 px.
            final int tabLayoutHeight = (imgHeight * 2) / 3;

            if (pager.getLayoutParams() != null)
                pager.getLayoutParams().height = tabLayoutHeight;

            // The pager must hold a SlideShowPagerAdapter; the height is handed to it as well.
            SlideShowPagerAdapter innerAdapter = (SlideShowPagerAdapter) pager.getAdapter();
            innerAdapter.setImgHeight(tabLayoutHeight);
            // Clearing and notifying before the refill makes the pager drop old pages even if the
            // new list is empty.
            innerAdapter.getDataList().clear();
            innerAdapter.notifyDataSetChanged();

            List<String> tempSlideShows = new ArrayList<String>();

            // With no shop sign images, the default sign is used when one exists; otherwise the
            // list stays empty.
            if (shopFacade == null || shopFacade.getValue() == null || shopFacade.getValue().getImg_shop() == null || shopFacade.getValue().getImg_shop().size() == 0) {
                if (this.adapter.shopDetail != null && !Util.isEmpty(adapter.shopDetail.getDefault_shop_signs())) {
                    tempSlideShows.add(adapter.shopDetail.getDefault_shop_signs());
                }
            } else {
                if (shopFacade != null && shopFacade.getValue() != null && shopFacade.getValue().getImg_shop() != null)
                    tempSlideShows.addAll(shopFacade.getValue().getImg_shop());
            }

            innerAdapter.getDataList().addAll(tempSlideShows);
            innerAdapter.notifyDataSetChanged();

            // The adapter keeps this pager, so the timer task knows which pager to advance.
            if (innerAdapter.getCount() > 1) // 轮播只有一项时不转动
            {
                adapter.slideShowViewPager = pager;

                adapter.startTimer();
            } else {
                adapter.endTimer();
            }

            // Other templates get the full image height, not the two-thirds pager height.
            adapter.loadOtherTemplate(loadedImage.getHeight(), imageView1, imageView2);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
