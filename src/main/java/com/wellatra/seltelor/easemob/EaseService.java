/*
 * Builds, stores and sends outgoing chat messages of several kinds: text, personal card, share,
 * local expression, goods, image and voice. Each builder composes a payload string with EaseUtils,
 * wraps it in a text-type EMMessage, saves a local row, and returns an EaseMessageObject that a
 * send method hands to IMEMChatManager with a callback. Images and voice take a longer path:
 * compress or check the file, upload it, and send only once refreshUI receives the upload result
 * under its task ID. Success and failure both update the stored message and conversation entry
 * before notifying the static SendHandler list, which every service instance shares. Group info
 * refreshes are throttled to one per 30 seconds unless forced.
 */
package com.wellatra.seltelor.easemob;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.Spannable;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseService;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.database.operation.CustomerServiceOperation;
import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.easemob.task.CompressImageTask;
import com.wellatra.seltelor.entities.CMDGroupMessageObj;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.CusServiceLineQueue;
import com.wellatra.seltelor.entities.EaseMessageImage;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.SmileUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 易聊IM接收发送消息service
 *
 */
public class EaseService extends BaseService{

	/**************同一实例 共享数据******************/
	private static volatile List<SendHandler> sendHandlerList = new ArrayList<SendHandler>();// 发送渲染回调接口
	/**
	 * A single listener shared by all instances of this service. registerEventListener creates one
	 * only while this is null, and unRegisterEventListener sets it back to null so the next
	 * registration builds a listener bound to the current instance.
	 */
	private static volatile ReceiverEMEventListener receiverEMEventListener = null;

	/***************任务ID***********************/
	private final int COMPRESS_IMAGE_TASK_ID = 1001;// 压缩图片
	/**
	 * These IDs go out with the compress task and the upload requests, and come back as msgWhat in
	 * refreshUI. They must stay distinct, or results would reach the wrong branch.
	 */
	private final int UPLOAD_IMAGE_TASK_ID = 1002;// 上传图片
	private final int UPLOAD_VOICE_TASK_ID = 1003;// 上传语音

	/**
	 * Per-instance database accessors; handlerSuccessOrError and refreshUI write message rows and
	 * conversation entries through easeMessageOperation and refreshMessageOperation.
	 */
	ContactsOperation contactsOperation = new ContactsOperation();
	RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
	EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
	CustomerServiceOperation customerServiceOperation = new CustomerServiceOperation();
	ChatGroupOperation chatGroupOperation = new ChatGroupOperation();
	Gson gson = new Gson();
	/**
	 * Every outgoing EMMessage in this class is sent through this object, together with an
	 * IEMCallBack that carries the EaseMessageObject.
	 */
	private IMEMChatManager imEMChatManager = new IMEMChatManager();

	/**
	 * Lets bound clients reach the running service instance and call its builder and send methods
	 * directly.
	 */
	public class SenderBinder extends Binder{
		
		public EaseService getService(){
			return EaseService.this;
		}
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		// Each bind gets a new binder, but every binder returns the same enclosing service.
		return new SenderBinder();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		L.v("EaseService ==================> \u9500\u6bc1");
		// Unregistering clears the static listener field, so a later instance does not keep a
		// listener that points at this destroyed service.
		unRegisterEventListener();
		
		restoreEaseMsgStatusBySending();
		
		// Asks the system to start the service again right after it is destroyed; together with
		// START_STICKY this keeps the service running.
		startService(new Intent(this, EaseService.class));
	}
	
	@Override
	public void initUI() {
		restoreEaseMsgStatusBySending();
		
		// registerEventListener does nothing while the static field is set, so clearing it first
		// replaces any listener left over from an earlier instance with one bound to this
		// instance.
		unRegisterEventListener();
		this.registerEventListener();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		L.v("easeService onStartCommand=======>  "+Easemob.getInstance().isLogined()+"   "+EasemobHolder.getInstance().getImucUid());
		try {
			// A failure here is only logged, so the start command still returns START_STICKY,
			// which asks the system to recreate the service if it is killed.
			EMChat.getInstance().setAppInited();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return START_STICKY;
	}
	
	private void restoreEaseMsgStatusBySending() {
		// Starts a new plain thread on every call; both initUI and onDestroy call this, so
		// sending-state rows are reset at startup and at shutdown.
		new Thread(new RestoreEaseMsgStatusRunnable(this)).start();
	}
	
	/**
	 * 监听EMChatManager中关于消息的回调
	 */
	private synchronized void registerEventListener() {
		// Double-checked creation. The method lock only covers one instance, while the field is
		// static, so the inner block locks on the listener class. If registration with the SDK
		// throws, the service stops itself.
		if (receiverEMEventListener == null) {
			synchronized (ReceiverEMEventListener.class) {
				if (receiverEMEventListener == null) {
					receiverEMEventListener = new ReceiverEMEventListener(EaseService.this);
					try {
						EMChatManager.getInstance().registerEventListener(receiverEMEventListener);
					} catch (Exception e) {
						e.printStackTrace();
						EaseService.this.stopSelf();
					}
				}
			}
		}

	}
	
	/**
	 * The reference is cleared even when the SDK unregister throws, so the next registration
	 * always creates a new listener.
	 */
	private synchronized void unRegisterEventListener(){
		if (receiverEMEventListener != null){
			try {
				EMChatManager.getInstance().unregisterEventListener(receiverEMEventListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			receiverEMEventListener = null;
		}
	}

	@Override
	public void refreshUI(int msgWhat, MSG msg) {
		super.refreshUI(msgWhat, msg);

		switch (msgWhat) {
		case COMPRESS_IMAGE_TASK_ID:// 压缩图片结果回调
			EaseMessageObject compreObj = (EaseMessageObject) msg.getObj();
			if (msg.getIsSuccess()) {
				// A compression that reports success but leaves image_uri empty is still treated
				// as a failure; otherwise the compressed file goes on to upload.
				if (Util.isEmpty(compreObj.getImage_uri())) {
					sendError(compreObj);
				} else {
					requestUploadImg(compreObj);
				}
			} else {
				sendError(compreObj);
			}
			break;
		case UPLOAD_IMAGE_TASK_ID:// 上传图片回调

			// Upload results carry the message in getTargetObj and the uploaded file URLs in
			// getObj. When the target is null, no error callback fires at all.
			EaseMessageObject uploadImgTarget = (EaseMessageObject) msg.getTargetObj();
			
			if(uploadImgTarget != null){
				if(msg.getIsSuccess()){
					EaseMessageImage tempImg = (EaseMessageImage) msg.getObj();
					
					if(tempImg != null){
						L.v("\u4e0a\u4f20\u56fe\u7247\u6210\u529f=====================>  "+tempImg.getSmallImageUrl()+" \n "+tempImg.getFileUrl());
						
						uploadImgTarget.setImage_url(tempImg.getFileUrl());
						uploadImgTarget.setImage_thumb_url(tempImg.getSmallImageUrl());
						
						// The remote URLs are saved before the IM send, so the stored row holds
						// them even if the send later fails.
						easeMessageOperation.addOrUpdateObj(uploadImgTarget);// 更新
						
						// Share-type messages are sent again as share text, whose payload includes
						// the new image_url. All other image messages go out as an image payload.
						if(uploadImgTarget.isIMShareType()) {
							sendTextService(getIMShareForwardEaseMessageObjectAgain(uploadImgTarget.getRefreshMessageObject(), uploadImgTarget));
						} else {
							sendImageService(uploadImgTarget, uploadImgTarget.getRefreshMessageObject());
						}
					}else{
						sendError(uploadImgTarget);
					}
				}else{
					sendError(uploadImgTarget);
				}
			}
			
			break;
		case UPLOAD_VOICE_TASK_ID:// 上传语音回调
			EaseMessageObject uploadVoiceTarget = (EaseMessageObject) msg.getTargetObj();
			
			if(uploadVoiceTarget != null){
				if(msg.getIsSuccess()){
					EaseMessageImage tempImg = (EaseMessageImage) msg.getObj();
					
					if(tempImg != null){
						L.v("\u4e0a\u4f20\u8bed\u97f3\u6210\u529f=====================>  "+tempImg.getFileUrl());

						// The uploaded URL is written to voice_url, which sendVoiceService reads
						// when it builds the voice payload.
						uploadVoiceTarget.setVoice_url(tempImg.getFileUrl());
						
						easeMessageOperation.addOrUpdateObj(uploadVoiceTarget);// 更新
						
						sendVoiceService(uploadVoiceTarget, uploadVoiceTarget.getRefreshMessageObject());
					}else{
						sendError(uploadVoiceTarget);
					}
					
				}else{
					sendError(uploadVoiceTarget);
				}
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * 消息发送回调接口
	 * 
	 *
	 */
	public interface SendHandler {
		void onSuccess(EaseMessageObject emo);

		/**
		 * Handlers must accept null, because sendErrorNullCallBack passes null here.
		 */
		void onFailure(EaseMessageObject emo);
	}

	/**
	 * 注册消息发送回调
	 * 
	 * @param sendHandler
	 */
	public static void registerIMHandler(SendHandler sendHandler) {
		// Duplicates and null are ignored. The list is static and shared by all service instances,
		// so callers must unregister their handlers.
		if (sendHandler != null && !sendHandlerList.contains(sendHandler))
			sendHandlerList.add(sendHandler);
	}

	/**
	 * 取消注册消息回调
	 * 
	 * @param sendHandler
	 */
	public static void unRegisterIMHandler(SendHandler sendHandler) {
		if (sendHandler != null && sendHandlerList.contains(sendHandler))
			sendHandlerList.remove(sendHandler);
	}

	/**
	 * 新消息回调
	 * @param refreshMessageObject
	 * @param easeMessageObject
	 * @param isLocalInsert
	 */
	final void newMsgCallback(RefreshMessageObject refreshMessageObject, EaseMessageObject easeMessageObject, boolean isLocalInsert){

		// Calls each registered NewMsgCallback in list order. Nothing happens when the static list
		// is null or empty.
		if(NewMsgCallback.callbacks != null && NewMsgCallback.callbacks.size() > 0){

			for(NewMsgCallback callback : NewMsgCallback.callbacks){
				callback.newMsg(refreshMessageObject, easeMessageObject, isLocalInsert);
			}
		}
	}

	/**
	 * 命令消息回调
	 * @param refreshMessageObject
	 * @param easeMessageObject
	 * @param isLocalInsert
	 */
	final void newCMDMsgCallback(RefreshMessageObject refreshMessageObject, EaseMessageObject easeMessageObject, boolean isLocalInsert){

		// Forwards command messages to the same callback list through cmdMsg, with the same
		// empty-list rule.
		if(NewMsgCallback.callbacks != null && NewMsgCallback.callbacks.size() > 0){

			for(NewMsgCallback callback : NewMsgCallback.callbacks){
				callback.cmdMsg(refreshMessageObject, easeMessageObject, isLocalInsert);
			}
		}
	}
	/**
	 * 命令消息回调 面对面建群消息
	 * @param easeMessageObject
	 */
	final void newCMDFaceToFaceMsgCallback(CMDGroupMessageObj easeMessageObject){

		// Forwards a CMDGroupMessageObj to each callback's cmdFaceToFaceMsg.
		if(NewMsgCallback.callbacks != null && NewMsgCallback.callbacks.size() > 0){

			for(NewMsgCallback callback : NewMsgCallback.callbacks){
				callback.cmdFaceToFaceMsg(easeMessageObject);
			}
		}
	}

	/**
	 * 命令消息回调 新朋友申请消息
	 * @param easeMessageObject
	 */
	final void newCMDNewFriendCallback(CMDGroupMessageObj easeMessageObject){

		// Forwards a CMDGroupMessageObj to each callback's cmdNewFriendMsg.
		if(NewMsgCallback.callbacks != null && NewMsgCallback.callbacks.size() > 0){

			for(NewMsgCallback callback : NewMsgCallback.callbacks){
				callback.cmdNewFriendMsg(easeMessageObject);
			}
		}
	}

	/**
	 * Shared final step for sendSuccess and sendError. It saves the message row, then updates the
	 * conversation list entry. The entry is keyed by the supplier imuc id when present, else by
	 * user_id. The preview text is the message's tip text, falling back to the group entry's
	 * stored message. Example: a single chat with user_id u1, no supplier id and tip text T gives
	 * key u1; an existing entry is updated to T with the message timestamp, otherwise the
	 * RefreshMessageObject is saved with T.
	 */
	private void handlerSuccessOrError(EaseMessageObject ease){
		if(ease != null){

			easeMessageOperation.addOrUpdateObj(ease);
			
			String message = "";
			RefreshMessageObject refreshMessageObject = ease.getRefreshMessageObject();
			// Group entries get the message time, and are inserted with the tip text if no entry
			// exists yet for their user_id. Their stored message becomes the fallback preview.
			if(refreshMessageObject != null && refreshMessageObject.isGroupType()){
				refreshMessageObject.setTimestamp(ease.getTimestamp());

				if(!refreshMessageOperation.isExitsByUserId(refreshMessageObject.getUser_id())) {// 没有群聊插入
					refreshMessageObject.setMessage(ease.getTipMessageByType());
					refreshMessageOperation.addOrUpdateObj(refreshMessageObject);
				}
				
				message = refreshMessageObject.getMessage();
			}

			String imucUid = "";
			if (Util.isEmpty(ease.getSupplierImucId())) {
				imucUid = ease.getUser_id();
			} else {
				imucUid = ease.getSupplierImucId();
			}

			// For single chats the fallback stays empty, so an empty tip text leads to an empty
			// preview.
			message = !Util.isEmpty(ease.getTipMessageByType())? ease.getTipMessageByType(): message;

			if(!Util.isEmpty(imucUid)){
				// A count above zero means an entry already exists, so only the last message and
				// time are updated instead of the whole object being rewritten.
				long count = refreshMessageOperation.getCountByImucId(imucUid);

				if(count > 0){
					refreshMessageOperation.updateLastMessageByUserId(imucUid, message, ease.getTimestamp());
				}else if(refreshMessageObject != null){
					// This branch writes through refreshMessageObject, so it is skipped when the
					// message has no RefreshMessageObject.
					refreshMessageObject.setMessage(message);
					refreshMessageObject.setTimestamp(ease.getTimestamp());

					refreshMessageOperation.addOrUpdateObj(refreshMessageObject);
				}
			}
		}
	}
	
	final void sendSuccess(EaseMessageObject emo) {

		if (emo == null) {
			return;
		}

		// The status is set before handlerSuccessOrError saves the row, so the saved row and the
		// handlers both see the new value.
		emo.setStatus("2");

		handlerSuccessOrError(emo);

		// The handlers run after the database write, so a handler that reloads from storage sees
		// the updated row.
		for (SendHandler sendHandler : sendHandlerList)
			sendHandler.onSuccess(emo);
	}

	final void sendError(EaseMessageObject emo) {

		if (emo == null) {
			return;
		}

		// Marks the message with the error status value, then follows the same save-then-notify
		// order as sendSuccess.
		emo.setStatus("4");

		handlerSuccessOrError(emo);

		sendErrorCallBack(emo);
	}

	private void sendErrorCallBack(EaseMessageObject emo){
		for (SendHandler sendHandler : sendHandlerList)
			sendHandler.onFailure(emo);
	}

	/**
	 * Signals a failure that has no message object to report. Every SendHandler receives
	 * onFailure(null).
	 */
	public void sendErrorNullCallBack(){
		sendErrorCallBack(null);
	}

	/**
	 * 更新本地消息
	 * @param id
	 * @param emsg
	 */
	private void addEaseMessage(String id, EMMessage emsg){
		// Adds the message to the SDK's local conversation: the group conversation for group-chat
		// messages, the default lookup otherwise. If the lookup throws or returns null, nothing is
		// added.
		EMConversation conversation = null;
		
		try {
			if (emsg.getChatType() != null && emsg.getChatType() == ChatType.GroupChat){
				conversation = EMChatManager.getInstance().getConversationByType(id, EMConversationType.GroupChat);
			}else {
				conversation = EMChatManager.getInstance().getConversation(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(conversation != null){
			conversation.addMessage(emsg);
		}
	}

	/**
	 * 获取EMMessage
	 * @param userId
	 * @param message
	 * @param refreshMessageObject
	 * @param local 是否本地插入
	 */
	private EMMessage getEMMessage(String userId, String message, RefreshMessageObject refreshMessageObject,boolean local) {
		// Every outgoing payload is sent as a TXT message whose body is the composed string. The
		// message is marked group chat only when the conversation entry says so. The Again
		// variants pass local false, so only first-time builders add the message to the local
		// conversation.
		EMMessage emsg = EMMessage.createSendMessage(Type.TXT);
		if(refreshMessageObject != null && refreshMessageObject.isGroupType()){
			emsg.setChatType(ChatType.GroupChat);// 区分单群
		}

		emsg.addBody(new TextMessageBody(message));
		emsg.setReceipt(userId); // 消息接收方用户名

		if(local){
			// 写入本地会话
			addEaseMessage(userId, emsg);
		}

		return emsg;
	}

	/**
	 * 获得系统名片消息 --发送失败.需要插入数据库
	 * @param refreshMessage
	 * @param contact
	 * @param isForward
	 * @param local
	 * @return
	 */
	private EaseMessageObject getPersonalCardEaseMessageObject(RefreshMessageObject refreshMessage, ContactsObjectV3 contact, boolean isForward, boolean local) {
		// Returns null when the conversation entry or the contact is null, or when the entry has
		// no user_id. Otherwise the card row is saved with the new message's id and time, and the
		// EMMessage and entry are attached for sendTextService.
		EaseMessageObject easeMessageObject = null;
		
		if(refreshMessage != null && contact != null && !Util.isEmpty(refreshMessage.getUser_id())){
			String send = MdSellerApplication.getInstance().getChatFromUserNickName(refreshMessage.getUser_id());
			String relation = RefreshMessageObject.getSendRelation(refreshMessage.getRelation());
			
			String message = EaseUtils.generatePersonalCardMessage(contact.getAvatar(), contact.getName(), 
					contact.getShopId(), contact.getShopKey(), contact.getImucUid(), send, relation);
			L.v("\u53d1\u9001\u7684\u540d\u7247\u6d88\u606f=======================>"+message);

			EMMessage emsg = getEMMessage(refreshMessage.getUser_id(), message, refreshMessage, true);
			
			String ms = "2";
			easeMessageObject = EaseUtils.savePersonalCardEaseMessage(ms, refreshMessage.getUser_id(), 
					EasemobHolder.getInstance().getImucUid(), send, emsg.getMsgId(), contact.getAvatar(), contact.getName(), 
					contact.getShopId(), contact.getShopKey(), contact.getImucUid(), "1", relation, 
					emsg.getMsgTime(), local);
			easeMessageObject.setForward(isForward);
			easeMessageObject.setEmMessage(emsg);
			easeMessageObject.setRefreshMessageObject(refreshMessage);
		}
		
		return easeMessageObject;
	}
	
	/**
	 * 获得系统名片消息 --发送失败.需要插入数据库
	 * @param refreshMessage
	 * @param contact
	 * @return
	 */
	public EaseMessageObject getPersonalCardEaseMessageObject(RefreshMessageObject refreshMessage, ContactsObjectV3 contact) {
		// Public entry point for a new card: not a forward, and stored locally.
		return getPersonalCardEaseMessageObject(refreshMessage, contact, false, true);
	}
	
	/**
	 * 获得系统名片消息 --发送失败. 重新发送从数据库中取得的消息，生成新的EMM
	 * @param easeMessageObject
	 * @param refreshMessage
	 * @return
	 */
	public EaseMessageObject getPersonalCardEaseMessageObjectAgain(EaseMessageObject easeMessageObject, RefreshMessageObject refreshMessage) {
		// Rebuilds the payload from the card fields already stored on the message and attaches a
		// fresh EMMessage. There are no null checks, so both arguments must be non-null.
		String send = MdSellerApplication.getInstance().getChatFromUserNickName(easeMessageObject.getUser_id());
		String relation = RefreshMessageObject.getSendRelation(refreshMessage.getRelation());
		
		String message = EaseUtils.generatePersonalCardMessage(easeMessageObject.getPersonalHeaderImg(), 
				easeMessageObject.getPersonalNickName(), easeMessageObject.getPersonalShopId(), easeMessageObject.getPersonalShopKey(),
				easeMessageObject.getPersonalImucId(), send, relation);
		
		L.v("\u91cd\u65b0\u53d1\u9001\u7684\u540d\u7247\u6d88\u606f=======================>"+message);
		
		EMMessage emsg = getEMMessage(easeMessageObject.getUser_id(), message, refreshMessage, false);
		
		easeMessageObject.setEmMessage(emsg);
		easeMessageObject.setRefreshMessageObject(refreshMessage);
		
		return easeMessageObject;
	}

	/**
	 * Rebuilds a share payload for an existing message. It uses the relation stored on the message
	 * as is, whereas the first-time builder converts the entry's relation with getSendRelation.
	 */
	public EaseMessageObject getIMShareForwardEaseMessageObjectAgain(RefreshMessageObject refreshMessage, EaseMessageObject messageObject) {

		String send = MdSellerApplication.getInstance().getChatFromUserNickName(messageObject.getUser_id());
		String message = EaseUtils.generateIMShareMessage(messageObject.getShareType(), messageObject.getTitle(), messageObject.getContent(),
				messageObject.getImage_url(), messageObject.getLink_url(), messageObject.getGid(), send, messageObject.getRelation());
		L.v("sendTextAgain \u91cd\u65b0\u53d1\u9001\u7684\u5546\u54c1\u6d88\u606f =======================>"+message);

		EMMessage emsg = getEMMessage(messageObject.getUser_id(), message, refreshMessage, false);

		messageObject.setEmMessage(emsg);
		messageObject.setRefreshMessageObject(refreshMessage);

		return messageObject;
	}

	public EaseMessageObject getIMShareForwardEaseMessageObject(RefreshMessageObject refreshMessage, EaseMessageObject messageObject) {
		// Same as getIMShareEaseMessageObject, except the result is flagged as a forward.
		return getIMShareEaseMessageObject(refreshMessage, messageObject, true, true);
	}

	public EaseMessageObject getIMShareEaseMessageObject(RefreshMessageObject refreshMessage, EaseMessageObject messageObject) {
		return getIMShareEaseMessageObject(refreshMessage, messageObject, false, true);
	}

	/**
	 * Returns null unless both objects exist and the entry has a user_id. The share row is saved
	 * with image_uri and image_url taken from the source message, along with the new message's id
	 * and time.
	 */
	private EaseMessageObject getIMShareEaseMessageObject(RefreshMessageObject refreshMessage, EaseMessageObject messageObject,
														  boolean isForward, boolean local) {

		EaseMessageObject easeMessageObject = null;

		if(refreshMessage != null && messageObject != null && !Util.isEmpty(refreshMessage.getUser_id())){
			String send = MdSellerApplication.getInstance().getChatFromUserNickName(refreshMessage.getUser_id());
			String relation = RefreshMessageObject.getSendRelation(refreshMessage.getRelation());

			String message = EaseUtils.generateIMShareMessage(messageObject.getShareType(), messageObject.getTitle(), messageObject.getContent(),
					messageObject.getImage_url(), messageObject.getLink_url(), messageObject.getGid(), send, relation);
			L.v("\u53d1\u9001\u7684IM\u5206\u4eab\u6d88\u606f =======================>"+message);

			EMMessage emsg = getEMMessage(refreshMessage.getUser_id(), message, refreshMessage, true);

			String ms = "2";
			easeMessageObject = EaseUtils.saveIMShareEaseMessage(ms, refreshMessage.getUser_id(),
					EasemobHolder.getInstance().getImucUid(), send, emsg.getMsgId(),
					messageObject.getShareType(), messageObject.getTitle(), messageObject.getContent(),
					messageObject.getImage_uri(), messageObject.getImage_url(), messageObject.getLink_url(),
					messageObject.getGid(), "1", relation, emsg.getMsgTime(), local);
			easeMessageObject.setForward(isForward);
			easeMessageObject.setEmMessage(emsg);
			easeMessageObject.setRefreshMessageObject(refreshMessage);
		}

		return easeMessageObject;

	}

	/**
	 * Returns null when userId or image_uri is empty. The relation is used as passed, without
	 * getSendRelation.
	 */
	private EaseMessageObject getLocalExpressionEaseMessageObject(String userId, String image_uri, boolean isForward, boolean local, String relation, RefreshMessageObject refreshMessage) {
		EaseMessageObject easeMessageObject = null;

		if(!Util.isEmpty(userId) && !Util.isEmpty(image_uri)){
			String send = MdSellerApplication.getInstance().getChatFromUserNickName(userId);

			String message = EaseUtils.generateLocalExpressionMessage(image_uri, send, relation);
			L.v("\u53d1\u9001\u7684\u8868\u60c5\u6d88\u606f=======================>"+message);

			EMMessage emsg = getEMMessage(userId, message, refreshMessage, true);

			String ms = "2";
			easeMessageObject = EaseUtils.saveLocalExpressionMessage(ms, userId,
					EasemobHolder.getInstance().getImucUid(), send, emsg.getMsgId(), image_uri, "1", relation, emsg.getMsgTime(), local);
			easeMessageObject.setForward(isForward);
			easeMessageObject.setEmMessage(emsg);
			easeMessageObject.setRefreshMessageObject(refreshMessage);
		}

		return easeMessageObject;
	}

	public EaseMessageObject getLocalExpressionEaseMessageObject(String userId, String image_uri, String relation, RefreshMessageObject refreshMessage) {
		return getLocalExpressionEaseMessageObject(userId, image_uri, false, true, relation, refreshMessage);
	}

	/**
	 * Resend path: composes the payload again from the stored image_uri and relation, and attaches
	 * a new EMMessage that is not added to the local conversation.
	 */
	public EaseMessageObject getLocalExpressionEaseMessageObjectAgain(EaseMessageObject easeMessageObject, RefreshMessageObject refreshMessage) {

		String send = MdSellerApplication.getInstance().getChatFromUserNickName(easeMessageObject.getUser_id());
		
		String message = EaseUtils.generateLocalExpressionMessage(easeMessageObject.getImage_uri(), send, easeMessageObject.getRelation());
		L.v("\u53d1\u9001\u7684\u8868\u60c5\u6d88\u606f=======================>"+message);
		
		EMMessage emsg = getEMMessage(easeMessageObject.getUser_id(), message, refreshMessage, false);
		
		easeMessageObject.setEmMessage(emsg);
		easeMessageObject.setRefreshMessageObject(refreshMessage);
		
		return easeMessageObject;
	}
	
	/**
	 * 获得文本消息并插入数据库
	 * @param userId
	 * @param text
	 * @param isForward
	 * @param local
	 * @param relation
	 * @param refreshMessage
	 * @return
	 */
	final EaseMessageObject getTxtEaseMessageObject(String userId, String text, boolean isForward, boolean local, String relation,
			RefreshMessageObject refreshMessage) {

		// Returns null when userId or text is empty. The stored row keeps the raw text, while the
		// EMMessage carries the composed payload.
		EaseMessageObject easeMessageObject = null;
		
		if(!Util.isEmpty(userId) && !Util.isEmpty(text)){
			String send = MdSellerApplication.getInstance().getChatFromUserNickName(userId);
			
			String message = EaseUtils.generateTxtMessage(text, send, relation);
			L.v("\u53d1\u9001\u7684\u6587\u672c\u6d88\u606f=======================>"+message);
			
			EMMessage emsg = getEMMessage(userId, message, refreshMessage, true);
			
			easeMessageObject = EaseUtils.insertTxtMessage("2", userId, EasemobHolder.getInstance().getImucUid(), 
								send, emsg.getMsgId(), text, emsg.getMsgTime(), local, relation);
			easeMessageObject.setForward(isForward);
			easeMessageObject.setEmMessage(emsg);
			easeMessageObject.setRefreshMessageObject(refreshMessage);
		}
		
		return easeMessageObject;
	}
	
	/**
	 * 获得文本消息体-可转发
	 * @param userId
	 * @param text
	 * @return
	 */
	public EaseMessageObject getTxtForwardEaseMessageObject(String userId, String text, String relation, RefreshMessageObject refreshMessage) {
		// Forwardable text is flagged as a forward and stored locally.
		return getTxtEaseMessageObject(userId, text, true, true, relation, refreshMessage);
	}
	
	/**
	 * 获得系统文本消息 -- 发送失败. 重新发送从数据库中取得的消息，生成新的EMM
	 * @param easeMessageObject
	 * @param refreshMessage
	 * @return
	 */
	public EaseMessageObject getTxtEaseMessageObjectAgain(EaseMessageObject easeMessageObject, RefreshMessageObject refreshMessage) {
		// Rebuilds the payload from the stored text and relation. The message row itself is not
		// rewritten here.
		String send = MdSellerApplication.getInstance().getChatFromUserNickName(easeMessageObject.getUser_id());
		
		String message = EaseUtils.generateTxtMessage(easeMessageObject.getTxt(), send, easeMessageObject.getRelation());
		L.v("sendTextAgain \u91cd\u65b0\u53d1\u9001\u7684\u6587\u672c\u6d88\u606f=======================>"+message);
		
		EMMessage emsg = getEMMessage(easeMessageObject.getUser_id(), message, refreshMessage, false);
		
		easeMessageObject.setEmMessage(emsg);
		easeMessageObject.setRefreshMessageObject(refreshMessage);
		
		return easeMessageObject;
	}

	public EaseMessageObject getTxtEaseMessageObject(String userId, String text, String relation, RefreshMessageObject refreshMessage) {
		return getTxtEaseMessageObject(userId, text, false, true, relation, refreshMessage);
	}
	
	/**
	 * 转接消息 加入排队
	 * @param ease
	 * @param userId
	 * @return
	 */
	public boolean sendTextTransferService(EaseMessageObject ease, String userId){
		// Returns true once the transfer request has started, not when it succeeds; the outcome
		// arrives through TransferStatusCallback. Returns false when the message, its text or
		// userId is missing.
		boolean flag = false;
		
		if(ease != null && !Util.isEmpty(ease.getTxt()) && !Util.isEmpty(userId)){
			flag = true;

			EasemobRestUsage.getTransferStatus(EaseService.this, userId, ease.getTxt(), 
					new TransferStatusCallback(EaseService.this, ease, CusServiceLineQueue.class));
		}
		
		return flag;
	}

	/**
	 * 重新发送加入排队
	 * @param ease
	 * @param identification
	 * @return
	 */
	public boolean sendTextLineUpService(EaseMessageObject ease, String identification) {
		// Same contract as the transfer call, but it queries queue status by identification and
		// handles the result in LineQueueStatusCallback.
		boolean flag = false;
		
		if(ease != null && !Util.isEmpty(ease.getTxt()) && !Util.isEmpty(identification)){
			flag = true;
			
			EasemobRestUsage.getLineQueueStatus(this, identification, ease.getTxt(), 
					new LineQueueStatusCallback(this, ease, CusServiceLineQueue.class));
		}
		
		return flag;
	}
	
	/**
	 * 发送@所有人的消息
	 * @param content
	 * @param refreshObj
	 * @return
	 */
	public boolean sendAtAllText(String content, RefreshMessageObject refreshObj){
		// Prepends an all-members mention to the content. SmileUtils turns a ChatGroupUser with
		// the fixed id into a span whose text comes first, followed by a newline and the content:
		// a span rendering as S with content hi sends S, newline, hi. Returns false when content
		// is empty, refreshObj is null or no span is produced.
		boolean flag = false;
		if(!Util.isEmpty(content) && refreshObj != null){
			ChatGroupUser obj = new ChatGroupUser();
            obj.setImucUid("-all_at");
            Spannable spa = SmileUtils.getAtObj(obj);
            if(spa != null){
            	StringBuffer sb = new StringBuffer();
    			sb.append(spa.toString()).append("\n"+content);
            	EaseMessageObject easeMessageObject = getTxtForwardEaseMessageObject(refreshObj.getUser_id(), sb.toString(), refreshObj.getRelation(), refreshObj);
            	flag = sendTextService(easeMessageObject);
            }
		}
		
		return flag;
	}
	
	public boolean sendTextService(EaseMessageObject easeMessageObject) {
		// Public sends always request the callback.
		return sendTextService(easeMessageObject, true);
	}
	
	final boolean sendTextService(EaseMessageObject easeMessageObject, boolean needCallback) {
		boolean flag = false;
		
		// A message without an attached EMMessage is rejected, which includes image and voice
		// objects before they are uploaded.
		if(easeMessageObject != null && easeMessageObject.getEmMessage() != null){
			flag = true;
			// The callback keeps the message object and the needCallback flag. The send result
			// arrives asynchronously, so true only means the message was handed off.
			IEMCallBack iem = new SendMessageCallBack(this);
			iem.setObject(easeMessageObject);
			iem.setCallback(needCallback);
			
			imEMChatManager.sendMessage(easeMessageObject.getEmMessage(), iem);
		}
		
		return flag;
	}
	
	/**
	 * 构造商品消息类 - 可转发
	 * @param userId
	 * @param linkTitle
	 * @param link_subtitle
	 * @param link_url
	 * @param link_icon
	 * @param product_type
	 * @param gid
	 * @param seller_url
	 * @return
	 */
	public EaseMessageObject getGoodsForwardEaseMessageObject(String userId, String linkTitle, String link_subtitle, String link_url, 
			String link_icon, String product_type, String gid, String seller_url, String relation, RefreshMessageObject refreshMessage){
		// Flags the goods message as a forward; all other fields pass through unchanged.
		return getGoodsEaseMessageObject(userId, linkTitle, link_subtitle, link_url, link_icon, product_type, gid, seller_url, relation, true, refreshMessage);
	}
	
	
	/**
	 * 构造商品消息类
	 * @param userId
	 * @param linkTitle
	 * @param link_subtitle
	 * @param link_url
	 * @param link_icon
	 * @param product_type
	 * @param gid
	 * @param seller_url
	 * @return
	 */
	public EaseMessageObject getGoodsEaseMessageObject(String userId, String linkTitle, String link_subtitle, String link_url, 
			String link_icon, String product_type, String gid, String seller_url, String relation, RefreshMessageObject refreshMessage){
		return getGoodsEaseMessageObject(userId, linkTitle, link_subtitle, link_url, link_icon, product_type, gid, seller_url, relation, false, refreshMessage);
	}
	
	/** 获得系统商品消息 -- 发送失败. 重新发送从数据库中取得的消息，生成新的EMM
	 * @param easeMessageObject
	 * @param refreshMessage
	 * @return
	 */
	public EaseMessageObject getGoodsEaseMessageObjectAgain(EaseMessageObject easeMessageObject, RefreshMessageObject refreshMessage) {
		// Rebuilds the goods payload from the stored link fields, with a new EMMessage that is not
		// added to the local conversation.
		String send = MdSellerApplication.getInstance().getChatFromUserNickName(easeMessageObject.getUser_id());
		
		String message = EaseUtils.generateGoodsMessage(easeMessageObject.getLink_title(), easeMessageObject.getLink_title(), 
				easeMessageObject.getLink_url(), easeMessageObject.getLink_icon(), easeMessageObject.getProduct_type(), 
				easeMessageObject.getGid(), easeMessageObject.getSeller_url(), send, easeMessageObject.getRelation());
		L.v("sendTextAgain \u91cd\u65b0\u53d1\u9001\u7684\u5546\u54c1\u6d88\u606f=======================>"+message);
		
		EMMessage emsg = getEMMessage(easeMessageObject.getUser_id(), message, refreshMessage, false);
		
		easeMessageObject.setEmMessage(emsg);
		easeMessageObject.setRefreshMessageObject(refreshMessage);
		
		return easeMessageObject;
	}
	
	/**
	 * 构造商品消息类
	 * @param userId
	 * @param linkTitle
	 * @param link_title
	 * @param link_url
	 * @param link_icon
	 * @param product_type
	 * @param gid
	 * @param seller_url
	 * @param isForward
	 * @return
	 */
	private EaseMessageObject getGoodsEaseMessageObject(String userId, String linkTitle, String link_title, String link_url, String link_icon, 
			String product_type, String gid, String seller_url, String relation, boolean isForward, RefreshMessageObject refreshMessage) {
		
		EaseMessageObject easeMessageObject = null;
		
		// Only userId is checked, so empty link fields still produce a message.
		if(!Util.isEmpty(userId)){
			String send = MdSellerApplication.getInstance().getChatFromUserNickName(userId);
			
			String message = EaseUtils.generateGoodsMessage(linkTitle, link_title, link_url, link_icon, product_type, gid, seller_url, send, relation);
			L.v("\u53d1\u9001\u7684\u5546\u54c1\u6d88\u606f=======================>"+message);
			
			EMMessage emsg = getEMMessage(userId, message, refreshMessage, true);
			
			// 插入消息
			easeMessageObject = EaseUtils.insertGoodsMessage("2", userId, EasemobHolder.getInstance().getImucUid(), 
					send, emsg.getMsgId(), "1", linkTitle, link_title, link_url, link_icon, 
					product_type, gid, seller_url, relation, emsg.getMsgTime(), true);
			easeMessageObject.setForward(isForward);
			easeMessageObject.setEmMessage(emsg);
			easeMessageObject.setRefreshMessageObject(refreshMessage);
		}
		
		return easeMessageObject;
	}
	
	/**
	 * 发送图片本地集合
	 * @param list
	 */
	public void sendImageList(List<EaseMessageObject> list){
		// Each message gets its own compression task under the same task ID, and each result
		// returns to refreshUI separately. The list must be non-null; an empty list does nothing.
		if(list.size() > 0){
			for(EaseMessageObject ease : list){
				CompressImageTask compressTask = new CompressImageTask(COMPRESS_IMAGE_TASK_ID, ease);
				execuTask(compressTask);
			}
		}
	}
	
	/**
	 * 发送单张图片
	 * @param ease
	 */
	public void sendImage(EaseMessageObject ease){
		// Wraps one message in a list so the single and batch paths share the same compression
		// code.
		if(ease != null){
			List<EaseMessageObject> list = new ArrayList<EaseMessageObject>();
			list.add(ease);
			sendImageList(list);
		}
	}
	
	/**
	 * 上传文件 - 业务接口
	 * @param obj
	 */
	private void requestUploadImg(EaseMessageObject obj){
		// A false return means the upload never started, so the error is reported at once.
		// Otherwise the result comes back to refreshUI under UPLOAD_IMAGE_TASK_ID.
		if(!EasemobRestUsage.easeIMUploadImg(EaseService.this, UPLOAD_IMAGE_TASK_ID, getIdentification(), obj)){
			sendError(obj);
		}
	}
	
	/**
	 * 获得图片消息体
	 * @param userId
	 * @param image_path
	 * @param relation
	 * @param local
	 * @return
	 */
	public EaseMessageObject getImageEaseMessageObject(String userId, String image_path, String relation, boolean local, RefreshMessageObject refreshMessage){
		// Passes null uri and thumbnail, so a local image_path is required.
		return getImageEaseMessageObject(userId, image_path, null, null, relation, local, false, refreshMessage);
	}
	
	/**
	 * 获得转发图片消息体
	 * @param userId
	 * @param image_path
	 * @param image_uri
	 * @param image_thumb_uri
	 * @param local
	 * @return
	 */
	public EaseMessageObject getImageForwardEaseMessageObject(String userId, String image_path, String image_uri, String image_thumb_uri, String relation, 
			boolean local, RefreshMessageObject refreshMessage){
		// Forwarded images may carry an existing uri and thumbnail, in which case image_path may
		// be empty.
		return getImageEaseMessageObject(userId, image_path, image_uri, image_thumb_uri, relation, local, true, refreshMessage);
	}
	
	/**
	 * 获得图片消息体
	 * @param userId
	 * @param image_path
	 * @param image_uri
	 * @param image_thumb_uri
	 * @param local
	 * @param isForward
	 * @return
	 */
	private EaseMessageObject getImageEaseMessageObject(String userId, String image_path, String image_uri, String image_thumb_uri, 
			String relation, boolean local, boolean isForward, RefreshMessageObject refreshMessage){
		
		EaseMessageObject easeMessageObject = null;
		
		// Needs userId plus either a local path or a uri. The EMMessage created here only supplies
		// a message id and is never attached; the real one is built in sendImageService after
		// upload.
		if(!Util.isEmpty(userId) && (!Util.isEmpty(image_path) || !Util.isEmpty(image_uri))){
            EMMessage emsg = EMMessage.createSendMessage(Type.TXT);
            
            String imucId = EasemobHolder.getInstance().getImucUid();
            String send = MdSellerApplication.getInstance().getChatFromUserNickName(userId);
            // The relation is converted before storage, so the stored row holds the send form.
            relation = RefreshMessageObject.getSendRelation(relation);
			
			easeMessageObject = EaseUtils.insertImageMessage("2", userId, imucId, send, emsg.getMsgId(), "1", image_path, 
					image_uri, image_thumb_uri, relation, local);
			easeMessageObject.setForward(isForward);
			easeMessageObject.setRefreshMessageObject(refreshMessage);
		}
		
		return easeMessageObject;
	}
	
	/**
	 * 发送图片到IM
	 * @param ease
	 */
	public void sendImageService(EaseMessageObject ease, RefreshMessageObject refreshMessageObject){
		// Called after upload. It builds the payload from image_url and the thumbnail URL, creates
		// a new EMMessage that is added to the local conversation, and reports through
		// ImageSendCallBack. The message must have a user_id.
		String send = MdSellerApplication.getInstance().getChatFromUserNickName(ease.getUser_id());
		
		String tempUrl = EaseUtils.generateImageMessage(ease.getImage_url(), ease.getImage_thumb_url(), send, ease.getRelation());
		L.v("\u53d1\u9001\u7684\u56fe\u7247\u6d88\u606f=======================>"+tempUrl);
		
		EMMessage emsg = getEMMessage(ease.getUser_id(), tempUrl, refreshMessageObject, true);
		
		IEMCallBack iem = new ImageSendCallBack(this);
		iem.setObject(ease);
		imEMChatManager.sendMessage(emsg, iem);
	}
	
	/**
	 * 获得语音消息
	 * @param userId
	 * @param voicePath
	 * @param voiceLengh
	 * 
	 */
	public EaseMessageObject getVoiceEaseMessageObject(String userId, String voicePath, String voiceLengh, String relation, RefreshMessageObject refreshMessage){
		EaseMessageObject easeMessageObject = null;
		
		// Requires userId, a path and a length. As with images, the EMMessage only supplies an id,
		// and no EMMessage is attached until sendVoiceService.
		if(!Util.isEmpty(userId) && !Util.isEmpty(voicePath) && !Util.isEmpty(voiceLengh)){
            EMMessage emsg = EMMessage.createSendMessage(Type.TXT);
            String imucId = EasemobHolder.getInstance().getImucUid();
            
            easeMessageObject = EaseUtils.insertVoiceMessage("2", userId, imucId, emsg.getMsgId(), "1", voicePath, voiceLengh, relation);
            easeMessageObject.setRefreshMessageObject(refreshMessage);
		}
		
		return easeMessageObject;
	}
	
	/**
	 * 发送语音
	 * @param ease
	 */
	public void sendVoice(EaseMessageObject ease){
		// Uploads only when the recorded file exists. Otherwise it shows a toast and marks the
		// message failed.
		if(!Util.isEmpty(ease.getVoice_path()) && new File(ease.getVoice_path()).exists()){
			requestUploadVoice(ease);
		}else{
			ToastUtil.showCenterForBusiness(this, "\u8bed\u97f3\u6587\u4ef6\u4e0d\u5b58\u5728");
			sendError(ease);
		}
	}
	
	/**
	 * 上传语音
	 */
	private void requestUploadVoice(EaseMessageObject obj) {
		// A false return means the upload did not start. On success the result reaches refreshUI
		// under UPLOAD_VOICE_TASK_ID, which then calls sendVoiceService.
		if(!EasemobRestUsage.easeIMUploadVoice(EaseService.this, UPLOAD_VOICE_TASK_ID, getIdentification(), obj)){
			sendError(obj);
		}
		
	}
	
	/**
	 * 发送语音
	 * @param ease
	 */
	public void sendVoiceService(EaseMessageObject ease, RefreshMessageObject refreshMessageObject){
		// Builds the payload from the uploaded voice_url and the stored length, and reports
		// through VoiceSendCallBack.
		String send = MdSellerApplication.getInstance().getChatFromUserNickName(ease.getUser_id());
		String message = EaseUtils.generateVoiceMessage(ease.getVoice_url(), ease.getVoice_length(), send, ease.getRelation());
		L.v("\u53d1\u9001\u8bed\u97f3\u6570\u636e=========>"+message);
		
		EMMessage emsg = getEMMessage(ease.getUser_id(), message, refreshMessageObject, true);
		
		IEMCallBack iem = new VoiceSendCallBack(this);
		iem.setObject(ease);
		imEMChatManager.sendMessage(emsg, iem);
	}
	
	/**
	 * 群信息增量更新 - 异步 call IM
	 */
    public void requestSaveGroupInfoIncrementsThread(String imucUid, String groupId, boolean isForce, Runnable afterRunnable){

        String groupTimeStamp = GlobalSimpleDB.getGroupLastUpdateTimeStamp(EaseService.this, groupId);

        // Because && binds tighter than ||, this reads as forced, or a stored timestamp that is
        // non-empty and not the literal "null". Without a stored timestamp, only a forced call
        // goes on.
        if(isForce || !Util.isEmpty(groupTimeStamp) && !"null".equals(groupTimeStamp)){
            long currentTimeStamp = System.currentTimeMillis();
            long storeTimeStamp = 0;

            try {
                 // A timestamp that fails to parse leaves 0, which blocks the update unless it is
                 // forced.
                 storeTimeStamp = Long.parseLong(groupTimeStamp);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 距上次更新超过30秒才再次更新
            if(isForce || (storeTimeStamp > 0 && (currentTimeStamp - storeTimeStamp) > 30000L)){
                // Example: stored 1000000, now 1040000, a gap of 40000 ms, so the update runs; at
                // 1020000 the gap is 20000 ms and it is skipped. The work runs on the application
                // thread pool, and afterRunnable is handed to that runnable.
                MdSellerApplication.getPoolInstance().execute(new GroupIncrementsRunnable(EaseService.this, imucUid, groupId, afterRunnable));
            }
        }
    }

    public void requestSaveGroupInfoIncrementsThread(String imucUid, String groupId, boolean isForce){
        // Same as the four-argument version, with no follow-up runnable.
        requestSaveGroupInfoIncrementsThread(imucUid, groupId, isForce, null);
    }

	/**
	 * 群信息增量更新 - 同步
	 * @param imucUid
	 * @param groupId
	 */
	final ChatGroup requestSaveGroupInfoIncrements(String imucUid, String groupId) {

		// The stored timestamp is passed as is, even when it is empty.
		final String groupTimeStamp = GlobalSimpleDB.getGroupLastUpdateTimeStamp(EaseService.this, groupId);

		L.v("\u7fa4\u589e\u91cf\u66f4\u65b0\u65f6\u95f4==========>  "+groupTimeStamp+"  "+groupId);

		// A one-element array lets the callback write its result for this method to return. The
		// value is read right after getGroupIncrementsSync returns, so it holds a group only if
		// the callback ran within that call; otherwise the method returns null.
		final ChatGroup[] chatGroup = new ChatGroup[]{null};

		EasemobRestUsage.getGroupIncrementsSync(EaseService.this, imucUid, groupId, groupTimeStamp,
				new GroupIncrementsCallback(EaseService.this, null, ChatGroup.class, chatGroup, groupId).setCallIM(true));

		return chatGroup[0];
	}
}
