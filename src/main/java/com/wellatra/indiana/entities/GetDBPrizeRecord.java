/*
 * Collects the display data for one draw record or announcement: a type code, several header and
 * footer text lines, a head image, action items, a picture list, amounts and join counts, a share
 * segue, a time, and the user id and nickname. Counts and money are Strings that nothing here
 * checks or converts. The two lists and the segue are held by reference.
 */
package com.wellatra.indiana.entities;

import com.melnerix.library.net.bean.model.ActionItem;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

/**
 * 获取夺宝任务领奖记录
 */
public class GetDBPrizeRecord extends BaseEntities {
    //公告类型
    private int announcementType;
    //title 夺宝奇兵神器
    private String desc;
    private String descFoot;
    private String descDown;
    private String descTop;
    private String headImageUrl;
    //头部是夺宝公告显示
    private List<ActionItem> actionItemList;
    //夺宝号码数量集合
    private String qinumDetail;
    //金钱
    private String money;
    //总本次图片数量
    private String joinnum;
    //总期号
    private List<PictureInfo> pictureInfoList;
    //每期参与nun
    private String lucknum;
    //参与夺宝已经开奖或者进行
    private String rateProcess;
    //分享连接
    private GlobalPageSegue segue;
    private String time;
    //总开奖数
    private String totalJoinNum;
    private String userId;
    //总参与
    private String surplusJoinNum;
    private String nickname;

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object. It is null until setPictureInfoList is called.
     */
    public List<PictureInfo> getPictureInfoList() {
        return pictureInfoList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list also show
     * through the getter.
     */
    public void setPictureInfoList(List<PictureInfo> pictureInfoList) {
        this.pictureInfoList = pictureInfoList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * announcementType is an int and reads 0 when unset, so a real type code of 0 and a missing
     * one look the same.
     */
    public int getAnnouncementType() {
        return announcementType;
    }

    public void setAnnouncementType(int announcementType) {
        this.announcementType = announcementType;
    }

    public String getQinumDetail() {
        return qinumDetail;
    }

    public void setQinumDetail(String qinumDetail) {
        this.qinumDetail = qinumDetail;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLucknum() {
        return lucknum;
    }

    public void setLucknum(String lucknum) {
        this.lucknum = lucknum;
    }

    public String getJoinnum() {
        return joinnum;
    }

    public void setJoinnum(String joinnum) {
        this.joinnum = joinnum;
    }

    /**
     * The segue object is shared the same way, so setting fields on the returned GlobalPageSegue
     * alters the one this record holds.
     */
    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }

    public String getRateProcess() {
        return rateProcess;
    }

    public void setRateProcess(String rateProcess) {
        this.rateProcess = rateProcess;
    }

    public String getDescDown() {
        return descDown;
    }

    public void setDescDown(String descDown) {
        this.descDown = descDown;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDescTop() {
        return descTop;
    }

    public void setDescTop(String descTop) {
        this.descTop = descTop;
    }

    /**
     * The total and remaining join counts are text, so a caller computing progress must parse
     * both, and parsing null or empty text throws.
     */
    public String getTotalJoinNum() {
        return totalJoinNum;
    }

    public void setTotalJoinNum(String totalJoinNum) {
        this.totalJoinNum = totalJoinNum;
    }

    public String getSurplusJoinNum() {
        return surplusJoinNum;
    }

    public void setSurplusJoinNum(String surplusJoinNum) {
        this.surplusJoinNum = surplusJoinNum;
    }

    public String getDescFoot() {
        return descFoot;
    }

    public void setDescFoot(String descFoot) {
        this.descFoot = descFoot;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    /**
     * Action items follow the same by-reference rule as the picture list and are null until set.
     */
    public List<ActionItem> getActionItemList() {
        return actionItemList;
    }

    public void setActionItemList(List<ActionItem> actionItemList) {
        this.actionItemList = actionItemList;
    }
}
