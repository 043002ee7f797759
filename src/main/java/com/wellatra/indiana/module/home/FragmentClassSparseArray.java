/*
 * Maps the four IDbTabView tab constants to the fragment classes shown for them, filled once in
 * the constructor. As with any SparseArray, looking up another key returns null.
 */
package com.wellatra.indiana.module.home;

import android.util.SparseArray;

import com.wellatra.indiana.view.IDbTabView;

/**
 * 底部tab的sort对应的Fragment类
 */
class FragmentClassSparseArray extends SparseArray<Class<?>> {
    final IndianaActivity activity;

    FragmentClassSparseArray(IndianaActivity activity) {
        this.activity = activity;
        put(IDbTabView.INDIANA, IndianaFragment.class);
        put(IDbTabView.ALLGOODS, AllIndGoodsFragment.class);
        put(IDbTabView.LASTPUBLISH, LastPublishFragment.class);
        put(IDbTabView.MYINDIANA, MyIndianaFragment.class);
    }
}
