/*
 * Closes the current screen on click by finishing the pager adapter's context, which must be an
 * Activity or the cast throws.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;

class ClosePageClickListener implements View.OnClickListener {
    final MultiPicPagerAdapter owner;

    ClosePageClickListener(MultiPicPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((Activity)owner.context).finish();
    }
}
