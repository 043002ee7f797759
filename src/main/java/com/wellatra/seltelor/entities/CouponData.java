/*
 * Describes a coupon together with the results of sending it in a message, as a mutable bean. Most
 * amounts, counts and dates are Strings passed through untouched, while status is an int that
 * isFail tests against 3. getTotalInactiveNumber merges the two number lists of a send result into
 * a new list on each call. isSep is a plain flag with its own setter and getter.
 */
package com.wellatra.seltelor.entities;

import java.util.ArrayList;
import java.util.List;

public class CouponData extends BaseEntities {
    private String couponSn;
    private String couponTitle;
    private String startDate;
    private String endDate;
    private int status;// 3：作废
    private String amount;
    private String every;
    private String useRule;
    private String couponImg;
    private String totalNumber;
    private String totalAmount;
    private String totalAmountWithoutCondition;
    /**
     * This count is stored separately and is not computed from the number lists, so it can differ
     * from the size of getTotalInactiveNumber().
     */
    private int inactiveCount;
    private String messageContext;//发送的消息内容
    private ArrayList<String> currentNumber;//send message result
    private ArrayList<String> otherNumber;

    /**
     * Both number lists are returned and stored by reference, so changes made through them are
     * seen by this object.
     */
    public ArrayList<String> getCurrentNumber() {
        return currentNumber;
    }

    public ArrayList<String> getOtherNumber() {
        return otherNumber;
    }

    public void setCurrentNumber(ArrayList<String> currentNumber) {
        this.currentNumber = currentNumber;
    }

    public void setOtherNumber(ArrayList<String> otherNumber) {
        this.otherNumber = otherNumber;
    }

    /**
     * Returns null when currentNumber is null, even if otherNumber has entries. Otherwise it
     * returns a new list holding currentNumber's entries followed by otherNumber's. For example,
     * current [a, b] and other [c] give [a, b, c], and both source lists stay unchanged.
     */
    public List<String> getTotalInactiveNumber(){
        List<String> totalInactiveNumber = null;
        if(currentNumber != null) {
            // copy so repeated calls don't keep appending to currentNumber
            totalInactiveNumber = new ArrayList<>(currentNumber);
            // A null otherNumber is treated as empty, so the result is just a copy of
            // currentNumber.
            if(otherNumber != null){
                totalInactiveNumber.addAll(otherNumber);
            }
        }
        return totalInactiveNumber;
    }

    /**
     * The flag starts as false, and its accessors are named setIsSep and getIsSep rather than
     * using the isX form.
     */
    private boolean isSep = false;

    public void setIsSep(boolean bool) {
        isSep = bool;
    }

    public boolean getIsSep() {
        return isSep;
    }

    /**
     * Returns true only when status is exactly 3, so the default status of 0 counts as not failed.
     */
    public boolean isFail() {
        return status == 3;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalAmountWithoutCondition(String totalAmountWithoutCondition) {
        this.totalAmountWithoutCondition = totalAmountWithoutCondition;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalAmountWithoutCondition() {
        return totalAmountWithoutCondition;
    }

    public String getCouponSn() {
        return couponSn;
    }

    public void setCouponSn(String couponSn) {
        this.couponSn = couponSn;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCouponImg() {
        return couponImg;
    }

    public void setCouponImg(String couponImg) {
        this.couponImg = couponImg;
    }

    public String getEvery() {
        return every;
    }

    public void setEvery(String every) {
        this.every = every;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public int getInactiveCount() {
        return inactiveCount;
    }

    public void setInactiveCount(int inactiveCount) {
        this.inactiveCount = inactiveCount;
    }

    public String getMessageContext() {
        return messageContext;
    }

    public void setMessageContext(String messageContext) {
        this.messageContext = messageContext;
    }
}
