/*
 * Handles the choice in the save-image menu. The first item loads the adapter's current image URL
 * with Universal Image Loader and hands the result on for saving; any other item dismisses the
 * dialog.
 */
package com.wellatra.seltelor.adapters;

import android.content.DialogInterface;

class SaveImageDialogListener implements DialogInterface.OnClickListener {
        final PhotoPagerAdapter adapter;

        SaveImageDialogListener(PhotoPagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            // Index 0 is "保存到相册", the first entry in the menu that ImageLongClickListener shows.
            if (which == 0) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(adapter.currImgUrl, new SaveImageLoadingListener(this));
            } else {
                dialog.dismiss();
            }
        }
    }
