/*
 * Data-set observer that updates the selected-count badge on the recommended-picture screen, using
 * the size of the adapter's selected map. It updates only when the activity has flagged the change
 * as coming from an item click, and it clears that flag on every change.
 */
package com.wellatra.seltelor.shopmamager;

import android.database.DataSetObserver;
import android.view.View;

import com.wellatra.seltelor.adapters.SelectRecoMitoAdapter;

/**
 * 产品荐图已选订阅器
 */
class SelectRecomitoBadgeObserver extends DataSetObserver {
	
	final SelectRecomitoActivity activity;

	SelectRecomitoBadgeObserver(SelectRecomitoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		if (activity.isItemClick) {//如果有点击事件
			SelectRecoMitoAdapter adapter = (SelectRecoMitoAdapter) activity.photoGridView
					.getAdapter();
			int count = adapter.getSelectedMap().size();
			activity.badgeView.setText("" + count);		
			// A zero count hides a badge that is visible; a badge that is GONE is shown. For
			// example, count 3 with the badge gone makes it appear reading 3.
			if(count==0&&activity.badgeView.getVisibility()==View.VISIBLE){
				activity.badgeView.hide(true);
			}else if(activity.badgeView.getVisibility()==View.GONE){
				activity.badgeView.show(true);
			}
		}

		// The flag is reset on every change, so later adapter notifications not caused by a click
		// leave the badge alone.
		activity.isItemClick = false;
	}
}
