/*
 * Holds one row of a chat or contact search result: the row kind (the T_ constants), the peer's
 * ids, nickname, avatar and last message, and optional lists of contacts, refreshed messages or
 * chat groups. changeColor wraps each case-insensitive keyword match in a font tag so the nickname
 * or last message can be shown highlighted, and getOriginUserNickName strips those tags again. For
 * supplier rows, as decided by isWpSupplierType, the avatar and id accessors prefer the current
 * customer-service values when they are set. getRefreshMessageObj copies the identity fields into
 * a new RefreshMessageObject for the logged-in user held by GlobalHolder.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.Util;

import java.io.Serializable;
import java.util.List;

/**
 * T_BUYER 买家，T_CHAT 聊天 T_CONTACTS 联系人，T_CHAT_GROUP_MEMBER
 * 群成员，T_CHAT_DETIAL 与某人的聊天记录，T_MORE 更多联系人
 */
public class SearchMessageObject implements Serializable {

	/**
	 * Values for the type field; toString and changeColor switch on the literal numbers 1, 2 and
	 * 3, which match T_BUYER, T_CHAT and T_CHAT_DETIAL.
	 */
	public static final int T_NULL = 0, T_BUYER = 1, T_CHAT = 2,
			T_CHAT_DETIAL = 3, T_MORE = 4, T_CONTACTS = 5,
			T_CHAT_GROUP_MEMBER = 6;

	/**
	 * BIZTYPEID_PARTNER and BIZTYPEID_MASTER share the value "1", so a bizTypeId of "1" matches
	 * both; isWpSupplierType compares only against BIZTYPEID_SUPPLIER.
	 */
	public static final String BIZTYPEID_PARTNER = "1",// 小伙伴
			BIZTYPEID_MASTER = "1",
			BIZTYPEID_BUYER = "2",// 买家
			BIZTYPEID_TEMP_BUYER = "3",// 新买家
			BIZTYPEID_SUPPLIER = "4";// 商家

	/**
	 * Fields initialised to "" give a non-null value from their getters until a setter stores
	 * null.
	 */
	private String msg_id = "";
	/**
	 * Kept as text; getMsgCountInt turns it into a number and falls back to 0.
	 */
	private String msgCount;

	private String user_id = "";
	private String supplierImucId = "";
	/**
	 * When isWpSupplierType is true and these are non-empty, they replace user_id and
	 * user_head_img in getImucIdOrCusServiceImucId and getUserHeadImgOrCusServiceImg.
	 */
	private String currCusServiceImucId;
	private String currCusServiceImgUrl;
	private String bizId;
	private String bizTypeId = "";

	// 描述
	private String introduce = "";
	/**
	 * The no-arg constructor leaves this at 0, which is T_NULL, so toString returns "" and
	 * changeColor does nothing until it is set.
	 */
	private int type;
	/**
	 * Whether this is null or "2" changes the result of isWpSupplierType.
	 */
	private String relation;
	// 排队线路ID
	private String lineQueueId;
	// 排队进站成功标识
	private String customerTransferId;
	// 聊天类型 0:微聊 1:微店
	private String chatType;

	// 用户昵称，如果是群聊，则显示群名称
	private String user_nickname = "";
	// logo
	private String user_head_img = "";
	// 聊天记录
	private String lastChatMessage = "";
	// 最近的消息日期
	private String lastMessagedate = "";

	/**
	 * These lists stay null until a setter is called; no getter creates them.
	 */
	private List<ContactsObjectV3> contactsObjectV3List;
	private List<RefreshMessageObject> refreshMessageObjectList;
	private List<ChatGroup> chatGroupList;

	public SearchMessageObject() {

	}

	/**
	 * Only nickname and type are set; every other field keeps its default.
	 */
	public SearchMessageObject(String user_nickname, int type) {
		this.user_nickname = user_nickname;
		this.type = type;
	}

	public static int gettNull() {
		return T_NULL;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getSupplierImucId() {
		return supplierImucId;
	}

	public void setSupplierImucId(String supplierImucId) {
		this.supplierImucId = supplierImucId;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public String getCurrCusServiceImucId() {
		return currCusServiceImucId;
	}

	public void setCurrCusServiceImucId(String currCusServiceImucId) {
		this.currCusServiceImucId = currCusServiceImucId;
	}

	public String getCurrCusServiceImgUrl() {
		return currCusServiceImgUrl;
	}

	public void setCurrCusServiceImgUrl(String currCusServiceImgUrl) {
		this.currCusServiceImgUrl = currCusServiceImgUrl;
	}

	public String getBizId() {
		return bizId;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public String getBizTypeId() {
		return bizTypeId;
	}

	/**
	 * Returns this so setters can be chained, as in new SearchMessageObject(name,
	 * T_CHAT).setBizTypeId("4").setRelation("2").
	 */
	public SearchMessageObject setBizTypeId(String bizTypeId) {
		this.bizTypeId = bizTypeId;
		return this;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public String getUser_head_img() {
		return user_head_img;
	}

	public void setUser_head_img(String user_head_img) {
		this.user_head_img = user_head_img;

	}

	public String getLastChatMessage() {
		return lastChatMessage;
	}

	public void setLastChatMessage(String lastChatMessage) {
		this.lastChatMessage = lastChatMessage;
	}

	public String getLastMessagedate() {
		return lastMessagedate;
	}

	public void setLastMessagedate(String lastMessagedate) {
		this.lastMessagedate = lastMessagedate;
	}

	public String getRelation() {
		return relation;
	}

	public SearchMessageObject setRelation(String relation) {
		this.relation = relation;
		return this;
	}

	public String getLineQueueId()
	{
		return lineQueueId;
	}

	public void setLineQueueId(String lineQueueId)
	{
		this.lineQueueId = lineQueueId;
	}

	public String getMsgCount()
	{
		return msgCount;
	}

	public void setMsgCount(String msgCount)
	{
		this.msgCount = msgCount;
	}

	public String getChatType()
	{
		return chatType;
	}

	public void setChatType(String chatType)
	{
		this.chatType = chatType;
	}

	public String getCustomerTransferId()
	{
		return customerTransferId;
	}

	public void setCustomerTransferId(String customerTransferId)
	{
		this.customerTransferId = customerTransferId;
	}

	/**
	 * Integer.parseInt throws for null, "", "12a" or a value outside int range, and each of these
	 * yields 0; "7" yields 7.
	 */
	public int getMsgCountInt()
	{
		try
		{
			return Integer.parseInt(msgCount);
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	@Override
	public String toString() {
		// Type 1 gives the nickname, types 2 and 3 give the last message, and any other type gives
		// "".
		String str = "";
		switch (type) {
		case 1:
			str = user_nickname;
			break;
		case 2:
			str = lastChatMessage;
			break;

		case 3:
			str = lastChatMessage;
			break;

		default:
			break;
		}
		return str;
	}

	/**
	 * Overwrites the nickname (type 1) or last message (type 2) with the tagged text; other types,
	 * including 3, are left alone. The Util.isEmpty check matters because changeColorNoSize needs
	 * a non-empty keyword.
	 */
	public void changeColor(String keyWord) {
		if (!Util.isEmpty(keyWord)) {
			switch (getType()) {
			case 1:
				setUser_nickname(changeColorNoSize(getUser_nickname(),
						keyWord));
				break;

			case 2:
				setLastChatMessage(changeColorNoSize(getLastChatMessage(),
						keyWord));
				break;
			}
		}
	}

	// <font color='#F95538'>xx</font>
	public String changeColorNoSize(CharSequence character,
			CharSequence replacement) {
		// Null arguments fail at once with a message naming the argument.
		if (character == null) {
			throw new NullPointerException("target == null");
		}
		if (replacement == null) {
			throw new NullPointerException("replacement == null");
		}

		int replacementLength = replacement.length();
		StringBuffer buffer = new StringBuffer();
		int start = 0;
		// Matching runs on lowercased copies, but the text that is copied out comes from the
		// original, so matched words keep their case. For example, "Hello hello" with keyword
		// "HEL" gives "<font color='#F95538'>Hel</font>lo <font color='#F95538'>hel</font>lo".
		String tempStr = character.toString().toLowerCase();
		String tempKey = replacement.toString().toLowerCase();

		// Each match found at or after start is handled in turn; text between the previous match
		// and this one is copied unchanged.
		for (int end = 0; (end = //
				tempStr.indexOf(tempKey, start)) != -1;) {
			if (end > start) {
				buffer.append(character.toString().substring(start, end));
			}
			buffer.append("<font color='#F95538'>");
			buffer.append(character.toString().substring(end, end
					+ replacementLength));
			buffer.append("</font>");
			// Resuming after the whole match keeps matches from overlapping: "aaa" with keyword
			// "aa" highlights only the first two letters.
			start = end + replacementLength;
		}
		// Copies the text after the last match, or the whole input when nothing matched.
		if (start < character.length()) {
			buffer.append(character.subSequence(start, character.length()));
		}
		return buffer.toString();
	}

	/**
	 * 如果是微聊里的线上找买手，使用当前的客服头像 ，否则使用普通的头像
	 */
	public String getUserHeadImgOrCusServiceImg() {
		String userHeadImg = user_head_img;
		// Falls back to the plain avatar when the row is not a supplier or no customer-service
		// image is set.
		if (isWpSupplierType()
				&& !Util.isEmpty(currCusServiceImgUrl)) {
			userHeadImg = currCusServiceImgUrl;
		}
		return userHeadImg;
	}

	/**
	 * 如果是微聊里的线上找买手，使用当前的客服头像的ImucId ，否则使用普通的头像的ImucId
	 */
	public String getImucIdOrCusServiceImucId() {
		String imucId = user_id;
		// Falls back to user_id under the same conditions as the avatar lookup above.
		if (isWpSupplierType()
				&& !Util.isEmpty(currCusServiceImucId)) {
			imucId = currCusServiceImucId;
		}
		return imucId;
	}

	public boolean isWpSupplierType() {
		//关系为空的时候，bizTypeId为4就算是很管家的类型，否则就不算
		if(relation==null)
		{
			return BIZTYPEID_SUPPLIER.equals(bizTypeId);
		}
		else
		{
			return BIZTYPEID_SUPPLIER.equals(bizTypeId)&&"2".equals(relation);
		}
			
			
	}

	public String getOriginUserNickName() {
		// Removes only the exact tags that changeColorNoSize inserts; a value Util.isEmpty reports
		// as empty is returned as is.
		return Util.isEmpty(user_nickname) ? user_nickname : user_nickname
				.replace("<font color='#F95538'>", "").replace("</font>", "");
	}

	public List<ContactsObjectV3> getContactsObjectV3List() {
		return contactsObjectV3List;
	}

	public void setContactsObjectV3List(
			List<ContactsObjectV3> contactsObjectV3List) {
		this.contactsObjectV3List = contactsObjectV3List;
	}

	public List<RefreshMessageObject> getRefreshMessageObjectList() {
		return refreshMessageObjectList;
	}

	public void setRefreshMessageObjectList(
			List<RefreshMessageObject> refreshMessageObjectList) {
		this.refreshMessageObjectList = refreshMessageObjectList;
	}

	public List<ChatGroup> getChatGroupList() {
		return chatGroupList;
	}

	public void setChatGroupList(List<ChatGroup> chatGroupList) {
		this.chatGroupList = chatGroupList;
	}

	/**
	 * Splits a comma-separated avatar value, so "a.png,b.png" gives two entries; it returns null
	 * rather than an empty array when there is no avatar.
	 */
	public String[] getUserHeadImgs() {

		String userHearImgs[] = null;
		String userHeadImg = getUserHeadImgOrCusServiceImg();
		if (!Util.isEmpty(userHeadImg)) {
			userHearImgs = userHeadImg.split(",");
		}
		return userHearImgs;
	}

	/**
	 * chatType is copied into the type field and the nickname is copied without highlight tags.
	 * The raw user_head_img is used, not the customer-service image, and the global holder must
	 * already hold a user, whose wid is read here.
	 */
	public RefreshMessageObject getRefreshMessageObj(){
		RefreshMessageObject obj = new RefreshMessageObject();
		obj.setUser_id(user_id);
		obj.setSupplierImucId(supplierImucId);
		obj.setBizId(bizId);
		obj.setBizTypeId(bizTypeId);
		obj.setRelation(relation);
		obj.setType(chatType);
		obj.setUser_nickname(getOriginUserNickName());
		obj.setUser_head_img(user_head_img);
		obj.setCurrCusServiceImucId(currCusServiceImucId);
		obj.setCurrCusServiceImgUrl(currCusServiceImgUrl);
		obj.setLineQueueId(lineQueueId);
		obj.setOnline_wid(GlobalHolder.getHolder().getUser().wid);
	  return obj;
	}
}
