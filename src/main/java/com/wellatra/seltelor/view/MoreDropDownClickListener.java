/*
 * On click, logs an "extend"/"tap" page statistic with the view's map when pageName is non-empty,
 * then opens the menu. The menu opens whether or not the statistic is logged.
 */
package com.wellatra.seltelor.view;

import android.text.TextUtils;
import android.view.View;

import com.wellatra.seltelor.istatistics.IStatistics;

class MoreDropDownClickListener implements View.OnClickListener {
	final MoreDropDownView dropDownView;

	MoreDropDownClickListener(MoreDropDownView dropDownView){
		this.dropDownView = dropDownView;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(dropDownView.pageName)) {
			IStatistics.getInstance(dropDownView.getContext()).pageStatistic(
                    dropDownView.pageName, "extend", "tap", dropDownView.map);
		}
		dropDownView.showMenu();		
	}

}
