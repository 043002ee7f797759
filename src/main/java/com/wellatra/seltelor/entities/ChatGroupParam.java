/*
 * Holds the parameters for chat group and relationship requests as a mutable bean. Every field is
 * written through its setter and read back unchanged through its getter, with no validation,
 * defaults or conversion. Nearly every value, including paging numbers and flags, is kept as a
 * String, so parsing and checking are left to whoever reads the object. The two list fields and
 * the attribute object are stored by reference, so a caller that changes a list after setting it
 * also changes what this object holds.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

public class ChatGroupParam extends BaseEntities {
    private String relationType;
    /**
     * The flag is held as free text rather than a boolean, and nothing here restricts its values,
     * so callers must agree on the exact spelling they compare against.
     */
    private String isBlack;
    private String remark;
    private String submitShopId;
    private String targetShopId;
    private String masterShopId;
    /**
     * Paging size and number are Strings and are not checked, so a null, empty or non-numeric
     * value passes through unchanged to the consumer.
     */
    private String pageSize;
    private String pageNum;
    private String imucId;
    /**
     * Because this is a String, true and false are only a convention, and any other text is stored
     * as is.
     */
    private String ignoreUserDetail;// 是否忽略重复的用户信息 true false

    /**
     * This nested attribute object stays null until setAttrMap is called, and getAttrMap hands
     * back that same instance.
     */
    private ChatGroupAttrMap attrMap;

    private String submitId;
    private String alertMessage;
    private String imucUid;
    /**
     * A single imucUid and a list of them both exist, as do imucId and imucIds; each is
     * independent, and setting one never fills the other.
     */
    private List<String> imucUids;
    private String type;
    private String targetImucUid;

    private String newName;
    /**
     * The timestamp is kept as text, and no format is enforced here.
     */
    private String lastUpdateTimeStamp;
    private String groupId;
    private String esmobId;
    private String ownerId;
    private List<String> imucIds;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getLastUpdateTimeStamp() {
        return lastUpdateTimeStamp;
    }

    public void setLastUpdateTimeStamp(String lastUpdateTimeStamp) {
        this.lastUpdateTimeStamp = lastUpdateTimeStamp;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public List<String> getImucUids() {
        return imucUids;
    }

    public void setImucUids(List<String> imucUids) {
        this.imucUids = imucUids;
    }

    public String getAdminUid() {
        return adminUid;
    }

    public void setAdminUid(String adminUid) {
        this.adminUid = adminUid;
    }

    /**
     * This field is declared after its accessors, but like every other field it is an instance
     * field that starts as null, so its position has no effect on behaviour.
     */
    private String adminUid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTargetImucUid() {
        return targetImucUid;
    }

    public void setTargetImucUid(String targetImucUid) {
        this.targetImucUid = targetImucUid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getEsmobId() {
        return esmobId;
    }

    public void setEsmobId(String esmobId) {
        this.esmobId = esmobId;
    }

    public String getSubmitId() {
        return submitId;
    }

    public void setSubmitId(String submitId) {
        this.submitId = submitId;
    }

    public List<String> getImucIds() {
        return imucIds;
    }

    public void setImucIds(List<String> imucIds) {
        this.imucIds = imucIds;
    }

    public ChatGroupAttrMap getAttrMap() {
        return attrMap;
    }

    public void setAttrMap(ChatGroupAttrMap attrMap) {
        this.attrMap = attrMap;
    }


    public String getImucUid() {
        return imucUid;
    }

    public void setImucUid(String imucUid) {
        this.imucUid = imucUid;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(String isBlack) {
        this.isBlack = isBlack;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubmitShopId() {
        return submitShopId;
    }

    public void setSubmitShopId(String submitShopId) {
        this.submitShopId = submitShopId;
    }

    public String getTargetShopId() {
        return targetShopId;
    }

    public void setTargetShopId(String targetShopId) {
        this.targetShopId = targetShopId;
    }

    public String getMasterShopId() {
        return masterShopId;
    }

    public void setMasterShopId(String masterShopId) {
        this.masterShopId = masterShopId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getImucId() {
        return imucId;
    }

    public void setImucId(String imucId) {
        this.imucId = imucId;
    }

    public String getIgnoreUserDetail() {
        return ignoreUserDetail;
    }

    public void setIgnoreUserDetail(String ignoreUserDetail) {
        this.ignoreUserDetail = ignoreUserDetail;
    }
}
