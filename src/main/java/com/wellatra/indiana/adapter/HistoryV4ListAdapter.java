/*
 * Shows search history as plain text rows, one SearchHistoryV4 content string per row. Row views
 * are reused through a holder stored in the view's tag.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.SearchHistoryV4;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;

public class HistoryV4ListAdapter extends CustomBaseAdapter<SearchHistoryV4> {

    private int dp10px;

    public HistoryV4ListAdapter(Activity context) {
        super(context);
        // Converts 10dp to pixels once, for this screen's density.
        dp10px = DensityUtil.dp2px(context,10);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HistoryV4ViewHolder holder;
        // Views are found only for newly inflated rows; recycled rows take their holder back from
        // the tag.
        if (convertView == null) {
            holder = new HistoryV4ViewHolder(this);

            convertView = inflater.inflate(R.layout.adapter_histroy_item_v4_indiana, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.histroyContentTxtView);

            convertView.setTag(holder);
        } else {
            holder = (HistoryV4ViewHolder) convertView.getTag();
        }

        SearchHistoryV4 history = dataList.get(position);

        holder.contentView.setText(history.getContent());

        return convertView;
    }
}
