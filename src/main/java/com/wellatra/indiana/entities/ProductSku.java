/*
 * Holds one SKU of a goods item, with every value kept as a string, and derives display and
 * numeric values from those strings. The numeric getters parse stock and price and fall back to
 * fixed defaults when parsing fails. isDel merges two delete markers, and the two spec getters
 * build label text from goods_sku_info JSON and sku_name. No getter changes state, so they can be
 * called in any order.
 */
package com.wellatra.indiana.entities;

import com.google.gson.Gson;
import com.wellatra.indiana.entities.Model.Goods.SkuValueInfo;
import com.wellatra.indiana.entities.Model.Goods.WpGoodsSkuInfo;
import com.wellatra.indiana.utils.Util;

public class ProductSku extends BaseEntities {
	//sku属性
	private String id;
	private String sku_name;
	private String sku_num;
	private String sale_price;
	private String goods_id;
	private String market_price;//市场价（wp_market_price）
	private String wk_itemid;//基础版商品
	private String sku_key_list;
	private String wp_sku_id;
	private Boolean wp_is_del;
	/**
	 * JSON text decoded by getWpGoodsSkuValueInfo; while it stays null or empty, that method
	 * returns an empty string.
	 */
	private String goods_sku_info = null;//商品规格信息
    private String is_del;//是否删除 1--非删除 ；2--删除
    private String commission;//佣金

	public ProductSku() {
		super();
	}
	public ProductSku(String sku_name, String sku_num,
			String sale_price) {
		super();
		this.sku_name = sku_name;
		this.sku_num = sku_num;
		this.sale_price = sale_price;
	}

	public ProductSku(String id, String sku_name, String sku_num,
			String sale_price) {
		super();
		this.id = id;
		this.sku_name = sku_name;
		this.sku_num = sku_num;
		this.sale_price = sale_price;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSku_name() {
		return sku_name;
	}

	public String getSku_num() {
		return sku_num;
	}

	public String getSale_price() {
		return sale_price;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getWk_itemid() {
		return wk_itemid;
	}
	public String getSku_key_list() {
		return sku_key_list;
	}

	public String getWp_sku_id() {
		return wp_sku_id;
	}
	public Boolean getWp_is_del() {
		return wp_is_del;
	}

	public String getCommission() {
		return commission;
	}
	/**
	 * A null or non-integer sku_num falls back to 1, not 0, so "abc" gives 1 and "5" gives 5.
	 */
	public int getSku_numInt(){
		try {
			return Integer.parseInt(sku_num);
		} catch (Exception e) {
		}
		return 1;//默认给一个1
	}
	/**
	 * A null or unparsable sale_price yields 0, while "12.5" yields 12.5f.
	 */
	public float getSalePriceFloat(){
		try {
			return Float.parseFloat(sale_price);
		} catch (Exception e) {
		}
		return 0;
	}
	/**   
	 * @功能描述 商品是否已删除(2已删除 其它不删除)
	 * @return boolean  
	 */ 
	public boolean isDel(){
		// wp_is_del true wins first, then is_del "2" is checked, so wp_is_del false with is_del
		// "2" still counts as deleted; both absent means not deleted.
		if(wp_is_del==null && Util.isEmpty(is_del)){//从商品来的是wp，从编辑自己SQL获取的是is_del
			return false;
		}else if(wp_is_del!=null && wp_is_del){
			return true;
		}else if("2".equals(is_del)){
			return true;
		}
		return false;
	}
	/**
	 * Parses as long so stock beyond int range still reads; "0", "-3", null and "x" all count as
	 * zero, while "1" does not.
	 */
	public boolean isSku_numZero() {
		try {
			long iNum=Long.parseLong(sku_num);
			if(iNum > 0){
				return false;
			}else
			{
				return true;
			}
		} catch (Exception e) {
		}
		return true;
	}
	public String getWpGoodsSkuValueInfo(){
		String result = "";
		if(!Util.isEmpty(goods_sku_info)){
			WpGoodsSkuInfo wpGoodsSkuInfo = new Gson().fromJson(goods_sku_info, WpGoodsSkuInfo.class);
			// Values are joined only when the SKU and SKUVal lists are both non-empty and equal in
			// size; otherwise the result stays empty.
			if(wpGoodsSkuInfo != null && wpGoodsSkuInfo.getSKU() != null
					&& wpGoodsSkuInfo.getSKU().size() > 0 && wpGoodsSkuInfo.getSKUVal() != null
					&& wpGoodsSkuInfo.getSKUVal().size() > 0 &&
					wpGoodsSkuInfo.getSKU().size() == wpGoodsSkuInfo.getSKUVal().size()){
				for(int i = 0; i < wpGoodsSkuInfo.getSKUVal().size(); i++){
					SkuValueInfo tmpSkuValueInfo = wpGoodsSkuInfo.getSKUVal().get(i);
					// Each value is followed by a space, so "Red" and "XL" become "Red XL " with a
					// trailing space.
					result += tmpSkuValueInfo.getVal() + " ";
				}
			}
		}
		return result;
	}
	/**   
	 * @功能描述 规格名为空或与传入名称相同时返回"统一规格"
	 * @return String  
	 */ 
	public String getWpGoodsSkuNameInfo(String name){
		// Falls back to the uniform-spec label "统一规格" when there is no own name or when it merely
		// repeats the given name.
		if(Util.isEmpty(sku_name) || sku_name.equals(name)){
			return "统一规格";
		}
		return sku_name;
	}
	/**   
	 * @功能描述 999+格式化
	 * @return String  
	 */ 
	public String getAutoSkuNum() {
		int num = 0;
		try {
			num = Integer.parseInt(sku_num);
		} catch (Exception e) {
		}
		// Unparsable stock shows "0"; 1000 shows "999+", while 999 still shows "999".
		if(num > 999)
			return "999+";
		return ""+num;
	}
}
