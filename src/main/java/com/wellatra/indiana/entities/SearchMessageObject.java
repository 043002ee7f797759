/*
 * Models one search-result row, where the type field holds one of the T_ constants and selects
 * which text the row shows and highlights. changeColor uses changeColorNoSize to wrap keyword
 * matches in the nickname or last message with font tags. getOriginUserNickName strips those tags
 * again, so getRefreshMessageObj can copy a plain nickname into a new RefreshMessageObject.
 * isWpSupplierType combines bizTypeId and relation to decide whether the customer service avatar
 * and id replace the user's own in the two fallback getters.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;

import java.io.Serializable;
import java.util.List;

/**
 * 从消息列表搜索聊天列表展示数据模型
 *
 */
@SuppressWarnings("serial")
public class SearchMessageObject implements Serializable {

	/**
	 * 买家ID
	 **/
	public static final String BIZTYPEID_BUYER = "2";// 买家
	/**
	 * 卖家ID
	 **/
	public static final String BIZTYPEID_SUPPLIER = "4";//卖家;
	/**
	 * 合作商
	 **/
	public static final String BIZTYPEID_PARTNER = "1";// 合作商
	/**
	 * 总店
	 **/
	public static final String BIZTYPEID_MASTER = "1";// 总店
	/**
	 * 临时买家
	 **/
	public static final String BIZTYPEID_TEMP_BUYER = "3";//临时买家


	/**
	 * Row types stored in type; toString and changeColor branch on them, and T_NULL is the value a
	 * new object starts with.
	 */
	public static final int T_NULL = 0;
	public static final int T_BUYER = 1;
	public static final int T_CHAT = 2;
	public static final int T_CHAT_DETIAL = 3;
	public static final int T_MORE = 4 ;
	public static final int T_CONTACTS = 5 ;
	public static final int T_CHAT_GROUP_MEMBER = 6;



	   private String introduce = "";
		/**
		 * Defaults to T_NULL, so toString returns "" and changeColor changes nothing until a type
		 * is set.
		 */
		private int type = T_NULL ;
		private String  user_nickname = "" ;
		private String  user_head_img = "";
		private String  lastChatMessage = "";
		private String  user_id  =  "" ;
		private String  supplierImucId = "";
		/**
		 * Besides the values listed in the trailing comment, null is allowed and changes the test
		 * isWpSupplierType applies.
		 */
		private String  relation;//获取好友关系(1登入者是访问者好友，2登入者是访问者经销商，3登入者是访问者供应商)
	
		private String  msg_id = "";
		private String  bizTypeId = "";//用户角色id(1合作商，2买家，3临时买家,4卖家)
		/**
		 * Used instead of user_id or user_head_img only when isWpSupplierType is true and the
		 * value is non-empty.
		 */
		private String  currCusServiceImucId;//当前联系的客服id
		private String  currCusServiceImgUrl;//当前联系的客服头像
		private String  bizId;//所属主店
		private String  lastMessagedate = "" ;

	    private String lineQueueId;//排队ID

	    private String msgCount;//最近聊天总数

	    /**
	     * Passed to RefreshMessageObject.setType by getRefreshMessageObj; it is separate from this
	     * object's int type.
	     */
	    private String chatType;//区别单聊0还是群聊1

	private List<ContactsObjectV3> contactsObjectV3List;

	private List<RefreshMessageObject> refreshMessageObjectList;

	private List<ChatGroup> chatGroupList;


	/**
	 * Static accessor that always returns T_NULL, which is 0, independent of any instance.
	 */
	public static int gettNull() {
		return T_NULL;
	}

	public String getMsg_id() {
			return msg_id;
		}

		public void setMsg_id(String msg_id) {
			this.msg_id = msg_id;
		}

		public String getLastChatMessage() {
			return lastChatMessage;
		}

		public void setLastChatMessage(String lastChatMessage) {
			this.lastChatMessage = lastChatMessage;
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

	/**
	 * @return 用户角色id(1合作商，2买家，3临时买家,4卖家)
	 */
	public String getBizTypeId() {
		return bizTypeId;
	}

	/**
	 * @param bizTypeId 用户角色id(1合作商，2买家，3临时买家,4卖家)
	 */
	public SearchMessageObject setBizTypeId(String bizTypeId) {
		// Returns this so calls can be chained, as setRelation also does.
		this.bizTypeId = bizTypeId;
		return this;
	}

	public String getIntroduce() {
			return introduce;
		}

		public void setIntroduce(String introduce) {
			this.introduce = introduce;
		}



		public SearchMessageObject() {
		}

		/**
		 * Sets only nickname and type. The other fields keep their defaults: "" for most strings,
		 * but null for relation, bizId, the customer service fields, lineQueueId, msgCount and
		 * chatType.
		 */
		public SearchMessageObject(String name, int type) {
			this.user_nickname = name;
			this.type = type;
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

	public String getLineQueueId() {
			return lineQueueId;
		}

		public void setLineQueueId(String lineQueueId) {
			this.lineQueueId = lineQueueId;
		}

		public String getMsgCount() {	return msgCount;	}

		public void setMsgCount(String msgCount) {
			this.msgCount = msgCount;
		}

		public String getChatType() {
			return chatType;
		}

		public void setChatType(String chatType) {
			this.chatType = chatType;
		}

	public int getMsgCountInt(){
		// Returns 0 when msgCount is null, blank or not an integer, because any exception from
		// Integer.parseInt is swallowed; for example "12" gives 12 and "abc" gives 0.
		int count=0;
		try {
			count=Integer.parseInt(msgCount);
		}catch (Exception e){}
		return count;
	}

		@Override
		public String toString(){
			// T_BUYER rows return the nickname, T_CHAT and T_CHAT_DETIAL rows the last message,
			// and any other type an empty string; after changeColor these values include the font
			// tags.
			String str = "";
			if(type == T_BUYER ){
				str = user_nickname;
		    }else if(type == T_CHAT) {
			   str =  lastChatMessage;
			}
			else if(type == T_CHAT_DETIAL){
		    	str = lastChatMessage;
		    }
			return str;
		}


	/**
	 * Wraps matches of color (the search keyword, despite the name) in highlight tags. Only T_BUYER
	 * and T_CHAT are highlighted; T_CHAT_DETIAL is not highlighted. An empty keyword
	 * leaves the text unchanged.
	 */
	public void changeColor(String color){
			// The check keeps an empty keyword away from changeColorNoSize, whose loop advances
			// pos by the keyword length after each match.
			if(!Util.isEmpty(color)){
		 	// The tagged text overwrites the field itself, so later getters return it with markup;
		 	// getOriginUserNickName removes that markup again for the nickname.
		 	switch (getType()) {
				case T_BUYER:
					user_nickname = changeColorNoSize(getUser_nickname(), color);
					break;
				case T_CHAT:
					lastChatMessage = changeColorNoSize(getLastChatMessage(), color);
					break;
				default:
					break;
			}}
	}

	/** 用高亮标签包住 target 中所有与 replacement 忽略大小写相同的片段 */
	public String changeColorNoSize(CharSequence target, CharSequence replacement) {
		if (target == null) {
			throw new NullPointerException("target == null");
		}
		if (replacement == null) {
			throw new NullPointerException("replacement == null");
		}

		int replacementLength = replacement.length();
		StringBuffer res = new StringBuffer();
		// Matching runs on lower-cased copies so case is ignored, while the pieces are cut from
		// the original target to keep its case. For example, target "Apple pie" with keyword "ap"
		// finds index 0 and emits the tagged "Ap". It then sets pos to 2, finds nothing more and
		// appends the untagged "ple pie".
		String lowerTarget = target.toString().toLowerCase();
		String lowerReplacement = replacement.toString().toLowerCase();
		int pos = 0;
		int found;
		while ((found = lowerTarget.indexOf(lowerReplacement, pos)) != -1) {
			// Text between the previous match end and this match is copied unchanged; matches
			// never overlap because pos jumps past each one.
			if (found > pos) {
				res.append(target.toString().substring(pos, found));
			}
			res.append("<font color='#F95538'>");
			res.append(target.toString().substring(found, found + replacementLength));
			res.append("</font>");
			pos = found + replacementLength;
		}
		// Appends whatever follows the last match, or the whole target when nothing matched.
		if (pos < target.length()) {
			res.append(target.subSequence(pos, target.length()));
		}
		return res.toString();
	}



	public String getUserHeadImgOrCusServiceImg(){
		// Falls back to user_head_img when isWpSupplierType is false or no customer service image
		// is set.
		return isWpSupplierType()&&!Util.isEmpty(currCusServiceImgUrl)? currCusServiceImgUrl : user_head_img;
	}

	public String getImucIdOrCusServiceImucId(){
		return isWpSupplierType()&&!Util.isEmpty(currCusServiceImucId)? currCusServiceImucId : user_id;
	}

	public boolean isWpSupplierType(){
		// With relation null, only bizTypeId "4" is needed; otherwise relation must also be "2",
		// so bizTypeId "4" with relation "1" gives false.
		if(relation==null) {
			return BIZTYPEID_SUPPLIER.equals(bizTypeId);
		}
		return BIZTYPEID_SUPPLIER.equals(bizTypeId)&&"2".equals(relation);
	}

	public String getOriginUserNickName(){
		// Removes exactly the opening and closing tags that changeColorNoSize inserts, giving back
		// the plain nickname; an empty nickname is returned as is.
		return !Util.isEmpty(user_nickname)? user_nickname.replace("<font color='#F95538'>","").replace("</font>","") : user_nickname;
	}

	public RefreshMessageObject getRefreshMessageObj(){
		// Builds a new RefreshMessageObject from this row's ids, roles and images, using the
		// untagged nickname and passing chatType as its type.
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
		// Reads wid from the user held by GlobalHolder at call time, so the result depends on the
		// holder's current user when this runs.
		obj.setOnline_wid(GlobalHolder.getHolder().getUser().wid);
	  return obj;
	}

	public List<ContactsObjectV3> getContactsObjectV3List() {
		return contactsObjectV3List;
	}

	public void setContactsObjectV3List(List<ContactsObjectV3> contactsObjectV3List) {
		this.contactsObjectV3List = contactsObjectV3List;
	}

	public List<RefreshMessageObject> getRefreshMessageObjectList() {
		return refreshMessageObjectList;
	}

	public void setRefreshMessageObjectList(List<RefreshMessageObject> refreshMessageObjectList) {
		this.refreshMessageObjectList = refreshMessageObjectList;
	}

	public List<ChatGroup> getChatGroupList() {
		return chatGroupList;
	}

	public void setChatGroupList(List<ChatGroup> chatGroupList) {
		this.chatGroupList = chatGroupList;
	}

	public String[] getUserHeadImgs(){
		// Splits the chosen image string on commas, so "a.png,b.png" gives two entries; returns
		// null, not an empty array, when the string is empty.
		String headImgString = getUserHeadImgOrCusServiceImg();
		String[] headImgs = null;
	  if(!Util.isEmpty(headImgString)){
		 headImgs = headImgString.split(",");

	  }
	   return headImgs;

	}


	}
