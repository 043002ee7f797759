/*
 * Withdrawal response holding the available methods as WithdrawalsCFG entries plus descriptive
 * text in withdrawals_html, both read through getters.
 */
package com.wellatra.indiana.entities;

import java.util.List;

/**
 * 即时提现
 */
public class WithdrawResponse extends ResponseBaseObj {
    private List<WithdrawalsCFG> list;//提现方式
    private String withdrawals_html;//提现描述

    public List<WithdrawalsCFG> getList() {
        return list;
    }

    public String getWithdrawals_html() {
        return withdrawals_html;
    }
}
