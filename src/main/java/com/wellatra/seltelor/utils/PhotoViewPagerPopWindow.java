/*
 * Shows a list of image addresses as swipeable pages in a ViewPager, centered in a popup window
 * with a row of dot indicators, and fades the content in. Callers either pass the list and start
 * page to setData and then call show, or pass them straight to showMenu. The window, adapter and
 * dots are built once per image list and reused on later shows. PhotoViewPagerAdapter, the
 * page-change listener and the show, hide and dismiss-before listeners all receive this instance;
 * the package-visible indicators, isAniming and setIndicatorBackground are available to them.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.FilterTag;
import com.wellatra.seltelor.view.CustomPopupWindow;

import java.util.List;
import java.util.Map;

public class PhotoViewPagerPopWindow {

    CustomPopupWindow orderFieldPopupWindow;
    Context context;
    /**
     * One dot per image, created only when there is more than one image; with a single image it
     * stays null and no dots are added.
     */
    ImageView[] indicators;
    /**
     * Fade-in length in milliseconds; the fade-out also uses it.
     */
    private final long SHOW_ANIM_DURATION = 500;//显示动画时间
    private final long HIDE_ANIM_DURATION = 400;//隐藏动画时间
    /**
     * Checked before each fade; while true neither fade starts. This class never assigns it.
     */
    boolean isAniming;

    private PopupWindow.OnDismissListener onDismissListener;

    private List<String> images;
    private int selectedPosition;
    /**
     * The list the current window was built from, compared by reference to decide whether to
     * rebuild.
     */
    private List<String> shownImages;

    public PhotoViewPagerPopWindow(Context context) {
        this.context = context;
    }

    /**
     * Only stores the values; nothing is built or shown until show is called.
     */
    public void setData(List<String> images, int selectedPosition) {
        this.images = images;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Shows the pictures given to setData, from the selected one on.
     */
    public void show(View anchor, int offset, int gravity) {
        // Without data from setData the call does nothing.
        if (images != null) {
            showMenu(anchor, selectedPosition, images);
        }
    }

    public void showMenu(View anchor, int selectedPosition, List<String> images) {
        // The window and its pages are built on the first call and again when a different image
        // list is given while the window is hidden; other calls change only the starting page.
        if (orderFieldPopupWindow != null && images != shownImages && !orderFieldPopupWindow.isShowing()) {
            orderFieldPopupWindow = null;
            indicators = null;
        }
        if (orderFieldPopupWindow == null) {
            shownImages = images;
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_photo_view_pager_menu, null);
            ViewPager viewPager2 = (ViewPager) contentView.findViewById(R.id.viewPager);
            LinearLayout viewpager_ind2 = (LinearLayout) contentView.findViewById(R.id.viewpager_ind);

            if (images.size() > 1) {
                indicators = new ImageView[images.size()];
                for (int j = 0; j < indicators.length; j++) {
                    ImageView iv = new ImageView(context);
                    iv.setLayoutParams(new FrameLayout.LayoutParams(10, 10));
                    indicators[j] = iv;
                    // The first dot starts focused regardless of the start page.
                    if (j == 0) {
                        indicators[j]
                                .setBackgroundResource(R.drawable.pager_indicator_focused);
                    } else {
                        indicators[j]
                                .setBackgroundResource(R.drawable.pager_indicator_unfocused);
                    }
                    // addView below uses these wrap-content params in place of the 10 by 10 params
                    // set on the view above, with 5 px on each side.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                    params.leftMargin = 5;
                    params.rightMargin = 5;
                    viewpager_ind2.addView(iv, params);
                }

            }

            PhotoViewPagerAdapter adapter = new PhotoViewPagerAdapter(this, images);
            viewPager2.setAdapter(adapter);
            viewPager2.setOnPageChangeListener(onPageChangeListener);
            adapter.notifyDataSetChanged();
            orderFieldPopupWindow = new CustomPopupWindow(contentView,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            orderFieldPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
            orderFieldPopupWindow.setOutsideTouchable(true);
            orderFieldPopupWindow.setFocusable(true);
            orderFieldPopupWindow.setOnDismissListener(onDismissListener);
        }
        // Centered in the anchor's window with no offset; the anchor only supplies the window to
        // attach to.
        orderFieldPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        ViewPager viewPager = (ViewPager) orderFieldPopupWindow.getContentView().findViewById(R.id.viewPager);
        // The start page is set after showing, on every call, so a reused window still opens at
        // the requested image.
        viewPager.setCurrentItem(selectedPosition);

        // Measured only if the pager has never been laid out, so the content has sizes before the
        // animation starts.
        if (viewPager.getMeasuredHeight() <= 0) {
            ViewUtils.measureView(orderFieldPopupWindow.getContentView());
        }
        // A new dismiss-before listener is installed on each show.
        orderFieldPopupWindow.setOnDismissBeforeListener(new PhotoViewPagerDismissBeforeListener(this));
        showTopMenuAnim(orderFieldPopupWindow.getContentView().findViewById(R.id.dialog_menu));
    }

    private void showTopMenuAnim(View view) {
        if (!isAniming) {
            // Fades the dialog_menu view from alpha 0 to 1 over 500 ms; unlike the hide, it does
            // not check visibility first.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f});
            alpha.setDuration(SHOW_ANIM_DURATION);
            alpha.addListener(new PhotoViewPagerShowAnimListener(this, view));
            alpha.start();
        }
    }

    final void hiddenTopMenuAnim(View view) {
        // Skipped while animating or when the view is already INVISIBLE; otherwise fades it from 1
        // to 0.
        if (!isAniming && view.getVisibility() != View.INVISIBLE) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.0f});
            alpha.setDuration(SHOW_ANIM_DURATION);
            alpha.addListener(new PhotoViewPagerHideAnimListener(this, view));
            alpha.start();
        }
    }

    final void setIndicatorBackground(int position) {
        // Example: with 4 dots and position 2, dot 2 gets the focused drawable and dots 0, 1 and 3
        // the unfocused one. It needs indicators to exist, which holds only for two or more
        // images.
        for (int j = 0; j < indicators.length; j++) {
            if (j == position) {
                indicators[j].setBackgroundResource(R.drawable.pager_indicator_focused);
            } else {
                indicators[j].setBackgroundResource(R.drawable.pager_indicator_unfocused);
            }
        }
    }

    /**
     * Created during field initialization, before any constructor body runs, so showMenu can
     * attach it on the first build.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new PhotoViewPagerPageChangeListener(this);

    public void dismissPopWin() {
        if (orderFieldPopupWindow != null) {
            orderFieldPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return orderFieldPopupWindow != null ? orderFieldPopupWindow.isShowing() : false;
    }

    public PopupWindow.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        // Only stored; it reaches a window when showMenu next builds one, so a window already
        // built keeps its old listener.
        this.onDismissListener = onDismissListener;
    }

    public interface OnBtnClickListener {

        public abstract void onBtnClick(Map<String, FilterTag> filterTagMap);
    }

    public interface OnLongClickListener {

        public abstract void onLongClick(String imgUrl);
    }
}
