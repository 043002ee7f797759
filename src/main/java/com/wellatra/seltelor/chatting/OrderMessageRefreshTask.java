/*
 * A Runnable whose only action is to call refresh on the OrderMessageActivityV2 it was built with.
 */
package com.wellatra.seltelor.chatting;

class OrderMessageRefreshTask implements Runnable {

    final OrderMessageActivityV2 activity;

    OrderMessageRefreshTask(final OrderMessageActivityV2 owner){
        activity = owner;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
