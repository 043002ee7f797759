/*
 * Carries store statistics on top of BaseObject: today's income, order counts, average order
 * price, income, today's UV and turnover. Every value is kept as the string it was given, with no
 * parsing.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class CashierStoreRest extends BaseObject {

    private String todayIncome;
    private String orderNum;
    private String orderPriceAvg;
    private String income;
    private String todayUV;
    /**
     * todayOrderNum is public and has no accessor, unlike the private fields around it, so callers
     * read and write the field directly.
     */
    public String todayOrderNum;
    private String turnover;

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderPriceAvg() {
        return orderPriceAvg;
    }

    public void setOrderPriceAvg(String orderPriceAvg) {
        this.orderPriceAvg = orderPriceAvg;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getTodayUV() {
        return todayUV;
    }

    public void setTodayUV(String todayUV) {
        this.todayUV = todayUV;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }
}
