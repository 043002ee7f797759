/*
 * Gesture callbacks that drive IndianaWheelView: drags call doScroll directly, and flings start
 * the shared Scroller and the scroll message chain.
 */
package com.wellatra.indiana.view.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The simple Gesture listener.
 * Used to handle scrolling
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

  final IndianaWheelView wheelView;

  /**
   * Default constructor
   */
  WheelGestureListener(IndianaWheelView wheelView) {
    super();
    this.wheelView = wheelView;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    // A touch during an animation stops it where it is and claims the gesture.
    if (wheelView.isScrollingPerformed) {
      wheelView.scroller.forceFinished(true);
      wheelView.clearMessages();
      return true;
    }
    return false;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    wheelView.startScrolling();
    // distanceY is the previous Y minus the current one, so it is negated: dragging down gives a
    // positive delta.
    wheelView.doScroll((int) -distanceY);
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Starts from the absolute position, rows plus offset; only differences of Y reach doScroll.
    wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollingOffset;
    // Cyclic flings are practically unbounded; otherwise Y stays between 0 and the full list
    // height.
    int maxY = wheelView.isCyclic ? 0x7FFFFFFF : wheelView.adapter.getItemsCount() * wheelView.getItemHeight();
    int minY = wheelView.isCyclic ? -maxY : 0;
    wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
    // 0 is MESSAGE_SCROLL, so the fling ends in justify.
    wheelView.setNextMessage(0);
    return true;
  }
}
