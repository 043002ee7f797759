/*
 * Delayed retry posted by SubTitleUpdateTask: it requests the refund info again with true and
 * raises requestCount, which SubTitleUpdateTask compares with its limit.
 */
package com.wellatra.seltelor.ordermanager.buys;

/**
 * 重新请求退款信息任务
 */
class RetryRequestTask implements Runnable {
    final SubTitleUpdateTask owner;


    RetryRequestTask(SubTitleUpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.task.activity.requestOrderRefundInfo(true);
        owner.task.activity.requestCount++;
    }
}
