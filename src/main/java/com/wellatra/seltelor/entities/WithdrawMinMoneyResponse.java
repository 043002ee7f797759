/*
 * Response carrying a minimum amount, tip texts and a MessageDialog, with the amount kept as a
 * string and converted on demand.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.MessageDialog;

public class WithdrawMinMoneyResponse extends BaseObject{

    private String min_money;
    private String tips;
    private String withdrawal_arrival_tips;
    private MessageDialog tipsBox;

    public String getMin_money() {
        return min_money;
    }

    public MessageDialog getTipsBox() {
        return tipsBox;
    }

    public void setTipsBox(MessageDialog tipsBox) {
        this.tipsBox = tipsBox;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getTips() {
        return tips;
    }

    public String getWithdrawal_arrival_tips() {
        return withdrawal_arrival_tips;
    }

    public void setWithdrawal_arrival_tips(String withdrawal_arrival_tips) {
        this.withdrawal_arrival_tips = withdrawal_arrival_tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Parses min_money with Double.parseDouble. Any exception, including one from a null or
     * non-numeric value such as "abc", is printed and 0 is returned, while "10.50" gives 10.5. A
     * result of 0 therefore cannot tell a real zero from bad input.
     */
    public double getMinMoneyDouble() {
        double money = 0d;
        try {
            money = Double.parseDouble(min_money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return money;
    }
}
