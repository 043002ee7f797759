/*
 * Maps a group member to the chat_group_user ORMLite table, with a generated integer key and
 * indexes on mdNo, imucUid, relation and pinyinGroup. Only the annotated fields are stored. Alert,
 * top, status, contact remark, group remark and dates live only in memory and must be set by
 * callers. Flag-like state is kept as strings and read through the is* helpers, and
 * getGroupNameForUI chooses the name to show.
 */
package com.wellatra.seltelor.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.wellatra.seltelor.utils.Util;

import java.io.Serializable;

@DatabaseTable(tableName = "chat_group_user")
public class ChatGroupUser implements Serializable {

    /**
     * ORMLite assigns this key on insert; keep it null for new rows, as the five-argument
     * constructor does.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField(indexName = "chat_group_user_md_no_index")
    private String mdNo;
    @DatabaseField
    private String phoneNo;
    private String alertMsg;

    private String alwaysTop;
    private String status;

    // 用户昵称
    @DatabaseField
    private String nickName;

    private String contactRemarkName;

    @DatabaseField
    private String shopId;

    // 用户头像
    @DatabaseField
    private String headImgUrl;
    @DatabaseField(indexName = "chat_group_user_imucuid_index")
    private String imucUid;
    private String createDate;
    private String updateDate;

    private String userGroupNickRemark;

    @DatabaseField(indexName = "chat_group_user_relation_index")
    private String relation;

    @DatabaseField(indexName = "contacts_pinyin_group_index")
    private String pinyinGroup;

    public String getPinyinGroup() {
        return pinyinGroup;
    }

    public void setPinyinGroup(String pinyinGroup) {
        this.pinyinGroup = pinyinGroup;
    }

    /**
     * transient keeps imgResId out of Java serialization, and with no DatabaseField it is not
     * stored either, so it returns to 0 after either round trip.
     */
    transient private int imgResId;

    public ChatGroupUser() {
    }

    /**
     * Sets only the five given values; every other field, including id, relation and status, stays
     * null.
     */
    public ChatGroupUser(String mdNo, String shopId, String nickName, String imucUid, String headImgUrl) {
        this.mdNo = mdNo;
        this.shopId = shopId;
        this.nickName = nickName;
        this.imucUid = imucUid;
        this.headImgUrl = headImgUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public String getAlwaysTop() {
        return alwaysTop;
    }

    public void setAlwaysTop(String alwaysTop) {
        this.alwaysTop = alwaysTop;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContactRemarkName() {
        return contactRemarkName;
    }

    public void setContactRemarkName(String contactRemarkName) {
        this.contactRemarkName = contactRemarkName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getImucUid() {
        return imucUid;
    }

    public void setImucUid(String imucUid) {
        this.imucUid = imucUid;
    }

    public String getUserGroupNickRemark() {
        return userGroupNickRemark;
    }

    public void setUserGroupNickRemark(String userGroupNickRemark) {
        this.userGroupNickRemark = userGroupNickRemark;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getMdNo() {
        return mdNo;
    }

    public void setMdNo(String mdNo) {
        this.mdNo = mdNo;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * isMaster, isPartner and isFriend match relation exactly against "1", "-1" and "0", so at
     * most one of them holds; null or any other code makes all three false.
     */
    public boolean isMaster() {
        return "1".equals(relation);
    }

    public boolean isPartner() {
        return "-1".equals(relation);
    }

    public boolean isFriend() {
        return "0".equals(relation);
    }

    /**
     * True only for status "0". Because status is not persisted, a row just loaded from the table
     * reports false until status is set.
     */
    public boolean isDel() {
        return "0".equals(status);
    }

    /**
     * Both flags accept "true" in any letter case; null gives false.
     */
    public boolean isAlertMsg() {
        return "true".equalsIgnoreCase(alertMsg);
    }

    public boolean isAlertTop() {
        return "true".equalsIgnoreCase(alwaysTop);
    }

    /**
     * Prefers the group nick remark, then the nickname, and never returns null. Remark "Boss" wins
     * over nickname "Li", and when both are empty the result is "".
     */
    public String getGroupNameForUI() {
        if (!Util.isEmpty(userGroupNickRemark)) {
            return userGroupNickRemark;
        }
        if (!Util.isEmpty(nickName)) {
            return nickName;
        }
        return "";
    }
}
