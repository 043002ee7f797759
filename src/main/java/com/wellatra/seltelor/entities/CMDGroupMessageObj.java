/*
 * Serializable carrier for a custom group or friend command message. String constants name the
 * command kinds, and the instance fields hold the group, the acting user and the message details.
 * The methods with logic read those fields: isDefaultName checks a string flag, the two
 * face-to-face checks combine action with type, and getFaceToFaceUser copies the acting user's
 * name, avatar and uid into a new ChatGroupUser. Within this class, TYPE_GROUP_FACE_TO_FACE_CMD is
 * the only constant compared, and it is compared against action.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义群组消息
 */
public class CMDGroupMessageObj implements Serializable {
	public static final int MAX_SHOW_USER_COUNT = 15;
	//缓存群组成员的缓存时间：30s
	public static final long GROUP_CACHE_EXPIRED_SECONDS = 30 * 1000L;

	public static final String TYPE_GROUP_CMD = "group";
	public static final String TYPE_GROUP_FRIEND_CMD = "friend";

	public static final String TYPE_GROUP_ADD_BLACK = "add_black";
	public static final String TYPE_GROUP_REMOVE_BLACK = "remove_black";

	//创建群组
	public static final String TYPE_GROUP_CMD_CREATE = "groupCmdCreate";
	//邀请群成员
	public static final String TYPE_GROUP_CMD_INVITE = "groupCmdInvite";
	//退出群组
	public static final String TYPE_GROUP_CMD_OUT = "groupCmdOut";
	//更新群组名字
	public static final String TYPE_GROUP_NAME_CMD_UPDATE = "groupNameUpdate";
	//更新群组邀请开关
	public static final String TYPE_GROUP_ALLOW_INVITES_UPDATE = "groupAllowinvitesUpdate";

	//用户加入或退出当面聊
	public static final String TYPE_GROUP_FACE_TO_FACE_CMD = "faceToFace";

	public static final String TYPE_GROUP_ADD_FRIEND_AGAIN = "add_friend_again";
	public static final String TYPE_GROUP_DELETE_FRIEND = "delete_friend";
	public static final String TYPE_GROUP_ADD_FRIEND_REQUEST_AGREE = "add_friend_request_agree";
	public static final String TYPE_GROUP_ADD_FRIEND_REQUEST = "add_friend_request";

	public static final String TYPE_GROUP_CMD_EDIT_DESC = "groupCmdEditDesc";


	public static final String AT_ALL_IMUCID = "-all_at";

	private String groupId;
	private String groupImucId;
	private String imucId;
	private String msg;
	private String type;
	/**
	 * Separate from type: the face-to-face checks read type, not cmd_type.
	 */
	private String cmd_type;
	private String groupName;
	/**
	 * Stored by reference from setUsers. Java serialization of this object also writes the list,
	 * so its elements and its list class must be serializable or writeObject fails with
	 * NotSerializableException.
	 */
	private List<ChatGroupUser> users;
	private String fromImucId;
	private String fromName;
	private String defaultName;
	private String imucUid; //执行用户的imuc_id
	private String headImgUrl; //头像
	private String nickName; //昵称
	private String action; //行为
	private String imgUrl; // 图片
	private String allowInvites;
	private String ownerImucId;
	private String applyId;
	private String groupDesc;
	private String groupDescUpdateTime;
	/**
	 * A primitive long, so an unset timestamp reads as 0 rather than null; id below behaves the
	 * same way.
	 */
	private long msgTimeStamp;
	/**
	 * id and from have no setters in this class, so unless they are filled by reflection they stay
	 * 0 and null.
	 */
	private long id;
	private String from;

	public String getGroupDescUpdateTime() {
		return groupDescUpdateTime;
	}

	public void setGroupDescUpdateTime(String groupDescUpdateTime) {
		this.groupDescUpdateTime = groupDescUpdateTime;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getAllowInvites() {
		return allowInvites;
	}

	public void setAllowInvites(String allowInvites) {
		this.allowInvites = allowInvites;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public  String getImucId(){
		return imucId;
	}
	
	public  void setImucId(String imucId){
		this.imucId = imucId;
	}

	public String getMsg(){
		return msg;
	}

	public void setMsg(String msg){
		this.msg = msg;
	}

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getCmd_type() {
		return cmd_type;
	}

	public void setCmd_type(String cmd_type) {
		this.cmd_type = cmd_type;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public List<ChatGroupUser> getUsers() {
		return users;
	}

	public void setUsers(List<ChatGroupUser> users) {
		this.users = users;
	}

	public String getFromImucId() {
		return fromImucId;
	}

	public void setFromImucId(String fromImucId) {
		this.fromImucId = fromImucId;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupImucId() {
		return groupImucId;
	}

	public void setGroupImucId(String groupImucId) {
		this.groupImucId = groupImucId;
	}

	public String getDefaultName() {
		return defaultName;
	}

	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}

	public String getImucUid() {
		return imucUid;
	}

	public void setImucUid(String imucUid) {
		this.imucUid = imucUid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public String getOwnerImucId() {
		return ownerImucId;
	}

	public void setOwnerImucId(String ownerImucId) {
		this.ownerImucId = ownerImucId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public long getMsgTimeStamp() {
		return msgTimeStamp;
	}

	public void setMsgTimeStamp(long msgTimeStamp) {
		this.msgTimeStamp = msgTimeStamp;
	}

	/**
	 * Case-insensitive match on the word true: TRUE or True give true, while null, 1 or yes give
	 * false.
	 */
	public boolean isDefaultName(){
		return "true".equalsIgnoreCase(defaultName);
	}

	/**
	 * Both parts must match exactly: action must equal faceToFace and type must equal 1. Calling
	 * equals on the constants means a null action or type simply gives false. Example: action
	 * faceToFace with type 2 fails here and passes isUserOutFaceToFace.
	 */
	public boolean isUserJoinFaceToFace() {
		return TYPE_GROUP_FACE_TO_FACE_CMD.equals(action) && "1".equals(type);
	}

	/**
	 * Mirror of the join check with type 2; any type other than 1 or 2 makes both checks false.
	 */
	public boolean isUserOutFaceToFace() {
		return TYPE_GROUP_FACE_TO_FACE_CMD.equals(action) && "2".equals(type);
	}

	//构建群成员User对象
	public ChatGroupUser getFaceToFaceUser() {
		// Builds a fresh ChatGroupUser on every call and sets only the nickname, avatar URL and
		// imucUid from this message; every other ChatGroupUser field keeps whatever its
		// constructor leaves.
		ChatGroupUser user = new ChatGroupUser();
		user.setNickName(this.nickName);
		user.setHeadImgUrl(this.headImgUrl);
		user.setImucUid(this.imucUid);
		return user;
	}

	/**
	 * Returns the same value as getNickName under a different capitalisation, just as getAvatar
	 * returns headImgUrl; neither has a matching setter.
	 */
	public String getNickname() {
		return nickName;
	}

	public String getAvatar() {
		return headImgUrl;
	}

	public long getId() {
		return id;
	}

	public String getFrom() {
		return from;
	}
}
