/*
 * On a long press on a pager photo, records that photo's URL on the shared adapter and shows a
 * save-or-cancel menu, which the adapter's listener handles.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.utils.D;

class ImageLongClickListener implements View.OnLongClickListener {

        final PhotoPagerAdapter adapter;
        final String imgUrl;

        ImageLongClickListener(PhotoPagerAdapter adapter, String imgUrl) {
            this.adapter = adapter;
            this.imgUrl = imgUrl;
        }

        @Override
        public boolean onLongClick(View view) {
            // This is stored first because the menu's listener reads the adapter's currImgUrl, not
            // the URL held here.
            adapter.currImgUrl = imgUrl;
            D.show(adapter.context, "", new String[]{"保存到相册", "取消"},
                    adapter.onClickListener);
            // Returning false leaves the event unconsumed.
            return false;
        }
    }
