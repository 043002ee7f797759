/*
 * Handles a tap on the channel filter list of CustomerManagerActivity. It marks the tapped row as
 * the only selected one and copies its title into the first slide menu entry. It then closes the
 * channel panel and sets the activity's channel and time-range filter fields from the row
 * position. Last, it starts a refresh. All state it touches lives on the activity and is reached
 * through package-visible fields.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.CustomerManagerSlideListObject;
import com.wellatra.seltelor.utils.DateParser;
import com.wellatra.seltelor.utils.L;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final CustomerManagerActivity activity;

    ChannelItemClickListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // Every row's selected flag is cleared before the tapped one is set, so only that row
        // shows as selected when notifyDataSetChanged redraws the list.
        for (int i = 0; i < activity.channelList.size(); i++) {
            activity.channelList.get(i).setSelected(false);
        }
        activity.channelList.get(position).setSelected(true);
        activity.channelAdapter.notifyDataSetChanged();

        activity.slideGuideMenu.getMenuView(0).setText(
                activity.channelList.get(position).getTitle());
        activity.dismissChannelLayout();

        // Positions 0 to 2 set a channel value and clear both times. Positions 3 and 4 clear the
        // channel and take day or week bounds from DateParser. Any other position leaves the
        // previous filter values as they were.
        if (position == 0) {
            activity.channel = "";
            activity.start_time = "";
            activity.end_time = "";
        } else if (position == 1) {
            activity.channel = "-1";
            activity.start_time = "";
            activity.end_time = "";
        } else if (position == 2) {
            activity.channel = "-3";
            activity.start_time = "";
            activity.end_time = "";
        } else if (position == 3) {
            activity.channel = "";
            activity.start_time = DateParser.getDayStartTime();
            activity.end_time = DateParser.getDayEndTime();
            L.d("start time:" + activity.start_time);
            L.d("end time:" + activity.end_time);
        } else if (position == 4) {
            activity.channel = "";
            activity.start_time = DateParser.getWeekStartTime();
            activity.end_time = DateParser.getWeekEndTime();
            L.d("start time:" + activity.start_time);
            L.d("end time:" + activity.end_time);
        }

        // This runs only after the filter fields are assigned, so the refresh it starts sees the
        // new values.
        activity.refreshLayout.onRefresh(activity.refreshLayout);

    }

}
