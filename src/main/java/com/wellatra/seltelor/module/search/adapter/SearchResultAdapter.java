/*
 * Base for search result list adapters. It adds a display-mode string that subclasses read to
 * choose between list and grid rows.
 */
package com.wellatra.seltelor.module.search.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.wellatra.seltelor.base.CustomBaseAdapter;

public abstract class SearchResultAdapter<T> extends CustomBaseAdapter<T> {

    /**
     * GlobalSearchResultAdapter treats "list" as list rows and any other value, including null, as
     * grid cards.
     */
    protected String currExhiBitType;

    public SearchResultAdapter(Activity activity) {
        super(activity);
    }

    public SearchResultAdapter(Fragment fragment) {
        super(fragment);
    }

    public void setCurrExhiBitType(String currExhiBitType) {
        this.currExhiBitType = currExhiBitType;
    }

}
