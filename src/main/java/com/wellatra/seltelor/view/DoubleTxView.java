/*
 * Builds a two-part horizontal pill in code. The left half holds an icon and a text; the right
 * half holds a text and an arrow image. Each half is 100 by 30 dp on a rounded background tinted
 * with a color filter. Chainable setters return this to change the texts, text sizes, colors,
 * backgrounds and both images; the String image variants go through ImageLoaderUtil. Each text
 * gets its own click listener object built with this view, and setOnTagClickListener stores an
 * OnTagClickListener in a package-visible field.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

public class DoubleTxView extends LinearLayout {
    private LinearLayout rightLayout;
    private LinearLayout leftLayout;

    private TextView leftTag;
    private TextView rightTag;
    private ImageView lableView;
    private ImageView arrowView;
    /**
     * Kept after construction for the dp conversions in init and for image loading in the String
     * label setters.
     */
    private Context context;
    OnTagClickListener listener;

    public DoubleTxView(Context context) {
        this(context, null);
    }

    public DoubleTxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so context is stored before init runs, and init runs
     * once for every instance.
     */
    public DoubleTxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        LayoutParams parentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(parentParams);
        this.setOrientation(HORIZONTAL);

        // Util.dpToPx with the context's resources gives 100 dp width and 30 dp height; this one
        // object is used by both halves.
        LayoutParams leftParams = new LayoutParams(Util.dpToPx(context.getResources(), 100), Util.dpToPx(context.getResources(), 30));
        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(HORIZONTAL);
        rightLayout = new LinearLayout(context);
        leftLayout.setOrientation(HORIZONTAL);
        leftLayout.setLayoutParams(leftParams);
        leftLayout.setPadding(Util.dpToPx(context.getResources(), 8), 0, Util.dpToPx(context.getResources(), 8), 0);
        leftLayout.setBackgroundResource(R.drawable.bg_white_round_half_radius_left);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        // SRC_IN keeps the drawable's rounded half-radius shape as a mask and fills it with the
        // given color.
        leftLayout.getBackground().setColorFilter(Color.parseColor("#434343"), PorterDuff.Mode.SRC_IN);

        // rightLayout reuses the same LayoutParams instance as leftLayout, so both halves get the
        // same size, and any later change to that object affects both.
        rightLayout.setLayoutParams(leftParams);
        rightLayout.setGravity(Gravity.CENTER);
        rightLayout.setPadding(Util.dpToPx(context.getResources(), 8), 0, Util.dpToPx(context.getResources(), 8), 0);
        rightLayout.setBackgroundResource(R.drawable.bg_white_round_half_radius_right);
        rightLayout.getBackground().setColorFilter(Color.parseColor("#FE534C"), PorterDuff.Mode.SRC_IN);
        lableView = new ImageView(context);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lableView.setLayoutParams(layoutParams1);
        lableView.setImageResource(R.drawable.icon_tuan);

        // A width of 0 with weight 1 makes the text take whatever width the icon leaves inside the
        // 100 dp half.
        LayoutParams tagParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);

        leftTag = new TextView(context);
        tagParams.weight = 1f;
        leftTag.setLayoutParams(tagParams);
        leftTag.setGravity(Gravity.CENTER);
        leftTag.setText("105人团");
        // setTextSize(float) is in scaled pixels, while setPadding below takes raw pixels, unlike
        // the dp-converted padding of the halves.
        leftTag.setTextSize(15);
        leftTag.setTextColor(Color.parseColor("#EFEFEF"));
        leftTag.setPadding(10, 0, 0, 0);
        leftTag.setSingleLine(true);
        // Long text stays on one line and is cut at the end with an ellipsis instead of widening
        // the half.
        leftTag.setEllipsize(TextUtils.TruncateAt.END);
        // Clicks are attached to the text views only, not to the halves or the images.
        leftTag.setOnClickListener(new DoubleTxLeftClickListener(this));
        leftLayout.addView(lableView);
        leftLayout.addView(leftTag);

        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        rightTag = new TextView(context);
        rightParams.weight = 1f;
        rightTag.setLayoutParams(rightParams);
        rightTag.setGravity(Gravity.CENTER);
        rightTag.setText("去开团");
        rightTag.setPadding(0, 0, 5, 0);
        rightTag.setTextSize(15);
        rightTag.setTextColor(Color.parseColor("#FBF9FA"));
        rightTag.setSingleLine(true);
        rightTag.setEllipsize(TextUtils.TruncateAt.END);
        rightTag.setOnClickListener(new DoubleTxRightClickListener(this));
        arrowView = new ImageView(context);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowView.setLayoutParams(layoutParams2);
        arrowView.setImageResource(R.drawable.btn_white_arrow_right);
        rightLayout.addView(rightTag);
        rightLayout.addView(arrowView);
        // The order of addView puts the left half before the right one.
        this.addView(leftLayout);
        this.addView(rightLayout);
    }

    public DoubleTxView setLeftTagTxT(String text) {
        leftTag.setText(text);
        return this;
    }

    public DoubleTxView setRightTagTxt(String text) {
        rightTag.setText(text);
        return this;
    }

    public DoubleTxView setLeftTagTxTSize(float size) {
        leftTag.setTextSize(size);
        return this;
    }

    public DoubleTxView setRightTagTxtSize(float size) {
        rightTag.setTextSize(size);
        return this;
    }

    public DoubleTxView setLeftTagTxTColor(int color) {
        leftTag.setTextColor(color);
        return this;
    }

    public DoubleTxView setRightTagTxtColor(int color) {
        rightTag.setTextColor(color);
        return this;
    }

    public DoubleTxView setLeftBgColor(int color) {
        leftLayout.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return this;
    }

    public DoubleTxView setRightBgColor(int color) {
        rightLayout.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return this;
    }

    /**
     * This replaces the drawable that init and setLeftBgColor tinted, so call the color setter
     * after this one if the new background should be tinted.
     */
    public DoubleTxView setLeftBgResource(int resId) {
        leftLayout.setBackgroundResource(resId);
        return this;
    }

    public DoubleTxView setRightBgResource(int resId) {
        rightLayout.setBackgroundResource(resId);
        return this;
    }

    public DoubleTxView setLeftTagLable(int id) {
        lableView.setImageResource(id);
        return this;
    }

    public DoubleTxView setLeftTagLable(String name) {
        // An empty name leaves the current image, including the default icon, unchanged.
        if (!Util.isEmpty(name)) {
            ImageLoaderUtil.displayImage(context, name, lableView);
        }
        return this;
    }

    public DoubleTxView setRightTagLable(int id) {
        // Despite the tag naming, this sets the resource on the arrow image of the right half.
        arrowView.setImageResource(id);
        return this;
    }

    public DoubleTxView setRightTagLable(String name) {
        if (!Util.isEmpty(name)) {
            ImageLoaderUtil.displayImage(context, name, arrowView);
        }
        return this;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        // Only one listener is kept: a later call replaces it, and passing null stores null.
        this.listener = listener;
    }

    /**
     * One callback per half, matching the separate click listener objects set on the two texts.
     */
    public interface OnTagClickListener {
        void onLeftTagClick();

        void onRightTagClick();
    }
}
