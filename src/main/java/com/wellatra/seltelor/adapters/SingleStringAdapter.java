/*
 * Shows plain strings, one TextView per row. getView caches that view in the ViewHolder tag and
 * sets its text from the adapter's list at the row's position.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;

public class SingleStringAdapter extends BaseAdapter<String> {
    public class ViewHolder {
        public TextView textTitle = null;
    }

    public SingleStringAdapter(Context context) {
        super(context);
    }

    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder holder;

        if (arg1 == null) {
            arg1 = inflater.inflate(R.layout.listview_item_single_string, null);
            holder = new ViewHolder();

            holder.textTitle = (TextView) arg1.findViewById(R.id.itemShopTypeName);

            arg1.setTag(holder);
        } else {
            holder = (ViewHolder) arg1.getTag();
        }

        // The text is set only when getList returns a list, and the position indexes that list
        // directly.
        if (getList() != null) {
            holder.textTitle.setText(getList().get(arg0));
        }

        return arg1;
    }
}
