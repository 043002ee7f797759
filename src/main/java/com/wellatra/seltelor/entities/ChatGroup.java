/*
 * Maps a chat group to the chat_group table through ORMLite annotations, keyed by groupId and
 * indexed on the Easemob id, name, type and owner id. Most settings are strings, and helper
 * methods turn them into booleans by exact or case-insensitive comparison, or into numbers with
 * fixed fallbacks when parsing fails. The member list, nick remark, top, troubleFree and
 * incrementTime have no DatabaseField, so they are neither written to nor read from the table.
 * getRefMsgObj copies selected fields into a RefreshMessageObject.
 */
package com.wellatra.seltelor.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.Util;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "chat_group")
public class ChatGroup implements Serializable {
    /**
     * Used as the split limit in getIconImgs, so at most five entries come back and the fifth
     * holds the rest of the string, commas included: "a,b,c,d,e,f" gives the last entry "e,f".
     */
    public static final int MAX_USER_ICON_COUNT = 5;//群聊头像用户头像图片数量

    /**
     * id = true makes groupId the primary key, supplied by the caller rather than generated, and
     * ORMLite id lookups use this value.
     */
    @DatabaseField(id = true)
    private String groupId;
    @DatabaseField(indexName = "chat_group_easemob_id_index")
    private String easemobId;
    @DatabaseField
    private String affiliationsCount;
    @DatabaseField
    private String allowInvites;
    @DatabaseField
    private String announcement;
    @DatabaseField(indexName = "chat_group_group_name_index")
    private String groupName;
    @DatabaseField
    private String defaultName;
    @DatabaseField
    private String groupDescription;
    @DatabaseField(indexName = "chat_group_group_type_index")
    private String groupType;
    @DatabaseField
    private String icon;
    @DatabaseField(indexName = "chat_group_owner_imucid_index")
    private String ownerImucId;
    @DatabaseField
    private String maxusers;
    @DatabaseField
    private String membersOnly;
    @DatabaseField
    private String openPublic;
    @DatabaseField
    private String status;

    @DatabaseField
    private String createDate;
    @DatabaseField
    private String updateDate;

    @DatabaseField
    private String version;


    @DatabaseField
    private String lastDescUpdateTime;

    /**
     * Group members, held only in memory; getChatGroupUserFromMemory searches this list and treats
     * null as no members.
     */
    private List<ChatGroupUser> groupUsersDto;

    // 用户的备注
    private String userGroupNickRemark;

    private String top;
    private String troubleFree;

    private long incrementTime;

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOwnerImucId() {
        return ownerImucId;
    }

    public void setOwnerImucId(String ownerImucId) {
        this.ownerImucId = ownerImucId;
    }

    public String getAffiliationsCount() {
        return affiliationsCount;
    }

    public void setAffiliationsCount(String affiliationsCount) {
        this.affiliationsCount = affiliationsCount;
    }

    public String getAllowInvites() {
        return allowInvites;
    }

    public void setAllowInvites(String allowInvites) {
        this.allowInvites = allowInvites;
    }

    public String getMembersOnly() {
        return membersOnly;
    }

    public void setMembersOnly(String membersOnly) {
        this.membersOnly = membersOnly;
    }

    public String getOpenPublic() {
        return openPublic;
    }

    public void setOpenPublic(String openPublic) {
        this.openPublic = openPublic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMaxusers() {
        return maxusers;
    }

    public void setMaxusers(String maxusers) {
        this.maxusers = maxusers;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getTroubleFree() {
        return troubleFree;
    }

    public void setTroubleFree(String troubleFree) {
        this.troubleFree = troubleFree;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<ChatGroupUser> getGroupUsersDto() {
        return groupUsersDto;
    }

    public void setGroupUsersDto(List<ChatGroupUser> groupUsersDto) {
        this.groupUsersDto = groupUsersDto;
    }

    public String getUserGroupNickRemark() {
        return userGroupNickRemark;
    }

    public void setUserGroupNickRemark(String userGroupNickRemark) {
        this.userGroupNickRemark = userGroupNickRemark;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    /**
     * Only the exact string "1" counts here; null, "0" or "true" all give false.
     */
    public boolean isTop() {
        return "1".equals(top);
    }

    /**
     * Case-insensitive, and null-tolerant because the literal is the receiver: "TRUE" passes,
     * while null or other text gives false. isTroubleFree and isDefaultName follow the same rule.
     */
    public boolean isAllowInvite() {
        return "true".equalsIgnoreCase(allowInvites);
    }

    public boolean isTroubleFree() {
        return "true".equalsIgnoreCase(troubleFree);
    }

    public String getLastDescUpdateTime() {
        return lastDescUpdateTime;
    }

    public void setLastDescUpdateTime(String lastDescUpdateTime) {
        this.lastDescUpdateTime = lastDescUpdateTime;
    }

    /**
     * Returns -1 when lastDescUpdateTime is null or not a whole number, because Long.parseLong
     * throws in both cases and the catch discards the error silently. "1500" gives 1500 and ""
     * gives -1.
     */
    public long getLastDescUpdateTimeLong() {
        long result = -1;
        try {
            result = Long.parseLong(lastDescUpdateTime);
        } catch (Exception e) {
        }
        return result;
    }

    public long getIncrementTime() {
        return incrementTime;
    }

    public void setIncrementTime(long incrementTime) {
        this.incrementTime = incrementTime;
    }

    /**
     * Finds the owner among the in-memory members by returning the first entry whose imucUid
     * equals ownerImucId. Returns null when the list is null, when ownerImucId is empty per
     * Util.isEmpty, or when no member matches.
     */
    public ChatGroupUser getChatGroupUserFromMemory() {
        if (groupUsersDto != null) {
            for (ChatGroupUser chatGroupUser : groupUsersDto) {
                if (!Util.isEmpty(ownerImucId) && ownerImucId.equals(chatGroupUser.getImucUid())) {
                    return chatGroupUser;
                }
            }
        }
        return null;
    }

    /**
     * Falls back to 0 when affiliationsCount is null or not numeric. Unlike
     * getLastDescUpdateTimeLong, this prints the stack trace.
     */
    public int getAffiliationsCountInt() {
        int result = 0;
        try {
            result = Integer.parseInt(affiliationsCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Falls back to 500 when maxusers cannot be parsed, so "200" gives 200 and null gives 500.
     */
    public int getMaxusersInt() {
        int result = 500;
        try {
            result = Integer.parseInt(maxusers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isDefaultName() {
        return "true".equalsIgnoreCase(defaultName);
    }

    /**
     * Uses groupName only when defaultName is not "true" and the name is non-empty; otherwise it
     * returns the literal "未命名". defaultName "true" with groupName "Team" still yields "未命名".
     */
    public String getDisplayGroupName() {
        if (!isDefaultName() && !Util.isEmpty(groupName)) {
            return groupName;
        }
        return "未命名";
    }

    /**
     * 截取icon字符串
     */
    public String[] getIconImgs() {
        // Returns null, not an empty array, when icon is empty, so callers must check for null;
        // "a,b" gives ["a","b"].
        if (!Util.isEmpty(icon)) {
            return icon.split(",", MAX_USER_ICON_COUNT);
        }
        return null;
    }

    public String getDisplayUserGroupNickRemark() {
        return Util.isEmpty(this.userGroupNickRemark) ? "未设置" : userGroupNickRemark;
    }

    /**
     * Type checks compare the raw groupType exactly, so null or a padded value such as " 4"
     * matches none of them.
     */
    public boolean isShopGroup() {
        return "4".equals(groupType);
    }

    public boolean isWpShopGroup() {
        return "5".equals(groupType);
    }

    public boolean isSpecialTopicGroup() {
        return "3".equals(groupType);
    }

    /**
     * Builds a new object each call. easemobId becomes user_id, the raw groupName (not
     * getDisplayGroupName) becomes the nickname, icon becomes the head image and createDate
     * becomes the timestamp. A user must already be set in GlobalHolder, since its wid is read
     * with no null check. relation and type are the same fixed strings for every group.
     */
    public RefreshMessageObject getRefMsgObj() {
        RefreshMessageObject chatObj = new RefreshMessageObject();
        chatObj.setUser_id(this.easemobId);
        chatObj.setUser_nickname(this.groupName);
        chatObj.setUser_head_img(this.icon);
        chatObj.setTop(this.top);
        chatObj.setTroubleFree(this.troubleFree);
        chatObj.setTimestamp(this.createDate);
        chatObj.setAffiliationsCount(this.affiliationsCount);
        chatObj.setOnline_wid(GlobalHolder.getHolder().getUser().wid);
        chatObj.setRelation("100");
        chatObj.setType("8");//群聊
        return chatObj;
    }
}
