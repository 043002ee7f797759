/*
 * Response holder for a list of GetDBRecord entries plus a list of ActionItem entries, each kept
 * by reference.
 */
package com.seltelor.library.net.bean.model;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.List;

public class GetDBRecordResponse extends BaseObject {
    private List<GetDBRecord> getDBRecordList;

    private List<ActionItem> actionItemList;

    public void setGetDBRecordList(List<GetDBRecord> getDBRecordList) {
        this.getDBRecordList = getDBRecordList;
    }

    public void setActionItemList(List<ActionItem> actionItemList) {
        this.actionItemList = actionItemList;
    }

    /**
     * The doubled get in the name comes from the field itself being called getDBRecordList.
     */
    public List<GetDBRecord> getGetDBRecordList() {

        return getDBRecordList;
    }

    public List<ActionItem> getActionItemList() {
        return actionItemList;
    }
}
