/*
 * Handles a tap on the sort list of CustomerManagerActivity. It marks only the tapped row as
 * selected and shows its title in the second slide menu entry. It then closes the order panel,
 * sets orderfield from the position and starts a refresh.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.CustomerManagerSlideListObject;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final CustomerManagerActivity activity;

    OrderItemClickListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        for (int i = 0; i < activity.orderList.size(); i++)
            activity.orderList.get(i).setSelected(false);
        activity.orderList.get(position).setSelected(true);
        activity.orderAdapter.notifyDataSetChanged();

        // show the title text before any markup, or the whole title if that part is empty
        String displayTitle;
        // Example: a title "Time<b>" shows as "Time", while a title starting with "<" gives an
        // empty first part, so the whole title is shown.
        if (activity.orderList.get(position).getTitle().split("<")[0].isEmpty())
            displayTitle = activity.orderList.get(position).getTitle();
        else
            displayTitle = activity.orderList.get(position).getTitle()
                    .split("<")[0];
        activity.slideGuideMenu.getMenuView(1).setText(displayTitle);
        activity.dismissOrderLayout();

        // Positions 0 to 2 choose the sort field; any other position keeps the previous
        // orderfield.
        if (position == 0) {
            activity.orderfield = "ctime";
        } else if (position == 1) {
            activity.orderfield = "quantity";
        } else if (position == 2) {
            activity.orderfield = "sum_amount";
        }
        activity.refreshLayout.onRefresh(activity.refreshLayout);
    }
}
