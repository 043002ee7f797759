/*
 * Task that follows one supplier shop: it wraps the supplier id in a one-item collect list and
 * sends it with the task id and identification. doTask returns null because the result comes back
 * through the request callback by task id, not as the return value.
 */
package com.wellatra.seltelor.easemob;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.CollectShopCancel;
import com.wellatra.seltelor.entities.Model.CollectShopParam;
import com.wellatra.seltelor.httpclient.CollectRestUsage;
import com.wellatra.seltelor.task.ITask;

import java.util.ArrayList;

/**
 * 关注供货商店铺: 结果由请求回调按taskId送回界面
 */
public class ShopAttentionAddTask extends ITask {

	private String aId;

	public ShopAttentionAddTask(int taskId, String aId) {
		super(taskId);
		this.aId = aId;
	}

	@Override
	public MSG doTask() {
		CollectShopCancel collectShopCancel = new CollectShopCancel();
		ArrayList<CollectShopParam> list = new ArrayList<CollectShopParam>();
		CollectShopParam csp = new CollectShopParam();
		csp.setSupplier_id(aId);
		list.add(csp);
		collectShopCancel.setCollect_data(list);
		CollectRestUsage.collectShopAttention(taskId, mIdentification, context, collectShopCancel);
		return null;
	}
}
