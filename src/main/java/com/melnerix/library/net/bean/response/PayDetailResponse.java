/*
 * Response holder for a pay detail view: a status PictureInfo, two Action lists and a list of
 * DuoBaoDetail entries, each kept by reference through plain accessors.
 */
package com.melnerix.library.net.bean.response;

import com.melnerix.library.net.bean.model.Action;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.List;

public class PayDetailResponse {
    PictureInfo status;
    List<Action> actionList;
    List<Action> bottomActionList;
    /**
     * The capitalised name DBDetail matters to any name-based JSON mapper filling this class,
     * since the key has to match it exactly.
     */
    List<DuoBaoDetail> DBDetail;

    public void setStatus(PictureInfo status) {
        this.status = status;
    }

    public void setActionList(List<Action> actionList) {
        this.actionList = actionList;
    }

    public void setBottomActionList(List<Action> bottomActionList) {
        this.bottomActionList = bottomActionList;
    }

    public void setDBDetail(List<DuoBaoDetail> DBDetail) {
        this.DBDetail = DBDetail;
    }

    public PictureInfo getStatus() {
        return status;
    }

    public List<Action> getActionList() {
        return actionList;
    }

    public List<Action> getBottomActionList() {
        return bottomActionList;
    }

    public List<DuoBaoDetail> getDBDetail() {
        return DBDetail;
    }
}
