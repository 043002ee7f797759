/*
 * Fills one horizontal row with image slots from a MaterialInfo, one slot per column, each with
 * weight 1 so they share the width equally. The row's height is the screen width divided by the
 * column count, times the item ratio. Each filled slot carries its index and item in its tag, so
 * one click handler can report both to the listener.
 */
package com.wellatra.indiana.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.indiana.entities.Model.marketing.MaterialInfo;
import com.wellatra.indiana.utils.ImageLoaderUtil;

/**
 * 横向排列的多图
 */
public class SingleLineMultiImageGroupView extends LinearLayout {
    private Context               context          = null;

    /**
     * Screen width in pixels, read once when the view is created.
     */
    private int                   width            = 0;

    OnViewItemClickListener       listener         = null;

    public SingleLineMultiImageGroupView(Context context) {
        this(context,null);
    }

    public SingleLineMultiImageGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineMultiImageGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SingleLineMultiImageGroupView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        width = context.getResources().getDisplayMetrics().widthPixels;
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
    }

    public SingleLineMultiImageGroupView setOnViewItemClickListener(OnViewItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only the height comes from the arguments; the width stays MATCH_PARENT. Example: a 1080px
     * screen with three columns and ratio 0.5 gives 360 * 0.5 = 180px of height.
     */
    public SingleLineMultiImageGroupView setLayoutWidthHeight(int width, float ratio) {
        setLayoutParams(
                new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (width * ratio)
                )
        );
        return this;
    }

    public SingleLineMultiImageGroupView setMultiImageGroups(MaterialInfo materialInfo){
        // Old images are removed first, so another call replaces the row; with null info or an
        // empty list the row stays empty.
        removeAllViews();
        if(materialInfo != null && materialInfo.getMaterialList().size() > 0) {
            setLayoutWidthHeight((int) (width / materialInfo.getColumn()), materialInfo.getRatio());
            for(int i = 0;i < materialInfo.getColumn(); ++i){
                ImageView ivImage = getImage(0);
                // Columns beyond the list still get an empty slot with no click handler, so the
                // filled images keep the same width; items beyond the column count are not shown.
                if(i < materialInfo.getMaterialList().size()) {
                    ImageLoaderUtil.displayImage(
                            context,
                            materialInfo.getMaterialList().get(i).getPictureUrl(),
                            ivImage
                    );
                    // The tag pairs the column index with its item, which the shared click handler
                    // reads back.
                    ivImage.setTag(new Object[]{i, materialInfo.getMaterialList().get(i)});
                    ivImage.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                Object[] obj = (Object[]) v.getTag();
                                int index = (Integer) obj[0];
                                listener.onViewItemClick(index,obj[1]);
                            }
                        }
                    });
                }
                addView(ivImage);
            }
        }
        return this;
    }

    private ImageView getImage(float ratio){
        ImageView ivImageRegular = new ImageView(context);
        // With equal weight and MATCH_PARENT width, the LinearLayout splits the row width evenly
        // among the slots.
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );
        if(ratio > 0)
            layoutParams.height = (int) (width * ratio);
        ivImageRegular.setLayoutParams(layoutParams);
        // CENTER_CROP fills each slot and crops the image to fit.
        ivImageRegular.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return ivImageRegular;
    }

    /**
     * 当前控件的子项点击事件
     */
    public interface OnViewItemClickListener {
        /**
         * position is the column index of the clicked image, and object is that column's item from
         * the material list.
         */
        void onViewItemClick(int position, Object object);
    }
}
