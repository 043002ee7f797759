/*
 * Contact payload with a business id and type, IM type, role type, submitter id, timestamp, page
 * number and size, and a list of LocalContactInfo. Every field is set-only. Paging values are
 * text, so a page size of 20 is passed as "20". setContacts keeps the caller's list rather than a
 * copy.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class GetContactsObject implements Serializable {
    private String bizId;
    private String bizType;
    private List<LocalContactInfo> contacts;
    private String imType;
    private String pageNum;
    private String pageSize;
    private String roleType;
    private String submitImucId;
    private String timeStamp;

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setContacts(List<LocalContactInfo> contacts) {
        this.contacts = contacts;
    }

    public void setImType(String imType) {
        this.imType = imType;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setSubmitImucId(String submitImucId) {
        this.submitImucId = submitImucId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
