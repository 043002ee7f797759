/*
 * Wraps a list of MDMessageObj entries; datalist is null until set, and the setter keeps the given
 * list without copying it.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.List;

/**
 * 交互消息（md）
 **/
public class MDMessageData extends BaseRequest {

    private List<MDMessageObj> datalist;

    public List<MDMessageObj> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<MDMessageObj> datalist) {
        this.datalist = datalist;
    }
}
