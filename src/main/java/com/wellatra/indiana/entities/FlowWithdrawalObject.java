/*
 * Holds a reduced withdrawal record for list display: identifiers, amount, apply time, payout
 * state and pay time, plus total_results. Because total_results sits on each record, the total
 * count travels with every row rather than in a separate wrapper.
 */
package com.wellatra.indiana.entities;

/**
 * 提现记录
 */
public class FlowWithdrawalObject extends BaseEntities {
    //总记录数
    private int total_results;
    //流水提现单id
    private String ww_id;
    //流水提现单编号
    private String ww_sn;
    private String wom_id;
    //提现金额
    private  String ww_amount;
    // 申请时间
    private String ww_apply_time;
    //打款状态：0已申请，1已丁款，2打款失败(财务打款)
    private String ww_pay_status;
    // 打款时间
    private String ww_pay_time;
    /**
     * total_results is an int, so it reads 0 when never set, and that cannot be told apart from a
     * real total of zero.
     */
    public int getTotal_results() {
        return total_results;
    }

    public void setTotal_results(int total_results) {
        this.total_results = total_results;
    }

    public String getWw_id() {
        return ww_id;
    }

    public void setWw_id(String ww_id) {
        this.ww_id = ww_id;
    }

    public String getWw_sn() {
        return ww_sn;
    }

    public void setWw_sn(String ww_sn) {
        this.ww_sn = ww_sn;
    }

    public String getWom_id() {
        return wom_id;
    }

    public void setWom_id(String wom_id) {
        this.wom_id = wom_id;
    }

    public String getWw_amount() {
        return ww_amount;
    }

    public void setWw_amount(String ww_amount) {
        this.ww_amount = ww_amount;
    }

    public String getWw_apply_time() {
        return ww_apply_time;
    }

    public void setWw_apply_time(String ww_apply_time) {
        this.ww_apply_time = ww_apply_time;
    }

    /**
     * The pay status uses the same 0/1/2 codes as FlowWithdrawal. This class has no helper
     * methods, so callers compare the text directly.
     */
    public String getWw_pay_status() {
        return ww_pay_status;
    }

    public void setWw_pay_status(String ww_pay_status) {
        this.ww_pay_status = ww_pay_status;
    }

    public String getWw_pay_time() {
        return ww_pay_time;
    }

    public void setWw_pay_time(String ww_pay_time) {
        this.ww_pay_time = ww_pay_time;
    }

}
