package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class PopGetActivityResp implements Serializable {
    private String _activeTpye_;
    private int activeBudgetLeft;
    private String activeEndTime;
    private String activeHttpUrl;
    private String activeRule;
    private String activeStartTime;
    private int complimentaryMoney1;
    private int newAccountBonusMoney1;
    private int newAccountBonusType;
    private String sendRedNumber;

    public String get_activeTpye_() {
        return _activeTpye_;
    }

    public int getActiveBudgetLeft() {
        return activeBudgetLeft;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public String getActiveHttpUrl() {
        return activeHttpUrl;
    }

    public String getActiveRule() {
        return activeRule;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public int getComplimentaryMoney1() {
        return complimentaryMoney1;
    }

    public int getNewAccountBonusMoney1() {
        return newAccountBonusMoney1;
    }

    public int getNewAccountBonusType() {
        return newAccountBonusType;
    }

    public String getSendRedNumber() {
        return sendRedNumber;
    }
}
