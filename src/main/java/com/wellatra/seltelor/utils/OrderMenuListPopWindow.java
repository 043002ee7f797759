/*
 * Builds a drop-down list menu in a CustomPopupWindow and animates it open and closed: the list
 * slides down from above by its own height, an arrow image turns 180 degrees and a background view
 * fades in. The window, its inflated layout and the ListStringAdapter are created once by
 * initPopWindow and reused by every later show, so the menu strings are those of the first build.
 * Showing goes through showDrawDownMenu, which measures the content if needed, installs a
 * dismiss-before listener holding the list, arrow and background views, and starts the show
 * animation. Selection state lives in the adapter and is read or set through this class.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ListStringAdapter;
import com.wellatra.seltelor.view.CustomPopupWindow;

import java.lang.reflect.Method;

public class OrderMenuListPopWindow {

    /**
     * Created lazily by initPopWindow and never replaced; each method that uses it first checks
     * for null, so calls before the first build do nothing or report defaults.
     */
    private CustomPopupWindow orderFieldPopupWindow;
    private Context context;
    /**
     * Checked by both animation methods, which start nothing while it is true; it is
     * package-visible and this class itself never assigns it.
     */
    boolean isAniming;
    /**
     * Length in milliseconds of the show and hide animations, also passed to the window as its
     * dismiss delay so the two match.
     */
    private final long ANIM_DURATION = 300;//动画时间
    /**
     * Chosen only at construction; initPopWindow reads it to decide how touches outside the window
     * are handled.
     */
    private boolean isOutSideClick;

    private PopupWindow.OnDismissListener onDismissListener;
    ListStringAdapter orderFieldAdapter;

    OnItemClickListener onItemClickListener;

    /**
     * Opaque value carried for callers; this class only stores and returns it.
     */
    private Object targetObj;

    public OrderMenuListPopWindow(Context context) {
        this.context = context;
    }

    public OrderMenuListPopWindow(Context context, boolean isOutSideClick) {
        this.context = context;
        this.isOutSideClick = isOutSideClick;
    }

    public OrderMenuListPopWindow(Context context, String[] menus) {
        this.context = context;
        // With a null or empty array no window is built here, so show calls do nothing until one
        // of the show methods taking an array builds it.
        if (menus == null || menus.length == 0) {
            return;
        }
        initPopWindow(menus);
    }

    public void showDrawDownMenu(View anchor, ImageView topArrow, String[] menus) {
        // initPopWindow builds only when no window exists yet, so menus passed on a later call are
        // ignored and the first list stays.
        initPopWindow(menus);
        showDrawDownMenu(anchor, topArrow);
    }

    public void showDrawDownMenu(View anchor, final ImageView arrowView, int xoff, int yoff) {
        // Without a built window the call does nothing.
        if (orderFieldPopupWindow != null) {
            orderFieldPopupWindow.showAsDropDown(anchor, xoff, yoff);
            final ListView listView = (ListView) orderFieldPopupWindow.getContentView().findViewById(R.id.menuListView);
            final View bgView = orderFieldPopupWindow.getContentView().findViewById(R.id.bgView);
            // A list that was never laid out reports height 0, which would make the slide start at
            // translationY 0; measuring the content first gives the real starting offset, e.g.
            // -240 for a list measured at 240 px.
            if (listView.getMeasuredHeight() <= 0) {
                ViewUtils.measureView(orderFieldPopupWindow.getContentView());
            }
            // Set on every show, so the listener holds the arrow of the current call along with
            // the same list and background views the show animation uses.
            orderFieldPopupWindow.setOnDismissBeforeListener(new OrderMenuListDismissBeforeListener(this, listView, arrowView, bgView));
            showTopMenuAnim(listView, arrowView, bgView);
        }
    }

    /**
     * Shows the menu under the anchor, turning the first arrow image inside the anchor.
     */
    public void showPopWindow(View anchor, String[] menus) {
        ImageView arrowView = null;
        // Only direct children are searched, and the loop condition stops at the first ImageView
        // found.
        if (anchor instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) anchor;
            for (int i = 0; i < group.getChildCount() && arrowView == null; i++) {
                if (group.getChildAt(i) instanceof ImageView) {
                    arrowView = (ImageView) group.getChildAt(i);
                }
            }
        }
        // With no arrow found a detached ImageView is made so the rotation has a target; turning
        // it shows nothing on screen.
        if (arrowView == null) {
            arrowView = new ImageView(context);
        }
        showDrawDownMenu(anchor, arrowView, menus);
    }

    public void showDrawDownMenu(View anchor, ImageView topArrow) {
        // Default placement: no horizontal shift and 2 px below the anchor.
        showDrawDownMenu(anchor, topArrow, 0, 2);
    }

    public void initPopWindow(String[] menus) {
        if (orderFieldPopupWindow == null) {
            // The cast requires an Activity context; any other Context fails here with
            // ClassCastException.
            orderFieldAdapter = new ListStringAdapter((Activity) context);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_menu, null);
            ListView mListView = (ListView) contentView.findViewById(R.id.menuListView);
            View bgView = contentView.findViewById(R.id.bgView);
            bgView.setOnClickListener(new OrderMenuListCancelClickListener(this));
            mListView.setOnItemClickListener(new OrderMenuFieldItemClickListener(this));
            orderFieldAdapter.getDataList().clear();
            // Menu strings are copied in order, so list position i shows menus[i]; a null array
            // throws NullPointerException here.
            for (String menu : menus) {
                orderFieldAdapter.getDataList().add(menu);
            }
            mListView.setAdapter(orderFieldAdapter);
            orderFieldPopupWindow = new CustomPopupWindow(contentView,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            orderFieldPopupWindow.setDelayDismiss(ANIM_DURATION);
            orderFieldPopupWindow.setAnimationStyle(0);//动画效果交给自定义实现，所以这里不用系统自带动画
            orderFieldPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
            // With isOutSideClick the window is made non-touch-modal, so touches outside it go to
            // the windows behind; otherwise outside touches are delivered to this window.
            if (isOutSideClick) {
                setPopupWindowTouchModal(orderFieldPopupWindow, false);
            } else {
                orderFieldPopupWindow.setOutsideTouchable(true);
            }
            orderFieldPopupWindow.setFocusable(true);
            // Only the listener set before the first build is applied here; setOnDismissListener
            // also updates a window that already exists.
            orderFieldPopupWindow.setOnDismissListener(onDismissListener);
        }
    }

    //从菜单下拉效果
    private void showTopMenuAnim(final ListView listView, ImageView arrowView, final View bgView) {
        // Runs only when no animation is in progress and the list is not yet VISIBLE, so a second
        // show while the list is visible starts nothing.
        if (!isAniming && listView.getVisibility() != View.VISIBLE) {
            com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
            // Example: a list measured at 240 px slides from translationY -240 to 0 while the
            // arrow turns from 0 to 180 degrees and the background fades from alpha 0 to 1, all
            // over 300 ms.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(listView, "translationY", new float[]{-listView.getMeasuredHeight(), 0.0f});
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowView, "rotation", new float[]{0.0f, 180.0f});
            ObjectAnimator alpha = ObjectAnimator.ofFloat(bgView, "alpha", new float[]{0.0f, 1.0f});
            animSet.playTogether(translationY, rotation, alpha);
            animSet.setDuration(ANIM_DURATION);
            // The listener gets the background and list views; the list's visibility is what the
            // guard above checks.
            animSet.addListener(new OrderMenuListShowAnimListener(this, bgView, listView));
            animSet.start();
        }

    }

    final void hiddenTopMenuAnim(final ListView listView, ImageView arrowView, final View bgView) {
        // Mirror of the show animation: skipped while animating or when the list is already
        // INVISIBLE, then slides the list up by its measured height, turns the arrow back to 0 and
        // fades the background out.
        if (!isAniming && listView.getVisibility() != View.INVISIBLE) {
            com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(listView, "translationY", new float[]{0.0f, -listView.getMeasuredHeight()});
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowView, "rotation", new float[]{180.0f, 0.0f});
            ObjectAnimator alpha = ObjectAnimator.ofFloat(bgView, "alpha", new float[]{1.0f, 0.0f});
            animSet.playTogether(translationY, rotation, alpha);
            animSet.setDuration(ANIM_DURATION);
            animSet.addListener(new OrderMenuListHideAnimListener(this, bgView, listView));
            animSet.start();
        }
    }

    public int getSelectedPosition() {
        // Reports 0 when no adapter has been built yet, the same value as a real first-item
        // selection.
        return orderFieldAdapter == null ? 0 : orderFieldAdapter.getSelectedPosition();
    }

    public void setSelectedPosition(int position) {
        // Out-of-range positions are ignored: with 3 items, positions 0 to 2 are applied while 3
        // or -1 change nothing.
        if (orderFieldAdapter != null && position >= 0 && position < orderFieldAdapter.getCount()) {
            orderFieldAdapter.setSelectedPosition(position);
            orderFieldAdapter.notifyDataSetChanged();
        }
    }

    public String getSelectedString() {
        // Returns null before the first build; otherwise the adapter's item at its selected
        // position.
        return orderFieldAdapter == null ? null : orderFieldAdapter.getItem(orderFieldAdapter.getSelectedPosition());
    }

    public void dismissPopWin() {
        if (orderFieldPopupWindow != null) {
            orderFieldPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return orderFieldPopupWindow != null ? orderFieldPopupWindow.isShowing() : false;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PopupWindow.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        // Stored for a window built later and also applied at once to an existing one.
        this.onDismissListener = onDismissListener;
        if (orderFieldPopupWindow != null) {
            orderFieldPopupWindow.setOnDismissListener(onDismissListener);
        }
    }

    public Object getTargetObj() {
        return targetObj;
    }

    /**
     * Returns this so the call can be chained with a show call.
     */
    public OrderMenuListPopWindow setTargetObj(Object targetObj) {
        this.targetObj = targetObj;
        return this;
    }

    /**
     * Calls PopupWindow's non-public setTouchModal through reflection; a null window returns at
     * once.
     */
    public void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {

        if(null == popupWindow) {
            return;
        }

        Method method;
        try {
            method = PopupWindow.class.getDeclaredMethod(
                    "setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Callback carrying a menu text and its list position.
     */
    public interface OnItemClickListener {

        public abstract void onItemClick(String result, int position);
    }

}
