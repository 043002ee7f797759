/*
 * Loads images and handles taps for the refund detail screen's draggable photo row. onAddItem
 * loads only remote http or https addresses, scaled to the view's layout size and cached in memory
 * and on disk; any other value leaves the view untouched. onItemClick finds the tapped address in
 * the activity's imageUrlList and opens ShowPhotoActivity at that index, so the viewer can page
 * through the whole list.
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

/**
 * BuyerRefundInfoDetailActivity中dragLinearView（拖动Adapter）的PhotoViewlistener
 */
class BuyerRefundImageItemListener implements DragLinearView.OnItemViewListener {

    final BuyerRefundInfoDetailActivity activity;

    BuyerRefundImageItemListener(BuyerRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddItem(ImageView cPhotoView, Object obj) {
        if (!Util.isEmpty(obj) && (obj.toString().toLowerCase().startsWith("http://")
                || obj.toString().toLowerCase().startsWith("https://"))) {
            DisplayImageOptions options =  new DisplayImageOptions.Builder()
                    .preProcessor(new BitmapPreProcessor(cPhotoView.getLayoutParams().width, cPhotoView.getLayoutParams().height))
                    .displayer(new FadeInBitmapDisplayer(200, true, true, false))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.zwtx)
                    .showImageOnLoading(R.drawable.zwtx).build();
            ImageLoaderUtil.displayImage(activity, obj.toString(), cPhotoView,options);
        }
    }

    @Override
    public void onItemClick(View v, Object obj) {
        // Nothing opens when there is no tapped object or no list to page through.
        if (obj==null||activity.imageUrlList==null||activity.imageUrlList.size()==0){
            return;
        }
        // If the tapped address is not in the list, pos stays 0 and the viewer opens at the first
        // image; with a list [a, b, c], tapping b opens at 1.
        int pos = 0;
        for (int i = 0; i < activity.imageUrlList.size(); i++) {
            if (activity.imageUrlList.get(i).equals(obj.toString())) {
                pos = i;
                break;
            }
        }
        ShowPhotoActivity.startActivity(activity, activity.imageUrlList,pos);
    }
}
