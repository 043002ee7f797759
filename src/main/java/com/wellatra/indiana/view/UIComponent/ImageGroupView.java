/*
 * Builds a vertical stack of three image rows when the view is created, sized from the screen
 * width in pixels. The rows hold one, two and three images; each row's height is the screen width
 * times the group ratio divided by its image count. On a 1080px-wide screen the rows come out as
 * 475px, 405px and 360px tall. Images in a row share its width equally.
 */
package com.wellatra.indiana.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 包含多个宫格图片的 View
 *
 */

public class ImageGroupView extends LinearLayout {
    private Context context = null;

    /**
     * The screen width in pixels, read once in init; all row heights are derived from it.
     */
    private int width = 0;

    public ImageGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public ImageGroupView(Context context) {
        this(context, null);
    }

    public ImageGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;

        width = context.getResources().getDisplayMetrics().widthPixels;
        setOrientation(VERTICAL);

        setImageGroups();
    }

    /**
     * Public, and each call appends three more rows without removing any existing ones.
     */
    public void setImageGroups() {
        // 添加 1 张图片的宫格
        addImageViewGroup(1, 0.44f);
        // 添加 2 张图片的宫格
        addImageViewGroup(2, 0.75f);
        // 添加 3 张图片的宫格
        addImageViewGroup(3, 1.0f);
    }

    /**
     * Row height ratio is groupRatio/which: 0.44/1, 0.75/2 = 0.375 and 1.0/3 ≈ 0.333 of the screen
     * width.
     */
    private void addImageViewGroup(int which, float groupRatio) {
        // 添加一行图片宫格
        LinearLayout layout = getParentLayout(groupRatio / which);

        // 添加图片
        for (int i = 0; i < which; i++) {
            // A ratio of 0 skips the height override, so each image fills its row's height.
            ImageView imageView = getImage(0);
            layout.addView(imageView);
        }
    }

    /**
     * 生成新的父布局
     *
     * @param ratio 父布局高度与屏幕宽度的比例
     */
    private LinearLayout getParentLayout(float ratio) {
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (width * ratio));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(HORIZONTAL);
        layout.setLayoutParams(layoutParams);
        addView(layout);
        return layout;
    }

    /**
     * 创建新的图片
     *
     * @param ratio 图片高度比例
     */
    private ImageView getImage(float ratio) {
        ImageView imageView = new ImageView(context);

        // A weight of 1 on every image splits the row width equally among them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        if (ratio > 0) {
            params.height = (int) (width * ratio);
        }

        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return imageView;
    }
}
