/*
 * Stacks a CycleViewPager over the whole layout and pins a UIPageIndicator bottom-centre on top of
 * it, keeping the two in step. The view registers itself as the pager's page listener, so each
 * selected real page index is stored in pageIndex and shown by the indicator. Item clicks from the
 * pager are passed to the outside listener with that stored index. setDefaultAdapter loads the
 * pager and sizes the indicator in one call, and the scroll-control methods pass straight through
 * to the pager.
 */
package com.wellatra.indiana.view.UIComponent.Banner;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.entities.Model.marketing.MaterialInfo;

import java.util.List;

public class BannerView extends RelativeLayout implements OnPageChangeListener
{
    private CycleViewPager cycleViewPager = null;
    private UIPageIndicator uiPageIndicator = null;
    /**
     * Package-visible; while null, item clicks are dropped.
     */
    OnViewItemClickListener listener = null;
    /**
     * The pager reports real page indices, with the wrap-around copies already mapped away, so 0
     * is the first real page.
     */
    private int pageIndex = 0;


    public BannerView(Context context)
    {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public BannerView setOnViewItemClickListener(OnViewItemClickListener listener)
    {
        this.listener = listener;
        return this;
    }

    private void init(Context context)
    {
        cycleViewPager = new CycleViewPager(context);
        // The pager wraps this listener, so onPageSelected below receives real indices rather than
        // raw pager positions.
        cycleViewPager.setOnPageChangeListener(this);
        uiPageIndicator = new UIPageIndicator(context);
        addView(cycleViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        cycleViewPager.setOnViewItenClickListener(new CycleViewPager.OnViewItemClickListener()
        {
            @Override
            public void onViewItemClick(int index, Object itemObj)
            {
                if (listener != null)
                {
                    // Once an adapter is set, the index passed in is replaced by pageIndex, the
                    // real page last selected; with no adapter the pager's own index passes
                    // through unchanged.
                    if (cycleViewPager.innerPagerAdapter != null)
                    {
                        index = pageIndex;
                    }
                    listener.onViewItemClick(index, itemObj);
                }
            }
        });

        LayoutParams uiParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        uiParams.addRule(ALIGN_PARENT_BOTTOM);
        uiParams.addRule(CENTER_HORIZONTAL);
        // Bottom margin of 10 dp converted to pixels; at density 3.0 that is 30 px.
        uiParams.setMargins(0, 0, 0, (int) (10 * context.getResources().getDisplayMetrics().density));
        addView(uiPageIndicator, uiParams);
    }

    public BannerView setDefaultAdapter(MaterialInfo[] materials)
    {
        cycleViewPager.setDefaultAdapter(materials);
        // materials must not be null, because its length is read here even though the pager skips
        // a null or empty array.
        initUIIndicator(materials.length);
        return this;
    }

    public BannerView setDefaultAdapter(List<PictureInfo> list)
    {
        cycleViewPager.setDefaultAdapter(list);
        initUIIndicator(list.size());
        return this;
    }

    private void initUIIndicator(int number)
    {
        // With one page or none the indicator is hidden entirely; with two or more it shows one
        // dot per page.
        if (number > 1)
        {
            uiPageIndicator.setVisibility(VISIBLE);
            uiPageIndicator.sePagetNumber(number);
        }
        else
        {
            uiPageIndicator.setVisibility(GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        pageIndex = position;
        // Only a visible indicator is updated, so with a single page the stored index still
        // changes but nothing redraws.
        if(uiPageIndicator.getVisibility() == VISIBLE)
        {
            uiPageIndicator.setPageIndex(pageIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    public void stopAutoScroll()
    {
        if (cycleViewPager != null)
        {
            cycleViewPager.stopAutoScroll();
        }
    }

    public void startAutoScroll()
    {
        if (cycleViewPager != null)
        {
            cycleViewPager.startAutoScroll();
        }
    }

    /**
     * Stops the pager's scrolling and clears its pending handler messages; call it once the banner
     * is finished with.
     */
    public void releaseResoource()
    {
        if (cycleViewPager != null)
        {
            cycleViewPager.releaseResource();
        }
    }

    public interface OnViewItemClickListener
    {
        public void onViewItemClick(int index, Object object);
    }
}
