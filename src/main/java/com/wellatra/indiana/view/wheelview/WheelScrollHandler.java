package com.wellatra.indiana.view.wheelview;

import android.os.Handler;
import android.os.Message;

/**
 * Handles message from IndianaWheelView to scroll it
 */
class WheelScrollHandler extends Handler {
  final IndianaWheelView wheelView;

  /**
   * Default constructor
   */
  WheelScrollHandler(IndianaWheelView wheelView) {
    // The no-argument Handler binds to the looper of the creating thread, so the view must be
    // built on a thread with a looper.
    super();
    this.wheelView = wheelView;
  }

  @Override
  public void handleMessage(Message msg) {
    // Advances the scroller to the current time before its position is read.
    wheelView.scroller.computeScrollOffset();
    int currY = wheelView.scroller.getCurrY();
    // The scroller gives absolute positions, so only the change since the last message is applied
    // to the wheel.
    int delta = wheelView.lastScrollY - currY;
    wheelView.lastScrollY = currY;
    if (delta != 0) {
      wheelView.doScroll(delta);
    }

    // scrolling is not finished when it comes to final Y
    // so, finish it manually
    if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
      currY = wheelView.scroller.getFinalY();
      wheelView.scroller.forceFinished(true);
    }
    // The same message code is reposted every frame until the scroller finishes; then MESSAGE_SCROLL
    // justifies to an item and any other code ends scrolling.
    if (!wheelView.scroller.isFinished()) {
      // Reposted with no delay, so steps run as fast as the queue drains.
      wheelView.animationHandler.sendEmptyMessage(msg.what);
    } else if (msg.what == IndianaWheelView.MESSAGE_SCROLL) {
      wheelView.justify();
    } else {
      wheelView.finishScrolling();
    }
  }
}
