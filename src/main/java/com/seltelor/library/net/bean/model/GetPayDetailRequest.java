/*
 * Request bean tagged getPayDetail, adding one payment number to the webview BaseObject.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

@BeanName(value = "getPayDetail")
public class GetPayDetailRequest extends BaseObject {
    //支付单号
    private Long paymentNo;

    /**
     * Yields null until setPaymentNo runs, since the boxed Long has no default.
     */
    public Long getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(Long paymentNo) {
        this.paymentNo = paymentNo;
    }
}
