package com.wellatra.indiana.view.search;

import java.io.Serializable;

/**
 * Display settings of the search tab bar for one search type.
 */
public class SearchTabConfig implements Serializable {

    private boolean showSlider;
    private Rect searchTabRect;

    public boolean isShowSlider() {
        return showSlider;
    }

    public Rect getSearchTabRect() {
        return searchTabRect;
    }

    /**
     * Serializable because the enclosing config is, and every field it holds must be serializable
     * too.
     */
    public static class Rect implements Serializable {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
