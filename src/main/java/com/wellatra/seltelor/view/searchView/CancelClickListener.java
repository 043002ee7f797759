/*
 * Handles the button beside the search field, which acts as either cancel or search depending on
 * iBtnStatus. It reports the current mode to the listener before changing anything, then hides the
 * keyboard and drops focus. A cancel then resets the field, while a search turns the button into a
 * cancel button.
 */
package com.wellatra.seltelor.view.searchView;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final SearchView searchView;

    CancelClickListener(SearchView searchView){
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        // 回调点击监听
        if (searchView.mListener != null) {
            searchView.mListener.onAction(searchView.iBtnStatus);
        }

        // 关闭文本输入输入法
        searchView.hideSoftInput();

        // 使文本输入框失去焦点,同时,所有SearchView设置为UnFocus状态
        searchView.bSearchEditTextFocusable = false;
        searchView.et_search.setBackgroundResource(searchView.mSearchEditTextUnfocusableResId);
        searchView.mRootView.requestFocus();
        searchView.mRootView.setBackgroundColor(searchView.mRootViewUnFocusableBgColor);

        // 修改按钮状态与文字
        if (searchView.iBtnStatus == SearchView.SEARCHVIEW_ACTION_CANCEL) {
            // After a cancel the field returns to its idle look: empty, centred and with no
            // button.
            searchView.et_search.setText("");
            searchView.tv_button.setVisibility(View.GONE);
            searchView.et_search.setHorizontalCenter(true);
        } else {
            searchView.setButtonStatusAndText(SearchView.SEARCHVIEW_ACTION_CANCEL);
        }
    }
}
