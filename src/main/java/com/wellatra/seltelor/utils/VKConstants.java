/*
 * Collects app-wide constants: URL prefixes, cache timings and storage paths, page size, fixed
 * menu, search-type and reason lists for shop, search and order screens, scene identifier strings,
 * and two shared goods counters. Several values are computed when the class initializes, from the
 * application instance, the external storage directory and screen density, so they reflect the
 * state at first use of this class. Array constants hold the same objects as the single constants
 * beside them, so any change to such an object shows through both names.
 */
package com.wellatra.seltelor.utils;

import android.os.Environment;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.entities.SearchSortConfigParam;
import com.wellatra.seltelor.entities.SearchType;
import com.wellatra.seltelor.ordermanager.OrderManagerActivity;
import com.wellatra.seltelor.entities.WheelMenuInfo;
import com.wellatra.seltelor.view.search.SearchTabConfig;

/** 常量声明 */
public final class VKConstants {
    public static final String BILL_VERSION_NUM = "201";//账单版本号
    /**
     * The web prefixes end with two slashes, while the file prefix ends with three.
     */
    public static final String HTTP_PROTOCOL_PREFIX = "http://";
    public static final String HTTPS_PROTOCOL_PREFIX = "https://";
    public static final String FILE_PROTOCOL_PREFIX = "file:///";
    /**
     * Read from the application instance when this class is first initialized.
     */
    public static final String PACKAGE_NAME = MdSellerApplication
            .getInstance().getPackageName();
    /**                 缓存                    */
    /** 过期时间 */
    public static final long CACHE_EXPIRED_SECONDS = 1000 * 60;//1分钟
    /**
     * Built from the one-minute base: 60,000 × 60 × 24 × 2 = 172,800,000, which is two days in the
     * same millisecond unit.
     */
    public static final long IMG_CACHE_EXPIRED_SECONDS = CACHE_EXPIRED_SECONDS * 60 * 24 * 2;//2天

    /** 定时更新IM用户 */
    public static final int UPDATE_IM_USER_EXPIRED_SECONDS = 1000 * 30;//30秒更新一次

    /** 缓存路径 */
    public static final String CACHE_ROOT = FileUtil.getDataPath()
            + "wellatra/seltelor/";
    /**
     * The image cache sits under CACHE_ROOT, which adds a fixed two-level folder to the data path;
     * both strings end in a slash.
     */
    public static final String CACHE_IMG = CACHE_ROOT + "images/";
    //外部存储图片路径与系统相机路径
    public static final String VKER_CACHE_IMG = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/wellatra/images/";
    /**
     * Both external paths are fixed when the class initializes; unlike the cache paths, the camera
     * path has no trailing slash.
     */
    public static final String SYSTEM_CAMERA_IMG = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/DCIM/Camera";

    public static final int PAGE_SIZE = 10;

    /**
     * The integer argument runs 0 to 3 in the same order the four menus appear in
     * SHOP_DECORATION_GUIDE_MENUS.
     */
    public static final GuideMenuInfo FRONT_COVER_GUIDE_MENU = new GuideMenuInfo("封面", 0);
    public static final GuideMenuInfo SHOP_SIGNS_GUIDE_MENU = new GuideMenuInfo("店招", 1);
    public static final GuideMenuInfo LIST_GUIDE_MENU = new GuideMenuInfo("列表", 2);
    public static final GuideMenuInfo NAVIGATION_GUIDE_MENU = new GuideMenuInfo("导航", 3);
    public static final GuideMenuInfo[] SHOP_DECORATION_GUIDE_MENUS = {
            FRONT_COVER_GUIDE_MENU, SHOP_SIGNS_GUIDE_MENU,
            LIST_GUIDE_MENU, NAVIGATION_GUIDE_MENU
    };

    //代销商品  购买商品
    public static final SearchType SHOP_INDEX_DISTRI_SEARCH_TYPE = new SearchType("代销", R.drawable.icon_search_distri_v4, 0, "搜代销商品").setSearchSortConfigParam( new SearchSortConfigParam("SuppilerDistributeGoodsSearchPage"));
    //直接从供应商买
    public static final SearchType SHOP_INDEX_BUY_SEARCH_TYPE = new SearchType("购买", R.drawable.icon_search_shop_tag_v4, 1, "搜你想买的").setSearchSortConfigParam( new SearchSortConfigParam("SuppilerDirectSellingGoodsSearchPage"));
    /**
     * Buy comes first in this array even though its integer is 1 and the distribution type's is 0,
     * so array position and that number differ.
     */
    public static final SearchType[] SHOP_INDEX_SEARCH_TYPE = {SHOP_INDEX_BUY_SEARCH_TYPE,SHOP_INDEX_DISTRI_SEARCH_TYPE};
    /**
     * The IM names are aliases, not copies: they refer to the same SearchType objects and the same
     * array as the shop-index constants.
     */
    public static final SearchType IM_SHOP_INDEX_DISTRI_SEARCH_TYPE = SHOP_INDEX_DISTRI_SEARCH_TYPE;
    public static final SearchType IM_SHOP_INDEX_BUY_SEARCH_TYPE = SHOP_INDEX_BUY_SEARCH_TYPE;
    public static final SearchType[] IM_SHOP_INDEX_SEARCH_TYPE = SHOP_INDEX_SEARCH_TYPE;

    /**
     * Each search type pairs a label, an icon, an integer and a hint, and this one carries a
     * SearchSortConfigParam built from a page key string.
     */
    public static final SearchType GOODSSEARCHTYPE = new SearchType("商品", R.drawable.icon_search_goods_tag, 101, "搜索你想要的商品").setSearchSortConfigParam( new SearchSortConfigParam("PurchaseGoodsGoodsSearchPage"));
    /**
     * Only the shop type also gets a SearchTabConfig; its two 60dp values are converted to pixels
     * once, with the application's density, at class initialization.
     */
    public static final SearchType SHOPSEARCHTYPE = new SearchType("店铺", R.drawable.icon_search_shop_tag, 102, "搜索店铺").setSearchSortConfigParam(new SearchSortConfigParam("PurchaseGoodsShopSearchPage", "0")).setSearchTabConfig(new SearchTabConfig(true, new SearchTabConfig.Rect(DensityUtil.dp2px(MdSellerApplication.getInstance(), 60.0F), 0, DensityUtil.dp2px(MdSellerApplication.getInstance(), 60.0F), 0)));
    /**
     * Goods come before shops; their integers, 101 and 102, stay apart from the 0 to 5 used by the
     * other search types here.
     */
    public static final SearchType[] SEARCHTYPES = {GOODSSEARCHTYPE, SHOPSEARCHTYPE};

    /**
     * These two order search types have no sort configuration, unlike the shop and goods types
     * above.
     */
    public static final SearchType NAME_SEARCHTYPE = new SearchType("姓名", R.drawable.isearch_people, 2, "按照姓名搜索");
    public static final SearchType PHONE_SEARCHTYPE = new SearchType("电话", R.drawable.isearch_mobile, 3, "按照电话搜索");
    public static final SearchType[] ORDER_SEARCHTYPES = {NAME_SEARCHTYPE, PHONE_SEARCHTYPE};

    /**
     * Both self-run goods types share icon and hint and differ only in label and integer, 4 versus
     * 5.
     */
    public static final SearchType GOODS_SELF_SEARCHTYPE = new SearchType("自营商品", R.drawable.pfsc_icon7, 4, "搜索你想要的商品");
    public static final SearchType SELECT_GOODS_SEARCHTYPE = new SearchType("选择自营商品", R.drawable.pfsc_icon7, 5, "搜索你想要的商品");

    /**
     * In the order tabs the string argument is null for the all-orders tab and a status key for
     * the others, and the integer runs 0 to 5.
     */
    public static final GuideMenuInfo ALL_ORDER_GUIDE_MENU = new GuideMenuInfo("全部", null, 0).setElementid("all");
    public static final GuideMenuInfo PENDING_PAYMENT_GUIDE_MENU = new GuideMenuInfo("待付款", "pending_pay" , 1).setElementid("topay");
    public static final GuideMenuInfo TO_BE_SHIPPED_GUIDE_MENU = new GuideMenuInfo("待发货", "pending_delivery", 2).setElementid("todeliver");
    public static final GuideMenuInfo INBOUND_GUIDE_MENU = new GuideMenuInfo("待收货", "pending_receipt", 3).setElementid("toreceive");
    public static final GuideMenuInfo TO_BE_EVALUATED_GUIDE_MENU = new GuideMenuInfo("待评价", "pending_evaluate", 4).setElementid("tocomment");
    /**
     * The refund tab has no element id and is left out of BUYER_ORDER_LIST_GUIDE_MENUS.
     */
    public static final GuideMenuInfo REFUND_GUIDE_MENU = new GuideMenuInfo("退款", "refund", 5);

    /**
     * These read static menus of OrderManagerActivity, so initializing this class also initializes
     * that activity class.
     */
    public static final GuideMenuInfo USER_GUIDE_MENU = OrderManagerActivity.USER_GUIDE_MENU;
    public static final GuideMenuInfo PROTECTIO_GUIDE_MENU = OrderManagerActivity.PROTECTIO_GUIDE_MENU;
    public static final GuideMenuInfo UNPAID_GUIDE_MENU = OrderManagerActivity.UNPAID_GUIDE_MENU;
    /**
     * Holds five tabs whose integers, 0 to 4, match their positions in the array.
     */
    public static final GuideMenuInfo[] BUYER_ORDER_LIST_GUIDE_MENUS = {ALL_ORDER_GUIDE_MENU, PENDING_PAYMENT_GUIDE_MENU, TO_BE_SHIPPED_GUIDE_MENU, INBOUND_GUIDE_MENU, TO_BE_EVALUATED_GUIDE_MENU};

    /**
     * Reasons before shipment carry only their text, with no id, and the list ends with the
     * catch-all option.
     */
    public static final WheelMenuInfo BEFORE_SHIPMENT_REFUND_REASON_1 = new WheelMenuInfo("协商一致退款");//协商一致退款
    public static final WheelMenuInfo BEFORE_SHIPMENT_REFUND_REASON_2 = new WheelMenuInfo("未按约定时间发货");//未按约定时间发货
    public static final WheelMenuInfo BEFORE_SHIPMENT_REFUND_REASON_3 = new WheelMenuInfo("拍错/拍多/不想要");//拍错/拍多/不想要
    public static final WheelMenuInfo BEFORE_SHIPMENT_REFUND_REASON_4 = new WheelMenuInfo("缺货");//缺货
    public static final WheelMenuInfo BEFORE_SHIPMENT_REFUND_REASON_5 = new WheelMenuInfo("其他");//其他
    public static final WheelMenuInfo[] BEFORE_SHIPMENT_REFUND_REASON = {BEFORE_SHIPMENT_REFUND_REASON_1, BEFORE_SHIPMENT_REFUND_REASON_2, BEFORE_SHIPMENT_REFUND_REASON_3, BEFORE_SHIPMENT_REFUND_REASON_4, BEFORE_SHIPMENT_REFUND_REASON_5};

    public static final WheelMenuInfo AFTER_SHIPMENT_REFUND_REASON_1 = new WheelMenuInfo("退运费");//退运费
    public static final WheelMenuInfo AFTER_SHIPMENT_REFUND_REASON_2 = new WheelMenuInfo("收到商品破损");//收到商品破损
    public static final WheelMenuInfo AFTER_SHIPMENT_REFUND_REASON_3 = new WheelMenuInfo("商品发错/漏发");//商品发错/漏发
    public static final WheelMenuInfo AFTER_SHIPMENT_REFUND_REASON_4 = new WheelMenuInfo("商品需要维修");//商品需要维修
    public static final WheelMenuInfo AFTER_SHIPMENT_REFUND_REASON_5 = new WheelMenuInfo("收到商品不符");//收到商品不符
    public static final WheelMenuInfo AFTER_SHIPMENT_REFUND_REASON_6 = new WheelMenuInfo("商品质量问题");//商品质量问题
    public static final WheelMenuInfo AFTER_SHIPMENT_REFUND_REASON_7 = new WheelMenuInfo("未收到货");//未收到货
    /**
     * This reason also appears in the before-shipment list, as a separate object with the same
     * text.
     */
    public static final WheelMenuInfo AFTER_SHIPMENT_REFUND_REASON_8 = new WheelMenuInfo("未按约定时间发货");//未按约定时间发货
    public static final WheelMenuInfo AFTER_SHIPMENT_REFUND_REASON_9 = new WheelMenuInfo("假冒商品");//假冒商品
    public static final WheelMenuInfo AFTER_SHIPMENT_REFUND_REASON_10 = new WheelMenuInfo("7天无理由退货");//7天无理由退货
    public static final WheelMenuInfo AFTER_SHIPMENT_REFUND_REASON_11 = new WheelMenuInfo("其他");//其他
    /**
     * Holds eleven entries and again ends with the catch-all option.
     */
    public static final WheelMenuInfo[] AFTER_SHIPMENT_REFUND_REASON = {AFTER_SHIPMENT_REFUND_REASON_1, AFTER_SHIPMENT_REFUND_REASON_2, AFTER_SHIPMENT_REFUND_REASON_3, AFTER_SHIPMENT_REFUND_REASON_4, AFTER_SHIPMENT_REFUND_REASON_5, AFTER_SHIPMENT_REFUND_REASON_6, AFTER_SHIPMENT_REFUND_REASON_7, AFTER_SHIPMENT_REFUND_REASON_8, AFTER_SHIPMENT_REFUND_REASON_9, AFTER_SHIPMENT_REFUND_REASON_10, AFTER_SHIPMENT_REFUND_REASON_11};

    /**
     * Unlike refund reasons, cancellation reasons carry an id string; the ids run "1" to "5", one
     * more than each entry's array position.
     */
    public static final WheelMenuInfo CANCEL_ORDER_REASON_1 = new WheelMenuInfo("1","我不想买了");
    public static final WheelMenuInfo CANCEL_ORDER_REASON_2 = new WheelMenuInfo("2","信息填写错误，重新拍");
    public static final WheelMenuInfo CANCEL_ORDER_REASON_3 = new WheelMenuInfo("3","卖家缺货");
    public static final WheelMenuInfo CANCEL_ORDER_REASON_4 = new WheelMenuInfo("4","同城见面交易");
    public static final WheelMenuInfo CANCEL_ORDER_REASON_5 = new WheelMenuInfo("5","其他原因");
    public static final WheelMenuInfo[] CANCEL_ORDER_REASONS = {CANCEL_ORDER_REASON_1,CANCEL_ORDER_REASON_2,CANCEL_ORDER_REASON_3,CANCEL_ORDER_REASON_4,CANCEL_ORDER_REASON_5};

    /**
     * Each scene constant below holds a distinct string.
     */
    public static final String SCENE_ID_ADD_BANK_CHINA = "AddBankChina";//添加国内收款账户
    public static final String SCENE_ID_ADD_BANK_OVERSEAS = "AddBankOverseas";//添加海外收款账户
    public static final String SCENE_ID_WIDTHDRAW_CHINA = "WithdrawChina";//国内银行提现
    public static final String SCENE_ID_WIDTHDRAW_OVERSEAS = "WithdrawOverseas";//海外银行提现
    public static final String SCENE_ID_WIDTHDRAW_ANY = "WithdrawAny";
    public static final String SCENE_ID_SHELVES_GOODS_ADD = "GoodsAddShelves";//添加商品新手引导
    public static final String SCENE_ID_SETTING = "Setting";//设置新手引导
    public static final String SCENE_ID_SCAN = "OfflineSellerScanApp";//扫一扫
    public static final String SCENE_ID_HOME = "AppHome";//首页新手引导
    public static final String SCENE_ID_PAY_PASSWORD = "PayPassword";//设置支付密码
    public static final String SCENE_ID_SHOP_AUTH = "StoreAuthEntry";//店铺认证弹层
    public static final String SCENE_ID_RECEIVABLES = "Receivables";//收款引导
    public static final String SCENE_ID_CASHIER_HOME = "BeanBlock";//收银台引导
    public static final String SCENE_ID_CASHIER = "OfflineReceipt";//线下收银引导
    public static final String SCENE_ID_GOODS_ONLINE_EDIT_SAVE = "GoodsOnlineEditSave";//商品在线编辑保存引导
    public static final String SCENE_ID_NO_POP = "NoPopup";//不弹窗

    public static final String STATISTICS_SOURCE_DETAIL = "1";//统计来源详情上传值

    public static final String VD_GOODS_SHELVES_PREFIX = "normal";//货架商品key前缀

    /**
     * volatile makes each write visible to reads on other threads; both counters start at 0 and
     * are the only non-final fields in this class.
     */
    public static volatile int WARE_HOSE_GOODS_COUNT = 0;//仓库中商品总数量
    public static volatile int SHELVES_GOODS_COUNT = 0;//货架上商品总数量
}
