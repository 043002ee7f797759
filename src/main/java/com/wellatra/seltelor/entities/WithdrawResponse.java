/*
 * Response holding a balance as text, a list of WithdrawalsCFG entries and two description
 * strings, with no logic beyond storing them.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

/**
 * 即时提现
 */
public class WithdrawResponse extends ResponseBaseObj {

    private String total;//账户余额
    private List<WithdrawalsCFG> list;//提现方式
    private String out_message;//外部提现描述
    /**
     * withdrawals_html is kept as raw text, and nothing here escapes or renders it.
     */
    private String withdrawals_html;//提现描述

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Returns the stored list, or null when it is absent.
     */
    public List<WithdrawalsCFG> getList() {
        return list;
    }

    public void setList(List<WithdrawalsCFG> list) {
        this.list = list;
    }

    public String getOut_message() {
        return out_message;
    }

    public void setOut_message(String out_message) {
        this.out_message = out_message;
    }

    public String getWithdrawals_html() {
        return withdrawals_html;
    }

    public void setWithdrawals_html(String withdrawals_html) {
        this.withdrawals_html = withdrawals_html;
    }
}
