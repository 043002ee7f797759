/*
 * Data bean for a detail response, extending BaseObject. It holds income and members as strings, a
 * guide ActionItem, a GlobalPageSegue for navigation and a superNickName. Each field has a plain
 * getter and setter with no checks, so any of them can be null when the source leaves it out.
 */
package com.wellatra.seltelor.module.menghead.bean;

import com.seltelor.library.net.bean.model.ActionItem;
import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

/**
 * 萌主详情
 */
public class MengHeadInfo extends BaseObject{

    private String income;
    private String members;
    private ActionItem guide;
    private GlobalPageSegue segue;
    private String superNickName;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }


    public ActionItem getGuide() {
        return guide;
    }

    public void setGuide(ActionItem guide) {
        this.guide = guide;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }

    public String getSuperNickName() {
        return superNickName;
    }

    public void setSuperNickName(String superNickName) {
        this.superNickName = superNickName;
    }
}
