/*
 * Once a customer-service reply arrives, caches it in EasemobHolder and creates or updates the
 * local conversation row for the supplier, then returns that row in a MsgAssistResponse. The row
 * keeps the supplier, the current agent or a queue number, and the service session id, and its
 * timestamp is refreshed on every run.
 */
package com.wellatra.seltelor.easemob.task;

import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.CusServiceResponse;
import com.wellatra.seltelor.entities.CustomerService;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MsgAssistResponse;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.task.ITask;

/**
 * 客服接入后更新与供货商的会话: 供货商, 当前客服, 排队号和服务会话
 */
public class UpdateCusServiceInfoTask extends ITask {

	private CusServiceResponse response;

	public UpdateCusServiceInfoTask(int taskId, CusServiceResponse response) {
		super(taskId);
		this.response = response;
	}

	@Override
	public MSG doTask() {
		// Built first so even the failed result carries a non-null response object.
		MsgAssistResponse msgAssistResponse = new MsgAssistResponse();
		CustomerService supply = response != null ? response.getSupply() : null;
		// A null response or a missing supplier stops here, before the holder or the database
		// changes.
		if (supply == null) {
			return new MSG(false, msgAssistResponse);
		}
		// Cached in the holder only after a supplier is known.
		EasemobHolder.getInstance().setCusServiceResponse(response);

		RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
		RefreshMessageObject refreshMessageObject = refreshMessageOperation.queryByImucId(supply.getImucId());
		// No stored row for this supplier yet: build one keyed by the supplier's imuc id, tagged
		// as a normal supplier conversation and owned by the current user's wid; these tags are
		// set only for new rows.
		if (refreshMessageObject == null) {
			refreshMessageObject = new RefreshMessageObject();
			refreshMessageObject.setUser_id(supply.getImucId());
			refreshMessageObject.setType(RefreshMessageObject.NORMAL);
			refreshMessageObject.setBizTypeId(RefreshMessageObject.RELATION_TYPE_WP_SUPPLIER);
			refreshMessageObject.setRelation(RefreshMessageObject.RELATION_TYPE_VSHOP_TO_WP_SUPPLIER);
			refreshMessageObject.setOnline_wid(GlobalHolder.getHolder().getUser().wid);
		}
		// These fields are overwritten on every run, for new and loaded rows alike.
		refreshMessageObject.setUser_nickname(supply.getNickName());
		refreshMessageObject.setSupplierImucId(supply.getImucId());
		refreshMessageObject.setServiceSessionId(response.getServiceSessionId());
		// Three cases: with an agent assigned, store the agent id and clear the queue number; with
		// no agent and no transfer, store the result id as the queue number; during a transfer,
		// leave both unchanged.
		if (response.isHasCusService() && response.getCusService() != null) {
			refreshMessageObject.setCurrCusServiceImucId(response.getCusService().getImucId());
			refreshMessageObject.setLineQueueId(null);
		} else if (!response.isTransfering()) {
			refreshMessageObject.setLineQueueId(response.getResultId());
		}
		// Current time in milliseconds, stored as a decimal string.
		refreshMessageObject.setTimestamp(String.valueOf(System.currentTimeMillis()));
		// Saves the row whether it was newly built or loaded.
		refreshMessageOperation.addOrUpdateObj(refreshMessageObject);

		msgAssistResponse.setRefreshMessageObject(refreshMessageObject);
		return new MSG(true, msgAssistResponse);
	}
}
