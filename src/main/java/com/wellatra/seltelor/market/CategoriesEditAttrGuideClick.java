/*
 * Switches CategoriesEditAttrActivity between its two goods lists when a slide menu tab is tapped.
 * It shows one pull-to-refresh list, hides the other and stores the tab in currentPosition.
 */
package com.wellatra.seltelor.market;

import android.view.View;

import com.wellatra.seltelor.view.SlideGuideMenu;

/**
 * 电商-编辑产品属性分类-导航切换
 *
 */
class CategoriesEditAttrGuideClick implements SlideGuideMenu.SlideGuideClick {
    final CategoriesEditAttrActivity activity;

    CategoriesEditAttrGuideClick(CategoriesEditAttrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideGuideClick(int index) {
        // A tap on the tab already shown is ignored, so visibility changes only on a real switch.
        if(activity.currentPosition != index){
            if(index == 0){//本类商品
                activity. pullToRefreshListViewDel.setVisibility(View.VISIBLE);
                activity. pullToRefreshListViewAdd.setVisibility(View.GONE);
            }else{
                activity. pullToRefreshListViewAdd.setVisibility(View.VISIBLE);
                activity. pullToRefreshListViewDel.setVisibility(View.GONE);
            }
            activity.currentPosition = index;
        }
    }

}
