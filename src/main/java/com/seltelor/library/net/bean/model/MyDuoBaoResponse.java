/*
 * Wraps an action item list and one PictureInfo for the user; both fields are package-private and
 * null until set.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.List;

/**
 * descript: 我的夺宝 返回 数据包装类
 */
public class MyDuoBaoResponse {

    List<ActionItem> actionItemList;
    PictureInfo userInfo;

    public List<ActionItem> getActionItemList() {
        return actionItemList;
    }

    public PictureInfo getUserInfo() {
        return userInfo;
    }

    public void setActionItemList(List<ActionItem> actionItemList) {
        this.actionItemList = actionItemList;
    }

    public void setUserInfo(PictureInfo userInfo) {
        this.userInfo = userInfo;
    }
}
