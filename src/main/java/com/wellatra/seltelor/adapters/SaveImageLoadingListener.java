/*
 * Receives the result of loading the image chosen for saving and passes it to the adapter's
 * saveToalbum: the bitmap on success, null on failure.
 */
package com.wellatra.seltelor.adapters;

import android.graphics.Bitmap;
import android.view.View;

class SaveImageLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
        final SaveImageDialogListener dialogListener;

        SaveImageLoadingListener(SaveImageDialogListener dialogListener) {
            this.dialogListener = dialogListener;
        }

        /**
         * Nothing happens when loading starts.
         */
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            // A failed load still calls saveToalbum, with a null bitmap instead of an image.
            dialogListener.adapter.saveToalbum(null);

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // The loaded bitmap is passed straight to the adapter's save method.
            dialogListener.adapter.saveToalbum(loadedImage);
        }

        /**
         * A cancelled load calls nothing, so no save is attempted and nothing is reported.
         */
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }
