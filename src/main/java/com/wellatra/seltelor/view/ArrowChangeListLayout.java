/*
 * Builds a vertical category picker from a list of Category: a header row with a label and an
 * arrow image, rows of three TagTextView tags, and a divider. loadView creates every view and
 * fills tagTextViews in list order, so tag i stands for categories.get(i). Per-tag listeners
 * toggle the checked state, which getCategoryIds reads and resetTagViews clears. With more than
 * three categories only the first row stays in view; the rest go into bottomLayout, which starts
 * hidden, and changeArrow toggles it while rotating the arrow.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.view.tagView.TagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 箭头可伸缩的列表布局
 * 
 */

public class ArrowChangeListLayout extends LinearLayout {

    /**
     * Holds the rows after the first. It stays null until a load has more than three categories,
     * and changeArrow does nothing while it is null.
     */
    private LinearLayout bottomLayout = null;
    /**
     * 显示view的数组
     */
    private TagTextView[] tagTextViews;
    /**
     * 分类的动画时间
     */
    private long ANIM_DURATION = 300;
    /**
     * 是否正在处于动画状态
     */
    boolean isAniming;

    public ArrowChangeListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ArrowChangeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrowChangeListLayout(Context context) {
        super(context);
    }

    /**
     * 加载数据
     * 
     * @param categories
     */
    public void loadView(final List<Category> categories) {
        // A null or empty list returns before removeAllViews, so whatever an earlier call built
        // stays in place together with its tagTextViews.
        if (categories == null || categories.size() == 0) {
            return;
        }
        // Clears the views of an earlier load. The array is rebuilt below, so checked states from
        // before are lost.
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        // One slot per category. The row-building code below fills every slot before the final
        // loop reads them.
        tagTextViews = new TagTextView[categories.size()];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);
        RelativeLayout view = new RelativeLayout(getContext());
        TextView tips = new TextView(getContext());
        tips.setText("分类");
        // These paddings are raw pixels, while setTextSize(float) takes sp.
        tips.setPadding(8, 8, 8, 8);
        tips.setTextColor(ContextCompat.getColor(getContext(), R.color.grey11));
        tips.setTextSize(14);
        RelativeLayout.LayoutParams textviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        textviewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textviewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        view.addView(tips, textviewParams);
        final ImageView iv = new ImageView(getContext());
        iv.setPadding(20, 20, 20, 20);
        iv.setImageResource(R.drawable.arrow_down_black_xiao);
        RelativeLayout.LayoutParams imgviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgviewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgviewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        view.addView(iv, imgviewParams);
        // Only the arrow image gets a click listener, not the whole header row.
        iv.setOnClickListener(new ArrowChangeClickListener(this));
        addView(view, layoutParams);
        // Three or fewer categories fit in one visible row and need no collapsible part.
        if (categories.size() <= 3) {

            // This loop runs only when there are exactly three categories; counts of one and two
            // fall to the remainder branches. Example: 2 / 3 is 0, so no full row is made here,
            // and the % 3 == 2 branch fills slots 0 and 1.
            for (int i = 0; i < categories.size() / 3; i++) {
                final View view1 = LayoutInflater.from(getContext()).inflate(R.layout.arrow_change_list_layout, null);
                tagTextViews[i * 3] = (TagTextView)view1.findViewById(R.id.filter_category_txt_left);
                tagTextViews[i * 3 + 1] = (TagTextView)view1.findViewById(R.id.filter_category_txt_middle);
                tagTextViews[i * 3 + 2] = (TagTextView)view1.findViewById(R.id.filter_category_txt_right);
                addView(view1, layoutParams);
            }

            // Unused cells of a partial last row are INVISIBLE rather than GONE, so they still
            // take their space in the row.
            if (categories.size() % 3 == 1) {
                final View view1 = LayoutInflater.from(getContext()).inflate(R.layout.arrow_change_list_layout, null);
                tagTextViews[categories.size() - 1] = (TagTextView)view1.findViewById(R.id.filter_category_txt_left);
                view1.findViewById(R.id.filter_category_txt_middle).setVisibility(View.INVISIBLE);
                view1.findViewById(R.id.filter_category_txt_right).setVisibility(View.INVISIBLE);
                addView(view1, layoutParams);
            } else if (categories.size() % 3 == 2) {
                final View view1 = LayoutInflater.from(getContext()).inflate(R.layout.arrow_change_list_layout, null);
                tagTextViews[categories.size() - 2] = (TagTextView)view1.findViewById(R.id.filter_category_txt_left);
                tagTextViews[categories.size() - 1] = (TagTextView)view1.findViewById(R.id.filter_category_txt_middle);
                view1.findViewById(R.id.filter_category_txt_right).setVisibility(View.INVISIBLE);
                addView(view1, layoutParams);
            }

        } else {
            // The first three categories always form the visible row.
            final View view1 = LayoutInflater.from(getContext()).inflate(R.layout.arrow_change_list_layout, null);
            tagTextViews[0] = (TagTextView)view1.findViewById(R.id.filter_category_txt_left);
            tagTextViews[1] = (TagTextView)view1.findViewById(R.id.filter_category_txt_middle);
            tagTextViews[2] = (TagTextView)view1.findViewById(R.id.filter_category_txt_right);
            addView(view1, layoutParams);
            bottomLayout = new LinearLayout(getContext());
            bottomLayout.setOrientation(LinearLayout.VERTICAL);
            // The loop starts at row 1 because row 0 is the visible row above. Example: 8
            // categories give 8 / 3 = 2, so one full row (slots 3 to 5) goes here, and the % 3 ==
            // 2 branch adds slots 6 and 7.
            for (int i = 1; i < categories.size() / 3; i++) {
                final View view2 = LayoutInflater.from(getContext()).inflate(R.layout.arrow_change_list_layout, null);
                tagTextViews[i * 3] = (TagTextView)view2.findViewById(R.id.filter_category_txt_left);
                tagTextViews[i * 3 + 1] = (TagTextView)view2.findViewById(R.id.filter_category_txt_middle);
                tagTextViews[i * 3 + 2] = (TagTextView)view2.findViewById(R.id.filter_category_txt_right);
                bottomLayout.addView(view2, layoutParams);
            }
            if (categories.size() % 3 == 1) {
                final View view2 = LayoutInflater.from(getContext()).inflate(R.layout.arrow_change_list_layout, null);
                tagTextViews[categories.size() - 1] = (TagTextView)view2.findViewById(R.id.filter_category_txt_left);
                view2.findViewById(R.id.filter_category_txt_middle).setVisibility(View.INVISIBLE);
                view2.findViewById(R.id.filter_category_txt_right).setVisibility(View.INVISIBLE);
                bottomLayout.addView(view2, layoutParams);
            } else if (categories.size() % 3 == 2) {
                final View view2 = LayoutInflater.from(getContext()).inflate(R.layout.arrow_change_list_layout, null);
                tagTextViews[categories.size() - 2] = (TagTextView)view2.findViewById(R.id.filter_category_txt_left);
                tagTextViews[categories.size() - 1] = (TagTextView)view2.findViewById(R.id.filter_category_txt_middle);
                view2.findViewById(R.id.filter_category_txt_right).setVisibility(View.INVISIBLE);
                bottomLayout.addView(view2, layoutParams);
            }

            // The extra rows start collapsed; changeArrow shows them.
            bottomLayout.setVisibility(GONE);
            addView(bottomLayout);

        }
        // The divider is added last, so it sits below bottomLayout as well.
        final ImageView divider = new ImageView(getContext());
        divider.setClickable(false);
        divider.setPadding(0, 10, 0, 6);
        divider.setImageDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.common_line_color)));
        addView(divider, layoutParams);
        // Binds id, name and click listener by the same index that was used to fill the array.
        for (int i = 0; i < tagTextViews.length; i++) {
            tagTextViews[i].setTagId(categories.get(i).getId());
            tagTextViews[i].setText(categories.get(i).getName());
            tagTextViews[i].setOnClickListener(new CategoryClickListener(i));

        }

    }

    /**
     * Toggles one tag's checked state. Its position is fixed when loadView creates it and indexes
     * tagTextViews.
     */
    private class CategoryClickListener implements OnClickListener {
        private int position;

        public CategoryClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (tagTextViews[position].isChecked()) {
                tagTextViews[position].setChecked(false);
            } else {
                tagTextViews[position].setChecked(true);
            }
        }
    }

    /**
     * 获取选中分类的id
     * 
     * @return
     */
    public List<String> getCategoryIds() {
        // Returns an empty list before the first load; otherwise it returns the ids of the checked
        // tags in category order.
        List<String> categoryIds;
        if (tagTextViews == null) {
            categoryIds = new ArrayList<String>();
        } else {
            categoryIds = new ArrayList<String>();
            for (int i = 0; i < tagTextViews.length; i++) {
                if (tagTextViews[i].isChecked()) {
                    categoryIds.add(tagTextViews[i].getTagId());
                }
            }
        }
        return categoryIds;
    }

    /**
     * 箭头变动
     * 
     * @param view
     */
    public void changeArrow(View view) {
        // Does nothing until some load has had more than three categories.
        if (bottomLayout != null) {
            // isShown is also false while any ancestor is hidden or the view is detached, and in
            // that case this branch shows the rows.
            if (bottomLayout.isShown()) {
                hiddenAnim(view);
                // The visibility changes at once; only the arrow is animated.
                bottomLayout.setVisibility(GONE);
            } else {
                showAnim(view);
                bottomLayout.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * 重置标签列表
     */
    public void resetTagViews() {
        // Unchecks every tag; before the first load there is nothing to clear.
        if (tagTextViews != null) {
            for (int i = 0; i < tagTextViews.length; i++) {
                tagTextViews[i].setChecked(false);
            }
        }
    }

    /**
     * 箭头向上变动
     * 
     * @param view
     */
    private void showAnim(View view) {
        // When isAniming is true the rotation is skipped, yet changeArrow still toggles the rows.
        if (!isAniming) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Turns the arrow from 0 to 180 degrees. The start value is fixed, so the arrow jumps
            // to 0 first if it was at another angle.
            ObjectAnimator arrowUpAnim = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 180.0f);

            animatorSet.playTogether(arrowUpAnim);
            animatorSet.setDuration(ANIM_DURATION);
            animatorSet.addListener(new ArrowChangeAnimListener(this));
            animatorSet.start();
        }
    }

    /**
     * 箭头向下变动
     * 
     * @param view
     */
    private void hiddenAnim(View view) {
        if (!isAniming) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Mirror of showAnim: it turns from 180 back to 0 and uses its own listener class.
            ObjectAnimator arrowUpAnim = ObjectAnimator.ofFloat(view, "rotation", 180.0f, 0.0f);
            animatorSet.playTogether(arrowUpAnim);
            animatorSet.setDuration(ANIM_DURATION);
            animatorSet.addListener(new ArrowChangeAnimListener2(this));
            animatorSet.start();
        }
    }

    /**
     * 获取视图数组
     * 
     * @return
     */
    public TagTextView[] getTagTextViews() {
        // Returns the array itself, so changes made by callers reach this layout. It is null
        // before the first load.
        return tagTextViews;
    }

}
