package com.wellatra.seltelor.module.v3;

class GatheringRefreshRunnable implements Runnable {

    final GatheringRecordActivity activity;

    GatheringRefreshRunnable(GatheringRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets paging the same way a pull-down does; the rows are replaced when the first page
     * arrives, so a failed reload keeps them.
     */
    @Override
    public void run() {
        activity.pageNum = 1;
        activity.lastDay = "";
        activity.requestBill();
    }
}
