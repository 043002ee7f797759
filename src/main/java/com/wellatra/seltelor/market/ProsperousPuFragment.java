/*
 * Hosts the home page's sliding tab strip and hands tab selections to a click listener that works
 * with the list fragments under it. The first tab is selected on demand, either once when the
 * pager first shows this page or on every refresh. Activity results are passed on to the current
 * list fragment.
 */
package com.wellatra.seltelor.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.view.SlideGuideMenu;

/**
 * 首页兴旺铺Fragment
 */
public class ProsperousPuFragment extends BaseFragment {

    View mRootView;

    SlideGuideMenu slideGuideMenu;// 滑动标签

    ProsperousPuListFragment currPuListFragment;

    private boolean isInit = true;

    int selectedIndex = -1;

    public static ProsperousPuFragment newInstance() {
        ProsperousPuFragment proPuFragment = new ProsperousPuFragment();
        return proPuFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_prosperous_pu, container, false);
        return mRootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on only while a list fragment is current; otherwise only the base
        // handling runs.
        if (currPuListFragment != null) {
            currPuListFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initUI() {
        slideGuideMenu = (SlideGuideMenu) mRootView.findViewById(R.id.slideGuideMenu);
        slideGuideMenu.setOnSlideGuideClick(new ProsperousPuSlideGuideClickListener(this));
    }

    public void refresh() {// 重新选中第一个标签以刷新
        // Both this and showByViewPager need initUI to have run first, because slideGuideMenu is
        // assigned there.
        slideGuideMenu.getOnSlideGuideClick().onSlideGuideClick(0);
    }

    public void showByViewPager() {
        // isInit makes this a one-time load, so later pager visits keep the current tab and its
        // data.
        if (isInit) {
            isInit = false;
            slideGuideMenu.getOnSlideGuideClick().onSlideGuideClick(0);
        }
    }

}
