/*
 * Reacts to each edit of the search box: while the box is focusable, it sets the action button to
 * cancel when the text is empty and to search otherwise, then passes the full text to the search
 * listener if one is set.
 */
package com.wellatra.seltelor.view.searchView;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final SearchView searchView;

    SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (searchView.bSearchEditTextFocusable) {
            searchView.setButtonStatusAndText(s.length() == 0 ? SearchView.SEARCHVIEW_ACTION_CANCEL : SearchView.SEARCHVIEW_ACTION_SEARCH);
        }
        if (searchView.mListener != null) {
            searchView.mListener.onTextChanged(s.toString());
        }
    }
}
