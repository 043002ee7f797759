package com.wellatra.seltelor.module.v4;

import android.view.View;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

class FeedbackImageViewListener implements DragLinearView.OnItemViewListener {
    final CFeedbackActivity activity;

    FeedbackImageViewListener(CFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddItem(ImageView itemView, Object data) {
        // Empty data loads nothing, so the view keeps whatever it already shows.
        if (Util.isEmpty(data))
            return;
        String pathTemp = null;
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        if (data.toString().toLowerCase().startsWith("http://") || data.toString().toLowerCase().startsWith("https://")) {
            options.cacheOnDisk(true);
            pathTemp = data.toString();
        } else
            pathTemp = "file:///" + (data.toString().startsWith("/") ? data.toString().replaceFirst("/", "") : data.toString());
        // Fades in over 200 ms for network and disk loads but not for memory-cache hits, and shows
        // the same placeholder while loading and for an empty URI.
        com.nostra13.universalimageloader.core.DisplayImageOptions mDisplayImageOptions = options.preProcessor(new BitmapPreProcessor(itemView.getLayoutParams().width, itemView.getLayoutParams().height))
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                .showImageOnLoading(R.drawable.zwtx).showImageForEmptyUri(R.drawable.zwtx).build();
        ImageLoaderUtil.displayImage(activity, pathTemp, itemView, mDisplayImageOptions);
    }

    @Override
    public void onItemClick(View deleteView, Object data) {

    }
}
