/*
 * Adapts a list of strings for an AdapterView, showing each string as centered text in a single
 * TextView per row that is created once and then reused through convertView.
 */
package com.wellatra.indiana.view.alertview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class SimpleAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public SimpleAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the host view asks for no rows at all.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This adapter returns only TextViews, so a recycled convertView can be cast; gravity is
        // set only when a view is first made, because a reused view keeps it.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
        }
        textView.setText(list.get(position));
        return textView;
    }
}
