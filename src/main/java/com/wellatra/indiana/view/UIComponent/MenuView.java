package com.wellatra.indiana.view.UIComponent;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.UIComponent.sortbean.MenuItems;
import com.wellatra.indiana.view.UIComponent.sortbean.MenuMode;

import java.util.ArrayList;
import java.util.List;

public class MenuView extends HorizontalScrollView implements View.OnClickListener {

    private LinearLayout itemLayout;
    private List<MenuItems> datas = new ArrayList<MenuItems>();
    private List<TextView> textViews = new ArrayList<TextView>();
    private SortTabView.OnItemClickListener listener;
    private MenuMode menuMode = MenuMode.DEFAULT;
    private boolean isHiddenHeadIcon = false;
    private int textViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float textSize = 14;
    private float column = 4;
    private int selectedIndex = -1;

    public MenuView(Context context) {
        super(context);
        init(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemLayout, new HorizontalScrollView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setData(List<MenuItems> menuItems, float column, int rowCount) {
        this.datas = menuItems;
        this.column = column;
        refreshViews();
    }

    public void setDataOnlyTxt2(List<String> names, float column, int height) {
        List<MenuItems> menuItems = new ArrayList<MenuItems>();
        for (String name : names) {
            MenuItems item = new MenuItems();
            item.setItemName(name);
            item.setObject(name);
            menuItems.add(item);
        }
        isHiddenHeadIcon = true;
        textViewHeight = height;
        setData(menuItems, column, 1);
    }

    public void setIsHiddenHeadIcon(boolean isHiddenHeadIcon) {
        this.isHiddenHeadIcon = isHiddenHeadIcon;
    }

    public void setTextViewHeight(int textViewHeight) {
        this.textViewHeight = textViewHeight;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        for (TextView textView : textViews) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setMenuMode(MenuMode menuMode) {
        this.menuMode = menuMode;
        refreshViews();
    }

    public void setOnItemClickListener(SortTabView.OnItemClickListener listener) {
        this.listener = listener;
    }

    private void refreshViews() {
        itemLayout.removeAllViews();
        textViews.clear();
        if (datas == null) {
            return;
        }
        int itemWidth = (int) (getResources().getDisplayMetrics().widthPixels / (column > 0 ? column : 4));
        for (int i = 0; i < datas.size(); i++) {
            MenuItems menuItems = datas.get(i);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setTag(i);
            layout.setOnClickListener(this);
            if (!isHiddenHeadIcon && !Util.isEmpty(menuItems.getHeadUrl())) {
                ImageView imageView = new ImageView(getContext());
                ImageLoaderUtil.displayImage(getContext(), menuItems.getHeadUrl(), imageView);
                int size = itemWidth / 2;
                layout.addView(imageView, new LinearLayout.LayoutParams(size, size));
            }
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(menuItems.getItemName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTextColor(i == selectedIndex ? Color.RED : Color.BLACK);
            if (menuMode == MenuMode.ONLY_ICON && !isHiddenHeadIcon) {
                textView.setVisibility(View.GONE);
            }
            textViews.add(textView);
            layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, textViewHeight));
            itemLayout.addView(layout, new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void selectItem(int index) {
        selectedIndex = index;
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(i == index ? Color.RED : Color.BLACK);
        }
    }

    public void scrollToItemView(int index) {
        if (index < 0 || index >= itemLayout.getChildCount()) {
            return;
        }
        View child = itemLayout.getChildAt(index);
        child.performClick();
        smoothScrollTo(Math.max(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0), 0);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        selectItem(position);
        if (listener != null && position < datas.size()) {
            listener.setOnItemClickListener(position, datas.get(position).getObject());
        }
    }
}
