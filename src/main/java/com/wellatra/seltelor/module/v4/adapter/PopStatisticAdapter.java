/*
 * Shows Pair title and value rows in a statistics popup and colours each value by cycling through
 * a fixed palette by position. Both constructors call initColor, so the palette exists before any
 * bind. Because initColor is protected, a subclass can override it to supply another array.
 * onBindViewHolder passes the colour resource from getColor to the holder, which turns it into an
 * actual colour.
 */
package com.wellatra.seltelor.module.v4.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomRecyclerBaseAdapter;
import com.wellatra.seltelor.module.v4.entity.Pair;

/**
 * func 统计弹窗
 */

public class PopStatisticAdapter extends CustomRecyclerBaseAdapter<Pair> {

    /**
     * Holds colour resource ids, not resolved colour values. They are resolved in bind through
     * ContextCompat.
     */
    private int[] colors;

    public PopStatisticAdapter(Activity context) {
        super(context);
        initColor();
    }


    public PopStatisticAdapter(Fragment fragment) {
        super(fragment);
        initColor();
    }

    /**
     * The array must not be empty, since getColor takes the position modulo its length and a zero
     * length would throw ArithmeticException.
     */
    protected void initColor(){
        colors = new int[]{R.color.red_font, R.color.static_blue, R.color.static_green};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopStatisticViewHolder viewHolder = (PopStatisticViewHolder) holder;
        viewHolder.bind(getDataList().get(position), getColor(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's own context rather than the base adapter's inflater.
        PopStatisticViewHolder holder = new PopStatisticViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.statistic_pop_item_layout, parent, false));
        return holder;
    }

    class PopStatisticViewHolder extends RecyclerView.ViewHolder {

        private TextView title, value;

        public PopStatisticViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tvTitle);
            value = (TextView) view.findViewById(R.id.tvValue);
        }

        public void bind(Pair pairBean, int colorRes) {
            title.setText(pairBean.getTitle());
            value.setText(pairBean.getValue());
            // ContextCompat.getColor turns the resource id into a colour value using the adapter's
            // context.
            value.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    private int getColor(int position) {
        // For example, positions 0 to 4 get red_font, static_blue, static_green, red_font and
        // static_blue.
        return colors[position % colors.length];
    }
}
