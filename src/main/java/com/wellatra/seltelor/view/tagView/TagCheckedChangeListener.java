/*
 * Keeps each tag's FilterTag, stored as the view's tag, in step with the checkbox state, and
 * passes every change on to the owning TagListView's checked-change listener if one is set.
 */
package com.wellatra.seltelor.view.tagView;

import android.widget.CompoundButton;

import com.wellatra.seltelor.entities.FilterTag;

class TagCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final TagListView tagListView;

    TagCheckedChangeListener(TagListView tagListView) {
        this.tagListView=tagListView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FilterTag data = (FilterTag) buttonView.getTag();
        data.setChecked(isChecked);
        if (tagListView.mOnTagCheckedChangedListener != null) {
            tagListView.mOnTagCheckedChangedListener.onTagCheckedChanged((TagView) buttonView);
        }
    }
}
