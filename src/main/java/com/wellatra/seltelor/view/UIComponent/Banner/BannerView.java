/*
 * Shows a swipeable row of images, one page per MaterialInfo, with a dot indicator pinned to the
 * bottom centre. setDefaultAdapter swaps in a new array and makes the pager rebuild its pages. It
 * also hides the dots unless there are at least two entries. Each page loads the material's
 * picture URL, and a tap reports the page position and its material to the registered listener.
 * Setters return the view so calls can be chained.
 */
package com.wellatra.seltelor.view.UIComponent.Banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.CirclePageIndicator;

public class BannerView extends RelativeLayout {

    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    /**
     * Starts empty, so the adapter reports zero pages before any data is set.
     */
    private MaterialInfo[] materials = new MaterialInfo[0];
    OnViewItemCliskListener listener;

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new BannerPagerAdapter());
        addView(viewPager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageIndicator = new CirclePageIndicator(context);
        pageIndicator.setViewPager(viewPager);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // 10 dp above the bottom edge, e.g. 30 px at density 3.0.
        params.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(pageIndicator, params);
    }

    public BannerView setDefaultAdapter(MaterialInfo[] materials) {
        this.materials = materials;
        viewPager.getAdapter().notifyDataSetChanged();
        // With one or zero entries there is nothing to page between, so the dots are hidden.
        pageIndicator.setVisibility(materials.length > 1 ? View.VISIBLE : View.GONE);
        pageIndicator.invalidate();
        return this;
    }

    public BannerView setOnViewItemClickListener(OnViewItemCliskListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnViewItemCliskListener {
        void onViewItemClick(int position, Object item);
    }

    /**
     * Captures the position for each page but reads the material array at click time, so it
     * reports from whatever array is current.
     */
    static class BannerItemClickListener implements View.OnClickListener {
        final BannerView bannerView;
        final int position;

        BannerItemClickListener(BannerView bannerView, int position) {
            this.bannerView = bannerView;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (bannerView.listener != null) {
                bannerView.listener.onViewItemClick(position, bannerView.materials[position]);
            }
        }
    }

    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return materials.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is created for each page and destroyItem removes it again, so page
            // views are not reused.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.displayImage(getContext(), materials[position].getPictureUrl(), imageView);
            imageView.setOnClickListener(new BannerItemClickListener(BannerView.this, position));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the ViewPager destroy and recreate all pages
            // after notifyDataSetChanged, so replaced materials actually appear.
            return POSITION_NONE;
        }
    }
}
