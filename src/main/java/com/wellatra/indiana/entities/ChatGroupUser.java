/*
 * Describes one member of a chat group as a row of chat_group_user, with a generated id and
 * indexed shopId, imucUid, mdNo and relation columns. The status, alert, pin, date and remark
 * fields are not columns and live only on objects filled in memory. The is* methods turn string
 * codes into booleans, and getGroupNameForUI picks the label shown for the member.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.wellatra.indiana.utils.Util;

import java.io.Serializable;

@DatabaseTable(tableName = "chat_group_user")
public class ChatGroupUser implements Serializable {
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private String headImgUrl;
    @DatabaseField
    private String nickName;
    @DatabaseField
    private String phoneNo;
    @DatabaseField(indexName = "chat_group_user_shop_id_index")
    private String shopId;
    @DatabaseField(indexName = "chat_group_user_imucuid_index")
    private String imucUid;
    @DatabaseField(indexName = "chat_group_user_md_no_index")
    private String mdNo;
    @DatabaseField(indexName = "chat_group_user_relation_index")
    private String relation;

    // 非数据字段
    private String contactRemarkName;

    private String alertMsg;
    private String alwaysTop;
    private String status;
    private String createDate;
    private String updateDate;

    private String userGroupNickRemark;//备注名

    //本地代码字段
    private transient int imgResId;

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
     * Relation codes: "1" for isMaster, "-1" for isPartner, "0" for isFriend. A null or any other
     * relation makes all three false.
     */
    public boolean isMaster() {
        return "1".equals(this.relation);
    }

    public boolean isPartner() {
        return "-1".equals(this.relation);
    }

    public boolean isFriend() {
        return "0".equals(this.relation);
    }

    /**
     * isDel is true only when status is "0"; a null status counts as not deleted.
     */
    public boolean isDel() {
        return "0".equals(this.status);
    }

    public boolean isAlertMsg() {
        return "true".equalsIgnoreCase(this.alertMsg);
    }

    /**
     * Reads alwaysTop and compares it case-insensitively with "true", the same way isAlertMsg
     * reads alertMsg.
     */
    public boolean isAlertTop() {
        return "true".equalsIgnoreCase(this.alwaysTop);
    }

    /**
     * Prefers the group nick remark, then the nickname. It returns an empty string rather than
     * null when both are empty, so callers can show the result directly.
     */
    public String getGroupNameForUI() {
        if (!Util.isEmpty(this.userGroupNickRemark)) {
            return this.userGroupNickRemark;
        } else {
            return !Util.isEmpty(this.nickName) ? this.nickName : "";
        }
    }

}
