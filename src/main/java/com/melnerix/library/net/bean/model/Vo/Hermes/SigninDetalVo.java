/*
 * Holds sign-in detail data: a list of order income PictureInfo items, sign-in and task income
 * PictureInfo entries, and an integer sign-in id and task status.
 */
package com.melnerix.library.net.bean.model.Vo.Hermes;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.base.BaseObject;

import java.util.List;

public class SigninDetalVo extends BaseObject {
    /**
     * Object fields start null and the two ints start at 0. An id of 0 therefore cannot be told
     * apart from one that was never set.
     */
    private List<PictureInfo> orderIncomeList = null;
    private PictureInfo signinInfo = null;
    private PictureInfo taskIncome = null;
    private int signInId = 0;
    private int taskStatus = 0;

    public List<PictureInfo> getOrderIncomeList() {
        return orderIncomeList;
    }

    public void setOrderIncomeList(List<PictureInfo> orderIncomeList) {
        this.orderIncomeList = orderIncomeList;
    }

    public PictureInfo getSigninInfo() {
        return signinInfo;
    }

    public void setSigninInfo(PictureInfo signinInfo) {
        this.signinInfo = signinInfo;
    }

    public PictureInfo getTaskIncome() {
        return taskIncome;
    }

    public void setTaskIncome(PictureInfo taskIncome) {
        this.taskIncome = taskIncome;
    }

    public int getSignInId() {
        return signInId;
    }

    public void setSignInId(int signInId) {
        this.signInId = signInId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }
}
