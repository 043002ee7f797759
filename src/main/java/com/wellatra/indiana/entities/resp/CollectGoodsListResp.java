/*
 * Carries a list of GoodsListInfo items together with paging data in the nested PageInfoObject.
 * Both start null.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.Model.GoodsListInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectGoodsListResp implements Serializable {

	private ArrayList<GoodsListInfo> data = null;
	private PageInfoObject  page_info = null;

	public ArrayList<GoodsListInfo> getData() {
		return data;
	}

	public void setData(ArrayList<GoodsListInfo> data) {
		this.data = data;
	}

	public PageInfoObject getPage_info() {
		return page_info;
	}

	public void setPage_info(PageInfoObject page_info) {
		this.page_info = page_info;
	}

	/**
	 * Because this class is not static, a PageInfoObject can only be created through an enclosing
	 * CollectGoodsListResp, as outer.new PageInfoObject(). It keeps a hidden reference to that
	 * outer object, which is serialized along with it.
	 */
	public class PageInfoObject implements Serializable 
	{ 
		/**
		 * Page number, page size and total count are all kept as Strings, so comparing or
		 * computing pages needs parsing first. The constructor sets all three to null.
		 */
		private String current_page;
		private String limit;
		private String total_num;
		public PageInfoObject()
		{
	          current_page = null;
	          limit = null;
	          total_num = null;
		}

		public String getCurrent_page()
		{
		return current_page; 
		}

		public void setCurrent_page(String current_page) {
		this.current_page = current_page; 
		}

		public String getLimit()
		{
		return limit; 
		}

		public void setLimit(String limit) {
		this.limit = limit; 
		}

		public String getTotal_num()
		{
		return total_num; 
		}

		public void setTotal_num(String total_num) {
		this.total_num = total_num; 
		}
	}
}
