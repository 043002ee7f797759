/*
 * Feeds the launch ViewPager one inflated image page per entry in the activity's resIcons array,
 * adding each page to the container when it is requested and removing it again on destroy.
 */
package com.wellatra.seltelor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class LaunchPagerAdapter extends PagerAdapter {
    final LaunchViewsActivity activity;

    LaunchPagerAdapter(LaunchViewsActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        // The page count follows resIcons, so an empty array gives no pages.
        return activity.resIcons.length;
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity comparison is enough to
     * match a view to its key.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    //便初始化每一滑动的子项
    public Object instantiateItem(ViewGroup container, int position) {
        View view = activity.inflateView(R.layout.launch_login_layout);
        ImageView launch_item_image = (ImageView) view.findViewById(R.id.launch_item_image);
        launch_item_image.setImageResource(activity.resIcons[position]);
        container.addView(view, 0);
        return view;
    }
}
