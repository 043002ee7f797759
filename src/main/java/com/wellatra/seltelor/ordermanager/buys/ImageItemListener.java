/*
 * Loads each image added to a drag view, choosing local-file or remote loading from the item's
 * text.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

class ImageItemListener implements DragLinearView.OnItemViewListener {
    final BuyerExtraEvaluationActivity activity;

    ImageItemListener( BuyerExtraEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddItem(final ImageView imgView, Object object) {
        // Empty items are skipped, so the image view keeps whatever it showed before.
        if (!Util.isEmpty(object)) {
            com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

            String url = "";
            // The http and https check is case-insensitive; any other text is treated as a local
            // file path.
            if (!object.toString().toLowerCase().startsWith("http://")
                    && !object.toString().toLowerCase().startsWith("https://"))
            {
                String filepath = object.toString().startsWith("/") ? object
                        .toString().replaceFirst("/", ""): object.toString();

                url="file:///"+filepath;
            }
            else
            {
                // Only remote images are cached on disk; local files are already on the device.
                builder.cacheOnDisk(true);
                url=object.toString();
            }
            // Bitmaps are scaled to the view's layout width and height, and fade in over 200 ms
            // when loaded from network or disk but not from memory; zwtx shows while loading and
            // for an empty URI.
            com.nostra13.universalimageloader.core.DisplayImageOptions option = builder.preProcessor(new BitmapPreProcessor(imgView.getLayoutParams().width,imgView.getLayoutParams().height)).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                            .showImageOnLoading(R.drawable.zwtx).showImageForEmptyUri(R.drawable.zwtx).build();
            ImageLoaderUtil.displayImage(activity,url, imgView,option);
        }
    }

    @Override
    public void onItemClick(View view, Object object) {
    }

}
