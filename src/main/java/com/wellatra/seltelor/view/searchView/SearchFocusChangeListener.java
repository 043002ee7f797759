/*
 * Switches the search field to its editing look when it gains focus and tells the listener with
 * SEARCHVIEW_ACTION_FOCUS. Losing focus is ignored here; CancelClickListener restores the idle
 * look.
 */
package com.wellatra.seltelor.view.searchView;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {

    final SearchView searchView;

    SearchFocusChangeListener(SearchView searchView){
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            searchView.bSearchEditTextFocusable = true;
            searchView.et_search.setBackgroundResource(searchView.mSearchEditTextFocusableResId);
            searchView.et_search.setHorizontalCenter(false);
            searchView.tv_button.setVisibility(View.VISIBLE);

            String strText = searchView.et_search.getText().toString();
            // An empty field keeps the button's current mode, while any typed text makes it a
            // search button.
            if (strText.isEmpty()) {
                searchView.setButtonStatusAndText(searchView.iBtnStatus);
            } else {
                searchView.setButtonStatusAndText(SearchView.SEARCHVIEW_ACTION_SEARCH);
            }

            searchView.mRootView.setBackgroundColor(searchView.mRootViewFocusableBgColor);

            if (searchView.mListener != null)
                searchView.mListener.onAction(SearchView.SEARCHVIEW_ACTION_FOCUS);
        }
    }
}
