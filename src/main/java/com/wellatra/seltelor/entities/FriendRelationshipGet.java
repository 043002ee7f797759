/*
 * Carries three string parameters for a relationship request: the target user's id, the submitting
 * user's id and the requested relation type. It adds no logic, and each field stays null until its
 * setter runs.
 */
package com.wellatra.seltelor.entities;

/**
 * 好友关系入参
 */
public class FriendRelationshipGet extends BaseEntities
{
    //当前智慧互联ID
    private String targetImucUid;

    //发起人智慧互联ID
    private String submitId;

    //申请关系类型
    private String relationType;

    public String getTargetImucUid()
    {
        return targetImucUid;
    }

    public void setTargetImucUid(String targetImucUid)
    {
        this.targetImucUid = targetImucUid;
    }

    public String getSubmitId()
    {
        return submitId;
    }

    public void setSubmitId(String submitId)
    {
        this.submitId = submitId;
    }

    public String getRelationType()
    {
        return relationType;
    }

    public void setRelationType(String relationType)
    {
        this.relationType = relationType;
    }
}
