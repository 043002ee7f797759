/*
 * Supplies the pages of a PhotoViewPagerPopWindow's ViewPager, one page for each entry in the
 * images list, each inflated from goods_detail_page_popwindow_item. Each page's ImageTouchView
 * dismisses the popup on tap and reports its image on long press. Each page loads its string
 * through ImageLoaderUtil, with a default avatar shown while loading or for an empty URI.
 */
package com.wellatra.seltelor.utils;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.ImageTouchView;

import java.util.List;

class PhotoViewPagerAdapter extends PagerAdapter {

    /**
     * Display options shared by all pages once they are built; createDisplayOptions decides when
     * to rebuild them.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    final PhotoViewPagerPopWindow popWindow;
    final List images;
    
    PhotoViewPagerAdapter(PhotoViewPagerPopWindow photoViewPagerPopWindow, List images) {
        popWindow = photoViewPagerPopWindow;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view, because instantiateItem returns that view as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(popWindow.context).inflate(R.layout.goods_detail_page_popwindow_item, null);
        ImageTouchView image_item = (ImageTouchView) v.findViewById(R.id.item_image);
        image_item.setOnLongClickListener(new PhotoViewLongClickListener(this,position));
        image_item.setOnClickListener(new PhotoViewClickListener(this));
        ImageLoaderUtil.displayImage(popWindow.context, (String) images.get(position), image_item,
                createDisplayOptions(image_item.getLayoutParams().width, image_item.getLayoutParams().height));
        // The page is added at child index 0, and the returned view serves as the page key for
        // isViewFromObject and destroyItem.
        container.addView(v,0);
        return v;
    }

    protected com.nostra13.universalimageloader.core.DisplayImageOptions createDisplayOptions(int height, int width) {
        // The options are built once and reused, and rebuilt only while unset or while getPreProcessor() returns
        // null.
        if (displayOptions == null || displayOptions.getPreProcessor() == null) {
            // The builder uses a 200 ms fade-in, memory and disk caching, and a BitmapPreProcessor
            // sized from the two arguments taken from the image view's layout params.
            displayOptions = (new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200,true,true,false))
            		.cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar)
                    .showImageForEmptyUri(R.drawable.default_avatar)
                    .preProcessor(new BitmapPreProcessor(height,width))
                    .build();
        }
        return displayOptions;
    }
}
