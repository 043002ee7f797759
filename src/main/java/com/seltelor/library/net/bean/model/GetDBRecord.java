/*
 * Single record entry under BeanName getDBRecord, holding one GoodsInfo item and a list of
 * GoodsInfo actions.
 */
package com.seltelor.library.net.bean.model;

import android.os.SystemClock;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.Vo.treasure.GoodsInfo;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.List;

/**
 * 每条夺宝记录
 */
@BeanName("getDBRecord")
public class GetDBRecord extends BaseObject {
    private GoodsInfo pictureInfo;//参与的商品信息
    private List<GoodsInfo> actionList;//动作列表
    /**
     * Captured once at construction from SystemClock.elapsedRealtime, the milliseconds since boot
     * including deep sleep, so time elapsed since creation can be measured without wall-clock
     * changes.
     */
    public long curTime = SystemClock.elapsedRealtime();

    public GoodsInfo getPictureInfo() {
        return pictureInfo;
    }

    public List<GoodsInfo> getActionList() {
        return actionList;
    }

    public void setPictureInfo(GoodsInfo pictureInfo) {
        this.pictureInfo = pictureInfo;
    }

    public void setActionList(List<GoodsInfo> actionList) {
        this.actionList = actionList;
    }
}
