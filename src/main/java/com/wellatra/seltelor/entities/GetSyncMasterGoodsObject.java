/*
 * Bundles a master shop id, a partner shop id, a shelves value and goods_ids as Strings with plain
 * accessors, extending BaseRequest. goods_ids is one String, so several ids must be combined into
 * a single value before calling setGoods_ids, and nothing here splits or checks it.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetSyncMasterGoodsObject extends BaseRequest{
	private String master_shop_id;
	private String shelves;
	private String goods_ids;
	private String partner_shop_id;
	public String getMaster_shop_id() {
		return master_shop_id;
	}
	public void setMaster_shop_id(String master_shop_id) {
		this.master_shop_id = master_shop_id;
	}
	public String getShelves() {
		return shelves;
	}
	public void setShelves(String shelves) {
		this.shelves = shelves;
	}
	public String getGoods_ids() {
		return goods_ids;
	}
	public void setGoods_ids(String goods_ids) {
		this.goods_ids = goods_ids;
	}
	public String getPartner_shop_id() {
		return partner_shop_id;
	}
	public void setPartner_shop_id(String partner_shop_id) {
		this.partner_shop_id = partner_shop_id;
	}
}
