/*
 * Payment outcome callbacks, fired to each listener registered with PayManager.
 */
package com.wellatra.indiana.payapi;

public interface IPayListener {

    void onPaySuccess();

    void onPayCancel();

    void onPayError(String code, int retCode);

    void onNotPay(int retCode);
}
