/*
 * Request bean pairing a ctime string with a list of RbiModel entries.
 */
package com.wellatra.seltelor.entities.Model;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.database.model.RbiModel;

import java.util.List;

public class RbisReq extends BaseRequest {
    private String ctime;
    private List<RbiModel> msgList;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public List<RbiModel> getMsgList() {
        return msgList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setMsgList(List<RbiModel> msgList) {
        this.msgList = msgList;
    }
}
