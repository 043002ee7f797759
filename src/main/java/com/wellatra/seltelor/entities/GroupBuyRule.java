/*
 * Serializable holder pairing an Action with a PictureInfo for a group-buy rule; both start null
 * and are read and replaced only through the plain accessors below.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.Action;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

import java.io.Serializable;

/**
 * 拼团规则
 **/
public class GroupBuyRule implements Serializable{
    private Action action;

    private PictureInfo info;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public PictureInfo getInfo() {
        return info;
    }

    public void setInfo(PictureInfo info) {
        this.info = info;
    }
}
