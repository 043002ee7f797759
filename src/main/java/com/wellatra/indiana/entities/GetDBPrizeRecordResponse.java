/*
 * Wraps the list of GetDBRecord prize records. It implements Serializable directly instead of
 * extending BaseEntities, so Java serialization of this object also serializes every element in
 * the list.
 */
package com.wellatra.indiana.entities;

import com.melnerix.library.net.bean.model.GetDBRecord;

import java.io.Serializable;
import java.util.List;

/**
 * 获得夺宝领奖记录
 */
public class GetDBPrizeRecordResponse implements Serializable {

    /** 中国任务领奖记录 */
    private List<GetDBRecord> getDBPrizeRecordList;

    public List<GetDBRecord> getGetDBPrizeRecordList() {
        return getDBPrizeRecordList;
    }

    public void setGetDBPrizeRecordList(List<GetDBRecord> getDBPrizeRecordList) {
        this.getDBPrizeRecordList = getDBPrizeRecordList;
    }
}
