/*
 * A collapsible SKU table: a header row with an optional round icon, a label and an arrow, and
 * below it a hidden container that fills with a title row and one row per SKU (spec, price,
 * stock). loadView must run first, because it builds the header, creates topLayout and stores the
 * list that the other methods read. Tapping the arrow calls changeArrow, which rotates the arrow
 * and then fills topLayout through arrowUp or empties it through arrowDown. arrowUp shows at most
 * moreSize rows plus a "show more" button, and addMoreView inserts further rows, up to maxSize,
 * above that button. isAniming ignores arrow taps while a rotation runs, and isLoadAll stops rows
 * from being added twice until the table is collapsed.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.entities.ProductSku;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.utils.ViewUtils;

import java.util.List;

public class GoodsSkuListLayout extends LinearLayout
{
    /**
     * Chosen by the caller of loadView; decides which text getItemLayout puts in the spec column.
     */
    private boolean isSkuListNull;
    /**
     * 5dp in pixels, used as the gap between the "more" text and its arrow; dp10Px is derived as
     * twice this value.
     */
    int dp5Px;
    private int dp10Px;
    private int dp14Px;
    /**
     * Holds the title row, the item rows and the "more" button; stays null until loadView runs,
     * which changeArrow checks.
     */
    LinearLayout topLayout = null;
    ImageView arrowView = null;
    /**
     * Duration of the arrow rotation in milliseconds.
     */
    private long ANIM_DURATION = 300;
    /**
     * Set true when a rotation starts and false when it ends; while true, arrow taps are dropped
     * and showAnim and hiddenAnim start nothing.
     */
    boolean isAniming;
    private String goodsTitle;
    /** 展开列表的更多数量 */
    private int moreSize = 3;
    /** 展开列表的最大数量 */
    private int maxSize = 50;
    /**
     * Source rows; only replaced by a loadView call that passes its checks, so a rejected call
     * keeps the previous list.
     */
    private List<ProductSku> list = null;
    /** 是否已经展开完全 */
    boolean isLoadAll;
    /**
     * One params object (full width, wrap height) shared by the header, topLayout and every row
     * added to topLayout.
     */
    private LayoutParams mLayoutParams;


    /**
     * Both shorter constructors delegate here, so init runs exactly once per instance.
     */
    public GoodsSkuListLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GoodsSkuListLayout(Context context)
    {
        this(context, null);
    }

    public GoodsSkuListLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private void init(Context context)
    {
        dp5Px = DensityUtil.dp2px(context, 5);
        dp10Px = dp5Px * 2;
        dp14Px = DensityUtil.dp2px(context, 14);
        setOrientation(LinearLayout.VERTICAL);
        mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Starts hidden; only a successful loadView makes the view visible.
        setVisibility(View.GONE);
    }

    /**
     * @param skuList
     *            数据源
     */
    public void loadView(int resIcon, String leftStr, List<ProductSku> skuList, String goodsTitle, boolean isSkuListNull)
    {

        // 如果不符合展开条件
        if (skuList == null || skuList.size() <= 1 || Util.isEmpty(goodsTitle))
        {
            // With fewer than two SKUs or no title there is nothing to compare, so the whole view
            // is hidden and the earlier fields are left as they were.
            setVisibility(View.GONE);
            return;
        }
        this.list = skuList;
        this.goodsTitle = goodsTitle;
        this.isSkuListNull = isSkuListNull;
        // Drops the header and table from any earlier call so that repeated calls do not stack
        // them.
        removeAllViews();

        RelativeLayout layout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams rLeftParams = new RelativeLayout.LayoutParams(dp14Px, dp14Px);
        rLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rLeftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ImageView leftImageView = null;

        // Passing -1 means no icon; the label then aligns to the parent's left edge instead of
        // sitting to the right of the icon.
        if (resIcon != -1)
        {
            leftImageView = new ImageView(getContext());
            // The generated id is what the RIGHT_OF rule for the label refers to.
            leftImageView.setId(ViewUtils.generateViewId());
            leftImageView.setBackgroundResource(R.drawable.bg_red_round_tip);
            leftImageView.setImageResource(resIcon);
            layout.addView(leftImageView, rLeftParams);
        }

        TextView tvLeft = new TextView(getContext());
        tvLeft.setPadding(dp10Px, dp10Px, dp10Px, dp10Px);
        tvLeft.setTextColor(getResources().getColor(R.color.grey11));
        tvLeft.setTextSize(12);
        tvLeft.setText(leftStr);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        if (leftImageView != null)
        {
            leftParams.addRule(RelativeLayout.RIGHT_OF, leftImageView.getId());
        }
        else
        {
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);

        layout.addView(tvLeft, leftParams);

        arrowView = new ImageView(getContext());
        arrowView.setPadding(dp10Px, dp10Px, dp10Px, dp10Px);
        arrowView.setImageResource(R.drawable.arrow_down_black_xiao);
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rParams.addRule(RelativeLayout.CENTER_VERTICAL);

        layout.addView(arrowView, rParams);
        // Taps that arrive during a rotation are ignored, so one tap cannot start a second toggle
        // mid-animation.
        arrowView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isAniming)
                {
                    return;
                }
                changeArrow(arrowView);
            }
        });
        addView(layout, mLayoutParams);
        // Created empty and hidden; rows are built only when the table is expanded.
        topLayout = new LinearLayout(getContext());
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setVisibility(View.GONE);
        addView(topLayout, mLayoutParams);
        setVisibility(View.VISIBLE);
    }

    /**
     * Appends to topLayout without clearing it, so it relies on arrowDown (or a fresh loadView)
     * having emptied it. Example: with 5 SKUs it adds the title row, rows 0 to 2 and the "more"
     * button; with 2 SKUs it adds the title row and both rows, with no button.
     */
    public void arrowUp()
    {
        if (list == null || list.size() == 0)
        {
            return;
        }
        // A new expansion shows only the first page, so the "more" button must be able to load
        // again.
        isLoadAll = false;

        int size = 0;
        if (list.size() > moreSize)
        {
            size = moreSize;
        }
        else
        {
            size = list.size();
        }

        if (size > 0)
        {
            topLayout.addView(getTitleLayout(), mLayoutParams);
        }

        for (int i = 0; i < size; i++)
        {
            topLayout.addView(getItemLayout(list.get(i)), mLayoutParams);
        }

        if (list.size() > moreSize)
        {
            TextView moreTv = new TextView(getContext());
            moreTv.setPadding(dp10Px, dp10Px, dp10Px, dp10Px);
            moreTv.setTextColor(getResources().getColor(R.color.grey11));
            moreTv.setTextSize(14);
            moreTv.setGravity(Gravity.CENTER);
            moreTv.setText("展开更多");
            moreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_black_xiao),
                    null);
            moreTv.setCompoundDrawablePadding(dp5Px);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // The button is added last; addMoreView depends on it being the final child.
            topLayout.addView(moreTv, params);
            moreTv.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    addMoreView();
                }
            });
        }
        topLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Removes every row, so the next expansion rebuilds the table from the first SKU.
     */
    final void arrowDown()
    {
        topLayout.setVisibility(View.GONE);
        topLayout.removeAllViews();
        isLoadAll = false;
    }

    /**
     * Inserts items from index moreSize up to min(list.size(), maxSize) just before the "more"
     * button, which stays visible below them. With 60 SKUs, rows 3 to 49 are
     * added and the last 10 are never shown.
     */
    final void addMoreView()
    {
        if (isLoadAll)
        {
            return;
        }
        int size = 0;
        if (list.size() > maxSize)
        {
            size = maxSize;
        }
        else
        {
            size = list.size();
        }
        // Assumes arrowUp has already added indexes 0 to moreSize-1. Further clicks on the
        // button add nothing once everything is loaded.
        for (int i = moreSize; i < size; i++)
        {
            // Index getChildCount() - 1 is always the slot just above the button, so each new row
            // follows the previous one and the button stays at the bottom.
            topLayout.addView(getItemLayout(list.get(i)), topLayout.getChildCount() - 1, mLayoutParams);
        }
        // Marks the table as fully loaded; only arrowUp and arrowDown clear this flag.
        isLoadAll = true;
    }

    /**
     * Builds one row of three equal columns (weightSum 3, each weight 1, sharing one params
     * object): spec text, "￥" plus the sale price, and the stock number with two trailing spaces.
     */
    private View getItemLayout(ProductSku item)
    {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setBackgroundResource(R.drawable.border_common_line_only_bottom);
        layout.setWeightSum(3);
        layout.setOrientation(HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        TextView leftTv = new TextView(getContext());
        // No left padding, the same as the title row, so the columns line up.
        leftTv.setPadding(0, dp10Px, dp10Px, dp10Px);
        leftTv.setTextColor(getResources().getColor(R.color.grey11));
        leftTv.setTextSize(12);
        leftTv.setEllipsize(TextUtils.TruncateAt.END);
        // When the flag is true, the spec text is built from the goods title; otherwise the SKU's
        // value info is used.
        if (isSkuListNull)
        {
            leftTv.setText(item.getWpGoodsSkuNameInfo(goodsTitle));
        }
        else
        {
            leftTv.setText(item.getWpGoodsSkuValueInfo());
        }
        leftTv.setGravity(Gravity.LEFT);
        layout.addView(leftTv, params);

        TextView centerTv = new TextView(getContext());
        centerTv.setPadding(dp10Px, dp10Px, dp10Px, dp10Px);
        centerTv.setTextColor(getResources().getColor(R.color.grey11));
        centerTv.setTextSize(12);
        centerTv.setText("￥" + item.getSale_price());
        centerTv.setGravity(Gravity.CENTER);
        layout.addView(centerTv, params);

        TextView rightTv = new TextView(getContext());
        rightTv.setPadding(dp10Px, dp10Px, dp10Px, dp10Px);
        rightTv.setTextColor(getResources().getColor(R.color.grey11));
        rightTv.setTextSize(12);
        rightTv.setText(item.getAutoSkuNum() + "  ");
        rightTv.setGravity(Gravity.RIGHT);
        layout.addView(rightTv, params);

        return layout;
    }

    /**
     * Header row with the same column weights and padding as getItemLayout; its labels read spec,
     * price and stock.
     */
    private View getTitleLayout()
    {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setBackgroundResource(R.drawable.border_common_line_only_bottom);
        layout.setWeightSum(3);
        layout.setOrientation(HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        TextView leftTv = new TextView(getContext());
        leftTv.setPadding(0, dp10Px, dp10Px, dp10Px);
        leftTv.setTextColor(getResources().getColor(R.color.grey11));
        leftTv.setTextSize(12);
        leftTv.setText("规格");
        leftTv.setGravity(Gravity.LEFT);
        layout.addView(leftTv, params);

        TextView centerTv = new TextView(getContext());
        centerTv.setPadding(dp10Px, dp10Px, dp10Px, dp10Px);
        centerTv.setTextColor(getResources().getColor(R.color.grey11));
        centerTv.setTextSize(12);
        centerTv.setText("售价");
        centerTv.setGravity(Gravity.CENTER);
        layout.addView(centerTv, params);

        TextView rightTv = new TextView(getContext());
        rightTv.setPadding(dp10Px, dp10Px, dp10Px, dp10Px);
        rightTv.setTextColor(getResources().getColor(R.color.grey11));
        rightTv.setTextSize(12);
        rightTv.setText("库存");
        rightTv.setGravity(Gravity.RIGHT);
        layout.addView(rightTv, params);

        return layout;
    }

    /**
     * Uses topLayout.isShown() to choose the direction: a visible table is collapsed and a hidden
     * one is expanded. Does nothing before loadView has created topLayout.
     */
    public void changeArrow(View view)
    {
        if (topLayout != null)
        {
            if (topLayout.isShown())
            {
                hiddenAnim(view);
                arrowDown();
            }
            else
            {
                showAnim(view);
                arrowUp();
            }
        }
    }

    /**
     * Rotates the arrow from 0 to 180 degrees with the nineoldandroids AnimatorSet; the listener
     * raises isAniming at the start and clears it at the end.
     */
    private void showAnim(View view)
    {
        if (isAniming)
        {
            return;
        }
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        set.playTogether(new com.nineoldandroids.animation.Animator[]
        {
            com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "rotation", new float[]
            {
                    0f, 180f
            })
        });
        set.setDuration(ANIM_DURATION);
        set.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener()
        {

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator)
            {
                isAniming = true;

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator)
            {
                isAniming = false;

            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator)
            {
            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator)
            {
            }
        });
        set.start();
    }

    /**
     * Mirror of showAnim, rotating the arrow from 180 back to 0 degrees.
     */
    final void hiddenAnim(View view)
    {
        if (isAniming)
        {
            return;
        }
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        set.playTogether(new com.nineoldandroids.animation.Animator[]
        {
            com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "rotation", new float[]
            {
                    180f, 0f
            })
        });
        set.setDuration(ANIM_DURATION);
        set.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener()
        {

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator)
            {
                isAniming = true;

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator)
            {
                isAniming = false;

            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator)
            {
            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator)
            {
            }
        });
        set.start();
    }
}
