/*
 * Wraps recreatePinnedShadow in a Runnable, so the pinned shadow can be rebuilt later, for example
 * when the task is posted to a view's queue.
 */
package com.wellatra.seltelor.view;

class PinnedShadowRecreateTask implements Runnable {

    final PinnedSectionListView pinnedListView;

    PinnedShadowRecreateTask(PinnedSectionListView view) {
        this.pinnedListView = view;
    }

    @Override
    public void run() {
        pinnedListView.recreatePinnedShadow();
    }
}
