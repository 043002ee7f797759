/*
 * Bottom tab request carrying only a wid, which starts as an empty string rather than null. It has
 * no BeanName, so Protocols builds an empty method segment for it.
 */
package com.seltelor.library.net.bean.req;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class GetBottomTab extends BaseObject {

    private String wid = "";
    public GetBottomTab() {
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
