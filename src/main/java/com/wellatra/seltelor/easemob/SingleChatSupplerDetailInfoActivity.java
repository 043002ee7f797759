/*
 * Shows the other party of a one-to-one chat (nickname, avatar, a pin-to-top switch) and offers
 * actions to search the chat, clear its history after confirmation, or open the shop index page.
 * It is started for a result: initUI reads the user id and a RefreshMessageObject from the intent
 * and finishes at once if the object is missing. Clearing runs as an asynchronous task whose
 * outcome returns through refreshUI, keyed by task id, and sets isClearChats. Both the top-left
 * button and the hardware back key go through back(), which returns RESULT_OK with that flag so
 * the caller can tell whether the history was cleared.
 */
package com.wellatra.seltelor.easemob;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.easemob.task.ClearChatHistoryTask;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.home.message.ChatMessageSearchActivity;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.shopmamager.index.ShopIndexActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 单聊详细信息显示界面
 *
 */
public 
class SingleChatSupplerDetailInfoActivity
	extends BaseActivity
{

	/**
	 * Task ids route results in refreshUI; each must equal the id handed to the task, as
	 * requestClearChatHistory does with CLEAR_CHAT_HISTORY_TASK_ID.
	 */
	private final int GOODS_COUNT_TASK_ID = 1004;
	private final int CLEAR_CHAT_HISTORY_TASK_ID = 1005;
	/**
	 * Extra key under which back() returns the clear flag; the calling activity must read the same
	 * string.
	 */
	private final String EXTRA_IS_CLEAR_CHATS_KEY = "isClearChats";
	private static final String EXTRA_REFRESH_MESSAGE_OBJECT_KEY = "refreshMessageObject";
	/**
	 * 当前对话类型的用户id
	 */
	String user_id;
	
	/**
	 * 当前对话类型的用户信息
	 */
	protected RefreshMessageObject refreshMessageObject;
	/**
	 * 是否已清空聊天记录
	 */
	private boolean isClearChats = false;
	
	/**
	 * Created in initUI only after the null check on refreshMessageObject; initSwitchBtn reads
	 * from it, so it must be set before that call.
	 */
	RefreshMessageOperation refreshMessageOperation;
	
	
	/**
	 * Bound in findView, which initUI calls first, so these are non-null before any text or image
	 * is set.
	 */
	CircleImageView single_buyer_detail_headimg;
	TextView single_buyer_detail_name;
	TextView single_buyer_detail_telnum;
	SwitchButton single_buyer_detail_zdlt_switch;
	
	
	/**
	 * The object is read back with getSerializableExtra, so it travels as a Serializable extra;
	 * the caller gets RESULT_OK with the isClearChats extra in onActivityResult.
	 */
	public static void startActivityForResult(
			Activity activity, int request_code, 
			String user_id, RefreshMessageObject refreshMessageObject
	) {
		Intent intent = new Intent(activity, SingleChatSupplerDetailInfoActivity.class);
		intent.putExtra(EXTRA_USER_ID_KEY, user_id);
		intent.putExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY, refreshMessageObject);
		activity.startActivityForResult(intent, request_code);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected int getLayoutResID() {
		return R.layout.activity_single_supper_detail_info;
	}
	
	@Override
	public void initUI() {
		findView();
		// This id only tags the pin statistics event; the clear task and search use fields of
		// refreshMessageObject instead.
		user_id = this.getIntent().getStringExtra(EXTRA_USER_ID_KEY);
		refreshMessageObject = (RefreshMessageObject) this.getIntent().getSerializableExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY);
		
		// The return stops the field reads below from running on a null object;
		// refreshMessageOperation stays unset in this case.
		if(refreshMessageObject == null) {showToastMsgAndFinish("用户信息为空"); return;}
		
		refreshMessageOperation = new RefreshMessageOperation();
		
		
		this.topLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
				R.drawable.left_btn), null, null, null);
		this.topLeft.setText("返回");
		this.topTitle.setText(getString(R.string.chat_message_detail_title_name));
		
		this.single_buyer_detail_name.setText(this.refreshMessageObject.getUser_nickname());
		
		// An empty or failing avatar URL falls back to default_avatar; loaded images fade in over
		// 200 ms and are cached on disk.
		ImageLoaderUtil.displayImage(this, this.refreshMessageObject.getUser_head_img(), 
				this.single_buyer_detail_headimg, 
				new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.default_avatar)
					.showImageOnFail(R.drawable.default_avatar)
					.displayer(new FadeInBitmapDisplayer(200, true, true, false))
					.considerExifParams(true)
					.cacheOnDisk(true)
					.build()
		);
		
		//初始化ui
		initSwitchBtn();
		
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(),"pv","view");
	}
	
	private 
	void findView(){
		topLeft = (TextView) findViewById(R.id.topLeft);
		topTitle = (TextView) findViewById(R.id.topTitle);
		
		single_buyer_detail_headimg = (CircleImageView) findViewById(R.id.single_buyer_detail_headimg);
		single_buyer_detail_name = (TextView) findViewById(R.id.single_buyer_detail_name);
		single_buyer_detail_telnum = (TextView) findViewById(R.id.single_buyer_detail_telnum);
		single_buyer_detail_zdlt_switch = (SwitchButton) findViewById(R.id.single_buyer_detail_zdlt_switch);
		
		
		// Every clickable row reports to this activity, and onClick dispatches on the view id.
		topLeft.setOnClickListener(this);
		findViewById(R.id.single_buyer_detail_zdlt_layout).setOnClickListener(this);
		findViewById(R.id.single_buyer_detail_czlt_layout).setOnClickListener(this);
		findViewById(R.id.single_buyer_detail_qklt_layout).setOnClickListener(this);
		findViewById(R.id.icenter_headimg_layout).setOnClickListener(this);
	}
	
	@Override
	public void refreshUI(int taskId, MSG msg) {

		super.refreshUI(taskId, msg);

		// The progress dialog is dismissed after either branch, and also for any other task id.
		if(taskId == GOODS_COUNT_TASK_ID) {
			if (msg.getIsSuccess()) {
				MarketProduct market_product = (MarketProduct) msg.getObj();

				// The count arrives as a String and is parsed only after MathUtil.isNumber accepts
				// it, so a count of "12" shows "12 件商品" and a rejected value leaves the text
				// unchanged.
				if(market_product != null && MathUtil.isNumber(market_product.getCount())) {
					this.single_buyer_detail_telnum.setText(
							Integer.parseInt(market_product.getCount())+" 件商品");
				}
			}
		}else if(taskId == CLEAR_CHAT_HISTORY_TASK_ID) {
			if (msg.getIsSuccess()) {
				// back() returns this flag; a later failed clear sets it back to false even after
				// an earlier success.
				isClearChats = true;
				ToastUtil.showCenterForBusiness(this, "记录已清空");
			} else {
				isClearChats = false;
			}
		}

		dismissProgressDialog();
	}
	
	
	private
	void initSwitchBtn() {
		// The initial state is set before the listener is attached, so this setChecked cannot fire
		// ChatTopCheckedListener.
		this.single_buyer_detail_zdlt_switch.setChecked(this.refreshMessageOperation.isTopSupplyByUserId(this.refreshMessageObject.getSupplierImucId()));
		this.single_buyer_detail_zdlt_switch.setOnCheckedChangeListener(new ChatTopCheckedListener(this));
	}
	
	private static final String EXTRA_USER_ID_KEY = "user_id";
	private static final String EXTRA_SUPPLY_IMUCID_KEY = "supplyImucid";
	
	final
	void requestClearChatHistory() {
		// The dialog stays up until refreshUI handles CLEAR_CHAT_HISTORY_TASK_ID.
		this.showProgressDialog();
		
		// The user id passed here comes from refreshMessageObject, not from the user_id extra.
		execuTask(
				new ClearChatHistoryTask(
						this.CLEAR_CHAT_HISTORY_TASK_ID, this.refreshMessageObject.getUser_id(),
						this.refreshMessageObject.getSupplierImucId(),
						this.refreshMessageObject.getRelation()
				)
		);
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.single_buyer_detail_zdlt_layout:
				single_buyer_detail_zdlt_layout();
				break;
			case R.id.single_buyer_detail_czlt_layout:
				single_buyer_detail_czlt_layout();
				break;
			case R.id.single_buyer_detail_qklt_layout:
				single_buyer_detail_qklt_layout();
				break;
			case R.id.topLeft:
				backClick();
				break;
			case R.id.icenter_headimg_layout:
				icenter_headimg_layout();
				break;
		}
	}
	
	void single_buyer_detail_zdlt_layout() {//置顶聊天
		// Tapping the row changes the switch itself, so the row and the switch share one checked
		// state; the event is tagged with the user_id extra.
		this.single_buyer_detail_zdlt_switch.toggle();
		IStatistics.getInstance(this).pageStatisticWithSupplier(MdSellerApplication.getInstance().getPageName(), "chat_on_top", "tap", user_id,null,0);
	}
	
	void single_buyer_detail_czlt_layout() {//查找聊天
		// The search is scoped by the supplier IM id and relation; the first argument is passed as
		// null.
		ChatMessageSearchActivity.startActivity(this, null, 
				refreshMessageObject.getSupplierImucId(), refreshMessageObject.getRelation());
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(),"search_chat","tap");
	}
	
	void single_buyer_detail_qklt_layout() {//清空聊天
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(),"clear_chat","tap");
		// Nothing is cleared here; the dialog only hands the user's choice to
		// ClearChatConfirmListener.
		D.showCustom(this, "", "确定清空你们的聊天记录?", 
				getString(R.string.btn_name_clear), 
				getString(R.string.btn_name_cancel), 
				
				new ClearChatConfirmListener(this));
	}
	
	private
	void back() {
		// RESULT_OK is sent even when nothing was cleared; the boolean extra tells the two cases
		// apart.
		this.setResult(RESULT_OK, new Intent()
								.putExtra(EXTRA_IS_CLEAR_CHATS_KEY, 
										isClearChats));
		this.finish();
	}
	public void backClick() {
		back();
	}
	void icenter_headimg_layout() {//店铺首页图标
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "shop_head", "tap");
		ShopIndexActivity.startActivity(this, refreshMessageObject.getBizId());
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = false;
		// Consuming the event routes the back key through back(), so
		// the clear flag is returned. Without this, only the default finish would run and the flag
		// would be lost.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the down action of the back key is handled, so one press calls back() once; the
			// up event and all other keys go to super.
			back();
			flag = true;
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}
}
