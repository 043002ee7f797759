/*
 * Runs one chat screen, one-to-one or group, on top of the Easemob SDK. Static go* launchers pack
 * the peer id, business ids and an optional session object into an Intent; initUI unpacks them,
 * binds EaseService and builds the message list, input bar, emoji pages and voice recorder. Most
 * outgoing messages are built by EaseService, filtered by sendMsgIfBlack, appended to the
 * EaseChatAdapter and handed back to the service, whose results arrive through onSuccess/onFailure
 * while incoming messages arrive through newMsg/cmdMsg. Background tasks report into refreshUI by
 * task id and child screens into onActivityResult by request code. easeService is null until the
 * binding connects, and while a queue or agent transfer is pending only text may be sent.
 */
package com.wellatra.seltelor.easemob;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.EaseChatAdapter;
import com.wellatra.seltelor.adapters.FaceExpressionPagerAdapter;
import com.wellatra.seltelor.adapters.FaceGridAdapter;
import com.wellatra.seltelor.adapters.SingleChatCyyAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.database.operation.SubscriberOperation;
import com.wellatra.seltelor.easemob.group.ChatGroupDetailActivity;
import com.wellatra.seltelor.easemob.group.GroupUserActivity;
import com.wellatra.seltelor.easemob.task.LoadMoreChatTask;
import com.wellatra.seltelor.easemob.task.SaveDraftTxtTask;
import com.wellatra.seltelor.easemob.task.SaveUpdateEaseMsgObjTask;
import com.wellatra.seltelor.easemob.task.SearchUserGroupStatusTask;
import com.wellatra.seltelor.easemob.task.SearchUserStatusTask;
import com.wellatra.seltelor.icenter.settings.CyySettingActivity;
import com.wellatra.seltelor.entities.CMDGroupMessageObj;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.FrequentSentencesObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.marketing.SubscriberInfo;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.home.receiver.UnReadMsgCountReceiver;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.AlbumsActivity;
import com.wellatra.seltelor.market.ConsultTransitActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.MemorySpaceCheckUtil;
import com.wellatra.seltelor.utils.SmileUtils;
import com.wellatra.seltelor.utils.SoundPlayer;
import com.wellatra.seltelor.utils.SoundRecorder;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ChatEditText;
import com.wellatra.seltelor.view.DrawableCenterTextView;
import com.wellatra.seltelor.view.ExpandGridView;
import com.wellatra.seltelor.view.TopLoadMoreLisView;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.CirclePageIndicator;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.wellatra.seltelor.view.ChatEditText$OnTxtListener;

public class SingleChatActivity extends BaseActivity implements
		EaseService.SendHandler, NewMsgCallback, RequestShopInfoListener {

	/**
	 * Intent extra keys read back by initUI. Several launchers below write the same keys as string
	 * literals ("userId", "nickname", "product_id" and so on), so renaming a constant also means
	 * changing those literals, or initUI will read null for that value.
	 */
	private static final String EXTRA_AID = "aId";
	private static final String EXTRA_BIZ_TYPE_ID = "bizTypeId";
	private static final String EXTRA_CAMERA_FILE_KEY = "cameraFile";
	private static final String EXTRA_GOODS_SALE_PRICE = "product_price";
	private static final String EXTRA_IM_SHARE_EASE_MSG_OBJ_KEY = "imShareEaseMsgObj";
	private static final String EXTRA_IS_SHOW_TOP_LEFT_MESG_KEY = "isShowTopLeftMsg";
	private static final String EXTRA_LINE_QUEUE_ID_KEY = "lineQueueId";
	private static final String EXTRA_MARKET_PRODUCT_KEY = "marketProduct";
	private static final String EXTRA_MESSAGE_ID = "msgId";
	private static final String EXTRA_PERSONAL_CONTACT_OBJ_KEY = "personalContactObj";
	private static final String EXTRA_PRODUCTION_ICON = "product_icon";
	private static final String EXTRA_PRODUCTION_ID = "product_id";
	private static final String EXTRA_PRODUCTION_LINK = "product_link";
	private static final String EXTRA_PRODUCTION_TITLE = "product_title";
	private static final String EXTRA_PRODUCT_TYPE = "productType";
	private static final String EXTRA_REFRESH_MESSAGE_OBJECT_KEY = "refreshMessageObject";
	private static final String EXTRA_RELATION_TYPE_KEY = "relationType";
	private static final String EXTRA_SELLER_URL = "sellerUrl";
	private static final String EXTRA_SEND_MESSAGE = "send_msg";
	private static final String EXTRA_SUPPLY_IMUCID = "supplyImucid";
	private static final String EXTRA_USER_HEAD_IMG = "headImg";
	private static final String EXTRA_USER_ID = "userId";
	private static final String EXTRA_USER_NICKNAME = "nickname";
	private static final String EXTRA_WKITEM_ID = "wkItemId";

	/**
	 * Spinner over the quick-phrase list, shown when the user taps retry and hidden whenever the
	 * phrase request reports back in refreshUI.
	 */
	ProgressBar bankProgressBar;
	// 聊天好友
	String toChatUsername;

	/**
	 * Easemob conversation for toChatUsername, fetched again by initEMConversation whenever the
	 * target changes (see resetImucid); null if the SDK threw during the lookup.
	 */
	private EMConversation conversation;

	/**
	 * Resource name appended as the last cell of each classic emoji page; a tap on a cell whose
	 * name ends with it deletes a character from the box instead of inserting a smiley.
	 */
	private final String DEL_RES_NAME = "delete_expression";

	// 底部图标
	Button im_voice, im_voice_keyboard, im_face_keyboard, im_face,
			im_choose_more_keyboard, im_choose_more;

	/**
	 * Banner that advertises unread messages above the loaded history; slid in by
	 * showUnReadTipAnim and out by hiddenUnReadTipAnim or a tap on it.
	 */
	LinearLayout imUnReadMsgTipLinlay;
	TextView imUnReadMsgTipTxtView;

	ImageView moreImgView, faceImgView, voiceKeyBoardImgView,
			faceKeyBoardImgView;

	LinearLayout imFaceViewpagerLinLay, moreLinLay, cyy_layout;
	protected LinearLayout imSendGoodsLinLay;
	LinearLayout im_voice_arrow_layout;
	protected TextView imSendGoodsTxtView;

	// 常用语
	LinearLayout cyy_layout_no_data_layout;

	// 聊天信息
	TopLoadMoreLisView chatlistview;

	/**
	 * Ids passed to background tasks and REST calls and matched in refreshUI. Tasks started with
	 * other ids, such as the draft save (-1) and the message save (0), get no handling there.
	 */
	private final int LOAD_MORE_CHAT_TASK_ID = 1001;
	public static final int GET_FREQUENT_SENTENCES_TASK_ID = 1002;
	public static final int SEARCH_USER_STATUS_TASK_ID = 1003;
	public static final int SEARCH_USER_GROUP_STATUS_TASK_ID = 1004;
	public static final int REQ_ID_SHOP_ATTENTION_ADD = 1005;

	/**
	 * Pixels the finger must slide above the record button's top edge (touch y below -70) before
	 * lifting cancels the voice message instead of sending it.
	 */
	private final int CANCEL_VOICE_DISTANCE = 70;
	/**
	 * Request codes for child screens. onActivityResult matches every code in one if-else chain,
	 * so all request codes in this class (these, 101 to 104, 180 and 240) must stay distinct.
	 */
	private final int CONSULT_TRANSIT_REQUEST_CODE = 300;
	private final int CHAT_GROUP_DETAIL_REQUEST_CODE = 301;
	private final int SELECT_USER_AT_REQUEST_CODE = 302;
	public static final int CONTACT_INFO_REQUEST_CODE = 303;

	/**
	 * Camera and album codes; REQUEST_CODE_CHAT_DETAIL is shared by both peer detail screens
	 * opened from the title bar, and both results are handled the same way.
	 */
	public static final int REQUEST_CODE_CAMERA = 180;
	public static final int REQUEST_CODE_LOCAL = 240;
	public static final int REQUEST_CODE_CHAT_DETAIL = 103;

	TextView im_voice_touch_info, im_voice_touch_time;
	ImageView im_voice_touch_icon, im_voice_touch_icon_anim,
			im_voice_touch_icon_anim2, im_voice_touch_icon_anim3,
			im_voice_touch_icon_anim4;
	/**
	 * isCancelVoiceSend decides in endRecordVoice whether the recording is discarded or sent; the
	 * record button's touch listener sets it while the finger moves, and onPause forces it true.
	 */
	boolean isCancelVoiceSend = false, isVoiceTooLong = false;
	/**
	 * Screen-dim wake lock created in initUI and held only between startRecordVoice and
	 * endRecordVoice or onPause, so the screen stays on while recording.
	 */
	private PowerManager.WakeLock wakeLock;
	/**
	 * One reusable set of ring animations, filled once in initVoiceAnim, started when recording
	 * begins and ended when it stops.
	 */
	private com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
	private SoundRecorder soundRecorder;
	ListView cyy_layout_list_view;

	// 聊天
	EaseChatAdapter adapter;
	SingleChatCyyAdapter cyyAdapter;
	ChatEditText contentEditTxt;
	Button sendBtn;

	RelativeLayout faceViewLayout, faceXiongViewLayout;
	ViewPager faceViewPager, faceXiongViewPager;
	CirclePageIndicator faceViewPageIndicator, faceXiongViewPageIndicator;

	DrawableCenterTextView classicTxtView, xiongTxtView;

	protected RelativeLayout rootReLay;
	RelativeLayout layoutAttention;
	TextView tvAttention;
	ImageView ivAttentionClose;

	LinearLayout im_choose_more_layout_2, im_choose_more_layout_camera,
			im_choose_more_layout_photo, im_choose_more_layout_cyy;

	/**
	 * File handed to the camera app for its output; it survives activity recreation through
	 * onSaveInstanceState and is cleared once the photo has been sent.
	 */
	private File cameraFile;

	View hiddenView;

	// 弹出语音相关
	RelativeLayout voiceReLay;
	ImageView imArrowImgView;
	TextView commonToplayoutCount;

	// 标题头部
	ImageView topRightImgView, userDetailImgView;

	/**
	 * Text from the send_msg extra waiting to be sent automatically; it is cleared right after
	 * sending so it goes out only once.
	 */
	String sendTxt;
	String product_id, product_icon, product_title, product_price,
			product_link;
	String productType;
	String wkItemId;
	String sellerUrl;
	protected MarketProduct marketProduct;
	String supplyImucid;

	/**
	 * Queue id for a shop consultation. Any non-empty value makes isLineQueueing true, so only
	 * text can be sent and sendText uses the line-up route; it is replaced by the value returned
	 * from the consult-transit screen.
	 */
	String lineQueueId;
	String msg_id, bizTypeId, relationType;

	String nickname, headImg, aId;
	/**
	 * Set only by goChat and goGroupChat; it switches the left title button to the message label
	 * with an unread count.
	 */
	boolean isShowTopLeftMsg;
	protected RefreshMessageObject refreshMessageObject;
	protected ContactsObjectV3 personalContactObj;
	protected EaseMessageObject imShareEaseMsgObj;

	// -------------------------------------Activity
	// 相关-------------------------------------------------
	public static void goChat(Context context, String userId,
			String supplyImucid, String aId, String bizTypeId,
			String relationType, String nickName, String headImg,
			String msgId, String lineQueueId,
			RefreshMessageObject refreshMessageObject,
			ContactsObjectV3 personalContactObj,
			EaseMessageObject imShareEaseMsgObj) {
		// Full launcher: passes every value as an extra and always sets the top-left message flag.
		// A refreshMessageObject passed here later overrides aId, bizTypeId, relationType,
		// nickname and headImg in initRelatedData.
		Intent intent = new Intent(context, SingleChatActivity.class);
		intent.putExtra(EXTRA_USER_ID, userId);
		intent.putExtra(EXTRA_AID, aId);
		intent.putExtra(EXTRA_BIZ_TYPE_ID, bizTypeId);
		intent.putExtra(EXTRA_RELATION_TYPE_KEY, relationType);
		intent.putExtra(EXTRA_USER_NICKNAME, nickName);
		intent.putExtra(EXTRA_USER_HEAD_IMG, headImg);
		intent.putExtra(EXTRA_MESSAGE_ID, msgId);
		intent.putExtra(EXTRA_IS_SHOW_TOP_LEFT_MESG_KEY, true);
		intent.putExtra(EXTRA_SUPPLY_IMUCID, supplyImucid);
		intent.putExtra(EXTRA_LINE_QUEUE_ID_KEY, lineQueueId);
		intent.putExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY, refreshMessageObject);
		intent.putExtra(EXTRA_PERSONAL_CONTACT_OBJ_KEY, personalContactObj);
		intent.putExtra(EXTRA_IM_SHARE_EASE_MSG_OBJ_KEY, imShareEaseMsgObj);
		context.startActivity(intent);
	}

	/**
	 * Shared by the four relation wrappers below: builds a session object of type "6" stamped with
	 * the current time and the logged-in user's wid, optionally stores it, and passes it in the
	 * intent so initRelatedData reads the ids and names from it.
	 */
	private static void goChat(Context context, String userId,
			String bizTypeId, String bizId, String relationType, String nickName,
			String headImg, boolean isInsert) {
		RefreshMessageObject refreshMessageObject = new RefreshMessageObject();
		refreshMessageObject.setUser_id(userId);
		refreshMessageObject.setUser_nickname(nickName);
		refreshMessageObject.setUser_head_img(headImg);
		refreshMessageObject.setBizTypeId(bizTypeId);
		refreshMessageObject.setBizId(bizId);
		refreshMessageObject.setRelation(relationType);
		refreshMessageObject.setTimestamp(String.valueOf(System
				.currentTimeMillis()));
		refreshMessageObject.setOnline_wid(GlobalHolder.getHolder().getUser().wid);
		refreshMessageObject.setType("6");

		// Only a non-empty userId is written to the store, and only when isInsert is set; the
		// activity still starts either way and finishes itself in initUI when userId is empty.
		if (!TextUtils.isEmpty(userId) && isInsert) {
			new RefreshMessageOperation()
					.insertOrUpdateNormal(refreshMessageObject);
		}

		Intent intent = new Intent(context, SingleChatActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra(EXTRA_AID, bizId);
		intent.putExtra(EXTRA_BIZ_TYPE_ID, bizTypeId);
		intent.putExtra(EXTRA_RELATION_TYPE_KEY, relationType);
		intent.putExtra(EXTRA_USER_NICKNAME, nickName);
		intent.putExtra(EXTRA_USER_HEAD_IMG, headImg);
		intent.putExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY, refreshMessageObject);
		context.startActivity(intent);
	}

	/**
	 * The four wrappers differ only in the relation string they pass to goChat ("-1", "-4", "1"
	 * and "3"); each one always asks for the session row to be stored.
	 */
	public static void goChatPartner(Context context, String userId,
			String bizTypeId, String bizId, String nickName,
			String headImg) {
		goChat(context, userId, bizTypeId, bizId, "-1", nickName,
				headImg, true);
	}

	public static void goChatFriend(Context context, String userId,
			String bizTypeId, String bizId, String nickName, String headImg) {
		goChat(context, userId, bizTypeId, bizId, "-4", nickName,
				headImg, true);
	}

	public static void goChatMaster(Context context, String userId,
			String bizTypeId, String bizId, String nickName, String headImg) {
		goChat(context, userId, bizTypeId, bizId, "1", nickName,
				headImg, true);
	}

	public static void goChatMDer(Context context, String userId,
			String bizTypeId, String bizId, String nickName, String headImg) {
		goChat(context, userId, bizTypeId, bizId, "3", nickName,
				headImg, true);
	}

	/**
	 * Opens a chat about one product with relation "1". The session row (with bizId) is stored
	 * when userId is non-empty, but the intent carries only userId, bizTypeId, relation, names and
	 * product fields, so initRelatedData has no session object to read and initListView shows the
	 * product card from product_title.
	 */
	public static void goChatMasterGoods(Context context, String userId,
			String bizType_id, String bizId, String nickName, String headImg,
			String product_id, String product_icon, String product_title,
			String product_price, String product_link, String productType,
			String wk_itemid, String sellUrl) {
		if (!TextUtils.isEmpty(userId)) {
			RefreshMessageOperation refreshOperation = new RefreshMessageOperation();
			RefreshMessageObject refreshMessageObject = new RefreshMessageObject();
			refreshMessageObject.setUser_id(userId);
			refreshMessageObject.setUser_nickname(nickName);
			refreshMessageObject.setUser_head_img(headImg);
			refreshMessageObject.setBizTypeId(bizType_id);
			refreshMessageObject.setBizId(bizId);
			refreshMessageObject.setRelation("1");
			refreshMessageObject.setTimestamp(String.valueOf(System
					.currentTimeMillis()));
			refreshMessageObject.setOnline_wid(GlobalHolder.getHolder()
					.getUser().wid);
			refreshMessageObject.setType("6");
			refreshOperation.insertOrUpdateNormal(refreshMessageObject);
		}

		Intent intent = new Intent(context, SingleChatActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("bizTypeId", bizType_id);
		intent.putExtra("relationType", "1");
		intent.putExtra("nickname", nickName);
		intent.putExtra("headImg", headImg);

		// These literals match the EXTRA_PRODUCTION_*, EXTRA_GOODS_SALE_PRICE, EXTRA_PRODUCT_TYPE,
		// EXTRA_WKITEM_ID and EXTRA_SELLER_URL constants that initUI reads.
		intent.putExtra("product_id", product_id);
		intent.putExtra("product_icon", product_icon);
		intent.putExtra("product_title", product_title);
		intent.putExtra("product_price", product_price);
		intent.putExtra("product_link", product_link);
		intent.putExtra("productType", productType);
		intent.putExtra("wkItemId", wk_itemid);
		intent.putExtra("sellerUrl", sellUrl);

		context.startActivity(intent);
	}

	/**
	 * Opens a shop chat with the supplier uid and queue id. When the session's bizTypeId is "4"
	 * and supplyImucid is empty, tapping send goes through the consult-transit screen first (see
	 * sendMsgClick).
	 */
	public static void goChatShop(Context context, String userId,
			String supplyImucid, String lineQueueId,
			RefreshMessageObject refreshMessageObject) {
		Intent intent = new Intent(context, SingleChatActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("supplyImucid", supplyImucid);
		intent.putExtra("lineQueueId", lineQueueId);
		intent.putExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY, refreshMessageObject);
		context.startActivity(intent);
	}

	/**
	 * Same as goChatShop plus the product fields and a MarketProduct; the product fields produce
	 * the local product card added in initListView.
	 */
	public static void goChatGoods(Context context, String userId,
			String supplyImucid, String product_id, String product_icon,
			String product_title, String product_price, String product_link,
			String productType,
			String wk_itemid, String sellUrl, MarketProduct marketProduct,
			String lineQueueId, RefreshMessageObject refreshMessageObject) {
		Intent intent = new Intent(context, SingleChatActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("supplyImucid", supplyImucid);
		intent.putExtra("product_id", product_id);
		intent.putExtra("product_icon", product_icon);
		intent.putExtra("product_title", product_title);
		intent.putExtra("product_price", product_price);
		intent.putExtra("product_link", product_link);
		intent.putExtra("productType", productType);
		intent.putExtra("wkItemId", wk_itemid);
		intent.putExtra("sellerUrl", sellUrl);
		intent.putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct);
		intent.putExtra(EXTRA_LINE_QUEUE_ID_KEY, lineQueueId);
		intent.putExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY, refreshMessageObject);
		context.startActivity(intent);
	}

	/**
	 * Opens a conversation from a session object, optionally pointing at msgId, which the first
	 * history load scrolls to, and optionally carrying a contact card that initPersonalCardInfo
	 * offers to send.
	 */
	public static void goGroupChat(Context context, String userId,
			String msgId, RefreshMessageObject refreshMessageObj,
			ContactsObjectV3 personalContactObj,
			EaseMessageObject imShareEaseMsgObj) {
		Intent intent = new Intent(context, SingleChatActivity.class);
		intent.putExtra(EXTRA_USER_ID, userId);
		intent.putExtra(EXTRA_MESSAGE_ID, msgId);
		intent.putExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY, refreshMessageObj);
		intent.putExtra(EXTRA_PERSONAL_CONTACT_OBJ_KEY, personalContactObj);
		intent.putExtra(EXTRA_IM_SHARE_EASE_MSG_OBJ_KEY, imShareEaseMsgObj);
		intent.putExtra(EXTRA_IS_SHOW_TOP_LEFT_MESG_KEY, true);
		context.startActivity(intent);
	}

	/**
	 * Leaving the screen saves the draft, releases the wake lock and stops any recording and any
	 * playback.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		requestSaveDraftTxt();
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		// Forcing cancel first makes endRecordVoice discard a half-finished recording instead of
		// sending it.
		isCancelVoiceSend = true;
		endRecordVoice();
		stopVoice();
	}

	/**
	 * Undoes what initUI set up: the service binding, the current-chat marker, the IM handler and
	 * new-message callback registrations, pending recorder messages and the unread receiver.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isServiceBound) {
			unbindService(serviceConnection);
		}
		// Resets the current-chat name that initEMConversation set on EasemobHolder.
		EasemobHolder.getInstance().setCurrentChatUsername("");
		EaseService.unRegisterIMHandler(this);
		NewMsgCallback.callbacks.remove(this);
		// Pending recorder messages are dropped before the handler is nulled, so none is delivered
		// after destruction.
		micHandler.removeCallbacksAndMessages(null);
		micHandler = null;

		UnReadMsgCountReceiver.unRegisterNewMsgReceiver(this,
				unReadMsgCountReceiver);
	}

	/**
	 * Each branch acts only on RESULT_OK. Branches that send also require easeService, because the
	 * send methods call its builders directly.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
			if (resultCode == RESULT_OK) {
				if (easeService != null) {
					sendCameraImg();
				}
			}
		} else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
			if (resultCode == RESULT_OK) {
				// The album screen returns the chosen paths under "selectedPathList" and the
				// original-size choice under "isOriginal", read as false when absent.
				if (easeService != null && data != null) {
					List<String> selectedPathList = (List<String>) data
							.getSerializableExtra("selectedPathList");
					boolean isOriginal = data.getBooleanExtra("isOriginal",
							false);
					sendImages(selectedPathList, isOriginal);
				}
			}
		} else if (requestCode == REQUEST_CODE_FREQUENT_SENTENCES) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					List<FrequentSentencesObject> newFrequent = (List<FrequentSentencesObject>) data
							.getSerializableExtra("newFrequent");
					// Replaces the whole quick-phrase list with the edited list from the settings
					// screen.
					cyyAdapter.getDataList().clear();
					cyyAdapter.getDataList().addAll(newFrequent);
					cyyAdapter.notifyDataSetChanged();
				}
			}
		} else if (requestCode == REQUEST_CODE_SELECT_PRODUCT) { // 发送商品
			if (resultCode == RESULT_OK) {
				if (easeService != null && data != null) {
					@SuppressWarnings("unchecked")
					List<MarketProduct> sendProductList = (List<MarketProduct>) data
							.getSerializableExtra("sendProductKey");

					// Both product branches ask for confirmation first; the flag picks
					// sendSupplierGoodsList for the supplier picker or sendGoodsList for the
					// user's own products.
					if (sendProductList != null) {
						showSendGoodsTipDialog(sendProductList, false);
					}
				}
			}
		} else if (requestCode == REQUEST_CODE_SELECT_SUPPLIER_PRODUCT) {
			if (resultCode == RESULT_OK) {
				if (easeService != null && data != null) {
					@SuppressWarnings("unchecked")
					List<MarketProduct> sendProductList = (List<MarketProduct>) data
							.getSerializableExtra("selectedGoodsList");
					if (sendProductList != null) {
						showSendGoodsTipDialog(sendProductList, true);
					}
				}
			}
		} else if (requestCode == REQUEST_CODE_CHAT_DETAIL) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					boolean isClearChats = data.getBooleanExtra("isClearChats",
							false);
					// The detail screen may have cleared the history, so the list is emptied to
					// match.
					if (isClearChats) {
						adapter.getDataList().clear();
						adapter.notifyDataSetChanged();
					}
				}
			}
		} else if (requestCode == CONSULT_TRANSIT_REQUEST_CODE) {
			// Consult-transit result: copies the transfer id into the session, adopts the new
			// queue id, switches the chat target and supplier when new ones come back, and shows
			// the returned message.
			if (resultCode == RESULT_OK) {
				if (data != null) {
					String cusImucid = data.getStringExtra("cusImucid");
					String newLineQueueId = data.getStringExtra("lineQueueId");
					String newSupplyImucid = data.getStringExtra("supplyImucid");
					EaseMessageObject easeMessageObject = (EaseMessageObject) data
							.getSerializableExtra("easeMessageObject");

					RefreshMessageObject newRefreshMessageObject = (RefreshMessageObject) data
							.getSerializableExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY);
					if (newRefreshMessageObject != null
							&& refreshMessageObject != null) {
						refreshMessageObject
								.setCustomerTransferId(newRefreshMessageObject
										.getCustomerTransferId());
					}

					// Always overwritten, even with null, so an empty result removes the queue-id
					// part of the isLineQueueing test.
					lineQueueId = newLineQueueId;

					// resetImucid moves the chat to the agent's uid and fetches that conversation.
					if (!Util.isEmpty(cusImucid)) {
						resetImucid(cusImucid);
					}

					if (!Util.isEmpty(newSupplyImucid)) {
						supplyImucid = newSupplyImucid;
					}

					if (easeMessageObject != null && adapter != null) {
						adapter.getDataList().add(easeMessageObject);
						adapter.notifyDataSetChanged();
					}

					// Text typed before the transit is sent now when the returned queue id is not
					// "-1_APP" (or none came back) and this bizTypeId "4" chat now has a supplier
					// uid; with those values sendMsgClick takes its sending path instead of
					// reopening the transit screen.
					if ((Util.isEmpty(lineQueueId) || !"-1_APP"
							.equals(newLineQueueId))
							&& !Util.isEmpty(contentEditTxt.getText()
									.toString())) {

						// 接入客服后发送之前输入的文字
						if ("4".equals(bizTypeId)
								&& !Util.isEmpty(supplyImucid)) {
							sendMsgClick();
						}
					}
				}
			}
		} else if (requestCode == CHAT_GROUP_DETAIL_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					List<EaseMessageObject> cmdTipEaseMsgObjList = (List<EaseMessageObject>) data
							.getSerializableExtra("cmdTipEaseMsgObjList");
					// Notice messages produced on the group detail screen are appended, and the
					// title and member count follow the returned group.
					if (adapter != null && cmdTipEaseMsgObjList != null) {
						adapter.getDataList().addAll(cmdTipEaseMsgObjList);
						adapter.notifyDataSetChanged();
					}
					ChatGroup chatGroup = (ChatGroup) data
							.getSerializableExtra("chatGroup");
					if (chatGroup != null) {
						setChatTitle(chatGroup.getGroupName());
						setChatMemberCount(chatGroup
								.getAffiliationsCountInt());
					}
					boolean isClearChats = data.getBooleanExtra("isClearChats",
							false);
					if (isClearChats) {
						adapter.getDataList().clear();
						adapter.notifyDataSetChanged();
						movePositionToLast();
					}
				}
			}
		} else if (requestCode == SELECT_USER_AT_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					ChatGroupUser chatGroupUser = (ChatGroupUser) data
							.getSerializableExtra("chatGroupUser");
					// Only a member with a uid is used: deleteChar removes one character from the
					// box, then a fresh ChatGroupUser holding just the uid and nickname is
					// inserted through addAtJson.
					if (chatGroupUser != null
							&& !Util.isEmpty(chatGroupUser.getImucUid())) {
						contentEditTxt.deleteChar();
						ChatGroupUser addDummyChatGroupUser = new ChatGroupUser();
						addDummyChatGroupUser.setImucUid(chatGroupUser
								.getImucUid());
						addDummyChatGroupUser.setNickName(chatGroupUser
								.getNickName());
						contentEditTxt.addAtJson(addDummyChatGroupUser);
					}
				}
			}
		} else if (requestCode == CONTACT_INFO_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * Saves the camera target so a recreated activity still knows which file to send when the
	 * REQUEST_CODE_CAMERA result arrives.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putSerializable("cameraFile", cameraFile);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
		}
	}

	// -------------------------------------初始化配置
	// 相关-------------------------------------------------

	@Override
	protected void onResume() {
		// Each resume re-reads the display name for single chats and re-queries peer or group
		// status, which refreshUI turns into the title, the block flags and the member count.
		super.onResume();

		if (refreshMessageObject != null && refreshMessageObject.isIMSingleType()) {
			setChatTitle(refreshMessageObject.getDisplayNickName());
		}

		requestIMUserStatus();
	}

	/**
	 * Binding is asynchronous, so easeService stays null until onServiceConnected runs, and is set
	 * back to null if the service disconnects.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			easeService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			easeService = ((EaseService.SenderBinder) service)
					.getService();
			// Sends the preset text only if the list already exists; otherwise initListView sends
			// it when it finds the service bound. Nulling sendTxt keeps the text from going out
			// twice.
			if (!Util.isEmpty(sendTxt) && adapter != null) {
				sendText(sendTxt);
				sendTxt = null;
			}
		}
	};

	EaseService easeService;
	/**
	 * Set from bindService's return value so onDestroy unbinds only a binding that was actually
	 * made.
	 */
	private boolean isServiceBound = false;

	@Override
	protected int getLayoutResID() {
		return R.layout.chat_single;
	}

	/**
	 * Reads all extras, then quits with a toast when no userId came. findView must run before any
	 * init that touches views, and initRelatedData before initTitle so the title and buttons use
	 * the session's ids and name.
	 */
	@Override
	public void initUI() {
		toChatUsername = getIntent().getStringExtra("userId");
		nickname = getIntent().getStringExtra("nickname");
		headImg = getIntent().getStringExtra("headImg");
		aId = getIntent().getStringExtra(EXTRA_AID);
		supplyImucid = getIntent().getStringExtra(EXTRA_SUPPLY_IMUCID);

		// 商品信息
		product_id = getIntent().getStringExtra(EXTRA_PRODUCTION_ID);
		product_icon = getIntent().getStringExtra(EXTRA_PRODUCTION_ICON);
		product_title = getIntent().getStringExtra(EXTRA_PRODUCTION_TITLE);
		product_link = getIntent().getStringExtra(EXTRA_PRODUCTION_LINK);
		productType = getIntent().getStringExtra(EXTRA_PRODUCT_TYPE);
		wkItemId = getIntent().getStringExtra(EXTRA_WKITEM_ID);
		sellerUrl = getIntent().getStringExtra(EXTRA_SELLER_URL);
		msg_id = getIntent().getStringExtra(EXTRA_MESSAGE_ID);
		product_price = getIntent().getStringExtra(EXTRA_GOODS_SALE_PRICE);
		bizTypeId = getIntent().getStringExtra(EXTRA_BIZ_TYPE_ID);
		relationType = getIntent().getStringExtra(EXTRA_RELATION_TYPE_KEY);
		sendTxt = getIntent().getStringExtra("send_msg");
		isShowTopLeftMsg = getIntent().getBooleanExtra(
				EXTRA_IS_SHOW_TOP_LEFT_MESG_KEY, false);

		lineQueueId = getIntent().getStringExtra(EXTRA_LINE_QUEUE_ID_KEY);

		refreshMessageObject = (RefreshMessageObject) getIntent()
				.getSerializableExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY);
		marketProduct = (MarketProduct) getIntent().getSerializableExtra(
				EXTRA_MARKET_PRODUCT_KEY);
		personalContactObj = (ContactsObjectV3) getIntent()
				.getSerializableExtra(EXTRA_PERSONAL_CONTACT_OBJ_KEY);
		imShareEaseMsgObj = (EaseMessageObject) getIntent()
				.getSerializableExtra(EXTRA_IM_SHARE_EASE_MSG_OBJ_KEY);

		findView();
		// With no userId the screen finishes before any registration, binding or wake lock setup
		// takes place.
		if (Util.isEmpty(toChatUsername)) {
			ToastUtil.showCenterForBusiness(this, "咨询失败 userId 为空");
			finish();
			return;
		}

		// registerIMHandler and NewMsgCallback.callbacks route send results and incoming messages
		// to this activity until onDestroy removes them.
		MdSellerApplication.getInstance().exitClearTop(this);
		EaseService.registerIMHandler(this);
		NewMsgCallback.callbacks.add(this);

		initRelatedData(); // 初始化相关数据
		// The service is started as well as bound, so it keeps running after this screen unbinds.
		startService(new Intent(this, EaseService.class));
		initTitle(); // 初始化标题
		initEMConversation();
		initIMService(); // 初始化im服务
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
		// micHandler is a field initializer and therefore already exists here; the recorder
		// reports its error codes to it.
		soundRecorder = new SoundRecorder(micHandler);
		// Press starts recording and release stops it; sliding up past CANCEL_VOICE_DISTANCE arms
		// cancellation and changes the hint. Returning false leaves the event unconsumed.
		im_voice_touch_icon.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isCancelVoiceSend = false;
					startRecordVoice();
					break;
				case MotionEvent.ACTION_UP:
					endRecordVoice();
					break;
				case MotionEvent.ACTION_MOVE:
					if (event.getY() < -CANCEL_VOICE_DISTANCE) {
						isCancelVoiceSend = true;
						im_voice_touch_info.setText("松开手指，取消发送");
					} else {
						isCancelVoiceSend = false;
						im_voice_touch_info.setText("手指上滑，取消发送");
					}
					break;
				default:
					break;
				}
				return false;
			}
		});
		initCyyListView(); // 初始化常用语list
		initListView(); // 聊天列表
		initEditTxt();
		initVoiceAnim(); // 语音动画
		initEmojIcon();
		initXiongIcon();
		initPersonalCardInfo(); // 发送名片的情况
		switchSendGoodsView();
		// A page-view statistic is logged only for chats with a business id and bizTypeId "4".
		if (!Util.isEmpty(aId) && "4".equals(bizTypeId)) {
			IStatistics.getInstance(this).pageStatistic(
					MdSellerApplication.getInstance().getPageName(), "pv",
					"view");
		}

	}

	/**
	 * Looks up every view and routes most clicks to onClick; topTitle, topLeft and topRight are
	 * not declared in this class and come from the superclass.
	 */
	private void findView() {
		topTitle = (TextView) findViewById(R.id.top_title_library_txt);
		topLeft = (TextView) findViewById(R.id.top_title_left_btn);
		topRight = (TextView) findViewById(R.id.top_title_right_txt);
		rootReLay = (RelativeLayout) findViewById(R.id.main_index_content);
		contentEditTxt = (ChatEditText) findViewById(R.id.edittext);

		moreImgView = (ImageView) findViewById(R.id.im_more_img);
		faceImgView = (ImageView) findViewById(R.id.imsend_face_img);
		voiceKeyBoardImgView = (ImageView) findViewById(R.id.im_voice_key_board_img);
		faceKeyBoardImgView = (ImageView) findViewById(R.id.imsend_face_key_board_img);
		this.commonToplayoutCount = ((TextView) findViewById(R.id.common_toplayout_count));
		hiddenView = findViewById(R.id.im_bottom_hidden_bottomView);
		imArrowImgView = (ImageView) findViewById(R.id.im_arrow_img);
		sendBtn = (Button) findViewById(R.id.sendBtn);
		voiceReLay = (RelativeLayout) findViewById(R.id.im_voice_btn_re_lay);
		moreLinLay = (LinearLayout) findViewById(R.id.im_more_linlay);
		cyy_layout = (LinearLayout) findViewById(R.id.cyy_layout); // 常用语
		imFaceViewpagerLinLay = (LinearLayout) findViewById(R.id.im_face_viewpager_lin_lay); // 表情选择
		faceViewLayout = (RelativeLayout) findViewById(R.id.face_view_layout);
		faceXiongViewLayout = (RelativeLayout) findViewById(R.id.face_xiong_view_layout);
		faceViewPager = (ViewPager) findViewById(R.id.face_view_pager);
		faceXiongViewPager = (ViewPager) findViewById(R.id.face_xiong_view_pager);
		classicTxtView = (DrawableCenterTextView) findViewById(R.id.classic_txt);
		xiongTxtView = (DrawableCenterTextView) findViewById(R.id.xiong_txt);
		faceViewPageIndicator = (CirclePageIndicator) findViewById(R.id.face_view_indicator);
		faceXiongViewPageIndicator = (CirclePageIndicator) findViewById(R.id.face_xiong_view_indicator);
		im_voice = (Button) findViewById(R.id.im_voice);
		im_voice_keyboard = (Button) findViewById(R.id.im_voice_keyboard);
		im_voice_arrow_layout = (LinearLayout) findViewById(R.id.im_voice_arrow_layout);

		im_voice_touch_icon = (ImageView) findViewById(R.id.im_voice_touch_icon);
		im_voice_touch_icon_anim = (ImageView) findViewById(R.id.im_voice_touch_icon_anim);
		im_voice_touch_icon_anim2 = (ImageView) findViewById(R.id.im_voice_touch_icon_anim2);
		im_voice_touch_icon_anim3 = (ImageView) findViewById(R.id.im_voice_touch_icon_anim3);
		im_voice_touch_icon_anim4 = (ImageView) findViewById(R.id.im_voice_touch_icon_anim4);
		topRightImgView = (ImageView) findViewById(R.id.common_toplayout_search_btn_003);
		userDetailImgView = (ImageView) findViewById(R.id.common_toplayout_search_detail_btn);
		im_voice_touch_info = (TextView) findViewById(R.id.im_voice_touch_info);
		im_voice_touch_time = (TextView) findViewById(R.id.im_voice_touch_time);
		im_face_keyboard = (Button) findViewById(R.id.im_face_keyboard);
		im_face = (Button) findViewById(R.id.im_face);
		im_choose_more_keyboard = (Button) findViewById(R.id.im_choose_more_keyboard);
		im_choose_more = (Button) findViewById(R.id.im_choose_more);
		im_choose_more_layout_camera = (LinearLayout) findViewById(R.id.im_choose_more_layout_camera);
		im_choose_more_layout_photo = (LinearLayout) findViewById(R.id.im_choose_more_layout_photo);
		im_choose_more_layout_cyy = (LinearLayout) findViewById(R.id.im_choose_more_layout_cyy);
		imSendGoodsLinLay = (LinearLayout) findViewById(R.id.im_choose_more_layout_2_layout);
		imSendGoodsTxtView = (TextView) findViewById(R.id.im_choose_more_layout_4);
		im_choose_more_layout_2 = (LinearLayout) findViewById(R.id.im_choose_more_layout_2);

		this.chatlistview = (TopLoadMoreLisView) findViewById(R.id.chatlistview);
		cyy_layout_list_view = (ListView) findViewById(R.id.cyy_layout_list_view);

		cyy_layout_no_data_layout = (LinearLayout) findViewById(R.id.cyy_layout_no_data_layout);
		imUnReadMsgTipLinlay = (LinearLayout) findViewById(R.id.im_new_msg_tip_linlay);
		imUnReadMsgTipTxtView = (TextView) findViewById(R.id.im_new_msg_tip_txt);
		bankProgressBar = (ProgressBar) findViewById(R.id.bank_progress_bar);

		layoutAttention = (RelativeLayout) findViewById(R.id.layout_shop_attention);
		tvAttention = (TextView) findViewById(R.id.tv_shop_attention);
		ivAttentionClose = (ImageView) findViewById(R.id.iv_shop_attention_close);

		classicTxtView.setOnClickListener(this);
		xiongTxtView.setOnClickListener(this);
		faceImgView.setOnClickListener(this);
		moreImgView.setOnClickListener(this);
		faceKeyBoardImgView.setOnClickListener(this);
		voiceKeyBoardImgView.setOnClickListener(this);
		hiddenView.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		imUnReadMsgTipLinlay.setOnClickListener(this);
		im_choose_more_layout_camera.setOnClickListener(this);
		im_choose_more_layout_photo.setOnClickListener(this);
		im_choose_more_layout_cyy.setOnClickListener(this);
		findViewById(R.id.im_voice_img).setOnClickListener(this);
		topLeft.setOnClickListener(this);
	}

	/**
	 * Receives results by task id. History pages are prepended while keeping the reading position
	 * or jumping to a requested message; other ids update phrases, block flags, group state, the
	 * attention banner or open the shop page.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void refreshUI(int taskID, MSG result) {
		super.refreshUI(taskID, result);
		if (taskID == LOAD_MORE_CHAT_TASK_ID) {
			List<EaseMessageObject> easeMessageObjectList = (List<EaseMessageObject>) result
					.getObj();
			int topViewTop = 0;
			// A non-empty page is prepended; an empty page tells the load-more header that no
			// older history is left.
			if (easeMessageObjectList.size() != 0) {
				View topView = chatlistview.getChildAt(0);
				if (topView != null) {
					topViewTop = topView.getTop()
							+ chatlistview.getHeaderViewHeight();
				}

				adapter.getDataList().addAll(0, easeMessageObjectList);
				adapter.notifyDataSetChanged();

				// After prepending n older messages, row n + 1 is the message that was on top
				// before, counting the list's header as position 0. Example: 15 loaded gives row
				// 16.
				int setSelectionIndex = easeMessageObjectList.size() + 1;
				// When opened at a specific message, the list is reset and the target becomes that
				// message's index in the page; msg_id is then cleared so later loads keep position
				// normally. No match keeps n + 1.
				if (!Util.isEmpty(msg_id)) { // 定位到指定消息的位置
					chatlistview.setAdapter(adapter);
					int z = setSelectionIndex;
					for (int i = 0, l = easeMessageObjectList.size(); i < l; i++) {
						EaseMessageObject easeMsgObj = easeMessageObjectList
								.get(i);
						if (msg_id.equals(easeMsgObj.getEase_msg_id())) {
							z = i;
							break;
						}
					}
					msg_id = null;
					setSelectionIndex = z;
				} else if (refreshMessageObject != null && refreshMessageObject.getCountNum() >= 10) { // 显示未读消息提示
					refreshMessageObject.setCount("0");
					showUnReadTipAnim();
				}

				// -60 places the target row 60 pixels above the list's top edge; plain
				// setSelection is the fallback if that call throws.
				try {
					chatlistview.setSelectionFromTop(setSelectionIndex, -60);
				} catch (Exception e) {
					chatlistview.setSelection(setSelectionIndex);
				}
				chatlistview.onLoadMoreComplete(false);
			} else {
				chatlistview.onLoadMoreComplete(true);
			}
		} else if (taskID == GET_FREQUENT_SENTENCES_TASK_ID) {
			if (result.getIsSuccess()) {
				List<FrequentSentencesObject> l = (List<FrequentSentencesObject>) result.getObj();
				// The retry panel appears only when the request fails; an empty result hides it
				// just like a full one.
				if (l != null && l.size() > 0) {
					cyyAdapter.getDataList().clear();
					cyyAdapter.getDataList().addAll(l);
					cyyAdapter.notifyDataSetChanged();
					cyy_layout_no_data_layout.setVisibility(View.GONE);
				} else {
					cyy_layout_no_data_layout.setVisibility(View.GONE);
				}
			} else {
				cyy_layout_no_data_layout.setVisibility(View.VISIBLE);
			}
			bankProgressBar.setVisibility(View.GONE);
		} else if (taskID == SEARCH_USER_STATUS_TASK_ID) {
			if (result.getIsSuccess()) {
				ContactsObjectV3 contactsObject = (ContactsObjectV3) result
						.getObj();
				if (contactsObject != null) {
					setChatTitle(contactsObject.getRemarkName());
					// A deleted friend is treated as a block as well, so sendMsgIfBlack stops
					// sending in both cases.
					if (contactsObject.isBeenDelete()) {
						isBeenDelete = true;
						isBeenBlack = true;
					} else {
						isBeenDelete = false;
						isBeenBlack = contactsObject.isBeenBlack();
					}
				}
			}
		} else if (taskID == SEARCH_USER_GROUP_STATUS_TASK_ID) {
			if (result.getIsSuccess()) {
				// Element 0 is a Boolean negated into isDelMySelfFromGroup and element 1 the
				// member count; switchDetailView then shows or hides the group detail button.
				List<Object> mObjList = (List<Object>) result.getObj();
				isDelMySelfFromGroup = !(Boolean) mObjList.get(0);
				setChatMemberCount((Integer) mObjList.get(1));
			}
			switchDetailView();
		} else if (taskID == REQ_ID_SHOP_ATTENTION_ADD) {
			if(result.getIsSuccess()){
				layoutAttention.setVisibility(View.GONE);
				Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT).show();
			}
		} else if (taskID == 34952) {
			Object shopObj = result.getObj();
			if (shopObj != null && shopObj instanceof Shop) {
				Shop shop= (Shop) shopObj;
				BaseWebViewActivity.startActivity(this, shop.getLocation(), shop.getTitle(), 0);
			}
		}

	}

	/**
	 * Wires the send-goods tile: supplier goods for a type "6" bizTypeId "4" chat with a business
	 * id (passing aId) or for a customer session when EasemobHolder reports customer service, own
	 * products otherwise. With no session object nothing is wired here.
	 */
	private void switchSendGoodsView() {
		if (refreshMessageObject != null) {
			if ("6".equals(refreshMessageObject.getType())
					&& !Util.isEmpty(refreshMessageObject.getBizId())
					&& "4".equals(refreshMessageObject.getBizTypeId())) {
				imSendGoodsTxtView.setText("发送商品");
				imSendGoodsLinLay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SingleChatActivity.this,
								IMSupplierSelectGoodsActivity.class);
						intent.putExtra("aId", aId);
						startActivityForResult(intent,
								REQUEST_CODE_SELECT_SUPPLIER_PRODUCT);
					}
				});
			} else if (refreshMessageObject.isGroupType()) { // 群聊
				imSendGoodsTxtView.setText("我的商品");
				imSendGoodsLinLay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivityForResult(new Intent(SingleChatActivity.this,
								SingleChatSelecteProductActivity.class),
								REQUEST_CODE_SELECT_PRODUCT);
					}
				});
			} else if (EasemobHolder.getInstance().isCusService() && refreshMessageObject.isCustomer()) {// 客服
				imSendGoodsTxtView.setText("发送商品");
				imSendGoodsLinLay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivityForResult(new Intent(SingleChatActivity.this,
								IMSupplierSelectGoodsActivity.class),
								REQUEST_CODE_SELECT_SUPPLIER_PRODUCT);
					}
				});
			} else {
				imSendGoodsTxtView.setText("我的商品");
				imSendGoodsLinLay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivityForResult(new Intent(SingleChatActivity.this,
								SingleChatSelecteProductActivity.class),
								REQUEST_CODE_SELECT_PRODUCT);
					}
				});
			}
		}
	}

	/**
	 * 从会话对象中读取相关数据
	 */
	private void initRelatedData() {
		// The session object, when present, overrides the ids and names taken from the separate
		// extras.
		if (refreshMessageObject != null) {
			aId = refreshMessageObject.getBizId();
			bizTypeId = refreshMessageObject.getBizTypeId();
			relationType = refreshMessageObject.getRelation();
			nickname = refreshMessageObject.getDisplayNickName();
			headImg = refreshMessageObject.getUser_head_img();
		}
	}

	/**
	 * isBeenBlack and isDelMySelfFromGroup make sendMsgIfBlack mark outgoing messages failed;
	 * isBeenDelete only picks which notice is shown. All three are set from the status results in
	 * refreshUI.
	 */
	boolean isBeenBlack = false; // 是否被对方拉入黑名单
	boolean isBeenDelete = false; // 是否已经被对方，从好友列表中删除
	boolean isDelMySelfFromGroup = false; // 是否从群里面被踢出

	private RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
	/**
	 * Registered only when the top-left message flag is set; onDestroy unregisters it.
	 */
	private UnReadMsgCountReceiver unReadMsgCountReceiver; // 消息接收器

	/**
	 * Only group chats react: the detail button hides once the user is out of the group and shows
	 * otherwise.
	 */
	final void switchDetailView() {
		if (refreshMessageObject != null && refreshMessageObject.isGroupType()) {
			if (isDelMySelfFromGroup) {
				userDetailImgView.setVisibility(View.GONE);
			} else {
				userDetailImgView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 查询对方或群组的状态，店铺咨询除外
	 */
	final synchronized void requestIMUserStatus() {
		// Shop consultation chats (type "6", a business id, bizTypeId "4") skip the query; groups
		// check membership, and everything else, including a missing session, checks the friend
		// relation.
		if (refreshMessageObject != null) {
			if ("6".equals(refreshMessageObject.getType())
					&& !Util.isEmpty(aId) && "4".equals(bizTypeId)) {
				return;
			}

			if (refreshMessageObject.isGroupType()) {
				requestUserGroupStatus(); // 判断用户是否已经被踢出。
			} else {
				requestUserStatus();
			}
		} else {
			requestUserStatus();
		}
	}

	/**
	 * 保存草稿
	 */
	private void requestSaveDraftTxt() {
		// The draft is keyed by the session's user id when present, else by the chat target, and
		// saved by SaveDraftTxtTask with id -1.
		String userId = refreshMessageObject != null ? refreshMessageObject
				.getUser_id() : toChatUsername;
		execuTask(new SaveDraftTxtTask(-1, userId, contentEditTxt.getText()
				.toString()));
	}

	/**
	 * 判断自己是否已被移出群
	 */
	private void requestUserGroupStatus() {
		// The result arrives in refreshUI under SEARCH_USER_GROUP_STATUS_TASK_ID.
		execuTask(new SearchUserGroupStatusTask(
				SEARCH_USER_GROUP_STATUS_TASK_ID, toChatUsername));
	}

	/**
	 * The result arrives in refreshUI under SEARCH_USER_STATUS_TASK_ID and may replace the title
	 * with the peer's remark name.
	 */
	private void requestUserStatus() {
		execuTask(new SearchUserStatusTask(SEARCH_USER_STATUS_TASK_ID,
				toChatUsername));
	}

	/**
	 * When a contact was passed in, asks on entry whether to send that contact's card; confirming
	 * calls sendPersonalCard.
	 */
	private void initPersonalCardInfo() {
		if (personalContactObj != null) {
			D.showCustomHorizontal(SingleChatActivity.this, "", "发送"
					+ personalContactObj.getName() + "的名片?", getString(R.string.txt_confirm),
					getString(R.string.txt_cancle),
					new CustomDialogCallBackNoEditTxt() {
						@Override
						public void confirm(String edtString) {
							sendPersonalCard();
						}
					});
		}
	}

	// -------------------------------------聊天信息相关
	// 相关-------------------------------------------------

	private void initEMConversation() {
		// Marks this chat as the open one in EasemobHolder before fetching the conversation.
		EasemobHolder.getInstance().setCurrentChatUsername(toChatUsername);
		conversation = getEMConversation();
	}

	/**
	 * 获取单聊或群聊的会话
	 * 
	 * @return
	 */
	private EMConversation getEMConversation() {
		// Type "8" is fetched as a group conversation, any other type or a missing session as a
		// one-to-one chat; when the SDK has none, a new EMConversation for the target is created.
		// If the SDK throws, a login toast appears, the screen closes and null is returned.
		String type = refreshMessageObject != null ? refreshMessageObject
				.getType() : "6";
		EMConversation conversation_v = null;
		try {
			if ("8".equals(type)) { // 群组
				conversation_v = EMChatManager.getInstance()
						.getConversationByType(toChatUsername,
								EMConversationType.GroupChat);
			} else { // 单聊
				conversation_v = EMChatManager.getInstance()
						.getConversationByType(toChatUsername,
								EMConversationType.Chat);
			}
			conversation_v = conversation_v != null ? conversation_v
					: new EMConversation(toChatUsername);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showCenterForBusiness(this, "请先登录IM");
			backNoAnim();
		}
		return conversation_v;
	}

	// -------------------------------------常用语相关
	// 相关-------------------------------------------------
	final void requestFrequentSentences() {
		// The result comes back to refreshUI under GET_FREQUENT_SENTENCES_TASK_ID, keyed by this
		// user's Easemob uid.
		EasemobRestUsage.get_frequent_sentences(getApplicationContext(),
				GET_FREQUENT_SENTENCES_TASK_ID, getIdentification(),
				EasemobHolder.getInstance().getImucUid());
	}

	/**
	 * The footer opens the phrase settings screen, whose edited list returns under
	 * REQUEST_CODE_FREQUENT_SENTENCES.
	 */
	private void initCyyListView() {
		View footerView = LayoutInflater.from(this).inflate(
				R.layout.cyy_list_add_footer_layout, null);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SingleChatActivity.this,
						CyySettingActivity.class);
				startActivityForResult(intent, REQUEST_CODE_FREQUENT_SENTENCES);
			}
		});
		cyy_layout_list_view.addFooterView(footerView);
		cyyAdapter = new SingleChatCyyAdapter(this);
		cyy_layout_list_view.setAdapter(cyyAdapter);
		cyy_layout_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The footer sits at position size, so with 3 phrases a tap at position 3 is
				// ignored here and handled by the footer's own listener.
				if (position >= cyyAdapter.getDataList().size()) {
					return;
				}

				String content = cyyAdapter.getDataList().get(position).getContent();

				// Ordinary chats send the phrase at once; a bizTypeId "4" chat with no supplier
				// puts it in the box and calls sendMsgClick, which opens the consult-transit
				// screen, and the text is sent after that screen returns.
				if (!Util.isEmpty(supplyImucid) || !"4".equals(bizTypeId)) {
					sendText(content);
				} else {
					contentEditTxt.setText(content);
					sendMsgClick();
				}
			}
		});
		// The no-data panel doubles as a retry button.
		cyy_layout_no_data_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { // 再次重试一下
				bankProgressBar.setVisibility(View.VISIBLE);
				cyy_layout_no_data_layout.setVisibility(View.GONE);
				requestFrequentSentences();
			}
		});
		requestFrequentSentences();
	}

	// -------------------------------------标题
	// 相关-------------------------------------------------
	private void initTitle() {
		// Keeps the keyboard hidden on entry; the title, the shop button and the detail button
		// depend on the kind of chat.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		showTopLeftArrow();
		// Only launchers that set the flag get the message label and an unread-count receiver.
		if (isShowTopLeftMsg) {
			topLeft.setText("消息");
			initReceiver();
		}

		topTitle.setText(nickname);


		// Shop consultation shows the shop button by business id, a detail button and possibly an
		// attention banner; groups open the group detail screen; other sessions show the shop
		// button unless isBuyerType is true. Without a session object the shop button appears
		// unless bizTypeId is "2".
		if (refreshMessageObject != null) {
			if ("6".equals(refreshMessageObject.getType())
					&& !Util.isEmpty(aId) && "4".equals(bizTypeId)) { // 店铺咨询
				topRightImgView.setVisibility(View.VISIBLE);
				topRightImgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) { // 查看店铺
						requestShopInfoForFriend(aId);
					}
				});

				userDetailImgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SingleChatActivity.this,
								SingleChatSupplerDetailInfoActivity.class);
						intent.putExtra("userId", toChatUsername);
						intent.putExtra("refreshMessageObject", refreshMessageObject);
						startActivityForResult(intent, REQUEST_CODE_CHAT_DETAIL);
					}
				});
				// 未关注该店铺时显示关注提示
				SubscriberOperation subscriberOperation = new SubscriberOperation();
				List<SubscriberInfo> subscriberList = subscriberOperation
						.getSubscriberListByAid(aId);
				// The banner appears only when no local subscriber row exists for aId; tapping it
				// starts ShopAttentionAddTask, and success hides it in refreshUI.
				if (subscriberList == null || subscriberList.size() == 0) {
					layoutAttention.setVisibility(View.VISIBLE);
				}
				tvAttention.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						execuTask(new ShopAttentionAddTask(REQ_ID_SHOP_ATTENTION_ADD, aId));
					}
				});
				ivAttentionClose.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						layoutAttention.setVisibility(View.GONE);

					}
				});
			} else if (refreshMessageObject.isGroupType()) { // 群聊

				userDetailImgView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ChatGroupDetailActivity.startActivityForResult(SingleChatActivity.this,
								CHAT_GROUP_DETAIL_REQUEST_CODE, refreshMessageObject);
					}
				});

			} else {
				if (!refreshMessageObject.isBuyerType()) {
					topRightImgView.setVisibility(View.VISIBLE);
					topRightImgView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							requestShopInfoForFriend(toChatUsername);
						}
					});
				}
				userDetailImgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SingleChatActivity.this,
								SingleChatSupplerDetailInfoActivity.class);
						intent.putExtra("userId", toChatUsername);
						intent.putExtra("refreshMessageObject", refreshMessageObject);
						startActivityForResult(intent, REQUEST_CODE_CHAT_DETAIL);
					}
				});
			}
		} else {
			if (!"2".equals(bizTypeId)) {
				topRightImgView.setVisibility(View.VISIBLE);
				topRightImgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						requestShopInfoForFriend(toChatUsername);
					}
				});
			}

			userDetailImgView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SingleChatActivity.this,
							SingleChatSupplerDetailInfoActivity.class);
					intent.putExtra("userId", toChatUsername);
					startActivityForResult(intent, REQUEST_CODE_CHAT_DETAIL);
				}
			});
		}
	}

	/**
	 * Null, empty or blank titles are ignored, so a missing remark name keeps the current title.
	 */
	final void setChatTitle(String chatTitle) {
		if (!Util.isEmpty(chatTitle) && chatTitle.trim().length() > 0) {
			this.nickname = chatTitle;
			topTitle.setText(nickname);
		}
	}

	/**
	 * @param count 群成员数
	 */
	private void setChatMemberCount(int count) {
		// Example: 12 members shows "(12)"; zero or a negative count hides the label.
		if (count > 0) {
			commonToplayoutCount.setVisibility(View.VISIBLE);
			commonToplayoutCount.setText("(" + count + ")");
		} else {
			commonToplayoutCount.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds only when no service is held; sendImages calls this again before sending.
	 */
	private void initIMService() {
		if (easeService == null) {
			isServiceBound = bindService(new Intent(this, EaseService.class), serviceConnection,
					Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * Confirmation before sending picked products; the list and flag are final so the dialog
	 * callback can use them.
	 */
	private void showSendGoodsTipDialog(final List<MarketProduct> sendProductList, final boolean isSupplierGoods) {
		D.showCustom(this, "", "发送该商品到当前聊天?",
				getString(R.string.txt_confirm), getString(R.string.txt_cancle),
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Sending happens only for the BUTTON_NEGATIVE click; any other button
						// returns without sending.
						if (which != DialogInterface.BUTTON_NEGATIVE)
							return;
						if (isSupplierGoods)
							sendSupplierGoodsList(sendProductList);
						else
							sendGoodsList(sendProductList);
					}
				});
	}

	/**
	 * 初始化未读消息数的接收器
	 */
	private void initReceiver() {
		// The receiver is created and registered in one call and kept in a field so onDestroy can
		// unregister it.
		unReadMsgCountReceiver = UnReadMsgCountReceiver
				.registerUnReadMsgCountReceiver(SingleChatActivity.this, null);
		unReadMsgCountReceiver.setOnUnReadMsgCountListener(new UnReadMsgCountReceiver.OnUnReadMsgCountListener() {
			
			@Override
			public void onUnReadMsgCountListener(int unreadCount, String kind) {
				// The count replaces the left button text: 5 unread shows "消息(5)", zero shows the
				// plain label.
				if (unreadCount > 0) {
					topLeft.setText("消息(" + unreadCount + ")");
				} else {
					topLeft.setText("消息");
				}
			}
		});
	}

	// -------------------------------------界面交互
	// 相关-------------------------------------------------
	@Override
	public void onClick(View view) {
		// Routes clicks by view id after the superclass handler; ids not listed here do nothing
		// more.
		super.onClick(view);
		int i = view.getId();
		if (i == R.id.classic_txt) {
			classicFaceClick();
		} else if (i == R.id.xiong_txt) {
			xiongFaceClick();
		} else if (i == R.id.imsend_face_img) {
			showSelectFaceClick();
		} else if (i == R.id.im_more_img) {
			showMoreClick();
		} else if (i == R.id.imsend_face_key_board_img || i == R.id.im_voice_key_board_img) {
			showKeyBoardClick();
		} else if (i == R.id.im_voice_img) {
			showVoiceClick();
		} else if (i == R.id.im_bottom_hidden_bottomView) {
			hiddenVoiceClick();
		} else if (i == R.id.sendBtn) {
			sendMsgClick();
		} else if (i == R.id.top_title_left_btn) {
			common_toplayout_left();
		} else if (i == R.id.im_new_msg_tip_linlay) {
			unReadMsgClick();
		} else if (i == R.id.im_choose_more_layout_camera) {
			im_choose_more_layout_camera();
		} else if (i == R.id.im_choose_more_layout_photo) {
			im_choose_more_layout_photo();
		} else if (i == R.id.im_choose_more_layout_cyy) {
			im_choose_more_layout_cyy();
		}
	}

	/**
	 * Resets the input bar to typing mode with the keyboard hidden: edit box visible, every panel,
	 * the voice key and the arrow closed.
	 */
	final void hiddenBottomAllView() {
		contentEditTxt.setVisibility(View.VISIBLE);
		contentEditTxt.requestFocus();
		InputMethodUtil.hiddenSoftInput(this);
		faceKeyBoardImgView.setVisibility(View.GONE);
		imFaceViewpagerLinLay.setVisibility(View.GONE);
		moreLinLay.setVisibility(View.GONE);
		cyy_layout.setVisibility(View.GONE);
		voiceReLay.setVisibility(View.GONE);
		voiceKeyBoardImgView.setVisibility(View.GONE);
		hiddenView.setVisibility(View.GONE);
		imArrowImgView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 点击经典表情
	 */
	public void classicFaceClick() {
		// The two tabs swap which page set is visible; the chosen tab gets the flat colour and the
		// other its selector drawable.
		faceViewLayout.setVisibility(View.VISIBLE);
		faceXiongViewLayout.setVisibility(View.GONE);
		classicTxtView.setBackgroundColor(getResources().getColor(
				R.color.image_voice_txt_bg_color));
		xiongTxtView.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ba_xiong_txt_img_selector));
	}

	/**
	 * 点击熊表情
	 */
	public void xiongFaceClick() {
		faceViewLayout.setVisibility(View.GONE);
		faceXiongViewLayout.setVisibility(View.VISIBLE);
		xiongTxtView.setBackgroundColor(getResources().getColor(
				R.color.image_voice_txt_bg_color));
		classicTxtView.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.jingdian_txt_img_selector));
	}

	/**
	 * 显示选择表情
	 */
	public void showSelectFaceClick() {
		// Blocked while queued or waiting for an agent, where isCanIMChat shows a toast. Opens the
		// face pager and closes every other panel and the keyboard.
		if (isCanIMChat() == true) {
			contentEditTxt.setVisibility(View.VISIBLE);
			contentEditTxt.requestFocus();
			InputMethodUtil.hiddenSoftInput(this);
			faceKeyBoardImgView.setVisibility(View.VISIBLE);
			imFaceViewpagerLinLay.setVisibility(View.VISIBLE);
			moreLinLay.setVisibility(View.GONE);
			cyy_layout.setVisibility(View.GONE);
			voiceKeyBoardImgView.setVisibility(View.GONE);
			voiceReLay.setVisibility(View.GONE);
			hiddenView.setVisibility(View.GONE);
			imArrowImgView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 显示更多选择
	 */
	public void showMoreClick() {
		if (isCanIMChat() == true) {
			// A second tap while the more panel is open closes all panels.
			if (moreLinLay.getVisibility() == View.VISIBLE) {
				hiddenBottomAllView();
			} else {
				contentEditTxt.setVisibility(View.VISIBLE);
				contentEditTxt.requestFocus();
				InputMethodUtil.hiddenSoftInput(this);
				moreLinLay.setVisibility(View.VISIBLE);
				cyy_layout.setVisibility(View.GONE);
				faceKeyBoardImgView.setVisibility(View.GONE);
				imFaceViewpagerLinLay.setVisibility(View.GONE);
				voiceReLay.setVisibility(View.GONE);
				voiceKeyBoardImgView.setVisibility(View.GONE);
				hiddenView.setVisibility(View.GONE);
				imArrowImgView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 键盘按钮
	 */
	public void showKeyBoardClick() {
		// Returns to typing, showing the keyboard and closing every panel.
		contentEditTxt.setVisibility(View.VISIBLE);
		contentEditTxt.requestFocus();
		InputMethodUtil.showSoftInput(this);
		faceKeyBoardImgView.setVisibility(View.GONE);
		imFaceViewpagerLinLay.setVisibility(View.GONE);
		moreLinLay.setVisibility(View.GONE);
		cyy_layout.setVisibility(View.GONE);
		voiceKeyBoardImgView.setVisibility(View.GONE);
		voiceReLay.setVisibility(View.GONE);
		hiddenView.setVisibility(View.GONE);
		imArrowImgView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 点击语音
	 */
	public void showVoiceClick() {
		// Swaps the edit box for the hold-to-talk panel and its collapse arrow;
		// isOtherSupportVoice always returns true, so only isCanIMChat can block this.
		if (isCanIMChat() && isOtherSupportVoice()) {
			contentEditTxt.requestFocus();
			InputMethodUtil.hiddenSoftInput(SingleChatActivity.this);
			faceKeyBoardImgView.setVisibility(View.GONE);
			imFaceViewpagerLinLay.setVisibility(View.GONE);
			moreLinLay.setVisibility(View.GONE);
			cyy_layout.setVisibility(View.GONE);
			contentEditTxt.setVisibility(View.GONE);
			hiddenView.setVisibility(View.VISIBLE);
			imArrowImgView.setImageResource(R.drawable.arrorw_icon);
			imArrowImgView.setVisibility(View.VISIBLE);
			voiceKeyBoardImgView.setVisibility(View.VISIBLE);
			voiceReLay.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 点击语音隐藏
	 */
	public void hiddenVoiceClick() {
		// The arrow collapses or re-opens the voice panel, flipping its icon to match.
		if (voiceReLay.getVisibility() == View.GONE) {
			imArrowImgView.setImageResource(R.drawable.arrorw_icon);
			voiceReLay.setVisibility(View.VISIBLE);
		} else {
			imArrowImgView.setImageResource(R.drawable.arrorw_down);
			voiceReLay.setVisibility(View.GONE);
		}
	}

	/**
	 * 发送文字消息
	 */
	public void sendMsgClick() {
		// While the queue id is "-1_APP", or a bizTypeId "4" chat has no supplier uid, send opens
		// the consult-transit screen instead; the typed text stays in the box for onActivityResult
		// to send.
		if ("-1_APP".equals(lineQueueId)
				|| ("4".equals(bizTypeId) && Util.isEmpty(supplyImucid))) {
			ConsultTransitActivity.startActivityForResultShopConsult(this,
					CONSULT_TRANSIT_REQUEST_CODE, aId);
		} else {
			String content = contentEditTxt.getText().toString();
			if (!Util.isEmpty(content)) {
				// Whitespace-only text is cleared and a dialog explains why; an empty box does
				// nothing.
				if (content.trim().length() <= 0) {
					contentEditTxt.setText("");
					D.showCustomHorizontal(this, null, "不能发送空白消息", null, "确定",
							null);
				} else {
					sendText(content);
					contentEditTxt.setText("");

				}
			}

		}
	}

	void common_toplayout_left() {
		finish();
	}

	public void unReadMsgClick() {
		hiddenUnReadTipAnim();
		chatlistview.smoothScrollToPosition(0);
	}

	/**
	 * Guards both banner animations so a show and a hide never run at the same time.
	 */
	boolean isAniming = false; // 是否在动画中

	private void showUnReadTipAnim() {
		if (imUnReadMsgTipLinlay.getVisibility() != View.VISIBLE && !isAniming) {
			// Slides the banner in from its own measured width to the right; it becomes visible
			// when the animation starts.
			com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(imUnReadMsgTipLinlay,
					"translationX", new float[] {
							imUnReadMsgTipLinlay.getMeasuredWidth(), 0.0F });
			anim.setDuration(800L);
			anim.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
					isAniming = true;
					imUnReadMsgTipLinlay.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
				}

				@Override
				public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
					isAniming = false;
				}

				@Override
				public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
				}
			});
			anim.start();
		}
	}

	final void hiddenUnReadTipAnim() {
		// Skipped when the banner is already INVISIBLE, the state the hide animation leaves it in.
		if (imUnReadMsgTipLinlay.getVisibility() != View.INVISIBLE && !isAniming) {

			com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(imUnReadMsgTipLinlay,
					"translationX", new float[] { 0.0F,
							imUnReadMsgTipLinlay.getMeasuredWidth() });
			anim.setDuration(800L);
			anim.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
					isAniming = true;
				}

				@Override
				public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
				}

				@Override
				public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
					imUnReadMsgTipLinlay.setVisibility(View.INVISIBLE);
					isAniming = false;
				}

				@Override
				public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
				}
			});
			anim.start();
		}
	}

	/**
	 * Service callbacks: "2" marks a delivered message and "4" a failed one; the resend methods
	 * set "1" before retrying.
	 */
	@Override
	public void onSuccess(EaseMessageObject easeMessageObject) {
		changeDataSendStatus(easeMessageObject, "2");
	}

	@Override
	public void onFailure(EaseMessageObject easeMessageObject) {
		changeDataSendStatus(easeMessageObject, "4");
	}

	/**
	 * 修改消息发送状态
	 */
	private void changeDataSendStatus(final EaseMessageObject easeMessageObject, final String status) {
		// Matches by reference, so only the exact object given to the service is updated;
		// runOnUiThread keeps the adapter change on the UI thread whatever thread the service
		// calls from.
		if (easeMessageObject != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					List<EaseMessageObject> easeMessageObjectList = getList();
					for (int i = 0, l = easeMessageObjectList.size(); i < l; i++) {
						EaseMessageObject easeMessageObject_v = easeMessageObjectList
								.get(i);
						// Reference equality: a copy of the message with the same content would
						// not match.
						if (easeMessageObject == easeMessageObject_v) {
							easeMessageObject_v.setStatus(status);
							break;
						}
					}
					adapter.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * Request codes for the product pickers and the phrase settings screen, matched in
	 * onActivityResult.
	 */
	public static final int REQUEST_CODE_SELECT_PRODUCT = 102;
	public static final int REQUEST_CODE_SELECT_SUPPLIER_PRODUCT = 104;
	public static final int REQUEST_CODE_FREQUENT_SENTENCES = 101; // 常用语

	/**
	 * Appends incoming messages in arrival order on the UI thread and scrolls to the bottom; the
	 * session and doCellData arguments are not used here.
	 */
	@Override
	public void newMsg(final RefreshMessageObject refreshMessageObject_v, final EaseMessageObject easeMessageObject,
			final boolean doCellData) {
		if (easeMessageObject != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adapter.getDataList().add(easeMessageObject);
					adapter.notifyDataSetChanged();
					movePositionToLast();
				}
			});
		}
	}

	/**
	 * Command messages are shown like normal ones; when a session comes with them the peer or
	 * group status is queried again, so the block flags and member count catch up.
	 */
	@Override
	public void cmdMsg(final RefreshMessageObject refreshMessageObject_v,
			final EaseMessageObject easeMessageObject, final boolean doCellData) {
		if (easeMessageObject != null) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					adapter.getDataList().add(easeMessageObject);
					adapter.notifyDataSetChanged();
					movePositionToLast();
					if (refreshMessageObject_v != null) {
						requestIMUserStatus();
					}
				}
			});
		}
	}

	/**
	 * Face-to-face and new-friend command callbacks are ignored on this screen.
	 */
	@Override
	public void cmdFaceToFaceMsg(final CMDGroupMessageObj cmdGroupMessageObj) {
	}

	@Override
	public void cmdNewFriendMsg(CMDGroupMessageObj cmdGroupMessageObj) {
	}

	/**
	 * 重置客服的imucid
	 */
	final void resetImucid(String cusImucid) {
		// Moves the chat to the agent uid from the transit screen: updates the open-chat marker,
		// fetches that conversation and records the agent on the session. Messages sent afterwards
		// go to the new toChatUsername.
		toChatUsername = cusImucid;
		EasemobHolder.getInstance().setCurrentChatUsername(toChatUsername);
		initEMConversation();
		if (refreshMessageObject != null) {
			refreshMessageObject.setCurrCusServiceImucId(toChatUsername);
		}
	}

	/**
	 * 开始录制语音
	 *
	 */
	final void startRecordVoice() {

		// Starts the rings only if the set is idle, then takes the wake lock and starts the
		// recorder; any exception releases the lock, discards the recording and shows a toast.
		if (!animatorSet.isStarted() && !animatorSet.isRunning()) {
			animatorSet.start();
		}

		im_voice_touch_info.setText("手指上滑，取消发送");
		try {
			wakeLock.acquire();
			soundRecorder.startDefault();
		} catch (Exception e) {
			e.printStackTrace();
			if (wakeLock.isHeld())
				wakeLock.release();
			if (soundRecorder != null) {
				soundRecorder.discardRecording();
			}
			ToastUtil.show(this, "录制失败");
		}
	}

	/**
	 * 结束录制语音
	 *
	 */
	final void endRecordVoice() {
		// Stops the rings and the wake lock, then stops the recorder. A cancelled recording is not
		// sent; otherwise it is sent with its length, unless the length is too short.
		if (animatorSet.isRunning() || animatorSet.isStarted()) {
			animatorSet.end();
		}

		im_voice_touch_info.setText("按住说话");

		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		soundRecorder.setRecorder_flag(false);
		if (isCancelVoiceSend) {
			if (soundRecorder.isRecorder_flag()) {
				soundRecorder.stop();
				soundRecorder.discardRecording();
			} else {
				soundRecorder.stop();
			}
		} else {
			soundRecorder.stop();
			// A length below 1 (for example 0 after a quick tap) is rejected with a too-short
			// toast.
			if (soundRecorder.getLengthNum() >= 1) {
				sendVoice(soundRecorder.getFilePath(), soundRecorder.getLength());
			} else {
				ToastUtil.showCenterForBusiness(this, "录音时间太短");
			}
		}
	}

	/**
	 * Recorder error codes arrive here; every error kind shows the same toast, while success and
	 * unknown codes do nothing.
	 */
	@SuppressLint("HandlerLeak")
	private Handler micHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			default:
			case SoundRecorder.ERROR_SUCCESS:
				break;
			case SoundRecorder.ERROR_SDCARD_NOT_PRESENT:
				ToastUtil.show(SingleChatActivity.this, "录音异常");
				break;
			case SoundRecorder.ERROR_FILE_NOT_FOUND:
				ToastUtil.show(SingleChatActivity.this, "录音异常");
				break;
			case SoundRecorder.ERROR_IO:
				ToastUtil.show(SingleChatActivity.this, "录音异常");
				break;
			case SoundRecorder.ERROR_INTERNAL:
				ToastUtil.show(SingleChatActivity.this, "录音异常");
				break;
			}
		}
	};

	/**
	 * Debounces playback: the one shared runnable is removed and reposted with a 300 ms delay, so
	 * of several quick taps only the last one plays.
	 */
	public void playVoiceDelayRunnable(EaseMessageObject easeMessageObject) {
		if (easeMessageObject != null) {
			playVoiceRunnable.setEaseMessageObject(easeMessageObject);
			chatlistview.removeCallbacks(playVoiceRunnable); // 移除所有
			chatlistview.postDelayed(playVoiceRunnable, 300L); // 延迟 300 毫秒播放
		}
	}

	private PlayVoiceRunnable playVoiceRunnable = new PlayVoiceRunnable();

	/**
	 * 延迟播放语音
	 */
	private class PlayVoiceRunnable implements Runnable {
		/**
		 * Last message handed in by playVoiceDelayRunnable; the same runnable is reused for every
		 * tap.
		 */
		private EaseMessageObject easeMessageObject;

		void setEaseMessageObject(EaseMessageObject easeMessageObject) {
			this.easeMessageObject = easeMessageObject;
		}

		@Override
		public void run() {
			playVoiceOnlyOne(easeMessageObject);
		}
	}

	final void playVoiceOnlyOne(EaseMessageObject easeMessageObject) {
		if (easeMessageObject != null) {
			String voicePath = null;
			// An existing local file wins over the remote URL; with neither, an error toast is
			// shown.
			if (!Util.isEmpty(easeMessageObject.getVoice_path())
					&& new File(easeMessageObject.getVoice_path()).exists()) {
				voicePath = easeMessageObject.getVoice_path();
			} else {
				voicePath = easeMessageObject.getVoice_url();
			}

			if (!Util.isEmpty(voicePath)) {
				// Tapping the clip that is already playing only stops it; tapping another clip
				// stops the current one and plays the new one.
				if (SoundPlayer.getInstance().isPlaying()) {
					stopVoice();
					if (adapter.getVoiceEaseMessageObj() != easeMessageObject) {
						playVoice(easeMessageObject, voicePath);
					}
				} else {
					playVoice(easeMessageObject, voicePath);
				}
			} else {
				ToastUtil.show(this, "语言链接错误");
			}
		}
	}

	private void playVoice(EaseMessageObject easeMessageObject,
			String playvoicePath) {
		// "1" marks the playing clip; the listener writes "2" on finish or stop and "4" on error,
		// to whatever message the adapter holds as current when the callback fires.
		easeMessageObject.setVoice_status("1");
		adapter.setVoiceEaseMessageObj(easeMessageObject);
		adapter.notifyDataSetChanged();
		SoundPlayer.getInstance().play(playvoicePath,
				new SoundPlayer.PlayerListener() {

					@Override
					public void onSuccess() {
						if (adapter.getVoiceEaseMessageObj() != null) {
							adapter.getVoiceEaseMessageObj().setVoice_status(
									"2");
						}
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Exception e) {
						if (adapter.getVoiceEaseMessageObj() != null) {
							adapter.getVoiceEaseMessageObj().setVoice_status(
									"4");
						}
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onStop() {
						if (adapter.getVoiceEaseMessageObj() != null) {
							adapter.getVoiceEaseMessageObj().setVoice_status(
									"2");
						}
						adapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * 停止播放音频
	 */
	final void stopVoice() {
		// Stops the shared player and resets the current clip to "2", the same value a finished
		// clip gets.
		SoundPlayer.getInstance().stop();
		if (adapter.getVoiceEaseMessageObj() != null) {
			adapter.getVoiceEaseMessageObj().setVoice_status("2");
			adapter.notifyDataSetChanged();
		}
	}

	// 录音按钮的扩散动画
	private void initVoiceAnim() {
		// 大圆放大的动画效果
		com.nineoldandroids.animation.ObjectAnimator animator1s = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				im_voice_touch_icon_anim, "scaleX", new float[] { 1.0F, 1.6F });
		// Four ring images each scale from 1.0 to 1.6 and fade from 0.8 to 0, staggered by 0, 200,
		// 400 and 600 ms; Integer.MAX_VALUE repeats in restart mode (1) keep them going until
		// endRecordVoice ends the set.
		animator1s.setRepeatCount(Integer.MAX_VALUE);
		animator1s.setRepeatMode(1);
		com.nineoldandroids.animation.ObjectAnimator animator1y = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				im_voice_touch_icon_anim, "scaleY", new float[] { 1.0F, 1.6F });
		animator1y.setRepeatCount(Integer.MAX_VALUE);
		animator1y.setRepeatMode(1);
		com.nineoldandroids.animation.ObjectAnimator animator1z = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				im_voice_touch_icon_anim, "alpha", new float[] { 0.8F, 0.0F });
		animator1z.setRepeatCount(Integer.MAX_VALUE);
		animator1z.setRepeatMode(1);

		// 小圆放大的动画效果
		com.nineoldandroids.animation.ObjectAnimator animator2s = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				im_voice_touch_icon_anim2, "scaleX", new float[] { 1.0F, 1.6F });
		animator2s.setRepeatCount(Integer.MAX_VALUE);
		animator2s.setRepeatMode(1);
		animator2s.setStartDelay(200);
		com.nineoldandroids.animation.ObjectAnimator animator2y = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				im_voice_touch_icon_anim2, "scaleY", new float[] { 1.0F, 1.6F });
		animator2y.setRepeatCount(Integer.MAX_VALUE);
		animator2y.setRepeatMode(1);
		animator2y.setStartDelay(200);
		com.nineoldandroids.animation.ObjectAnimator animator2z = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				im_voice_touch_icon_anim2, "alpha", new float[] { 0.8F, 0.0F });
		animator2z.setRepeatCount(Integer.MAX_VALUE);
		animator2z.setRepeatMode(1);
		animator2z.setStartDelay(200);

		// 小圆放大的动画效果
		com.nineoldandroids.animation.ObjectAnimator animator3s = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				im_voice_touch_icon_anim3, "scaleX", new float[] { 1.0F, 1.6F });
		animator3s.setRepeatCount(Integer.MAX_VALUE);
		animator3s.setRepeatMode(1);
		animator3s.setStartDelay(400);
		com.nineoldandroids.animation.ObjectAnimator animator3y = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				im_voice_touch_icon_anim3, "scaleY", new float[] { 1.0F, 1.6F });
		animator3y.setRepeatCount(Integer.MAX_VALUE);
		animator3y.setRepeatMode(1);
		animator3y.setStartDelay(400);
		com.nineoldandroids.animation.ObjectAnimator animator3z = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				im_voice_touch_icon_anim3, "alpha", new float[] { 0.8F, 0.0F });
		animator3z.setRepeatCount(Integer.MAX_VALUE);
		animator3z.setRepeatMode(1);
		animator3z.setStartDelay(400);

		// 小圆放大的动画效果
		com.nineoldandroids.animation.ObjectAnimator animator4s = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				im_voice_touch_icon_anim4, "scaleX", new float[] { 1.0F, 1.6F });
		animator4s.setRepeatCount(Integer.MAX_VALUE);
		animator4s.setRepeatMode(1);
		animator4s.setStartDelay(600);
		com.nineoldandroids.animation.ObjectAnimator animator4y = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				im_voice_touch_icon_anim4, "scaleY", new float[] { 1.0F, 1.6F });
		animator4y.setRepeatCount(Integer.MAX_VALUE);
		animator4y.setRepeatMode(1);
		animator4y.setStartDelay(600);
		com.nineoldandroids.animation.ObjectAnimator animator4z = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				im_voice_touch_icon_anim4, "alpha", new float[] { 0.8F, 0.0F });
		animator4z.setRepeatCount(Integer.MAX_VALUE);
		animator4z.setRepeatMode(1);
		animator4z.setStartDelay(600);

		// The set's 1200 ms duration and overshoot interpolator are applied to every child
		// animator; the listener does nothing.
		animatorSet.playTogether(animator1s, animator1y, animator1z, animator2s,
				animator2y, animator2z, animator3s, animator3y, animator3z,
				animator4s, animator4y, animator4z);
		animatorSet.setInterpolator(new OvershootInterpolator());
		animatorSet.setDuration(1200L);
		animatorSet.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
			}

			@Override
			public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
			}

			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
			}

			@Override
			public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
			}
		});
	}

	/**
	 * The adapter gets the peer's session object, from the intent or else from the local store by
	 * user id, before being attached to the list.
	 */
	private void initListView() { // 初始化ListView 相关
		adapter = new EaseChatAdapter(this);

		if (refreshMessageObject != null) {
			adapter.setToUserRefreshMessageObj(refreshMessageObject);
		} else {
			adapter.setToUserRefreshMessageObj(refreshMessageOperation
					.queryByUserIdOnlyTypeId(toChatUsername));
		}
		chatlistview.setAdapter(adapter);

		chatlistview.setHiddenHeadWhenComplete(true);
		chatlistview.setLoadMoreTxt("");
		chatlistview.setNoDataTxt("");
		// Pulling at the top loads older history through requestLoadMoreChatRecord; the page lands
		// in refreshUI.
		chatlistview.setOnRollListener(new TopLoadMoreLisView.OnRollListener() {
			@Override
			public void refresh() {
				requestLoadMoreChatRecord();
			}
		});

		// A touch on the history hides the keyboard and panels and brings the edit box back unless
		// the voice panel is open; returning false lets the list still scroll.
		chatlistview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					InputMethodUtil.hiddenSoftInput(SingleChatActivity.this);
					faceKeyBoardImgView.setVisibility(View.GONE);
					imFaceViewpagerLinLay.setVisibility(View.GONE);
					moreLinLay.setVisibility(View.GONE);
					cyy_layout.setVisibility(View.GONE);
					if (voiceReLay.getVisibility() != View.VISIBLE) {
						contentEditTxt.setVisibility(View.VISIBLE);
					}
					break;
				default:
					break;
				}
				return false;
			}
		});

		// A product consultation shows the product card as a local message with a fresh Easemob
		// message id; it is only added to the list, not sent.
		if (!TextUtils.isEmpty(toChatUsername)
				&& !TextUtils.isEmpty(product_title)) { // 显示咨询的商品信息
			EMMessage finalMessage = EMMessage
					.createSendMessage(EMMessage.Type.TXT);
			EaseMessageObject easeMessageObject = EaseUtils.getLinkMessage(
					toChatUsername, finalMessage.getMsgId(), product_id,
					product_icon, product_title, product_price, product_link,
					productType,
					wkItemId, sellerUrl);
			adapter.getDataList().add(easeMessageObject);
			adapter.notifyDataSetChanged();
		}

		// The intent's send_msg text is sent once both the list and the bound service exist.
		if (!Util.isEmpty(sendTxt) && easeService != null) {
			sendText(sendTxt);
			sendTxt = null;
		}
		// Treats a visible-area shrink of more than 200 px as an open keyboard and scrolls to the
		// last message; the check runs on every layout pass.
		chatlistview.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// 软键盘弹出时滚动到最后一条
						View rootView = SingleChatActivity.this.getWindow()
								.getDecorView();
						Rect visibleRect = new Rect();
						rootView.getWindowVisibleDisplayFrame(visibleRect);
						int heightDiff = rootView.getHeight() - visibleRect.height();
						if (heightDiff > 200) {
							movePositionToLast();
						}
					}
				});

	}

	/**
	 * 加载更早的聊天记录
	 */
	final void requestLoadMoreChatRecord() {
		// With an empty list, loads the first page around msg_id using the session's unread count
		// as extra size; otherwise loads messages older than the top row's database id, falling
		// back to the msg_id form when that row has no id. A null top row just ends the load-more
		// state.
		int morSize = 0;
		if (refreshMessageObject != null) {
			morSize = refreshMessageObject.getCountNum();
		}

		if (adapter.getCount() == 0) {
			execuTask(new LoadMoreChatTask(LOAD_MORE_CHAT_TASK_ID, toChatUsername, msg_id, supplyImucid, relationType, morSize));
		} else {
			EaseMessageObject easeMessageObject = adapter.getItem(0);
			if (easeMessageObject != null) {
				if (easeMessageObject.getId() != null) {
					execuTask(new LoadMoreChatTask(LOAD_MORE_CHAT_TASK_ID, toChatUsername, easeMessageObject.getId().intValue(), supplyImucid, relationType));
				} else {
					execuTask(new LoadMoreChatTask(LOAD_MORE_CHAT_TASK_ID, toChatUsername, msg_id, supplyImucid, relationType, morSize));
				}
			} else {
				chatlistview.onLoadMoreComplete(false);
			}
		}
	}

	private void initEmojIcon() {
		// Page 1 holds ee_1 to ee_20 and page 2 ee_21 to ee_35; each also gets the delete cell, so
		// 21 cells fill three rows of 7 and 16 cells fill two rows plus two cells.
		List<String> faceIconsFirst = getFaceIconRes(1, 20);
		List<String> faceIconsSecond = getFaceIconRes(21, 35);

		List<View> viewList = new ArrayList<View>();
		View firstView = createGridChildView(faceIconsFirst, 7, true, false);
		View secondView = createGridChildView(faceIconsSecond, 7, true, false);
		viewList.add(firstView);
		viewList.add(secondView);

		FaceExpressionPagerAdapter faceExpressionPagerAdapter = new FaceExpressionPagerAdapter(
				this, viewList);
		faceViewPager.setAdapter(faceExpressionPagerAdapter);

		faceViewPageIndicator.setPageColor(getResources().getColor(
				R.color.liao_gray_color));
		faceViewPageIndicator.setFillColor(getResources().getColor(
				R.color.main_top_start_color));
		faceViewPageIndicator.setViewPager(faceViewPager);

	}

	private void initXiongIcon() {
		// Five pages of ten bear images in five columns with no delete cell; tapping one sends it
		// at once instead of inserting it.
		List<String> xiong1 = getXiongFaceIconRes(1, 10);
		List<String> xiong2 = getXiongFaceIconRes(11, 20);
		List<String> xiong3 = getXiongFaceIconRes(21, 30);
		List<String> xiong4 = getXiongFaceIconRes(31, 40);
		List<String> xiong5 = getXiongFaceIconRes(41, 50);

		List<View> viewList = new ArrayList<View>();
		View firstView = createGridChildView(xiong1, 5, false, true);
		View secondView = createGridChildView(xiong2, 5, false, true);
		View thirdView = createGridChildView(xiong3, 5, false, true);
		View fourView = createGridChildView(xiong4, 5, false, true);
		View fiveView = createGridChildView(xiong5, 5, false, true);
		viewList.add(firstView);
		viewList.add(secondView);
		viewList.add(thirdView);
		viewList.add(fourView);
		viewList.add(fiveView);

		FaceExpressionPagerAdapter faceExpressionPagerAdapter = new FaceExpressionPagerAdapter(
				this, viewList);
		faceXiongViewPager.setAdapter(faceExpressionPagerAdapter);

		faceXiongViewPageIndicator.setPageColor(getResources().getColor(
				R.color.liao_gray_color));
		faceXiongViewPageIndicator.setFillColor(getResources().getColor(
				R.color.main_top_start_color));
		faceXiongViewPageIndicator.setViewPager(faceXiongViewPager);
	}

	/**
	 * Inclusive range: (1, 20) gives "ee_1" to "ee_20".
	 */
	private List<String> getFaceIconRes(int startPos, int endPos) {
		List<String> l = new ArrayList<String>();
		for (int i = startPos; i <= endPos; i++) {
			l.add("ee_" + i);
		}
		return l;
	}

	private List<String> getXiongFaceIconRes(int startPos, int endPos) {
		List<String> l = new ArrayList<String>();
		for (int i = startPos; i <= endPos; i++) {
			// Pads to three digits for 1 to 99: 7 gives "xiong007" and 23 gives "xiong023".
			l.add("xiong"
					+ (i < 10 ? "00" + i : "0" + i));
		}
		return l;
	}

	private View createGridChildView(List<String> idsList, int column,
			boolean isAddDelete, final boolean xiongTxt) {
		// Appends the delete cell to the caller's own list, so the list passed in is changed.
		if (isAddDelete) {
			idsList.add(DEL_RES_NAME);
		}

		View view = View.inflate(this, R.layout.gridview_layout, null);
		ExpandGridView gridView = (ExpandGridView) view
				.findViewById(R.id.gridview);
		gridView.setNumColumns(column);

		FaceGridAdapter faceGridAdapter = new FaceGridAdapter(this).setXiongFace(xiongTxt);
		faceGridAdapter.getDataList().addAll(idsList);
		gridView.setAdapter(faceGridAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FaceGridAdapter faceGridAdapter = (FaceGridAdapter) parent
						.getAdapter();
				String resName = faceGridAdapter.getDataList().get(position);
				// Bear taps send immediately; classic taps either delete one character or insert
				// the smiley through SmileUtils.
				if (xiongTxt) {
					sendLocalExpression(resName);
				} else if (resName != null && resName.endsWith(DEL_RES_NAME)) {
					contentEditTxt.deleteChar();
				} else {
					SmileUtils.addSmiles(SingleChatActivity.this,
							contentEditTxt, resName);
				}
			}
		});
		return view;
	}

	// ---------------------------------------------聊天输入框-----------------------------------
	private void initEditTxt() {

		// The send button shows only while the box holds text.
		contentEditTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!TextUtils.isEmpty(s.toString())) {
					sendBtn.setVisibility(View.VISIBLE);
				} else {
					sendBtn.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The keyboard's send action or an Enter key-down both send; returning false leaves the
		// event unconsumed.
		contentEditTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (EditorInfo.IME_ACTION_SEND == actionId
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					sendMsgClick();
				}
				return false;
			}
		});

		contentEditTxt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					faceKeyBoardImgView.setVisibility(View.GONE);
					if (imFaceViewpagerLinLay.getVisibility() == View.VISIBLE) {
						imFaceViewpagerLinLay.setVisibility(View.GONE);
					}
					if (moreLinLay.getVisibility() == View.VISIBLE) {
						moreLinLay.setVisibility(View.GONE);
					}
					if (cyy_layout.getVisibility() == View.VISIBLE) {
						cyy_layout.setVisibility(View.GONE);
					}
					// Closes any open panel, then scrolls to the last message after a 500 ms
					// delay; returning false keeps normal text-field touch handling.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							movePositionToLast();
						}
					}, 500);
					break;
				case MotionEvent.ACTION_UP:
					break;
				}
				return false;
			}
		});
		// Sets the banner text from the session's unread count, for example "12条新消息", and restores
		// the saved draft.
		if (refreshMessageObject != null) {
			imUnReadMsgTipTxtView.setText(refreshMessageObject.getCount()
					+ "条新消息");
			// Group drafts are rebuilt with @ spans, and ChatEditText's showAtSelectPersons
			// callback opens the member picker whose pick returns under
			// SELECT_USER_AT_REQUEST_CODE.
			if (refreshMessageObject.isGroupType()) {
				if (!Util.isEmpty(refreshMessageObject.getDraftTipTxt())) {
					contentEditTxt.setText(SmileUtils.getAtTextSpan(refreshMessageObject.getDraftTipTxt()));
				}
				contentEditTxt.setOnTxtListener(new ChatEditText$OnTxtListener() {
					@Override
					public void showAtSelectPersons() { // 显示@小伙伴
						if (!Util.isEmpty(toChatUsername)) {
							GroupUserActivity.selectAtGroupUserActivityForResult(SingleChatActivity.this,
									toChatUsername, SELECT_USER_AT_REQUEST_CODE);
						}
					}
				});
			} else {
				contentEditTxt.setText(refreshMessageObject.getDraftTipTxt());
			}

			// With a restored draft, the cursor moves to the end and the keyboard opens after 300
			// ms.
			if (!Util.isEmpty(contentEditTxt.getText().toString())) {
				contentEditTxt.setSelection(contentEditTxt.getText().length());
				contentEditTxt.postDelayed(new Runnable() {
					@Override
					public void run() {
						InputMethodUtil.showSoftInput(SingleChatActivity.this);
					}
				}, 300L);
			}
		}
	}

	// --------------------------------------------界面更多选择，发送图片相关-----------------------------------
	void im_choose_more_layout_camera() {
		// Without an SD card a toast is shown; otherwise a file derived from the chat target is
		// passed to the camera app as EXTRA_OUTPUT, and the REQUEST_CODE_CAMERA result sends it.
		if (!MemorySpaceCheckUtil.checkSDCard()) {
			ToastUtil.show(this, getResources().getString(R.string.sd_card_does_not_exist));
		} else {
			cameraFile = FileHelper.getCameraFile(toChatUsername);
			startActivityForResult(
					new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
					REQUEST_CODE_CAMERA);
		}

	}

	/**
	 * The album picker returns paths and the original-size flag under REQUEST_CODE_LOCAL.
	 */
	void im_choose_more_layout_photo() {
		AlbumsActivity.startActivityForResultByIM(this, REQUEST_CODE_LOCAL);
	}

	/**
	 * Opens the quick-phrase panel and closes the keyboard and every other panel.
	 */
	void im_choose_more_layout_cyy() { // 常用语
		contentEditTxt.setVisibility(View.VISIBLE);
		InputMethodUtil.hiddenSoftInput(this);
		cyy_layout.setVisibility(View.VISIBLE);
		moreLinLay.setVisibility(View.GONE);
		faceKeyBoardImgView.setVisibility(View.GONE);
		imFaceViewpagerLinLay.setVisibility(View.GONE);
		voiceReLay.setVisibility(View.GONE);
		voiceKeyBoardImgView.setVisibility(View.GONE);
		hiddenView.setVisibility(View.GONE);
		imArrowImgView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Only an existing file is sent; the media scanner broadcast adds it to the gallery, and
	 * clearing cameraFile keeps a repeated result from sending it again.
	 */
	final void sendCameraImg() { //发送相机拍摄的图片
		if (cameraFile != null && cameraFile.exists()) {
			// 把图片添加到系统图库
			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(cameraFile));
			sendBroadcast(intent);

			sendSingleImage(cameraFile.getAbsolutePath(), false);
			cameraFile = null;
		}
	}

	// --------------------------------------------发送聊天消息-----------------------------------

	/**
	 * 发送本地表情
	 *
	 * @param resName
	 */
	public void sendLocalExpression(String resName) {
		// Builds a sticker message; unless sendMsgIfBlack handled it, tags the supplier, shows it,
		// scrolls and sends it on the plain text route. Unlike the resend, it is not checked by
		// isCanIMChat.
		EaseMessageObject easeMessageObject = easeService
				.getLocalExpressionEaseMessageObject(toChatUsername, resName,
						RefreshMessageObject.getSendRelation(relationType),
						refreshMessageObject);
		if (easeMessageObject != null && !sendMsgIfBlack(easeMessageObject, false)) {
			easeMessageObject.setSupplierImucId(supplyImucid);
			adapter.getDataList().add(easeMessageObject);
			adapter.notifyDataSetChanged();
			movePositionToLast();
			easeService.sendTextService(easeMessageObject);
		}
	}

	/**
	 * 重发本地表情
	 *
	 * @param easeMessageObject
	 */
	public void sendLocalExpressionAgain(EaseMessageObject easeMessageObject) {
		// Resends share one pattern: refused while queued or transferring, rebuilt by the
		// service's Again builder, checked with isResend true so a blocked resend only shows a
		// dialog, then set to "1" and sent; the message is already listed, so only a refresh
		// follows.
		if (isCanIMChat() == true) {
			EaseMessageObject easeMessageObject_v = easeService
					.getLocalExpressionEaseMessageObjectAgain(
							easeMessageObject, refreshMessageObject);
			if (easeMessageObject_v != null
					&& !sendMsgIfBlack(easeMessageObject, true)) {
				// When Easemob reports a conflict, the service's sendErrorNullCallBack runs before
				// the send.
				if (Easemob.getInstance().isConflict()) {
					easeService.sendErrorNullCallBack();
				}
				easeMessageObject.setSupplierImucId(supplyImucid);
				easeMessageObject_v.setStatus("1");
				adapter.notifyDataSetChanged();
				easeService.sendTextService(easeMessageObject_v);
			}
		}
	}

	/**
	 * 发送文字消息，立即显示
	 *
	 * @param content
	 */
	public void sendText(String content) {
		// Builds, shows and sends a text message. The route follows the chat state: a queue id
		// sends through the line-up service with that id, a pending transfer through the transfer
		// service with the session's transfer id, otherwise the plain route.
		final EaseMessageObject easeMessageObj = easeService.getTxtEaseMessageObject(toChatUsername, content,
				RefreshMessageObject.getSendRelation(relationType), refreshMessageObject);
		if (easeMessageObj != null  && !sendMsgIfBlack(easeMessageObj, false)) {
			easeMessageObj.setSupplierImucId(supplyImucid);
			adapter.getDataList().add(easeMessageObj);
			adapter.notifyDataSetChanged();
			movePositionToLast();
			if (isLineQueueing()) {
				easeService.sendTextLineUpService(easeMessageObj, lineQueueId);
			} else if (isTransfering()) {
				easeService
						.sendTextTransferService(
								easeMessageObj,
								refreshMessageObject != null ? refreshMessageObject
										.getCustomerTransferId() : null);
			} else {
				easeService.sendTextService(easeMessageObj);
			}
		}
	}

	/**
	 * 重新发送文字消息
	 *
	 * @param easeMessageObject
	 */
	public void sendTextAgain(EaseMessageObject easeMessageObject) {
		// Rebuilds the message through the service and re-checks blocks with isResend true; the
		// route is chosen with the same queue and transfer tests as sendText.
		if (isCanIMChat()) {
			EaseMessageObject easeMessageObject_v = easeService.getTxtEaseMessageObjectAgain(easeMessageObject, refreshMessageObject);
			if (easeMessageObject_v != null && !sendMsgIfBlack(easeMessageObject, true)) {
				easeMessageObject.setSupplierImucId(supplyImucid);
				easeMessageObject_v.setStatus("1");
				if (isLineQueueing()) {
					easeService.sendTextLineUpService(easeMessageObject, lineQueueId);
				} else if (isTransfering()) {
					easeService.sendTextTransferService(easeMessageObject, refreshMessageObject != null ? refreshMessageObject.getCustomerTransferId() : null);
				} else {
					easeService.sendTextService(easeMessageObject_v);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 发送名片
	 *
	 */
	final void sendPersonalCard() {
		// The card message is sent before it is appended; sendMsgIfBlack first deals with
		// self-chat and blocked cases.
		if (personalContactObj != null) {
			EaseMessageObject easeMessageObj = easeService
					.getPersonalCardEaseMessageObject(refreshMessageObject,
							personalContactObj);
			if (easeMessageObj != null && !sendMsgIfBlack(easeMessageObj, false)) {
				easeMessageObj.setSupplierImucId(supplyImucid);
				easeService.sendTextService(easeMessageObj);
				adapter.getDataList().add(easeMessageObj);
				adapter.notifyDataSetChanged();
				movePositionToLast();
			}
		}
	}

	/**
	 * 重发名片
	 *
	 * @param easeMessageObject
	 */
	public void sendPersonalCardAgain(EaseMessageObject easeMessageObject) {
		// Card resend following the shared resend pattern; the supplier uid is set on the original
		// message.
		if (isCanIMChat() == true) {
			EaseMessageObject easeMessageObject_v = easeService
					.getPersonalCardEaseMessageObjectAgain(easeMessageObject,
							refreshMessageObject);
			if (easeMessageObject_v != null
					&& !sendMsgIfBlack(easeMessageObject, true)) {
				easeMessageObject.setSupplierImucId(supplyImucid);
				easeMessageObject_v.setStatus("1");
				easeService.sendTextService(easeMessageObject_v);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 发送图片
	 *
	 * @param uris
	 *            图片路径
	 * @param isOriginal
	 *            是否发送原图
	 */
	private void sendImages(List<String> uris, boolean isOriginal) {
		// Builds one message per non-empty path and drops any the service returns null for;
		// nothing is sent when none remain or when sendMsgIfBlack handled them.
		if (uris != null) {
			List<EaseMessageObject> messageObjects = new ArrayList<EaseMessageObject>();
			if (uris.size() != 0) {
				for (String uri : uris) {
					if (!TextUtils.isEmpty(uri)) {
						EaseMessageObject easeMessageObject = easeService
								.getImageEaseMessageObject(
										toChatUsername,
										uri,
										RefreshMessageObject.getSendRelation(relationType),
										isOriginal,
										refreshMessageObject);
						if (easeMessageObject != null) {
							easeMessageObject.setSupplierImucId(supplyImucid);
							messageObjects.add(easeMessageObject);
						}
					}
				}
			}

			if (messageObjects.size() != 0
					&& !sendMsgIfBlack(messageObjects, false)) {
				movePositionToLast();
				// Binds again if no service is held; the send below still uses the current
				// easeService.
				initIMService();
				easeService.sendImageList(messageObjects);
				adapter.getDataList().addAll(messageObjects);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 发送照相或者本地图库的单张图片
	 */
	public void sendSingleImage(String url, boolean isOriginal) {
		// Wraps one path in a list so camera shots and single picks share sendImages.
		List<String> uris = new ArrayList<String>();
		uris.add(url);
		sendImages(uris, isOriginal);
	}

	/**
	 * 重发图片
	 */
	public void sendSingleImageAgain(EaseMessageObject easeMessageObject) {
		// Image resends reuse the original object: status "1", supplier uid and session
		// reattached, then sent as a one-item list.
		if (isCanIMChat() == true) {
			if (!sendMsgIfBlack(easeMessageObject, true)) {
				easeMessageObject.setStatus("1");
				easeMessageObject.setSupplierImucId(supplyImucid);
				easeMessageObject.setRefreshMessageObject(refreshMessageObject);
				List<EaseMessageObject> easeMessageObjects = new ArrayList<EaseMessageObject>();
				easeMessageObjects.add(easeMessageObject);
				easeService.sendImageList(easeMessageObjects);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 重发商品
	 *
	 * @param easeMessageObject
	 */
	public void sendGoodsAgain(EaseMessageObject easeMessageObject) {
		// Product card resend following the shared resend pattern; the rebuilt object is what goes
		// to the service.
		if (isCanIMChat() == true) {
			EaseMessageObject easeMessageObject_v = easeService
					.getGoodsEaseMessageObjectAgain(easeMessageObject,
							refreshMessageObject);
			if (easeMessageObject_v != null
					&& !sendMsgIfBlack(easeMessageObject, true)) {
				easeMessageObject.setSupplierImucId(supplyImucid);
				easeMessageObject_v.setStatus("1");
				easeService.sendTextService(easeMessageObject_v);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Builds a share message from the given object through the service and, if it passes the block
	 * check, sets it to "1" and sends it.
	 */
	final void sendIMShare(EaseMessageObject easeMessageObject) {
		if (easeMessageObject != null) {
			EaseMessageObject sendEaseMessageObject = easeService.getIMShareEaseMessageObject(refreshMessageObject, easeMessageObject);
			if (sendEaseMessageObject != null && !sendMsgIfBlack(sendEaseMessageObject, true)) {
				easeMessageObject.setSupplierImucId(supplyImucid);
				sendEaseMessageObject.setStatus("1");
				if (Util.isEmpty(sendEaseMessageObject.getImage_url())) {
					easeService.sendImage(sendEaseMessageObject);
				} else {
					easeService.sendTextService(sendEaseMessageObject);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 重发分享消息
	 */
	public void sendIMShareAgain(EaseMessageObject easeMessageObject) {
		// Share resend following the shared resend pattern; the block check runs on the rebuilt
		// object.
		if (isCanIMChat() == true) {
			EaseMessageObject easeMessageObject_v = easeService
					.getIMShareForwardEaseMessageObjectAgain(refreshMessageObject, easeMessageObject);
			if (easeMessageObject_v != null && !sendMsgIfBlack(easeMessageObject_v, true)) {
				easeMessageObject.setSupplierImucId(supplyImucid);
				easeMessageObject_v.setStatus("1");
				easeService.sendTextService(easeMessageObject_v);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 发送商品
	 */
	public void sendGoods(String goods_title, String goods_content,
			String event_data, String image_url, String productType,
			String wkItemId, String sellerUrl) {
		// Sends one product card; while queued or transferring only a toast appears. When a
		// session exists, a statistic with its business id and the item id is logged first.
		if (isCanIMChat() == true) {
			if (refreshMessageObject != null) {
				IStatistics.getInstance(this).pageStatisticWithSupplier(
						MdSellerApplication.getInstance().getPageName(),
						"send_link", "tap", refreshMessageObject.getBizId(),
						wkItemId, 0);
			}

			EaseMessageObject easeMessageObject = easeService
					.getGoodsEaseMessageObject(toChatUsername, goods_title,
							goods_content, event_data, image_url, productType,
							wkItemId, sellerUrl,
							RefreshMessageObject.getSendRelation(relationType),
							refreshMessageObject);
			if (easeMessageObject != null) {
				easeMessageObject.setSupplierImucId(supplyImucid);
				adapter.getDataList().add(easeMessageObject);
				movePositionToLast();
				easeService.sendTextService(easeMessageObject);
				adapter.notifyDataSetChanged();
			}
		}
	}

	final void sendSupplierGoodsList(List<MarketProduct> marketProductList) {
		IStatistics.getInstance(this).pageStatistic(
				MdSellerApplication.getInstance().getPageName(), "send_good",
				"tap");
		List<EaseMessageObject> easeMessageObjectList = new ArrayList<EaseMessageObject>();
		for (MarketProduct marketProduct : marketProductList) {
			// Supplier products use pic_url, or index_image when pic_url is empty; the title
			// serves as both card title and text, and the product url as both link and seller url.
			String img = Util.isEmpty(marketProduct.getPic_url()) ? marketProduct
					.getIndex_image() : marketProduct.getPic_url();
			EaseMessageObject goodsEaseMessageObject = easeService
					.getGoodsEaseMessageObject(toChatUsername,
							marketProduct.getTitle(),
							marketProduct.getTitle(),
							marketProduct.getUrl(),
							img, marketProduct.getProduct_type(),
							marketProduct.getWk_itemid(),
							marketProduct.getUrl(),
							RefreshMessageObject.getSendRelation(relationType),
							refreshMessageObject);
			if (goodsEaseMessageObject != null) {
				goodsEaseMessageObject.setSupplierImucId(supplyImucid);
				easeMessageObjectList.add(goodsEaseMessageObject);
			}
		}

		// All cards are shown first, then each is sent in list order, and one refresh follows.
		if (easeMessageObjectList.size() != 0
				&& !sendMsgIfBlack(easeMessageObjectList, false)) {
			adapter.getDataList().addAll(easeMessageObjectList);
			movePositionToLast();
			for (EaseMessageObject goodsEaseMessageObject : easeMessageObjectList) {
				easeService.sendTextService(goodsEaseMessageObject);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 发送商品列表
	 *
	 * @param marketProductList
	 */
	public void sendGoodsList(List<MarketProduct> marketProductList) {
		IStatistics.getInstance(this).pageStatistic(
				MdSellerApplication.getInstance().getPageName(), "send_good",
				"tap");

		List<EaseMessageObject> easeMessageObjectList = new ArrayList<EaseMessageObject>();

		for (MarketProduct marketProduct : marketProductList) {
			// Own products get a fixed promotional text carrying the sale price, for example a
			// price of 9.9 gives "…仅售¥9.9!快来看看吧~", and link to buy_url.
			String content = "小店有极品好货推荐,仅售¥" + marketProduct.getGoodsSalePrice()
					+ "!快来看看吧~";
			EaseMessageObject goodsEaseMessageObject = easeService
					.getGoodsEaseMessageObject(toChatUsername,
							marketProduct.getTitle(),
							content, marketProduct.getBuy_url(),
							marketProduct.getIndex_image(),
							marketProduct.getProduct_type(),
							marketProduct.getWk_itemid(), 
							marketProduct.getUrl(), 
							RefreshMessageObject.getSendRelation(relationType), 
							refreshMessageObject);
			if (goodsEaseMessageObject != null) {
				goodsEaseMessageObject.setSupplierImucId(supplyImucid);
				easeMessageObjectList.add(goodsEaseMessageObject);
			}
		}

		if (easeMessageObjectList.size() != 0
				&& !sendMsgIfBlack(easeMessageObjectList, false)) {
			adapter.getDataList().addAll(easeMessageObjectList);
			movePositionToLast();
			for (EaseMessageObject goodsEaseMessageObject : easeMessageObjectList) {
				easeService.sendTextService(goodsEaseMessageObject);
			}
			adapter.notifyDataSetChanged();
		}
	}

	// -------------------------------------------------------发送录音
	/**
	 * 语音重发
	 *
	 * @param easeMessageObject
	 */
	public void sendVoiceAgain(EaseMessageObject easeMessageObject) {
		// Voice resend reuses the original object: status "1", supplier uid and session
		// reattached, then sent again.
		if (isCanIMChat() == true) {
			if (!sendMsgIfBlack(easeMessageObject, true)) {
				easeMessageObject.setStatus("1");
				easeMessageObject.setSupplierImucId(supplyImucid);
				easeMessageObject.setRefreshMessageObject(refreshMessageObject);
				easeService.sendVoice(easeMessageObject);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 排队或等待客服接入时只能发送文字
	 *
	 * @return
	 */
	private boolean isCanIMChat() {
		// Only text is allowed while queueing or waiting for an agent; a toast names the state
		// that blocks the action.
		boolean isCanChat = false;
		if (isLineQueueing()) {
			ToastUtil.showCenterForBusiness(this, "排队状态只能发文字");
		} else if (isTransfering()) {
			ToastUtil.showCenterForBusiness(this, "正在等待客服接入,请稍候...");
		} else {
			isCanChat = true;
		}
		return isCanChat;
	}

	/**
	 * 发送录音
	 *
	 * @param filePath
	 *            音频文件路径
	 * @param len
	 *            录音长度
	 */
	public void sendVoice(String filePath, String len) {
		// Builds a voice message from the recorder's file and length string, appends it through
		// adapter.getList(), scrolls and sends it.
		final EaseMessageObject easeMessageObject = easeService
				.getVoiceEaseMessageObject(toChatUsername, filePath, len,
						RefreshMessageObject.getSendRelation(relationType),
						refreshMessageObject);
		if (easeMessageObject != null
				&& !sendMsgIfBlack(easeMessageObject, false)) {
			easeMessageObject.setSupplierImucId(supplyImucid);

			List<EaseMessageObject> easeMessageObjectList = getList();
			easeMessageObjectList.add(easeMessageObject);

			movePositionToLast();

			easeService.sendVoice(easeMessageObject);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 是否被对方加入黑名单
	 *
	 */
	private boolean sendMsgIfBlack(final EaseMessageObject easeMessageObject, boolean isResend) {
		// A null message counts as handled, so callers send nothing.
		if (easeMessageObject == null) {
			return true;
		} else {
			List<EaseMessageObject> easeMessageObjects = new ArrayList<EaseMessageObject>();
			easeMessageObjects.add(easeMessageObject);
			return sendMsgIfBlack(easeMessageObjects, isResend);
		}
	}

	/**
	 * 是否被对方加入黑名单、从好友列表中删除或被移出群
	 *
	 * @param easeMessageObjects
	 * @param isResend
	 *            是否为重发
	 */
	private boolean sendMsgIfBlack(final List<EaseMessageObject> easeMessageObjects, final boolean isResend) {
		// Returns true when it has dealt with the messages and the caller must not send them. A
		// chat with one's own uid marks them "2", shows and stores them locally and returns true.
		if (!Util.isEmpty(toChatUsername)
				&& toChatUsername.equals(EasemobHolder.getInstance()
						.getImucUid())) { // 给自己发消息时只保存到本地，不发送
			if (easeMessageObjects != null) {
				for (EaseMessageObject easeMessageObject : easeMessageObjects) {
					easeMessageObject.setStatus("2");
				}
				adapter.getDataList().addAll(easeMessageObjects);
				adapter.notifyDataSetChanged();
				movePositionToLast();
				requestSaveUpdateEaseMsgObj(easeMessageObjects);
				return true;
			}
		} else {
			// Blocked or removed from the group: all are marked "4". A resend only shows a dialog;
			// a new send also adds a deleted-friend or blacklist notice (none for group removal),
			// then shows and stores them. Either way the caller sends nothing.
			if (isBeenBlack || isDelMySelfFromGroup) {
				if (easeMessageObjects != null) {
					for (EaseMessageObject easeMessageObject : easeMessageObjects) {
						easeMessageObject.setStatus("4"); // 无法发送，标记为失败
					}

					if (isResend) {
						D.showCustomHorizontal(this, null, "重发该消息", "取消",
								"重发", null);
					} else {
						if(! isDelMySelfFromGroup){
							easeMessageObjects.add(isBeenDelete ? EaseUtils
									.getChatDelFriendEaseMsgObj(toChatUsername)
									: EaseUtils.getChatBlackEaseMsgObj(toChatUsername));
						}

						adapter.getDataList().addAll(easeMessageObjects);
						adapter.notifyDataSetChanged();
						movePositionToLast();
						requestSaveUpdateEaseMsgObj(easeMessageObjects);
					}
				}
				return true;
			}
		}
		// Not handled here: the caller appends and sends. A self chat with a null list also ends
		// here.
		return false;
	}

	/**
	 * Stores messages that sendMsgIfBlack kept local; id 0 has no branch in refreshUI.
	 */
	private void requestSaveUpdateEaseMsgObj(
			List<EaseMessageObject> easeMessageObjects) {
		execuTask(new SaveUpdateEaseMsgObjTask(0, easeMessageObjects));
	}

	/**
	 * True while a queue id is set, or while a bizTypeId "4" chat still lacks a supplier uid.
	 * Example: lineQueueId null, bizTypeId "4", supplyImucid empty gives true.
	 */
	private boolean isLineQueueing() {
		return (!Util.isEmpty(lineQueueId))
				|| ("-1_APP".equals(lineQueueId))
				|| ("4".equals(bizTypeId) && Util.isEmpty(supplyImucid));
	}

	/**
	 * With a session object, a non-empty customer transfer id means a transfer is pending; without
	 * one, only a bizTypeId "4" chat with no supplier uid counts. Example: no session and
	 * bizTypeId "1" gives false.
	 */
	private boolean isTransfering() {
		boolean isTransfering = true;
		if (refreshMessageObject != null) {
			if (Util.isEmpty(refreshMessageObject.getCustomerTransferId())) {
				isTransfering = false;
			}
		} else {
			if (!"4".equals(bizTypeId) || !Util.isEmpty(supplyImucid)) {
				isTransfering = false;
			}
		}
		return isTransfering;
	}

	/**
	 * Always true, so voice mode depends only on isCanIMChat.
	 */
	final boolean isOtherSupportVoice() {
		return true;
	}

	// -------------------------------------------------------工具方法-------------------------------------------------

	final void movePositionToLast() {
		// Scrolls to the adapter's count, which is the row of the last message once the list's
		// header is counted as position 0.
		chatlistview.smoothScrollToPosition(adapter.getCount());
	}

	/**
	 * Peer head image URL, after any override from the session object.
	 */
	public String getHeadImg() {
		return headImg;
	}

	/**
	 * The adapter's getList, used by changeDataSendStatus and sendVoice; other paths use
	 * getDataList.
	 */
	private List<EaseMessageObject> getList() {
		return adapter.getList();
	}

	// ---------------------------------查看店铺信息------------------
	@Override
	public void requetShopInfo(String shopId) {
	}

	/**
	 * Builds a Shop request with the current user's shop id, wid and token and the target as alias
	 * shop id; the reply returns to refreshUI under 34952 and opens the shop page.
	 */
	final void requestShopInfoForFriend(String shop_id) {
		Shop shop = new Shop();
		shop.setShop_id(globalHolder.getUser().shop_id);
		shop.set_wid_(globalHolder.getUser().wid);
		shop.set_token_(globalHolder.getUser().token);
		shop.setAlias_shop_id(shop_id);
		ShopRestUsage.detailForFriend(
				34952, getIdentification(),
				SingleChatActivity.this, shop);

	}
}
