/*
 * Loads images and handles taps for the additional-evaluation screen's photo row. onAddItem
 * accepts both remote addresses and local paths, turning a local path into a file URI; only remote
 * images are disk-cached. onItemClick looks the tapped value up in the activity's
 * firstImageUrlList and opens ShowPhotoActivity at that position.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.ordermanager.ShowPhotoActivity;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

class ExtraEvaluationImageItemListener implements DragLinearView.OnItemViewListener {

    final BuyerExtraEvaluationActivity activity;

    ExtraEvaluationImageItemListener(BuyerExtraEvaluationActivity activity) {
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
            // The target size comes from the view's layout params, and the placeholder shows while
            // loading and for an empty URI.
            DisplayImageOptions options =  builder.preProcessor(new BitmapPreProcessor(cPhotoView.getLayoutParams().width, cPhotoView.getLayoutParams().height))
                    .displayer(new FadeInBitmapDisplayer(200, true, true, false))
                    .showImageForEmptyUri(R.drawable.zwtx)
                    .showImageOnLoading(R.drawable.zwtx)
                    .build();
            ImageLoaderUtil.displayImage(activity, imageUri, cPhotoView,options);
        }
    }

    @Override
    public void onItemClick(View v, Object obj) {
        // A tap is ignored when there is no object or when firstImageUrlList is null or empty.
        if (!(obj==null||activity.firstImageUrlList==null||activity.firstImageUrlList.size()==0)){
            // pos stays 0 when no entry matches; with [u1, u2], tapping u2 opens at 1, and a value
            // not in the list opens at the first image.
            int pos = 0;
            for (int i = 0; i < activity.firstImageUrlList.size(); i++) {
                if (activity.firstImageUrlList.get(i).equals(obj.toString())) {
                    pos = i;
                    break;
                }
            }
            ShowPhotoActivity.startActivity(activity, activity.firstImageUrlList,pos);
        }
    }
}
