/*
 * Shows search history strings as rows and restyles each row on every bind, because recycled rows
 * keep the last item's styling. A lone empty entry becomes a centered empty-history message. The
 * last row gets a smaller, padded, wrap-width style with its own background.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.utils.Util;

/**
 * 搜索历史适配器
 */
public class SearchHistoryAdapter extends BaseAdapter<String> {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tablerow_tag, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder = new SearchHistoryAdapter$ViewHolder(this);
            holder.tv_search = (TextView) convertView.findViewById(R.id.tv_search);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryAdapter$ViewHolder) convertView.getTag();
        }
        String data = getItem(position);
        // Resets text size, gravity, background and layout params on every bind, so a row last
        // styled as the final row or as the empty message loses that styling.
        RelativeLayout.LayoutParams params = setTextAttribute(holder);
        // Checked first, so a list holding one empty string shows the empty-history text centered
        // instead of the last-row style.
        if (getCount() == 1 && Util.isEmpty(data)) {
            data = context.getResources().getString(R.string.empty_history_data);
            holder.tv_search.setGravity(Gravity.CENTER);
        } else {
            // The last row, for example position 4 of 5, gets text size 13, the bg_data_empty
            // background, 10 dp padding and top margin, and wrap-content width. Earlier rows align
            // to the parent's left.
            if (getCount() == (position + 1)) {
                int padding = getPadding(10);
                holder.tv_search.setTextSize(13f);
                holder.tv_search.setBackgroundResource(R.drawable.bg_data_empty);
                holder.tv_search.setPadding(padding, padding, padding, padding);
                params.setMargins(0, padding, 0, 0);
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            }
        }
        holder.tv_search.setText(data);
        holder.tv_search.setLayoutParams(params);
        return convertView;
    }

    private RelativeLayout.LayoutParams setTextAttribute(SearchHistoryAdapter$ViewHolder holder) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        holder.tv_search.setTextSize(15f);
        holder.tv_search.setGravity(Gravity.NO_GRAVITY);
        holder.tv_search.setBackgroundResource(R.drawable.search_tab);
        return params;
    }

    private int getPadding(int padding) {
        // Converts dp to pixels and truncates; for example, 10 dp at density 2.75 gives 27.
        return (int) (context.getResources().getDisplayMetrics().density * padding);
    }

}
