/*
 * Shows the fragment for a clicked bottom tab. Each fragment is created from the activity's class
 * map the first time its tab is picked and cached in mFragment. After that it is hidden and shown
 * rather than replaced, so each tab keeps its views. currentIndex records the tab now shown.
 */
package com.wellatra.indiana.module.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.IDbTabView$OnTabChangeListener;

/**
 * 切换底部tab时切换对应的Fragment
 */
class TabChangeListener implements IDbTabView$OnTabChangeListener {
    final IndianaActivity activity;

    TabChangeListener(IndianaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int sort, int lastSort) {
        // An index outside mFragment or a missing fragment manager returns before any transaction
        // is opened.
        if (sort < 0 || sort >= activity.mFragment.length || activity.mFragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = activity.mFragmentManager.beginTransaction();
        // The old tab is hidden only when it is a valid, different, already-created entry, so
        // clicking the current tab keeps it visible.
        if (lastSort >= 0 && lastSort < activity.mFragment.length && lastSort != sort && activity.mFragment[lastSort] != null) {
            transaction.hide(activity.mFragment[lastSort]);
        }
        Fragment fragment = activity.mFragment[sort];
        if (fragment == null) {
            try {
                // Creation by reflection needs an accessible no-arg constructor. On either
                // exception the method returns before commit, so the transaction, including any
                // hide of the old tab, is never applied.
                fragment = (Fragment) activity.mFragmentClassMap.get(sort).newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                return;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return;
            }
            // The new fragment is cached before it is added, so later clicks on this tab take the
            // show branch.
            activity.mFragment[sort] = fragment;
            transaction.add(R.id.fl_content, fragment);
        } else {
            transaction.show(fragment);
        }
        // Commits even after state has been saved; a change made then can be lost if the activity
        // is restored.
        transaction.commitAllowingStateLoss();
        activity.currentIndex = sort;
    }
}
