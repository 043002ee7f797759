/*
 * Declares the callback fired after a tag is clicked.
 */
package com.wellatra.indiana.view.tagView;

import com.wellatra.indiana.entities.FilterTag;

public interface TagListView$OnTagClickListener {
    public void onTagClick(TagView tagView, FilterTag data);
}
