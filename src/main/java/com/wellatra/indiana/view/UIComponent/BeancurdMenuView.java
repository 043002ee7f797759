/*
 * Lays out menu items as a grid of equal-width cells, with a square image and an optional one-line
 * name in each cell. setData stores the items and the row and column counts, works out the image
 * size from the screen width, then rebuilds every row from scratch. Cells past the end of the list
 * stay as blank placeholders so the columns line up. Each cell is tagged with its flat index, and
 * a click hands that index to the listener registered through setOnItemClickListener.
 */
package com.wellatra.indiana.view.UIComponent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.UIComponent.sortbean.MenuItems;

import java.util.List;

/**
 * 菜单，一屏显示齐多种商品类型
 */
public class BeancurdMenuView extends LinearLayout {

    /**
     * Cell padding in pixels, converted from dp in the constructor: 0 on the left and right, 1 on
     * the top and bottom.
     */
    private int itemPaddingRL = 0;
    private int itemPaddingTB = 0;
    /**
     * getItemWidth casts this to Activity, so the view must be built with an Activity context.
     */
    private final Context context;
    List<MenuItems> mDatas;
    SortTabView.OnItemClickListener listener;
    private List<TextView> titleView;
    /**
     * Side in pixels of each square cell image, recomputed on every setData call.
     */
    private int itemWidth;
    private static final int DEFAULT_ROW_COUNT = 2;
    private static final int DEFAULT_COLUMN_COUNT = 5;
    private int rowCount;
    private int columnCount;

    public BeancurdMenuView(Context context) {
        this(context, null);
    }

    public BeancurdMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeancurdMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemPaddingRL = Util.dpToPx(getResources(), 0);
        itemPaddingTB = Util.dpToPx(getResources(), 1);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setBackgroundResource(R.drawable.border_only_bottom_theme_gray_bg_grey_line);
    }

    /**
     * Counts must be stored before getItemWidth runs, because it divides by columnCount; a zero
     * count falls back to the default of 2 rows or 5 columns.
     */
    public void setData(List<MenuItems> mDatas, int rowCount, int columnCount) {
        this.mDatas = mDatas;
        this.rowCount = rowCount==0?DEFAULT_ROW_COUNT: rowCount;
        this.columnCount = columnCount==0?DEFAULT_COLUMN_COUNT: columnCount;
        itemWidth = getItemWidth();
        refreshItemViews();
    }

    private void refreshItemViews() {
        removeAllViews();
        // A null list hides the menu instead of drawing empty rows.
        if (mDatas == null) {
            setVisibility(View.GONE);
        } else {
            LinearLayout container;
            for (int i = 0; i < rowCount; i++) {
                container = new LinearLayout(context);
                container.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                container.setOrientation(LinearLayout.HORIZONTAL);
                container.setBackgroundColor(Color.WHITE);
                // With a single row, the later bottom padding call replaces this top padding, so
                // only the 8 px bottom padding remains.
                if (i==0) {
                    container.setPadding(0,8,0,0);
                }
                if (i==rowCount-1){
                    container.setPadding(0,0,0,8);
                }
                for (int j = 0; j < columnCount; j++) {
                    // The flat index is row*columnCount+column; with 2×5 cells and 7 items,
                    // indices 7 to 9 get null and become blank cells, and items from index 10 on
                    // are never shown.
                    if (i*columnCount+j >= mDatas.size()) {
                        container.addView(createGridRow(i*columnCount+j, null));
                    } else {
                        container.addView(createGridRow(i*columnCount+j, mDatas.get(i*columnCount+j)));
                    }
                }
                addView(container);
            }
        }
    }

    private LinearLayout createGridRow(int position, final MenuItems menuItems) {
        LinearLayout layout = new LinearLayout(context);
        // Zero width with weight 1 splits the row width evenly among all columnCount cells.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1;
        layout.setLayoutParams(itemParams);
        // The click handler reads this tag back as the reported index.
        layout.setTag(position);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(itemPaddingRL, itemPaddingTB, itemPaddingRL, itemPaddingTB);

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Placeholders keep an empty image view of the same size, so every row has the same
        // height.
        if (menuItems != null) {
            imageView.setImageResource(R.drawable.zwtx_circle);
        }
        layout.addView(imageView);

        // The name view is added only for a real item with a non-empty name.
        if (menuItems != null && !Util.isEmpty(menuItems.getItemName())) {
            TextView tvItemName = new TextView(context);
            tvItemName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvItemName.setText(menuItems.getItemName());
            tvItemName.setTextColor(getResources().getColor(R.color.grey11));
            tvItemName.setTextSize(12);
            tvItemName.setPadding(4, 4, 0, 0);
            tvItemName.setSingleLine(true);
            tvItemName.setEllipsize(TextUtils.TruncateAt.END);

            layout.addView(tvItemName);
        }

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank placeholder cells are clickable too, and they report an index at or past
                // the list size.
                listener.onTabClick((int)v.getTag());
            }
        });

        return layout;
    }

    public void setOnItemClickListener(SortTabView.OnItemClickListener listener) {
        this.listener = listener;
    }

    private void setTextSize(float textSize) {
        if (titleView != null) {
            for (TextView tv : titleView) {
                tv.setTextSize(textSize);
            }
        }
    }


    /**
     * Integer division runs before the float arithmetic, so the remainder is dropped: 1080 px over
     * 5 columns with zero padding gives 216, and 1000 px over 3 gives 333.
     */
    private int getItemWidth() {
        return (int)(1.0f * (Util.getScreenWidth((Activity) context)/columnCount - itemPaddingRL * 2) + 0.5d);
    }

}
