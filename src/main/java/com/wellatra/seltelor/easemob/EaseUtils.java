package com.wellatra.seltelor.easemob;

import com.easemob.chat.EMMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserRelationOperation;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.CMDGroupMessageObj;
import com.wellatra.seltelor.entities.CMDMessageObj;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.CustomerService;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.GetUserObject;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.DateParser;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EaseUtils {

	/**
	 * Same text as the closing words of the notice built in getChatDelFriendEaseMsgObj, so callers
	 * can find that phrase inside the stored message text.
	 */
	public static final String SEND_FRIEND_TXT = "发送好友验证";

	public static EaseMessageObject insertTxtMessage(String ioType,
			String userId, String fromUserImucId, String fromUserNickName,
			String easemobMsgId, String message, long timestamp,
			boolean isSaveDb, String relation) {
		// Delegates with a null status, and the full overload turns an empty status into "1". So
		// messages made through this shorter form are always stored with status "1".
		return insertTxtMessage(ioType, userId, fromUserImucId, fromUserNickName, easemobMsgId, message, null, relation, timestamp, isSaveDb);
	}

	/**
	 * 组装链接消息体对象
	 * @param userId
	 * @param txt 商品ID为空时用作商品ID
	 * @param easemobMsgId
	 * @param linkIcon 链接图片
	 * @param linkTitle 链接标题
	 * @param linkPrice 链接价格
	 * @param linkUrl 链接url
	 * @param saler 商品类型
	 * @param gid 商品ID
	 * @param sellerId 卖家url
	 * @return
	 */
	public static EaseMessageObject getLinkMessage(String userId, String easemobMsgId,
										String txt, String linkIcon,
	 									    String linkTitle, String linkPrice, String linkUrl,
                                           String saler, String gid, String sellerId) {
		// Builds a product-link record (type "15") without saving it; its timestamp is always the
		// current time, and io_type "3" and status "2" are fixed rather than taken from the
		// caller.
		String wid = GlobalHolder.getHolder().getUser().wid;
		EaseMessageObject easeMsgObj = new EaseMessageObject();
		easeMsgObj.setEase_msg_id(easemobMsgId);
		easeMsgObj.setWid(wid);
		easeMsgObj.setIo_type("3");
		easeMsgObj.setStatus("2");
		easeMsgObj.setUser_id(userId);
		easeMsgObj.setTimestamp(String.valueOf(System.currentTimeMillis()));
        easeMsgObj.setLink_icon(linkIcon);
        easeMsgObj.setLink_title(linkTitle);
        easeMsgObj.setLink_url(linkUrl);
        easeMsgObj.setLink_price(linkPrice);
        easeMsgObj.setProduct_type(saler);
		// gid wins when present; otherwise txt is used as the product id. Example: gid "" and txt
		// "8812" give gid "8812"; if both are empty, gid is left unset.
		if(!Util.isEmpty(gid)){
			easeMsgObj.setGid(gid);
		} else if (!Util.isEmpty(txt)) {
			easeMsgObj.setGid(txt);
		}
        easeMsgObj.setSeller_url(sellerId);
		easeMsgObj.setType("15");
		return easeMsgObj;
	}

	/**
	 * 保存商品消息
	 * @param ioType
	 * @param userId
	 * @param fromUserImucId
     * @param fromUserNickName
	 * @param easemobMsgId
	 * @param title
	 * @param content
	 * @param url
	 * @param imgUrl
     * @param productType
     * @param gid
	 * @param sellerUrl
	 * @param timestamp
	 * @param isSaveDb
	 * @return
	 */
	public static EaseMessageObject insertGoodsMessage(String ioType,
			String userId, String fromUserImucId, String fromUserNickName, String easemobMsgId,String status,
			String title, String content, String url, String imgUrl, String productType, String gid, String sellerUrl, String relation,
            long timestamp, boolean isSaveDb) {
		// Goods record (type "14"); the goods title and picture are stored in the link_title and
		// link_icon fields that link messages also use.
		String wid = GlobalHolder.getHolder().getUser().wid;
		EaseMessageObject easeMsgObj = new EaseMessageObject();
		easeMsgObj.setEase_msg_id(easemobMsgId);
		easeMsgObj.setWid(wid);
		easeMsgObj.setIo_type(ioType);
		easeMsgObj.setStatus(status);
		easeMsgObj.setUser_id(userId);
		// A timestamp of zero or below means the caller has none, so the current time is used.
		// Example: newMessage passes the server time, while a local caller can pass 0. The same
		// rule recurs in the other builders that take a timestamp.
		easeMsgObj.setTimestamp(String.valueOf(timestamp <= 0 ? System.currentTimeMillis() : timestamp));
		easeMsgObj.setLink_title(title);
		easeMsgObj.setContent(content);
		easeMsgObj.setLink_url(url);
		easeMsgObj.setLink_icon(imgUrl);
        easeMsgObj.setProduct_type(productType);
        easeMsgObj.setGid(gid);
        easeMsgObj.setSeller_url(sellerUrl);
		easeMsgObj.setType("14");
		// relation goes through RefreshMessageObject.filterRelation before it is stored, as in
		// every typed builder here except saveOrderRefundMessage's earlier fields; the cmd
		// builders instead hard-code "2" or "100".
		easeMsgObj.setRelation(RefreshMessageObject.filterRelation(relation));
		easeMsgObj.setFromUserImucId(fromUserImucId);
		easeMsgObj.setFromUserNickName(fromUserNickName);
		
		// With isSaveDb false the record is only returned, so newMessage(msg, false) can turn a
		// message into an object without writing to the database.
		if (isSaveDb) {
			new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
		}
		return easeMsgObj;
	}
	
	/**
	 * 保存图片消息
	 * @param ioType
	 * @param userId
	 * @param fromUserImucId
     * @param fromUserNickName
	 * @param easemobMsgId
	 * @param status
	 * @param imageUri 图片保存路径
	 * @param imageUrl 原图url
	 * @param imgThumbUrl 缩略图url
	 * @param relation
	 * @param original
	 * @return
	 */
	public static EaseMessageObject insertImageMessage(String ioType,
			String userId, String fromUserImucId, String fromUserNickName, String easemobMsgId,String status,
			String imageUri, String imageUrl, String imgThumbUrl, String relation, boolean original) {
		// Unlike insertImageUrlMessage, this variant has no isSaveDb flag or timestamp: it always
		// saves, and always stamps the current time. It also keeps the local file path (image_uri)
		// alongside the remote URLs.
		String wid = GlobalHolder.getHolder().getUser().wid;
		EaseMessageObject easeMsgObj = new EaseMessageObject();
		easeMsgObj.setEase_msg_id(easemobMsgId);
		easeMsgObj.setWid(wid);
		easeMsgObj.setIo_type(ioType);
		easeMsgObj.setStatus(status);
		easeMsgObj.setUser_id(userId);
		easeMsgObj.setTimestamp(String.valueOf(System.currentTimeMillis()));
		easeMsgObj.setOriginal(original);
		easeMsgObj.setImage_uri(imageUri);
		easeMsgObj.setImage_url(imageUrl);
		easeMsgObj.setImage_thumb_url(imgThumbUrl);
		// Local-file and URL images share type "12", so readers tell them apart only by which of
		// image_uri and image_url is filled.
		easeMsgObj.setType("12");
		easeMsgObj.setRelation(RefreshMessageObject.filterRelation(relation));
		easeMsgObj.setFromUserImucId(fromUserImucId);
		easeMsgObj.setFromUserNickName(fromUserNickName);
		
		new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
		
		return easeMsgObj;
	}
	
	/**
	 * 保存图片url消息
	 * @param ioType
	 * @param userId
	 * @param fromUserImucId
     * @param fromUserNickName
	 * @param easemobMsgId
	 * @param status
	 * @param imageUrl 原图url
	 * @param thumbUrl 缩略图url
	 * @param relation
	 * @param timestamp
	 * @param isSaveDb
	 * @return
	 */
	public static EaseMessageObject insertImageUrlMessage(String ioType,
			String userId, String fromUserImucId, String fromUserNickName, String easemobMsgId,String status,
			String imageUrl, String thumbUrl, String relation,
            long timestamp, boolean isSaveDb) {
		// Remote-image variant used by newMessage: it stores only the original and thumbnail URLs,
		// and saving is optional.
		String wid = GlobalHolder.getHolder().getUser().wid;
		EaseMessageObject easeMsgObj = new EaseMessageObject();
		easeMsgObj.setEase_msg_id(easemobMsgId);
		easeMsgObj.setWid(wid);
		easeMsgObj.setIo_type(ioType);
		easeMsgObj.setStatus(status);
		easeMsgObj.setUser_id(userId);
		easeMsgObj.setTimestamp(String.valueOf(timestamp <= 0 ? System.currentTimeMillis() : timestamp));
		easeMsgObj.setImage_url(imageUrl);
		easeMsgObj.setImage_thumb_url(thumbUrl);
		easeMsgObj.setType("12");
		easeMsgObj.setRelation(RefreshMessageObject.filterRelation(relation));
		easeMsgObj.setFromUserImucId(fromUserImucId);
		easeMsgObj.setFromUserNickName(fromUserNickName);
		
		if (isSaveDb) {
			new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
		}
		return easeMsgObj;
	}
	
	/**
	 * 保存语音url消息
	 * @param ioType
	 * @param userId
	 * @param fromUserImucId
     * @param fromUserNickName
	 * @param easemobMsgId
	 * @param voiceUrl
	 * @param voiceLength
	 * @param timestamp
	 * @param isSaveDb
	 * @return
	 */
	public static EaseMessageObject insertVoiceUrlMessage(String ioType,
			String userId, String fromUserImucId, String fromUserNickName, String easemobMsgId,String status,
			String voiceUrl, String voiceLength, String relation,
            long timestamp, boolean isSaveDb) {
		// Remote-voice record (type "13") that stores the URL and length; voiceLength stays a
		// string here, although generateVoiceMessage sends it as a number.
		String wid = GlobalHolder.getHolder().getUser().wid;
		EaseMessageObject easeMsgObj = new EaseMessageObject();
		easeMsgObj.setEase_msg_id(easemobMsgId);
		easeMsgObj.setWid(wid);
		easeMsgObj.setIo_type(ioType);
		easeMsgObj.setStatus(status);
		easeMsgObj.setUser_id(userId);
		easeMsgObj.setTimestamp(String.valueOf(timestamp <= 0 ? System.currentTimeMillis() : timestamp));
		easeMsgObj.setVoice_url(voiceUrl);
		easeMsgObj.setVoice_length(voiceLength);
		easeMsgObj.setType("13");
		easeMsgObj.setRelation(RefreshMessageObject.filterRelation(relation));
		easeMsgObj.setFromUserImucId(fromUserImucId);
		easeMsgObj.setFromUserNickName(fromUserNickName);
		
		if (isSaveDb) {
			new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
		}
		
		return easeMsgObj;
	}
	
	/**
	 * 保存语音消息
	 * @param ioType
	 * @param userId
	 * @param fromUserImucId
	 * @param easemobMsgId
	 * @param voicePath
	 * @param voiceLength
	 * @return
	 */
	public static EaseMessageObject insertVoiceMessage(String ioType,
			String userId, String fromUserImucId, String easemobMsgId,String status,
			String voicePath, String voiceLength, String relation) {
		// Local voice record: always saved, always stamped with the current time, and the only
		// builder here that leaves fromUserNickName unset.
		String wid = GlobalHolder.getHolder().getUser().wid;
		EaseMessageObject easeMsgObj = new EaseMessageObject();
		easeMsgObj.setEase_msg_id(easemobMsgId);
		easeMsgObj.setWid(wid);
		easeMsgObj.setIo_type(ioType);
		easeMsgObj.setStatus(status);
		easeMsgObj.setUser_id(userId);
		easeMsgObj.setTimestamp(String.valueOf(System.currentTimeMillis()));
		easeMsgObj.setVoice_path(voicePath);
		easeMsgObj.setVoice_length(voiceLength);
		easeMsgObj.setType("13");
		easeMsgObj.setRelation(RefreshMessageObject.filterRelation(relation));
		easeMsgObj.setFromUserImucId(fromUserImucId);
		
		new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
		
		return easeMsgObj;
	}
	
	/**
	 * 保存本地表情消息
	 * @param ioType
	 * @param userId
	 * @param fromUserImucId
     * @param fromUserNickName
	 * @param easemobMsgId
	 * @param imageUri 图片名称
	 * @param status
	 * @param timestamp
	 * @param isSaveDb
	 * @return
	 */
	public static EaseMessageObject saveLocalExpressionMessage(String ioType,
           String userId, String fromUserImucId, String fromUserNickName, String easemobMsgId,
           String imageUri, String status, String relation, long timestamp, boolean isSaveDb) {
	   String wid = GlobalHolder.getHolder().getUser().wid;
	   EaseMessageObject easeMsgObj = new EaseMessageObject();
	   easeMsgObj.setEase_msg_id(easemobMsgId);
	   easeMsgObj.setWid(wid);
	   easeMsgObj.setIo_type(ioType);
	   // An empty status falls back to "1"; newMessage always passes "2", so the fallback only
	   // applies to local callers.
	   if (TextUtils.isEmpty(status)) {
		   easeMsgObj.setStatus("1");
	   } else {
		   easeMsgObj.setStatus(status);
	   }
	   easeMsgObj.setUser_id(userId);
	   // For local expressions image_uri holds the expression name read from the message's "name"
	   // key, not a file path.
	   easeMsgObj.setImage_uri(imageUri);
	   easeMsgObj.setTimestamp(String.valueOf(timestamp <= 0 ? System.currentTimeMillis() : timestamp));
	   easeMsgObj.setType("21");
	   easeMsgObj.setRelation(RefreshMessageObject.filterRelation(relation));
	   easeMsgObj.setFromUserImucId(fromUserImucId);
	   easeMsgObj.setFromUserNickName(fromUserNickName);
		
	   if (isSaveDb) {
	   	new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
	   }
	   
	   return easeMsgObj;
    }
	
	/**
	 * 保存分享消息
	 * @param ioType
	 * @param userId
	 * @param fromUserImucId
     * @param fromUserNickName
	 * @param easemobMsgId
	 * @param shareType 分享类型
	 * @param title
	 * @param content
	 * @param imageUri
	 * @param imageUrl
	 * @param linkUrl
	 * @param gid
	 * @param status
	 * @param timestamp
	 * @param isSaveDb
	 * @return
	 */
	public static EaseMessageObject saveIMShareEaseMessage(String ioType,
           String userId, String fromUserImucId, String fromUserNickName, String easemobMsgId,
           String shareType, String title, String content, String imageUri,
           String imageUrl, String linkUrl, String gid, String status, String relation, long timestamp, boolean isSaveDb) {
	   // Share record (type "20"); newMessage always passes null for imageUri, so received shares
	   // carry only the remote imgUrl.
	   String wid = GlobalHolder.getHolder().getUser().wid;
	   EaseMessageObject easeMsgObj = new EaseMessageObject();
	   easeMsgObj.setEase_msg_id(easemobMsgId);
	   easeMsgObj.setWid(wid);
	   easeMsgObj.setIo_type(ioType);
	   if (TextUtils.isEmpty(status)) {
		   easeMsgObj.setStatus("1");
	   } else {
		   easeMsgObj.setStatus(status);
	   }
	   easeMsgObj.setUser_id(userId);
	   easeMsgObj.setTimestamp(String.valueOf(timestamp <= 0 ? System.currentTimeMillis() : timestamp));
	   easeMsgObj.setShareType(shareType);
	   easeMsgObj.setTitle(title);
	   easeMsgObj.setContent(content);
	   easeMsgObj.setImage_uri(imageUri);
	   easeMsgObj.setImage_url(imageUrl);
	   easeMsgObj.setLink_url(linkUrl);
	   easeMsgObj.setGid(gid);
	   easeMsgObj.setType("20");
	   easeMsgObj.setRelation(RefreshMessageObject.filterRelation(relation));
	   easeMsgObj.setFromUserImucId(fromUserImucId);
	   easeMsgObj.setFromUserNickName(fromUserNickName);
	   
	   if (isSaveDb) {
		   new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
	   }
		
	   return easeMsgObj;
    }
	
	/**
	 * 保存个人名片消息
	 * @param ioType
	 * @param userId
	 * @param fromUserImucId
     * @param fromUserNickName
	 * @param easemobMsgId
	 * @param headerImg		头像
	 * @param nickName		昵称
	 * @param shopId		所属买手店id
	 * @param shopKey		所属买手店key
	 * @param imucId		imuc
	 * @param status
	 * @param relation
	 * @param isSaveDb
	 * @return
	 */
	public static EaseMessageObject savePersonalCardEaseMessage(String ioType,
	        String userId, String fromUserImucId, String fromUserNickName, String easemobMsgId,
	        String headerImg, String nickName, String shopId,
	        String shopKey, String imucId, String status, String relation, long timestamp, boolean isSaveDb) {
	    // Personal-card record (type "19") whose card fields go into the personal* setters, kept
	    // apart from the sender fields (fromUserImucId, fromUserNickName).
	    String wid = GlobalHolder.getHolder().getUser().wid;
	    EaseMessageObject easeMsgObj = new EaseMessageObject();
	    easeMsgObj.setEase_msg_id(easemobMsgId);
	    easeMsgObj.setWid(wid);
	    easeMsgObj.setIo_type(ioType);
	    if (TextUtils.isEmpty(status)) {
	    	easeMsgObj.setStatus("1");
	    } else {
	    	easeMsgObj.setStatus(status);
	    }
	    easeMsgObj.setUser_id(userId);
	    easeMsgObj.setTimestamp(String.valueOf(timestamp <= 0 ? System.currentTimeMillis() : timestamp));
	    easeMsgObj.setPersonalHeaderImg(headerImg);
	    easeMsgObj.setPersonalNickName(nickName);
	    easeMsgObj.setPersonalShopId(shopId);
	    easeMsgObj.setPersonalShopKey(shopKey);
	    easeMsgObj.setPersonalImucId(imucId);
	    easeMsgObj.setType("19");
	    easeMsgObj.setRelation(RefreshMessageObject.filterRelation(relation));
	    easeMsgObj.setFromUserImucId(fromUserImucId);
	    easeMsgObj.setFromUserNickName(fromUserNickName);
	    
	    if (isSaveDb) {
	    	new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
	    }
	    
	    return easeMsgObj;
	}
	
	/**
	 * 保存文本消息
	 * @param ioType
	 * @param userId
	 * @param fromUserImucId
     * @param fromUserNickName
	 * @param easemobMsgId
	 * @param txt
	 * @param timestamp
	 * @param isSaveDb
	 * @return
	 */
	public static EaseMessageObject insertTxtMessage(String ioType,
			String userId,String fromUserImucId, String fromUserNickName,String easemobMsgId,String txt, String status,
			String relation, long timestamp, boolean isSaveDb) {
		// Main text builder (type "11"); the short overload above and newMessage both end here.
		String wid = GlobalHolder.getHolder().getUser().wid;
		EaseMessageObject easeMsgObj = new EaseMessageObject();
		easeMsgObj.setEase_msg_id(easemobMsgId);
		easeMsgObj.setWid(wid);
		easeMsgObj.setIo_type(ioType);
		if (TextUtils.isEmpty(status)) {
			easeMsgObj.setStatus("1");
		} else {
			easeMsgObj.setStatus(status);
		}
		easeMsgObj.setUser_id(userId);
		easeMsgObj.setTimestamp(String.valueOf(timestamp <= 0 ? System.currentTimeMillis() : timestamp));
		easeMsgObj.setTxt(txt);
		easeMsgObj.setType("11");
		easeMsgObj.setRelation(RefreshMessageObject.filterRelation(relation));
		easeMsgObj.setFromUserImucId(fromUserImucId);
		easeMsgObj.setFromUserNickName(fromUserNickName);
		
		if (isSaveDb) {
			new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
		}
		return easeMsgObj;
	}
	
	/**
	 * 组装文本消息体
	 * @param ioType
	 * @param userId
	 * @param easemobMsgId
	 * @param txt
	 * @param status  
	 * @param timestamp
	 * @return
	 */
	public static EaseMessageObject getTxtEaseMessageObj(String ioType,
			String userId, String easemobMsgId, String txt, String status, long timestamp) {
		// Same fields as insertTxtMessage minus relation and sender info, and it never saves.
		// saveAddFriendAgreeCMDMsg uses it and then saves the record itself after changing
		// read_status.
		String wid = GlobalHolder.getHolder().getUser().wid;
		EaseMessageObject easeMsgObj = new EaseMessageObject();
		easeMsgObj.setEase_msg_id(easemobMsgId);
		easeMsgObj.setWid(wid);
		easeMsgObj.setIo_type(ioType);
		if(TextUtils.isEmpty(status)){
			easeMsgObj.setStatus("1");
		}else {
			easeMsgObj.setStatus(status);
		}
		easeMsgObj.setUser_id(userId);
		easeMsgObj.setTimestamp(String.valueOf(timestamp <= 0 ? System.currentTimeMillis() : timestamp));
		easeMsgObj.setTxt(txt);
		easeMsgObj.setType("11");
		return easeMsgObj;
	}
	
	/**
	 * Marks the record with read_status "-1" and writes it back. The return value is whatever
	 * addOrUpdateObj reports.
	 */
	public static boolean updateMessage2Unread(EaseMessageObject easeMsgObj) {
		EaseMessageOperation easeMsgOperation = new EaseMessageOperation();
		easeMsgObj.setRead_status("-1");
		return easeMsgOperation.addOrUpdateObj(easeMsgObj);
	}

	/**
	 * type 16 订单退货信息体
	 * @param easemobMsgId
	 * @param title
	 * @param content
	 * @param imgUrl
	 * @param url
	 * @param orderNo		订单号
	 * @param refundNo		退货退款单号
	 * @param orderRefundStatus
	 * @return
	 */
	public static EaseMessageObject saveOrderRefundMessage(String ioType, String userId, String fromUserImucId, String fromUserNickName, String easemobMsgId,String status,
			String title, String content, String imgUrl, String url,String orderNo, String refundNo, String orderRefundStatus,
			String relation, long timestamp, boolean isSaveDb){
		// Order refund record (type "16"). Status is stored as passed, with no empty-status
		// fallback, and the refund state goes in its own order_refund_status field.
		EaseMessageObject easeMsgObj = new EaseMessageObject();
		easeMsgObj.setType("16");
		easeMsgObj.setIo_type(ioType);
		easeMsgObj.setUser_id(userId);
		easeMsgObj.setEase_msg_id(easemobMsgId);
		easeMsgObj.setStatus(status);
		easeMsgObj.setTitle(title);
		easeMsgObj.setContent(content);
		easeMsgObj.setUrl(url);
		easeMsgObj.setImage_url(imgUrl);
		easeMsgObj.setOrder_no(orderNo);
		easeMsgObj.setRefund_no(refundNo);
		easeMsgObj.setOrder_refund_status(orderRefundStatus);
		easeMsgObj.setWid(GlobalHolder.getHolder().getUser().wid);
		easeMsgObj.setTimestamp(String.valueOf(timestamp <= 0 ? System.currentTimeMillis() : timestamp));
		easeMsgObj.setRelation(RefreshMessageObject.filterRelation(relation));
		easeMsgObj.setFromUserImucId(fromUserImucId);
		easeMsgObj.setFromUserNickName(fromUserNickName);
		
		if (isSaveDb) {
			new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
		}
		return easeMsgObj;
	}

	/**
	 * 收到类型为 transfer 类型的 cmd 消息
	 * @param cmdMsgObj
	 * @param toId
	 * @return
	 */
    public static EaseMessageObject newCmdTransferMessage(CMDMessageObj cmdMsgObj, String toId) {
        // Returns null, and saves nothing, unless the command is one of the two transfer types and
        // names both the source and target customer service.
        EaseMessageObject easeMsgObj = null;
        if (cmdMsgObj != null) {
            if ("imuc-cus:transfer_out".equals(cmdMsgObj.getType())
                    || "imuc-cus:transfer_in".equals(cmdMsgObj.getType())) {
                CustomerService fromCust = cmdMsgObj.getFromCusService();
                CustomerService toCust = cmdMsgObj.getToCusService();
                if (fromCust != null && toCust != null) {
                    easeMsgObj = new EaseMessageObject();
                    String wid = GlobalHolder.getHolder().getUser().wid;
                    easeMsgObj.setEase_msg_id(toId);
                    easeMsgObj.setWid(wid);
                    // Fixed values shared by the customer-service notices here: io_type "4", type
                    // "17", status "2", read_status "200" and relation "2".
                    easeMsgObj.setIo_type("4");
                    easeMsgObj.setType("17");
                    easeMsgObj.setStatus("2");
                    easeMsgObj.setRead_status("200");
                    // Uses the command's own time when it is positive, so the notice sorts where
                    // the event happened rather than when it was processed.
                    easeMsgObj.setTimestamp(String.valueOf(cmdMsgObj.getMsgTimeStamp() > 0 ? cmdMsgObj.getMsgTimeStamp() : System.currentTimeMillis()));
                    easeMsgObj.setCmd_type(cmdMsgObj.getType());
                    // The conversation key is the source service's imucId, and the target
                    // service's id is kept separately in toCusServiceImucId.
                    easeMsgObj.setUser_id(fromCust.getImucId());
                    easeMsgObj.setToCusServiceImucId(toCust.getImucId());
                    easeMsgObj.setRelation("2");
                    // The text depends on direction: transfer_out names both services, and
                    // transfer_in names only the new one, with an empty nickname replaced by "".
                    if ("imuc-cus:transfer_out".equals(cmdMsgObj.getType())) {
                        easeMsgObj.setTxt(fromCust.getNickName() + "已将您转接至" + toCust.getNickName() + "，请稍等...");
                    } else if ("imuc-cus:transfer_in".equals(cmdMsgObj.getType())) {
                        easeMsgObj.setTxt((Util.isEmpty(toCust.getNickName()) ? "" : toCust.getNickName()) + "正在为您服务");
                    }
                    new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
                }
            }
        }
        return easeMsgObj;
    }

	/**
	 * 收到结束当前某个客服会话的客服消息体
	 * @param cmdMsgObj
	 * @param toId
	 * @return
	 */
	public static EaseMessageObject newCmdServiceEndMessage(CMDMessageObj cmdMsgObj, String toId) {
		// Service-end notice; the ending service is read from getSupply() and the conversation key
		// from getFromCusService(). Any other command type, or a missing party, gives null.
		EaseMessageObject easeMsgObj = null;
		if (cmdMsgObj != null) {
			if ("imuc-cus:cus-service-end".equals(cmdMsgObj.getType())) {
				CustomerService toCust = cmdMsgObj.getSupply();
				CustomerService fromCust = cmdMsgObj.getFromCusService();
				if (toCust != null && fromCust != null) {
					easeMsgObj = new EaseMessageObject();
					String wid = GlobalHolder.getHolder().getUser().wid;
					easeMsgObj.setEase_msg_id(toId);
					easeMsgObj.setWid(wid);
					easeMsgObj.setIo_type("4");
					easeMsgObj.setType("17");
					easeMsgObj.setStatus("2");
					easeMsgObj.setRead_status("200");
					easeMsgObj.setTimestamp(String.valueOf(cmdMsgObj.getMsgTimeStamp() > 0 ? cmdMsgObj.getMsgTimeStamp() : System.currentTimeMillis()));
					easeMsgObj.setCmd_type(cmdMsgObj.getType());
					easeMsgObj.setUser_id(fromCust.getImucId());
					easeMsgObj.setToCusServiceImucId(toCust.getImucId());
					easeMsgObj.setRelation("2");
					easeMsgObj.setTxt((Util.isEmpty(fromCust.getNickName()) ? "" : fromCust.getNickName()) + "已退出服务");
					new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
				}
			}
		}
		return easeMsgObj;
	}
	
	/**
	 * 结束排队消息		cmd-type		line-queue-end
	 * @param cmdMsgObj
	 * @param msgId
	 * @return
	 */
	public static EaseMessageObject newCmdLineQueueEndMessage(CMDMessageObj cmdMsgObj, String msgId) {
		// Queue-end notice. Here getSupply() supplies user_id and getToCusService() supplies
		// toCusServiceImucId, the reverse of the local names toCust and fromCust.
		EaseMessageObject easeMsgObj = null;
		if (cmdMsgObj != null) {
			if ("imuc-cus:line-queue-end".equals(cmdMsgObj.getType())) {
				CustomerService toCust = cmdMsgObj.getSupply();
				CustomerService fromCust = cmdMsgObj.getToCusService();
				if (toCust != null && fromCust != null) {
					easeMsgObj = new EaseMessageObject();
					String wid = GlobalHolder.getHolder().getUser().wid;
					easeMsgObj.setEase_msg_id(msgId);
					easeMsgObj.setWid(wid);
					easeMsgObj.setIo_type("4");
					easeMsgObj.setType("17");
					easeMsgObj.setStatus("2");
					easeMsgObj.setRead_status("200");
                    easeMsgObj.setTimestamp(String.valueOf(cmdMsgObj.getMsgTimeStamp() > 0 ? cmdMsgObj.getMsgTimeStamp() : System.currentTimeMillis()));
					easeMsgObj.setCmd_type(cmdMsgObj.getType());
					easeMsgObj.setUser_id(toCust.getImucId());
					easeMsgObj.setToCusServiceImucId(fromCust.getImucId());
					easeMsgObj.setRelation("2");
					// The greeting uses the serving party's nickname (from getToCusService), with
					// an empty name rendered as "".
					easeMsgObj.setTxt((Util.isEmpty(fromCust.getNickName()) ? "" : fromCust.getNickName()) + "正在为您服务");
					new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
				}
			}
		}
		return easeMsgObj;
	}
	
	/**
	 * Records locally, and always saves, the fact that the current service is taking over a
	 * session.
	 */
	public static EaseMessageObject newTransferConfirmMessage(String toName, String transferImucId, String postscriptMsg) {
		EaseMessageObject easeMsgObj = new EaseMessageObject();
		// A fresh Easemob message id comes from creating an outgoing text EMMessage and reading
		// its id; that EMMessage is not sent here.
		easeMsgObj.setEase_msg_id(EMMessage.createSendMessage(EMMessage.Type.TXT).getMsgId());
		String wid = GlobalHolder.getHolder().getUser().wid;
		easeMsgObj.setWid(wid);
		easeMsgObj.setIo_type("4");
		easeMsgObj.setType("17");
		easeMsgObj.setStatus("2");
		easeMsgObj.setRead_status("200");
		easeMsgObj.setTimestamp(String.valueOf(System.currentTimeMillis()));
		easeMsgObj.setCmd_type("imuc-cus:transfer_in_APP");
		easeMsgObj.setUser_id(transferImucId);
		easeMsgObj.setPostscript_msg(postscriptMsg);
		// Text is "<toName>转接给<current service nickname>", with each missing name rendered as an
		// empty string.
		easeMsgObj.setTxt((Util.isEmpty(toName) ? "" : toName) + "转接给"
				+ (Util.isEmpty(EasemobHolder.getInstance().getCusServiceNickName()) ? "" : EasemobHolder.getInstance().getCusServiceNickName()));
		easeMsgObj.setRelation("2");
		new EaseMessageOperation().addOrUpdateObj(easeMsgObj);
		return easeMsgObj;
	}

	/**
	 * 收到创建群的cmd消息
	 * @param chatGroupObj
	 * @param cmdGroupMsgObj
	 * @param easemobGroupId
	 * @return
	 */
	public static EaseMessageObject newCMDCreateGroupMessage(ChatGroup chatGroupObj, CMDGroupMessageObj cmdGroupMsgObj,
			String easemobGroupId, List<ChatGroupUser> groupUserObjs) {
        // Needs the group, the command, a non-empty group id and at least one member; otherwise it
        // returns null without touching the database.
        EaseMessageObject groupCMDMsgObj = null;
		if (chatGroupObj != null && cmdGroupMsgObj != null && !Util.isEmpty(easemobGroupId) && groupUserObjs != null && groupUserObjs.size() != 0) {
			StringBuffer msgTip = new StringBuffer(cmdGroupMsgObj.getFromName() + "邀请你");
			// The member list is built only when more than one member exists. With a single member
			// the tip is just "<inviter>邀请你加入了群聊".
			if (groupUserObjs.size() > 1) {
				msgTip.append("和");
				int index = 0;
				int size = groupUserObjs.size();
				for (ChatGroupUser groupUserObj : groupUserObjs) {
					// Skips members without an id, the inviter and the current user, so index
					// counts only names actually shown.
					if (!Util.isEmpty(groupUserObj.getImucUid())
							&& !groupUserObj.getImucUid().equals(cmdGroupMsgObj.getFromImucId())
							&& !groupUserObj.getImucUid().equals(EasemobHolder.getInstance().getImucUid())) {
						// Lists of under 15 entries stop once index reaches size-2 and drop the
						// trailing "、". Example: members [self, A] give size 2; self is skipped, A
						// is appended at index 0, which equals size-2, so the tip becomes
						// "X邀请你和A".
						if (size < 15) {
							msgTip.append(groupUserObj.getNickName() + "、");
							if (index == size - 2) {
								msgTip.delete(msgTip.length()-1, msgTip.length());
								break;
							}
						} else {
							// Long lists show at most 14 names. When the 15th shown member is
							// reached (index 14), the last "、" is removed and "等等..." is appended.
							if (index < 14) {
								msgTip.append(groupUserObj.getNickName() + "、");
							}
							if (index == 14) {
								msgTip.delete(msgTip.length()-1, msgTip.length());
								msgTip.append("等等...");
								break;
							}
						}
						index ++;
					}
				}
				// If nobody was listed, the "和" appended above is removed again, so the tip reads
				// "X邀请你加入了群聊".
				if (index == 0) {
					msgTip.delete(msgTip.length()-1, msgTip.length());
				}
			}
			msgTip.append("加入了群聊");
			// The notice is saved through saveGroupCMDMsg with the command time, which falls back
			// to now if it is not positive.
			groupCMDMsgObj = EaseUtils.saveGroupCMDMsg(easemobGroupId, cmdGroupMsgObj.getCmd_type(), msgTip.toString(), cmdGroupMsgObj.getMsgTimeStamp());
			RefreshMessageOperation refOperation = new RefreshMessageOperation();
			// Tries to update the existing conversation row first. Zero affected rows means the
			// group has no row yet, so one is created from the group's own RefreshMessageObject
			// carrying the notice text.
			int effectRows = refOperation.updateLastMessageByUserId(chatGroupObj.getEasemobId(), groupCMDMsgObj.getTxt(), groupCMDMsgObj.getTimestamp());
			if (effectRows == 0) {
				RefreshMessageObject refObj = chatGroupObj.getRefMsgObj();
				refObj.setMessage(groupCMDMsgObj.getTxt());
				refOperation.addOrUpdateObj(refObj);
			}
		}
		return groupCMDMsgObj;
	}

	/**
	 * 修改公告 cmd 消息
	 * @param cmdGroupMsgObj
	 * @return
	 */
	public static EaseMessageObject newCMDUpdateGroupAnnouncement(CMDGroupMessageObj cmdGroupMsgObj) {
		EaseMessageObject easeMsgObj = null;
		// Needs a group id; the description and its update time are written to the group table
		// before the notice object is built.
		if (cmdGroupMsgObj != null && !Util.isEmpty(cmdGroupMsgObj.getGroupImucId())) {
			ChatGroupOperation chatGroupOperation = new ChatGroupOperation();
			// A missing update time is filled with now before the DB write, so the group row and
			// the returned object carry the same value.
			if (Util.isEmpty(cmdGroupMsgObj.getGroupDescUpdateTime())) {
				cmdGroupMsgObj.setGroupDescUpdateTime(String.valueOf(System.currentTimeMillis()));
			}
			chatGroupOperation.updateGroupAnnouncement(cmdGroupMsgObj.getGroupImucId(),
					cmdGroupMsgObj.getGroupDesc(), cmdGroupMsgObj.getGroupDescUpdateTime(), cmdGroupMsgObj.getGroupId());
			// The notice is created but not saved and has no text. The new description rides on
			// the returned object's newGroupName field for the caller.
			easeMsgObj = EaseUtils.saveGroupCMDMsg(cmdGroupMsgObj.getGroupImucId(),
					cmdGroupMsgObj.getCmd_type(), null, false);
			easeMsgObj.setNewGroupName(cmdGroupMsgObj.getGroupDesc());
			easeMsgObj.setLastDescUpdateTime(cmdGroupMsgObj.getGroupDescUpdateTime());
		}
		return easeMsgObj;
	}

	/**
	 * Changes the group's invite setting only when the command carries a value. The unsaved notice
	 * is returned in every case where a group id exists.
	 */
	public static EaseMessageObject newCMDGroupAllowInvitesUpdate(CMDGroupMessageObj cmdGroupMsgObj) {
		EaseMessageObject easeMsgObj = null;
		if (cmdGroupMsgObj != null && !Util.isEmpty(cmdGroupMsgObj.getGroupImucId())) {
			ChatGroupOperation chatGroupOperation = new ChatGroupOperation();
			if (!Util.isEmpty(cmdGroupMsgObj.getAllowInvites())) {
				chatGroupOperation.updateForbidInvite(cmdGroupMsgObj.getGroupImucId(), cmdGroupMsgObj.getAllowInvites());
			}
			easeMsgObj = saveGroupCMDMsg(cmdGroupMsgObj.getGroupImucId(), cmdGroupMsgObj.getCmd_type(), null, false);
			easeMsgObj.setAllowInvites(cmdGroupMsgObj.getAllowInvites());
		}
		return easeMsgObj;
	}

	/**
	 * 更新群名 cmd 消息
	 * @param cmdGroupMsgObj
	 * @return
	 */
	public static EaseMessageObject newCMDUpdateGroupName(CMDGroupMessageObj cmdGroupMsgObj) {
		EaseMessageObject easeMsgObj = null;
		if (cmdGroupMsgObj != null && !Util.isEmpty(cmdGroupMsgObj.getGroupImucId())) {
			ChatGroupOperation chatGroupOperation = new ChatGroupOperation();
			// Reverting to a default name: updateBatchGroupName receives an empty list, and only
			// if that list holds entries afterwards does the first one become newGroupName.
			if (cmdGroupMsgObj.isDefaultName()) {
				List<String> defaultGroupNameList = new ArrayList<String>();
				chatGroupOperation.updateBatchGroupName(cmdGroupMsgObj.getGroupImucId(), defaultGroupNameList);
				// The saved tip shows empty quotes, because no explicit name exists in this case.
				String msgText = (Util.isEmpty(cmdGroupMsgObj.getFromName()) ? "" : cmdGroupMsgObj.getFromName()) + "把群名修改为\"\"";
				easeMsgObj = saveGroupCMDMsg(cmdGroupMsgObj.getGroupImucId(), cmdGroupMsgObj.getCmd_type(),
						msgText, cmdGroupMsgObj.getMsgTimeStamp());
				if (defaultGroupNameList.size() != 0) {
					easeMsgObj.setDefaultName("true");
					easeMsgObj.setNewGroupName(defaultGroupNameList.get(0));
				}
			} else {
				// Explicit rename: stores the name with a default flag of "false", saves the tip,
				// then updates both the name and the last message of the conversation row.
				chatGroupOperation.updateGroupName(cmdGroupMsgObj.getGroupImucId(), cmdGroupMsgObj.getGroupName(), cmdGroupMsgObj.getGroupId(),
						String.valueOf(cmdGroupMsgObj.isDefaultName()));
				String msgText = (Util.isEmpty(cmdGroupMsgObj.getFromName()) ? "" : cmdGroupMsgObj.getFromName()) + "把群名修改为\"" + cmdGroupMsgObj.getGroupName() + "\"";
				easeMsgObj = saveGroupCMDMsg(cmdGroupMsgObj.getGroupImucId(), cmdGroupMsgObj.getCmd_type(),
						msgText, cmdGroupMsgObj.getMsgTimeStamp());
				easeMsgObj.setDefaultName("false");
				easeMsgObj.setNewGroupName(cmdGroupMsgObj.getGroupName());
				RefreshMessageOperation refMessageOperation = new RefreshMessageOperation();
				refMessageOperation.updateGroupNameLastMessage(cmdGroupMsgObj.getGroupImucId(), cmdGroupMsgObj.getGroupName(),
						msgText, easeMsgObj.getTimestamp());
			}
		}
		return easeMsgObj;
	}

	/**
	 * 添加黑名单、移除黑名单	cmd 消息
	 * @param cmdGroupMsgObj
	 * @return
	 */
	public static EaseMessageObject newCMDRemoveOrBlackFriend(CMDGroupMessageObj cmdGroupMsgObj) {
		EaseMessageObject easeMsgObj = null;
		// Only "add_black" sets the blacklist flag to 1; every other cmd type reaching here
		// (including removal) clears it to 0.
		if (cmdGroupMsgObj != null && !Util.isEmpty(cmdGroupMsgObj.getImucId())) {
			int isBlack = 0;
			if ("add_black".equals(cmdGroupMsgObj.getCmd_type())) {
				isBlack = 1;
			}
			new ContactsOperation().updateBeenBlackByImucId(cmdGroupMsgObj.getImucId(), isBlack);
			// The returned object is not saved and carries only user_id and cmd_type, so the
			// caller can route on the command.
			easeMsgObj = new EaseMessageObject();
			easeMsgObj.setUser_id(cmdGroupMsgObj.getImucId());
			easeMsgObj.setCmd_type(cmdGroupMsgObj.getCmd_type());
		}
		return easeMsgObj;
	}

	/**
	 * 删除好友	cmd 消息
	 * @param cmdGroupMsgObj
	 * @return
	 */
	public static EaseMessageObject newCMDDelFriend(CMDGroupMessageObj cmdGroupMsgObj) {
		EaseMessageObject easeMsgObj = null;
		if (cmdGroupMsgObj != null && !Util.isEmpty(cmdGroupMsgObj.getImucId())) {
			// Marks the contact as deleted (flag 1) and returns an unsaved object holding only the
			// id and command type.
			new ContactsOperation().updateBeenDeleteByImucId(cmdGroupMsgObj.getImucId(), 1);
			easeMsgObj = new EaseMessageObject();
			easeMsgObj.setUser_id(cmdGroupMsgObj.getImucId());
			easeMsgObj.setCmd_type(cmdGroupMsgObj.getCmd_type());
		}
		return easeMsgObj;
	}

	/**
	 * 获得黑名单系统消息
	 * @param imucId
	 * @return
	 */
	public static EaseMessageObject getChatBlackEaseMsgObj(String imucId) {
		// Builds an unsaved local notice for a message the other side refused. The status "4" and
		// null relation replace the "100" relation that saveGroupCMDMsg sets.
		EaseMessageObject easeMsgObj = EaseUtils.saveGroupCMDMsg(imucId,
				"add_black", "消息已发出，但被对方拒收了", false);
		easeMsgObj.setStatus("4");
		easeMsgObj.setRelation(null);
		return easeMsgObj;
	}

	/**
	 * 获得删了好友的系统消息
	 * @param imucId
	 * @return
	 */
	public static EaseMessageObject getChatDelFriendEaseMsgObj(String imucId) {
		// Same pattern for a chat with someone who is no longer a friend; the text ends with
		// SEND_FRIEND_TXT.
		EaseMessageObject easeMsgObj = EaseUtils.saveGroupCMDMsg(imucId,
				"delete_friend", "你还不是他（她）好友，请先发送好友验证请求，对方验证通过后，才能聊天。发送好友验证", false);
		easeMsgObj.setStatus("4");
		easeMsgObj.setRelation(null);
		return easeMsgObj;
	}

	/**
	 * 收到同意添加好友多好友的消息
	 * @param cmdMessageBody
	 * @return
	 */
	public static EaseMessageObject saveAddFriendAgreeCMDMsg(CMDGroupMessageObj cmdMessageBody) {
		EaseMessageObject easeObj = null;
		// Requires the friend's imucId; clears the deleted flag on the contact before writing the
		// incoming agreement text.
		if (cmdMessageBody != null && !Util.isEmpty(cmdMessageBody.getImucId())) {
			EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
			RefreshMessageOperation refMessageOperation = new RefreshMessageOperation();
			ContactsOperation contactsDao = new ContactsOperation();
            contactsDao.updateBeenDeleteByImucId(cmdMessageBody.getImucId(), 0);
			// The agreement is stored as an ordinary incoming text (io_type "1", status "2") with
			// a locally generated message id, marked unread through read_status "-1" before it is
			// saved.
			String easeMsgId = EMMessage.createSendMessage(EMMessage.Type.TXT).getMsgId();
            String message = "我同意了你的好友请求，现在我们可以开始聊天了";
            easeObj = EaseUtils.getTxtEaseMessageObj("1", cmdMessageBody.getImucId(),
					easeMsgId, message, "2", cmdMessageBody.getMsgTimeStamp());
			easeObj.setRead_status("-1");
			easeMessageOperation.addOrUpdateObj(easeObj);
			ContactsObjectV3 contactsObj = contactsDao.queryBeenByImucId(cmdMessageBody.getImucId());
			if (contactsObj != null) {
				// beenBlack and cmd_type are set on the object after addOrUpdateObj has been
				// called, for the caller's use.
				easeObj.setBeenBlack(String.valueOf(contactsObj.getBeenBlack()));
			}
			easeObj.setCmd_type("add_friend_request_agree");
			// Moves the conversation row's last message to the agreement text with the same
			// timestamp as the stored record.
			refMessageOperation.updateLastMessageByUserId(cmdMessageBody.getImucId(),
					message, easeObj.getTimestamp(), null, "1");
		}
		return easeObj;
	}

	/**
	 * 再次添加好友生成的 cmd 消息
	 * @param cmdMessageBody
	 * @return
	 */
	public static EaseMessageObject getAddFriendAgainCMDMsg(CMDGroupMessageObj cmdMessageBody) {
		EaseMessageObject easeObj = null;
		// Restores the contact (deleted flag 0) and returns an unsaved, text-less notice, copying
		// the blacklist flag when the contact row exists.
		if (cmdMessageBody != null && !Util.isEmpty(cmdMessageBody.getImucId())) {
			ContactsOperation contactsDao = new ContactsOperation();
			contactsDao.updateBeenDeleteByImucId(cmdMessageBody.getImucId(), 0);
			ContactsObjectV3 contacts = contactsDao.queryBeenByImucId(cmdMessageBody.getImucId());
			easeObj = EaseUtils.saveGroupCMDMsg(cmdMessageBody.getImucId(), "add_friend_again", null, false);
			if (contacts != null) {
				easeObj.setBeenBlack(String.valueOf(contacts.getBeenBlack()));
			}
		}
		return easeObj;
	}

	/**
	 * Saves with the current time.
	 */
	public static EaseMessageObject saveGroupCMDMsg(String easemobGroupId, String cmdType, String message) {
		return saveGroupCMDMsg(easemobGroupId, cmdType, message, System.currentTimeMillis(), true);
	}
	/**
	 * Saves with the given time (zero or less becomes now).
	 */
	public static EaseMessageObject saveGroupCMDMsg(String easemobGroupId, String cmdType, String message, long timestamp) {
		return saveGroupCMDMsg(easemobGroupId, cmdType, message, timestamp, true);
	}

	/**
	 * Current time, and saving depends on the flag; the notice helpers above pass false to get an
	 * object only.
	 */
	public static EaseMessageObject saveGroupCMDMsg(String easemobId, String cmdType, String message, boolean isSaveDb) {
		return saveGroupCMDMsg(easemobId, cmdType, message, System.currentTimeMillis(), isSaveDb);
	}
	/**
	 * 保存群cmd消息
	 * @param easemobId
	 * @param cmdType
	 * @param message
	 * @return
	 */
	private static EaseMessageObject saveGroupCMDMsg(String easemobId, String cmdType, String message, long timestamp, boolean isSaveDb) {
		// Common core of every group/system notice: a fresh message id, io_type "4", type "18",
		// status "2", read_status "200" and relation "100". easemobId may be a group id or a
		// single user's id.
		EaseMessageObject easeMessageObj = new EaseMessageObject();
		easeMessageObj.setUser_id(easemobId);
		easeMessageObj.setEase_msg_id(EMMessage.createSendMessage(EMMessage.Type.TXT).getMsgId());
		easeMessageObj.setWid(GlobalHolder.getHolder().getUser().wid);
		easeMessageObj.setIo_type("4");
		easeMessageObj.setType("18");
		easeMessageObj.setStatus("2");
		easeMessageObj.setRead_status("200");
		easeMessageObj.setTimestamp(String.valueOf(timestamp <= 0 ? System.currentTimeMillis() : timestamp));
		easeMessageObj.setCmd_type(cmdType);
		easeMessageObj.setRelation("100");
		easeMessageObj.setTxt(message);
		if (isSaveDb) {
			EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
			easeMessageOperation.addOrUpdateObj(easeMessageObj);
		}
		
		return easeMessageObj;
	}
	
	/**
	 * 收到邀请进群的cmd消息
	 * @param chatGroupObj
	 * @param cmdGroupMsgObj
	 * @param easemobGroupId
	 * @return
	 */
	public static EaseMessageObject newCMDInviteGroupMessage(ChatGroup chatGroupObj, CMDGroupMessageObj cmdGroupMsgObj, String easemobGroupId) {
        EaseMessageObject groupCMDMsgObj = null;
		// Needs the group, the command, a non-empty user list and a group id; otherwise null.
		if (chatGroupObj != null
				&& cmdGroupMsgObj != null
				&& cmdGroupMsgObj.getUsers() != null
				&& cmdGroupMsgObj.getUsers().size() != 0
				&& !Util.isEmpty(easemobGroupId)) {
			StringBuffer msgTip = new StringBuffer();
			boolean linked = false;
			// Type "1" lists the invited members through spliceInviteGroupTipMsg and notes whether
			// the current user is among them.
			if ("1".equals(cmdGroupMsgObj.getType())) {
				int index = 0;
				int size = cmdGroupMsgObj.getUsers().size();
				for (ChatGroupUser groupUserObj : cmdGroupMsgObj.getUsers()) {
					if (!Util.isEmpty(groupUserObj.getImucUid())) {
						if (groupUserObj.getImucUid().equals(EasemobHolder.getInstance().getImucUid())) {
							linked = true;
						}
						if (!spliceInviteGroupTipMsg(cmdGroupMsgObj.getFromName(), groupUserObj.getNickName(), index, size, msgTip)) {
							break;
						}
						index ++;
					}
				}
			} else if ("2".equals(cmdGroupMsgObj.getType())) {
				// Type "2" is a join by QR code. A single joiner who is the current user returns
				// null at once, with nothing saved and no conversation update.
				if ((cmdGroupMsgObj.getUsers() == null)) {
					msgTip.append("通过分享的二维码加入了群聊");
				} else if (cmdGroupMsgObj.getUsers().size() == 1){
					ChatGroupUser groupUserObj = cmdGroupMsgObj.getUsers().get(0);
					if (groupUserObj != null) {
						if (!Util.isEmpty(groupUserObj.getImucUid()) && groupUserObj.getImucUid().equals(EasemobHolder.getInstance().getImucUid())) {
							return null;
						}
						// The QR owner is shown as "你" when the sender is the current user, else
						// by the sender's name, and "分享" when no name is given.
						String fromName = "分享";
						if (!Util.isEmpty(cmdGroupMsgObj.getFromImucId()) && cmdGroupMsgObj.getFromImucId().equals(EasemobHolder.getInstance().getImucUid())) {
							fromName = "你";
						} else if (!Util.isEmpty(cmdGroupMsgObj.getFromName())) {
							fromName = cmdGroupMsgObj.getFromName();
						}
						msgTip.append(groupUserObj.getNickName() + "通过扫描" + fromName + "的二维码加入了群聊");
					}
				}
			} else {
				// Any other type shows only the sender's name followed by "加入了群聊".
				msgTip.append(cmdGroupMsgObj.getFromName() + "加入了群聊");
			}
			
			groupCMDMsgObj = EaseUtils.saveGroupCMDMsg(easemobGroupId, cmdGroupMsgObj.getCmd_type(), msgTip.toString(), cmdGroupMsgObj.getMsgTimeStamp());
			// When the current user was among the invitees, the notice is flagged as not removing
			// them from the group.
			if (linked) {
				groupCMDMsgObj.setDelMySelfFromGroup(false);
			}
			RefreshMessageOperation refOperation = new RefreshMessageOperation();
			// Same update-or-create step for the conversation row as in newCMDCreateGroupMessage.
			int effectRows = refOperation.updateLastMessageByUserId(chatGroupObj.getEasemobId(), groupCMDMsgObj.getTxt(), groupCMDMsgObj.getTimestamp());
			if (effectRows == 0) {
				RefreshMessageObject refObj = chatGroupObj.getRefMsgObj();
				refObj.setMessage(groupCMDMsgObj.getTxt());
				refOperation.addOrUpdateObj(refObj);
			}
		}
		return groupCMDMsgObj;
	}

	public static boolean spliceInviteGroupTipMsg(String fromName, String groupUserName, int index, int totalSize, StringBuffer msgTip) {
		// Appends one invitee per call; it returns false to stop the loop once index passes 15 or
		// msgTip is null. Example: sender F and users A, B, C give "F邀请A加入了群聊，群聊参与人还有：B、C等等...".
		if (msgTip != null) {
			if (index == 0) {
				// The first name carries the inviter prefix, which is omitted when fromName is
				// empty.
				msgTip.append((Util.isEmpty(fromName) ? "" : fromName + "邀请") + groupUserName + "加入了群聊");
			} else if (index == 1) {
				msgTip.append("，群聊参与人还有：" + groupUserName);
			} else if (index < 15) {
				msgTip.append("、" + groupUserName);
				// At indexes 2 to 14, "等等..." is added after the last name. At index 15 the
				// sixteenth name always ends with "等等...", whatever the total.
				if (index == totalSize -1) {
					msgTip.append("等等...");
				}
			} else if (index == 15) {
				msgTip.append("、" + groupUserName + "等等...");
			} else {
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 收到删除群成员的cmd消息
	 * @param cmdGroupMsgObj
	 * @return
	 */
	public static EaseMessageObject newCMDDelUserGroupMessage(CMDGroupMessageObj cmdGroupMsgObj) {
        EaseMessageObject groupCMDMsgObj = null;
		// Needs a group id. Type "1" or "qiut" means the sender left; any other type removes the
		// listed users.
		if (cmdGroupMsgObj != null && !Util.isEmpty(cmdGroupMsgObj.getGroupImucId())) {
			StringBuffer msgTip = new StringBuffer();
			boolean linked = false;
			List<String> delGroupUserImucIdList = new ArrayList<String>();
			// For a self-exit only the sender's id is queued for deletion, and the tip reads
			// "<name>已退出群聊".
			if ("1".equals(cmdGroupMsgObj.getType()) || "qiut".equals(cmdGroupMsgObj.getType())) {
				delGroupUserImucIdList.add(cmdGroupMsgObj.getFromImucId());
				msgTip.append((Util.isEmpty(cmdGroupMsgObj.getFromName()) ? "" : cmdGroupMsgObj.getFromName()) + "已退出群聊");
			} else {
				int index = 0;
				// size includes members without an id, so index, which counts only members with an
				// id, is passed with the full size to spliceDelUserGroupTipMsg.
				int size = cmdGroupMsgObj.getUsers().size();
				for (ChatGroupUser groupUserObj : cmdGroupMsgObj.getUsers()) {
					if (!Util.isEmpty(groupUserObj.getImucUid())) {
						if (delGroupUserImucIdList != null) {
							delGroupUserImucIdList.add(groupUserObj.getImucUid());
						}
						// linked marks that the current user is one of the removed members, which
						// changes all the table work below.
						if (!Util.isEmpty(groupUserObj) && groupUserObj.getImucUid().equals(EasemobHolder.getInstance().getImucUid())) {
							linked = true;
						}
						if (!spliceDelUserGroupTipMsg(cmdGroupMsgObj.getFromName(), groupUserObj.getNickName(), index, size, msgTip)) {
							break;
						}
						index ++;
					}
				}
			}
			ChatGroupOperation chatGroupOperation = new ChatGroupOperation();
			ChatGroupUserRelationOperation chatGroupUserOperation = new ChatGroupUserRelationOperation();
			RefreshMessageOperation refMessageOperation = new RefreshMessageOperation();
			
			// Current user removed: the whole group and all its member rows are deleted, and the
			// tip is replaced by "你被<sender>移出群聊" before saving.
			if (linked) {
				chatGroupOperation.delByEaseGroupId(cmdGroupMsgObj.getGroupImucId());
				chatGroupUserOperation.delBatchByEaseGroupId(cmdGroupMsgObj.getGroupImucId());
				msgTip.delete(0, msgTip.length());
				msgTip.append("你被" + (Util.isEmpty(cmdGroupMsgObj.getFromName()) ? "" : cmdGroupMsgObj.getFromName()) + "移出群聊");
				groupCMDMsgObj = EaseUtils.saveGroupCMDMsg(cmdGroupMsgObj.getGroupImucId(),
						cmdGroupMsgObj.getCmd_type(), msgTip.toString(),cmdGroupMsgObj.getMsgTimeStamp());
				if (groupCMDMsgObj != null) {
					// The saved notice is flagged so callers know the current user left the group,
					// and the conversation row's last message is updated.
					groupCMDMsgObj.setDelMySelfFromGroup(true);
					refMessageOperation.updateLastMessageByUserId(cmdGroupMsgObj.getGroupImucId(), groupCMDMsgObj.getTxt(), groupCMDMsgObj.getTimestamp());
				}
			} else {
				// Someone else removed: the notice is saved first, then only the listed members'
				// rows are deleted and the conversation row is updated.
				groupCMDMsgObj = EaseUtils.saveGroupCMDMsg(cmdGroupMsgObj.getGroupImucId(),
						cmdGroupMsgObj.getCmd_type(), msgTip.toString(), cmdGroupMsgObj.getMsgTimeStamp());
				if (delGroupUserImucIdList.size() != 0) {
					chatGroupUserOperation.delBatchByImucId(cmdGroupMsgObj.getGroupImucId(), delGroupUserImucIdList);
				}
				if (groupCMDMsgObj != null) {
					refMessageOperation.updateLastMessageByUserId(cmdGroupMsgObj.getGroupImucId(), groupCMDMsgObj.getTxt(), groupCMDMsgObj.getTimestamp());
				}
				// A new owner id in the command is applied to the group and the member relation
				// table.
				if (!Util.isEmpty(cmdGroupMsgObj.getOwnerImucId())) {
					chatGroupOperation.updateOwnerImucId(cmdGroupMsgObj.getGroupImucId(), cmdGroupMsgObj.getOwnerImucId());
					chatGroupUserOperation.updateOwnerCreateDate(cmdGroupMsgObj.getGroupImucId(), cmdGroupMsgObj.getOwnerImucId());
				}
				// The group icon is recomputed after members change, in every non-self branch.
				chatGroupOperation.updateBatchGroupIcon(cmdGroupMsgObj.getGroupImucId());
			}
		}
		return groupCMDMsgObj;
	}

	public static boolean spliceDelUserGroupTipMsg(String fromName, String groupUserName, int index, int totalSize, StringBuffer msgTip) {
		// Builds "F将A、B移出本群" one name per call. Example: totalSize 2 gives "F将A、" at index 0, then
		// at index 1 the trailing "、" is swapped for "移出本群".
		if (msgTip != null) {
			if (index == 0) {
				msgTip.append(fromName + "将");
			}
			if (totalSize <= 15) {
				msgTip.append(groupUserName + "、");
				if (index == totalSize-1) {
					msgTip.delete(msgTip.length()-1, msgTip.length());
					msgTip.append("移出本群");
					return true;
				}
			} else {
				// More than 15 users: at index 14 the text ends with "等移出本群" and false stops the
				// loop, so at most 15 names appear.
				msgTip.append(groupUserName + "、");
				if (index == 14) {
					msgTip.delete(msgTip.length()-1, msgTip.length());
					msgTip.append("等移出本群");
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Writes the conversation-list row for a service session. It is synchronized on the class, so
	 * two threads cannot interleave its delete, query and write steps.
	 */
	public synchronized static RefreshMessageObject saveUserInfo(RefreshMessageOperation refMessageOperation,
			GetUserObject userObject, String serviceSessionId, String message) {
		if (refMessageOperation == null) {
			refMessageOperation = new RefreshMessageOperation();
		}
		RefreshMessageObject refObj = null;
		// Duplicate rows (count above 1), or a row of the supplier type, are removed first. The
		// query below then finds nothing and a fresh object is built.
		if (refMessageOperation.getCountByImucId(userObject.getImucUid()) > 1 
				|| refMessageOperation.isWpSupplierTypeByImucId(userObject.getImucUid())) {
			refMessageOperation.delByImucId(userObject.getImucUid());
		}
		refObj = refMessageOperation.queryByImucId(userObject.getImucUid());
		if (refObj == null) {
			refObj = new RefreshMessageObject();
		}
		refObj.setUser_id(userObject.getImucUid());
		refObj.setBizTypeId(userObject.getBizType());
		refObj.setBizId(userObject.getBizId());
		refObj.setRelation(userObject.getRelation());
		refObj.setOnline_wid(GlobalHolder.getHolder().getUser().wid);
		refObj.setType("6");
		if (userObject.getAttrs() != null) {
			refObj.setUser_nickname(userObject.getAttrs().getNickName());
			refObj.setUser_head_img(userObject.getAttrs().getImgUrl());
		}
		// An empty message keeps the row's previous last message instead of blanking it.
		if (!Util.isEmpty(message)) {
			refObj.setMessage(message);
		}
		// Supplier and queue ids are cleared and the session id is replaced, so the row reflects
		// only the new session.
		refObj.setSupplierImucId(null);
		refObj.setLineQueueId(null);
		refObj.setServiceSessionId(serviceSessionId);
		refObj.setTimestamp(String.valueOf(System.currentTimeMillis()));
		refMessageOperation.addAfterDel(refObj);
		return refObj;
	}
	
	/** EMMessage 转换成 EaseMessageObject 对象 */
	public static EaseMessageObject newMessage(EMMessage cMessage) {
		// Default form: parses and saves.
		return newMessage(cMessage, true);
	}

	public static EaseMessageObject newMessage(EMMessage cMessage, boolean isSaveDb) {
        EaseMessageObject easeMessageObj = null;
        String easemobConversation;
		// The body's toString holds the JSON inside a wrapper; five leading characters and one
		// trailing character are removed before parsing.
		String content = cMessage.getBody().toString();
		L.v("newMessage===================>  " + content + "  " + cMessage.getMsgTime() + "   " + System.currentTimeMillis());
        // An empty body, or an empty string after trimming, skips parsing and returns null.
        if (!Util.isEmpty(content)) {
            content = content.substring(5, content.length() - 1);
            if (!Util.isEmpty(content)) {
                // Any JSON error inside the try (missing "type", wrong field kind) is printed and
                // leads to null, because each builder call is the last step of its branch.
                try {
                    long msgTime = cMessage.getMsgTime();
                    JSONObject jo = new JSONObject(content);
                    String type = jo.getString("type");
                    String fromUserImucId = null;
                    String relation = null;
                    if (jo.has("relation")) {
                    	relation = jo.getString("relation");
					}
                    String fromUserNickName = null;
					if (jo.has("fromUserNickName")) {
						fromUserNickName = jo.getString("fromUserNickName");
					}
                    // In group chats the conversation is the recipient (the group id) and relation
                    // is forced to "100". In single chats both the conversation and the sender are
                    // the message's from id.
                    if (cMessage.getChatType() != null
                            && cMessage.getChatType() == EMMessage.ChatType.GroupChat) {//群聊
                        relation = "100";
                        fromUserImucId = cMessage.getFrom();
						easemobConversation = cMessage.getTo();
                    } else {
                        easemobConversation = cMessage.getFrom();
						fromUserImucId = cMessage.getFrom();
                    }
                    // Every branch stores the message as incoming (io_type "1") with status "2"
                    // and the server time. An unknown type matches no branch and returns null.
                    if ("text".equals(type)) {
                        String message = jo.getString("message");
                        easeMessageObj = EaseUtils.insertTxtMessage("1", easemobConversation, fromUserImucId, fromUserNickName, cMessage.getMsgId(), message, "2", relation, msgTime, isSaveDb);
                    } else if ("localExpression".equals(type)) {
                    	// A missing "name" key leaves the expression name null; a missing
                    	// "message" object throws and is caught below.
                    	String name = null;
                    	JSONObject messageJo = jo.getJSONObject("message");
                    	if (messageJo.has("name")) {
                    		name = messageJo.getString("name");
                    	}
						easeMessageObj = EaseUtils.saveLocalExpressionMessage("1", easemobConversation, fromUserImucId, fromUserNickName,
								cMessage.getMsgId(), name, "2", relation, msgTime, isSaveDb);
                    } else if ("personalCard".equals(type)) {
						String imucId = null;
						String headerImg = null;
						String nickName = null;
						String shopKey = null;
						String shopId = null;
						JSONObject messageJo = jo.getJSONObject("message");
						if (messageJo.has("imucId")) {
							imucId = messageJo.getString("imucId");
						}
						if (messageJo.has("headerImg")) {
							headerImg = messageJo.getString("headerImg");
						}
						if (messageJo.has("nickName")) {
							nickName = messageJo.getString("nickName");
						}
						if (messageJo.has("shopKey")) {
							shopKey = messageJo.getString("shopKey");
						}
						if (messageJo.has("shopId")) {
							shopId = messageJo.getString("shopId");
						}
						easeMessageObj = EaseUtils.savePersonalCardEaseMessage("1", easemobConversation, fromUserImucId, fromUserNickName,
								cMessage.getMsgId(), headerImg, nickName, shopId, shopKey, imucId, "2", relation, msgTime, isSaveDb);
                    } else if ("imShare".equals(type)) {
						String shareType = null;
						String imgUrl = null;
						String title = null;
						String content2 = null;
						String linkUrl = null;
						String goodsId = null;
						JSONObject messageJo = jo.getJSONObject("message");
						if (messageJo.has("shareType")) {
							shareType = messageJo.getString("shareType");
						}
						if (messageJo.has("imgUrl")) {
							imgUrl = messageJo.getString("imgUrl");
						}
						if (messageJo.has("title")) {
							title = messageJo.getString("title");
						}
						if (messageJo.has("content")) {
							content2 = messageJo.getString("content");
						}
						if (messageJo.has("linkUrl")) {
							linkUrl = messageJo.getString("linkUrl");
						}
						if (messageJo.has("goodsId")) {
							goodsId = messageJo.getString("goodsId");
						}
						easeMessageObj = EaseUtils.saveIMShareEaseMessage("1", easemobConversation, fromUserImucId, fromUserNickName, cMessage.getMsgId(),
								shareType, title, content2, null, imgUrl, linkUrl, goodsId, "2", relation, msgTime, isSaveDb);
                    } else if (type.equals("image")) {
                        // Image and voice fields default to "" rather than null, unlike the card
                        // and share branches.
                        String imgUrl = "", imgThumbUrl = "";
                        JSONObject messageJo = jo.getJSONObject("message");
                        if (messageJo.has("url")) {
                            imgUrl = messageJo.getString("url");
                        }
                        if (messageJo.has("thumbnailUrl")) {
                        	imgThumbUrl = messageJo.getString("thumbnailUrl");
                        }
                        easeMessageObj = EaseUtils.insertImageUrlMessage("1", easemobConversation,
                                fromUserImucId, fromUserNickName, cMessage.getMsgId(), "2", imgUrl, imgThumbUrl, relation, msgTime, isSaveDb);
                    } else if (type.equals("voice")) {
                    	String voiceUrl = "", voiceLength = "";
                    	JSONObject messageJo = jo.getJSONObject("message");
                        // "time" is read only when "url" exists, so a voice body without a URL
                        // keeps both fields empty.
                        if (messageJo.has("url")) {
                            voiceUrl = messageJo.getString("url");
                            voiceLength = messageJo.getString("time");
                        }
                        easeMessageObj = EaseUtils.insertVoiceUrlMessage("1", easemobConversation,
                                fromUserImucId, fromUserNickName, cMessage.getMsgId(), "2", voiceUrl, voiceLength, relation, msgTime, isSaveDb);
                    } else if ("goods".equals(type)) {
                    	// The local variable saler carries the JSON "productType" key, matching
                    	// what generateGoodsMessage writes.
                    	String title = "", content2 = "", url = "", imgUrl = "",saler = "", gid = "", sellerUrl = "";
                        JSONObject messageJo = jo.getJSONObject("message");
                        if (messageJo.has("title")) {
                            title = messageJo.getString("title");
                        }
                        if (messageJo.has("content")) {
                            content2 = messageJo.getString("content");
                        }
                        if (messageJo.has("url")) {
                            url = messageJo.getString("url");
                        }
                        if (messageJo.has("imgUrl")) {
                            imgUrl = messageJo.getString("imgUrl");
                        }
                        if (messageJo.has("productType")) {
                        	saler = messageJo.getString("productType");
                        }
                        if (messageJo.has("gid")) {
                        	gid = messageJo.getString("gid");
                        }
                        if (messageJo.has("sellerUrl")) {
                            sellerUrl = messageJo.getString("sellerUrl");
                        }
                        easeMessageObj = EaseUtils.insertGoodsMessage("1", easemobConversation, fromUserImucId, fromUserNickName, cMessage.getMsgId(),
                                "2", title, content2, url, imgUrl, saler, gid, sellerUrl, relation, msgTime, isSaveDb);
                    } else if ("rights".equals(type)) {
                        // "rights" bodies fill saveOrderRefundMessage; the JSON keys "order",
                        // "refund" and "status" become the order number, refund number and refund
                        // state.
                        String title = "", content2 = "", url = "", imgUrl = "",order = "", refund = "", status = "";
                        JSONObject messageJo = jo.getJSONObject("message");
                        if (messageJo.has("title")) {
                            title = messageJo.getString("title");
                        }
                        if (messageJo.has("content")) {
                            content2 = messageJo.getString("content");
                        }
                        if (messageJo.has("url")) {
                            url = messageJo.getString("url");
                        }
                        if (messageJo.has("imgUrl")) {
                            imgUrl = messageJo.getString("imgUrl");
                        }
                        if (messageJo.has("order")) {
                            order = messageJo.getString("order");
                        }
						if (messageJo.has("refund")) {
							refund = messageJo.getString("refund");
						}
						if (messageJo.has("status")) {
							status = messageJo.getString("status");
						}
						easeMessageObj = saveOrderRefundMessage("1", easemobConversation, fromUserImucId, fromUserNickName, cMessage.getMsgId(),
                                "2", title, content2, imgUrl, url, order, refund, status, relation, msgTime, isSaveDb);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
		return easeMessageObj;
	}

	public static String generateGoodsMessage(String title, String content,
			String url, String imgUrl, String saler, String gid, String sellerUrl, String fromUserNickName, String relation) {
		// Goods body in the shape newMessage reads: {type:"goods", message:{...}, relation,
		// fromUserNickName}, with every null or empty field written as "".
		String retContent = null;
		Map<String, Object> bodyMap = new HashMap<String, Object>();
		bodyMap.put("title", Util.isEmpty(title) ? "" : title);
		bodyMap.put("content", Util.isEmpty(content) ? "" : content);
		bodyMap.put("url", Util.isEmpty(url) ? "" : url);
		bodyMap.put("imgUrl", Util.isEmpty(imgUrl) ? "" : imgUrl);
		bodyMap.put("productType", Util.isEmpty(saler)?"":saler);
		bodyMap.put("gid", Util.isEmpty(gid)?"":gid);
		bodyMap.put("sellerUrl", Util.isEmpty(sellerUrl)?"":sellerUrl);
		
		Map<String, Object> retMap = new HashMap<String, Object>();
		retMap.put("type", "goods");
		retMap.put("message", bodyMap);
		retMap.put("relation", Util.isEmpty(relation) ? "" : relation);
		retMap.put("fromUserNickName", Util.isEmpty(fromUserNickName) ? "" : fromUserNickName);
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		retContent = gson.toJson(retMap);
		return retContent;
	}
	
	public static String generatePersonalCardMessage(String headerImg, String nickName,
            String shopId, String shopKey, String imucId, String fromUserNickName, String relation){
	    // Unlike the other builders, card fields are put in the map without blanking empty values;
	    // newMessage checks each key with has() before reading it.
	    String retContent = null;
	    Map<String, Object> bodyMap = new HashMap<String, Object>();
	    bodyMap.put("headerImg", headerImg);
	    bodyMap.put("nickName", nickName);
	    bodyMap.put("shopId", shopId);
	    bodyMap.put("shopKey", shopKey);
	    bodyMap.put("imucId", imucId);
	    
	    Map<String, Object> retMap = new HashMap<String, Object>();
	    retMap.put("type", "personalCard");
	    retMap.put("message", bodyMap);
	    retMap.put("relation", Util.isEmpty(relation) ? "" : relation);
	    retMap.put("fromUserNickName", Util.isEmpty(fromUserNickName) ? "" : fromUserNickName);
	    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	    retContent = gson.toJson(retMap);
	    return retContent;
	}

	/**
	 * Text bodies put the string directly under "message", while every other type nests an object
	 * there.
	 */
	public static String generateTxtMessage(String message, String fromUserNickName, String relation) {
		String retContent = null;

		Map<String, Object> retMap = new HashMap<String, Object>();
		retMap.put("type", "text");
		retMap.put("message", Util.isEmpty(message) ? "" : message);
		retMap.put("relation", Util.isEmpty(relation) ? "" : relation);
		retMap.put("fromUserNickName", Util.isEmpty(fromUserNickName) ? "" : fromUserNickName);
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		retContent = gson.toJson(retMap);
		return retContent;
	}

	/**
	 * The expression name is sent under "name", which newMessage stores as image_uri.
	 */
	public static String generateLocalExpressionMessage(String imageUri, String fromUserNickName, String relation) {
		String retContent = null;
		Map<String, Object> innerMap = new HashMap<String, Object>();
		innerMap.put("name", Util.isEmpty(imageUri) ? "" : imageUri);
		
		Map<String, Object> retMap = new HashMap<String, Object>();
		retMap.put("type", "localExpression");
		retMap.put("message", innerMap);
		retMap.put("relation", Util.isEmpty(relation) ? "" : relation);
		retMap.put("fromUserNickName", Util.isEmpty(fromUserNickName) ? "" : fromUserNickName);

		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		retContent = gson.toJson(retMap);
		return retContent;
	}

	/**
	 * Keys "url" and "thumbnailUrl" are the ones the "image" branch of newMessage reads.
	 */
	public static String generateImageMessage(String imgUrl,
			String imgThumbUrl, String fromUserNickName, String relation) {
		String retContent = null;

		Map<String, Object> innerMap = new HashMap<String, Object>();
		innerMap.put("url", Util.isEmpty(imgUrl) ? "" : imgUrl);
		innerMap.put("thumbnailUrl", Util.isEmpty(imgThumbUrl) ? "" : imgThumbUrl);

		Map<String, Object> retMap = new HashMap<String, Object>();
		retMap.put("type", "image");
		retMap.put("message", innerMap);
		retMap.put("relation", Util.isEmpty(relation) ? "" : relation);
		retMap.put("fromUserNickName", Util.isEmpty(fromUserNickName) ? "" : fromUserNickName);

		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		retContent = gson.toJson(retMap);
		return retContent;
	}

	public static String generateVoiceMessage(String voiceUrl,
			String voiceLength, String fromUserNickName, String relation) {
		String retContent = null;

		Map<String, Object> innerMap = new HashMap<String, Object>();
		innerMap.put("url", Util.isEmpty(voiceUrl) ? "" : voiceUrl);
		// A numeric length is sent as a JSON number and anything else as "". Example: "12" becomes
		// 12 and "abc" becomes "".
		innerMap.put("time", TextUtils.isNumeric(voiceLength)
				? Long.parseLong(voiceLength) : "");

		Map<String, Object> retMap = new HashMap<String, Object>();
		retMap.put("type", "voice");
		retMap.put("message", innerMap);
		retMap.put("relation", Util.isEmpty(relation) ? "" : relation);
		retMap.put("fromUserNickName", Util.isEmpty(fromUserNickName) ? "" : fromUserNickName);

		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		retContent = gson.toJson(retMap);
		return retContent;
	}
	
	/**
	 * Share bodies use "imgUrl" and "goodsId", the keys the "imShare" branch of newMessage reads
	 * back.
	 */
	public static String generateIMShareMessage(String shareType, String title,
            String content, String imgUrl, String linkUrl, String goodsId, String fromUserNickName, String relation) {
        String retContent = null;

        Map<String, Object> innerMap = new HashMap<String, Object>();
        innerMap.put("shareType", Util.isEmpty(shareType) ? "" : shareType);
        innerMap.put("imgUrl", Util.isEmpty(imgUrl) ? "" : imgUrl);
        innerMap.put("title", Util.isEmpty(title) ? "" : title);
        innerMap.put("content", Util.isEmpty(content) ? "" : content);
        innerMap.put("linkUrl", Util.isEmpty(linkUrl) ? "" : linkUrl);
        innerMap.put("goodsId", Util.isEmpty(goodsId) ? "" : goodsId);

        Map<String, Object> retMap = new HashMap<String, Object>();
        retMap.put("type", "imShare");
        retMap.put("message", innerMap);
        retMap.put("relation", Util.isEmpty(relation) ? "" : relation);
        retMap.put("fromUserNickName", Util.isEmpty(fromUserNickName) ? "" : fromUserNickName);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        retContent = gson.toJson(retMap);
        return retContent;
    }

	/**
	 * 判断两个时间戳是否相隔不足1分钟
	 * @param lastTimestamp
	 * @param nowTimestamp
	 * @return
	 */
	public static boolean isCloseEnough(long lastTimestamp, long nowTimestamp) {
		// Order of the two stamps does not matter because of the absolute value. Example: 1000 and
		// 60999 differ by 59999 ms, which is close; 1000 and 61000 differ by exactly 60000, which
		// is not.
		long offset = Math.abs(lastTimestamp - nowTimestamp);
		return offset < 60 * 1000;
	}

	/**
	 * 显示时间
	 * @param timestampString
	 * @return
	 */
	public static String getTimestampString(String timestampString) {
		// Returns "" for an empty stamp, and also for one equal to or later than the current time.
		if (TextUtils.isEmpty(timestampString)) {
			return "";
		}
		long timestamp = Long.parseLong(timestampString);
		if (System.currentTimeMillis() - timestamp <= 0) {
			return "";
		}
		
		return DateParser.generate_format(timestamp);
	}

	/**
	 * 处理环信服务器连接错误信息
	 * @param errorCode
	 * @param errorMsg
	 * @return
	 */
	public static String handleEaseErrorMsg(int errorCode, String errorMsg) {
		String retErrorMsg = "";

		// Known Easemob connection codes map to fixed text, and the three network-related codes
		// share one message. Any other code uses the given errorMsg, or "" when that is null.
		switch (errorCode) {
		case -1005:
			retErrorMsg = "IM登录失败,无效的用户名,密码";
			break;
		case -1004: // 连接服务器超时
			retErrorMsg = "IM服务器连接超时";
			break;
		case -1001:
		case -1003:
		case -1000:
			retErrorMsg = "请检查您的网络连接是否异常";
			break;
		case -1002: // DNS 异常
			retErrorMsg = "IM DNS异常";
			break;
		default:
			if (errorMsg != null) {
				retErrorMsg = errorMsg;
			}
			break;
		}
		return retErrorMsg;
	}
	
}
