/*
 * Turns app events into analytics reports through one shared instance, which is created on the
 * first getInstance call and keeps that caller's context. The page and goods wrappers pass fixed
 * type or sort codes to the *_base helpers inherited from IStatisticsBase. The pageStatistic
 * family gathers fields into a string map and funnels it through pageStatistic. That method fills
 * in the page name (defaulting to "wake"), element id and event type, then passes the URL built by
 * getMdAppUrl to async. pushChannelInfo instead builds AppInfo and SpreadAction objects and sends
 * them with async_post.
 */
package com.wellatra.indiana.istatistics;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.entities.CartShopGoods;
import com.wellatra.indiana.entities.CartShopOrder;
import com.wellatra.indiana.entities.Category;
import com.wellatra.indiana.entities.GoodsListIStatistics;
import com.wellatra.indiana.entities.Model.AppInfo;
import com.wellatra.indiana.entities.Model.SpreadAction;
import com.wellatra.indiana.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.indiana.entities.Model.marketing.MaterialInfo;
import com.wellatra.indiana.utils.ChannelUtil;
import com.wellatra.indiana.utils.NetworkUtil;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Model.Segue.BaseSegueParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计类
 * 
 *         <pre>
 * 信息传递与相关的行为数据采集
 * 1.首页/最新商品&nbsp;&nbsp;&nbsp;&nbsp;正常
 * 2.首页/推荐&nbsp;&nbsp;&nbsp;&nbsp;正常
 * 3.搜索/商品&nbsp;&nbsp;&nbsp;&nbsp;有结果（1.正常 2.最新 3.热销 4.佣金 5.收藏 ）
 * 6.搜索/店铺&nbsp;&nbsp;&nbsp;&nbsp;有结果（1.最新 2.热销）
 * 4.分类 &nbsp;&nbsp;&nbsp;&nbsp;逐级选择
 * 5.商品详情&nbsp;&nbsp;&nbsp;&nbsp;有商品记录
 * 6.旺铺/全部商品 &nbsp;&nbsp;&nbsp;&nbsp;有商品数据
 * &nbsp;&nbsp;&nbsp;&nbsp;最新商品
 * &nbsp;&nbsp;&nbsp;&nbsp;最热商品
 * &nbsp;&nbsp;&nbsp;&nbsp;收藏量最高
 * &nbsp;&nbsp;&nbsp;&nbsp;佣金最高
 * 7.预览 &nbsp;&nbsp;&nbsp;&nbsp;有商品信息
 * </pre>
 *
 */
public class IStatistics extends IStatisticsBase {
	/**
	 * Set once by getInstance and never replaced, so its context is whichever one was passed
	 * first.
	 */
	private static IStatistics instance;
	private Context context;

	public static final String PAGESHOW_RECOMMEND = 	"recommend";
	public static final String PAGESHOW_STORE_SEARCH = 	"storesearch";
	public static final String PAGESHOW_PRODUCTION_SEARCH = "productsearch";
	public static final String PAGESHOW_CAT_1 = 		"cat_1";
	public static final String PAGESHOW_CAT_2 = 		"cat_2";
	public static final String PAGESHOW_DETAIL = 		"detail";
	public static final String PAGESHOW_WANGPU = 		"wangpu";
	public static final String PAGESHOW_PREVIEW = 		"preview";
	public static final String PAGESHOW_WPSHOP = 		"wpshop";
	public static final String PAGESHOW_VDSHOP = 		"vdshop";

	public static final String GOODS_HANDLE_WX = 		"appwxfri";
	public static final String GOODS_HANDLE_WX_PYQ = 	"appwxcyc";
	public static final String GOODS_HANDLE_QQ = 		"appqq";
	public static final String GOODS_HANDLE_QZONE = 	"appqzone";
	public static final String GOODS_HANDLE_QRCODE = 	"appewm";
	public static final String GOODS_HANDLE_LINK = 		"apppaste";
	public static final String GOODS_HANDLE_SMS = 		"appsim";
	public static final String GOODS_HANDLE_SINA_WEIBO ="appsnwb";
	public static final String GOODS_HANDLE_TENCENT_WEIBO = "apptcwb";
	public static final String GOODS_HANDLE_RENREN = 	"apprrurl";
	
	/**
	 * Values for the wmeventtype field; shareStatistic sends EVENTTYPE_TAP.
	 */
	public static final String EVENTTYPE_TAP = "tap";
	public static final String EVENTTYPE_VIEW = "view";

	public static final String INDIANA_COMMING_PULISH_GOODS = "commingpublish_goods";
	public static final String INDIANA_GOOD_READ_MORE_LATEST = "latestpublish_readmore";
	
	private IStatistics(Context context) {
		this.context = context;
	}

	/**
	 * Lazily creates the instance; later calls with a different context still get the first
	 * instance and its context.
	 */
	public static IStatistics getInstance(Context context) {
		if (instance == null) {
			instance = new IStatistics(context);
		}
		return instance;
	}

	/**
	 * The last argument is the code sent to page_shop_base: 0 for newest and 1 for hots.
	 */
	public void page_shop_newest(int cat_id, int page_size) {
		page_shop_base(context, cat_id, page_size, 0);
	}

	public void page_shop_hots(int cat_id, int page_size) {
		page_shop_base(context, cat_id, page_size, 1);
	}

	public void page_recommend(int cat_id, int page_size) {
		page_recommend_base(context, cat_id, page_size);
	}

	/**
	 * The search-goods wrappers map their names to codes 0 to 4: normal 0, newest 1, sales 2,
	 * commission 3, collection 4.
	 */
	public void page_search_goods_order_normal(String key_word, int page_size, int start) {
		page_search_goods_order_base(context, key_word, page_size, start, 0);
	}

	public void page_search_goods_order_newest(String key_word, int page_size, int start) {
		page_search_goods_order_base(context, key_word, page_size, start, 1);
	}

	public void page_search_goods_order_sales(String key_word, int page_size, int start){
		page_search_goods_order_base(context, key_word, page_size, start, 2);
	}

	public void page_search_goods_order_commission(String key_word, int page_size, int start){
		page_search_goods_order_base(context, key_word, page_size, start, 3);
	}

	public void page_search_goods_order_collection(String key_word, int page_size, int start){
		page_search_goods_order_base(context, key_word, page_size, start, 4);
	}

	/**
	 * Shop search uses 0 for newest and 1 for hots.
	 */
	public void page_search_shop_order_newest(String key_word, int page_size, int start) {
		page_search_shop_order_base(context, key_word, page_size, start, 0);
	}

	public void page_search_shop_order_hots(String key_word, int page_size, int start) {
		page_search_shop_order_base(context, key_word, page_size, start, 1);
	}

	public void page_category(String cat_a, String cat_name_a, String cat_store_name_a) {
		page_category_base(context, cat_a, cat_name_a, cat_store_name_a);
	}

	public void page_subcategory(String cat_a, String cat_name_a, String cat_store_name_a, int child_id) {
		page_sub_category_base(context, cat_a, cat_name_a, cat_store_name_a, child_id);
	}

	public void page_goods_detail(String goods_id_a, String front) {
		page_goods_detail_base(context, goods_id_a, front);
	}

	/**
	 * Passes null as the store argument and store_id last; the deprecated overload below passes
	 * store_id second and goods_store_id last.
	 */
	public void page_goods_preview_self(String goods_id, String front, String store_id) {
		page_goods_preview_base(context, goods_id, null, "self", front, store_id);
	}

	@Deprecated
	public void page_goods_preview_self(String goods_id, String front, String store_id, String goods_store_id) {
		page_goods_preview_base(context, goods_id, store_id, "self", front, goods_store_id);
	}

	/**
	 * Uses the same argument layout as the deprecated self preview, with type "wangpu" in place of
	 * "self".
	 */
	public void page_goods_preview_wangpu(String goods_id, String front, String store_id, String goods_store_id) {
		page_goods_preview_base(context, goods_id, store_id, "wangpu", front, goods_store_id);
	}

	/**
	 * The business and manager lists use codes starting at 1: newest 1, sales 2, commission 3,
	 * collection 4. The wrappers are not declared in code order, so match each wrapper by its
	 * name, not its position.
	 */
	public void page_shop_business_newest(String cat_a, int page_size, int start) {
		page_shop_business_base(context, cat_a, 1, page_size, start);
	}

	public void page_shop_business_sales(String cat_a, int page_size, int start){
		page_shop_business_base(context, cat_a, 2, page_size, start);
	}

	public void page_shop_business_collection(String cat_a, int page_size, int start){
		page_shop_business_base(context, cat_a, 4, page_size, start);
	}

	public void page_shop_business_commission(String cat_a, int page_size, int start){
		page_shop_business_base(context, cat_a, 3, page_size, start);
	}

	public void page_shop_manager_newest(String cat_a, int page_size, int start){
		page_shop_manager_base(context, cat_a, 1, page_size, start);
	}

	public void page_shop_manager_sales(String cat_a, int page_size, int start){
		page_shop_manager_base(context, cat_a, 2, page_size, start);
	}

	public void page_shop_manager_collection(String cat_a, int page_size, int start){
		page_shop_manager_base(context, cat_a, 4, page_size, start);
	}

	public void page_shop_manager_commission(String cat_a, int page_size, int start){
		page_shop_manager_base(context, cat_a, 3, page_size, start);
	}

	public void goods_handle_share(String goods_id, String store_id, String store_goods_id, String share_way,String share_way_id) {
		goods_handle_base(context, "share", goods_id, store_id, store_goods_id, share_way,share_way_id);
	}

	/**
	 * Putaway goes through the same helper as share, under action "shangjia" and with no goods id.
	 */
	public void goods_handle_putaway(String store_id, String store_goods_id, String put_way,String put_way_id) {
		goods_handle_base(context, "shangjia", null, store_id, store_goods_id, put_way,put_way_id);
	}

	public void goodsSelfShare(String goods_id, String share_way_id){
		// Self share puts "normal" in the store id slot and empty strings for store goods id and
		// share way, keeping only the share way id.
		goods_handle_base(context, "selfshare", goods_id, "normal", "", "", share_way_id);
	}
	
	public void shopShare(String store_id){
		shopShareBase(context, store_id, "shopshare");
	}

	/**
	 * 根据业务要求，上报的shop_goods_id的格式是aid_gid,把_前面的字符串裁出来就是闲货的goods_id。<br>
	 * 如果没有"_"分隔符，就不做处理，直接返回。
	 * @param goods_id
	 *   商品id
	 * @return
	 */
	private String getGoodsId(String goods_id) {
		// Returns the second segment of an underscore split: "12_345" gives "345", and "1_2_3"
		// gives "2". Null, empty or underscore-free ids come back unchanged, and so does "12_",
		// because its split yields only one element.
		if (!Util.isEmpty(goods_id) && goods_id.contains("_")) {
			String[] temp = goods_id.split("_");
			if (temp != null && temp.length >=2) {
				goods_id = temp[1];
			}
		}
		return goods_id;
	}
	
	/**********************************************以下为手机端埋点业务数据***************************************************************/
	
	/**
	 * 页面浏览统计
	 * 
	 * @param wmpagename
	 * 			页面名称
	 * @param wmelementid
	 * 			控件ID
	 * @param wmeventtype
	 * 			事件，tap和view两个值
	 * @param params
	 * 			页面参数  key-value格式。如goodsId=""。
	 */
	public void pageStatistic(String wmpagename, String wmelementid, String wmeventtype, Map<String, String> params) {
		
		// A null map is replaced so the keys below can be added; a non-null map is the caller's
		// own and has the three wm keys written into it.
		if (params == null) {
			params = new HashMap<String, String>();
		}
		
		// An empty page name falls back to "wake"; wakeStatistic depends on this by passing null.
		if (Util.isEmpty(wmpagename)) {
			params.put("wmpagename", "wake");
		} else {
			params.put("wmpagename", wmpagename);
		}
		
		// The element id and event type are stored even when they are null.
		params.put("wmelementid", wmelementid);
		params.put("wmeventtype", wmeventtype);
		// The whole map is turned into a URL by getMdAppUrl, and that URL is passed to async; both
		// come from IStatisticsBase.
		async(getMdAppUrl(context, params));
	}
	
	
	public void wakeStatistic(String param) {
		Map<String, String> params = new HashMap<String, String>();
		// Encodes the string's bytes, taken in the platform default charset, as Base64 without
		// line breaks before they go under "param".
		String wmparam = new String(Base64.encode(param.getBytes(), Base64.NO_WRAP));
		params.put("param", wmparam);
		pageStatistic(null, null, null, params);
	}
	
	
	
	public void expStatistic(String exp) {
		Map<String, String> params = new HashMap<String, String>();
		String wmparam = new String(Base64.encode(exp.getBytes(), Base64.NO_WRAP));
		params.put("exp", wmparam);
		// Reports against the page name the application currently holds, with element "api" and a
		// null event type.
		pageStatistic(IndApplication.getInstance().getPageName(), "api", null, params);
	}
	
	public void pageStatistic(String wmpagename, String wmelementid, String wmeventtype) {
		pageStatistic(wmpagename, wmelementid, wmeventtype, null);
	}
	
	
	/**
	 * 分享统计
	 */
	public void shareStatistic(String channelName, Map<String, String> params) {
		// Writes into the caller's map, so params must not be null, and the map still holds the
		// channel key afterwards.
		params.put("channel", channelName);
		pageStatistic(IndApplication.getInstance().getPageName(), "share", EVENTTYPE_TAP, params);
	}
	
	
	/**
	 * 页面浏览统计
	 * 
	 * @param wmpagename
	 * 			页面名称
	 * @param wmelementid
	 * 			控件ID
	 * @param wmeventtype
	 * 			事件，tap和view两个值
	 */
	public void pageStatisticWithShopId(String wmpagename, String wmelementid, String wmeventtype) {
		Map<String, String> params = new HashMap<String, String>();
		// Reads the shop id from the application's current shop object at call time.
		params.put("shopid", IndApplication.getInstance().getShop().getShop_id());
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}
	
	
	public void pageStatisticWithWeb(String wmpagename, String wmelementid, String wmeventtype, String url) {
		Map<String, String> params = new HashMap<String, String>();
		// The url value is passed through urlEncode before it is stored.
		params.put("url", urlEncode(url));
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}
	/**
	 * 首页焦点图统计
	 */
	public void pageStatisticWithMarketing(String wmpagename, String wmelementid, String wmeventtype, int index ,MarketingAdvertisement advertisement) {
		Map<String, String> params = new HashMap<>();
		// The advertisement id is sent twice, as both id and materialID.
		params.put("id", String.valueOf(advertisement.getId()));
		params.put("title",urlEncode(advertisement.getName()));
		params.put("index", String.valueOf(index));
		params.put("linktype",String.valueOf(advertisement.getLink_type()));
		params.put("materialID",String.valueOf(advertisement.getId()));
		params.put("url", urlEncode(advertisement.getValue().getUrl()));
		// 商品上报aid和gid，专题上报aid
		if(advertisement.getLink_type() == 1){
			// Link type 1 expects pro_id in aid_gid form, so "7_88" gives aid "7" and gid "88".
			// Link type 2 sends only the value's id as aid, and other link types add neither key.
			String[] strings = advertisement.getValue().getPro_id().split("_");
			params.put("aid",strings[0]);
			params.put("gid",strings[1]);
		}else if(advertisement.getLink_type() == 2){
			params.put("aid",advertisement.getValue().getId()+"");
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}
	/**
	 * 首页图集公告活动统计
	 */
	public void pageStatisticWithMarketing(String wmpagename, String wmelementid, String wmeventtype, int index, MaterialInfo materialInfo) {
		Map<String, String> params = new HashMap<>();
		params.put("title", urlEncode(materialInfo.getTitle()));
		params.put("subTitle", String.valueOf(materialInfo.getSubtitle()));
		// A negative index is left out of the report; zero is kept.
		if(index>=0) {
			params.put("index", String.valueOf(index));
		}
		params.put("materialType", String.valueOf(materialInfo.getMaterialType()));
		params.put("subMaterialType", String.valueOf(materialInfo.getSubMaterialType()));
		params.put("showStyle", String.valueOf(materialInfo.getShowStyle()));
		params.put("pictureUrl",urlEncode(materialInfo.getPictureUrl()));
		params.put("descript", String.valueOf(materialInfo.getDescript()));
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

	public void pageStatisticPaySuccess(String orderNo,String shopId,String aId){
		Map<String, String> params = new HashMap<>();
		params.put("orderNo",orderNo);
		// orderNo is always sent; shopID and aId are added only when they are non-empty.
		if (!Util.isEmpty(shopId)){
			params.put("shopID",shopId);
		}
		if (!Util.isEmpty(aId)){
			params.put("aId",aId);
		}
		pageStatistic("paysuccess", "pv", "view", params);
	}

	public void pageStatisticConfirmOrder(List<CartShopOrder> shopOrders){
		// A null or empty order list sends nothing.
		if (shopOrders == null||shopOrders.size() == 0){
			return ;
		}
		try {
			// Builds one map per shop order, then serialises the whole list with Gson into the
			// orderinfo parameter.
			List<Map> orderInfo = new ArrayList<>();
			for (CartShopOrder shopOrder :shopOrders){
				Map shop = new HashMap<>();
				// A missing shop id or aid is sent as "0".
				shop.put("shopid",Util.isEmpty(shopOrder.getShop_id())?"0":shopOrder.getShop_id());
				shop.put("aid",Util.isEmpty(shopOrder.getAid())?"0":shopOrder.getAid());
				if (!Util.isEmpty(shopOrder.getTopic())){
					shop.put("topic",shopOrder.getTopic());
				}
				List<Map> gid_list = new ArrayList<>();
				if (shopOrder.getDetails() != null&& shopOrder.getDetails().size() != 0){
					for (int i=0,len=shopOrder.getDetails().size();i<len;i++ ){
						CartShopGoods shopGoods = shopOrder.getDetails().get(i);
						Map gid = new HashMap<>();
						// Each goods id passes through getGoodsId, so "12_345" is reported as gid
						// "345".
						gid.put("gid",getGoodsId(shopGoods.getGoods_id()));
						gid.put("goodsnum ",shopGoods.getSku_quantity());
						gid_list.add(gid);
					}
				}
				shop.put("goods",gid_list);
				orderInfo.add(shop);
			}
			String orderString = new Gson().toJson(orderInfo);
			if(orderString!=null){
				Map<String, String> params = new HashMap<>();
				// The JSON text is URL-encoded before it becomes the orderinfo value.
				params.put("orderinfo",urlEncode(orderString));
				pageStatistic("orderconfirm", "pv", "view", params);
			}
		}catch (Exception e){
			// Any exception raised while building or reporting is printed here, so it does not
			// reach the caller.
			e.printStackTrace();
		}
	}

	/**
	 * 页面浏览统计
	 * @param wmpagename
	 * 			页面名称
	 * @param wmelementid
	 * 			控件ID
	 * @param wmeventtype
	 * 			事件，tap和view两个值
	 * @param baseSegueParams
	 * 			跳转参数
	 */
	public void pageStatisticWithSegue(String wmpagename, String wmelementid, String wmeventtype,
			BaseSegueParams baseSegueParams) {
		Map<String, String> params = new HashMap<String, String>();
		// baseSegueParams must not be null; each field is added only when it is present and
		// non-empty.
		if(!Util.isEmpty(baseSegueParams.getAid())){
			params.put("aid", baseSegueParams.getAid());
		}
		if(!Util.isEmpty(baseSegueParams.getShop_id())){
			params.put("shop_id",baseSegueParams.getShop_id());
		}
		if(baseSegueParams.getGoods() != null){
			// 现在首页的推荐商品出现了两种情况 一种goods_id是aid_gid 一种 goods_id是gid
			if (!Util.isEmpty(baseSegueParams.getGoods().getWp_goods_id()) && baseSegueParams.getGoods().getWp_goods_id().contains("_")) {
				params.put("gid", baseSegueParams.getGoods().getWp_goods_id().split("_")[1]);
			}
			if(!Util.isEmpty(baseSegueParams.getGoods().getGoods_id())){
				params.put("gid", baseSegueParams.getGoods().getGoods_id());
			}
			if(!Util.isEmpty(baseSegueParams.getGoods().getTopic())){
				params.put("topic",baseSegueParams.getGoods().getTopic());
			}
			// sellType is sent whenever goods is present, converted with String.valueOf.
			params.put("sellType",
					String.valueOf(baseSegueParams.getGoods().getSellType()));
		}
		if(!Util.isEmpty(baseSegueParams.getPid())){
			params.put("pid", baseSegueParams.getPid());
		}
		if(baseSegueParams.getOrder() != null){
			if(!Util.isEmpty(baseSegueParams.getOrder().getOrder_no())){
				params.put("order_no", baseSegueParams.getOrder().getOrder_no());
			}
		}
		if(baseSegueParams.getLinkInfo() != null){
			// Link info is serialised to JSON with Gson, then encoded as Base64 without line
			// breaks.
			String linkinfo = new String(Base64.encode(new Gson().toJson(baseSegueParams.getLinkInfo()).getBytes(), Base64.NO_WRAP));
			params.put("linkInfo", linkinfo);
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

	public void pageStatisticWithRecommand(String wmpagename, String wmelementid, String wmeventtype,
			BaseSegueParams baseSegueParams , String recomandid) {
		Map<String, String> params = new HashMap<>();
		if(!Util.isEmpty(baseSegueParams.getAid())){
			params.put("aid", baseSegueParams.getAid());
		}
		if(!Util.isEmpty(baseSegueParams.getShop_id())){
			params.put("shop_id",baseSegueParams.getShop_id());
		}
		if(baseSegueParams.getGoods() != null){
			// 现在首页的推荐商品出现了两种情况 一种goods_id是aid_gid 一种 goods_id是gid
			if (!Util.isEmpty(baseSegueParams.getGoods().getWp_goods_id()) && baseSegueParams.getGoods().getWp_goods_id().contains("_")) {
				params.put("gid", baseSegueParams.getGoods().getWp_goods_id().split("_")[1]);
			}
			if(!Util.isEmpty(baseSegueParams.getGoods().getGoods_id())){
				params.put("gid", baseSegueParams.getGoods().getGoods_id());
			}
			if(!Util.isEmpty(baseSegueParams.getGoods().getTopic())){
				params.put("topic",baseSegueParams.getGoods().getTopic());
			}
			params.put("sellType",
					String.valueOf(baseSegueParams.getGoods().getSellType()));
		}
		// The recommendation id goes under recomListId only when it is non-empty.
		if (!Util.isEmpty(recomandid)){
			params.put("recomListId",recomandid);
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype,params);
	}

	/**
	 * 店铺列表浏览
	 * @param keyword
	 * @param sortId
	 * @param pageno
	 */
	public void pageStatisticWithShopList(String keyword , String sortId,String pageno) {
		Map<String, String> params = new HashMap<>();
		// Empty or null values are sent as empty strings, so all three keys are always present.
		params.put("keyword",Util.isEmpty(keyword)?"":keyword);
		params.put("sortid",Util.isEmpty(sortId)?"":sortId);
		params.put("pageno",Util.isEmpty(pageno)?"":pageno);
		pageStatistic("storelist", "pv", "view",params);
	}

	/**
	 * 店铺列表标签点击
	 * @param sortId
	 */
	public void pageStatisticWithShopGuideTab(String sortId) {
		Map<String, String> params = new HashMap<>();
		// A null or empty sort id is sent as an empty string so the key is always present.
		params.put("sortid",Util.isEmpty(sortId)?"":sortId);
		pageStatistic("storelist", "sort", "tap",params);
	}

	/**
	 * 店铺列表点击
	 * @param aid
	 * @param sortId
	 */
	public void pageStatisticWithShopListTap(String aid , String sortId) {
		Map<String, String> params = new HashMap<>();
		// Both aid and sortid are always present, with an empty string for a missing value.
		params.put("aid",Util.isEmpty(aid)?"":aid);
		params.put("sortid",Util.isEmpty(sortId)?"":sortId);
		pageStatistic("storelist", "store", "tap",params);
	}

	public void pageStatisticWithSupplier(String wmpagename, String wmelementid, String wmeventtype, String aid , String gid , int index) {
		Map<String, String> params = new HashMap<>();
		if(!Util.isEmpty(aid)){
			params.put("aid", aid);
		}
		if(!Util.isEmpty(gid)){
			params.put("gid", gid);
		}
		// The index is added only when positive, so index 0 is not reported, unlike the material
		// report, which keeps 0.
		if(index > 0){
			params.put("index",String.valueOf(index));
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype,params);

	}

	/**
	 * 分类 统计
	 */
	public void pageStatisticWithCategory(String wmpagename, String wmelementid, String wmeventtype, Category category) {
		Map<String, String> params = new HashMap<>();
		// Title and categoryid are added only when the category's name or id is non-empty;
		// category itself must not be null.
		if(!Util.isEmpty(category.getCat_name())){
			params.put("title",category.getCat_name());
		}
		if(!Util.isEmpty(category.getCat_id())){
			params.put("categoryid",category.getCat_id());
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype,params);
	}

	//获取父类tab分类信息
	public void pageStatisticWithCategory(String wmpagename, String wmelementid, String wmeventtype, List<String> categoryIdList) {
		Map<String, String> params = new HashMap<>();
		if (categoryIdList != null&&categoryIdList.size()>0){
			// Joins the ids with commas, then drops the trailing one, so ["3","5"] gives "3,5"; a
			// null or empty list sends no categoryid key.
			String categoryId = "";
			for (String id: categoryIdList){
				categoryId += id +",";
			}
			params.put("categoryid",categoryId.substring(0,categoryId.length()-1));
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype,params);
	}
	
	public void pageStatisticWithInDianBanner(String wmpagename, String wmelementid, String wmeventtype, String title , int index) {
		Map<String, String> params = new HashMap<>();
		if(!Util.isEmpty(title)){
			params.put("title", title);
		}
		if(!Util.isEmpty(index)){
			params.put("index", String.valueOf(index));
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype,params);
	}


	/**
	 * 商品统计
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 * @param aid
	 * @param gid 这里的gid只要数字id
	 */
	public void pageStatisticWithInDianProduct(String wmpagename, String wmelementid, String wmeventtype, String aid , String gid,String shopid) {
		// Delegates with a null state, which the detail method leaves out of the map.
		pageStatisticWithInDianProductDetail(wmpagename,wmelementid,wmeventtype,aid,gid,shopid,null);
	}

	public void pageStatisticWithInDianProductDetail(String wmpagename, String wmelementid, String wmeventtype, String aid , String gid, String shopid, String state){
		Map<String, String> params = new HashMap<>();
		// Each of aid, gid, shopid and state is added only when it is non-empty.
		if(!Util.isEmpty(aid)){
			params.put("aid", aid);
		}
		if(!Util.isEmpty(gid)){
			params.put("gid", gid);
		}
		if(!Util.isEmpty(shopid)){
			params.put("shopid", shopid);
		}
		if (!Util.isEmpty(state)){
			params.put("state",state);
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

	/**
	 * 模糊搜索 统计
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 * @param keyword
	 */
	public void pageStatisticWithSearchCnLike(String wmpagename, String wmelementid, String wmeventtype, String keyword) {
		Map<String, String> params = new HashMap<>();
		// Uses the app's own TextUtils check; an empty keyword sends no searchkey key.
		if(!TextUtils.isEmpty(keyword)){
			params.put("searchkey", keyword);
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype,params);
	}

	/**
	 * 商品列表统计
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 * @param category_id
	 * @param keyword				搜索关键词
	 * @param sortId
	 * @param title
	 * @param aid
	 * @param gid
	 * @param index					商品列表的显示顺序号
	 * @param pageno
	 */
	public void pageStatisticWithGoodsList(String wmpagename, String wmelementid, String wmeventtype, String category_id ,
			String keyword , String sortId ,String title , String aid , String gid,
			String index,String pageno) {
	    GoodsListIStatistics goodsListIStatistics =  new GoodsListIStatistics();
	    goodsListIStatistics.setCategory_id(category_id);
	    goodsListIStatistics.setKeyword(keyword);
	    goodsListIStatistics.setSortid(sortId);
	    goodsListIStatistics.setTitle(title);
	    goodsListIStatistics.setAid(aid);
	    goodsListIStatistics.setPageno(pageno);
	    // gid goes through getGoodsId, so aid_gid input keeps only its second part. The page size
	    // is fixed at "10", and the bean's getStringMap supplies the final map.
	    goodsListIStatistics.setGid(getGoodsId(gid));
	    goodsListIStatistics.setIndex(index);
		goodsListIStatistics.setPagesize("10");
	    pageStatistic(wmpagename, wmelementid, wmeventtype,goodsListIStatistics.getStringMap());
	}
	/**
	 * 商品列表导航点击
	 * @param sortId
	 */
	public void pageStatisticWithGoodsListGuideTab(String sortId) {
		Map<String, String> params = new HashMap<>();
		// Reported against page "goodlist" with element "sort"; a missing sort id becomes an empty
		// string.
		params.put("sortid",Util.isEmpty(sortId)?"":sortId);
		pageStatistic("goodlist", "sort", "tap",params);
	}

	/**
	 * 商品 上下架统计
	 * @param wmpagename
	 * @param wmelementid
	 * @param wmeventtype
	 * @param aid
	 * @param gid
	 */
	public void pageStatisticWithShelvesAndShare(String wmpagename, String wmelementid, String wmeventtype, String aid , String gid, String shopid) {
		Map<String, String> params = new HashMap<String, String>();
		if(!Util.isEmpty(aid)){
			params.put("aid", aid);
		}
		if(!Util.isEmpty(gid)){
			params.put("gid", gid);
		}
		if(!Util.isEmpty(shopid)){
			// The store id goes under shop_id here, whereas pageStatisticWithInDianProductDetail
			// uses shopid.
			params.put("shop_id", shopid);
		}
		pageStatistic(wmpagename, wmelementid, wmeventtype, params);
	}

	/**
   * 推广统计
   */
  public void pushChannelInfo(Context context,String tele,String vid,String action){
    // Wraps the single action in a list so both overloads share one path.
    ArrayList<String> exArrayList = new ArrayList<>();
    exArrayList.add(action);
    pushChannelInfo(context,tele,vid,exArrayList);
  }
 /**
   * 推广统计
   */
  public void pushChannelInfo(Context context,String tele,String vid,ArrayList<String> action){
    // The promotion channel comes from ChannelUtil for the given context, not the stored one.
    String promotionChannel = ChannelUtil.getChannel(context);
    
    AppInfo appInfo = new AppInfo();
    // The version name fills both the build version and app version fields.
    appInfo.setBuildVersion(Util.getVersionName(context));//版本号
    appInfo.setAppVersion(Util.getVersionName(context));
    appInfo.setDeviceInfo(Build.MODEL);//设备信息。
    appInfo.setDeviceType("Android");//固定传Android
    appInfo.setDeviceVersion(Build.VERSION.RELEASE);
    SpreadAction spreadChannelUrl = new SpreadAction();
    // A null vid is sent as an empty string; tele is passed through as given.
    spreadChannelUrl.setVid(vid==null?"":vid);
    spreadChannelUrl.setAction(action);//上报类型
    spreadChannelUrl.setSpreadChannel(promotionChannel);//渠道
    spreadChannelUrl.setTele(tele);//电话	
    spreadChannelUrl.setIp(NetworkUtil.getIp(context));
    spreadChannelUrl.setAppinfo(appInfo);//app相关信息
    spreadChannelUrl.setMac(Util.getPhoneMacAddr(context));
    // The IMEI value is stored in the report's idfa field.
    spreadChannelUrl.setIdfa(Util.getIMEI(context));
    // Sent with async_post from IStatisticsBase, not through the URL path that pageStatistic uses.
    async_post(context,spreadChannelUrl);
  }

}
