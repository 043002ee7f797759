/*
 * Loads images into the thumbnails of AddSelfRunActivity's drag list. For each item, onAddItem
 * builds an image URI: a web URL is used as it is with disk caching, and a local path becomes a
 * file URI. It then sets Universal Image Loader options sized to the ImageView's layout params and
 * passes the load to ImageLoaderUtil. Item clicks do nothing.
 */
package com.wellatra.seltelor.market;

import android.view.View;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

class DragItemImageListener implements DragLinearView.OnItemViewListener {
    final AddSelfRunActivity activity;

    DragItemImageListener(AddSelfRunActivity activity) {
		this.activity = activity;
	}
	
	   @Override
	    public void onItemClick(View view, Object obj) {
	    }


	    @Override
	    public void onAddItem(ImageView imgView, Object obj) {

	        // An empty item starts no load, so the view keeps the drawable it already has.
	        if (!Util.isEmpty(obj)) {
	            String imgUrl = null;
	            com.nostra13.universalimageloader.core.DisplayImageOptions options = null;
	            com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
	            
	            // The scheme check ignores case, and only http and https sources are cached on
	            // disk.
	            if (obj.toString().toLowerCase().startsWith("http://") || obj.toString().toLowerCase().startsWith("https://")) {
	            	builder.cacheOnDisk(true);
		            imgUrl = obj.toString();
	            } else {
	            	// local files are loaded through a file URI
	            	imgUrl = "file:///" + (obj.toString().startsWith("/") ? obj.toString().replaceFirst("/", "") : obj.toString());
	            }
	            options = builder
	            		.preProcessor(new BitmapPreProcessor(imgView.getLayoutParams().width, imgView.getLayoutParams().height))
						.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                		.showImageOnLoading(R.drawable.zwtx)
                		.showImageForEmptyUri(R.drawable.zwtx)
                		.build();
	            ImageLoaderUtil.displayImage(activity, imgUrl, imgView, options);
	        }
	    }
}
