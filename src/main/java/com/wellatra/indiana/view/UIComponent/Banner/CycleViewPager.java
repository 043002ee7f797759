/*
 * Turns ViewPager into an endless carousel that advances by itself. InnerPagerAdapter puts a copy
 * of the last real page before the first and a copy of the first after the last. Once scrolling
 * settles on a copy, InnerPageChangeListener jumps silently to the matching real page, and it
 * reports real indices to any wrapped listener. A ScheduleThread sleeps for the interval and then
 * messages a main-looper handler, which moves one page forward; the running and isPause flags,
 * read from both threads, gate that loop. Touches and window attach and detach pause, restart or
 * stop the loop, and restart waits one interval before resuming.
 */
package com.wellatra.indiana.view.UIComponent.Banner;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.indiana.entities.Model.marketing.MaterialInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.BitmapCenterCropPreProcessor;
import com.wellatra.indiana.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class CycleViewPager extends ViewPager implements View.OnTouchListener
{
    private Context context = null;
    /**
     * Set by setAdapter and null until then; package-visible so BannerView and the page listener
     * can read the real adapter through it.
     */
    InnerPagerAdapter innerPagerAdapter = null;
    private ScheduleThread scheduleThread = null;
    /**
     * Keeps the schedule thread looping; stopAutoScroll clears it, which ends that thread's loop.
     */
    boolean running = false;
    /**
     * Interval in milliseconds, used both as the thread's sleep and as the delay before restart
     * resumes scrolling.
     */
    int miliseconds = 2000;
    private int realPosition = 0;
    OnViewItemClickListener listener = null;
    /**
     * Starts at 44% of the screen width (a 1080 px wide screen gives 475) and is later taken from
     * measuring; getOptions uses it as the crop height.
     */
    private int measureHeight = 0;
    /**
     * While true, the thread posts no ticks and the handler ignores any that arrive.
     */
    boolean isPause = true;
    /**
     * The delayed start posted last by restart; pauseAutoScroll takes it back.
     */
    private Runnable starter = null;
    /**
     * Bound to the main looper, so setCurrentItem runs on the UI thread even though the tick comes
     * from ScheduleThread; a message that arrives after a pause or stop does nothing.
     */
    Handler handler = new Handler(Looper.getMainLooper())
    {

        @Override
        public void handleMessage(Message msg)
        {
            if (running)
            {
                if (!isPause)
                {
                    CycleViewPager.this.setCurrentItem(getCurrentItem() + 1);
                }
            }
        }
    };

    public CycleViewPager(Context context)
    {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        // Installs the wrapping listener even with no outer listener, so the jump from a copy page
        // to its real page happens in every case.
        setOnPageChangeListener(null);
        // Created here but not started; startAutoScroll starts it.
        this.scheduleThread = new ScheduleThread(this);
        // Listens to its own touches so that a finger on the pager holds scrolling.
        setOnTouchListener(this);
        measureHeight = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.44f);
    }

    public CycleViewPager setOnViewItenClickListener(OnViewItemClickListener listener)
    {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Reads the height from the previous measure pass, before super.onMeasure records the new
        // one.
        measureHeight = getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener)
    {
        super.setOnPageChangeListener(new InnerPageChangeListener(this, listener));
    }

    @Override
    public void setAdapter(PagerAdapter adapter)
    {

        this.innerPagerAdapter = new InnerPagerAdapter(this, adapter);
        super.setAdapter(innerPagerAdapter);
        // With copies at both ends, position 1 is the first real page and position 0 holds the
        // copy of the last.
        setCurrentItem(1, false);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Scrolling resumes one interval after attach rather than at once.
        restart();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public void onFinishTemporaryDetach()
    {
        super.onFinishTemporaryDetach();
        restart();
    }

    @Override
    public void onStartTemporaryDetach()
    {
        super.onStartTemporaryDetach();
        stopAutoScroll();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                restart();
                break;

            case MotionEvent.ACTION_DOWN:

            case MotionEvent.ACTION_MOVE:
                pauseAutoScroll();
                break;

        }
        // Returning false leaves the event to ViewPager, so swiping still works.
        return false;
    }

    /**
     * Each call drops the start still waiting and posts a new one, so scrolling resumes one
     * interval after the last call.
     */
    private void restart()
    {
        // The pause also holds any scrolling in progress until the new starter fires.
        pauseAutoScroll();
        this.postDelayed(starter = new Runnable()
        {
            @Override
            public void run()
            {
                startAutoScroll();
            }
        }, miliseconds);
    }

    public CycleViewPager setSchedule(int ms)
    {
        this.miliseconds = ms;
        return this;
    }

    /***
     * 开始滚动
     */
    public void startAutoScroll()
    {
        // Only a paused pager starts; calling this while already scrolling does nothing.
        if (isPause)
        {
            // with wrap-around pages, 4 means at least two real pages
            if (getAdapter() == null || getAdapter().getCount() >= 4)
            {
                isPause = false;
                // stopAutoScroll drops the thread, so a fresh one is built here, since a Thread
                // object can run only once.
                if (scheduleThread == null)
                {
                    scheduleThread = new ScheduleThread(this);
                }
                // After a plain pause the old thread is still alive and looping, so clearing
                // isPause alone resumes it without a second thread.
                if (!scheduleThread.isAlive())
                {
                    this.running = true;
                    scheduleThread.start();
                }
            }
        }
    }

    /***
     * 停止滚动
     */
    public void stopAutoScroll()
    {
        pauseAutoScroll();
        // Dropping the reference and clearing running lets the old thread leave its loop; the next
        // start builds a new thread.
        this.scheduleThread = null;
        this.running = false;
    }

    public void pauseAutoScroll()
    {
        this.isPause = true;
        // Cancels a pending restart so that a touch or stop during the delay is not undone by it.
        removeCallbacks(starter);
    }

    public CycleViewPager setDefaultAdapter(List<PictureInfo> list)
    {

        CycleViewPagerDefaultAdapter adapter = new CycleViewPagerDefaultAdapter(this, context);
        adapter.setData(list);
        setAdapter(adapter);
        // A new adapter gets a delayed start, which also cancels any start still pending.
        restart();
        return this;
    }

    public CycleViewPager setDefaultAdapter(MaterialInfo[] materials)
    {
        if (materials != null && materials.length > 0)
        {
            List<PictureInfo> list = new ArrayList<PictureInfo>();
            for (int j = 0; j < materials.length; j++)
            {
                // Each material takes the type of the first before being added as a PictureInfo,
                // so the whole list carries one type.
                materials[j].setMaterialType(materials[0].getMaterialType());
                list.add(materials[j]);

            }
            // A null or empty array leaves the current adapter and scrolling untouched.
            setDefaultAdapter(list);
        }
        return this;
    }

    final DisplayImageOptions getOptions()
    {
        // Crops to the screen width by measureHeight, falling back to MATCH_PARENT while the
        // height is still zero; context must be an Activity because it is cast to one. Images are
        // cached in memory and on disc, and a transparent drawable shows while loading or after a
        // failure.
        return new DisplayImageOptions.Builder()
                .preProcessor(
                        new BitmapCenterCropPreProcessor(Util.getScreenWidth((Activity) context), measureHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : measureHeight)).cacheInMemory(true)
                .cacheOnDisc(true).showImageOnLoading(R.drawable.common_transparent).showImageOnFail(R.drawable.common_transparent).build();
    }

    public void releaseResource()
    {
        stopAutoScroll();
        if (handler != null)
        {
            // Removes every pending message, including ticks the thread has already posted.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface OnViewItemClickListener
    {
        void onViewItemClick(int position, Object viewObj);
    }

    public static class InnerPageChangeListener implements OnPageChangeListener
    {
        final CycleViewPager cycleViewPager;
        private OnPageChangeListener listener = null;

        public InnerPageChangeListener(CycleViewPager cycleViewPager, OnPageChangeListener originalListener)
        {
            this.cycleViewPager = cycleViewPager;
            this.listener = originalListener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            if (this.listener != null)
            {
                this.listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position)
        {

            if (this.listener != null)
            {
                int length = 0;
                // With 3 real pages the pager has positions 0 to 4: position 0 (the copy of the
                // last) reports 2, position 4 (the copy of the first) reports 0, and positions 1
                // to 3 report 0 to 2.
                if (position == 0)
                {
                    length = this.cycleViewPager.innerPagerAdapter.adapter.getCount() - 1;
                }
                else if (position == (this.cycleViewPager.innerPagerAdapter.adapter.getCount() + 1))
                {
                    length = 0;
                }
                else
                {
                    length = position - 1;
                }
                this.listener.onPageSelected(length);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            if (this.listener != null)
            {
                this.listener.onPageScrollStateChanged(state);
            }
            // once idle on a wrap-around copy, jump to the matching real page
            if (state == 0)
            {
                // State 0 is idle. Position 0 jumps to count - 2, the last real page (3 when there
                // are 3 real pages), without animation so the swap is not seen.
                if (this.cycleViewPager.getCurrentItem() == 0)
                {
                    this.cycleViewPager.setCurrentItem((this.cycleViewPager.getAdapter().getCount() - 2), false);
                }
                else if (this.cycleViewPager.getCurrentItem() == (this.cycleViewPager.getAdapter().getCount() - 1))
                {

                    // The trailing copy jumps to position 1, the first real page.
                    this.cycleViewPager.setCurrentItem(1, false);
                }

            }
        }

    }

    public static class InnerPagerAdapter extends PagerAdapter
    {
        final CycleViewPager cycleViewPager;
        PagerAdapter adapter = null;

        public InnerPagerAdapter(CycleViewPager cycleViewPager, PagerAdapter realAdapter)
        {
            this.cycleViewPager = cycleViewPager;
            adapter = realAdapter;
            // Forwards data changes from the real adapter so the padded count is recomputed.
            adapter.registerDataSetObserver(new DataSetObserver()
            {
                @Override
                public void onChanged()
                {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount()
        {
            // one extra page at each end when there is more than one real page
            return adapter.getCount() <= 1 ? adapter.getCount() : (adapter.getCount() + 2);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj)
        {
            // Relies on the real adapter returning the page view itself from instantiateItem.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            int index = 0;

            // Uses the same position-to-index map as onPageSelected: the leading copy builds the
            // last real page and the trailing copy builds the first. With a single real page the
            // count is 1, and position 0 maps to index 0.
            if (position == 0)
            {
                index = adapter.getCount() - 1;
            }
            else if (position == (adapter.getCount() + 1))
            {
                index = 0;
            }
            else
            {
                index = position - 1;
            }
            return adapter.instantiateItem(container, index);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            adapter.destroyItem(container, position, object);
        }
    }

    public static class ScheduleThread extends Thread
    {
        final CycleViewPager cycleViewPager;

        public ScheduleThread(CycleViewPager cycleViewPager)
        {
            this.cycleViewPager = cycleViewPager;
        }

        @Override
        public void run()
        {
            // Loops until running is cleared; while paused it neither sleeps nor posts and simply
            // goes round again.
            while (cycleViewPager.running)
            {
                if (!cycleViewPager.isPause)
                {
                    try
                    {
                        Thread.sleep(cycleViewPager.miliseconds);
                    }
                    catch (InterruptedException e)
                    {
                    }
                    // An interrupted sleep still reaches this post; the page change itself happens
                    // in the main-thread handler.
                    cycleViewPager.handler.sendEmptyMessage(0x000);
                }
            }
        }
    }
}
