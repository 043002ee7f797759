/*
 * Carries a user lookup request: one user id or a list of them, lists of attribute keys and
 * setting keys to fetch, and IM type, business type and business id strings. The setters keep the
 * caller's list objects themselves, so later edits to those lists show through here.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

public class GetUserExObject extends BaseEntities {
    private String imType;
    private String bizType;
    private String bizId;
    private List<String> imucUids;
    private List<String> attrKeys;
    private List<String> settingKeys;
    private String imucUid;

    public List<String> getImucUids()
    {
        return imucUids;
    }

    public void setImucUids(List<String> imucUids)
    {
        this.imucUids = imucUids;
    }

    public List<String> getAttrKeys()
    {
        return attrKeys;
    }

    public void setAttrKeys(List<String> attrKeys)
    {
        this.attrKeys = attrKeys;
    }

    public List<String> getSettingKeys()
    {
        return settingKeys;
    }

    public void setSettingKeys(List<String> settingKeys)
    {
        this.settingKeys = settingKeys;
    }

    public String getImucUid()
    {
        return imucUid;
    }

    public void setImucUid(String imucUid)
    {
        this.imucUid = imucUid;
    }

    public String getImType()
    {
        return imType;
    }

    public void setImType(String imType)
    {
        this.imType = imType;
    }

    public String getBizType()
    {
        return bizType;
    }

    public void setBizType(String bizType)
    {
        this.bizType = bizType;
    }

    public String getBizId()
    {
        return bizId;
    }

    public void setBizId(String bizId)
    {
        this.bizId = bizId;
    }

    /**
     * Prints only the three type and id strings. The user ids and key lists are left out of log
     * output, so requests for different users can print the same text.
     */
    @Override
    public String toString()
    {
        return "GetUserExObject{" +
                "imType='" + imType + '\'' +
                ", bizType='" + bizType + '\'' +
                ", bizId='" + bizId + '\'' +
                '}';
    }
}
