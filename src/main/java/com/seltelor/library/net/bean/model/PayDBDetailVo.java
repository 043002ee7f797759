/*
 * Holds a participation record on the webview BaseObject: a pay status, two Action lists, an
 * ActionItem list, two single PictureInfo values and four PictureInfo lists. Apart from
 * isIndianaSuccess, every method only stores or returns a field and keeps the caller's references.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.List;

/**
 * 参与记录
 */
public class PayDBDetailVo extends BaseObject {
    /**
     * Primitive int, so a new object starts at 0, which isIndianaSuccess reads as success.
     */
    private int payStatus;
    /**
     * bottomActionList and actionList share the Action type, so either list can be passed to the
     * other's setter without a compile error.
     */
    private List<Action> bottomActionList;
    private List<Action> actionList;
    private List<ActionItem> actionItemList;
    private PictureInfo dBDetail;
    private PictureInfo desc;
    private List<PictureInfo> joinDetailListAll;
    private List<PictureInfo> periodsList;
    private List<PictureInfo> periodsListValue;
    private List<PictureInfo> pictureInfoList;

    public List<Action> getBottomActionList() {
        return bottomActionList;
    }

    public void setBottomActionList(List<Action> bottomActionList) {
        this.bottomActionList = bottomActionList;
    }

    public List<Action> getActionList() {
        return actionList;
    }

    public void setActionList(List<Action> actionList) {
        this.actionList = actionList;
    }

    public List<ActionItem> getActionItemList() {
        return actionItemList;
    }

    public void setActionItemList(List<ActionItem> actionItemList) {
        this.actionItemList = actionItemList;
    }

    /**
     * The accessor names follow the field name dBDetail exactly, lowercase d included.
     */
    public PictureInfo getdBDetail() {
        return dBDetail;
    }

    public void setdBDetail(PictureInfo dBDetail) {
        this.dBDetail = dBDetail;
    }

    public PictureInfo getDesc() {
        return desc;
    }

    public void setDesc(PictureInfo desc) {
        this.desc = desc;
    }

    public List<PictureInfo> getJoinDetailListAll() {
        return joinDetailListAll;
    }

    public void setJoinDetailListAll(List<PictureInfo> joinDetailListAll) {
        this.joinDetailListAll = joinDetailListAll;
    }

    public List<PictureInfo> getPeriodsList() {
        return periodsList;
    }

    public void setPeriodsList(List<PictureInfo> periodsList) {
        this.periodsList = periodsList;
    }

    public List<PictureInfo> getPeriodsListValue() {
        return periodsListValue;
    }

    public void setPeriodsListValue(List<PictureInfo> periodsListValue) {
        this.periodsListValue = periodsListValue;
    }

    public List<PictureInfo> getPictureInfoList() {
        return pictureInfoList;
    }

    public void setPictureInfoList(List<PictureInfo> pictureInfoList) {
        this.pictureInfoList = pictureInfoList;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * True only when payStatus is exactly 0: for example, 0 gives true, while 1 or -1 gives false.
     * Because the field defaults to 0, an object whose setPayStatus was never called also reports
     * true.
     */
    public boolean isIndianaSuccess() {
        return payStatus == 0 ? true : false;
    }
}
