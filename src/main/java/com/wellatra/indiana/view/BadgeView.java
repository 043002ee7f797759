/*
 * A TextView badge laid over another view. Given a target, it wraps the target in a new
 * FrameLayout at the target's place in its parent and adds itself on top, hidden. show() sets
 * FrameLayout params for one of five positions with margins and makes the badge visible,
 * optionally fading in over 200 ms; hide() does the reverse. Without a target, only the text style
 * is set, and show and hide just toggle visibility.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    /**
     * Position codes for setBadgePosition. The default 2, and any code not listed here, mean top
     * right.
     */
    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;
    private static final int POSITION_CENTER = 5;
    private static final long ANIM_DURATION = 200;

    private View target;
    private int badgeWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int badgeHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int badgePosition = 2;
    /**
     * Distances in px from the badge to the container edges; both are 5 dp until setBadgeMargin
     * changes them.
     */
    private int badgeMarginH;
    private int badgeMarginV;

    public BadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * When inflated from XML there is no target, so the badge is only styled.
     */
    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public BadgeView(Context context, View target) {
        super(context);
        init(target);
    }

    /**
     * Fixed badge size in px instead of WRAP_CONTENT. It is set before init so that later show()
     * calls use it.
     */
    public BadgeView(Context context, View target, int width, int height) {
        super(context);
        badgeWidth = width;
        badgeHeight = height;
        init(target);
    }

    private void init(View target) {
        this.target = target;
        // 5 dp at the display density, truncated, so density 1.5 gives 7.5, which becomes 7 px.
        badgeMarginH = badgeMarginV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // Horizontal padding only, so the text's own height sets the badge height.
        setPadding(padding, 0, padding, 0);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        if (target != null) {
            applyTo(target);
        }
    }

    private void applyTo(View target) {
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        // When the target has no parent yet, the frame is created but not attached anywhere, and
        // the target is not put into it.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            group.removeView(target);
            // The wrapper takes the target's index and layout params, so the parent lays it out
            // where the target was.
            group.addView(container, index, target.getLayoutParams());
            container.addView(target);
        }
        // The badge starts hidden until show() is called.
        setVisibility(View.GONE);
        container.addView(this);
    }

    public void setBadgePosition(int layoutPosition) {
        this.badgePosition = layoutPosition;
    }

    /**
     * Both values are in px.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        this.badgeMarginH = horizontal;
        this.badgeMarginV = vertical;
    }

    public void show() {
        show(false);
    }

    public void show(boolean animate) {
        // Without a target, no layout params are set, so position and margins have no effect.
        if (target != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(badgeWidth, badgeHeight);
            // For example, POSITION_BOTTOM_LEFT with the default margins sits 5 dp from the left
            // and bottom edges of the frame.
            switch (badgePosition) {
                case POSITION_TOP_LEFT:
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
                    break;
                case POSITION_BOTTOM_LEFT:
                    lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
                    break;
                case POSITION_BOTTOM_RIGHT:
                    lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
                    break;
                case POSITION_CENTER:
                    lp.gravity = Gravity.CENTER;
                    break;
                default:
                    lp.gravity = Gravity.RIGHT | Gravity.TOP;
                    lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
                    break;
            }
            // Each show() builds fresh params, so a position or margin changed since the last
            // show() takes effect here.
            setLayoutParams(lp);
        }
        // The fade only affects drawing; visibility is set at once below.
        if (animate) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(ANIM_DURATION);
            startAnimation(fadeIn);
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        hide(false);
    }

    public void hide(boolean animate) {
        // The fade runs only when the badge is showing, so hiding an already hidden badge does not
        // animate.
        if (animate && getVisibility() == View.VISIBLE) {
            AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(ANIM_DURATION);
            startAnimation(fadeOut);
        }
        // GONE also removes the badge from layout space.
        setVisibility(View.GONE);
    }
}
