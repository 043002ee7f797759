/*
 * Both the config and its rectangle implement Serializable, the rectangle being its own plain
 * four-edge type, so a whole config can be serialized as one value.
 */
package com.wellatra.seltelor.view.search;

import java.io.Serializable;

/**
 * Display settings of the search tab bar for one search type.
 */
public class SearchTabConfig implements Serializable {

    private boolean showSlider;
    private Rect searchTabRect;

    public SearchTabConfig(boolean showSlider, Rect searchTabRect) {
        this.showSlider = showSlider;
        this.searchTabRect = searchTabRect;
    }

    public boolean isShowSlider() {
        return showSlider;
    }

    public Rect getSearchTabRect() {
        return searchTabRect;
    }

    /**
     * Public mutable fields; nothing checks that right is at least left or bottom at least top.
     */
    public static class Rect implements Serializable {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public Rect(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
