/*
 * Holds a mutable item count and height tied to one AutoWrapView.
 */
package com.wellatra.indiana.view;

class LineInfo {
    final AutoWrapView view;
    int itemCount;
    int height;

    LineInfo(AutoWrapView view, int itemCount, int height) {
        this.view = view;
        this.itemCount = itemCount;
        this.height = height;
    }
}
