/*
 * Sends group header taps of an ExpandableListView to IndAlbumsActivity.switchExpandCollapse,
 * along with the tapped group position.
 */
package com.wellatra.indiana.icenter;

import android.view.View;
import android.widget.ExpandableListView;

class AlbumsGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final IndAlbumsActivity activity;

	AlbumsGroupClickListener(IndAlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		activity.switchExpandCollapse(groupPosition);
		// Returning true marks the click as handled, so ExpandableListView skips its own expand or
		// collapse and the activity alone decides.
		return true;
	}
}
