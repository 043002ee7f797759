/*
 * Carries a bill type and a bill business id as strings on top of what BaseRequest holds. The
 * setters store values as given, with no checks.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class BillDetailInfoParam extends BaseRequest {
    private String bill_type;//账单类型

    private String bill_biz_id;//账单编号

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public String getBill_biz_id() {
        return bill_biz_id;
    }

    public void setBill_biz_id(String bill_biz_id) {
        this.bill_biz_id = bill_biz_id;
    }
}
