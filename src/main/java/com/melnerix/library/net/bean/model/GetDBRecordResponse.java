/*
 * Response holding two independent lists: GetDBRecord entries and ActionItem entries. Both are
 * null until set, and the setters keep the references they are given.
 */
package com.melnerix.library.net.bean.model;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.List;

public class GetDBRecordResponse   extends BaseObject {

    private List<GetDBRecord> getDBRecordList;

    private List<ActionItem> actionItemList;

    public void setGetDBRecordList(List<GetDBRecord> getDBRecordList) {
        this.getDBRecordList = getDBRecordList;
    }

    public void setActionItemList(List<ActionItem> actionItemList) {
        this.actionItemList = actionItemList;
    }

    public List<GetDBRecord> getGetDBRecordList() {
        return getDBRecordList;
    }

    public List<ActionItem> getActionItemList() {
        return actionItemList;
    }
}
