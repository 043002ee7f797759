/*
 * Keeps the branch list in step with the search box after each edit.
 */
package com.wellatra.seltelor.module.v6;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.utils.Util;

class OpenBankSearchWatcher implements TextWatcher {
    final OpenBankActivity activity;

    OpenBankSearchWatcher(OpenBankActivity openBankActivity) {
        this.activity = openBankActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text restores the full subbranches list, updates the empty label, and sets the
        // button back to cancel, where a tap closes the screen.
        if (Util.isEmpty(s.toString())) {
            activity.mOpenBankAdapter.getTts().clear();
            activity.mOpenBankAdapter.getTts().addAll(activity.subbranches);
            if (activity.mOpenBankAdapter.getTts().size() == 0)
                activity.tv_empty.setVisibility(View.VISIBLE);
            else
                activity.tv_empty.setVisibility(View.GONE);
            activity.mOpenBankAdapter.notifyDataSetChanged();
            activity.tv_search.setText("取消");
        } else {
            // Any text filters at once on every keystroke, and the label switches to 搜索 (search),
            // where a tap re-runs the same filter.
            activity.selectList(s.toString());
            activity.tv_search.setText("搜索");
        }
    }
}
