/*
 * Shows a list of Pair rows, each with a title and a value, choosing between two row layouts by
 * whether the row has a description. getItemViewType picks the layout for each position.
 * getViewTypeCount says there are two types, so a recycled view only comes back for rows of the
 * same type. getView inflates a view or reuses one and keeps a CashHistoryViewHolder in the view's
 * tag, and bind then copies the Pair's fields into the views.
 */
package com.wellatra.seltelor.module.v4.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.module.v4.entity.Pair;
import com.wellatra.seltelor.utils.TextUtils;

/**
 * func 收款明细
 */

public class CashHistoryAdapter extends CustomBaseAdapter<Pair> {

    private final int TYPE_NORMAL = 0;
    private final int TYPE_DES = 1;

    public CashHistoryAdapter(Activity context) {
        super(context);
    }

    public CashHistoryAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided per row. A Pair whose description TextUtils.isEmpty reports empty
        // gets TYPE_NORMAL (0), and any other Pair gets TYPE_DES (1).
        return TextUtils.isEmpty(getDataList().get(position).getDescript()) ? TYPE_NORMAL : TYPE_DES;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, here 0 and 1, so a
        // recycled view always matches its row's layout.
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CashHistoryViewHolder viewHolder;
        int type = getItemViewType(i);
        // A layout is inflated only when no recycled view is passed in. The holder is stored in
        // the tag so later reuse skips the findViewById lookups.
        if (view == null) {
            if (type == TYPE_NORMAL) {
                view = inflater.inflate(R.layout.item_cash_statistic, viewGroup, false);
            } else {
                view = inflater.inflate(R.layout.item_cash_statistic_device, viewGroup, false);
            }
            viewHolder = new CashHistoryViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CashHistoryViewHolder) view.getTag();
        }
        viewHolder.bind(getItem(i));
        return view;
    }

    class CashHistoryViewHolder {

        TextView money;
        TextView title;
        TextView device;

        public CashHistoryViewHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.tvItemTitle);
            money = (TextView) itemView.findViewById(R.id.tvItemMoney);
            // This view is looked up in both layouts, and bind checks it for null before using it.
            device = (TextView) itemView.findViewById(R.id.tvDevice);
        }

        public void bind(Pair pair) {
            money.setText(pair.getValue());
            title.setText(pair.getTitle());
            // Only rows with a description fill the device text, and those are exactly the rows
            // given the device layout.
            if (device != null && !TextUtils.isEmpty(pair.getDescript())) {
                device.setText(pair.getDescript());
            }
        }
    }

}
