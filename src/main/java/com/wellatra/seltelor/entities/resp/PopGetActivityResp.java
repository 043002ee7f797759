/*
 * Serializable activity response with read-only getters for a type code, a remaining budget, start
 * and end times, a url, rules text, two money amounts, a bonus type and a red packet count.
 * Numeric fields are primitives, so a value the response leaves out reads as 0. The money fields
 * are float, so fractional amounts may be approximated.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class PopGetActivityResp implements Serializable {
    /**
     * Its getter is named get_activeTpye_, after the field name exactly as written.
     */
    private int _activeTpye_;
    private float activeBudgetLeft;
    /**
     * Start and end times are long values; this class does not state their unit.
     */
    private long activeEndTime;
    private String activeHttpUrl;
    private String activeRule;
    private long activeStartTime;
    private float complimentaryMoney1;
    private float newAccountBonusMoney1;
    private int newAccountBonusType;
    private int sendRedNumber;

    public int get_activeTpye_() {
        return _activeTpye_;
    }

    public float getActiveBudgetLeft() {
        return activeBudgetLeft;
    }

    public long getActiveEndTime() {
        return activeEndTime;
    }

    public String getActiveHttpUrl() {
        return activeHttpUrl;
    }

    public String getActiveRule() {
        return activeRule;
    }

    public long getActiveStartTime() {
        return activeStartTime;
    }

    public float getComplimentaryMoney1() {
        return complimentaryMoney1;
    }

    public float getNewAccountBonusMoney1() {
        return newAccountBonusMoney1;
    }

    public int getNewAccountBonusType() {
        return newAccountBonusType;
    }

    public int getSendRedNumber() {
        return sendRedNumber;
    }
}
