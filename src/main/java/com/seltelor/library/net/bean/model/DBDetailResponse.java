/*
 * Detail response grouping PictureInfo blocks, a GoodsInfo action list and nested GetDBNumRecord
 * entries. The outer class keeps private fields behind plain accessors, while GetDBNumRecord
 * exposes public fields directly.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.Vo.treasure.GoodsInfo;
import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

/**
 * 夺宝详情 ---
 */
public class DBDetailResponse extends BaseObject {
    private PictureInfo pictureInfo;//商品的单期信息

    private List<GoodsInfo> actionItemList;//动作项目列表

    private List<PictureInfo> pictureInfoList;

    /**
     * Each GetDBNumRecord entry pairs one PictureInfo header block with its own PictureInfo list,
     * so a screen can show several groups.
     */
    private List<GetDBNumRecord> dbNumRecordList;

    /**
     * dbDetailTitle and desc are PictureInfo objects rather than strings, so a title or
     * description arrives as a full PictureInfo.
     */
    private PictureInfo dbDetailTitle;

    private PictureInfo desc;


    public PictureInfo getPictureInfo() {
        return pictureInfo;
    }

    public void setPictureInfo(PictureInfo pictureInfo) {
        this.pictureInfo = pictureInfo;
    }

    public List<GoodsInfo> getActionItemList() {
        return actionItemList;
    }

    public void setActionItemList(List<GoodsInfo> actionItemList) {
        this.actionItemList = actionItemList;
    }

    public List<PictureInfo> getPictureInfoList() {
        return pictureInfoList;
    }

    public void setPictureInfoList(List<PictureInfo> pictureInfoList) {
        this.pictureInfoList = pictureInfoList;
    }

    public List<GetDBNumRecord> getDbNumRecordList() {
        return dbNumRecordList;
    }

    public void setDbNumRecordList(List<GetDBNumRecord> dbNumRecordList) {
        this.dbNumRecordList = dbNumRecordList;
    }

    public PictureInfo getDbDetailTitle() {
        return dbDetailTitle;
    }

    public void setDbDetailTitle(PictureInfo dbDetailTitle) {
        this.dbDetailTitle = dbDetailTitle;
    }

    public PictureInfo getDesc() {
        return desc;
    }

    public void setDesc(PictureInfo desc) {
        this.desc = desc;
    }

    /**
     * Static nested, so entries can be created without an outer DBDetailResponse; its fields are
     * public with no accessors, so callers read and write them directly.
     */
    public static class GetDBNumRecord extends BaseObject {

        public PictureInfo dbTimeAndNumInfo;//夺宝时间和总个数

        public List<PictureInfo> dbNumList;//夺宝号List


    }
}
