/*
 * Response model for a detail screen. It combines action items as GoodsInfo, a main PictureInfo
 * with a further PictureInfo list, number records grouped as DBDetailResponse$GetDBNumRecord, and
 * two PictureInfo text blocks for the title and description. Every field stays null until its
 * setter runs, and the setters keep the list references they receive.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsInfo;
import com.melnerix.library.net.bean.model.base.BaseObject;

import java.util.List;

public class DBDetailResponse extends BaseObject{


    /**
     * Holds GoodsInfo entries, not ActionItem, even though the name suggests otherwise.
     */
    private List<GoodsInfo> actionItemList;

    private PictureInfo pictureInfo;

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

    private List<PictureInfo> pictureInfoList;

    public List<PictureInfo> getPictureInfoList() {
        return pictureInfoList;
    }

    public void setPictureInfoList(List<PictureInfo> pictureInfoList) {
        this.pictureInfoList = pictureInfoList;
    }


    /**
     * Each element pairs one PictureInfo header with its own list of PictureInfo entries.
     */
    private List<DBDetailResponse$GetDBNumRecord> dbNumRecordList;

    public List<DBDetailResponse$GetDBNumRecord> getDbNumRecordList() {
        return dbNumRecordList;
    }

    public void setDbNumRecordList(List<DBDetailResponse$GetDBNumRecord> dbNumRecordList) {
        this.dbNumRecordList = dbNumRecordList;
    }


    /**
     * 一段文字
     */
    private PictureInfo dbDetailTitle;

    public PictureInfo getDbDetailTitle() {
        return dbDetailTitle;
    }

    public void setDbDetailTitle(PictureInfo dbDetailTitle) {
        this.dbDetailTitle = dbDetailTitle;
    }

    /**
     * 一段文字
     */
    private PictureInfo desc;

    public PictureInfo getDesc() {
        return desc;
    }

    public void setDesc(PictureInfo desc) {
        this.desc = desc;
    }


}
