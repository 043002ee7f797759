/*
 * Declares the callback fired when a tag's checked state changes.
 */
package com.wellatra.indiana.view.tagView;

import com.wellatra.indiana.entities.FilterTag;

public interface TagListView$OnTagCheckedChangedListener {
    public void onTagCheckedChanged(TagView tagView, FilterTag data);
}
