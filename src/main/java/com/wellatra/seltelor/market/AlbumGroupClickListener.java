/*
 * Sends a click on a group header in the album list to AlbumsActivity.switchExpandCollapse with
 * the group position.
 */
package com.wellatra.seltelor.market;

import android.view.View;
import android.widget.ExpandableListView;

class AlbumGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final AlbumsActivity activity;

    AlbumGroupClickListener(AlbumsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		activity.switchExpandCollapse(groupPosition);
		// Returning true marks the click as handled, so the list's own expand and collapse does
		// not also run.
		return true;
	}
}
