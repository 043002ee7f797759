/*
 * Group click listener that passes the tapped group position to the activity's expand/collapse
 * switch.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 产品荐图分组选择项点击器
 */
class SelectRecomitoGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final SelectRecomitoV1_2Activity activity;
	
	SelectRecomitoGroupClickListener(SelectRecomitoV1_2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		//展开&收起请求
		activity.switchExpandCollapse(groupPosition);
		// Returning true marks the click as handled, so the list's own expand or collapse does not
		// also run.
		return true;
	}
}
