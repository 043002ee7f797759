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
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private View target;
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMarginH;
    private int badgeMarginV;
    private boolean isBadgeViewShow;

    public BadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public BadgeView(Context context, View target) {
        super(context);
        init(target);
    }

    private void init(View target) {
        this.target = target;
        badgeMarginH = badgeMarginV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        if (target != null) {
            applyTo(target);
        } else {
            show();
        }
    }

    private void applyTo(View target) {
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            group.removeView(target);
            group.addView(container, index, target.getLayoutParams());
            container.addView(target);
        }
        setVisibility(View.GONE);
        container.addView(this);
    }

    public void setBadgePosition(int layoutPosition) {
        this.badgePosition = layoutPosition;
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        this.badgeMarginH = horizontal;
        this.badgeMarginV = vertical;
    }

    public boolean isBadgeViewShow() {
        return isBadgeViewShow;
    }

    public void show() {
        show(false);
    }

    public void show(boolean animate) {
        if (target != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            setLayoutParams(lp);
        }
        setVisibility(View.VISIBLE);
        isBadgeViewShow = true;
    }

    public void hide() {
        hide(false);
    }

    public void hide(boolean animate) {
        setVisibility(View.GONE);
        isBadgeViewShow = false;
    }
}
