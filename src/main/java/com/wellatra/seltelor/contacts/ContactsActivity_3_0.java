/*
 * Shows the contacts screen: a list of ContactsObjectV3 entries kept by the base contacts
 * activity, topped by an inflated header with search, group chat, new-friend, subscription and
 * master/partner sections. On each resume it binds EaseService, registers with ContactsSyncService
 * for sync callbacks, requests the header data again and rebuilds a two-entry drop-down menu. On
 * pause it unregisters the sync handler and unbinds the service if it is connected. A broadcast
 * receiver registered during initUI keeps the new-friend badge current until onDestroy. Header
 * clicks open other screens, and QR scan results are passed to ResultUtils.
 */
package com.wellatra.seltelor.contacts;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContactsAdapter_3_0;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.common.Constants;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.easemob.AddFriendActivity;
import com.wellatra.seltelor.easemob.EaseService;
import com.wellatra.seltelor.easemob.Easemob;
import com.wellatra.seltelor.easemob.GroupListActivity;
import com.wellatra.seltelor.easemob.group.PersonalInfoActivity;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.home.message.MessageSearchActivity;
import com.wellatra.seltelor.home.receiver.UnReadMsgCountReceiver;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.share_sdk.qrcode.CaptureActivity;
import com.wellatra.seltelor.share_sdk.qrcode.Utils.ResultUtils;
import com.wellatra.seltelor.subscription.SubscriberListActivity;
import com.wellatra.seltelor.utils.FastBlur;
import com.wellatra.seltelor.utils.ImageHelper;
import com.wellatra.seltelor.utils.MessageReceiverUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContactsActivity_3_0 extends BaseContactsActivity<ContactsObjectV3>
		implements AdapterView.OnItemClickListener, ContactsSyncService.SyncHandler, CaptureActivity.ResultCallBack {
	/**
	 * Set only when the connection delivers an EaseService.SenderBinder and cleared in onPause;
	 * every use checks it for null first, so null simply means there is no usable service.
	 */
	EaseService easeService;
	private TextView serach_hint_txt;
	private View searchRelay;
	private View search_layout_group_chat;
	private View search_layout_master;
	private View search_layout_partner;
	private TextView search_layout_master_item_name;
	private CircleImageView search_layout_master_item_img;
	private TextView search_layout_partner_title;
	private View newNumbLayout;
	TextView search_new_numb_tip;
	private TextView search_new_numb_txt;
	private View layout_subscription;
	/**
	 * Registered once in initReceiver and released in onDestroy, so the badge keeps updating
	 * across pause and resume cycles.
	 */
	private UnReadMsgCountReceiver newFriendsUnReadMsgReceiver;

	// 联系人列表的adapter
	private ContactsAdapter_3_0 adapter;

	private final String ADD_FRIEND = "添加好友";
	private final String SWEEP = "扫一扫";

	/**
	 * Only results carrying this request code are handled in onActivityResult.
	 */
	private final int PERSONAL_INFO_REQUEST_CODE = 101;

	private ServiceConnection easeServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// Any other binder type leaves easeService null, which turns callBackAndReConnect into
			// a no-op.
			if (binder instanceof EaseService.SenderBinder) {
				easeService = ((EaseService.SenderBinder) binder).getService();
			}
		}

		public void onServiceDisconnected(ComponentName name) {
		}
	};

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, ContactsActivity_3_0.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IStatistics istatistics = IStatistics.getInstance(this);
		istatistics.pageStatistic("contacts", "pv", "view");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Binding on every resume pairs with the unbind in onPause, so the connection is held only
		// while the screen is in the foreground.
		bindIMService();
		ContactsSyncService.registerSyncHandler(this);
		if (null != searchRelay) {
			searchRelay.setVisibility(View.VISIBLE);
		}
		// Header data is requested again each time the screen returns, because its counts can
		// change while other screens are open.
		updateTopView();
		addMoreViewChild();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ContactsSyncService.unRegisterSyncHandler(this);
		// Unbinding happens only after a service was delivered. Clearing the field afterwards
		// stops callBackAndReConnect from using a released service.
		if (easeService != null) {
			unbindService(easeServiceConnection);
			easeService = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (newFriendsUnReadMsgReceiver != null) {
			UnReadMsgCountReceiver.unRegisterNewMsgReceiver(this, newFriendsUnReadMsgReceiver);
		}
		easeServiceConnection = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three conditions are required: the right request code, an OK result and a non-null
		// Intent.
		if (requestCode == PERSONAL_INFO_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
			boolean isDelUser = data.getBooleanExtra("isDelUser", false);
			ContactsObjectV3 pro = (ContactsObjectV3) data.getSerializableExtra("contactObj");
			// A row is removed only when the returned Intent flags a deletion and carries the
			// contact.
			if (isDelUser && pro != null && adapter != null) {
				int size = adapter.getCount();
				// The first row with a non-empty shop id equal to the returned contact's shop id
				// is removed. Rows whose shop id is empty never match.
				for (int i = 0; i < size; i++) {
					ContactsObjectV3 t = adapter.getItem(i);
					if (t != null && !Util.isEmpty(t.getShopId()) && t.getShopId().equals(pro.getShopId())) {
						// The break right after the removal is needed. The loop bound was read
						// before the list shrank, so continuing would index past its end.
						adapter.getDataList().remove(i);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}

	public void initUI() {
		super.initUI();
		setMainListViewLintener(this);
		hideScrollView();
		initMoreView();
		initReceiver();
	}

	protected void updateMasterView(ContactsObjectV3 master) {
		// Hides the master section whatever object is passed, then refreshes the partner list.
		search_layout_master.setVisibility(View.GONE);
		refreshPartnerList();
	}

	protected void updateRefreshView(List<ContactsObjectV3> list) {
		// The partner title is shown only when the refreshed list has at least one entry. A null
		// list is treated like an empty one.
		if (list == null || list.size() == 0) {
			search_layout_partner_title.setVisibility(View.GONE);
		} else {
			search_layout_partner_title.setVisibility(View.VISIBLE);
		}
		updateNoDataView(false);
	}

	// 请求顶部视图数据
	private synchronized void updateTopView() {
		getGroupTitleCountTask();
		getMasterObjectTask();
	}

	@SuppressWarnings("unchecked")
	private void initMoreView() {
		common_toplayout_right.setVisibility(View.GONE);
		moreDropDownView.setVisibility(View.VISIBLE);
		moreDropDownView.disabledBubbleTip();
		moreDropDownView.setIcon(R.drawable.common_top_add);

		moreDropDownView.setOnItemClickListener(new MoreDropDownView.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// Positions follow the order in which addMoreViewChild adds menu entries: 0 is add
				// friend and 1 is the QR scan.
				switch (position) {
				case 0:
					AddFriendActivity.startActivity(ContactsActivity_3_0.this);
					break;
				case 1:
					// This activity is passed as the ResultCallBack, so a scan result comes back
					// through result().
					CaptureActivity.startActivity(ContactsActivity_3_0.this, ContactsActivity_3_0.this);
					break;
				}
			}
		});
	}

	private void addMoreViewChild() {
		if (moreDropDownView != null) {
			// The menu is cleared before the two entries are added, so each resume starts from an
			// empty menu.
			moreDropDownView.clearMenu();
			moreDropDownView.addMenu(R.drawable.common_directly_add, ADD_FRIEND);
			moreDropDownView.addMenu(R.drawable.common_top_sweep, SWEEP);
			moreDropDownView.setMenuTxtColor(R.color.ffffff);
		}
	}

	private void initReceiver() {
		// Registered for the new-friend update action. The badge shows the count when it is
		// positive and is hidden for zero or negative counts.
		newFriendsUnReadMsgReceiver = UnReadMsgCountReceiver.registerUnReadMsgCountReceiver(this,
				Constants.ACTION.ACTION_TABHOST_NEW_FRIEND_MESSAGE_UPDATE, null, false);
		newFriendsUnReadMsgReceiver.setOnUnReadMsgCountListener(new UnReadMsgCountReceiver.OnUnReadMsgCountListener() {

			@Override
			public void onUnReadMsgCountListener(int count, String kind) {
				if (count > 0) {
					search_new_numb_txt.setVisibility(View.VISIBLE);
					search_new_numb_txt.setText(String.valueOf(count));
				} else {
					search_new_numb_txt.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the non-data header row, so list positions are shifted by one. For
		// example, position 3 maps to data index 2. Positions above the data size are ignored.
		if (position <= 0 || position > adapter.getDataList().size()) {
			return;
		}
		ContactsObjectV3 pro = adapter.getDataList().get(position - 1);
		if (pro != null) {
			PersonalInfoActivity.startActivity(this, pro.getShopId(), null);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == searchRelay.getId()) {
			// With the list at y=200, a 100-pixel search bar and a 1000×1600 list, startY is 300
			// and endY is 1700. The rects passed are then (0,300,1000,1600) and (0,200,1000,1700).
			int startY = (int) main_listview.getY() + searchRelay.getHeight();
			int width = main_listview.getWidth();
			int height = main_listview.getHeight();
			int endY = height + searchRelay.getHeight();
			// The blurred frame is saved under "blur_image", and its path is handed to the search
			// screen.
			String path = ImageHelper.save(FastBlur.takeCurrBlurByFrame(ContactsActivity_3_0.this,
					new Rect(0, startY, width, height), new Rect(0, (int) main_listview.getY(), width, endY)),
					"blur_image");
			MessageSearchActivity.startActivity(this, path);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		} else if (v.getId() == search_layout_group_chat.getId()) {
			// Before opening chat-related screens, the service is told about an Easemob conflict
			// if one is reported.
			callBackAndReConnect();
			GroupListActivity.startActivity(this, 2);
		} else if (v.getId() == newNumbLayout.getId()) {
			callBackAndReConnect();
			// Opening the new-friend screen resets the application counter to 0 and deletes stored
			// messages of type "7". It then broadcasts a zero unread count.
			MdSellerApplication.getInstance().contactsInfo = 0;
			new RefreshMessageOperation().delByType("7");
			MessageReceiverUtil.sendUnReadNewFriendCountReceiver(this, 0);
			// The boolean passed tells ContactsAddActivity whether a master object is currently
			// loaded.
			ContactsAddActivity.startActivity(ContactsActivity_3_0.this, master != null);
		} else if (v.getId() == layout_subscription.getId()) {
			IStatistics istatistics = IStatistics.getInstance(this);
			istatistics.pageStatistic("contacts", "gwh_enterance", "view");
			Intent intent = new Intent(this, SubscriberListActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected ContactsBaseAdapter getAdapter() {
		if (adapter == null) {
			// Created on first request and reused afterwards, so the base class and this activity
			// share one adapter.
			adapter = new ContactsAdapter_3_0(this, 300);
		}
		return adapter;
	}

	@Override
	protected ContactsBaseAdapter getSearchAdapter() {
		return null;
	}

	protected View initHeaderView() {
		View headerView = getLayoutInflater().inflate(R.layout.contacts_search_layout, null);
		searchRelay = headerView.findViewById(R.id.search_relay);
		serach_hint_txt = (TextView) headerView.findViewById(R.id.serach_hint_txt);
		search_layout_group_chat = headerView.findViewById(R.id.search_layout_group_chat);
		search_layout_master = headerView.findViewById(R.id.search_layout_master);
		search_layout_partner = headerView.findViewById(R.id.search_layout_partner);
		layout_subscription = headerView.findViewById(R.id.layout_subscription);
		newNumbLayout = headerView.findViewById(R.id.layout_add_friend);
		search_new_numb_txt = (TextView) headerView.findViewById(R.id.search_new_numb_txt);
		search_new_numb_tip = (TextView) headerView.findViewById(R.id.search_new_numb_tip);
		search_layout_master_item_name = (TextView) headerView.findViewById(R.id.search_layout_master_item_name);
		search_layout_master_item_img = (CircleImageView) headerView.findViewById(R.id.search_layout_master_item_img);
		search_layout_partner_title = (TextView) headerView.findViewById(R.id.search_layout_partner_title);

		search_layout_partner.setOnClickListener(this);
		layout_subscription.setOnClickListener(this);
		search_layout_master.setOnClickListener(this);
		searchRelay.setOnClickListener(this);
		search_layout_group_chat.setOnClickListener(this);
		newNumbLayout.setOnClickListener(this);
		serach_hint_txt.setText("手机号/小店号/昵称");
		return headerView;
	}

	@Override
	protected void emptyBtnClick() {
		AddFriendActivity.startActivity(this);
	}

	protected int getEmptyViewIconResId() {
		return R.drawable.icon_contact_empty;
	}

	protected String getEmptyViewTipTxt() {
		return "还没有联系人哦~";
	}

	protected Spanned getEmptyViewBtnTxt() {
		return Html.fromHtml("<font color='#000000'>添加好友</font>");
	}

	protected int getEmptyViewBtnBackGround() {
		return -1;
	}

	protected String getTitleViewTxt() {
		return "通讯录";
	}

	protected String getTitleViewRightTxt() {
		return null;
	}

	@Override
	public void onContactsSuccess() {
		updateTopView();
	}

	@Override
	public void onContactsFailure() {
	}

	@Override
	public void onNewPartnerNumb(int partnerCount) {
	}

	@Override
	public boolean result(String result) {
		// Returns ResultUtils' verdict on the scanned text unchanged.
		return ResultUtils.processResult(this, result);
	}

	@Override
	public void onApplyPartnerStatistics(int status) {
	}

	private void bindIMService() {
		bindService(new Intent(ContactsActivity_3_0.this, EaseService.class), easeServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	public void callBackAndReConnect() {
		// Acts only when the service is bound and Easemob reports a conflict. Otherwise nothing is
		// sent.
		if (easeService != null && Easemob.getInstance().isConflict()) {
			easeService.sendErrorNullCallBack();
		}
	}

}
