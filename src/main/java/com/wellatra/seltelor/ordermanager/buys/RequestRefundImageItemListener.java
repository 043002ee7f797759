/*
 * Loads photos into the refund request's draggable image row. Remote addresses are used as they
 * are, with disk caching, and local paths are turned into file URIs.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

//RequestRefundActivity中dragLinearView（拖动Adapter）的PhotoViewlistener
class RequestRefundImageItemListener implements DragLinearView.OnItemViewListener {

    final RequestRefundActivity activity;

    RequestRefundImageItemListener(RequestRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddItem(ImageView cPhotoView, Object obj) {
        // An empty value loads nothing.
        if (!Util.isEmpty(obj)) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            String imageUri;
            if (obj.toString().toLowerCase().startsWith("http://")
                    || obj.toString().toLowerCase().startsWith("https://")) {
                // Only remote images get disk caching, and neither branch turns on memory caching.
                builder.cacheOnDisk(true);
                imageUri = obj.toString();
            } else {
                imageUri = "file:///"
                        + (obj.toString().startsWith("/") ? obj.toString()
                        .replaceFirst("/", "") : obj.toString());
            }
            // The preprocessor scales to the view's layout-param size, and the placeholder shows
            // while loading and for an empty URI.
            DisplayImageOptions options =  builder.preProcessor(new BitmapPreProcessor(cPhotoView.getLayoutParams().width, cPhotoView.getLayoutParams().height))
                    .displayer(new FadeInBitmapDisplayer(200, true, true, false))
                    .showImageForEmptyUri(R.drawable.zwtx)
                            .showImageOnLoading(R.drawable.zwtx)
                    .build();
            ImageLoaderUtil.displayImage(activity, imageUri, cPhotoView, options);
        }
    }

    @Override
    public void onItemClick(View v, Object obj) {

    }
}
