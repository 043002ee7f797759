/*
 * Declares only the two tap callback interfaces that the zoomable photo view reports to.
 */
package com.wellatra.seltelor.view.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
