/*
 * Carries the two user ids of a friend lookup and the resulting relation code as text: 0 not
 * registered, 1 normal, 2 revoked.
 */
package com.wellatra.indiana.entities;

/**
 * 获取朋友关系
 */
public class FriendRelationshipGet extends BaseEntities {
    //申请者
    private String targetImucUid;
    //接受者
    private String submitId;
    //关系,0未注册1正常2撤销
    private String relationType;

    public String getTargetImucUid() {
        return targetImucUid;
    }

    public void setTargetImucUid(String targetImucUid) {
        this.targetImucUid = targetImucUid;
    }

    public String getSubmitId() {
        return submitId;
    }

    public void setSubmitId(String submitId) {
        this.submitId = submitId;
    }

    /**
     * The relation is a String here, while GetApprovePartnerObject stores the same 0/1/2 codes as
     * an int.
     */
    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }
}
