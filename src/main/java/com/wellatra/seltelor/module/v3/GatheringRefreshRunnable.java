package com.wellatra.seltelor.module.v3;

class GatheringRefreshRunnable implements Runnable {

    final GatheringRecordActivity activity;

    GatheringRefreshRunnable(GatheringRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the rows right away, before the reload, and resets paging the same way a pull-down
     * does.
     */
    @Override
    public void run() {
        activity.pageNum = 1;
        activity.lastDay = "";
        activity.mGatheringAdapter.getBills().clear();
        activity.requestBill();
    }
}
