/*
 * Gathers into one object, extending BaseEntities, the parameters that a group request may need.
 * These include group and Easemob ids, owner and admin ids, member id lists, a new name, shop ids,
 * relation and blacklist markers, paging values and a nested ChatGroupAttrMap. Every field is
 * optional and independent of the others. No method validates or combines them, so each caller
 * sets just the fields its request reads. Paging values and flags are kept as strings, not
 * numbers.
 */
package com.wellatra.indiana.entities;

import java.util.List;

public class ChatGroupParam extends BaseEntities {

    /**
     * 群聊id
     */
    private String groupId;

    /**
     * 环信群组id
     */
    private String esmobId;
    private String ownerId;
    private String newName;
    private String lastUpdateTimeStamp;
    private String alertMessage;
    /**
     * imucUids and imucIds are two separate lists; filling one leaves the other null, so set the
     * one the target request reads.
     */
    private List<String> imucUids;
    private String adminUid;
    /**
     * type and relationType are separate string codes; setting one leaves the other unchanged.
     */
    private String type;
    private String targetImucUid;
    private String submitId;
    private List<String> imucIds;
    /**
     * Likewise, imucId and imucUid (declared at the bottom) are distinct fields with their own
     * accessors.
     */
    private String imucId;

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

    /**
     * The setter stores the reference it is given, so later changes to that ChatGroupAttrMap show
     * through this parameter object.
     */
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

    /**
     * pageSize and pageNum are strings; nothing here checks that they are numeric or positive.
     */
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

    /**
     * These fields are declared after the accessors. Java allows this, and the getters and setters
     * above read and write them as usual.
     */
    private String relationType;
    private String isBlack;
    private String remark;
    private String submitShopId;
    private String targetShopId;
    private String masterShopId;
    private String pageSize;
    private String pageNum;
    private String ignoreUserDetail;

    private ChatGroupAttrMap attrMap;
    private String imucUid;
}
