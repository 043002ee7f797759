/*
 * Shows a shop's home page: a zoomable header with the shop's profile and stats, a horizontal
 * strip of recommended goods, and a pull-to-refresh grid of goods. The grid holds goods grouped by
 * category or, when the shop has no categories, a flat two-column product grid. initUI resolves
 * the shop id and requests the first page of the category list; the first reply picks the adapter
 * type, builds the grid and calls requestRefresh, which requests the shop detail, the description
 * texts and the first goods. Every network reply arrives in refreshUI, which branches on the task
 * id; the shop-detail reply chains a relation request whose result decides which header parts,
 * buttons and shelving controls appear. Category goods are fetched one category at a time, with
 * shared page and failure counters choosing the next request, and after the last category the
 * uncategorized products are fetched in pages of four and appended as extra groups.
 */
package com.wellatra.seltelor.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.PersonHomeAdapter;
import com.wellatra.seltelor.adapters.PersonHomeCategoryGoodsAdapter;
import com.wellatra.seltelor.adapters.PersonHomeRecommendGoodsAdapter;
import com.wellatra.seltelor.adapters.PersonHomeUnCategoryGoodsAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.CategoryInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.Shop.ShopRelations;
import com.wellatra.seltelor.entities.ShopPersonalDesc;
import com.wellatra.seltelor.homepage.task.LoadShopRelationsTask;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.market.ConsultTransitActivity;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.HorizontalListView.HorizontalListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshHeaderGridView;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Iterator;
import java.util.List;

// 首页
public class PersonalHomeActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Intent extra key that startActivity writes and initUI reads back to get the shop to display.
	 */
	private static final String EXTRA_SHOP_ID_KEY = "shopId";
	/**
	 * 商品详情标识id
	 */
	public static final int GOODS_DETAIL_REQUEST_CODE = 101;

	/**
	 * Result of the name-authentication screen: on RESULT_OK the adapter retries its pending
	 * shelving request or, if it has none, all master goods are synced; otherwise the adapter's
	 * pending request is cleared.
	 */
	public static final int NAME_AUTH_REQUEST_CODE = 102;
	/**
	 * Result whose "marketProduct" extra is a list of products; each product's agent and shelves
	 * state is toggled in the category groups, only when relationType is 1.
	 */
	public static final int MORE_GOODS_REQUEST_CODE = 103;

	private final int MIN_DISTANCE_X_HORIZ_LIST_VIEW = 30;
	private final int MIN_DISTANCE_Y_HORIZ_LIST_VIEW = 40;
	/**
	 * Page size of the recommended-goods strip: a reply counts as a full page when the strip holds
	 * at least page number times 10 items, e.g. 20 items after page 2.
	 */
	private final int RECOMMEND_GOODS_ONE_PAGE_COUNT = 10;
	/**
	 * Placeholder tokens inside the description templates; onClick replaces the same tokens,
	 * written there as literals, with a count or a role name.
	 */
	private final String REPLACE_PARTNER_STR = "{partner_num}";
	private final String REPLACE_SELL_NAME_STR = "{name}";

	/**
	 * Each request passes one of these ids and refreshUI branches on it.
	 * CATEGORY_GOODS_LIST_TASK_ID is shared by the category-goods and uncategorized-goods
	 * requests, so its handler tells the two phases apart only through the counters and end flags.
	 */
	private final int SHOP_CATEGORY_LIST_TASK_ID = 1001;
	private final int SHOP_DETAIL_TASK_ID = 1002;
	private final int SHOP_RELATION_TASK_ID = 1003;
	private final int PERSONAL_DESC_TASK_ID = 1004;
	private final int RECOMMEND_GOODS_LIST_TASK_ID = 1005;
	private final int CATEGORY_GOODS_LIST_TASK_ID = 1006;
	private final int GOODS_LIST_TASK_ID = 1007;
	private final int SYNC_MASTER_GOODS_TASK_ID = 1009;

	/**	 * 分页加载每一页的分类个数*/
	int mCategoryLimit = 4;
	/**分页加载当前的页数*/
	int mCategoryIndex = 1;
	/**总的分类数目*/
	public int mTotalCategoryCount;
	/**当前已经加载的分类商品*/
	public int mCategoryPageNum;
	/**未分类商品的总页数*/
	public int mTotalUnCategoryCount;
	/**当前未分类商品的页数*/
	public int mUnCategoryPageNum;
	/**当前推荐商品的页数*/
	public int mRecommendPageNum;
	/**当前页补偿请求已失败的分类数量，达到2个时重新请求分类列表*/
	private int mOnePageFailedCategoryItem = 0;
	/**补偿请求失败的分类 数量*/
	int mFailedCategoryItem = 0;
	/**未分类商品请求失败的次数*/
	private int mFailedUnCategoryItem = 0;
	/**重新请求次数*/
	int mRepeatRequestCount = 0;
	

	/**
	 * Grid that shows, in this order, the shop header, the recommend header, an optional
	 * sale-count header for the uncategorized layout, and then the adapter rows.
	 */
	PullToRefreshHeaderGridView pullToRefreshHeaderGridView;
	/**
	 * Created on the first category-list reply as either the category-group adapter or the flat
	 * product adapter, and null until then; requestGoods checks for null, and the shop-detail path
	 * only runs after it exists.
	 */
	PersonHomeAdapter personHomeAdapter;
	private PersonHomeAdapter personHomeUncategoryGoodsAdapter;
	PersonHomeRecommendGoodsAdapter personHomeRecommendGoodsAdapter;
	/**
	 * Filled by the shop-detail reply; until then the goods requests send shopId unchanged,
	 * because the own-shop check needs this value.
	 */
	private Shop shopDetail;
	/**
	 * Text templates for the explanation line under the stats; executeExplViewAnim requests them
	 * again when a stat is tapped while this is still null.
	 */
	private ShopPersonalDesc shopPersonalDesc;
	private RelativeLayout goodsRecommendReLay;
	private HorizontalListView goodsRecommendListview;
	private RelativeLayout headerContentReLay;
	private View goodsSaleHeaderView;
	private TextView sellGoodsNumTxtView;
	private LinearLayout sellGoodsNumLinLay;
	private View shopHeaderView;
	private View recommendHeaderView;
	private ImageView headerBgImgView;
	private CircleImageView headerImgView;
	private TextView shopNickNameTxtView;
	private TextView introTxtView;
	private TextView contributionNumTextView;
	private TextView partnerNumTextView;
	private TextView sellNumTextView;
	private TextView authDescTxtView;
	private LinearLayout nameLinLay;
	TextView explanationTxtView;
	private RelativeLayout contributionReLay;
	private RelativeLayout partnerReLay;
	private RelativeLayout sellReLay;
	private ImageView iconTriangleImgView;
	private TextView hayaShiBtn;
	private TextView whisperBtn;
	/**
	 * Stat block tapped last; executeExplViewAnim compares the new tap against it to decide
	 * between toggling the explanation and opening it for a different block.
	 */
	private View currClickAnimView;
	/**
	 * Checked by showAlphaAnim, showExpanAnim and hiddenIndenAnim so that a new animation is not
	 * started while it is set; in this class only showAlphaAnim sets it.
	 */
	boolean isAniming;
	private LinearLayout headerBtnsLinLay;
	LinearLayout bottomLinLay;
	/**
	 * Taken from the intent extra, then replaced by segue's shop id when that is non-empty; every
	 * shop request and adapter uses it.
	 */
	String shopId;
	/**
	 * Views with "Tmp" in the name form the pinned bar at the top; the layoutTop and scaleTop
	 * methods show, move and scale them as the real header scrolls away.
	 */
	CircleImageView headerTmpImgView;
	ImageView bgImgView;
	ImageView bgTmpImgView;
	ImageView chatImgView;
	LinearLayout sellGoodsNumTmpLinLay;
	TextView sellGoodsNumTmpTxtView;
	RelativeLayout headerTmpReLay;
	/**
	 * Target height of the explanation text: 80 / 2 = 40 dp, converted to pixels in initUI.
	 */
	private int explanationHeight;

	/**
	 * When set, finishing the last category does not start the uncategorized request from the
	 * reply handler, and a failed category is not re-requested there either.
	 */
	boolean isScrolling;
	boolean isHorizontallScroll;
	/**
	 * Set by requestRefresh; the full-goods reply clears the product list before appending when
	 * this is true.
	 */
	boolean isPullDownToRefresh;
	/**
	 * Marks a follow-up request issued from inside the category-goods handler; requestGoods starts
	 * nothing while it is set, and the handler clears it at its end unless it returned early.
	 */
	boolean isRemedyRequest;
	/**
	 * End flags for the three loading phases: all category goods, all pages of the category list,
	 * and all uncategorized pages.
	 */
	boolean isCategoryGoodsLoadingEnd = false;
	private boolean isCategoryListLoadingEnd;
	boolean isUnCategoryGoodsLoadingEnd = false;
	/**
	 * In-flight flags set just before each request; the category-goods handler clears the first
	 * two at its end and the recommend handler clears the third.
	 */
	boolean isRequestCategoryGoods;
	boolean isRequestUnCategoryGoods;
	boolean isRequestRecommendGoods;
	/**
	 * True until the first category-list reply; that reply alone builds the adapter and grid and
	 * starts requestRefresh.
	 */
	private boolean isOpening = true;
	/**
	 * Keeps a second category-list request from being sent while one is outstanding; cleared by
	 * every category-list reply, success or not.
	 */
	boolean isRequestCategoryLists;
	/**
	 * 是否为继续上架（不含特殊商品）
	 */
	private boolean isContinueShelves = false;
	/**
	 * Relation code from LoadShopRelationsTask; switchViewState(int) and chatClick pass it to
	 * getShopRelation, and onActivityResult checks it for the value 1.
	 */
	private int relationType;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A product detail screen came back: find the matching product in the grid and mirror its
		// new state.
		if (requestCode == GOODS_DETAIL_REQUEST_CODE) {
			if (resultCode == RESULT_OK && data != null) {
				MarketProduct marketProduct = (MarketProduct) data
						.getSerializableExtra("marketProduct");
				if (marketProduct != null && personHomeAdapter != null) {
					// For the category adapter each index is one CategoryInfo group whose products
					// are scanned; for the flat adapter each index is one product.
					int c = personHomeAdapter.getCount();
					for (int i = 0; i < c; i++) {
						if (personHomeAdapter instanceof PersonHomeCategoryGoodsAdapter) {
							CategoryInfo categoryInfo = (CategoryInfo) personHomeAdapter
									.getDataList().get(i);
							if (categoryInfo != null) {
								List<MarketProduct> products = categoryInfo
										.getMarketProducts();
								for (MarketProduct product : products) {
									if (product != null) {
										// When the viewer has no shop id or is viewing another
										// shop, products are matched by master goods id and take
										// over the returned agent, status and shelves values.
										if (Util.isEmpty(MdSellerApplication
												.getInstance().getShop()
												.getShop_id())
												|| (!MdSellerApplication
														.getInstance()
														.getShop().getShop_id()
														.equals(shopId))) {
											if (!Util.isEmpty(marketProduct
													.getMaster_goods_id())
													&& marketProduct
															.getMaster_goods_id()
															.equals(product
																	.getMaster_goods_id())) {
												product.setAgent_status(marketProduct
														.getAgent_status());
												product.setStatus(marketProduct
														.getStatus());
												product.setShelves(marketProduct
														.getShelves());
												personHomeAdapter
														.notifyDataSetChanged();
												// Stops scanning this group once the match is
												// updated; the outer loop still goes on through the
												// other groups.
												break;
											}
										} else {
											// Viewing one's own shop: products are matched by
											// wk_itemid and removed from the group once no longer
											// shelved.
											if (!Util.isEmpty(product
													.getWk_itemid())
													&& product
															.getWk_itemid()
															.equals(marketProduct
																	.getWk_itemid())) {
												if (!marketProduct
														.isShelvesStatus()) {
													// The break right after the removal stops the
													// for-each loop before its iterator moves on over
													// the changed list, which would throw
													// ConcurrentModificationException.
													products.remove(product);
													personHomeAdapter.notifyDataSetChanged();
													break;
												}
												
											}
										}
									}
								}
							}
						} else if (personHomeAdapter instanceof PersonHomeUnCategoryGoodsAdapter) {
							// Flat layout: the first matching product ends the whole method
							// through return.
							MarketProduct product = (MarketProduct) personHomeAdapter
									.getItem(i);
							if (product != null) {
								if (Util.isEmpty(MdSellerApplication
										.getInstance().getShop().getShop_id())
										|| !MdSellerApplication.getInstance()
												.getShop().getShop_id()
												.equals(shopId)) {
									if (!Util.isEmpty(marketProduct
											.getMaster_goods_id())
											&& marketProduct
													.getMaster_goods_id()
													.equals(product
															.getMaster_goods_id())) {
										product.setAgent_status(marketProduct
												.getAgent_status());
										product.setStatus(marketProduct
												.getStatus());
										product.setShelves(marketProduct
												.getShelves());
										personHomeAdapter.notifyDataSetChanged();
										return;
									}
								} else {
									if (!Util.isEmpty(product.getWk_itemid())
											&& product.getWk_itemid().equals(
													marketProduct
															.getWk_itemid())) {
										if (!marketProduct.isShelvesStatus()) {
											personHomeAdapter.getDataList()
													.remove(product);
											personHomeAdapter.notifyDataSetChanged();
											return;
										}
										
									}
								}
							}
						}
					}
				}
			}
		} else if (requestCode == NAME_AUTH_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// reRequestShelves returns false when the adapter has no pending request, and then
				// every master product is synced instead.
				if (!personHomeAdapter.reRequestShelves()) {
					requestShelvesAllGoods();
				}
			} else {
				// Authentication was cancelled, so the adapter drops the shelving request it had
				// kept.
				personHomeAdapter.clearRequest();
			}
		} else if (requestCode == MORE_GOODS_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				if (personHomeAdapter instanceof PersonHomeCategoryGoodsAdapter) {
					if (1 == relationType) {
						PersonHomeCategoryGoodsAdapter partnerHomeGoodsAdapter = (PersonHomeCategoryGoodsAdapter) personHomeAdapter;
						List<MarketProduct> list = (List<MarketProduct>) data.getSerializableExtra("marketProduct");
						if (list != null && partnerHomeGoodsAdapter != null) {
							for (MarketProduct listMp : list) {
								String addedItemId = listMp.getId();
								// Entries without an id are skipped because nothing in the grid
								// can be matched to them.
								if (Util.isEmpty(addedItemId)) {
									continue;
								}
								for (CategoryInfo cInfo : partnerHomeGoodsAdapter.getDataList()) {
									if (cInfo != null) {
										for (MarketProduct product : cInfo.getMarketProducts()) {
											if (product != null && addedItemId.equals(product.getId())) {
												// Toggles the state: a product that is both agent
												// and shelved becomes not shelved; any other state
												// becomes agent and shelved.
												if (product.isAgentStatus() && product.isShelvesStatus()) {
													product.setNoShelvesStatus();
												} else {
													product.setAgentStatus();
													product.setShelvesStatus();
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Runs for either adapter type once the result is OK, even when nothing was
				// toggled.
				personHomeAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Starts this screen for the given shop id; initUI finishes at once if the id is empty and
	 * segue has none.
	 */
	public static void startActivity(Context context, String shopId) {
		Intent intent = new Intent(context, PersonalHomeActivity.class);
		intent.putExtra(EXTRA_SHOP_ID_KEY, shopId);
		context.startActivity(intent);
	}

	@Override
	public void initUI() {
		// The shop id must be resolved before any request below, since all of them send it.
		shopId = getIntent().getStringExtra(EXTRA_SHOP_ID_KEY);
		pullToRefreshHeaderGridView = (PullToRefreshHeaderGridView) findViewById(R.id.gridview);
		bottomLinLay = (LinearLayout) findViewById(R.id.bottom_layout);
		bgImgView = (ImageView) findViewById(R.id.phb_header_bg_imgview);
		bgTmpImgView = (ImageView) findViewById(R.id.phb_header_tmp_bg_imgview);
		sellGoodsNumTmpTxtView = (TextView) findViewById(R.id.phb_goods_sell_num_txtview);
		sellGoodsNumTmpLinLay = (LinearLayout) findViewById(R.id.phb_sell_goods_num_top_linlay);
		headerTmpReLay = (RelativeLayout) findViewById(R.id.header_tmp_relay);
		headerTmpImgView = (CircleImageView) findViewById(R.id.phb_header_tmp_img_view);
		chatImgView = (ImageView) findViewById(R.id.bottom_chat_img_view);
		findViewById(R.id.back_select).setOnClickListener(new BackClickListener(this));
		chatImgView.setOnClickListener(new ChatClickListener(this));
		// A non-empty shop id from segue wins over the intent extra.
		if(segue != null  && !Util.isEmpty(segue.getShop_id())) {
			shopId = segue.getShop_id();
		}
		// Without a shop id nothing can be loaded, so a toast is shown and the activity finishes
		// before any view is built or request sent.
		if (Util.isEmpty(shopId)) {
			ToastUtil.showCenter(this, "shopId为空");
			finish();
			return;
		}
		showProgressDialog();
		explanationHeight = DensityUtil.dp2px(this, 80 / 2);
		// The shop header is added before the recommend header, and header order sets their order
		// on screen; the sale-count header is added later, and only for the flat layout.
		initHeaderView();
		initRecommendView();
		// Requests page 1 of the category list (mCategoryIndex starts at 1); its reply decides the
		// adapter type.
		requestCategoryList();
		L.v("---------------加载请求分类列表-------->" + mCategoryIndex);
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		// Category-list reply. The data list and a non-empty category_sum are both needed;
		// category_sum goes through Integer.parseInt.
		if (taskId == SHOP_CATEGORY_LIST_TASK_ID) {
			if (msg.getIsSuccess()) {
				ResponseObj responseObj = (ResponseObj) msg.getObj();
				if (responseObj != null && responseObj.getData_list() != null && !Util.isEmpty(responseObj.getCategory_sum())) {
					mTotalCategoryCount = Integer.parseInt(responseObj.getCategory_sum());
					if (responseObj.getData_list().size() > 0) {
						// The first reply with categories creates the category adapter; later
						// pages only append to its category list.
						if (isOpening == true) {
							personHomeAdapter = new PersonHomeCategoryGoodsAdapter(this);
							((PersonHomeCategoryGoodsAdapter) personHomeAdapter).setTotalCategoryCount(mTotalCategoryCount);
						}						
						((PersonHomeCategoryGoodsAdapter) personHomeAdapter).getCategoryLists().addAll(responseObj.getData_list());
						// Both page counters advance once per non-empty page, so mCategoryIndex is
						// one more than the number of list pages already appended.
						mCategoryIndex++;
						pageNum++;
						// Later pages were requested because category loading ran past the known
						// list, so goods loading is resumed here.
						if (!isOpening) {
							requestGoods();
						}
						// The list is complete when the appended count equals the total, e.g. 10
						// categories with a limit of 4 reach 4, 8 and then 10 after the third
						// page.
						if (((PersonHomeCategoryGoodsAdapter) personHomeAdapter).getCategoryLists().size() == mTotalCategoryCount) {
							L.v("------分类列表加载完成，总分类数----------->" + mTotalCategoryCount);
							isCategoryListLoadingEnd = true;
						}
					} else {
						if (isOpening == true) {
							/* 未分类*/
							personHomeAdapter = new PersonHomeUnCategoryGoodsAdapter(this);
							/* 第一次请求未分类 */
							initGoodsSaleView();
						}
						
					}
					// First open only: the grid gets the chosen adapter, requestRefresh resets the
					// goods counters to 1 and starts the goods, shop and description requests, and
					// isOpening is cleared.
					if (isOpening == true) {
						initGridView(personHomeAdapter);
						requestRefresh();
						isOpening = false;
					}
					
				}
			} 
			// These resets run on failure too, so a failed list request does not leave the flag
			// set or the refresh indicator spinning.
			mOnePageFailedCategoryItem = 0;
			isRequestCategoryLists = false;
			pullToRefreshHeaderGridView.onRefreshComplete();
		} else if (taskId == SHOP_DETAIL_TASK_ID) {
			if (msg.getIsSuccess()) {
				shopDetail = (Shop) msg.getObj();
				if (shopDetail != null) {
					requestShopRelation(shopDetail.getShop_id());
				}
			}
		} else if (taskId == SHOP_RELATION_TASK_ID) {
			if (msg.getIsSuccess()) {
				// The relation task's object is unboxed from Integer before the header is switched
				// to match it.
				relationType = (Integer) msg.getObj();				
				initShopDetail(relationType);
			}
		} else if (taskId == PERSONAL_DESC_TASK_ID) {
			if (msg.getIsSuccess()) {
				shopPersonalDesc = (ShopPersonalDesc) msg.getObj();
			}
		} else if (taskId == GOODS_LIST_TASK_ID) {
			if (msg.getIsSuccess()) {
				ResponseObj goods = (ResponseObj) msg.getObj();
				if (goods != null && goods.getData_lists() != null) {
					if (goods.getData_lists().size() != 0) {
						sellGoodsNumTxtView.setText(goods.getTotal_results()
								+ "");
						sellGoodsNumTmpTxtView.setText(goods
								.getTotal_results() + "");
					}
					if (isPullDownToRefresh) {
						personHomeAdapter.getDataList().clear();
					}
					// Only the flat adapter appends this page and advances pageNum for the next
					// requestAllGoods.
					if (personHomeAdapter instanceof PersonHomeUnCategoryGoodsAdapter) {
						/* 未分类商品加入列表后页数加1 */
						personHomeAdapter.getDataList().addAll(
								goods.getData_lists());
						
						
						personHomeAdapter.notifyDataSetChanged();
						pageNum++;
					}
				}
			}
			pullToRefreshHeaderGridView.onRefreshComplete();
			dismissProgressDialog();
		} else if (SYNC_MASTER_GOODS_TASK_ID == taskId) {
			if (msg.getIsSuccess()) {
				if (personHomeAdapter instanceof PersonHomeCategoryGoodsAdapter) {
					Iterator<CategoryInfo> iterator = personHomeAdapter.getDataList().iterator();
					List<MarketProduct> list = null;
					while (iterator.hasNext()) {
						CategoryInfo info = iterator.next();
						list = info.getMarketProducts();
						for (MarketProduct marketProduct : list) {
							if (marketProduct.isCanDistributor()) {
								if (isContinueShelves) {
									if (!marketProduct.isGlobalBuysGoodsType()) {
										marketProduct.setAgentStatus();
										marketProduct.setShelvesStatus();
									}
								} else {
									marketProduct.setAgentStatus();
									marketProduct.setShelvesStatus();
								}
							}
						}
					}
				} else if (personHomeAdapter instanceof PersonHomeUnCategoryGoodsAdapter) {
					/* 未分组 */
					List<MarketProduct> list = personHomeAdapter.getDataList();
					for (MarketProduct marketProduct : list) {
						if (marketProduct.isCanDistributor()) {
							if (isContinueShelves) {
								if (!marketProduct.isGlobalBuysGoodsType()) {
									marketProduct.setAgentStatus();
									marketProduct.setShelvesStatus();
								}
							} else {
								marketProduct.setAgentStatus();
								marketProduct.setShelvesStatus();
							}
						}
					}
				}
				personHomeAdapter.notifyDataSetChanged();
				showSyncGoodsSuccessDialog();
			} else {
				// A failure with code "200004" opens the risk dialog that offers continuing
				// without special goods or name authentication; other failures show the server
				// message.
				if ("200004".equals(msg.getCode())) {
					showRiskTipDialog();
				} else {
					ToastUtil.showCenterForServer(this, msg);
				}
			}
			dismissProgressDialog();
		} else if (taskId == RECOMMEND_GOODS_LIST_TASK_ID) {
			if (msg.getIsSuccess()) {
				ResponseObj goods = (ResponseObj) msg.getObj();
				if (goods != null && goods.getData_lists() != null
						&& goods.getData_lists().size() > 0) {
					goodsRecommendReLay.setVisibility(View.VISIBLE);
					personHomeRecommendGoodsAdapter.getDataList().addAll(
							goods.getData_lists());
					int listSize = personHomeRecommendGoodsAdapter.getCount();
					// Only a full page extends the scroll width, e.g. 10 items on page 1: (10 - 7)
					// * 141 + 147 = 570 dp.
					if (listSize >= mRecommendPageNum
							* RECOMMEND_GOODS_ONE_PAGE_COUNT) {
						goodsRecommendListview
								.setmTotalX(DensityUtil
										.dp2px(this,
												(listSize - 7)
														* 141 + 147));
					}
					personHomeRecommendGoodsAdapter.notifyDataSetChanged();
					mRecommendPageNum++;
				}
			}
			isRequestRecommendGoods = false;
		} else if (taskId == CATEGORY_GOODS_LIST_TASK_ID) {
			if (msg.getIsSuccess()) {
				ResponseObj goods = (ResponseObj) msg.getObj();
				// Uncategorized phase when the total category count is below the category page
				// counter, is zero, or all category goods are done; otherwise the reply belongs to
				// the current category.
				if (mTotalCategoryCount < mCategoryPageNum || mTotalCategoryCount == 0 || isCategoryGoodsLoadingEnd) {
					// First uncategorized page after all categories are done (failed pages
					// subtracted from the page counter): the page total is derived from this
					// reply.
					if (mTotalCategoryCount == mCategoryPageNum && (mUnCategoryPageNum - mFailedUnCategoryItem) == 1
							&& isCategoryGoodsLoadingEnd) {
						if (goods != null && goods.getData_lists() != null) {
							// Rounds up at four products per page, e.g. 9 results gives 9 / 4 = 2
							// with a remainder, so 3 pages.
							if (goods.getTotal_results() % 4 == 0) {
								mTotalUnCategoryCount = goods.getTotal_results() / 4;
							} else {
								mTotalUnCategoryCount = goods.getTotal_results() / 4 + 1;
							}
							L.v("----------未分类的页数--------->" + mTotalUnCategoryCount);
							if (goods.getData_lists().size() > 0) {
								// The first uncategorized page becomes a group named "更多" carrying
								// the uncategorized total as its goods sum.
								CategoryInfo info = new CategoryInfo();
								info.setCategory_name("更多");
								info.setGoods_sum(goods.getTotal_results() + "");
								List<MarketProduct> productList = info.getMarketProducts();
								productList.addAll(goods.getData_lists());
								List<CategoryInfo> list = personHomeAdapter.getDataList();
								list.add(info);
								
								// The last page ends uncategorized loading and hides the progress
								// dialog; otherwise the page counter moves on.
								if (mUnCategoryPageNum == mTotalUnCategoryCount) {
									L.v("-------未分类商品请求结束，总未分类数目为---->" + mUnCategoryPageNum);
									isUnCategoryGoodsLoadingEnd = true;
									dismissProgressDialog();
								} else {
									mUnCategoryPageNum++;
								}
								personHomeAdapter.notifyDataSetChanged();
								L.v("----------personHome------------->" + personHomeAdapter.getDataList().size());
							} else {
								// The counter starts at 0, so the check passes on the first empty
								// reply, the counter returns to 0 and the empty page counts as one
								// failure.
								mRepeatRequestCount++;
								if (mRepeatRequestCount >= 1) {
									mRepeatRequestCount = 0;
									// With zero uncategorized pages or on the last page loading
									// ends; otherwise the next page number is set.
									if (mUnCategoryPageNum == mTotalUnCategoryCount || mTotalUnCategoryCount == 0) {
										isUnCategoryGoodsLoadingEnd = true;
										if (mTotalUnCategoryCount == 0) {
											L.v("-------未分类商品请求结束，总未分类数目为---->" + mTotalUnCategoryCount);
										} else {
											L.v("-------未分类商品请求结束，总未分类数目为---->" + mUnCategoryPageNum);
										}
										dismissProgressDialog();
									} else {
										mUnCategoryPageNum++;
										L.v("-------请求" + (mUnCategoryPageNum-1) + "失败------下一个加载未分类---->" + mUnCategoryPageNum);
									}
									mFailedUnCategoryItem++;
								}
							}
						}
					} else {
						// Later uncategorized pages are added as groups without a name or goods
						// sum.
						if (goods != null && goods.getData_lists() != null) {
							if (goods.getData_lists().size() > 0) {
								CategoryInfo info = new CategoryInfo();
								List<MarketProduct> productList = info.getMarketProducts();
								productList.addAll(goods.getData_lists());
								List<CategoryInfo> list = personHomeAdapter.getDataList();
								list.add(info);
								
								if (mUnCategoryPageNum == mTotalUnCategoryCount) {
									isUnCategoryGoodsLoadingEnd = true;
									L.v("-------未分类商品请求结束，总未分类数目为---->" + mUnCategoryPageNum);
									dismissProgressDialog();
								} else {
									mUnCategoryPageNum++;
								}
								personHomeAdapter.notifyDataSetChanged();
								L.v("----------personHome------------->" + personHomeAdapter.getDataList().size());
							} else {
								mRepeatRequestCount++;
								if (mRepeatRequestCount >= 1) {
									mRepeatRequestCount = 0;
									if (mUnCategoryPageNum == mTotalUnCategoryCount) {
										isUnCategoryGoodsLoadingEnd = true;
									} else {
										mUnCategoryPageNum++;
									}
									mFailedUnCategoryItem++;
									L.v("-------请求失败------下一个加载未分类---->" + mUnCategoryPageNum);
								}
							}
						}
					}
				} else {
					// Category phase: mCategoryPageNum is the 1-based position in the category
					// list of the category this reply answers.
					if (goods != null && goods.getData_lists() != null) {
						List<CategoryInfo> list = ((PersonHomeCategoryGoodsAdapter) personHomeAdapter).getCategoryLists();
						if (list.size() > 0 && goods.getData_lists().size() > 0) {
							// The new group copies name and id from the category list entry and
							// takes the goods sum from this reply's total.
							CategoryInfo info = list.get(mCategoryPageNum -1);
							CategoryInfo gInfo = new CategoryInfo();
							gInfo.setCategory_name(info.getCategory_name());
							gInfo.setCategory_id(info.getCategory_id());
							gInfo.setGoods_sum(goods.getTotal_results() + "");
							List<MarketProduct> productList = gInfo.getMarketProducts();
							productList.addAll(goods.getData_lists());
							personHomeAdapter.getDataList().add(gInfo);

							// Last category: if the grid is not scrolling the uncategorized
							// request starts at once, and the return skips the resets below so
							// isRemedyRequest stays set while it is in flight.
							if (mCategoryPageNum == mTotalCategoryCount) {
								isCategoryGoodsLoadingEnd = true;
								L.v("-------分类商品请求结束，总共分类数目为---->" + mCategoryPageNum);
								if (!isScrolling) {
									personHomeAdapter.notifyDataSetChanged();
									L.v("---------------补偿请求-------未分类数-------->" + mUnCategoryPageNum + "-----请求次数--->" + mRepeatRequestCount);
									isRemedyRequest = true;
									requestUnCategoryGoods();
									isRequestCategoryGoods = false;
									return;
								}
							} else {
								mCategoryPageNum++;
							}
							personHomeAdapter.notifyDataSetChanged();
							L.v("----------personHome------------->" + personHomeAdapter.getDataList().size());
						} else {
							mRepeatRequestCount++;
							if (mRepeatRequestCount >= 1) {
								mRepeatRequestCount = 0;
								if (mCategoryPageNum == mTotalCategoryCount) {
									isCategoryGoodsLoadingEnd = true;
									L.v("-------请求" + mCategoryPageNum + "失败，分类商品请求结束，总共分类数目为---->" + mCategoryPageNum);
									if (!isScrolling) {
										L.v("---------------补偿请求-------未分类数-------->" + mUnCategoryPageNum + "-----请求次数--->" + mRepeatRequestCount);
										isRemedyRequest = true;
										requestUnCategoryGoods();
										isRequestCategoryGoods = false;
										mFailedCategoryItem++;
										mOnePageFailedCategoryItem++;
										return;
									}
								} else {
									mCategoryPageNum++;
									L.v("-------请求" + (mCategoryPageNum-1) + "失败------下一个加载---->" + mCategoryPageNum);
									// The next category is requested from here only when not
									// scrolling and it lies within the list pages fetched so far,
									// e.g. mCategoryIndex 3 covers (3 - 1) * 4 = 8 categories.
									if (!isScrolling && mCategoryPageNum <= (mCategoryIndex - 1) * mCategoryLimit) {
										isRequestCategoryGoods = false;
										isRemedyRequest = true;
										mFailedCategoryItem++;
										mOnePageFailedCategoryItem++;
										
										/* 想要获取的分类可能还未加入分类列表，此时等分类列表加载完成后再请求 */
										if (mCategoryPageNum-1 < list.size()) {
											L.v("---------------补偿请求-------分类数-------->" + mCategoryPageNum + "-----请求次数--->" + mRepeatRequestCount);
											requestCategoryGoods(list.get(mCategoryPageNum-1).getCategory_id());
										}										
										// True when the next window of categories reaches past the
										// loaded list, e.g. page 5 with limit 4 gives 8, more than
										// a list of 4.
										boolean isSplitRequestCategoryList = (mCategoryPageNum + mCategoryLimit -1) > list.size(); //是否分页请求分类列表
										// After two failed categories in the current page a
										// further list page is requested, unless all loading is
										// done or a list request is already outstanding.
										if (mOnePageFailedCategoryItem >= 2 && !isCategoryGoodsLoadingEnd && !isCategoryListLoadingEnd && isSplitRequestCategoryList && !isRequestCategoryLists) {
											requestCategoryList();
											L.v("---------------补偿请求分类列表-------->" + mCategoryIndex);
										}
										// Returns before the resets below, so isRemedyRequest
										// stays set while the follow-up request is in flight.
										return;
									}
								}
								mFailedCategoryItem++;
								mOnePageFailedCategoryItem++;
							}
						}
						// Same check for the paths that fall through here, with a window one
						// smaller than the check above.
						boolean isSplitRequestCategoryList = (mCategoryPageNum + mCategoryLimit -2) > list.size(); //是否分页请求分类列表
						if (mOnePageFailedCategoryItem >= 2 && !isCategoryGoodsLoadingEnd && isSplitRequestCategoryList && !isCategoryListLoadingEnd && !isRequestCategoryLists) {
							requestCategoryList();
							L.v("---------------补偿请求分类列表-------->" + mCategoryIndex);
						}
					}
				}
			}
			// Reached after every reply that did not return early: the in-flight and follow-up
			// flags are cleared and the indicators stopped.
			pullToRefreshHeaderGridView.onRefreshComplete();
			isRemedyRequest = false;
			isRequestCategoryGoods = false;
			isRequestUnCategoryGoods = false;
			dismissProgressDialog();
		}
	}

	/**
	 * Adds the sale-count header for the flat layout below the recommend header; layoutTopSellView
	 * reads its position later.
	 */
	private void initGoodsSaleView() {
		goodsSaleHeaderView = getLayoutInflater().inflate(
				R.layout.view_shopcart_sell_goods_num_header_item, null);
		sellGoodsNumTxtView = (TextView) goodsSaleHeaderView
				.findViewById(R.id.goods_sell_num_txt_view);
		sellGoodsNumLinLay = (LinearLayout) goodsSaleHeaderView
				.findViewById(R.id.sell_goods_num_header_linlay);
		pullToRefreshHeaderGridView.getRefreshableView().addHeaderView(
				goodsSaleHeaderView);
	}

	private void initReceiver() {

	}

	/**
	 * 初始化头部信息
	 */
	private void initHeaderView() {
		shopHeaderView = getLayoutInflater().inflate(
				R.layout.activity_partner_home_page_header_view, null);
		headerBgImgView = (ImageView) shopHeaderView
				.findViewById(R.id.phb_bg_img_view);
		headerImgView = (CircleImageView) shopHeaderView
				.findViewById(R.id.phb_header_img_view);
		shopNickNameTxtView = (TextView) shopHeaderView
				.findViewById(R.id.partner_name_txt_view);
		introTxtView = (TextView) shopHeaderView.findViewById(R.id.intro_text);
		nameLinLay = (LinearLayout) shopHeaderView.findViewById(R.id.name_lin_lay);
		contributionNumTextView = (TextView) shopHeaderView
				.findViewById(R.id.phb_contribution_num_txt);
		partnerNumTextView = (TextView) shopHeaderView
				.findViewById(R.id.phb_partner_num_txt);
		sellNumTextView = (TextView) shopHeaderView
				.findViewById(R.id.phb_sell_num_txt);
		authDescTxtView = (TextView) shopHeaderView
				.findViewById(R.id.partner_name_auth_txt_view);
		explanationTxtView = (TextView) shopHeaderView
				.findViewById(R.id.explanation_txt_view);
		headerBtnsLinLay = (LinearLayout) shopHeaderView
				.findViewById(R.id.header_buttons_linlay);
		headerContentReLay = (RelativeLayout) shopHeaderView
				.findViewById(R.id.header_bg_content_re_lay);
		contributionReLay = (RelativeLayout) shopHeaderView
				.findViewById(R.id.contribution_re_lay);
		partnerReLay = (RelativeLayout) shopHeaderView
				.findViewById(R.id.partner_re_lay);
		sellReLay = (RelativeLayout) shopHeaderView
				.findViewById(R.id.rsell_re_lay);
		iconTriangleImgView = (ImageView) shopHeaderView.findViewById(R.id.icon_triangle_img_view);
		hayaShiBtn = (TextView) shopHeaderView.findViewById(R.id.phb_haishi_btn);
		whisperBtn = (TextView) shopHeaderView.findViewById(R.id.phb_whisper_btn);
		// The grid's item clicks and the header's stat blocks and buttons all land in this
		// activity's listeners.
		pullToRefreshHeaderGridView.getRefreshableView().setOnItemClickListener(this);
		// The header buttons stay invisible until a switchViewState method decides whether they
		// appear.
		headerBtnsLinLay.setVisibility(View.INVISIBLE);
		contributionReLay.setOnClickListener(this);
		partnerReLay.setOnClickListener(this);
		sellReLay.setOnClickListener(this);
		whisperBtn.setOnClickListener(this);
		hayaShiBtn.setOnClickListener(this);
		pullToRefreshHeaderGridView.getRefreshableView().addHeaderView(
				shopHeaderView);

		// The pull-zoom view gets the same height as the header background so zooming starts from
		// the header's real size.
		pullToRefreshHeaderGridView.setZoomView(bgImgView);
		bgImgView.getLayoutParams().height = headerBgImgView.getLayoutParams().height;
		pullToRefreshHeaderGridView.setmZoomViewHeight(bgImgView
				.getLayoutParams().height);
	}

	/**
	 * 初始化最新推荐商品
	 */
	private void initRecommendView() {
		recommendHeaderView = getLayoutInflater().inflate(
				R.layout.fragment_home_recommend, null);
		goodsRecommendReLay = (RelativeLayout) recommendHeaderView
				.findViewById(R.id.refresh_recommend_notify_relay);
		goodsRecommendListview = (HorizontalListView) recommendHeaderView
				.findViewById(R.id.goods_recommend_listview);
		personHomeRecommendGoodsAdapter = new PersonHomeRecommendGoodsAdapter(
				this);
		goodsRecommendListview.setAdapter(personHomeRecommendGoodsAdapter);
		goodsRecommendListview
				.setOnScrollListener(new RecommendScrollListener(this));
		goodsRecommendListview.setOnItemClickListener(this);

		/* 先隐藏 */
		goodsRecommendReLay.setVisibility(View.GONE);
		pullToRefreshHeaderGridView.getRefreshableView().addHeaderView(
				recommendHeaderView);
		
		/* 加载推荐商品 */
		requestRecommendGoods();
	}

	/**
	 * 获取最新推荐的商品
	 */
	final void requestRecommendGoods() {
		// Sends the viewed shop's id, but null when the viewer owns the shop; before shopDetail
		// arrives the id is always sent.
		String data_shop_id = shopId;
		Shop shop = MdSellerApplication.getInstance().getShop();
		if (shopDetail != null && shop != null) {
			ShopRelations sRelation = shop.getShopRelation(shopDetail);
			if (ShopRelations.MYSLEF.name().equals(sRelation.name())) {
				/*	 自己店铺中为商城推荐商品*/
				data_shop_id = null;
			}
		}
		isRequestRecommendGoods = true;
		GoodsRestUsage.queryWeiCustomerRecommendProductByShopId(RECOMMEND_GOODS_LIST_TASK_ID, getIdentification(), this, data_shop_id, mRecommendPageNum);
	}

	/* 分类商品*/
	final void requestCategoryGoods(String category_id) {
		// The in-flight flag is set first so requestGoods does not start a duplicate request while
		// this one runs.
		isRequestCategoryGoods = true;
		String data_shop_id = shopId;
		Shop shop = MdSellerApplication.getInstance().getShop();
		if (shopDetail != null && shop != null) {
			ShopRelations sRelation = shop.getShopRelation(shopDetail);
			if (ShopRelations.MYSLEF.name().equals(sRelation.name())) {
				/*	 自己的店铺不传店铺ID*/
				data_shop_id = null;
			}
		}
		// Asks for page 1 of the category with page size 4, so each category group holds at most
		// the first four products.
		GoodsRestUsage.queryWeiCustomerCategoryProductByShopId(CATEGORY_GOODS_LIST_TASK_ID, getIdentification(), this, data_shop_id, category_id, 4+"", 1);
	}

	/* 未分类商品*/
	final void requestUnCategoryGoods() {
		String data_shop_id = shopId;
		Shop shop = MdSellerApplication.getInstance().getShop();
		if (shopDetail != null && shop != null) {
			ShopRelations sRelation = shop.getShopRelation(shopDetail);
			if (ShopRelations.MYSLEF.name().equals(sRelation.name())) {
				/*	 自己的店铺不传店铺ID*/
				data_shop_id = null;
			}
		}
		isRequestUnCategoryGoods = true;
		// Shares the category task id, so its reply goes through the uncategorized part of the
		// category-goods handler; the page comes from mUnCategoryPageNum, four products each.
		GoodsRestUsage.queryWeiCustomerUnCategoryProductByShopId(CATEGORY_GOODS_LIST_TASK_ID, getIdentification(), this, data_shop_id, 4 + "", mUnCategoryPageNum);
	}

	private void initGridView(PersonHomeAdapter mPersonHomeAdapter) {
		mPersonHomeAdapter.setShopId(shopId);
		// BOTH allows pulling from either end; the refresh listener receives the adapter.
		pullToRefreshHeaderGridView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshHeaderGridView
				.disableHeaderLayoutAlwaysVisibilityWhenPull();
		
		// One column when each row is a whole category group, two columns when each row is one
		// product.
		if (mPersonHomeAdapter instanceof PersonHomeCategoryGoodsAdapter) {
			pullToRefreshHeaderGridView.getRefreshableView().setNumColumns(1);
		} else if (mPersonHomeAdapter instanceof PersonHomeUnCategoryGoodsAdapter) {
			pullToRefreshHeaderGridView.getRefreshableView().setNumColumns(2);
		}
		pullToRefreshHeaderGridView.getRefreshableView().setAdapter(
				mPersonHomeAdapter);
		pullToRefreshHeaderGridView
				.setOnScrollListener(new GridScrollListener(this, mPersonHomeAdapter));
		pullToRefreshHeaderGridView
				.setOnRefreshListener(new GridRefreshListener(this, mPersonHomeAdapter));
	}

	final void requestRefresh() {
		// Resets the goods page counters to 1 before the requests; mCategoryIndex is left as it
		// is, so the category list is not fetched again.
		isPullDownToRefresh = true;
		pageNum = 1;
		mRecommendPageNum = 1;
		mCategoryPageNum = 1;
		mUnCategoryPageNum = 1;
		requestShopDetail();
		requestPersonalDesc();
		/* 请求分类 OR 未分类数据 */
		requestGoods();
	}

	private void requestShopRelation(String targetShopId) {
		execuTask(new LoadShopRelationsTask(SHOP_RELATION_TASK_ID, targetShopId));
	}

	/**
	 * Starts goods loading for whichever adapter is active; does nothing before the adapter
	 * exists.
	 */
	private void requestGoods() {
		if (personHomeAdapter != null) {
			if (personHomeAdapter instanceof PersonHomeCategoryGoodsAdapter) {
				List<CategoryInfo> list = ((PersonHomeCategoryGoodsAdapter) personHomeAdapter).getCategoryLists();
				/*分类数大于每页请求的分类数*/
				boolean isCorrectCategoryPage = (list.size() > (mCategoryIndex - 2) * mCategoryLimit && mCategoryPageNum > (mCategoryIndex - 2) * mCategoryLimit);
				// Skipped while a category request or a follow-up request is in flight, or while a
				// repeat is counted.
				if (isCorrectCategoryPage && (mRepeatRequestCount < 1) && !isRequestCategoryGoods && !isRemedyRequest) {
					int firstLoadPosition = (mCategoryIndex-2)*mCategoryLimit;
					requestCategoryGoods(list.get(firstLoadPosition).getCategory_id());
					L.v("---------------首个请求-------分类数-------->" + (firstLoadPosition+1) + "-----请求次数--->" + mRepeatRequestCount);
				}
			} else if (personHomeAdapter instanceof PersonHomeUnCategoryGoodsAdapter) {
				requestAllGoods();
			}
		}
	}

	final void requestCategoryList() {
		isRequestCategoryLists = true;
		// Requests page mCategoryIndex of the category list with mCategoryLimit categories per
		// page.
		GoodsRestUsage.queryWeiCustomerCategoryListByShopId(SHOP_CATEGORY_LIST_TASK_ID, getIdentification(), this, shopId, mCategoryLimit, mCategoryIndex);
	}

	/**
	 * 获取店铺的其他信息，个人说明，累计贡献，下属合伙人数，营销商品数
	 */
	private void requestShopDetail() {
		ShopRestUsage.detailOtherShop(SHOP_DETAIL_TASK_ID, getIdentification(),
				this, shopId);
	}

	/**
	 * Fills the header once shop detail and relation are known; the relation is passed on to
	 * switchViewState.
	 */
	private void initShopDetail(int relationType) {

		shopHeaderView.setVisibility(View.VISIBLE);
		int bgHeight = bgImgView.getLayoutParams().height;
		int tmpHeaderHeight = headerTmpReLay.getLayoutParams().height;
		// The background image is scaled to the header's width and height; the pinned-bar copy
		// gets the bar's height and is blurred.
		com.nostra13.universalimageloader.core.DisplayImageOptions option = new DisplayImageOptions.Builder()
				.preProcessor(new BitmapPreProcessor(bgImgView.getMeasuredWidth(), bgHeight))
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.default_login_bg)
				.showImageOnFail(R.drawable.default_login_bg).build();
		com.nostra13.universalimageloader.core.DisplayImageOptions tmpOption = new DisplayImageOptions.Builder()
				.preProcessor(new BitmapPreProcessor(bgImgView.getMeasuredWidth(), tmpHeaderHeight).setBlur(true))
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.default_login_bg)
				.showImageOnFail(R.drawable.default_login_bg).build();
		// A null facade URL makes both background views show the default image through
		// showImageForEmptyUri.
		String shopFacadeImg = null;
		if (shopDetail != null) {
			shopFacadeImg = shopDetail.getShopFacadeFirstImgUrl();
			com.nostra13.universalimageloader.core.DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
					.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
					.considerExifParams(true)
					.cacheInMemory(true)
					.cacheOnDisk(true).showImageOnLoading(R.drawable.default_login_img)
					.showImageForEmptyUri(R.drawable.default_login_img).build();
			ImageLoaderUtil.displayImage(this, shopDetail.getAvatar(),
					headerImgView, imgOptions);
			ImageLoaderUtil.displayImage(this, shopDetail.getAvatar(),
					headerTmpImgView, imgOptions);
			shopNickNameTxtView.setText(shopDetail.getShopDislpayname());
			contributionNumTextView.setText(shopDetail.getShop_contribution());
			partnerNumTextView.setText(shopDetail.getPartner_num());
			sellNumTextView.setText(shopDetail.getSale_num());
			// The auth text and the personal intro are shown only when present.
			if (shopDetail.isShopAuth()) {
				authDescTxtView.setVisibility(View.VISIBLE);
				authDescTxtView.setText(shopDetail.getAuth_desc());
			}
			if (!Util.isEmpty(shopDetail.getPersonal_desc())) {
				introTxtView.setVisibility(View.VISIBLE);
				introTxtView.setText(shopDetail.getPersonal_desc());
			}
			switchViewState(relationType);
			// Safe to call here since shop detail is requested only from requestRefresh, after the
			// adapter has been created.
			personHomeAdapter.notifyDataSetChanged();
		}
		ImageLoaderUtil.displayImage(this, shopFacadeImg, bgImgView,
				option);
		ImageLoaderUtil.displayImage(this, shopFacadeImg, bgTmpImgView, tmpOption);

	}

	/**
	 * Applies the relation to both adapters and the header. Master gets shelving buttons and the
	 * master shop id plus a "已拜师" button with no click action; friend, partner and own shop differ
	 * in the contribution block, the bottom bar and the chat icon.
	 */
	private void switchViewState(int relationType) {
		Shop shop = MdSellerApplication.getInstance().getShop();
		if (shopDetail != null && shop != null && !Util.isEmpty(shop.getShop_id())) {
			ShopRelations sRelation = shop.getShopRelation(relationType,
					shopDetail);
			personHomeRecommendGoodsAdapter.setShopRelations(sRelation);
			personHomeAdapter.setShopRelations(sRelation);
			if (ShopRelations.MASTER.name().equals(sRelation.name())) {
				personHomeRecommendGoodsAdapter.setShowShelvesBtn(true);
				personHomeRecommendGoodsAdapter.setMasterShopId(shopId);
				personHomeAdapter.setShowShelvesBtn(true);
				personHomeAdapter.setMasterShopId(shopId);
				contributionReLay.setVisibility(View.GONE);
				partnerReLay.setVisibility(View.VISIBLE);
				sellReLay.setVisibility(View.VISIBLE);
				hayaShiBtn.setVisibility(View.VISIBLE);
				hayaShiBtn.setText("已拜师");
				hayaShiBtn.setBackgroundResource(R.drawable.btn_remind_all);
				hayaShiBtn.setTextColor(getResources().getColor(R.color.text_big));
				hayaShiBtn.setOnClickListener(null);
				headerBtnsLinLay.setVisibility(View.GONE);
				chatImgView.setVisibility(View.VISIBLE);
			} else if (ShopRelations.FRIEND.name().equals(sRelation.name())) {
				personHomeRecommendGoodsAdapter.setShowShelvesBtn(false);
				personHomeAdapter.setShowShelvesBtn(false);
				contributionReLay.setVisibility(View.GONE);
				sellReLay.setVisibility(View.VISIBLE);
				partnerReLay.setVisibility(View.VISIBLE);
				bottomLinLay.setVisibility(View.GONE);
				hayaShiBtn.setVisibility(View.GONE);
				headerBtnsLinLay.setVisibility(View.GONE);
				chatImgView.setVisibility(View.VISIBLE);
			} else if (ShopRelations.PARTNER.name().equals(sRelation.name())) {
				personHomeRecommendGoodsAdapter.setShowShelvesBtn(false);
				personHomeAdapter.setShowShelvesBtn(false);
				partnerReLay.setVisibility(View.VISIBLE);
				contributionReLay.setVisibility(View.VISIBLE);
				sellReLay.setVisibility(View.VISIBLE);
				bottomLinLay.setVisibility(View.GONE);
				hayaShiBtn.setVisibility(View.GONE);
				headerBtnsLinLay.setVisibility(View.GONE);
				chatImgView.setVisibility(View.VISIBLE);
			} else if (ShopRelations.MYSLEF.name().equals(sRelation.name())) {
				personHomeRecommendGoodsAdapter.setShowShelvesBtn(false);
				personHomeAdapter.setShowShelvesBtn(false);
				bottomLinLay.setVisibility(View.GONE);
				contributionReLay.setVisibility(View.GONE);
				partnerReLay.setVisibility(View.VISIBLE);
				sellReLay.setVisibility(View.VISIBLE);
				headerBtnsLinLay.setVisibility(View.GONE);
				chatImgView.setVisibility(View.INVISIBLE);
			} else {
				// No relation: the "拜师" button is shown only when the viewer has no master yet.
				if (MdSellerApplication.getInstance().getShop().isMasterShopIdEmpty()) {
					/* 没有拜师，显示拜师按钮*/
					personHomeRecommendGoodsAdapter.setShowShelvesBtn(false);
					personHomeAdapter.setShowShelvesBtn(false);
					contributionReLay.setVisibility(View.GONE);
					sellReLay.setVisibility(View.VISIBLE);
					partnerReLay.setVisibility(View.VISIBLE);
					bottomLinLay.setVisibility(View.GONE);
					hayaShiBtn.setVisibility(View.VISIBLE);
					hayaShiBtn.setText("拜师");
					hayaShiBtn.setBackgroundResource(R.drawable.btn_shop_item_affirm);
					hayaShiBtn.setTextColor(Color.BLACK);
					headerBtnsLinLay.setVisibility(View.GONE);
					chatImgView.setVisibility(View.VISIBLE);
				} else {
					personHomeRecommendGoodsAdapter.setShowShelvesBtn(false);
					personHomeAdapter.setShowShelvesBtn(false);
					bottomLinLay.setVisibility(View.GONE);
					contributionReLay.setVisibility(View.GONE);
					sellReLay.setVisibility(View.VISIBLE);
					partnerReLay.setVisibility(View.VISIBLE);
					headerBtnsLinLay.setVisibility(View.GONE);
					chatImgView.setVisibility(View.VISIBLE);
				}
			}
			// Both adapters are redrawn so the shelving buttons follow the new relation.
			personHomeRecommendGoodsAdapter.notifyDataSetChanged();
			personHomeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Fades the view in from 0 to 1 alpha over 300 ms; the listener receives the view.
	 */
	private void showAlphaAnim(View animView) {
		if (animView == null || isAniming) {
			return;
		}
		isAniming = true;
		ObjectAnimator animAlpha = ObjectAnimator
				.ofFloat(animView, "alpha", new float[] { 0.0f, 1.0f });
		animAlpha.addListener(new AlphaAnimListener(this, animView));
		animAlpha.setDuration(300);
		animAlpha.start();

	}

	/**
	 * Shows the pinned bar once the header's container has scrolled up by at least the background
	 * height minus the bar height, e.g. 300 - 100 = 200, so a top of -250 shows it.
	 */
	final void layoutTopTmpBgImgView() {
		int bgHeight = headerBgImgView.getMeasuredHeight();
		int headerTmpReLayHeight = headerTmpReLay.getMeasuredHeight();
		int standandHeight = bgHeight - headerTmpReLayHeight;
		int shopHeaderViewTop = 0;
		ViewGroup vGroup = null;
		if (shopHeaderView.getParent() != null) {
			vGroup = (ViewGroup) shopHeaderView.getParent();
			shopHeaderViewTop = vGroup.getTop();
		}
		if (shopHeaderViewTop <= -standandHeight) {
			// The fade starts only when the bar is not visible yet, so repeated scroll calls do
			// not restart it.
			if (headerTmpReLay.getVisibility() != View.VISIBLE) {
				showAlphaAnim(headerTmpReLay);
			}
		} else {
			headerTmpReLay.setVisibility(View.INVISIBLE);
		}
	}

	private final float MIN_HEADER_IMG_SIZE_SCALE = 0.75f;
	private final float MAX_HEADER_IMG_SIZE_SCALE = 1.0f;

	/**
	 * Scales both avatars linearly from 1.0 to 0.75 while the header scrolls from 0 to
	 * -drawHeight, e.g. drawHeight 200 and top -100 give 1.0 + 100 * (-0.25 / 200) = 0.875.
	 */
	final void scaleTopTmpHeaderImgView() {
		int headerImgViewTop = headerImgView.getTop();
		int headerImgViewHeight = headerImgView.getMeasuredHeight();
		int headerTmpReLayHeight = headerTmpReLay.getMeasuredHeight();
		// drawHeight is the distance from the bar's bottom edge to the avatar's vertical centre in
		// the header.
		int drawHeight = headerImgViewTop + headerImgViewHeight / 2
				- headerTmpReLayHeight;
		int shopHeaderViewTop = 0;
		ViewGroup vGroup = null;
		float finalScale = MAX_HEADER_IMG_SIZE_SCALE;
		if (shopHeaderView.getParent() != null) {
			vGroup = (ViewGroup) shopHeaderView.getParent();
			shopHeaderViewTop = vGroup.getTop();
		}
		if (shopHeaderViewTop >= 0) {
			finalScale = MAX_HEADER_IMG_SIZE_SCALE;
		} else if (shopHeaderViewTop <= -drawHeight) {
			finalScale = MIN_HEADER_IMG_SIZE_SCALE;
		} else {
			float scaleRange = MIN_HEADER_IMG_SIZE_SCALE
					- MAX_HEADER_IMG_SIZE_SCALE;
			float moveScale = MAX_HEADER_IMG_SIZE_SCALE;
			float moveDistance = Math.abs(shopHeaderViewTop);
			finalScale = moveScale + moveDistance
					* (scaleRange / drawHeight);
		}
		com.nineoldandroids.view.ViewHelper.setScaleX(headerImgView, finalScale);
		com.nineoldandroids.view.ViewHelper.setScaleY(headerImgView, finalScale);
		com.nineoldandroids.view.ViewHelper.setScaleX(headerTmpImgView, finalScale);
		com.nineoldandroids.view.ViewHelper.setScaleY(headerTmpImgView, finalScale);
	}

	/**
	 * Once scrolled past the avatar's top minus the bar height, the pinned avatar moves up by the
	 * extra scroll distance but no higher than minTOp.
	 */
	final void layoutTopTmpHeaderImgView() {
		int headerImgViewTop = headerImgView.getTop();
		int headerTmpReLayHeight = headerTmpReLay.getMeasuredHeight();
		int standandHeight = headerImgViewTop - headerTmpReLayHeight;
		int shopHeaderViewTop = 0;
		ViewGroup vGroup = null;
		if (shopHeaderView.getParent() != null) {
			vGroup = (ViewGroup) shopHeaderView.getParent();
			shopHeaderViewTop = vGroup.getTop();
		}
		if (shopHeaderViewTop <= -standandHeight) {
			// E.g. bar 100, threshold 150, top -170: 100 - (170 - 150) = 80.
			int standandHeaderImgViewTOp = headerTmpReLay
					.getMeasuredHeight() - (Math.abs(shopHeaderViewTop) - Math
					.abs(standandHeight));
			// Floor: a quarter of the gap between the bar height and the scaled avatar height,
			// minus 3 dp.
			int minTOp = (int) ((headerTmpReLay.getMeasuredHeight() - headerTmpImgView
					.getMeasuredHeight()
					* com.nineoldandroids.view.ViewHelper.getScaleY(headerTmpImgView)) / 4.0f)
					- DensityUtil.dp2px(this, 3);
			int finalHeaderImgViewTOp = standandHeaderImgViewTOp > minTOp ? standandHeaderImgViewTOp
					: minTOp;
			com.nineoldandroids.view.ViewHelper.setTranslationY(headerTmpImgView, finalHeaderImgViewTOp);
		}
	}

	/**
	 * Shows the pinned sale count once the sale-count header's container has scrolled past the
	 * count row's top minus the header height.
	 */
	final void layoutTopSellView() {
		int goodsHeaderHeight = goodsSaleHeaderView.getMeasuredHeight();
		int sellGoodsNumLinLayTop = sellGoodsNumLinLay.getTop();
		int standandHeight = goodsSaleHeaderView.getTop() + sellGoodsNumLinLayTop
				- goodsHeaderHeight;
		int shopHeaderViewTop = 0;
		ViewGroup vGroup = null;
		if (shopHeaderView.getParent() != null) {
			vGroup = (ViewGroup) goodsSaleHeaderView.getParent();
			shopHeaderViewTop = vGroup.getTop();
		}

		if (shopHeaderViewTop <= -standandHeight) {
			// When both values are exactly 0 the threshold test passes, yet the pinned count is
			// kept hidden.
			if (shopHeaderViewTop == 0 && standandHeight == 0) {
				sellGoodsNumTmpLinLay.setVisibility(View.INVISIBLE);
			} else {
				sellGoodsNumTmpLinLay.setVisibility(View.VISIBLE);
			}
		} else {
			sellGoodsNumTmpLinLay.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Same switch, but the relation is derived from shopDetail alone, with no friend branch and no
	 * adapter redraw; in the no-master case the header buttons become visible.
	 */
	private void switchViewState() {
		Shop shop = MdSellerApplication.getInstance().getShop();
		if (shopDetail != null && shop != null && !Util.isEmpty(shop.getShop_id())) {
			ShopRelations sRelation = shop.getShopRelation(shopDetail);
			personHomeRecommendGoodsAdapter.setShopRelations(sRelation);
			personHomeAdapter.setShopRelations(sRelation);
			if (ShopRelations.MASTER.name().equals(sRelation.name())) {
				personHomeRecommendGoodsAdapter.setShowShelvesBtn(true);
				personHomeRecommendGoodsAdapter.setMasterShopId(shopId);
				personHomeAdapter.setShowShelvesBtn(true);
				personHomeAdapter.setMasterShopId(shopId);
				contributionReLay.setVisibility(View.GONE);
				hayaShiBtn.setVisibility(View.VISIBLE);
				hayaShiBtn.setText("已拜师");
				hayaShiBtn.setBackgroundResource(R.drawable.btn_remind_all);
				hayaShiBtn.setTextColor(getResources().getColor(R.color.text_big));
				hayaShiBtn.setOnClickListener(null);
				headerBtnsLinLay.setVisibility(View.GONE);
				chatImgView.setVisibility(View.VISIBLE);
			} else if (ShopRelations.PARTNER.name().equals(sRelation.name())) {
				personHomeRecommendGoodsAdapter.setShowShelvesBtn(false);
				personHomeAdapter.setShowShelvesBtn(false);
				contributionReLay.setVisibility(View.VISIBLE);
				bottomLinLay.setVisibility(View.GONE);
				hayaShiBtn.setVisibility(View.GONE);
				headerBtnsLinLay.setVisibility(View.GONE);
				chatImgView.setVisibility(View.VISIBLE);
			} else if (ShopRelations.MYSLEF.name().equals(sRelation.name())) {
				personHomeRecommendGoodsAdapter.setShowShelvesBtn(false);
				personHomeAdapter.setShowShelvesBtn(false);
				bottomLinLay.setVisibility(View.GONE);
				contributionReLay.setVisibility(View.GONE);
				headerBtnsLinLay.setVisibility(View.GONE);
				chatImgView.setVisibility(View.INVISIBLE);
			} else {
				if (MdSellerApplication.getInstance().getShop().isMasterShopIdEmpty()) {
					/* 没有拜师，显示拜师按钮*/
					personHomeRecommendGoodsAdapter.setShowShelvesBtn(false);
					personHomeAdapter.setShowShelvesBtn(false);
					contributionReLay.setVisibility(View.GONE);
					bottomLinLay.setVisibility(View.GONE);
					hayaShiBtn.setVisibility(View.VISIBLE);
					hayaShiBtn.setText("拜师");
					hayaShiBtn.setBackgroundResource(R.drawable.btn_shop_item_affirm);
					hayaShiBtn.setTextColor(Color.BLACK);
					headerBtnsLinLay.setVisibility(View.VISIBLE);
					chatImgView.setVisibility(View.VISIBLE);
				} else {
					personHomeRecommendGoodsAdapter.setShowShelvesBtn(false);
					personHomeAdapter.setShowShelvesBtn(false);
					bottomLinLay.setVisibility(View.GONE);
					contributionReLay.setVisibility(View.GONE);
					headerBtnsLinLay.setVisibility(View.GONE);
					chatImgView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void requestPersonalDesc() {
		// Requests the description templates; no shop id is sent.
		ShopRestUsage.distDescAll(PERSONAL_DESC_TASK_ID, getIdentification(),
				this);
	}

	/**
	 * 请求商品信息
	 */
	final void requestAllGoods() {
		// Page pageNum of the flat product list; an own shop sends null as the shop id.
		String data_shop_id = shopId;
		Shop shop = MdSellerApplication.getInstance().getShop();
		if (shopDetail != null && shop != null) {
			ShopRelations sRelation = shop.getShopRelation(shopDetail);
			if (ShopRelations.MYSLEF.name().equals(sRelation.name())) {
				/*	 自己店铺中全部商品*/
				data_shop_id = null;
			}
		}
		GoodsRestUsage.queryWeiCustomerShelvesProductByShopId(
				GOODS_LIST_TASK_ID, getIdentification(), this, data_shop_id,
				pageNum);
	}

	/**
	 * 一键同步上架
	 */
	private void requestShelvesAllGoods() {
		showProgressDialog();
		/* 一键同步上架*/
		isContinueShelves = false;
		GoodsRestUsage.syncUpShelvesMasterGoodsNoTip(SYNC_MASTER_GOODS_TASK_ID, getIdentification(), this, shopId, false);
	}

	final void requestContinueShelvesAllGoods() {
		showProgressDialog();
		/* 继续上架，去掉特殊商品*/
		isContinueShelves = true;
		GoodsRestUsage.syncUpShelvesMasterGoodsNoTip(SYNC_MASTER_GOODS_TASK_ID, getIdentification(), this, shopId, true);
	}

	/**
	 * Grows the explanation text from 0 to explanationHeight over 300 ms; the update listener
	 * receives each value.
	 */
	private void showExpanAnim() {
		if (isAniming) {
			return;
		}
		ValueAnimator animator = ValueAnimator.ofInt(new int[] { 0, explanationHeight });
		animator.addUpdateListener(new ExpandUpdateListener(this));
		animator.addListener(new ExpandAnimListener(this));
		animator.setDuration(300);
		animator.start();
	}

	/**
	 * 隐藏说明条目动画
	 */
	private void hiddenIndenAnim() {
		if (isAniming) {
			return;
		}
		// Shrinks the explanation text from explanationHeight back to 0 over 300 ms.
		ValueAnimator animator = ValueAnimator.ofInt(new int[] { explanationHeight, 0 });
		animator.addUpdateListener(new HiddenUpdateListener(this));
		animator.addListener(new HiddenAnimListener(this));
		animator.setDuration(300);
		animator.start();
	}

	/**
	 * onClick sets currClickAnimView only after this call, so the comparison is with the previous
	 * tap.
	 */
	private void executeExplViewAnim(View v) {
		if (shopPersonalDesc == null) {
			// The reply arrives later, so the text set by onClick for this tap is still empty.
			requestPersonalDesc();
		}
		layoutTrianImgView(v);
		if (v == currClickAnimView) { // 同一条目
			if (isExplanationViewHidden()) {
				showExpanAnim();
			} else {
				hiddenIndenAnim();
			}
		} else { // 非同一条目
			showExpanAnim();
		}
	}

	/**
	 * 改变三角图标位置
	 */
	private void layoutTrianImgView(View v) {
		// Centres the triangle under the tapped block, e.g. left 200, width 120, icon 20: 200 + 60
		// - 10 = 250.
		int vLeft = v.getLeft();
		int vWidth = v.getMeasuredWidth();
		int iconWidth = iconTriangleImgView.getMeasuredWidth();
		int leftMargin = vLeft + vWidth / 2 - iconWidth / 2;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconTriangleImgView
				.getLayoutParams();
		layoutParams.leftMargin = leftMargin;
		iconTriangleImgView.setLayoutParams(layoutParams);
		iconTriangleImgView.setVisibility(View.VISIBLE);
	}

	/**
	 * 判断说明条目是否隐藏
	 */
	private boolean isExplanationViewHidden() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) explanationTxtView
				.getLayoutParams();
		// A layout height of 0 is the collapsed state that hiddenIndenAnim ends in.
		return layoutParams.height == 0;
	}

	private void showRiskTipDialog() {
		D.showCustomHorizontal(
				this,
				"提示",
				"萌主，师傅商品中包含特殊商品，需实名认证后才可代销，继续上架将不包含此类特殊商品",
				"继续上架", "实名认证", new RiskTipCallback(this));
	}

	private void showSyncGoodsSuccessDialog() {
		// The message depends on whether the last sync skipped special goods.
		D.showCustomHorizontal(this, "提示", isContinueShelves ? "上架成功~进行实名认证后，可上架师傅所有商品哦~" : "师傅的商品已全部同步，上架成功", "商品管理", "确定",
				new SyncSuccessCallback(this));
	}

	/**
	 * Shown to a viewer without a master who has no relation to this shop.
	 */
	private void showWhisperTipDialog2() {
		D.showCustomHorizontal(
				this,
				"",
				"添加我为好友或拜我为师，才能聊天哦~",
				"", "知道了", new WhisperTip2Callback(this));
	}
	
	/**
	 * Shown to a viewer who already has a master but no relation to this shop.
	 */
	private void showWhisperTipDialog() {
		D.showCustomHorizontal(
				this,
				"",
				"添加我为好友，才能聊天哦~",
				"取消", "去添加", new WhisperTipCallback(this));
	}

	/**
	 * Opens the dialer only when the shop has a contact phone.
	 */
	public void phoneClick() {
		if (shopDetail != null && !Util.isEmpty(shopDetail.getContact_phone())) {
			PhoneUtil.callPhoneDial(this, shopDetail.getContact_phone());
		}
	}

	/**
	 * Opens the consult screen that fits the relation; with no relation a tip dialog is shown
	 * instead, and an own shop does nothing.
	 */
	public void chatClick() {
		Shop shop = MdSellerApplication.getInstance().getShop();
		if (shopDetail != null && shop != null) {
			ShopRelations sRelation = shop.getShopRelation(relationType,shopDetail);
			if (ShopRelations.MASTER.name().equals(sRelation.name())) {
				ConsultTransitActivity.startActivityMaster(this, shopId);
			} else if (ShopRelations.FRIEND.name().equals(sRelation.name())) {
				ConsultTransitActivity.startActivityFriend(this, shopId);
			} else if (ShopRelations.PARTNER.name().equals(sRelation.name())) {
				ConsultTransitActivity.startActivityPartner(this, shopId);
			} else if (ShopRelations.NOTHING.name().equals(sRelation.name())){
				if (MdSellerApplication.getInstance().getShop().isMasterShopIdEmpty()) {
					/* 没有拜师*/
					showWhisperTipDialog2();
				} else {
					showWhisperTipDialog();
				}
			}
		}
	}

	public void shelvesMasterAllGoods() {
		requestShelvesAllGoods();
	}

	@Override
	public void onClick(View v) {
		// The three stat blocks each toggle the explanation line and fill it from a template; the
		// text is empty while the templates have not arrived.
		Shop shop = MdSellerApplication.getInstance().getShop();
		switch (v.getId()) {
		case R.id.contribution_re_lay:
			executeExplViewAnim(contributionReLay);
			// The contribution template gets "合伙人" as its name.
			String contributionText = shopPersonalDesc != null ? shopPersonalDesc.getContribution().replace("{name}", "合伙人") : "";
			explanationTxtView.setText(contributionText);
			currClickAnimView = contributionReLay;
			break;
		case R.id.partner_re_lay:
			executeExplViewAnim(partnerReLay);
			// The partner count falls back to "0" when shop detail or its count is missing.
			String partnerNum = shopDetail != null && !Util.isEmpty(shopDetail.getPartner_num()) ? shopDetail.getPartner_num() : "0";
			String partnerNumText = shopPersonalDesc != null ? shopPersonalDesc
					.getPartner_desc().replace("{partner_num}", partnerNum) : "";
			explanationTxtView.setText(partnerNumText);
			currClickAnimView = partnerReLay;
			break;
		case R.id.rsell_re_lay:
			executeExplViewAnim(sellReLay);
			// The role name follows the relation: master, partner, none for one's own shop, and
			// "萌主" otherwise.
			String sellNum = "";
			if (shopDetail != null && shop != null) {
				ShopRelations sRelation = shop.getShopRelation(shopDetail);
				if (ShopRelations.MASTER.name().equals(sRelation.name())) {
					sellNum = "师傅";
				} else if (ShopRelations.PARTNER.name().equals(sRelation.name())) {
					sellNum = "合伙人";
				} else if (ShopRelations.MYSLEF.name().equals(sRelation.name())) {
					sellNum = "";
				} else {
					sellNum = "萌主";
				}
			}
			String sellNumText = shopPersonalDesc != null ? shopPersonalDesc
					.getSale_num_desc().replace("{name}", sellNum) : "";
			explanationTxtView.setText(sellNumText);
			currClickAnimView = sellReLay;
			break;
		case R.id.phb_whisper_btn:
			chatClick();
			break;
		case R.id.phb_haishi_btn:
			break;

		default:
			break;
		}
	}

	@Override
	public int getLayoutResID() {
		return R.layout.fragment_personal_home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Recommended items open their buy URL in the web view with mode 2.
		if (parent == goodsRecommendListview) {
			MarketProduct marketProduct = personHomeRecommendGoodsAdapter.getItem(position);
			if (marketProduct != null) {
				Shop shop = MdSellerApplication.getInstance().getShop();
				ShopRelations sRelation = shop.getShopRelation(shopDetail);
				BaseWebViewActivity.startActivity(
						this, 
						marketProduct.getBuy_url(),
						marketProduct.getTitle(), 2);
			}
		} else if (parent == pullToRefreshHeaderGridView.getRefreshableView()) {
			// The grid hands over the position in its own adapter, header rows not counted, so it
			// indexes the data list directly.
			if (personHomeAdapter.getDataList().size() > 0) {
				// Only product rows from the flat layout open a page, with mode 1; category-group
				// rows hold a CategoryInfo and are not handled here.
				Object object = personHomeAdapter.getDataList().get(position);
				if (object != null) {
					if (object instanceof MarketProduct) {
						MarketProduct product = (MarketProduct) object;
						if (product != null) {
							Shop shop = MdSellerApplication.getInstance()
									.getShop();
							ShopRelations sRelation = shop
									.getShopRelation(shopDetail);
							
							BaseWebViewActivity.startActivity(
									this,
									product.getBuy_url(),
									product.getTitle(), 1);
						}
					}
				}
			}
		}
	}

}
