/*
 * Routes a consult request to the right instant-messaging chat. Static starters pack the target
 * into intent extras: a supplier aid, a shop id, a product, or a role flag. initUI reads those
 * extras, and refreshUI then advances a chain of asynchronous requests keyed by task id. If the IM
 * account or password in EasemobHolder is empty, the chain first fetches the customer-service
 * status, which supplies them, and then logs in through Easemob; otherwise it goes straight to
 * judgeIM. judgeIM picks a self chat, a supplier consult (service access, then a service-info
 * update, then the chat) or a role-based chat, and most branches end in finish() or
 * showToastMsgAndFinish.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.Easemob;
import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.easemob.task.MySelfIMTask;
import com.wellatra.seltelor.easemob.task.UpdateCusServiceInfoTask;
import com.wellatra.seltelor.entities.CusServiceResponse;
import com.wellatra.seltelor.entities.CustomerService;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.GetUserAttrsObject;
import com.wellatra.seltelor.entities.GetUserObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.MsgAssistResponse;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 咨询客服按钮逻辑
 */
public class ConsultTransitActivity extends BaseActivity {

	// 普通
	private static final String EXTRA_AID_KEY = "aId";
	/**
	 * These three public keys, together with the two public object keys below, name the extras
	 * that goToChatWpCus puts on the result Intent when the activity was started for a result, so
	 * callers read the reply with them.
	 */
	public static final String EXTRA_CUS_IMUCID_KEY = "cusImucid";
	public static final String EXTRA_SUPPLY_IMUCID_KEY = "supplyImucid";
	public static final String EXTRA_LINE_QUEUE_ID_KEY = "lineQueueId";

	private static final String EXTRA_MARKET_PRODUCT_KEY = "marketProduct";
	public static final String EXTRA_EASE_MESSAGE_OBJECT_KEY = "easeMessageObject";
	public static final String EXTRA_REFRESH_MESSAGE_OBJECT_KEY = "refreshMessageObject";

	// 跳转判断
	private static final String EXTRA_IS_FOR_RESULT_KEY = "isForResult";
	/**
	 * At most one of these role flags is set by any single starter. judgeIM treats "none set" as a
	 * supplier consult.
	 */
	private static final String EXTRA_IS_MASTER_KEY = "isMaster";
	private static final String EXTRA_IS_PARTNER_KEY = "isPartner";
	private static final String EXTRA_IS_FRIEND_KEY = "isFriend";
	private static final String EXTRA_IS_MDER_KEY = "isMDer";
	private static final String EXTRA_IS_MYSELF_KEY = "isMySelf";

	private static final String EXTRA_SHOP_ID_KEY = "shopId";
	private static final String EXTRA_IS_SHOW_PROGRESS_KEY = "isShowProgress";

	/**
	 * Appended as the last entry of the phone picker so that the list always ends with a cancel
	 * choice.
	 */
	private final String CANCEL_TXT = "取消";

	/** 环信帐号获取的接口 微联用户 */
	private final int EASEMOB_WP_USER_TASK_ID = 1001;

	/** 店铺详情 重新获取数据用 */
	private final int SHOP_DETAIL_TASK_ID = 1002;
	/** 添加会话接口 */
	private final int ADD_TEMP_CHAT_TASK_ID = 1003;
	/** 环信帐号获取的接口 微商用户 */
	private final int EASEMOB_USER_TASK_ID = 1004;
	/** 微联客服接入接口 */
	private final int WP_CUS_SERVICE_TASK_ID = 1005;
	/** 通过imucId获取用户基本信息 */
	private final int REQUEST_USER_INFO_TASK_ID = 1006;
	/** 客服接入后更新店铺配置信息接口 */
	private final int UPDATE_CUS_SERVICE_INFO_TASK_ID = 1007;
	/** 获取客服接入状态 */
	private final int GET_CUS_SERVICE_STATUS_TASK_ID = 1008;
	/** 和自己聊 */
	private final int MY_SELF_IM_TASK_ID = 1009;

	/** 供货商店铺id */
	String aId;

	/**
	 * Target shop for role-based chats. judgeIM may overwrite it from marketProduct before it is
	 * used.
	 */
	String shopId;

	/** 是否显示progress */
	boolean isShowProgress = true;

	/** 是否需要返回结果 */
	boolean isForResult;

	/**
	 * isMaster, isPartner, isFriend and isMDer choose which addTempChat type and which
	 * SingleChatActivity entry the EASEMOB_USER_TASK_ID reply uses, checked in the order master,
	 * friend, partner, MDer.
	 */
	boolean isMaster;

	boolean isPartner;

	boolean isFriend;

	boolean isMDer;

	boolean isMySelf;

	boolean isCallPhone;

	/** 商品信息 */
	MarketProduct marketProduct;

	/** 客服信息 */
	CusServiceResponse cusServiceResponse;

	/** 店铺详情 */
	Shop shopDetail;

	/**
	 * Supplier consult by aid with no product. isShowProgress is not put, so initUI reads false
	 * and no dialog is shown at start.
	 */
	public static void startActivityShopConsult(Context context, String aId) {
		Intent intent = new Intent(context, ConsultTransitActivity.class);
		intent.putExtra(EXTRA_AID_KEY, aId);
		context.startActivity(intent);
	}

	/**
	 * Only this starter can turn the initial progress dialog on, because initUI's default for the
	 * key is false.
	 */
	public static void startActivityShopConsult(Context context, String aId, boolean isShowProgress) {
		Intent intent = new Intent(context, ConsultTransitActivity.class);
		intent.putExtra(EXTRA_AID_KEY, aId);
		intent.putExtra(EXTRA_IS_SHOW_PROGRESS_KEY, isShowProgress);
		context.startActivity(intent);
	}

	/**
	 * Supplier consult whose outcome goes back to the caller. goToChatWpCus then sets RESULT_OK
	 * with the IM ids instead of opening a chat.
	 */
	public static void startActivityForResultShopConsult(Activity activity, int requestCode, String aId) {
		Intent intent = new Intent(activity, ConsultTransitActivity.class);
		intent.putExtra(EXTRA_AID_KEY, aId);
		intent.putExtra(EXTRA_IS_FOR_RESULT_KEY, true);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Supplier consult about a product. judgeIM replaces aId with the product's aid.
	 */
	public static void startActivityShopGoodsConsult(Context context, MarketProduct marketProduct) {
		Intent intent = new Intent(context, ConsultTransitActivity.class);
		intent.putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct);
		context.startActivity(intent);
	}

	/**
	 * Role chat with a shop's owner account. The shop id is compared with the signed-in shop to
	 * detect a self chat.
	 */
	public static void startActivityMaster(Context context, String shopId) {
		Intent intent = new Intent(context, ConsultTransitActivity.class);
		intent.putExtra(EXTRA_SHOP_ID_KEY, shopId);
		intent.putExtra(EXTRA_IS_MASTER_KEY, true);
		context.startActivity(intent);
	}

	/**
	 * Owner chat about a product. judgeIM derives shopId from the product, and the EASEMOB_USER
	 * reply uses goChatMasterGoods.
	 */
	public static void startActivityMasterGoods(Context context, MarketProduct marketProduct) {
		Intent intent = new Intent(context, ConsultTransitActivity.class);
		intent.putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct);
		intent.putExtra(EXTRA_IS_MASTER_KEY, true);
		context.startActivity(intent);
	}

	public static void startActivityPartner(Context context, String shopId) {
		Intent intent = new Intent(context, ConsultTransitActivity.class);
		intent.putExtra(EXTRA_SHOP_ID_KEY, shopId);
		intent.putExtra(EXTRA_IS_PARTNER_KEY, true);
		context.startActivity(intent);
	}

	public static void startActivityFriend(Context context, String shopId) {
		Intent intent = new Intent(context, ConsultTransitActivity.class);
		intent.putExtra(EXTRA_SHOP_ID_KEY, shopId);
		intent.putExtra(EXTRA_IS_FRIEND_KEY, true);
		context.startActivity(intent);
	}

	public static void startActivityMDer(Context context, String shopId) {
		Intent intent = new Intent(context, ConsultTransitActivity.class);
		intent.putExtra(EXTRA_SHOP_ID_KEY, shopId);
		intent.putExtra(EXTRA_IS_MDER_KEY, true);
		context.startActivity(intent);
	}

	/**
	 * No target extras. judgeIM goes straight to requestMySelf.
	 */
	public static void startActivityMySelf(Context context) {
		Intent intent = new Intent(context, ConsultTransitActivity.class);
		intent.putExtra(EXTRA_IS_MYSELF_KEY, true);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_transit;
	}

	// 初始化操作
	@Override
	public void initUI() {
		// Absent extras come back null, and each later step checks for that with Util.isEmpty or a
		// null test.
		shopId = getIntent().getStringExtra(EXTRA_SHOP_ID_KEY);
		aId = getIntent().getStringExtra(EXTRA_AID_KEY);
		// The product is restored from its Serializable form, so MarketProduct must stay
		// Serializable for every starter that passes it.
		marketProduct = (MarketProduct) getIntent().getSerializableExtra(
				EXTRA_MARKET_PRODUCT_KEY);

		isForResult = getIntent().getBooleanExtra(EXTRA_IS_FOR_RESULT_KEY,
				false);

		isMaster = getIntent().getBooleanExtra(EXTRA_IS_MASTER_KEY, false);
		isPartner = getIntent().getBooleanExtra(EXTRA_IS_PARTNER_KEY, false);
		isFriend = getIntent().getBooleanExtra(EXTRA_IS_FRIEND_KEY, false);
		isMDer = getIntent().getBooleanExtra(EXTRA_IS_MDER_KEY, false);
		isMySelf = getIntent().getBooleanExtra(EXTRA_IS_MYSELF_KEY, false);
		// This read overwrites the field's true initializer. Starters that omit the key therefore
		// get false.
		isShowProgress = getIntent().getBooleanExtra(EXTRA_IS_SHOW_PROGRESS_KEY,
				false);
		// Stretches the window to fill the screen regardless of the size the layout asks for.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
			
		if (isShowProgress) {
			showProgressDialogNoCancelable();
		}

		// ID有一个没有就去步骤1 帐号为空步骤1
			if (Util.isEmpty(EasemobHolder.getInstance().getImucUid())
					|| Util.isEmpty(EasemobHolder.getInstance().getPasswd())) {
				// Step 1: fetch the service status, whose reply stores the credentials in
				// EasemobHolder before the login.
				requestGetCusServiceStatus();
		// ID都有了就直接去步骤2
			} else {

				// Credentials are already held, so the status request and the login are skipped.
				judgeIM();
			}


	}

	@Override
	public void refreshUI(int requestCode, MSG message) {
		super.refreshUI(requestCode, message);
		// Replies arrive here keyed by the task id passed when each request was made. An id with
		// no branch, such as ADD_TEMP_CHAT_TASK_ID, falls through with no action.
		if (requestCode == GET_CUS_SERVICE_STATUS_TASK_ID) {
			// 步骤1
			if (message.getIsSuccess()) {
				// This local shadows the field of the same name, so step 1 never sets the field;
				// only step 3 does.
				CusServiceResponse cusServiceResponse = (CusServiceResponse) message
						.getObj();
				if (cusServiceResponse != null) {
					// The holder is expected to expose the IM uid and password from this response,
					// which is why the same emptiness check is repeated right after.
					EasemobHolder.getInstance().setCusServiceResponse(
							cusServiceResponse);
					// 环信帐号为空
					if (Util.isEmpty(EasemobHolder.getInstance().getImucUid())
							|| Util.isEmpty(EasemobHolder.getInstance()
									.getPasswd())) {
						// The account still lacks credentials after a successful reply, so the
						// login is not attempted.
						showToastMsgAndFinish("获取IM登录信息失败");
					} else {
						// 去环信登录
						easeMobLogin();
					}
				} else {
					// 基本信息为空
					showToastMsgAndFinish("获取IM登录信息失败");
				}
			} else {
				// 基本信息请求失败
				showToastMsgAndFinish(null);
			}
		} else if (requestCode == WP_CUS_SERVICE_TASK_ID) {
			// 步骤3
			if (message.getIsSuccess()) {
				// Stored in the field because step 4 and showNoCusServiceDialog both read it
				// later.
				cusServiceResponse = (CusServiceResponse) message.getObj();
				if (cusServiceResponse != null) {
					// 无客服则弹框
					if (cusServiceResponse.isNoCusService()) {
						// The progress dialog is dismissed first so that it does not cover the
						// no-service prompt.
						dismissProgressDialog();
						this.showNoCusServiceDialog();
					} else {
						// When a service agent is assigned, both the agent and its IM id must be
						// present. Without an agent, only the supplier checks below apply.
						if (cusServiceResponse.isHasCusService()) {
							if (cusServiceResponse.getCusService() == null) {
								showToastMsgAndFinish("客服信息获取失败");
								return;
							}
							if (Util.isEmpty(cusServiceResponse.getCusService()
									.getImucId())) {
								showToastMsgAndFinish("分配的客服imucid为空");
								return;
							}
						}
						// The supplier is required on both paths, because goToChatWpCus falls back
						// to the supplier's IM id and always returns it as the supply id.
						if (cusServiceResponse.getSupply() == null) {
							showToastMsgAndFinish("供货商信息为空");
						} else {
							if (Util.isEmpty(cusServiceResponse.getSupply()
									.getImucId())) {
								showToastMsgAndFinish("供货商imucid为空");
							} else {
								// Step 4 is started only after every check passes. Its reply is
								// handled in the UPDATE_CUS_SERVICE_INFO_TASK_ID branch.
								requestUpdateCusServiceInfo(cusServiceResponse);
							}
						}
					}
				} else {
					// 基本信息为空
					showToastMsgAndFinish("请求咨询失败");
				}
			} else {
				// 基本信息请求失败
				showToastMsgAndFinish(null);
			}
		} else if (requestCode == MY_SELF_IM_TASK_ID) {
			// On failure no chat opens, but the dialog is still dismissed and the activity still
			// finishes.
			if (message.getIsSuccess()) {
				RefreshMessageObject refreshMessageObject = (RefreshMessageObject) message
						.getObj();
				SingleChatActivity.goChat(this,
						refreshMessageObject.getUser_id(), null,
						refreshMessageObject.getBizId(),
						refreshMessageObject.getBizTypeId(), null,
						refreshMessageObject.getUser_nickname(),
						refreshMessageObject.getUser_head_img(), null, null,
						refreshMessageObject, null, null);
			}
			// This runs whether or not the request succeeded, so the activity never stays open
			// after a self-chat request.
			dismissProgressDialog();
			finish();
		} else if (requestCode == UPDATE_CUS_SERVICE_INFO_TASK_ID) {
			// 步骤4 接入成功
			MsgAssistResponse msgAssistResponse = message.getIsSuccess() ? (MsgAssistResponse) message
					.getObj() : null;
			// The server reply object and cusServiceResponse are both checked before opening the
			// chat.
			if (cusServiceResponse != null && msgAssistResponse != null) {
				// Both objects from the update reply are passed on, so the chat screen or the
				// caller gets the message context created by the server.
				goToChatWpCus(cusServiceResponse,
						msgAssistResponse.getRefreshMessageObject(),
						msgAssistResponse.getEaseMessageObject());
			} else {
				ToastUtil.showCenter(this, "请求咨询失败");
			}
			// The activity ends here even after setResult, so the result is delivered as soon as
			// it finishes.
			dismissProgressDialog();
			finish();
		} else if (requestCode == EASEMOB_USER_TASK_ID) {
			// 步骤2
			if (message.getIsSuccess()) {
				GetUserObject getUserObject = (GetUserObject) message.getObj();
				GetUserAttrsObject getUserAttrsObject = getUserObject
						.getAttrs();
				// A missing attrs object is replaced with an empty one, so the nickname and image
				// getters below return their defaults instead of failing on null.
				if (getUserAttrsObject == null) {
					getUserAttrsObject = new GetUserAttrsObject();
				}
				String userName = getUserAttrsObject.getNickName();

				// For each role, the temp-chat notice goes out before the chat screen opens, and
				// its reply is not awaited.
				if (isMaster) {
					requestMasterAddTempChat(EasemobHolder.getInstance().getImucUid(),
							getUserObject.getImucUid());
					// A product turns this into a goods chat that carries the product's id, image,
					// title, price and links.
					if (marketProduct != null) {
						SingleChatActivity.goChatMasterGoods(ConsultTransitActivity.this,
								getUserObject.getImucUid(),
								getUserObject.getBizType(),
								getUserObject.getBizId(), userName,
								getUserAttrsObject.getImgUrl(),
								marketProduct.getWp_goods_id(),
								marketProduct.getIndex_image(),
								marketProduct.getTitle(),
								marketProduct.getFormatGoodsSalePrice(),
								marketProduct.getUrl(),
								marketProduct.getProduct_type(),
								marketProduct.getWk_itemid(),
								marketProduct.getUrl());

					} else {
						SingleChatActivity.goChatMaster(ConsultTransitActivity.this,
								getUserObject.getImucUid(),
								getUserObject.getBizType(),
								getUserObject.getBizId(), userName,
								getUserAttrsObject.getImgUrl());
					}

				} else if (isFriend) {
					// The friend, partner and MDer branches differ only in the addTempChat type
					// string and the SingleChatActivity entry they call.
					requestFriendAddTempChat(EasemobHolder.getInstance().getImucUid(),
							getUserObject.getImucUid());
					SingleChatActivity.goChatFriend(ConsultTransitActivity.this,
							getUserObject.getImucUid(),
							getUserObject.getBizType(),
							getUserObject.getBizId(), userName,
							getUserAttrsObject.getImgUrl());
				} else if (isPartner) {
					requestPartnerAddTempChat(EasemobHolder.getInstance().getImucUid(),
							getUserObject.getImucUid());
					SingleChatActivity.goChatPartner(ConsultTransitActivity.this,
							getUserObject.getImucUid(),
							getUserObject.getBizType(),
							getUserObject.getBizId(), userName,
							getUserAttrsObject.getImgUrl());
				} else if (isMDer) {
					requestMDerAddTempChat(EasemobHolder.getInstance().getImucUid(),
							getUserObject.getImucUid());
					SingleChatActivity.goChatMDer(ConsultTransitActivity.this,
							getUserObject.getImucUid(),
							getUserObject.getBizType(),
							getUserObject.getBizId(), userName,
							getUserAttrsObject.getImgUrl());
				}

			}
			// The activity finishes even when the lookup failed or when no role flag matched.
			dismissProgressDialog();
			finish();

		}
	}

	private void showNoCusServiceDialog() {

		// Guards against the field still being null, since it is set only by the
		// WP_CUS_SERVICE_TASK_ID reply.
		if (cusServiceResponse == null) {
			showToastMsgAndFinish("请求咨询失败");
			return;
		}

		// The dialog cannot be dismissed by back or by touching outside it, so the user must use
		// one of its two buttons.
		Dialog dialog = new Dialog(this, R.style.NoTitleDialog);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_no_cus_service);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Width is 80% of the screen, for example 1080 px gives 864.
		params.width = (int) (Util.getScreenWidth(this) * 0.8);

		Button phoneButton = (Button) window
				.findViewById(R.id.btn_dialog_no_cus_service_call);
		Button cancelButton = (Button) window
				.findViewById(R.id.btn_dialog_no_cus_service_cancel);

		// Both listeners receive the activity and the dialog, so the button actions run outside
		// this method.
		phoneButton.setOnClickListener(new NoCusServiceCallClickListener(
				this, dialog));
		cancelButton.setOnClickListener(new NoCusServiceCancelClickListener(
				this, dialog));

		dialog.show();
	}

	/**
	 * 判断聊天窗口
	 */
	final void judgeIM() {
		// The self flag wins over every other extra.
		if (isMySelf) {
			requestMySelf();
		} else {
			// 如果不知道跳哪去,那么去微联,微联的规则,有客服给客服,无客服走供货商
			if (!(isMaster || isPartner || isMDer || isFriend)) {
				// A product's aid always overrides the aid extra, even when that aid is empty, in
				// which case segue's aid is tried next.
				if (marketProduct != null) {
					aId = marketProduct.getAid();
				}
				// segue is consulted only when both the extra and the product gave an empty aid.
				if (Util.isEmpty(aId) && segue != null) {
					aId = segue.getAid();
				}
				// With no aid at all, the activity ends instead of sending a request with an empty
				// aid.
				if (Util.isEmpty(aId)) {
					showToastMsgAndFinish("aId为空,请求供货商店铺信息失败");
					finish();
				} else {
					requestWpCusService();
				}
			} else {
				// Example: a product whose aid is empty but whose shop_id is "S1" makes shopId
				// "S1". With a non-empty aid, the aid is used instead.
				if (marketProduct != null) {
					if (marketProduct.isAidEmpty()) {
						shopId = marketProduct.getShop_id();
					} else {
						shopId = marketProduct.getAid();
					}
				}
				if (!Util.isEmpty(shopId)) {
					// 自己跳自己,变成自己找自己
					if (shopId.equals(MdSellerApplication.getInstance()
							.getShop().getShop_id())) {
						// The target is the signed-in shop itself, so a self chat replaces the
						// user lookup.
						requestMySelf();
					} else {
						requestVShoperUser();
					}
				} else {
					showToastMsgAndFinish("shopId为空,请求店铺信息失败");
				}
			}
		}

	}

	/**
	 * 请求商家开通客服状态信息
	 */
	private void requestGetCusServiceStatus() {
		// The reply arrives as GET_CUS_SERVICE_STATUS_TASK_ID in refreshUI.
		EasemobRestUsage.getCusServiceStatus(this,
				GET_CUS_SERVICE_STATUS_TASK_ID, getIdentification());
	}

	/**
	 * 登陆
	 */
	private void easeMobLogin() {
		// The callback object is given this activity and handles the login result outside this
		// method.
		Easemob.getInstance().login(EasemobHolder.getInstance().getImucUid(), EasemobHolder.getInstance()
				.getPasswd(), new EaseMobLoginCallBack(this));
	}

	private void requestMySelf() {
		// Shown here too, because this path is also reached from judgeIM without the initial
		// dialog.
		showProgressDialogNoCancelable();
		execuTask(new MySelfIMTask(MY_SELF_IM_TASK_ID));
	}

	/**
	 * 客服接入后更新客服信息
	 */
	private void requestUpdateCusServiceInfo(CusServiceResponse response) {
		// Runs through execuTask, not EasemobRestUsage, and reports back under
		// UPDATE_CUS_SERVICE_INFO_TASK_ID.
		execuTask(new UpdateCusServiceInfoTask(UPDATE_CUS_SERVICE_INFO_TASK_ID,
				response));
	}

	/**
	 * 微联客服聊天逻辑
	 */
	private void goToChatWpCus(CusServiceResponse cusServiceResponse,
			RefreshMessageObject refreshMessageObject,
			EaseMessageObject easeMessageObject) {
		String easeImucUid = null;
		String lineQueueId = null;
		// The supplier's IM id is always returned as the supply id, even when the chat partner is
		// a service agent.
		CustomerService supply = cusServiceResponse.getSupply();

		if (supply == null) {
			showToastMsgAndFinish("供货商信息为空");
		} else {
			// 如果有客服正在服务,和客服聊,如果有客服排队,和供货商聊
			// 微联的规则,有客服给客服,无客服走供货商
			if (cusServiceResponse.isHasCusService()
					&& cusServiceResponse.getCusService() != null) {
				// An assigned agent takes priority, and no queue id is sent.
				easeImucUid = cusServiceResponse.getCusService().getImucId();
			} else if (cusServiceResponse.isTransfering()) {
				// During a transfer the chat goes to the supplier, and lineQueueId stays null.
				easeImucUid = supply.getImucId();
			} else {
				easeImucUid = supply.getImucId();
				// In any other state the chat goes to the supplier with the response's resultId as
				// the queue id.
				lineQueueId = cusServiceResponse.getResultId();
			}

			// Every branch above can still yield an empty id, so this check guards the temp-chat
			// request and the chat launch.
			if (Util.isEmpty(easeImucUid)) {
				showToastMsgAndFinish("imucid为空");
			} else {
				// The supplier consult notices the server with type "2" before the chat opens or
				// the result is set.
				requestWpSupplierAddTempChat(EasemobHolder.getInstance().getImucUid(),
						easeImucUid);
				// In result mode no chat opens. The caller gets the supply id, the chat partner
				// id, the queue id and the two message objects.
				if (isForResult) {
					setResult(
							RESULT_OK,
							new Intent()
									.putExtra(EXTRA_SUPPLY_IMUCID_KEY,
											supply.getImucId())
									.putExtra(EXTRA_CUS_IMUCID_KEY,
											easeImucUid)
									.putExtra(EXTRA_LINE_QUEUE_ID_KEY,
											lineQueueId)
									.putExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY,
											refreshMessageObject)
									.putExtra(EXTRA_EASE_MESSAGE_OBJECT_KEY,
											easeMessageObject));
				} else {
					// 传商品参数去聊天
					if (marketProduct != null) {
						// The chat image falls back to index_image when pic_url is empty.
						String pic_url = Util.isEmpty(marketProduct
								.getPic_url()) ? marketProduct.getIndex_image()
								: marketProduct.getPic_url();
						SingleChatActivity.goChatGoods(ConsultTransitActivity.this,
								easeImucUid, supply.getImucId(),
								marketProduct.getWp_goods_id(), pic_url,
								marketProduct.getTitle(),
								marketProduct.getFormatGoodsSalePrice(),
								marketProduct.getBuy_url(),
								marketProduct.getProduct_type(),
								marketProduct.getWk_itemid(),
								marketProduct.getUrl(), marketProduct,
								lineQueueId, refreshMessageObject);
					} else {
						// 直接去聊天
						SingleChatActivity.goChatShop(ConsultTransitActivity.this,
								easeImucUid, supply.getImucId(), lineQueueId, refreshMessageObject);
					}
				}
			}
		}
	}

	/**
	 * 供货商未开通客服时的提示
	 */
	private void showConsultTip() {
		// The phone button label is passed as null when the shop has no numbers, and only the
		// dismiss choice remains.
		if (shopDetail != null) {
			D.show(this,
					true,
					null,
					"很抱歉,该供货商还没有开通客服功能。",
					shopDetail.getPhoneList().size() == 0 ? null : "电话联系",
					"知道了", new ConsultTipClickListener(this))
					.setOnDismissListener(new ConsultTipDismissListener(this));
		} else {
			ToastUtil.showCenter(this, "该商家店铺获取失败");
			finish();
		}
	}

	/**
	 * 电话框
	 */
	final void showMutilPhoneDialog() {
		// With no shop or no numbers there is nothing to pick, so the activity simply ends.
		if (shopDetail == null || shopDetail.getPhoneList().size() == 0) {
			finish();
			return;
		}
		final List<String> phoneList = shopDetail.getPhoneList();
		// Example: numbers "A" and "B" become items {"A", "B", "取消"}, so the cancel label always
		// sits at the last index.
		phoneList.add(CANCEL_TXT);
		// Copied into an array because the picker dialog and its listener take the items as a
		// String array.
		final String[] items = new String[phoneList.size()];
		for (int i = 0; i < phoneList.size(); i++) {
			items[i] = phoneList.get(i);
		}
		D.show(this, null, items, new PhoneItemClickListener(this, items));
	}

	// 网络请求店铺信息
	private void reuqestShopDetail() {
		// The reply is keyed SHOP_DETAIL_TASK_ID, and the lookup uses aId, the supplier's id.
		showProgressDialogNoCancelable();
		FoundRestUsage.shopDetail(SHOP_DETAIL_TASK_ID, getIdentification(),this, aId);
	}

	/**
	 * 请求微联客服接入
	 */
	private void requestWpCusService() {
		// Both stay null without a product, so the access request then carries only the aid.
		String wp_goods_id = null;
		String sellType = null;
		if (marketProduct != null) {
			wp_goods_id = marketProduct.getWp_goods_id();
			sellType = marketProduct.getSellType();
		}
		// The reply is handled as step 3 under WP_CUS_SERVICE_TASK_ID.
		EasemobRestUsage.requestCusService(this, WP_CUS_SERVICE_TASK_ID,
				getIdentification(), aId, wp_goods_id, sellType);
	}

	/**
	 * 通过imucId获取用户信息
	 */
	private void requestUserInfoByImucId(String imucId) {
		// The reply is keyed REQUEST_USER_INFO_TASK_ID.
		EasemobRestUsage.getSingleUserAllInfo(this, REQUEST_USER_INFO_TASK_ID,
				getIdentification(), imucId);
	}

	/**
	 * 微商用户接口
	 */
	private void requestVShoperUser() {
		// Looks up the IM user of shopId. Its reply, step 2, is handled under
		// EASEMOB_USER_TASK_ID.
		EasemobRestUsage.getVShoperUser(this, EASEMOB_USER_TASK_ID,
				getIdentification(), shopId);
	}

	/**
	 * 通知供应商聊天协商
	 */
	private void requestWpSupplierAddTempChat(String fromImucId,
			String toImucId) {

		// The five temp-chat helpers share ADD_TEMP_CHAT_TASK_ID and differ only in the final type
		// string.
		EasemobRestUsage.addTempChat(this, ADD_TEMP_CHAT_TASK_ID,
				getIdentification(), fromImucId, toImucId, "2");
	}

	/**
	 * 通知老板聊天协商
	 */
	private void requestMasterAddTempChat(String fromImucId, String toImucId) {

		EasemobRestUsage.addTempChat(this, ADD_TEMP_CHAT_TASK_ID,
				getIdentification(), fromImucId, toImucId, "1");
	}

	/**
	 * 通知朋友聊天协商
	 */
	private void requestFriendAddTempChat(String fromImucId, String toImucId) {

		EasemobRestUsage.addTempChat(this, ADD_TEMP_CHAT_TASK_ID,
				getIdentification(), fromImucId, toImucId, "-4");
	}

	/**
	 * 通知合伙人聊天协商
	 */
	private void requestPartnerAddTempChat(String fromImucId, String toImucId) {

		EasemobRestUsage.addTempChat(this, ADD_TEMP_CHAT_TASK_ID,
				getIdentification(), fromImucId, toImucId, "-1");
	}

	/**
	 * 通知微友聊天协商
	 */
	private void requestMDerAddTempChat(String fromImucId, String toImucId) {

		EasemobRestUsage.addTempChat(this, ADD_TEMP_CHAT_TASK_ID,
				getIdentification(), fromImucId, toImucId, "3");
	}
}
