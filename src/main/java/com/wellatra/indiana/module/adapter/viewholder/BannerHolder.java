/*
 * Hosts the top carousel of a list. setData builds one slider per banner PictureInfo only while
 * the carousel is still empty, and starts auto scrolling on every call. Each slider stores its
 * PictureInfo and zero-based index in its bundle under "banner" and "position". onSliderClick
 * reads those back to navigate through the item's segue and to report a tap statistic with the
 * current page name, the title and the index.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnerix.library.net.bean.model.IndianaBean;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.jakewharton.viewpagerindicator.InfiniteIndicatorLayout;
import com.wellatra.indiana.view.jakewharton.viewpagerindicator.InfiniteIndicatorLayout.IndicatorPosition;
import com.wellatra.indiana.view.jakewharton.viewpagerindicator.slideview.BaseSliderView;
import com.wellatra.indiana.view.jakewharton.viewpagerindicator.slideview.DefaultSliderView;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;

import java.util.List;

public class BannerHolder extends RecyclerView.ViewHolder implements BaseSliderView.OnSliderClickListener{
    /**
     * banner
     */
    InfiniteIndicatorLayout mBannerLayout;

    private Context context;

    public BannerHolder(View itemView, Context context) {
        super(itemView);

        this.context = context;
        mBannerLayout = (InfiniteIndicatorLayout) itemView
                .findViewById(R.id.banner);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The bundle keys read here must match the ones written in refreshBanner.
        PictureInfo pictureInfo = (PictureInfo) slider.getBundle().getSerializable("banner");

        WebViewNativeMethodController nativeMethodController = new WebViewNativeMethodController(context,null);

        // A missing PictureInfo or segue makes the tap do nothing: no navigation and no statistic.
        if (pictureInfo!=null&&pictureInfo.getSegue()!=null){
            nativeMethodController.segueAppSpecifiedPages(pictureInfo.getSegue());

            //统计
            String action="tap";
            String position="topbanner";
            // Reports the tap with position "topbanner", action "tap", the banner title and the
            // slider's zero-based index.
            IStatistics.getInstance(IndApplication.getInstance().getApplicationContext()).pageStatisticWithInDianBanner(IndApplication.getInstance().getPageName(),
                    position, action, pictureInfo.getTitle(),slider.getBundle().getInt("position"));

        }

    }


    public void setData(IndianaBean ind){
        refreshBanner(ind);
    }

    /**
     * 顶部轮播
     */
    private void refreshBanner(IndianaBean ind) {
        // Because of this guard, slides are only built while the layout holds no data. Later calls
        // with a different IndianaBean keep the old slides and only restart scrolling.
        if (mBannerLayout.getDataCount() == 0) {// 尚未生成轮播控件时才生成
            // 设置指示器位置(当前是居中)
            mBannerLayout.setIndicatorPosition(IndicatorPosition.Center_Bottom);
            // 遍历所有banner数据，生成轮播所需要的slider
            List<PictureInfo> imageUrls = ind.getBannerList();

            // The order of getBannerList sets both the slide order and the stored index; for
            // example, the third banner is stored with position 2.
            for (int i = 0; i < imageUrls.size(); i++) {
                DefaultSliderView sliderView = new DefaultSliderView(context);
                sliderView.image(imageUrls.get(i).getPictureUrl())
                        .setOnSliderClickListener(this);

                sliderView.getBundle().putSerializable("banner", imageUrls.get(i));
                sliderView.getBundle().putInt("position",i);
                mBannerLayout.addSlider(sliderView);
            }
            // 顶部banner可以无限滚动
            mBannerLayout.setInfinite(true);

        }

        // 顶部banner开始自动滚动
        mBannerLayout.startAutoScroll();
    }

}
