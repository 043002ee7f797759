/*
 * Loads the image for each item added to the evaluation activity's DragLinearView into its
 * ImageView with Universal Image Loader. The item object is read through toString as either a
 * remote URL or a local path, and an empty object loads nothing. Item clicks are ignored.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

class EvaluationImageItemListener implements DragLinearView.OnItemViewListener {
    final BuyerEvaluationActivity activity;

    EvaluationImageItemListener(BuyerEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddItem(ImageView imageView, Object obj) {
        if (!Util.isEmpty(obj)) {
            com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
            String imageUrl = null;
            // The scheme check is case-insensitive; only http and https images get disk caching,
            // local files do not.
            if (obj.toString().toLowerCase().startsWith("http://") || obj.toString().toLowerCase().startsWith("https://")) {
                builder.cacheOnDisk(true);
                imageUrl = obj.toString();
            } else {
                imageUrl = "file:///" + (obj.toString().startsWith("/") ? obj.toString().replaceFirst("/", "") : obj.toString());
            }
            // BitmapPreProcessor receives the ImageView's layout width and height, and the zwtx
            // drawable shows while loading and for an empty URI.
            com.nostra13.universalimageloader.core.DisplayImageOptions options = builder.preProcessor(new BitmapPreProcessor(imageView.getLayoutParams().width, imageView.getLayoutParams().height))
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200,true,true,false))
                    .showImageOnLoading(R.drawable.zwtx).showImageForEmptyUri(R.drawable.zwtx)
                    .build();
            ImageLoaderUtil.displayImage(activity, imageUrl, imageView, options);
        }
    }

    @Override
    public void onItemClick(View view, Object obj) {
    }
}
