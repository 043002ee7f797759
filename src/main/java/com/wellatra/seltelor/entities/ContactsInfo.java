/*
 * Holds a single new-partner count as an int, which is 0 until set.
 */
package com.wellatra.seltelor.entities;

/**
 * 联系人信息
 */
public class ContactsInfo {
    private int newPartnerNum;

    public int getNewPartnerNum() {
        return newPartnerNum;
    }

    public void setNewPartnerNum(int newPartnerNum) {
        this.newPartnerNum = newPartnerNum;
    }
}
