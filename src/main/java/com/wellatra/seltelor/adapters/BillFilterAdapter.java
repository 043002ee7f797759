/*
 * Shows bill filter menu entries from a list of BasicExhibitDataConfig, one title per row, reusing
 * a FilterItemHolder from the row tag. Each bind stores the entry on the clickable layout and
 * gives it a new BillFilterClickListener built with this adapter and the position.
 * IBillFilterCallBack is the hook for refreshing the bill list; its setter returns the adapter so
 * calls can be chained.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.BasicExhibitDataConfig;

public class BillFilterAdapter extends BaseAdapter<BasicExhibitDataConfig> {

    private int txtColorResId;
    IBillFilterCallBack iBillFilterCallBack;

    public void setTxtColorResId(int txtColorResId) {
        this.txtColorResId = txtColorResId;
    }

    public BillFilterAdapter(Activity activity) {
        super(activity);
    }

    public BillFilterAdapter setiBillFilterCallBack(IBillFilterCallBack iBillFilterCallBack) {
        this.iBillFilterCallBack = iBillFilterCallBack;
        return this;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FilterItemHolder itemHolder;

        if (convertView == null) {
            itemHolder = new FilterItemHolder();

            convertView = inflater.inflate(R.layout.adapter_bill_filter, null);

            itemHolder.menuView = (TextView) convertView.findViewById(R.id.menuTxtView);
            itemHolder.layoutView = (RelativeLayout) convertView.findViewById(R.id.layout_click);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (FilterItemHolder) convertView.getTag();
        }
        itemHolder.menuView.setText(list.get(position).getTitle());
        // 设置帐单头部的字体颜色
        itemHolder.menuView.setTextColor(ContextCompat.getColor(context, R.color.grey15));
        // The tag lets a click handler read the entry from the clicked view without going back to
        // the list.
        itemHolder.layoutView.setTag(list.get(position));
        itemHolder.layoutView.setOnClickListener(new BillFilterClickListener(this, position));
        return convertView;
    }

    class FilterItemHolder {
        TextView menuView;
        RelativeLayout layoutView;
    }

    /**
     * Receives the chosen position and the view involved when the bill list is to be refreshed.
     */
    public interface IBillFilterCallBack {
        void refreshBillList(int position,View view);
    }

}
