/*
 * Callback that fills an empty SwipeMenu with the items for the row at a position.
 */
package com.wellatra.seltelor.view.ISwipeMenuListview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu, int position);
}
