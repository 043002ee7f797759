/*
 * Opens the owning MoreDropDownView's menu through showMenu whenever the view it listens to is
 * clicked.
 */
package com.wellatra.indiana.view;

import android.view.View;

final class ShowMenuClickListener implements View.OnClickListener {
    final MoreDropDownView view;

    ShowMenuClickListener(MoreDropDownView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showMenu();
    }
}
