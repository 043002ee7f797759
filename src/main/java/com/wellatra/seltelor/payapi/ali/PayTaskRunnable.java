package com.wellatra.seltelor.payapi.ali;

/**
 * Background step of an Alipay payment. No Alipay client is part of this build, so the payment
 * cannot be started and the handler is told so (message 2, sending failed).
 */
class PayTaskRunnable implements Runnable {

    final AliPayApi api;

    PayTaskRunnable(AliPayApi api) {
        this.api = api;
    }

    @Override
    public void run() {
        // Always sends 2, so every run ends as a failed send.
        api.handler.sendEmptyMessage(2);
    }
}
