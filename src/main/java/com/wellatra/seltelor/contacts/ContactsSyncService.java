/*
 * Pulls contacts from the server page by page into the local contacts table, and fetches the
 * new-friend count and the friend-request count. Each outcome goes to every registered
 * SyncHandler. startSync fires three requests, and each reply comes back through refreshUI under
 * its task id, which picks the branch. pageNum is the only state kept between replies. The handler
 * list is static, so every instance of the service reports to the same handlers, and each loop
 * runs over a copy so a handler may unregister itself while it is being called.
 */
package com.wellatra.seltelor.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.wellatra.seltelor.base.BaseService;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseContactsObject;
import com.wellatra.seltelor.entities.ResponsePartnerObject;
import com.wellatra.seltelor.httpclient.ContactsRestUsage;
import com.wellatra.seltelor.utils.MessageReceiverUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人同步服务: 从服务端增量同步联系人入库, 并统计新朋友申请数, 结果通知注册的界面
 */
public class ContactsSyncService extends BaseService {

	private final int GET_CONTACTS_TASK_ID = 1001;
	private final int GET_NEW_PARTNER_TASK_ID = 1002;
	private final int APPLY_PARTNER_STATISTICS_TASK_ID = 1003;

	/** 每次同步的联系人数 */
	private final int CONTACTS_PAGE_SIZE = 500;

	private static List<SyncHandler> syncHandlers = new ArrayList<SyncHandler>();

	private ContactsOperation contactsOperation = new ContactsOperation();
	private int pageNum = 1;

	/**
	 * 同步结果回调
	 */
	public interface SyncHandler {

		void onContactsSuccess();

		void onContactsFailure();

		void onNewPartnerNumb(int partnerCount);

		void onApplyPartnerStatistics(int count);
	}

	public static void registerSyncHandler(SyncHandler syncHandler) {
		// A null handler, or one already in the list, is ignored, so each handler is called once
		// per event.
		if (syncHandler != null && !syncHandlers.contains(syncHandler)) {
			syncHandlers.add(syncHandler);
		}
	}

	public static void unRegisterSyncHandler(SyncHandler syncHandler) {
		syncHandlers.remove(syncHandler);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new ContactSyncBinder(this);
	}

	/**
	 * 开始同步: 联系人从上次更新的时间起分页拉取, 同时拉取新朋友数和申请统计
	 */
	public void startSync(Context context) {
		// Resetting first makes a new sync start at page 1, even if an earlier run stopped
		// partway.
		pageNum = 1;
		requestContacts();
		ContactsRestUsage.getNewPartner(this, GET_NEW_PARTNER_TASK_ID, getIdentification(), 1, 1, false);
		ContactsRestUsage.applyPartnerStatistics(this, APPLY_PARTNER_STATISTICS_TASK_ID, getIdentification(),
				GlobalSimpleDB.getLastApplyPartnerDateTime(context));
	}

	private void requestContacts() {
		ContactsRestUsage.get_contacts(this, GET_CONTACTS_TASK_ID, getIdentification(),
				contactsOperation.queryUpdateTimeTemp(), CONTACTS_PAGE_SIZE, pageNum);
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		if (taskId == GET_CONTACTS_TASK_ID) {
			if (msg.getIsSuccess()) {
				ResponseContactsObject data = (ResponseContactsObject) msg.getObj();
				contactsOperation.replaceContactsInfo(data);
				// A full page means more contacts may follow.
				if (data != null && data.getItems() != null && data.getItems().size() >= CONTACTS_PAGE_SIZE) {
					// Example: with 1200 new contacts the pages hold 500, 500 and 200, so pages 2
					// and 3 are requested and handlers hear of success only after the third. A
					// reply of exactly 500 triggers one more request, whose empty page ends the
					// loop.
					pageNum++;
					requestContacts();
					return;
				}
				for (SyncHandler syncHandler : new ArrayList<SyncHandler>(syncHandlers)) {
					syncHandler.onContactsSuccess();
				}
			} else {
				// A failed page on any round ends the sync with failure, and pages stored by
				// earlier rounds stay stored.
				for (SyncHandler syncHandler : new ArrayList<SyncHandler>(syncHandlers)) {
					syncHandler.onContactsFailure();
				}
			}
		} else if (taskId == GET_NEW_PARTNER_TASK_ID) {
			if (msg.getIsSuccess()) {
				ResponsePartnerObject data = (ResponsePartnerObject) msg.getObj();
				int partnerCount = data != null && data.getItems() != null ? data.getItems().size() : 0;
				for (SyncHandler syncHandler : new ArrayList<SyncHandler>(syncHandlers)) {
					syncHandler.onNewPartnerNumb(partnerCount);
				}
			}
		} else if (taskId == APPLY_PARTNER_STATISTICS_TASK_ID) {
			if (msg.getIsSuccess() && msg.getObj() != null) {
				// The reply object must be an Integer count. It is broadcast first and then handed
				// to each handler.
				int count = (Integer) msg.getObj();
				MessageReceiverUtil.sendUnReadNewFriendCountReceiver(this, count);
				for (SyncHandler syncHandler : new ArrayList<SyncHandler>(syncHandlers)) {
					syncHandler.onApplyPartnerStatistics(count);
				}
			}
		}
	}
}
