/*
 * Shows an animated bag image whose state follows a schedule read from a PictureInfo's ext list.
 * setDate passes the schedule to start, which picks hidden, appearing, preparing or active, then
 * hands the times to a single CountdownThread. Runnables posted on the image with a delay carry
 * later steps. end slides the image up and off, and hidden stops the thread, cancels pending
 * runnables and releases animation frames.
 */
package com.wellatra.seltelor.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.drawable.MDAnimationDrawable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LuckyBagView extends LinearLayout {

    Context mContext;
    ImageView imageView;
    Handler handler = new CountdownHandler(this);
    private CountdownThread timeThread;
    private Runnable showRunnable;
    private Runnable showSwingRunnable;
    private Runnable endRunnable;
    private static final int COUNTDOWN_SHOW = 101;
    private static final int COUNTDOWN_START = 102;
    private static final int COUNTDOWN_END = 103;

    public LuckyBagView(Context context) {
        this(context, null);
    }

    public LuckyBagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyBagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LuckyBagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.hongbao_layout, this);
        imageView = (ImageView) findViewById(R.id.img_hongbao);
        // The image stays hidden until start picks a visible state.
        imageView.setVisibility(View.GONE);
    }

    //test
    public void test() {
        PictureInfo picInfo = new PictureInfo();
        // Builds a sample schedule in seconds: start 22 s ahead, end 60 s ahead and a 20 s show
        // window, so start lands just outside the window and the image stays hidden.
        long current = Calendar.getInstance().getTimeInMillis() / 1000;
        List<String> ext = new ArrayList<String>();
        ext.add(String.valueOf(current));
        ext.add(String.valueOf(current + 22));
        ext.add(String.valueOf(current + 60));
        ext.add("" + 20);
        picInfo.setExtInfo(ext);

        setDate(picInfo);
        setVisibility(View.VISIBLE);

    }

    public void setDate(PictureInfo info) {
        if (info == null) {
            // A null info hides only the image; this view and any running thread are left as they
            // are.
            imageView.setVisibility(View.GONE);
        } else {
            start(info.getExtInfo());
            // The click listener is attached even when start returned early on a list shorter than
            // four.
            this.imageView.setOnClickListener(new ImageClickListener(this, info));
        }
    }

    public void hidden() {
        // The thread is stopped and pending runnables are cancelled before hiding, so none of them
        // can make the image visible again afterwards.
        stop();
        removeAllCallbacks();
        imageView.setVisibility(View.GONE);
        setVisibility(View.GONE);
        tryRecycleAnimationDrawable();
    }

    private void start(List<String> time) {
        // The list holds now, start, end and show window in that order; fewer than four entries
        // leave everything unchanged.
        if (time == null || time.size() < 4) {
            return;
        }
        long timeNow = parseStr(time.get(0));
        long timeStart = parseStr(time.get(1));
        long timeEnd = parseStr(time.get(2));
        long timeshow = parseStr(time.get(3));
        // Cancels runnables from an earlier schedule so they cannot switch the animation after
        // this call picks a state.
        removeAllCallbacks();

        // Example: now 1000, start 1022, end 1060, window 20 gives 1022 > 1020, so the image stays
        // hidden. Window 30 falls into the second branch, now 1030 into the third, and now 1060
        // into the last, which hides everything.
        if (timeStart > timeNow + timeshow) {
            noStart();
        } else if (timeStart > timeNow && timeStart <= timeNow + timeshow) {
            // A hidden image first plays the appear animation; one already visible moves straight
            // to the preparing animation.
            if (imageView.getVisibility() == View.GONE) {
                showImageView();
            } else {
                preparing();
            }
        } else if (timeStart <= timeNow && timeEnd > timeNow) {
            if (imageView.getVisibility() == View.GONE) {
                showImageAndSwing();
            } else {
                activating();
            }
        } else {
            hidden();
            return;
        }
        // One thread is reused across calls and gets each new schedule through setTimes; only stop
        // clears it.
        if (timeThread == null) {
            timeThread = new CountdownThread(this);
            timeThread.start();
        }
        timeThread.setTimes(timeNow, timeStart, timeEnd, timeshow);
    }

    private void stop() {
        if (timeThread != null) {
            timeThread.stopRunning();
            // The field is cleared before the interrupt, so the next start creates a fresh thread.
            Thread thread = timeThread;
            timeThread = null;
            thread.interrupt();
        }
    }

    private void removeAllCallbacks() {
        if (showRunnable != null) {
            imageView.removeCallbacks(showRunnable);
        }
        if (showSwingRunnable != null) {
            imageView.removeCallbacks(showSwingRunnable);
        }
        if (endRunnable != null) {
            imageView.removeCallbacks(endRunnable);
        }
    }

    private void noStart() {
        imageView.setVisibility(View.GONE);
    }

    final void showImageView() {
        imageView.setVisibility(View.VISIBLE);
        tryRecycleAnimationDrawable();
        // The resource must give an AnimationDrawable, or this cast throws.
        AnimationDrawable firstAnimation = (AnimationDrawable) Util.getAnimationDrawable(mContext, R.drawable.anim_big_hongbao);
        if (firstAnimation != null) {
            imageView.setImageDrawable(firstAnimation);
            firstAnimation.start();
        }
        // The runnable object is kept so removeAllCallbacks can cancel it; it is posted again on
        // each call, 800 ms out.
        if (showRunnable == null) {
            showRunnable = new ShowImageRunnable(this);
        }
        imageView.postDelayed(showRunnable, 800);
    }


    private void showImageAndSwing() {
        imageView.setVisibility(View.VISIBLE);
        tryRecycleAnimationDrawable();
        AnimationDrawable pAnimation = (AnimationDrawable) Util.getAnimationDrawable(mContext, R.drawable.anim_big_hongbao);
        if (pAnimation != null) {
            imageView.setImageDrawable(pAnimation);
            pAnimation.start();
        }
        if (showSwingRunnable == null) {
            showSwingRunnable = new ShowSwingRunnable(this);
        }
        imageView.postDelayed(showSwingRunnable, 800);
    }

    final void preparing() {
        tryRecycleAnimationDrawable();
        AnimationDrawable pAnimation = (AnimationDrawable) Util.getAnimationDrawable(mContext, R.drawable.anim_big_hong_pre);
        if (pAnimation != null) {
            imageView.setImageDrawable(pAnimation);
            pAnimation.start();
        }
    }

    final void activating() {
        tryRecycleAnimationDrawable();
        AnimationDrawable pAnimation = (AnimationDrawable) Util.getAnimationDrawable(mContext, R.drawable.anim_big_hong_active);
        if (pAnimation != null) {
            imageView.setImageDrawable(pAnimation);
            pAnimation.start();
        }
    }

    final void end() {
        // UNSPECIFIED specs let the image report its natural height even before layout.
        int width = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        imageView.measure(width, height);
        int heightTemp = imageView.getMeasuredHeight();
        // Moves up by the image height plus 10 px; an image 120 px tall ends at -130.
        float distance = 0 - heightTemp - 10;
        ObjectAnimator.ofFloat(imageView, "translationY", 0.0f, distance).setDuration(1000).start();
        if (endRunnable == null) {
            endRunnable = new EndRunnable(this);
        }
        // Posted 1500 ms out, after the 1000 ms slide has finished.
        imageView.postDelayed(endRunnable, 1500);
    }

    final void tryRecycleAnimationDrawable() {
        try {
            AnimationDrawable ad = (AnimationDrawable) imageView.getDrawable();
            // Only MDAnimationDrawable frames are freed; a drawable that is not an
            // AnimationDrawable makes the cast throw into the catch.
            if(ad == null || !(ad instanceof MDAnimationDrawable))
                return;
            // The drawable is detached and stopped before its bitmaps are recycled, so the image
            // never draws a recycled frame.
            imageView.setImageDrawable(null);
            ad.stop();
            for (int i = 0; i < ad.getNumberOfFrames(); i++) {
                Drawable d = ad.getFrame(i);
                if (d instanceof BitmapDrawable) {
                    BitmapDrawable bd = (BitmapDrawable) d;
                    bd.getBitmap().recycle();
                }
                d.setCallback(null);
            }
            ad.setCallback(null);
            // Asks for a collection right after recycling; finalization is also run, but only
            // above API 21.
            System.gc();
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
                System.runFinalization();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long parseStr(String str) {
        // Bad or null input is logged and gives 0, which start then uses as that time.
        long re = 0;
        try {
            re = Long.parseLong(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return re;
    }

}
