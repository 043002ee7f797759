package com.wellatra.seltelor.payapi.ali;

/**
 * Background step of an Alipay payment, holding the order info to submit. No Alipay client is part
 * of this build, so the payment cannot be started and the handler is told so (message 2, sending
 * failed).
 */
class PayTaskRunnable implements Runnable {

    final AliPayApi api;
    final String info;

    PayTaskRunnable(AliPayApi api, String info) {
        this.api = api;
        this.info = info;
    }

    @Override
    public void run() {
        api.handler.sendEmptyMessage(2);
    }
}
