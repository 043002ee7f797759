/*
 * Keeps the delivery label's color in step with its checkbox, orange when checked and grey when
 * not. It writes straight to the activity's label field, so the activity must bind that view
 * before the checkbox changes, as its initUI does.
 */
package com.wellatra.seltelor.collection;

import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;

import com.wellatra.seltelor.R;

class CollectionStepOneCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final CollecctionStepOneActivity collectionStepOneActivity;

	CollectionStepOneCheckedListener(CollecctionStepOneActivity collectionStepOneActivity) {
		super();
		this.collectionStepOneActivity = collectionStepOneActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		if (b) {
			collectionStepOneActivity.collection_stepone_needed_text.setTextColor(ContextCompat.getColor(collectionStepOneActivity, R.color.common_orange));
		} else {
			collectionStepOneActivity.collection_stepone_needed_text.setTextColor(ContextCompat.getColor(collectionStepOneActivity, R.color.grey));
		}
	}
}
