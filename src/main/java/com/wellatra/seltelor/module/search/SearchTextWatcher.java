/*
 * Reacts to each edit of the search field by updating the cancel/search button and scheduling
 * delayed association and trend lookups. Each lookup is scheduled only when the activity provides
 * the matching parameter.
 */
package com.wellatra.seltelor.module.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.utils.Util;

class SearchTextWatcher implements TextWatcher {

    final AbstractSearchResultActivity activity;

    SearchTextWatcher(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.switchCancelSearchBtn();  // 设置取消或搜索的按钮
        activity.searchEditTxt.requestFocus();

        if (activity.getRelatedParam() != null) {
            activity.removeAssociationCallBack();

            if (!Util.isEmpty(s.toString())) {
                // The keyword is stored on the runnable before posting, and the lookup runs 200 ms
                // after this edit.
                activity.searchAssociationRunnable.setKeyWord(s.toString());
                activity.searchEditTxt.postDelayed(activity.searchAssociationRunnable, 200);
            } else {
                // An emptied field hides the suggestion list instead of querying.
                activity.relatedRecyclerView.setVisibility(View.GONE);
            }
        }
        if (activity.getTrendParam() != null) {
            activity.removeTrendCallBack();
            // Unlike association, the trend lookup is posted even when the text is empty.
            activity.searchEditTxt.postDelayed(activity.searchTrendRunnable, 200);
        }
    }
}
