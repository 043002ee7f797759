/*
 * Serializable set of goods-list query statistics. getStringMap collects the string fields into a
 * map keyed by the field names and skips the ones Util.isEmpty rejects. Setters fill most fields,
 * and only title and aid can also be read back.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.utils.Util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GoodsListIStatistics implements Serializable{

	private String category_id;// 分类ID
	private String keyword;// 搜索关键词|
	private String sortid;// 排序ID|
	private String title;// 查询标题|
	private String aid;// 应用id|
	private String pageno;// 页数|
	private String pagesize;// 每页显示数据条数|
	private String gid;// 商品ID|
	private String index;// 第几个商品|
	/**
	 * recomListId has no setter here, yet getStringMap still adds it whenever it passes the
	 * emptiness check.
	 */
	private String recomListId;

	/** 分类ID */

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	/** 搜索关键词 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/** 排序id */
	public void setSortid(String sortid) {
		this.sortid = sortid;
	}

	/** 查询标题 */
	public String getTitle() {
		return title;
	}

	/** 查询标题 */
	public void setTitle(String title) {
		this.title = title;
	}

	/** 应用id */
	public String getAid() {
		return aid;
	}

	/** 应用id */
	public void setAid(String aid) {
		this.aid = aid;
	}

	/** 页数 */
	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	/** 每页显示数据条数 */
	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	/** 商品ID */
	public void setGid(String gid) {
		this.gid = gid;
	}

	/** 第几个商品 */
	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * Builds a new HashMap on each call and adds a key only when Util.isEmpty rejects its value.
	 * If only keyword "shoes" and pageno "2" pass, the result is {keyword=shoes, pageno=2}.
	 * Iteration order is not fixed, because the map is a HashMap.
	 */
	public Map<String, String> getStringMap() {
		Map<String, String> map = new HashMap<>();
		if (!Util.isEmpty(category_id)) {
			map.put("category_id", category_id);
		}
		if (!Util.isEmpty(keyword)) {
			map.put("keyword", keyword);
		}
		if (!Util.isEmpty(sortid)) {
			map.put("sortid", sortid);
		}
		if (!Util.isEmpty(title)) {
			map.put("title", title);
		}
		if (!Util.isEmpty(aid)) {
			map.put("aid", aid);
		}
		if (!Util.isEmpty(pageno)) {
			map.put("pageno", pageno);
		}
		if (!Util.isEmpty(pagesize)) {
			map.put("pagesize", pagesize);
		}
		if (!Util.isEmpty(gid)) {
			map.put("gid", gid);
		}
		if (!Util.isEmpty(index)) {
			map.put("index", index);
		}
		if (!Util.isEmpty(recomListId)) {
			map.put("recomListId", recomListId);
		}
		return map;
	}
}
