package com.wellatra.indiana.view.UIComponent;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.BaseFindTypeRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of text tabs, one per request; tapping a tab marks it and hands
 * its request to the listener.
 */
public class MenuView extends HorizontalScrollView implements View.OnClickListener {

    private static final int SELECTED_COLOR = Color.parseColor("#ff5d37");

    private LinearLayout itemLayout;
    private List<BaseFindTypeRequest> datas = new ArrayList<BaseFindTypeRequest>();
    private List<TextView> textViews = new ArrayList<TextView>();
    private OnItemClickListener listener;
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

    /**
     * Tabs as wide as the screen divided by column, so a column of 5 shows five at a time and
     * scrolls the rest; the first tab is marked.
     */
    public void setDataOnlyTxt(List<? extends BaseFindTypeRequest> list, float column, int height) {
        setItems(list, column, height);
    }

    /**
     * Tabs sharing the screen width among columnCount, so all of them are seen at once; the first
     * tab is marked.
     */
    public void setDataToItem(List<? extends BaseFindTypeRequest> list, int columnCount, int height) {
        setItems(list, columnCount, height);
    }

    private void setItems(List<? extends BaseFindTypeRequest> list, float column, int height) {
        // The list is copied; a null list throws NullPointerException.
        datas = new ArrayList<BaseFindTypeRequest>(list);
        itemLayout.removeAllViews();
        textViews.clear();
        // Each tab gets the screen width divided by column, with 0 or less treated as 1: 1080 px
        // over 4.5 gives 240 px.
        int itemWidth = (int) (getResources().getDisplayMetrics().widthPixels / (column > 0 ? column : 1));
        for (int i = 0; i < datas.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(datas.get(i).getTitle());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The index tag maps a tapped tab back to its entry in datas.
            textView.setTag(i);
            textView.setOnClickListener(this);
            textViews.add(textView);
            itemLayout.addView(textView, new LinearLayout.LayoutParams(itemWidth, height));
        }
        // Marks the first tab without calling the listener; an empty list marks none.
        selectItem(datas.isEmpty() ? -1 : 0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void selectItem(int index) {
        selectedIndex = index;
        for (int i = 0; i < textViews.size(); i++) {
            // Only the selected tab is coloured; all others are black.
            textViews.get(i).setTextColor(i == selectedIndex ? SELECTED_COLOR : Color.BLACK);
        }
    }

    /**
     * Acts as a tap on the tab at index and scrolls it to the middle; an index out of range does
     * nothing.
     */
    public void scrollToItemView(int index) {
        if (index < 0 || index >= itemLayout.getChildCount()) {
            return;
        }
        View child = itemLayout.getChildAt(index);
        // performClick goes through onClick, so the listener fires as on a real tap.
        child.performClick();
        // Centres the tab, clamped at 0: left 600, width 200 in a 1080 view scrolls to 160.
        smoothScrollTo(Math.max(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0), 0);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        selectItem(position);
        if (listener != null) {
            listener.onClick(datas.get(position));
        }
    }

    public interface OnItemClickListener {
        void onClick(BaseFindTypeRequest request);
    }
}
