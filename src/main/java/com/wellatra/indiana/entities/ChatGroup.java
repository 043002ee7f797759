/*
 * Describes a chat group as one row of the ORMLite table chat_group, keyed by groupId, plus extras
 * kept only in memory: top, troubleFree, the user's nick remark and the member list. Almost every
 * value is a String. The helper methods turn these strings into typed answers: flags compare
 * against fixed text, counts parse with a fallback default, and group kinds test groupType codes.
 * getRefMsgObj copies the group into a RefreshMessageObject, and getIconImgs splits the
 * comma-joined icon field.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "chat_group")
public class ChatGroup implements Serializable {

    /**
     * groupId is the id column and is not generated, so it must be set before the row is stored.
     * easemobId, ownerImucId, groupType and groupName each get their own named index below.
     */
    @DatabaseField(id = true)
    private String groupId;
    @DatabaseField(indexName = "chat_group_easemob_id_index")
    private String easemobId;//环信id
    @DatabaseField
    private String icon;
    @DatabaseField(indexName = "chat_group_owner_imucid_index")
    private String ownerImucId;
    @DatabaseField
    private String groupDescription;
    @DatabaseField(indexName = "chat_group_group_type_index")
    private String groupType;
    @DatabaseField
    private String allowInvites;
    @DatabaseField
    private String maxusers;
    @DatabaseField
    private String createDate;
    @DatabaseField(indexName = "chat_group_group_name_index")
    private String groupName;
    @DatabaseField
    private String announcement;
    @DatabaseField
    private String lastDescUpdateTime;
    @DatabaseField
    private String status;
    @DatabaseField
    private String membersOnly;
    private String top;
    private String troubleFree;
    @DatabaseField
    private String openPublic;
    @DatabaseField
    private String affiliationsCount;
    @DatabaseField
    private String updateDate;
    @DatabaseField
    private String version;
    @DatabaseField
    private String defaultName;

    /**
     * 群组头像的最大数量
     */
    public static final int MAX_USER_ICON_COUNT = 5;

    /**
     * userGroupNickRemark and groupUsersDto are not columns either. The member list exists only on
     * objects filled in memory, and it goes along with Java serialization because ChatGroupUser is
     * Serializable.
     */
    private String userGroupNickRemark;

    private List<ChatGroupUser> groupUsersDto;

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

    public void setCreateDate(String create_date) {
        this.createDate = create_date;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String update_date) {
        this.updateDate = update_date;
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

    public String getLastDescUpdateTime() {
        return lastDescUpdateTime;
    }

    public void setLastDescUpdateTime(String lastDescUpdateTime) {
        this.lastDescUpdateTime = lastDescUpdateTime;
    }

    /**
     * Scans groupUsersDto for the first member whose imucUid equals ownerImucId. Returns null when
     * the list is null, ownerImucId is empty, or no member matches.
     */
    public ChatGroupUser getChatGroupUserFromMemory() {
        if (this.groupUsersDto != null) {
            for (ChatGroupUser user : this.groupUsersDto) {
                if (!Util.isEmpty(this.ownerImucId) && this.ownerImucId.equals(user.getImucUid())) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Only the exact text "1" counts as pinned; null, "0" and "true" all give false.
     */
    public boolean isTop() {
        return "1".equals(top);
    }

    /**
     * Compares case-insensitively, so "TRUE" and "true" both pass; null or any other text gives
     * false.
     */
    public boolean isAllowInvite() {
        return "true".equalsIgnoreCase(allowInvites);
    }

    public boolean isTroubleFree() {
        return "true".equalsIgnoreCase(troubleFree);
    }

    /**
     * Long.parseLong throws on null or non-numeric text and the catch swallows it, so such input
     * returns -1; "1500" gives 1500.
     */
    public long getLastDescUpdateTimeLong() {
        long timeLong = -1L;
        try {
            timeLong = Long.parseLong(this.lastDescUpdateTime);
        } catch (Exception e) {
        }
        return timeLong;
    }

    /**
     * Falls back to 0 and prints the stack trace when affiliationsCount is null or not an integer:
     * "12" gives 12, "12.0" gives 0.
     */
    public int getAffiliationsCountInt() {
        int count = 0;
        try {
            count = Integer.parseInt(this.affiliationsCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Parses the same way, but the fallback is 500, so a missing maxusers reads as a limit of 500
     * rather than 0.
     */
    public int getMaxusersInt() {
        int count = 500;
        try {
            count = Integer.parseInt(this.maxusers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public boolean isDefaultName() {
        return "true".equalsIgnoreCase(this.defaultName);
    }

    /**
     * Uses a fixed placeholder label whenever defaultName is true, even if groupName has text;
     * otherwise the placeholder appears only for an empty groupName.
     */
    public String getDisplayGroupName() {
        return isDefaultName() || Util.isEmpty(this.groupName) ? "未命名" : groupName;
    }

    public String getDisplayUserGroupNickRemark() {
        return Util.isEmpty(this.userGroupNickRemark) ? "未设置" : userGroupNickRemark;
    }

    /**
     * Group kinds are exact groupType matches, "4", "5" and "3" below; a null groupType matches
     * none of them.
     */
    public boolean isShopGroup() {
        return "4".equals(groupType);
    }

    public boolean isWpShopGroup() {
        return "5".equals(groupType);
    }

    //话题群
    public boolean isSpecialTopicGroup() {
        return "3".equals(groupType);
    }

    /**
     * Builds a new object from this group: easemobId becomes its user id, and the name and icon
     * become its nickname and head image. The string flags pass through unchanged. It dereferences
     * the user held by GlobalHolder, so that user must be set before this is called.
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

    /**
     * 获取群组的图标列表
     */
    public String[] getIconImgs() {
        // The split limit of MAX_USER_ICON_COUNT gives at most five entries and leaves any extra
        // commas in the last one, so "a,b,c,d,e,f" gives [a, b, c, d, "e,f"]. An empty icon
        // returns null, not an empty array.
        return !Util.isEmpty(this.icon) ? this.icon.split(",", MAX_USER_ICON_COUNT) : null;
    }

}
