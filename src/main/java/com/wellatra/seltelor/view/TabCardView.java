/*
 * Horizontal row of equal-width text tabs built from a list of titles. Each tab's click goes to a
 * TabCardItemClickListener that holds the row, the tab, its title and its index.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class TabCardView extends LinearLayout {

    /**
     * Listener set by setItemListener; package-private, so classes in this package can read it.
     */
    ItemClickListener itemClickListener;

    public TabCardView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public TabCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setData(List<String> data) {
        // Rebuilds every tab from scratch, with 8 dp of top and bottom padding (16 px at density
        // 2).
        removeAllViews();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(data.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, padding, 0, padding);
            textView.setOnClickListener(new TabCardItemClickListener(this, textView, data.get(i), i));
            addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setItemListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clicks the tab through performClick, so the same handling runs as for a touch; out-of-range
     * positions are ignored.
     */
    public void setItem(int position) {
        if (position >= 0 && position < getChildCount()) {
            getChildAt(position).performClick();
        }
    }

    public interface ItemClickListener {
        void itemClick(String title, int position);
    }
}
