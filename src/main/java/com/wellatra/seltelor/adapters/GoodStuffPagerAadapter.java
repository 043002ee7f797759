/*
 * Supplies pager pages that each show one SlideShowImage as a center-cropped ImageView, loading
 * the picture through ImageLoaderUtil and attaching an ImageClickListener for that slide and
 * position. Views are kept in the inherited viewMap by position, so instantiateItem reuses a
 * page's view, while destroyItem only detaches it from the container and leaves it cached.
 */
package com.wellatra.seltelor.adapters;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatra.seltelor.base.CustomPagerAdapter;
import com.wellatra.seltelor.entities.SlideShowImage;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

public class GoodStuffPagerAadapter extends CustomPagerAdapter<SlideShowImage> {
    private int imgWidth;
    private int imgHeight;

    public GoodStuffPagerAadapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewMap.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Size is taken from the container's measured size and then kept, so every page gets the
        // same layout size; while the container is still unmeasured, 0 is stored and the next call
        // tries again.
        if (imgWidth == 0) {
            imgWidth = container.getMeasuredWidth();
        }

        if (imgHeight == 0) {
            imgHeight = container.getMeasuredHeight();
        }

        View view;
        if ((view = viewMap.get(position)) == null) {
            view = new ImageView(context);
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewMap.put(position, view);
        }
        ImageView imageView = (ImageView) view;
        SlideShowImage slide = dataList.get(position);
        ImageLoaderUtil.displayImage(context, slide.getImage(), imageView,
                getDisplayImageOptions());
        imageView.setOnClickListener(new ImageClickListener(this, slide,
                position));
        // A cached view may still be attached, and adding a view that already has a parent throws,
        // so it is added only when detached.
        if (view.getParent() == null) {
            container.addView(view, new ViewGroup.LayoutParams(imgWidth, imgHeight));
        }
        return view;
    }

}
