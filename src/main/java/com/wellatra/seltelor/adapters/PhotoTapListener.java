/*
 * Forwards a single tap on a pager photo to the adapter's context, but only when that context
 * implements PhotoPagerAdapter.ViewTapClick; otherwise the tap does nothing.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.view.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
        final PhotoPagerAdapter adapter;

        PhotoTapListener(PhotoPagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onViewTap(View view, float x, float y) {
            // The tap coordinates are not used.
            if (adapter.context != null && adapter.context instanceof PhotoPagerAdapter.ViewTapClick) {
                ((PhotoPagerAdapter.ViewTapClick) adapter.context).itemTapClick();
            }
        }
    }
