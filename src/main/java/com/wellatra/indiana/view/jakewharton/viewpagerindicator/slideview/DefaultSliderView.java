/*
 * Builds a new center-cropped ImageView each time the slide's view is requested, starts loading
 * the slide's URL into it when one is set, and binds the slide's click listener to it.
 */
package com.wellatra.indiana.view.jakewharton.viewpagerindicator.slideview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellatra.indiana.utils.ImageLoaderUtil;

public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Without a URL the image stays empty, but the view still passes clicks on.
        if (getUrl() != null) {
            ImageLoaderUtil.displayImage(getContext(), getUrl(), imageView);
        }
        bindClick(imageView);
        return imageView;
    }
}
