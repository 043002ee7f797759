/*
 * Request bean under BeanName getInvestConfirmDetail with a pid string and a shares count.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

/**
 * 浏览请求确认页面
 */
@BeanName("getInvestConfirmDetail")
public class GetInvestConfirmDetail extends FxFdBaseObject {

    private String pid;
    /**
     * Boxed Integer, so shares stays null until set rather than reading 0.
     */
    private Integer shares;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getShares() {
        return shares;
    }

    public void setShares(Integer shares) {
        this.shares = shares;
    }
}
