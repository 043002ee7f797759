/*
 * Request body holding one payment number. The BeanName annotation gives it the name checkPay, and
 * the class offers only a setter.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

import com.melnerix.library.net.annotation.BeanName;
import com.melnerix.library.net.bean.model.base.BaseObject;

@BeanName("checkPay")
public class CheckPayRequest extends BaseObject {
    private String payment_no;

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }
}
