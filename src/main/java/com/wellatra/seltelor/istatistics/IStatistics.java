/*
 * Builds analytics events for the seller app and funnels most of them through pageStatistic, which
 * stamps page name, element id and event type onto a string map and passes the URL built from it
 * by the base class's getMdAppUrl to async. One lazily created shared instance holds the Context
 * from the first getInstance call, and every method uses that context. Most public methods copy
 * fields from entities such as marketing banners, cart orders, segue parameters or categories into
 * the map, usually skipping empty values. Some values are wrapped with urlEncode, NO_WRAP Base64
 * or Gson JSON before sending. A group of short page_ and goods_ methods instead forwards fixed
 * sort codes or action strings to base-class helpers.
 */
package com.wellatra.seltelor.istatistics;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.CartShopGoods;
import com.wellatra.seltelor.entities.CartShopOrder;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.GoodsListIStatistics;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IStatistics extends IStatisticsBase {

	/**
	 * Shared instance, created on the first getInstance call and kept for the life of the process.
	 */
	private static IStatistics instance;

	/**
	 * Context from the first getInstance call; every base-class helper and getMdAppUrl call in
	 * this class receives it.
	 */
	private Context context;

	/**
	 * Values used as wmeventtype: EVENTTYPE_TAP for clicks and EVENTTYPE_VIEW for page views; some
	 * methods pass the same literal strings directly.
	 */
	public static final String EVENTTYPE_TAP = "tap";
	public static final String EVENTTYPE_VIEW = "view";

	// 微铺首页
	public static final String PAGESHOW_WPSHOP = "wpshop";

	// 全部
	public static final String PAGESHOW_CAT_1 = "cat_1";

	// 全网搜索
	public static final String PAGESHOW_PRODUCTION_SEARCH = "productsearch";
	public static final String PAGESHOW_STORE_SEARCH = "storesearch";

	// 威店首页
	public static final String PAGESHOW_VDSHOP = "vdshop";
	// 移动网铺首页
	public static final String PAGESHOW_WANGPU = "wangpu";

	// 收银台
	public static final String CASHIER_FRGMENT = "checkout";

	// 点击进店铺
	public static final String SHOP_ENTRANCE = "shop_entrance";

	// 二级分类
	public static final String PAGESHOW_CAT_2 = "cat_2";

	/**
	 * Private so that callers go through getInstance and share one object.
	 */
	private IStatistics(Context context) {
		this.context = context;
	}

	/**
	 * Lazy creation without synchronization; after the first call the context argument is ignored,
	 * so the instance keeps whatever context it was first built with.
	 */
	public static IStatistics getInstance(Context context) {
		if (instance == null) {
			instance = new IStatistics(context);
		}
		return instance;
	}

	/************ 威店模版埋点 ************/
	/*
	 * page_wpshop_newest pv
	 */
	public void page_shop_newest(int pageNo, int pageSize) {
		// Sort code 0 selects the newest variant in page_shop_base; page_shop_hots passes 1 for
		// the same call.
		page_shop_base(context, pageNo, pageSize, 0);
	}

	/*
	 * page_wpshop_hots pv
	 */
	public void page_shop_hots(int pageNo, int pageSize) {
		page_shop_base(context, pageNo, pageSize, 1);
	}

	/**
	 * 全网搜索－商品－最新
	 * 
	 * @param keyword
	 * @param page
	 * @param pageSize
	 */
	public void page_search_goods_order_newest(String keyword, int page,
			int pageSize) {
		// The four search-goods wrappers differ only in the last argument: 1 newest, 2 sales, 3
		// commission, 4 collection, as their doc comments label them.
		page_search_goods_order_base(context, keyword, page, pageSize, 1);
	}

	/**
	 * 全网搜索－商品－销量
	 * 
	 * @param keyword
	 * @param page
	 * @param pageSize
	 */
	public void page_search_goods_order_sales(String keyword, int page,
			int pageSize) {
		page_search_goods_order_base(context, keyword, page, pageSize, 2);
	}

	/**
	 * 全网搜索－商品－佣金
	 * 
	 * @param keyword
	 * @param page
	 * @param pageSize
	 */
	public void page_search_goods_order_commission(String keyword, int page,
			int pageSize) {
		page_search_goods_order_base(context, keyword, page, pageSize, 3);
	}

	/**
	 * 全网搜索－商品－收藏
	 * 
	 * @param keyword
	 * @param page
	 * @param pageSize
	 */
	public void page_search_goods_order_collection(String keyword, int page,
			int pageSize) {
		page_search_goods_order_base(context, keyword, page, pageSize, 4);
	}

	/**
	 * 全网搜索－店铺－最新
	 * 
	 * @param keyword
	 * @param page
	 * @param pageSize
	 */
	public void page_search_shop_order_newest(String keyword, int page,
			int pageSize) {
		// Shop search uses its own codes, 0 for newest and 1 for hot, unlike the goods search
		// codes that start at 1.
		page_search_shop_order_base(context, keyword, page, pageSize, 0);
	}

	/**
	 * 全网搜索－店铺－热门
	 * 
	 * @param keyword
	 * @param page
	 * @param pageSize
	 */
	public void page_search_shop_order_hots(String keyword, int page,
			int pageSize) {
		page_search_shop_order_base(context, keyword, page, pageSize, 1);
	}

	/**
	 * 一级分类
	 * 
	 * @param catid
	 * @param aid
	 * @param topic
	 */
	public void page_category(String catid, String aid, String topic) {
		page_category_base(context, catid, aid, topic);
	}

	/**
	 * 分类－二级
	 * 
	 * @param aid
	 * @param catid
	 * @param topic
	 * @param pn
	 */
	public void page_subcategory(String aid, String catid, String topic, int pn) {
		page_sub_category_base(context, aid, catid, topic, pn);
	}

	/**
	 * 商品详情
	 * 
	 * @param aid
	 * @param goods_id
	 *            （不带_）
	 */
	public void page_goods_detail(String aid, String goods_id) {
		page_goods_detail_base(context, aid, goods_id);
	}

	/**
	 * 商品预览
	 * 
	 * @param goods_id
	 */
	public void page_goods_preview_self(String goods_id, String topic, String aid) {
		// The self variant has no shop, so null goes in the shop_id position and "self" names the
		// source; the wangpu variant passes its shop_id and "wangpu".
		page_goods_preview_base(context, goods_id, null, "self", topic, aid);
	}

	/**
	 * 商品预览
	 * 
	 * @param goods_id
	 * @param aid
	 *            针对 wangpu
	 * @param topic
	 */
	public void page_goods_preview_wangpu(String goods_id, String topic,
			String shop_id, String aid) {
		page_goods_preview_base(context, goods_id, shop_id, "wangpu", topic, aid);

	}

	/**
	 * 店铺中心,商品搜索提交－最新
	 * 
	 * @param aid
	 * @param pageNo
	 * @param pageSize
	 */
	public void page_shop_business_newest(String aid, int pageNo, int pageSize) {
		// Shop business codes match the goods search scheme: 1 newest, 2 sales, 3 commission, 4
		// collection, so the collection wrapper below passes 4 and the commission wrapper passes
		// 3.
		page_shop_business_base(context, aid, 1, pageNo, pageSize);
	}

	/**
	 * 店铺中心,商品搜索提交－销量
	 * 
	 * @param aid
	 * @param pageNo
	 * @param pageSize
	 */
	public void page_shop_business_sales(String aid, int pageNo, int pageSize) {
		page_shop_business_base(context, aid, 2, pageNo, pageSize);
	}

	/**
	 * 店铺中心,商品搜索提交－收藏
	 * 
	 * @param aid
	 * @param pageNo
	 * @param pageSize
	 */
	public void page_shop_business_collection(String aid, int pageNo,
			int pageSize) {
		page_shop_business_base(context, aid, 4, pageNo, pageSize);
	}

	/**
	 * 店铺中心,商品搜索提交－佣金
	 * 
	 * @param aid
	 * @param pageNo
	 * @param pageSize
	 */
	public void page_shop_business_commission(String aid, int pageNo,
			int pageSize) {
		page_shop_business_base(context, aid, 3, pageNo, pageSize);
	}

	/**
	 * 进店铺管理 最新
	 * 
	 * @param aid
	 * @param pageNo
	 * @param pageSize
	 */
	public void page_shop_manager_newest(String aid, int pageNo, int pageSize) {
		// Shop manager wrappers reuse the same 1 to 4 codes; the commission variant names its id
		// parameter shop_id but passes it in the same position as aid.
		page_shop_manager_base(context, aid, 1, pageNo, pageSize);
	}

	/**
	 * 进店铺管理 销量
	 * 
	 * @param aid
	 * @param pageNo
	 * @param pageSize
	 */
	public void page_shop_manager_sales(String aid, int pageNo, int pageSize) {
		page_shop_manager_base(context, aid, 2, pageNo, pageSize);
	}

	/**
	 * 进店铺管理 收藏
	 * 
	 * @param aid
	 * @param pageNo
	 * @param pageSize
	 */
	public void page_shop_manager_collection(String aid, int pageNo,
			int pageSize) {
		page_shop_manager_base(context, aid, 4, pageNo, pageSize);
	}

	/**
	 * 进店铺管理 佣金
	 *
	 * @param shop_id
	 * @param pageNo
	 * @param pageSize
	 */
	public void page_shop_manager_commission(String shop_id, int pageNo,
			int pageSize) {
		page_shop_manager_base(context, shop_id, 3, pageNo, pageSize);
	}

	/**
	 * 分享
	 * 
	 * @param goodsid
	 * @param aid
	 * @param topic
	 * @param extra
	 * @param shop_id
	 */
	public void goods_handle_share(String goodsid, String aid, String topic,
			String extra, String shop_id) {
		// Every goods_handle_base call passes the action name ("share", "shangjia", "selfshare")
		// as its second argument.
		goods_handle_base(context, "share", goodsid, aid, topic, extra, shop_id);
	}

	/**
	 * 商品上架
	 *
	 * @param goodsid
	 * @param aid
	 * @param extra
	 * @param shop_id
	 */
	public void goods_handle_putaway(String goodsid, String aid, String extra,
			String shop_id) {
		goods_handle_base(context, "shangjia", null, goodsid, aid, extra,
				shop_id);
	}

	/**
	 * 自己分享
	 * 
	 * @param gid
	 */
	public void goodsSelfShare(String gid, String shop_id) {
		goods_handle_base(context, "selfshare", gid, "normal", "", "", shop_id);
	}

	/**
	 * 店铺分享
	 * 
	 * @param shop_id
	 */
	public void shopShare(String shop_id) {
		// The fixed "shopshare" string goes to shopShareBase along with the shop id.
		shopShareBase(context, shop_id, "shopshare");
	}

	/*
	 * 获取gid
	 */
	private String getGoodsId(String goods_id) {
		// Keeps only the part after the first underscore: "123_456" gives "456" and "a_b_c" gives
		// "b". Ids with no underscore come back unchanged, as do empty ids and ids like "abc_",
		// where split drops the trailing empty piece and leaves a single element.
		if (!Util.isEmpty(goods_id) && goods_id.contains("_")) {
			String[] tmps = goods_id.split("_");
			if (tmps != null && tmps.length >= 2) {
				goods_id = tmps[1];
			}
		}
		return goods_id;
	}

	/*
	 * base 方法，任何统计都是走此方法
	 */
	public void pageStatistic(String wmpagename, String wmelementid,
			String wmeventtype, Map<String, String> params) {
		// A null map is replaced by a fresh one. A map passed in by a caller is changed in place,
		// because the three keys below are written into it.
		if (params == null) {
			params = new HashMap<String, String>();
		}
		// An empty page name is recorded as "wake"; wakeStatistic relies on this by passing null.
		if (Util.isEmpty(wmpagename)) {
			wmpagename = "wake";
		}
		// These three keys overwrite any entries with the same names that the caller put in, and a
		// null element id or event type is stored as a null value.
		params.put("wmpagename", wmpagename);
		params.put("wmelementid", wmelementid);
		params.put("wmeventtype", wmeventtype);
		// The URL is built once for async and again for the log line; both builds read the same
		// map, which is not changed in between.
		async(getMdAppUrl(context, params));
		L.e("pageStatistic = " + getMdAppUrl(context, params));
	}

	/*
	 * 唤醒统计
	 * pageName:null,elementId:null,eventType,null
	 */
	public void wakeStatistic(String param) {
		// Null becomes empty text, so the Base64 step below always has a string to encode.
		if (param == null) {
			param = "";
		}
		Map<String, String> params = new HashMap<String, String>();
		// Flag 2 is Base64.NO_WRAP, so the encoded value contains no line breaks; the bytes come
		// from the platform default charset.
		params.put("param", new String(Base64.encode(param.getBytes(), 2)));
		pageStatistic(null, null, null, params);
	}

	/**
	 * 统计接口错误，提交服务器用
	 * 
	 * @param apiname ： 请求的接口名字
	 */
	public void expStatistic(String apiname) {
		Map<String, String> params = new HashMap<String, String>();
		// apiname must be non-null, because getBytes is called on it directly. The current page
		// name from the application object is used as the page.
		params.put("exp", new String(Base64.encode(apiname.getBytes(), 2)));
		pageStatistic(MdSellerApplication.getInstance().getPageName(), "api",
				null, params);
	}

	/**
	 * base 方法，针对没有map数据传递的埋点
	 *
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 */
	public void pageStatistic(String wmpagename, String wmelementid,
			String wmeventtype) {
		pageStatistic(wmpagename, wmelementid, wmeventtype, null);
	}

	/**
	 * 分享的统计
	 *
	 * @param channel
	 * @param map
	 */
	public void shareStatistic(String channel, Map<String, String> map) {
		// map must be non-null; the caller's map gets the channel key and then the keys
		// pageStatistic adds.
		map.put("channel", channel);
		pageStatistic(MdSellerApplication.getInstance().getPageName(), "share",
				EVENTTYPE_TAP, map);
	}

	/**
	 * base 方法，自带shopid的统计
	 *
	 *
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 */
	public void pageStatisticWithShopId(String wmpagename, String wmelementid,
			String wmeventtype) {
		Map<String, String> params = new HashMap<String, String>();
		// Depends on the application already holding a shop; a null shop would throw before
		// anything is sent.
		params.put("shopid", MdSellerApplication.getInstance().getShop()
				.getShop_id());
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

	/**
	 * base 方法，自带url的统计
	 *
	 *
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 */
	public void pageStatisticWithWeb(String wmpagename, String wmelementid,
			String wmeventtype, String urlstring) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("url", urlEncode(urlstring));
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

	/**
	 * base 方法，统计营销素材的统计
	 *
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 */
	public void pageStatisticWithMarketing(String wmpagename,
			String wmelementid, String wmeventtype, int index,
			MarketingAdvertisement banner) {
		Map<String, String> params = new HashMap<String, String>();
		// The banner id is sent twice, under "id" and "materialID". banner.getValue() must be
		// non-null because the url, the pro_id and the id for link type 2 are all read from it.
		params.put("id", banner.getId() + "");
		params.put("title", urlEncode(banner.getName()));
		params.put("index", String.valueOf(index));
		params.put("linktype", String.valueOf(banner.getLink_type()));
		params.put("materialID", String.valueOf(banner.getId()));
		params.put("url", urlEncode(banner.getValue().getUrl()));

		// Link type 1 expects pro_id shaped as aid_gid: "12_345" gives aid "12" and gid "345".
		// Without an underscore the [1] index throws. Link type 2 takes aid from the value's id,
		// and other types add no aid.
		if (banner.getLink_type() == 1) {
			String[] aidgid = banner.getValue().getPro_id().split("_");
			params.put("aid", aidgid[0]);
			params.put("gid", aidgid[1]);
		} else if (banner.getLink_type() == 2) {
			params.put("aid", banner.getValue().getId() + "");
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

	/**
	 * base 方法，统计营销素材的统计
	 *
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 */
	public void pageStatisticWithMarketing(String wmpagename,
			String wmelementid, String wmeventtype, int index,
			MaterialInfo materialInfo) {
		Map<String, String> params = new HashMap<String, String>();
		// Subtitle and description go through String.valueOf, so a null becomes the text "null",
		// while title and picture url go through urlEncode.
		params.put("title", urlEncode(materialInfo.getTitle()));
		params.put("subTitle", String.valueOf(materialInfo.getSubtitle()));
		// A negative index leaves the key out, so callers can pass -1 when there is no position.
		if (index >= 0) {
			params.put("index", String.valueOf(index));
		}
		params.put("materialType", String.valueOf(materialInfo.getMaterialType()));
		params.put("subMaterialType", String.valueOf(materialInfo.getSubMaterialType()));
		params.put("showStyle", String.valueOf(materialInfo.getShowStyle()));
		params.put("pictureUrl", urlEncode(materialInfo.getPictureUrl()));
		params.put("descript", String.valueOf(materialInfo.getDescript()));
		// Each link in the segue chain is checked for null before the web url is read, and an
		// empty url is skipped; any other target sends no url key.
		if (materialInfo.getSegue() != null && materialInfo.getSegue().getSegue() != null
				&& materialInfo.getSegue().getSegue().getWeb() != null
				&& !Util.isEmpty(materialInfo.getSegue().getSegue().getWeb().getUrl())) {
			params.put("url", urlEncode(materialInfo.getSegue().getSegue().getWeb().getUrl()));
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

	/**
	 * 确认订单页统计，订单信息转为json后提交
	 *
	 * @param data
	 */
	public void pageStatisticConfirmOrder(List<CartShopOrder> data) {
		// A null or empty order list sends nothing.
		if (data == null || data.size() == 0) {
			return;
		}

		try {
			List<Map<String, Object>> mapList = new ArrayList<>();
			for (CartShopOrder shopOrder : data) {
				Map<String, Object> pageMap = new HashMap<>();
				// Missing shop id or aid is sent as "0" instead of being dropped, so every order
				// entry carries both keys.
				pageMap.put("shopid", Util.isEmpty(shopOrder.getShop_id()) ? "0" : shopOrder.getShop_id());
				pageMap.put("aid", Util.isEmpty(shopOrder.getAid()) ? "0" : shopOrder.getAid());
				if (!Util.isEmpty(shopOrder.getTopic())) {
					pageMap.put("topic", shopOrder.getTopic());
				}
				List<Map<String, Object>> goodsList = new ArrayList<>();
				// An order with no details still gets an empty goods array in the JSON.
				if (shopOrder.getDetails() != null && shopOrder.getDetails().size() != 0) {
					for (int i = 0, j = shopOrder.getDetails().size(); i < j; i++) {
						CartShopGoods shopGoods = shopOrder.getDetails().get(i);
						Map<String, Object> goodsMap = new HashMap<>();
						// getGoodsId cuts any prefix before the underscore, so "88_1024" is sent
						// as gid "1024".
						goodsMap.put("gid", getGoodsId(shopGoods.getGoods_id()));
						goodsMap.put("goodsnum ", shopGoods.getSku_quantity());
						goodsMap.put("sellType", shopGoods.getSellType());
						goodsList.add(goodsMap);
					}
				}
				pageMap.put("goods", goodsList);
				mapList.add(pageMap);
			}
			// The whole list becomes one JSON array string, for example
			// [{"shopid":"0","aid":"5","goods":[...]}], which is URL-encoded into the single
			// orderinfo value.
			String orderInfo = new Gson().toJson(mapList);
			if (orderInfo != null) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("orderinfo", urlEncode(orderInfo));
				pageStatistic("orderconfirm", "pv", "view", params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 主要收集还有插件接入的代码
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 * @param segueParams
	 */
	public void pageStatisticWithSegue(String wmpagename,
	                                String wmelementid, String wmeventtype, BaseSegueParams segueParams) {
		// With null segue parameters nothing is sent at all, not even an event with empty params.
		if (segueParams != null) {
			Map<String, String> params = new HashMap<String, String>();
			if (!Util.isEmpty(segueParams.getAid())) {
				params.put("aid", segueParams.getAid());
			}
			if (!Util.isEmpty(segueParams.getShop_id())) {
				params.put("shop_id", segueParams.getShop_id());
			}
			if (segueParams.getGoods() != null) {
				// gid is first taken from the part of wp_goods_id after the first underscore. That
				// id needs text after that underscore: a value like "7_" still passes the contains
				// check, but its split yields one element and the [1] index throws.
				if (!Util.isEmpty(segueParams.getGoods().getWp_goods_id())
						&& segueParams.getGoods().getWp_goods_id().contains("_")) {
					params.put("gid", segueParams.getGoods().getWp_goods_id().split("_")[1]);
				}
				// A non-empty goods_id overwrites the gid taken from wp_goods_id, so it wins when
				// both are present.
				if (!Util.isEmpty(segueParams.getGoods().getGoods_id())) {
					params.put("gid", segueParams.getGoods().getGoods_id());
				}
				if (!Util.isEmpty(segueParams.getGoods().getTopic())) {
					params.put("topic", segueParams.getGoods().getTopic());
				}
				if (segueParams.getGoods().getIndex() != null) {
					params.put("index", segueParams.getGoods().getIndex());
				}
				// sellType is always added when goods are present, even if it holds a default
				// value.
				params.put("sellType", String.valueOf(segueParams.getGoods().getSellType()));
			}
			if (!Util.isEmpty(segueParams.getPid())) {
				// The plan id is written under three key names, planId, plan_id and pid, each with
				// the same value.
				params.put("planId", segueParams.getPid());
				params.put("plan_id", segueParams.getPid());
				params.put("pid", segueParams.getPid());
			}
			if (segueParams.getMc() != null) {
				if (!Util.isEmpty(segueParams.getMc().getPn())) {
					params.put("pn", segueParams.getMc().getPn());
				}
			}
			if (segueParams.getOrder() != null) {
				if (!Util.isEmpty(segueParams.getOrder().getOrder_no())) {
					params.put("order_no", segueParams.getOrder().getOrder_no());
				}
			}
			if (segueParams.getLinkInfo() != null) {
				// linkInfo is serialized with Gson and then NO_WRAP Base64 encoded, so it travels
				// as one opaque string.
				params.put("linkInfo", new String(Base64.encode(new Gson().
						toJson(segueParams.getLinkInfo()).getBytes(), 2)));
			}
			pageStatistic(wmpagename, wmelementid, wmeventtype, params);
		}
	}

	/**
	 * 主要收集用作推荐的代码
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 * @param segueParams
	 * @param recomListId
	 */
	public void pageStatisticWithRecommand(String wmpagename,
	                                String wmelementid, String wmeventtype, BaseSegueParams segueParams, String recomListId) {
		// Unlike pageStatisticWithSegue there is no null check here, so segueParams must be
		// non-null. Only aid, shop, goods fields and recomListId are sent, with no index, plan, pn
		// or order number.
		Map<String, String> params = new HashMap<String, String>();
		if (!Util.isEmpty(segueParams.getAid())) {
			params.put("aid", segueParams.getAid());
		}
		if (!Util.isEmpty(segueParams.getShop_id())) {
			params.put("shop_id", segueParams.getShop_id());
		}
		if (segueParams.getGoods() != null) {
			// Same gid rule as the segue method: the suffix of wp_goods_id first, then goods_id
			// overrides it when non-empty.
			if (!Util.isEmpty(segueParams.getGoods().getWp_goods_id())
					&& segueParams.getGoods().getWp_goods_id().contains("_")) {
				params.put("gid", segueParams.getGoods().getWp_goods_id().split("_")[1]);
			}
			if (!Util.isEmpty(segueParams.getGoods().getGoods_id())) {
				params.put("gid", segueParams.getGoods().getGoods_id());
			}
			if (!Util.isEmpty(segueParams.getGoods().getTopic())) {
				params.put("topic", segueParams.getGoods().getTopic());
			}
			params.put("sellType", String.valueOf(segueParams.getGoods().getSellType()));
		}

		if (!Util.isEmpty(recomListId)) {
			params.put("recomListId", recomListId);
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

	/**
	 * 店铺列表页
	 * @param searchParam
	 * @param sort_id
	 * @param pageNo
	 */
	public void pageStatisticWithShopList(String searchParam, String sort_id, String pageNo) {
		Map<String, String> params = new HashMap<String, String>();
		// Empty or null inputs are sent as "" so all four keys are always present, and pagesize is
		// fixed at "10".
		params.put("keyword", Util.isEmpty(searchParam) ? "" : searchParam);
		params.put("sortid", Util.isEmpty(sort_id) ? "" :  sort_id);
		params.put("pageno", Util.isEmpty(pageNo) ? "" :  pageNo);
		params.put("pagesize", "10");
		pageStatistic("storelist", "pv", "view", params);
	}

	/**
	 * 店铺列表页, 类目tab
	 *
	 * @param sort_id
	 */
	public void pageStatisticWithShopGuideTab(String sort_id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sortid", Util.isEmpty(sort_id) ? "" :  sort_id);
		pageStatistic("storelist", "sort", "tap", params);
	}

	/**
	 * 店铺列表页, 店铺点击
	 * @param aid
	 * @param pos
	 */
	public void pageStatisticWithShopListTap(String aid, String pos) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("aid", Util.isEmpty(aid) ? "" :  aid);
		// The position argument is sent under the sortid key, not a position key.
		params.put("sortid", Util.isEmpty(pos) ? "" :  pos);
		pageStatistic("storelist", "store", "tap", params);
	}

	/**
	 * base 方法，针对B2C 店铺首页的优惠券
	 *
	 * @param wmpagename
	 * @param aid
	 * @param shop_id
	 */
	public void pageStatisticWhitShopIndexCouponList(String wmpagename,
													 String aid, String shop_id) {
		// Both ids are optional; with neither one set, only the three standard keys are sent.
		Map<String, String> params = new HashMap<>();
		if (!Util.isEmpty(aid)) {
			params.put("aid", aid);
		}
		if (!Util.isEmpty(shop_id)) {
			params.put("shop_id", shop_id);
		}
		pageStatistic(wmpagename, "pv", "view", params);
	}


	/**
	 * base 方法，针对B2C 店铺首页的优惠券领取
	 *
	 * @param wmpagename
	 * @param aid
	 * @param shop_id
	 * @param couponid
	 */
	public void pageStatisticWhitShopIndexCouponReceive(String wmpagename,
			String aid, String shop_id, String couponid) {
		Map<String, String> params = new HashMap<>();
		if (!Util.isEmpty(aid)) {
			params.put("aid", aid);
		}
		if (!Util.isEmpty(shop_id)) {
			params.put("shop_id", shop_id);
		}
		if (!Util.isEmpty(couponid)) {
			params.put("couponid", couponid);
		}
		pageStatistic(wmpagename, "coupon", "tap", params);
	}

	/*
	 * 公用部分数据添加
	 */
	public Map<String,String> putSegueToMap(BaseSegueParams segueParams) {
		// Builds the shared aid, shop, gid, topic and sellType entries without sending anything.
		// Note that this method uses the key "shopid", while the segue and recommend methods use
		// "shop_id". Null input gives an empty map.
		Map<String, String> params = new HashMap<String, String>();
		if (segueParams == null) {
			return params;
		}
		if (!Util.isEmpty(segueParams.getAid())) {
			params.put("aid", segueParams.getAid());
		}
		if (!Util.isEmpty(segueParams.getShop_id())) {
			params.put("shopid", segueParams.getShop_id());
		}
		if (segueParams.getGoods() != null) {
			if (!Util.isEmpty(segueParams.getGoods().getWp_goods_id()) && segueParams.getGoods().getWp_goods_id().contains("_")) {
				params.put("gid", segueParams.getGoods().getWp_goods_id().split("_")[1]);
			}
			if (!Util.isEmpty(segueParams.getGoods().getGoods_id())) {
				params.put("gid", segueParams.getGoods().getGoods_id());
			}
			if (!Util.isEmpty(segueParams.getGoods().getTopic())) {
				params.put("topic", segueParams.getGoods().getTopic());
			}
			params.put("sellType", String.valueOf(segueParams.getGoods().getSellType()));
		}
		return params;
	}

	/**
	 * base 方法，针对供应商平台
	 *
	 *
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 */
	public void pageStatisticWithSupplier(String wmpagename,
			String wmelementid, String wmeventtype,String aid,String goodsid,int index) {
		Map<String, String> params = new HashMap<String, String>();
		if (!Util.isEmpty(aid)) {
			params.put("aid",aid);
		}
		if (!Util.isEmpty(goodsid)) {
			params.put("gid",goodsid);
		}
		// A negative index is left out, as in the MaterialInfo variant.
		if (index >=0) {
			params.put("index",String.valueOf(index));
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

	/**
	 * base 方法，针对行业类目解析问
	 *
	 *
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 */
	public void pageStatisticWithCategory(String wmpagename,
			String wmelementid, String wmeventtype,Category category) {
		Map<String, String> params = new HashMap<String, String>();
		// category must be non-null; its name is sent raw as title, without URL or Base64
		// encoding.
		if (!Util.isEmpty(category.getCat_name())) {
			params.put("title",category.getCat_name());
		}
		if (!Util.isEmpty(category.getCat_id())) {
			params.put("categoryid",category.getCat_id());
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

	/**
	 * base 方法，针对行业类目解析问类目
	 *
	 *
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 */
	public void pageStatisticWithCategory(String wmpagename,
			String wmelementid, String wmeventtype,List<String> categoryIds) {
		Map<String, String> params = new HashMap<String, String>();
		// Ids are joined with commas and the trailing comma is cut off: ["3","9"] builds "3,9,"
		// and then "3,9". A null or empty list sends no categoryid.
		if (categoryIds != null && categoryIds.size() > 0) {
			String catIds = "";
			Iterator<String> iterator = categoryIds.iterator();
			while (iterator.hasNext()) {
				String id = iterator.next();
				catIds += id + ",";
			}
			params.put("categoryid",catIds.substring(0, catIds.length() - 1) );
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

	/**
	 * base 方法，针对商品详情
	 *
	 *
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 * @param aid
	 */
	public void pageStatisticWithInDianProductDetail(String wmpagename, String wmelementid, String wmeventtype, String aid, String goodsid, String pid, String state) {
		Map<String, String> params = new HashMap<>();
		if (!Util.isEmpty(aid)) {
			params.put("aid", aid);
		}
		if (!Util.isEmpty(goodsid)) {
			params.put("gid", goodsid);
		}
		if (!Util.isEmpty(pid)) {
			// The pid argument is sent under the shopid key.
			params.put("shopid", pid);
		}
		if (!Util.isEmpty(state)) {
			params.put("state", state);
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}


	/**
	 * base 方法，针对商品列表页
	 *
	 *
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 */
	public void pageStatisticWithGoodsList(String wmpagename,
			String wmelementid, String wmeventtype,String categoryId,String keyword,
			String sortid,String title,String aid,String goodsid,String recomListId,String index,String pageNo) {
		// The values are collected in a GoodsListIStatistics object, whose getStringMap produces
		// the params map. The goods id has any prefix before its underscore removed first, and
		// pagesize is fixed at "10".
		GoodsListIStatistics statistics=new GoodsListIStatistics();
		statistics.setCategory_id(categoryId);
		statistics.setKeyword(keyword);
		statistics.setSortid(sortid);
		statistics.setTitle(title);
		statistics.setAid(aid);
		statistics.setPageno(pageNo);
		statistics.setGid(getGoodsId(goodsid));
		statistics.setIndex(index);
		statistics.setRecomListId(recomListId);
		statistics.setPagesize("10");
		pageStatistic(wmpagename, wmelementid, wmeventtype, statistics.getStringMap());
	}


	/**
	 * 商品列表页, 类目tab
	 *
	 * @param sort_id
	 */
	public void pageStatisticWithGoodsListGuideTab(String sort_id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sortid", Util.isEmpty(sort_id) ? "" :  sort_id);
		pageStatistic("goodlist", "sort", "tap", params);
	}

	/**
	 * 搜索统计
	 *
	 * @param keyword
	 *            搜索关键字
	 * @param elementId
	 *            索搜的类型
	 */
	public void pageStatisticWithSearch(String keyword, String elementId) {
		Map<String, String> params = new HashMap<String, String>();
		// The keyword is sent as given, with no encoding; only a null keyword is left out.
		if (keyword != null) {
			params.put("keyword", keyword);
		}
		pageStatistic(MdSellerApplication.getInstance().getPageName(),
				elementId, EVENTTYPE_TAP, params);
	}

	/**
	 * 搜索筛选ok
	 *
	 * @param title
	 *            标题
	 */
	public void pageStatisticSearchFilterOkTap(String title) {
		Map<String, String> params = new HashMap<String, String>();
		if (title != null) {
			// The filter title is NO_WRAP Base64 encoded before sending, unlike the search keyword
			// above.
			params.put("title", new String(Base64.encode(title.getBytes(), 2)));
		}
		pageStatistic(MdSellerApplication.getInstance().getPageName(),
				"determine", EVENTTYPE_TAP, params);
	}

	/**
	 * 搜索筛选重置
	 *
	 * @param title
	 *            标题
	 */
	public void pageStatisticSearchFilterResetTap(String title) {
		Map<String, String> params = new HashMap<String, String>();
		if (title != null) {
			params.put("title", new String(Base64.encode(title.getBytes(), 2)));
		}
		pageStatistic(MdSellerApplication.getInstance().getPageName(), "reset",
				EVENTTYPE_TAP, params);
	}

    /**
     * 商品上架，分享，取消分享统计
     * @param wmpagename
     * @param wmelementid
     * @param wmeventtype
     * @param aid
     * @param goodsid
     * @param shop_id
     */
	public void pageStatisticWithShelvesAndShare(String wmpagename, String wmelementid, String wmeventtype,
			String aid, String goodsid, String shop_id) {
		// Each id is added only when non-empty, so any mix of the three can be missing.
		Map<String, String> params = new HashMap<>();
		if (!Util.isEmpty(aid)) {
			params.put("aid", aid);
		}
		if (!Util.isEmpty(goodsid)) {
			params.put("gid", goodsid);
		}
		if (!Util.isEmpty(shop_id)) {
			params.put("shop_id", shop_id);
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

    /**
     * 优惠券的点击事件
     * @param wmelementid
     * @param couponId
     */
	public void pageStatisticCoupon(String wmelementid, String couponId){
		Map<String, String> params = new HashMap<>();
		// A null or empty coupon id is sent as "" rather than left out.
		params.put("couponId", Util.isEmpty(couponId)? "" :couponId);
		pageStatistic(MdSellerApplication.getInstance().getPageName(), wmelementid, EVENTTYPE_TAP, params);
	}
}
