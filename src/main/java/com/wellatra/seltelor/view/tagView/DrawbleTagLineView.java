/*
 * Vertical layout with a row of icon tags above a hidden text panel. addTags rebuilds the row,
 * turning each config into an equal-width cell. A cell has a network-loaded icon, a single-line
 * name, a hidden arrow and divider lines on its inner edges. showContentView and hideContentView
 * toggle the shared panel and the selected cell's arrow, using lastTagIndex to know which arrow to
 * hide. A cell click first closes the panel when a different cell is chosen, then passes position
 * and config to the listener, which may call showContentView.
 */
package com.wellatra.seltelor.view.tagView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.GoodsDetialConfig;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ViewUtils;

import java.util.List;

public class DrawbleTagLineView extends LinearLayout {
    private Context context;

    /**
     * Index of the cell whose arrow may be showing; every hideContentView call updates it.
     */
    private int lastTagIndex = 0;//上次被点击的tag的位置

    /**
     * Pixel sizes computed once from dp in init.
     */
    private int dp02px;
    private int dp5px;
    private int dp6px;

    private int dp10px;

    private int dp13px;
    private int dp46px;

    private DisplayImageOptions displayImageOptions;

    private TextView contentTextView;

    private LinearLayout tagLinearLayout;

    private OnTagLineItemClickListener listener;

    public interface OnTagLineItemClickListener {
        void itemClick(int position, GoodsDetialConfig config);
    }

    public DrawbleTagLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        dp02px = DensityUtil.dp2px(context, 0.2f);
        dp5px = DensityUtil.dp2px(context, 5);
        dp6px = DensityUtil.dp2px(context, 6);

        // 10 dp is taken as twice the 5 dp pixel value rather than converted on its own.
        dp10px = dp5px * 2;

        dp13px = DensityUtil.dp2px(context, 13);
        dp46px = DensityUtil.dp2px(context, 46);

        this.setOrientation(VERTICAL);

        tagLinearLayout = new LinearLayout(context);
        tagLinearLayout.setOrientation(HORIZONTAL);
        // The tag row is added first and the text panel second, so the panel sits under the tags.
        this.addView(tagLinearLayout, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentTextView = new TextView(context);
        contentTextView.setTextSize(12);
        // The panel shows up to 50 lines and stays GONE until showContentView.
        contentTextView.setMaxLines(50);
        contentTextView.setPadding(dp10px, dp10px, dp10px, dp10px);
        contentTextView.setBackgroundColor(getResources().getColor(R.color.grey43));
        contentTextView.setTextColor(getResources().getColor(R.color.grey11));
        this.addView(contentTextView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentTextView.setVisibility(View.GONE);
    }

    public DrawbleTagLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawbleTagLineView(Context context) {
        this(context, null);
    }

    /**
     * addTags passes the loop index as both position and index. index and size only decide the
     * dividers. position is what clicks report and what showContentView looks up.
     */
    public void addTag(int position, GoodsDetialConfig config, int index, int size) {
        if (config != null) {
            RelativeLayout tempRelativeLayout = new RelativeLayout(context);

            ImageView tagIcon = new ImageView(context);
            // Generated ids let the RelativeLayout rules below refer to the icon and the text.
            tagIcon.setId(ViewUtils.generateViewId());
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp46px, dp46px);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tempRelativeLayout.addView(tagIcon, iconParams);

            TextView tagText = new TextView(context);
            tagText.setId(ViewUtils.generateViewId());
            tagText.setText(config.getName());
            tagText.setTextSize(12);
            tagText.setSingleLine(true);
            tagText.setTextColor(getResources().getColor(R.color.grey11));
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.BELOW, tagIcon.getId());
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tempRelativeLayout.addView(tagText, textParams);

            // The arrow is the third child added, so it is child index 2 of the cell.
            // showContentView and hideContentView fetch it by that index, so the order of the
            // first three addView calls must stay.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.drawable.icon_radio_selected_arrow);
            imageView.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams textParams2 = new RelativeLayout.LayoutParams(dp13px, dp6px);
            textParams2.addRule(RelativeLayout.BELOW, tagText.getId());
            textParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tempRelativeLayout.addView(imageView, textParams2);


            // Example with 3 tags: cell 0 gets only a right divider, cell 1 gets both and cell 2
            // only a left one. Neighbouring cells thus draw two lines side by side.
            if (index > 0) {
                View backView = new View(context);
                backView.setBackgroundColor(getResources().getColor(R.color.common_line_color));
                RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp02px, dp46px);
                backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                backParams.addRule(RelativeLayout.CENTER_VERTICAL);
                tempRelativeLayout.addView(backView, backParams);
            }

            if (index < size - 1) {
                View backView = new View(context);
                backView.setBackgroundColor(getResources().getColor(R.color.common_line_color));
                RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp02px, dp46px);
                backParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                backParams.addRule(RelativeLayout.CENTER_VERTICAL);
                tempRelativeLayout.addView(backView, backParams);
            }

            ImageLoaderUtil.displayImage(context, config.getIconUrl(), tagIcon, getDisplayImageOptions());
            // Zero width with weight 1, under a row weightSum equal to the tag count, splits the
            // width equally; for example, 4 tags each take a quarter.
            LinearLayout.LayoutParams relParams2 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            relParams2.weight = 1;
            relParams2.topMargin = dp10px;
            tagLinearLayout.addView(tempRelativeLayout, relParams2);

            // Each cell's listener captures its own position and config.
            tempRelativeLayout.setOnClickListener(new ItemSelectedClick(position, config));
        }
    }

    public DrawbleTagLineView addOnItemClickCallBack(OnTagLineItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void addTags(List<GoodsDetialConfig> configs) {
        // A null or empty list leaves the current row, the panel and the visibility untouched.
        if (configs != null && configs.size() != 0) {
            tagLinearLayout.removeAllViews();
            contentTextView.setVisibility(View.GONE);
            tagLinearLayout.setWeightSum(configs.size());
            int length = configs.size();

            for (int index = 0; index < configs.size(); index++) {
                GoodsDetialConfig mConfig = configs.get(index);
                addTag(index, mConfig, index, length);
            }
            // Makes the whole view visible once it has tags.
            setVisibility(View.VISIBLE);
        }
    }

    public void showContentView(int position, String content) {
        // isShown also needs the view's ancestors to be visible. If the panel is already shown,
        // this call closes it instead, so two calls toggle.
        if (!contentTextView.isShown()) {
            contentTextView.setText(content);
            // An out-of-range position gives null here.
            ViewGroup viewGroup = (ViewGroup) tagLinearLayout.getChildAt(position);

            View imageView = viewGroup.getChildAt(2);
            contentTextView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
        } else {
            hideContentView(position);
        }
    }

    public void hideContentView(int position) {
        if (contentTextView.isShown()) {
            // Hides the arrow of the remembered cell, not of position. position then becomes the
            // remembered cell even when the panel was already closed.
            ViewGroup childContentView = (ViewGroup) tagLinearLayout.getChildAt(lastTagIndex);
            if (childContentView != null) {
                View imageView = childContentView.getChildAt(2);
                imageView.setVisibility(View.INVISIBLE);
            }
            contentTextView.setVisibility(View.GONE);
        }
        lastTagIndex = position;
    }

    protected DisplayImageOptions getDisplayImageOptions() {
        // Built lazily and reused, and rebuilt if no displayer is set. Images fade in over 200 ms
        // for network and disk loads but not memory-cache hits. They are cached in memory and on
        // disk, with default_avatar shown while loading and on failure.
        if (displayImageOptions == null || displayImageOptions.getDisplayer() == null) {
            displayImageOptions = new DisplayImageOptions.Builder()
                    .displayer(new FadeInBitmapDisplayer(200, true, true, false))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.default_avatar)
                    .showImageOnFail(R.drawable.default_avatar)
                    .build();
        }
        return displayImageOptions;
    }

    protected class ItemSelectedClick implements OnClickListener {

        private int position;
        private GoodsDetialConfig goodsDetialConfig;

        public ItemSelectedClick(int position, GoodsDetialConfig goodsDetialConfig) {
            this.position = position;
            this.goodsDetialConfig = goodsDetialConfig;
        }

        @Override
        public void onClick(View v) {
            if (goodsDetialConfig != null) {
                // Choosing another cell closes the open panel and its arrow and records the new
                // position. A repeat click on the same cell leaves toggling to the listener.
                if (lastTagIndex != position) {
                    hideContentView(position);
                }

                // The listener gets the cell's index within the row and its config.
                if (listener != null) {
                    listener.itemClick(position, goodsDetialConfig);
                }
            }
        }
    }
}
