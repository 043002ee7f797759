/*
 * Runs the screen for adding or editing a self-run product. It holds two image grids (product
 * images and description images), a name, a description, SKU rows, freight, categories and
 * recommend/top switches. Saving first runs checkTxt, then saveGoods. Local images are uploaded
 * one per request, product images before description images, and each reply returns through
 * refreshUI by task id. checkUploadImgEnd then either sends the add or edit request, built by
 * getBasicResultProduct, or asks about failed uploads. editMarketProduct decides the mode: null
 * means add, and any other value means edit. Leaving the screen compares a getProdStr snapshot
 * taken when the form was filled.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ProductSku;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.market.task.DelPhotoCacheTask;
import com.wellatra.seltelor.market.task.HandlPhotoTask;
import com.wellatra.seltelor.shopmamager.GoodsManagerActivity;
import com.wellatra.seltelor.umeng.UMEvent;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.FileUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.NumDecimalInputFilter;
import com.wellatra.seltelor.utils.SysUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.DragLinearView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 添加编辑自营商品
 *
 */
public class AddSelfRunActivity extends PermissionBaseActivity {

	/**
	 * Boolean extra set only by startEditActivityForResultDirectReturn; it is forwarded to
	 * AddEditProductResultActivity after a save.
	 */
	private static final String EXTRA_IS_DIRECT_RETURN_KEY = "isDirectReturn";

	/**
	 * Task ids that refreshUI uses to route each asynchronous result, so each one must stay
	 * distinct.
	 */
	private final int PRODUCT_UPLOAD_IMG_TASK_ID = 1001;
	private final int PRODUCT_INTRO_UPLOAD_IMG_TASK_ID = 1002;
	private final int PRODUCT_ADD_TASK_ID = 1003;
	private final int PRODUCT_EDIT_TASK_ID = 1004;
	private final int PRODUCT_DETAIL_TASK_ID = 1005;
	private final int DELETE_PRODUCT_TASK_ID = 1007;
	private final int HANDL_PHOTO_TASK_ID = 1008;
	private final int DEL_PHOTO_CACHE_TASK_ID = 1009;

	/**
	 * Request codes matched in onActivityResult, which also handles the literal codes 5001 and
	 * 5002 for camera and gallery results.
	 */
	private final int ADD_EDIT_REULT_REQUEST_CODE = 101;
	private final int SELECTED_PHOTO_REQUEST_CODE = 102;
	private final int SELECTED_CATEGORY_REQUEST_CODE = 103;

	/**
	 * Values of currDragViewIndex. With -1, startSelectImageActivity leaves hasCount and maxCount
	 * at 0, so 0 >= 0 shows the "最多选择 0 张" toast, and addProductImg drops any processed photos.
	 */
	private final int PRODUCT_IMAGE_INDEX = 0;
	private final int PRODUCT_WITH_IMAGE_INDEX = 1;

	// 当前操作的图片区域：商品图片或详情图片
	int currDragViewIndex = -1;

	/**
	 * Extra keys read in initUI; other screens use MARKET_PRODUCT_KEY to pass a product in and
	 * out.
	 */
	public static final String MARKET_PRODUCT_KEY = "marketProduct";
	public static final String EXTRA_POSITION_KEY = "position";
	public static final String EXTRA_ISRECEIVABLES_KEY = "isReceivables";

	private TextView titleTxtView;
	private EditText productNameEditTxt;
	private TextView productIntroEditTxt;

	private RelativeLayout hourseGoodsIntroReLay;
	private LinearLayout productIntroLinLay;

	private DragLinearView productDragLinearView;
	private DragLinearView productIntroDragLinearView;

	LinearLayout skuLinLay;
	TextView addSpecTxtView;

	private LinearLayout bottomBtnLinLay;// 添加状态
	private LinearLayout bottomEditBtnLinLay;// 编辑状态

	private Button backBtn;
	private TextView categoryTxtView;

	private EditText freightEditTxt;

	private SwitchButton mSwRecommend;
	private SwitchButton mSwTop;

	/**
	 * Null in add mode. It is replaced by the detail response, by the add response (after which a
	 * later save goes down the edit path), and by a 203 result from the result screen.
	 */
	private MarketProduct editMarketProduct;

	/**
	 * mStrProdOrg is captured at the end of initProductInfo, and back() compares mStrProdFinal
	 * against it.
	 */
	private String mStrProdOrg = "", mStrProdFinal = "";
	/**
	 * Set to false by saveToLibraryClick and true by directShelvesClick. requestAddProduct and the
	 * add branch of refreshUI read it to choose shelf status and what follows.
	 */
	private boolean isDirectShelves = false;
	/**
	 * Starts with no extras, so editMarketProduct stays null and the screen opens in add mode.
	 */
	public static void startAddActivity(Context context) {
		context.startActivity(new Intent(context, AddSelfRunActivity.class));
	}

	/**
	 * 请使用onActivityResult方法处理返回结果
	 * 
	 */
	public static void startAddActivityForResult(Activity currActivity,
			int requestCode) {
		// Add mode; the caller gets RESULT_OK after a successful add or delete.
		currActivity.startActivityForResult(new Intent(currActivity,
				AddSelfRunActivity.class), requestCode);
	}

	/**
	 * 请使用onActivityResult方法处理返回结果
	 * 
	 */
	public static void startEditActivityForResult(Fragment fragment,
			int requestCode, MarketProduct marketProduct, int position) {
		// Edit mode from a fragment, so the result is delivered to that fragment's
		// onActivityResult.
		Intent intent = new Intent(fragment.getActivity(),
				AddSelfRunActivity.class);
		intent.putExtra(MARKET_PRODUCT_KEY, marketProduct);
		intent.putExtra(EXTRA_POSITION_KEY, position);
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * 请使用onActivityResult方法处理返回结果
	 * 
	 */
	public static void startEditActivityForResult(Activity currActivity,
			int requestCode, MarketProduct marketProduct, int position) {
		Intent intent = new Intent(currActivity, AddSelfRunActivity.class);
		intent.putExtra(MARKET_PRODUCT_KEY, marketProduct);
		intent.putExtra(EXTRA_POSITION_KEY, position);
		currActivity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 请使用onActivityResult方法处理返回结果
	 * 
	 */
	public static void startEditActivityForResult(Activity currActivity,
			int requestCode, MarketProduct marketProduct) {
		// No position extra, so initUI falls back to 0.
		Intent intent = new Intent(currActivity, AddSelfRunActivity.class);
		intent.putExtra(MARKET_PRODUCT_KEY, marketProduct);
		currActivity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 请使用onActivityResult方法处理返回结果
	 * 
	 */
	public static void startEditActivityForResultDirectReturn(
			Activity currActivity, int requestCode, MarketProduct marketProduct) {
		// Same as the edit launcher without position, but the direct-return flag is passed on to
		// the result screen.
		Intent intent = new Intent(currActivity, AddSelfRunActivity.class);
		intent.putExtra(MARKET_PRODUCT_KEY, marketProduct);
		intent.putExtra(EXTRA_IS_DIRECT_RETURN_KEY, true);
		currActivity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Edit mode without a result callback; fillViews loads the product detail by its wk_itemid.
	 */
	public static void startEditActivity(Context context, MarketProduct marketProduct) {
		Intent intent = new Intent(context, AddSelfRunActivity.class);
		intent.putExtra(MARKET_PRODUCT_KEY, marketProduct);
		context.startActivity(intent);
	}

	/**
	 * 收款，不需要返回，
	 *
	 */
	public static void startEditActivity(Context context,
	    		String wk_itemid, String status, String shelves, String buy_url, String title) {
		// Builds the product locally, with zero postage and a single SKU carrying the given
		// shelves value. Setting isReceivables makes fillViews fill the form from this object
		// instead of requesting the detail. An empty title becomes "好友来收款".
		MarketProduct marketProduct = new MarketProduct(wk_itemid,status);
		title = Util.isEmpty(title) ? "好友来收款" : title;
		marketProduct.setTitle(title);
		marketProduct.setPostage_amount("0");
		marketProduct.setBuy_url(buy_url);
		List<ProductSku> skuList = new ArrayList<>();
		ProductSku productSku = new ProductSku("","0",shelves);
		skuList.add(productSku);
		marketProduct.setSku(skuList);
		Intent intent = new Intent(context, AddSelfRunActivity.class);
		intent.putExtra(MARKET_PRODUCT_KEY, marketProduct);
		intent.putExtra(EXTRA_ISRECEIVABLES_KEY, true);
		context.startActivity(intent);
	}

	/**
	 * productImgQueue holds local paths still to upload, and productImgList collects the values
	 * returned by successful uploads. The counter counts only successes and is reset in saveGoods.
	 */
	private Queue<String> productImgQueue = new LinkedBlockingQueue<String>();
	private List<String> productImgList;
	private int uploadProductImgSuccessCount = 0;

	/**
	 * Same trio as above for the description-image grid.
	 */
	private Queue<String> productIntroImgQueue = new LinkedBlockingQueue<String>();
	private List<String> productIntroImgList;
	private int uploadProductIntroImgSuccessCount = 0;

	/**
	 * Categories shown in categoryTxtView and sent as ids. It is created once as an ArrayList and
	 * never reassigned, because selectCategoryClick casts it to ArrayList.
	 */
	private List<Category> selectedCategoryList = new ArrayList<Category>();

	int position;
	boolean isReceivables, isDirectReturn;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera result: the photo is read from a fixed file name in the image cache directory,
		// then processed by HandlPhotoTask.
		if (requestCode == 5001){
			if (resultCode == Activity.RESULT_OK){
				D.showProgress(this, getResources().getString(R.string.chulizhong));
				String strPath=FileUtil.getDirectory(VKConstants.CACHE_IMG)+"takephoto.jpg";
				execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, Arrays.asList(strPath)));
			}
		}else if(requestCode == 5002){
			// Gallery result: the content URI is resolved to a file path. If the path is empty or
			// missing, a toast is shown and the progress dialog is closed instead of starting a
			// task.
			if(resultCode == Activity.RESULT_OK && data != null && data.getData() != null){
				D.showProgress(this, getResources().getString(R.string.chulizhong));
				String strPath = ImageUtils.getImagePathByUri(this, data.getData(), false);
				if(!Util.isEmpty(strPath) && new File(strPath).exists()){
					execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, Arrays.asList(strPath)));
				}else{
					ToastUtil.showCenter(this, getString(R.string.loadimg_path_error));
					D.dismissProgress();
				}
			}
		}else if (requestCode == SELECTED_PHOTO_REQUEST_CODE) {
			// Multi-select album result. Each successful HandlPhotoTask ends in refreshUI, which
			// adds the paths to the grid chosen by currDragViewIndex.
			if (resultCode == Activity.RESULT_OK && data != null) {
				@SuppressWarnings("unchecked")
				ArrayList<String> selectedPathList = (ArrayList<String>) data
						.getSerializableExtra("selectedPathList");
				if (selectedPathList != null) {
					D.showProgress(this, getResources().getString(R.string.chulizhong));
					execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, selectedPathList));
				} else {
					D.dismissProgress();
				}
			}
		} else if (requestCode == ADD_EDIT_REULT_REQUEST_CODE) {
			// Result codes from AddEditProductResultActivity. 202 opens a fresh add screen and
			// closes this one with RESULT_OK. 201 just closes. 203 reloads the form from the
			// product it returns.
			if (resultCode == 202) {
				startAddActivity(this);
				setResult(RESULT_OK);
				finish();
			} else if (resultCode == 201) {
				finish();
			} else if (resultCode == 203) {
				editMarketProduct = (MarketProduct) data.getSerializableExtra(MARKET_PRODUCT_KEY);
				fillViews();
			}
		} else if (requestCode == SELECTED_CATEGORY_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				@SuppressWarnings("unchecked")
				List<Category> selectedCategoryList = (List<Category>) data.getSerializableExtra("selectedCategoryList");
				// The list is cleared because initCategoryTxt appends. In edit mode the choice is
				// stored on editMarketProduct and copied back by initCategoryTxt; in add mode it
				// is copied here directly.
				if (selectedCategoryList != null ) {
					this.selectedCategoryList.clear();
					if (editMarketProduct != null) {
						editMarketProduct.setCategory_list(selectedCategoryList);
					} else {
						this.selectedCategoryList.addAll(selectedCategoryList);
					}
					initCategoryTxt();
				}
			}
		}
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_add_selfrun;
	}

	@Override
	public void initUI() {
		// Reads every extra before findView and fillViews, because fillViews depends on
		// editMarketProduct and isReceivables and on the views being bound.
		editMarketProduct = (MarketProduct) getIntent().getSerializableExtra(
				MARKET_PRODUCT_KEY);
		position = getIntent().getIntExtra(EXTRA_POSITION_KEY, 0);
		isReceivables = getIntent().getBooleanExtra(EXTRA_ISRECEIVABLES_KEY, false);
		isDirectReturn = getIntent().getBooleanExtra(EXTRA_IS_DIRECT_RETURN_KEY, false);
		findView();
		fillViews();
	}

	/**
	 * Clears both grids and re-registers their listeners, so it can run again after a 203 result
	 * without doubling images. The product grid allows 9 images in 2 rows; the description grid
	 * sets only the row limit.
	 */
	private void fillViews() {
		backBtn.setText(getResources().getString(R.string.quxiao));
		productDragLinearView.removeItemView();
		productIntroDragLinearView.removeItemView();

		productDragLinearView.setOnAddClickListener(new AddSelfRunAddClickListener(this));
		productDragLinearView.setOnItemViewListener(new AddSelfRunImageAddListener(this));
		productDragLinearView.setMaxRows(2);
		productDragLinearView.setMaxImgCount(9); // 最大上传张数九张
		productIntroDragLinearView.setOnAddClickListener(new AddItemClickListener(this));
		productIntroDragLinearView.setOnItemViewListener(new DragItemImageListener(this));
		productIntroDragLinearView.setMaxRows(2);

		// Add mode: shows the add buttons and fills an empty form at once.
		if (editMarketProduct == null) {
			titleTxtView.setText(getResources().getString(R.string.tianjiashangpin));
			bottomBtnLinLay.setVisibility(View.VISIBLE);
			bottomEditBtnLinLay.setVisibility(View.GONE);
			initProductInfo();
		} else {
			titleTxtView.setText(getResources().getString(R.string.add_self_run));
			bottomBtnLinLay.setVisibility(View.GONE);
			bottomEditBtnLinLay.setVisibility(View.VISIBLE);
			mSwTop.setChecked(editMarketProduct.isTop());
			mSwRecommend.setChecked(editMarketProduct.isRecommend());

			// The flag is cleared so that a later fillViews call, such as after a 203 result,
			// fetches the detail from the server instead.
			if (isReceivables) {
				isReceivables = false;
				initProductInfo();
			} else {
				// The form is filled only when PRODUCT_DETAIL_TASK_ID returns in refreshUI.
				requestProductDetail(editMarketProduct.getWk_itemid());
			}
		}
	}

	/**
	 * Binds the views and routes the listed clicks to onClick, which dispatches on view id.
	 */
	private void findView() {
		backBtn = (Button) findViewById(R.id.backBtn);
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		productNameEditTxt = (EditText) findViewById(R.id.productNameEditTxt);
		productIntroEditTxt = (TextView) findViewById(R.id.productIntroEditTxt);
		productDragLinearView = (DragLinearView) findViewById(R.id.productDragLinearView);
		productIntroDragLinearView = (DragLinearView) findViewById(R.id.productIntroDragLinearView);
		skuLinLay = (LinearLayout) findViewById(R.id.skuLinLay);
		bottomBtnLinLay = (LinearLayout) findViewById(R.id.bottomBtnLinLay);
		bottomEditBtnLinLay = (LinearLayout) findViewById(R.id.bottomEditBtnLinLay);
		addSpecTxtView = (TextView) findViewById(R.id.addSpecTxtView);
		categoryTxtView = (TextView) findViewById(R.id.categoryTxtView);
		freightEditTxt = (EditText) findViewById(R.id.freightEditTxt);
		hourseGoodsIntroReLay = (RelativeLayout) findViewById(R.id.hourseGoodsIntroReLay);
		productIntroLinLay = (LinearLayout) findViewById(R.id.productIntroLinLay);
		mSwRecommend = (SwitchButton) findViewById(R.id.switchBtn);
		mSwTop = (SwitchButton) findViewById(R.id.topSwitchBtn);
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv_container);

		addSpecTxtView.setOnClickListener(this);
		findViewById(R.id.saveToLibraryBtn).setOnClickListener(this);
		findViewById(R.id.saveBtn).setOnClickListener(this);
		findViewById(R.id.directShelvesBtn).setOnClickListener(this);
		findViewById(R.id.delGoodsBtn).setOnClickListener(this);
		findViewById(R.id.categoryReLay).setOnClickListener(this);
		findViewById(R.id.recommendReLay).setOnClickListener(this);
		findViewById(R.id.topOperateReLay).setOnClickListener(this);
		findViewById(R.id.preViewBtn).setOnClickListener(this);

	}

	/**
	 * Runs the auth check under the "GoodsAddShelves" key before a direct shelf listing;
	 * FaceAuthCheckCallback receives the outcome.
	 */
	private void requestAuthState() {
		String key = "GoodsAddShelves";
		CheckAuthStateTool.startCheck(this, new FaceAuthCheckCallback(this), key);
	}

	/**
	 * Dispatches each finished task by id. Upload results drive the sequential upload chain, and
	 * add, edit, detail and delete results update state and navigation.
	 */
	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		// On a failed add, only the progress dialog is closed and the form stays as it is.
		if (taskId == PRODUCT_ADD_TASK_ID) {
			if (msg.getIsSuccess()) {
				setResult(RESULT_OK);
				MarketProduct addProduct = (MarketProduct) msg.getObj();
				// Keeps the server's product and copies goods_id into wk_itemid, so a second save
				// from this screen goes through the edit request.
				editMarketProduct = addProduct;
				editMarketProduct.setWk_itemid(addProduct.getGoods_id());
				editMarketProduct.setBuy_url(addProduct.getBuy_url());
				// The result product is rebuilt from the current form, because the add response is
				// used only for ids and URLs.
				MarketProduct resultProduct = getBasicResultProduct();
				resultProduct.setProduct_type("1");
				resultProduct.setWk_itemid(editMarketProduct.getWk_itemid());
				resultProduct.setUrl(editMarketProduct.getUrl());
				resultProduct.setBuy_url(editMarketProduct.getBuy_url());
				// Both branches report status "1"; shelves and saveStatus are "1" for a direct
				// listing and "0" for a library save.
				if (isDirectShelves) {
					resultProduct.setStatus("1");
					resultProduct.setShelves("1");
					resultProduct.setSaveStatus("1");
					UMEvent.goods_add_over_up(this);
				} else {
					resultProduct.setStatus("1");
					resultProduct.setShelves("0");
					resultProduct.setSaveStatus("0");
					UMEvent.goods_add_over_save(this);
				}
				GoodsReceiverUtil.sendDownUpShelvesReceiver(this, null, resultProduct.getWk_itemid(),
						resultProduct.getStatus(), resultProduct.getShelves(), resultProduct.getBuy_url());

				// A direct listing opens the result screen. A library save returns to
				// GoodsManagerActivity, clearing the screens above it, and finishes.
				if (isDirectShelves) {
					AddEditProductResultActivity.startActivityForResult(
							AddSelfRunActivity.this, ADD_EDIT_REULT_REQUEST_CODE,
							resultProduct, isDirectReturn);
				} else {
					ToastUtil.showImageToast(this, com.wellatra.seltelor.R.drawable.icon_ok, getString(R.string.str_save_success));
					SysUtil.backClearTop(this, GoodsManagerActivity.class);
					finish();
				}

				// Runs only after a successful add, clearing the cached processed photos.
				execuTask(new DelPhotoCacheTask(DEL_PHOTO_CACHE_TASK_ID));// 删除图片缓存
			}
			D.dismissProgress();
		} else if (taskId == PRODUCT_EDIT_TASK_ID) {
			// Status and shelves are kept from the product as loaded, while buy_url comes from the
			// edit response.
			if (msg.getIsSuccess()) {
				setResult(RESULT_OK);
				MarketProduct returnProduct = (MarketProduct) msg.getObj();
				MarketProduct resultProduct = getBasicResultProduct();
				resultProduct.setProduct_type("1");
				resultProduct.setWk_itemid(editMarketProduct.getWk_itemid());
				resultProduct.setUrl(editMarketProduct.getUrl());
				resultProduct.setBuy_url(returnProduct.getBuy_url());
				resultProduct.setStatus(editMarketProduct.getStatus());
				resultProduct.setShelves(editMarketProduct.getShelves());
				// This sets saveStatus on resultProduct, which is the one passed on to the result
				// screen.
				resultProduct.setSaveStatus("2");// 编辑方式保存
				AddEditProductResultActivity.startActivityForResult(
						AddSelfRunActivity.this, ADD_EDIT_REULT_REQUEST_CODE,
						resultProduct, isDirectReturn);

				// Broadcasts the category/recommend/top change and the edited title, cover and
				// SKUs so other screens can update.
				GoodsReceiverUtil.sendCategoryRecommendReceiver(
						this, resultProduct.getWk_itemid(), selectedCategoryList,
						resultProduct.getIs_recommend(), resultProduct.getIs_top());
				GoodsReceiverUtil.sendEditReceiver(
						this, resultProduct.getWk_itemid(), resultProduct.getIndex_image(),
						resultProduct.getTitle(), resultProduct.getSku());

				execuTask(new DelPhotoCacheTask(DEL_PHOTO_CACHE_TASK_ID));// 删除图片缓存
			}
			D.dismissProgress();
		} else if (taskId == PRODUCT_DETAIL_TASK_ID) {
			// A response with no wk_itemid is treated as a missing product and closes the screen.
			// A failed request leaves the form empty.
			if (msg.getIsSuccess()) {
				MarketProduct tmpMarketProduct = (MarketProduct) msg.getObj();
				if (tmpMarketProduct != null) {
					editMarketProduct = tmpMarketProduct;
					if (editMarketProduct.getWk_itemid() == null){
						D.dismissProgress();
						ToastUtil.showCenter(this, getResources().getString(R.string.goods_not_found));
						finish();
					} else {
						initProductInfo();
					}
				}
			}
		} else if (taskId == DELETE_PRODUCT_TASK_ID) {
			// Lowers both cached goods counts, broadcasts the deletion, and returns RESULT_OK.
			if (msg.getIsSuccess()) {
				ToastUtil.showCenter(this, getResources().getString(R.string.delete_suc));
				GoodsTipUtil.wareHoseSubGoodsCount();
				GoodsTipUtil.shelvesSubGoodsCount();
				GoodsReceiverUtil.sendDelGoodsReceiver(this, editMarketProduct.getId(), editMarketProduct.getWk_itemid());
				setResult(RESULT_OK);
				finish();
			}
		} else if (taskId == PRODUCT_UPLOAD_IMG_TASK_ID) {
			// A failed upload adds nothing but does not stop the chain. The shortfall appears
			// later in checkUploadImgEnd because the success count stays low.
			if (msg.getIsSuccess()) {
				@SuppressWarnings("unchecked")
				List<String> uploadProductImgs = (List<String>) msg.getObj();
				if (productImgList == null) {
					productImgList = new ArrayList<String>();
				}
				productImgList.addAll(uploadProductImgs);
				uploadProductImgSuccessCount += uploadProductImgs.size();
			}
			refreshUploadImgProgress();
			// Uploads continue one image per request until the product queue is empty, then move
			// on to the description images.
			if (productImgQueue.size() != 0) {
				requestUploadProductImageQueue();
			} else {
				requestUploadProductIntroImage();
			}
		} else if (taskId == PRODUCT_INTRO_UPLOAD_IMG_TASK_ID) {
			// Same handling as product uploads; when the queue empties, checkUploadImgEnd decides
			// whether to save.
			if (msg.getIsSuccess()) {
				@SuppressWarnings("unchecked")
				List<String> uploadProductIntroImgs = (List<String>) msg.getObj();
				if (productIntroImgList == null) {
					productIntroImgList = new ArrayList<String>();
				}
				productIntroImgList.addAll(uploadProductIntroImgs);
				uploadProductIntroImgSuccessCount += uploadProductIntroImgs.size();
			}
			refreshUploadImgProgress();
			if (productIntroImgQueue.size() != 0) {
				requestUploadProductIntroImageQueue();
			} else {
				checkUploadImgEnd();
			}
		} else if (taskId == HANDL_PHOTO_TASK_ID) {
			// Processed photo paths go to whichever grid opened the picker.
			if (msg.getIsSuccess()) {
				@SuppressWarnings("unchecked")
				List<String> pathList = (List<String>) msg.getObj();
				addProductImg(pathList);
			}
			D.dismissProgress();
		}
	}

	/**
	 * Computed in startSelectImageActivity and read after the permission grant, when the album
	 * screen opens with the remaining room.
	 */
	private int hasCount = 0, maxCount = 0;

	/**
	 * Uses the grid in currDragViewIndex. A full grid, for example 9 of 9 product images, shows a
	 * limit toast; otherwise storage and camera permission is requested before the picker opens.
	 */
	final void startSelectImageActivity() {
		hasCount = 0;
		maxCount = 0;
		if(currDragViewIndex == PRODUCT_IMAGE_INDEX ) {
			hasCount = productDragLinearView.getItemCount();
			maxCount = productDragLinearView.getMaxItemCount();
		}else if(currDragViewIndex == PRODUCT_WITH_IMAGE_INDEX ) {
			hasCount = productIntroDragLinearView.getItemCount();
			maxCount = productIntroDragLinearView.getMaxItemCount();
		}

		if(hasCount >= maxCount) {
			ToastUtil.showCenterForBusiness(this, "最多选择 " + maxCount +" 张");
		} else {
			grantStorageCamera();
		}
	}

	/**
	 * Called after storage and camera permission is granted; hasCount and maxCount still hold the
	 * values set just before the request.
	 */
	@Override
	protected void afterGrantCameraStorage() {
		super.afterGrantCameraStorage();

		AlbumsActivity.startActivityForResult(this, SELECTED_PHOTO_REQUEST_CODE, hasCount, maxCount);
	}

	/**
	 * Fills the form from editMarketProduct or, in add mode, leaves it blank with one empty SKU
	 * row. Server images are added with their URLs, so upload counting skips them.
	 */
	private void initProductInfo() {
		skuLinLay.removeAllViews();
		if (editMarketProduct != null) {
			if (editMarketProduct.getImages() != null && editMarketProduct.getImages().size() != 0) {
				LinkedList<DragLinearView.ImageTagElement> productImgList = new LinkedList<DragLinearView.ImageTagElement>();
				for (String imgPath : editMarketProduct.getImages()) {
					productImgList.add(new DragLinearView.ImageTagElement(null, imgPath));
				}
				productDragLinearView.addMutilItemView(productImgList, false);
			}

			if (editMarketProduct.getDesc_images() != null && editMarketProduct.getDesc_images().size() != 0) {
				LinkedList<DragLinearView.ImageTagElement> productIntroImgList = new LinkedList<DragLinearView.ImageTagElement>();
				for (String imgPath : editMarketProduct.getDesc_images()) {
					productIntroImgList.add(new DragLinearView.ImageTagElement(null, imgPath));
				}
				productIntroDragLinearView.addMutilItemView(productIntroImgList, false);
			}

			productNameEditTxt.setText(editMarketProduct.getTitle());
			productNameEditTxt.setSelection(productNameEditTxt.getText().length());
			freightEditTxt.setText(editMarketProduct.getPostage_amount());
			productIntroEditTxt.setText(editMarketProduct.getContext());

			// This same condition decides in getBasicResultProduct whether the description text
			// comes from the field or is kept from the loaded product.
			if (!editMarketProduct.isMoveHouseGoods()
					&& editMarketProduct.isAppEditForbidden()) {
				hourseGoodsIntroReLay.setVisibility(View.GONE);
				productIntroLinLay.setVisibility(View.VISIBLE);
			} else {
				hourseGoodsIntroReLay.setVisibility(View.VISIBLE);
				productIntroLinLay.setVisibility(View.GONE);
			}

			// One SKU row per SKU; a product with no SKUs still gets one blank row, because
			// checkTxt rejects zero rows.
			if (editMarketProduct.getSku() != null && editMarketProduct.getSku().size() != 0) {
				for (ProductSku productSku : editMarketProduct.getSku()) {
					addSpecView(productSku);
				}
			} else {
				addSpecView(null);
			}
		} else {
			addSpecView(null);
			UMEvent.goods_add_start(this);
		}

		// initCategoryTxt appends to the list, so it is cleared first to avoid duplicates when the
		// form is refilled.
		selectedCategoryList.clear();
		initCategoryTxt();

		productNameEditTxt.requestFocus();
		InputMethodUtil.showSoftInput(this);// 弹出键盘

		// Taken after every field is filled, so back() counts only later edits as changes.
		mStrProdOrg = getProdStr();//page create
	}

	/**
	 * Appends categories from editMarketProduct, filling a missing id from category_id, then joins
	 * the names. For example, names A and B give "A,B"; an empty list shows the not_classfied
	 * string. Callers clear the list first.
	 */
	private void initCategoryTxt() {
		if (editMarketProduct != null && editMarketProduct.getCategory_list() != null){
			for(Category category : editMarketProduct.getCategory_list()){
				if (Util.isEmpty(category.getId())) {
					category.setId(category.getCategory_id());
				}
				selectedCategoryList.add(category);
			}
		}

		String categoryTxt = getResources().getString(R.string.not_classfied);
		if (selectedCategoryList.size() != 0) {
			String categoryTxt0 = "";
			int selectedCategoryListSize = selectedCategoryList.size();
			for (int i = 0; i < selectedCategoryListSize; i++) {
				Category category = selectedCategoryList.get(i);
				categoryTxt0 += category.getName();
				if (i != selectedCategoryListSize - 1) {
					categoryTxt0 += ",";
				}
			}
			categoryTxt = categoryTxt0;
		}
		categoryTxtView.setText(categoryTxt);
	}

	/**
	 * Sets how the SKU rows look. With no rows one is added. A single row that is unnamed or has
	 * the default name hides its name and delete controls and shows the add_goods_spec label.
	 * Otherwise the first row shows them, with the more_spec label.
	 */
	private void switchSpecViewStatus() {
		if (skuLinLay.getChildCount() == 0) {
			addSpecView(null);
		} else if (skuLinLay.getChildCount() == 1) {
			View firstView = skuLinLay.getChildAt(0);
			EditText itemNameEditTxt = (EditText) firstView.findViewById(R.id.skuNameEditTxt);
			// addSpecClick and isSkuNew read this state through the label text and the name row's
			// visibility.
			if (Util.isEmpty(itemNameEditTxt.getText().toString())
					|| getResources().getString(R.string.default_spec).equals(itemNameEditTxt.getText().toString())) {
				// 只有一个空的规格是不显示的
				itemNameEditTxt.setText("");
				firstView.findViewById(R.id.specDelImgView).setVisibility(View.GONE);
				firstView.findViewById(R.id.skuNameLinLay).setVisibility(View.GONE);
				addSpecTxtView.setText(getResources().getString(R.string.add_goods_spec));
			} else {
				firstView.findViewById(R.id.specDelImgView).setVisibility(View.VISIBLE);
				firstView.findViewById(R.id.skuNameLinLay).setVisibility(View.VISIBLE);
				addSpecTxtView.setText(getResources().getString(R.string.more_spec));
			}
		} else if (skuLinLay.getChildCount() > 1) {
			View firstView = skuLinLay.getChildAt(0);
			firstView.findViewById(R.id.specDelImgView).setVisibility(View.VISIBLE);
			firstView.findViewById(R.id.skuNameLinLay).setVisibility(View.VISIBLE);
			addSpecTxtView.setText(getResources().getString(R.string.more_spec));
		}
	}

	/**
	 * Wraps each path as a grid item for the grid chosen by currDragViewIndex; a null list or an
	 * index of -1 adds nothing.
	 */
	private void addProductImg(List<String> uploadProductImgList) {
		if (uploadProductImgList != null) {
			LinkedList<DragLinearView.ImageTagElement> uploadProductImgs2 = new LinkedList<DragLinearView.ImageTagElement>();
			for (String uploadProductImg : uploadProductImgList) {
				uploadProductImgs2.add(new DragLinearView.ImageTagElement(null, uploadProductImg));
			}
			if(currDragViewIndex == PRODUCT_IMAGE_INDEX ) {
				productDragLinearView.addMutilItemView(uploadProductImgs2);
			}else if(currDragViewIndex == PRODUCT_WITH_IMAGE_INDEX ) {
				productIntroDragLinearView.addMutilItemView(uploadProductImgs2);
			}
		}
	}

	/**
	 * Clears previous results so a retry starts fresh. With no local product images it goes
	 * straight to the description stage.
	 */
	private void requestUploadProductImage() {
		productImgList = null;

		List<String> uploadProductImgs = getUploadProductImgs(productDragLinearView);
		if (uploadProductImgs.size() == 0) {
			requestUploadProductIntroImage();
		} else {
			productImgQueue.clear();
			productImgQueue.addAll(uploadProductImgs);
			requestUploadProductImageQueue();
		}
	}

	/**
	 * Each call sends one path; the reply comes back through refreshUI as
	 * PRODUCT_UPLOAD_IMG_TASK_ID, which calls this again while the queue is not empty.
	 */
	private void requestUploadProductImageQueue() {
		String uploadProductImg = productImgQueue.poll();
		if (uploadProductImg == null) {
			requestUploadProductIntroImage();
		} else {
			List<String> uploadPathList = new ArrayList<String>();
			uploadPathList.add(uploadProductImg);
			GoodsRestUsage.uploadProductImg(PRODUCT_UPLOAD_IMG_TASK_ID, getIdentification(), this, uploadPathList);
		}
	}

	/**
	 * Description stage, mirroring the product stage. With no local images it goes straight to
	 * checkUploadImgEnd.
	 */
	private void requestUploadProductIntroImage() {
		productIntroImgList = null;

		List<String> uploadProductIntroImgs = getUploadProductImgs(productIntroDragLinearView);
		if (uploadProductIntroImgs.size() == 0) {
			checkUploadImgEnd();
		} else {
			productIntroImgQueue.clear();
			productIntroImgQueue.addAll(uploadProductIntroImgs);
			requestUploadProductIntroImageQueue();
		}
	}

	/**
	 * Same one-at-a-time loop as the product queue, under PRODUCT_INTRO_UPLOAD_IMG_TASK_ID.
	 */
	private void requestUploadProductIntroImageQueue() {
		String uploadProductIntroImg = productIntroImgQueue.poll();
		if (uploadProductIntroImg == null) {
			checkUploadImgEnd();
		} else {
			List<String> uploadPathList = new ArrayList<String>();
			uploadPathList.add(uploadProductIntroImg);
			GoodsRestUsage.uploadProductImg(PRODUCT_INTRO_UPLOAD_IMG_TASK_ID, getIdentification(), this, uploadPathList);
		}
	}

	/**
	 * Compares successes with the local images still in the grids. For example, 3 local images
	 * with 2 successes shows "有1张图片上传失败", and ProductDialogClickListener handles ignore or retry.
	 */
	private void checkUploadImgEnd() {
		int uploadImgSize = getUploadImageTotalSize();
		int uploadImgSuccessdCount = uploadProductImgSuccessCount + uploadProductIntroImgSuccessCount;
		if (uploadImgSuccessdCount == uploadImgSize) {
			requestAddProduct();
		} else {
			D.show(this,null,"有" + (uploadImgSize - uploadImgSuccessdCount) + "张图片上传失败",
					"忽略", "重试",new ProductDialogClickListener(this));
		}
	}

	/**
	 * Counts only local images in both grids, since http(s) items are already on the server.
	 */
	private int getUploadImageTotalSize() {
		int productImgSize = getUploadProductImgs(productDragLinearView).size();
		int productIntroImgSize = getUploadProductImgs(productIntroDragLinearView).size();
		return productImgSize + productIntroImgSize;
	}

	/**
	 * Shows progress as successes over total, for example "(2/5)".
	 */
	private void refreshUploadImgProgress() {
		int uploadImgSize = getUploadImageTotalSize();
		int uploadImgSuccessdCount = uploadProductImgSuccessCount
				+ uploadProductIntroImgSuccessCount;
		D.updateProgressMessage("正在上传图片..." + "(" + uploadImgSuccessdCount + "/" + uploadImgSize + ")");
	}

	private void requestProductDetail(String wk_itemid) {
		GoodsRestUsage.detail(PRODUCT_DETAIL_TASK_ID, getIdentification(), this, wk_itemid);
	}

	private List<String> getUploadProductImgs(DragLinearView dragLinearView) {
		List<View> itemViewList = dragLinearView.getItemViewList();
		List<String> productImgs = new ArrayList<>();
		for (View productItemView : itemViewList) {
			if (!Util.isEmpty(productItemView.getTag())) {
				if (!productItemView.getTag().toString().startsWith("http://")
						&& !productItemView.getTag().toString().startsWith("https://")) {
					productImgs.add(productItemView.getTag().toString());
				}
			}
		}
		return productImgs;
	}

	/**
	 * Collects the grid's http(s) URLs in grid order and then appends uploaded results. For
	 * example, the grid [local A, remote B] gives [B, uploaded A], so its first element, used as
	 * the cover, may differ from the first grid item.
	 */
	private List<String> getProductImgList() {
		List<View> itemViewList = productDragLinearView.getItemViewList();
		List<String> productImgs = new LinkedList<String>();
		for (View productItemView : itemViewList) {
			if (!Util.isEmpty(productItemView.getTag())) {
				if (productItemView.getTag().toString().startsWith("http://")
						|| productItemView.getTag().toString().startsWith("https://")) {
					productImgs.add(productItemView.getTag().toString());
				}
			}
		}

		if (productImgList != null) {
			productImgs.addAll(productImgList);
		}

		return productImgs;
	}

	/**
	 * Same merge as getProductImgList, but it returns null instead of an empty list when there are
	 * no description images.
	 */
	private List<String> getProductIntroImgList() {
		List<View> itemViewList = productIntroDragLinearView.getItemViewList();
		List<String> productIntroImgs = new LinkedList<String>();
		for (View productIntroItemView : itemViewList) {
			if (!Util.isEmpty(productIntroItemView.getTag())) {
				if (productIntroItemView.getTag().toString().startsWith("http://")
						|| productIntroItemView.getTag().toString().startsWith("https://")) {
					productIntroImgs.add(productIntroItemView.getTag().toString());
				}
			}
		}

		if (productIntroImgList != null) {
			productIntroImgs.addAll(productIntroImgList);
		}

		return productIntroImgs.size() == 0 ? null : productIntroImgs;
	}

	/**
	 * Deletes by wk_itemid; nothing happens in add mode.
	 */
	public void requestDelProduct() {
		if (editMarketProduct != null) {
			GoodsRestUsage.delete(DELETE_PRODUCT_TASK_ID, getIdentification(), this, editMarketProduct.getWk_itemid());
		}
	}

	/**
	 * Runs after uploads. It stops with a toast if there is no cover image, for example when every
	 * product image upload failed and was ignored. Otherwise it sends edit when editing and add
	 * when adding.
	 */
	final void requestAddProduct() {
		D.updateProgressMessage(null);
		MarketProduct requestProduct = getBasicResultProduct();
		if (Util.isEmpty(requestProduct.getIndex_image())
				|| requestProduct.getImages() == null || requestProduct.getImages().size() == 0) {
			ToastUtil.showCenterForBusiness(AddSelfRunActivity.this, getString(R.string.least_one_cover_pic));
			D.dismissProgress();
			return;
		}

		// Shelf fields are sent only for a direct listing; for a library save they are nulled
		// before sending.
		if (isDirectShelves) {
			requestProduct.setStatus("1");
			requestProduct.setShelves("1");
		} else {
			requestProduct.setStatus(null);
			requestProduct.setShelves(null);
		}
		if (editMarketProduct != null) {
			requestProduct.setGoods_id(editMarketProduct.getWk_itemid());
			requestProduct.setProduct_type("1");
			GoodsRestUsage.edit(PRODUCT_EDIT_TASK_ID, getIdentification(), this, requestProduct);
		} else {
			GoodsRestUsage.add(PRODUCT_ADD_TASK_ID, getIdentification(), this, requestProduct);
		}
	}

	/**
	 * Builds one ProductSku per row. The id comes from the row's tag, or is "0" for new rows, and
	 * a lone unnamed row gets the default_spec name. For example, prices "12.5" and "abc" give a
	 * maximum of 12.5, since an unparsable price counts as 0.
	 */
	private float getSkuListAndMaxSalePrice(List<ProductSku> skuList) {
		float maxSalePrice = 0f;
		for (int i = 0; i < skuLinLay.getChildCount(); i++) {
			View childView = skuLinLay.getChildAt(i);
			EditText skuNameEditTxt = (EditText) childView.findViewById(R.id.skuNameEditTxt);
			EditText skuNumEditTxt = (EditText) childView.findViewById(R.id.skuNumEditTxt);
			EditText skuPriceEditTxt = (EditText) childView.findViewById(R.id.skuPriceEditTxt);
			String skuName = skuNameEditTxt.getText().toString();
			ProductSku productSku = (ProductSku) childView.getTag();
			String sku_id = "0";
			if (productSku != null && !Util.isEmpty(productSku.getWk_itemid())) {
				sku_id = productSku.getWk_itemid();
			}

			if (skuLinLay.getChildCount() == 1 && Util.isEmpty(skuName)) {
				skuName = getResources().getString(R.string.default_spec);
			}
			if (skuList != null) {
				skuList.add(new ProductSku(sku_id, skuName, skuNumEditTxt.getText().toString(),skuPriceEditTxt.getText().toString()));
			}

			float salePrice = 0f;
			try {
				salePrice = Float.parseFloat(skuPriceEditTxt.getText().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			maxSalePrice = Math.max(maxSalePrice, salePrice);
		}
		return maxSalePrice;
	}

	/**
	 * Builds a request product from the current form. It needs the upload results to be present
	 * already, because uploaded image values come only from productImgList and
	 * productIntroImgList.
	 */
	private MarketProduct getBasicResultProduct() {
		MarketProduct basicResultProduct = new MarketProduct();
		List<String> productImgList = getProductImgList();
		if (productImgList.size() != 0) {
			basicResultProduct.setImages(productImgList);
			basicResultProduct.setIndex_image(productImgList.get(0));
		} else {
			basicResultProduct.setImages(null);
			basicResultProduct.setIndex_image(null);
		}

		List<String> productIntroImgList = getProductIntroImgList();
		basicResultProduct.setDesc_images(productIntroImgList);

		basicResultProduct.setTitle(productNameEditTxt.getText().toString());
		// Here the field text is replaced by the loaded product's description, the opposite case
		// of the visibility check in initProductInfo.
		if (editMarketProduct != null && (editMarketProduct.isMoveHouseGoods()
				|| !editMarketProduct.isAppEditForbidden())) {
			basicResultProduct.setContext(editMarketProduct.getContext());// 此类商品沿用原有的详情文本
		} else {
			basicResultProduct.setContext(productIntroEditTxt.getText().toString());
		}

		// Empty freight is sent as "0"; checkTxt has already rejected non-numeric text.
		if (!Util.isEmpty(freightEditTxt.getText().toString())) {
			basicResultProduct.setPostage_amount(freightEditTxt.getText().toString());
		} else {
			basicResultProduct.setPostage_amount("0");
		}

		basicResultProduct.setSku(null);
		List<ProductSku> skuList = new ArrayList<ProductSku>();
		getSkuListAndMaxSalePrice(skuList);
		basicResultProduct.setSku(skuList);

		// Only category ids are sent; the recommend and top switches map to "1" or "0".
		List<String> categoryIdList = new ArrayList<String>();
		for (Category category : selectedCategoryList) {
			categoryIdList.add(category.getId());
		}
		basicResultProduct.setCategory(categoryIdList);
		basicResultProduct.setIs_recommend(mSwRecommend.isChecked() ? "1" : "0");
		basicResultProduct.setIs_top(mSwTop.isChecked() ? "1" : "0");

		return basicResultProduct;
	}

	/**
	 * Checks images, name, SKUs and freight in order. The first failure focuses the field where
	 * there is one, shows a toast and returns false, so no upload starts.
	 */
	private boolean checkTxt() {
		if (productDragLinearView.getItemViewList().size() == 0) {
			ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.least_upload_one_pic));
			return false;
		}

		if (Util.isEmpty(productNameEditTxt.getText().toString())) {
			productNameEditTxt.requestFocus();
			ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.pl_input_goods_name));
			return false;
		}

		if (skuLinLay.getChildCount() == 0) {
			ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.pl_add_goods_spec));
			return false;
		} else if (skuLinLay.getChildCount() == 1) {
			View firstView = skuLinLay.getChildAt(0);
			View skuNameLinLay = firstView.findViewById(R.id.skuNameLinLay);
			if (skuNameLinLay.getVisibility() == View.VISIBLE) {
				EditText itemNameEditTxt = (EditText) firstView.findViewById(R.id.skuNameEditTxt);
				if (Util.isEmpty(itemNameEditTxt.getText().toString())) {
					itemNameEditTxt.requestFocus();
					ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.pl_input_spec));
					return false;
				}
			}

			EditText itemNumEditTxt = (EditText) firstView.findViewById(R.id.skuNumEditTxt);
			if (Util.isEmpty(itemNumEditTxt.getText().toString())) {
				itemNumEditTxt.requestFocus();
				ToastUtil.showCenterForBusiness(this, "库存输入不能为空");
				return false;
			} else if (!MathUtil.isNumber(itemNumEditTxt.getText().toString())) {
				itemNumEditTxt.requestFocus();
				ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.pl_input_proper_stock));
				return false;
			}

			EditText itemPriceEditTxt = (EditText) firstView.findViewById(R.id.skuPriceEditTxt);
			if (!MathUtil.isNumber(itemPriceEditTxt.getText().toString())) {
				itemPriceEditTxt.requestFocus();
				ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.pl_input_proper_price));
				return false;
			} else {
				float price = 0.0f;
				try {
					price = Float.parseFloat(itemPriceEditTxt.getText().toString());
					price = MathUtil.with2DEC(price);
				} catch (NumberFormatException e) {

				}
				if (price <= 0 || price <= 0.0f) {
					itemPriceEditTxt.requestFocus();
					ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.price_cant_zero));
					return false;
				}
			}
		} else {
			// With several rows, every row needs a name, numeric stock and a price above zero; the
			// first bad row stops the check.
			for (int i = 0; i < skuLinLay.getChildCount(); i++) {
				View childView = skuLinLay.getChildAt(i);

				EditText itemNameEditTxt = (EditText) childView.findViewById(R.id.skuNameEditTxt);
				if (Util.isEmpty(itemNameEditTxt.getText().toString())) {
					itemNameEditTxt.requestFocus();
					ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.pl_input_goods_spec));
					return false;
				}

				EditText itemNumEditTxt = (EditText) childView.findViewById(R.id.skuNumEditTxt);
				if (!MathUtil.isNumber(itemNumEditTxt.getText().toString())) {
					itemNumEditTxt.requestFocus();
					ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.pl_input_proper_stock));
					return false;
				}

				EditText itemPriceEditTxt = (EditText) childView.findViewById(R.id.skuPriceEditTxt);
				if (!MathUtil.isNumber(itemPriceEditTxt.getText().toString())) {
					itemPriceEditTxt.requestFocus();
					ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.pl_input_proper_price));
					return false;
				} else {
					float price = 0.0f;
					try {
						price = Float.parseFloat(itemPriceEditTxt.getText().toString());
						price = MathUtil.with2DEC(price);
					} catch (NumberFormatException e) {

					}
					if (price <= 0 || price <= 0.0f) {
						itemPriceEditTxt.requestFocus();
						ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.price_cant_zero));
						return false;
					}
				}
			}
		}

		// Freight is optional, but any text given must pass MathUtil.isNumber.
		if (!Util.isEmpty(freightEditTxt.getText().toString())
				&& !MathUtil.isNumber(freightEditTxt.getText().toString())) {
			freightEditTxt.requestFocus();
			ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.pl_input_proper_carri));
			return false;
		}

		return true;
	}

	/**
	 * Adds a SKU row. The tag keeps the original SKU, or null for a new row, so
	 * getSkuListAndMaxSalePrice can reuse its id. Price input is limited to 2 decimals, and the
	 * label and visibility are updated afterwards.
	 */
	private void addSpecView(ProductSku productSku) {
		View specItemView = inflateView(R.layout.add_selfrun_item_v2);
		specItemView.setTag(productSku);
		skuLinLay.addView(specItemView);

		EditText skuPriceEditTxt = (EditText) specItemView.findViewById(R.id.skuPriceEditTxt);
		if (productSku != null) {
			EditText skuNameEditTxt = (EditText) specItemView.findViewById(R.id.skuNameEditTxt);
			EditText skuNumEditTxt = (EditText) specItemView.findViewById(R.id.skuNumEditTxt);
			skuNameEditTxt.setText(productSku.getSku_name());
			skuNumEditTxt.setText(productSku.getSku_num());
			skuPriceEditTxt.setText(productSku.getSale_price());
		}
		skuPriceEditTxt.setFilters(new InputFilter[] { new NumDecimalInputFilter(2) });

		specItemView.findViewById(R.id.specDelImgView).setOnClickListener(
				new SkuRemoveClickListener(this, specItemView));

		switchSpecViewStatus();
	}

	/**
	 * Dispatches clicks by view id after the base class has handled the click.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);

		int vId = v.getId();
		if (vId == R.id.addSpecTxtView) {// 添加一组规格
			addSpecClick();
		} else if (vId == R.id.saveBtn) {
			// Saving a product whose shelves value is "1" goes through the "GoodsOnlineEditSave"
			// auth check first; other saves go straight to saveToLibraryClick.
			if (editMarketProduct != null && !Util.isEmpty(editMarketProduct.getShelves()) && "1".equals(editMarketProduct.getShelves())) {
				String key = "GoodsOnlineEditSave"; //上架编辑保存
				CheckAuthStateTool.startCheck(this, new SaveToLibraryAuthCallback(this), key);
			} else {
				saveToLibraryClick();
			}
		} else if (vId == R.id.saveToLibraryBtn) {
			saveToLibraryClick();
		} else if (vId == R.id.directShelvesBtn) {
			requestAuthState();
		} else if (vId == R.id.delGoodsBtn) {
			D.show(this, getString(R.string.tishi), getString(R.string.ask_delete_goods), getString(R.string.quxiao),
					getString(R.string.queding), new DeleteProductDialogListener(this));
		} else if (vId == R.id.categoryReLay) {
			selectCategoryClick();
		} else if (vId == R.id.preViewBtn) {
			preViewClick();
		}

	}

	/**
	 * When the label is add_goods_spec and there is one row, it reveals that row's name and delete
	 * controls instead of adding a row, so the hidden default row becomes the first named spec.
	 */
	public void addSpecClick() {//添加规格
		if (getResources().getString(R.string.add_goods_spec).equals(addSpecTxtView.getText().toString())) {
			if (skuLinLay.getChildCount() == 1) {
				View firstView = skuLinLay.getChildAt(0);
				firstView.findViewById(R.id.skuNameLinLay).setVisibility(View.VISIBLE);
				firstView.findViewById(R.id.specDelImgView).setVisibility(View.VISIBLE);
				addSpecTxtView.setText(getResources().getString(R.string.more_spec));
			}
		} else {
			addSpecView(null);
		}
	}

	/**
	 * Resets the success counters, opens a horizontal progress dialog (with no title when nothing
	 * needs uploading) and starts the product-then-description upload chain.
	 */
	final void saveGoods() {
		uploadProductImgSuccessCount = 0;
		uploadProductIntroImgSuccessCount = 0;
		int uploadImgSize = getUploadImageTotalSize();
		String loadImgTitle = null;
		if (uploadImgSize != 0) {
			loadImgTitle = String.format(getString(R.string.img_uploading), 0, uploadImgSize);
		}
		D.showProgressHorizontalLayout(AddSelfRunActivity.this, loadImgTitle);
		requestUploadProductImage();
	}

	/**
	 * Library save; isDirectShelves is set before validation because the whole save chain reads
	 * it.
	 */
	public void saveToLibraryClick() {
		isDirectShelves = false;
		if (checkTxt()) {
			saveGoods();
		}
	}

	/**
	 * Direct shelf listing; reached from the auth-checked path started by the direct shelves
	 * button.
	 */
	public void directShelvesClick() {
		isDirectShelves = true;
		if (checkTxt()) {
			saveGoods();
		}
	}

	// 选择分类
	public void selectCategoryClick() {
		// Opens the category picker with the current selection; its result returns under
		// SELECTED_CATEGORY_REQUEST_CODE.
		SelectCategoryDialog.startActivityForResult(this, SELECTED_CATEGORY_REQUEST_CODE, (ArrayList<Category>)selectedCategoryList);
	}

	/**
	 * Preview needs a saved product, because it uses wk_itemid and buy_url; in add mode the click
	 * does nothing.
	 */
	public void preViewClick() {
		if (editMarketProduct != null) {
			IStatistics.getInstance(this).page_goods_preview_self(
					editMarketProduct.getWk_itemid(), GlobalHolder.getHolder().getUser().shop_id, "vdshop");
			Intent intent = new Intent(this, PreviewActivity.class);
			intent.putExtra("title", editMarketProduct.getTitle());
			intent.putExtra("url", editMarketProduct.getBuy_url());
			intent.putExtra(MARKET_PRODUCT_KEY, editMarketProduct);
			startActivity(intent);
		}
	}

	/**
	 * In edit mode it closes without asking when the snapshot matches mStrProdOrg. In either mode
	 * it also closes when isNewChange finds nothing entered. Otherwise it asks before discarding.
	 */
	private void back() {//有改动时返回前提示
		mStrProdFinal = getProdStr();

		if ((editMarketProduct != null && mStrProdFinal.equals(mStrProdOrg))
				|| !isNewChange()) {
			finish();
		} else {
			showAskDialog();
		}
	}

	@Override
	public void backClick(View v) {
		back();
	}

	/**
	 * Handles only the back key's down event and consumes it, so back() runs once per press and
	 * the default back handling is skipped.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean toggle = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			back();
			toggle = true;
		} else {
			toggle = super.dispatchKeyEvent(event);
		}
		return toggle;
	}

	private void showAskDialog() {
		D.show(this, getString(R.string.tishi),
				getString(R.string.sure_to_gu_edit), getString(R.string.queding),  getString(R.string.quxiao),
				new AddSelfRunExitDialogListener(this));
	}

	/**
	 * Builds a change-detection string from the text fields, switches, category text and each SKU
	 * row's fields. For each grid it adds the item count and the local-image count, so adding or
	 * removing an image also changes the string.
	 */
	public String getProdStr() {
		StringBuilder sb = new StringBuilder();
		sb.append(productNameEditTxt.getText())
				.append(productIntroEditTxt.getText())
				.append(mSwRecommend.isChecked())
				.append(mSwTop.isChecked())
				.append(categoryTxtView.getText())
				.append(skuLinLay.getChildCount());
		for (int i = 0; i < skuLinLay.getChildCount(); i++) {
			View childView = skuLinLay.getChildAt(i);
			EditText skuNameEditTxt = (EditText) childView.findViewById(R.id.skuNameEditTxt);
			EditText skuNumEditTxt = (EditText) childView.findViewById(R.id.skuNumEditTxt);
			EditText skuPriceEditTxt = (EditText) childView.findViewById(R.id.skuPriceEditTxt);
			sb.append(skuNameEditTxt.getText())
				.append(skuNumEditTxt.getText())
				.append(skuPriceEditTxt.getText());
		}

		sb.append(freightEditTxt.getText())
				//图片
				.append(productDragLinearView.getItemCount()).append(getUploadProductImgs(productDragLinearView).size())
				.append(productIntroDragLinearView.getItemCount()).append(getUploadProductImgs(productIntroDragLinearView).size())
		;

		return sb.toString();
	}

	/**
	 * Add-mode change test: true when any field has content, a switch is on, a local image exists,
	 * a category is chosen, freight is filled, or specs were opened.
	 */
	private boolean isNewChange() {//改变与否
		boolean isEditContent = !TextUtils.isEmpty(productNameEditTxt.getText().toString())
				|| !TextUtils.isEmpty(productIntroEditTxt.getText().toString())
				|| mSwRecommend.isChecked()
				|| mSwTop.isChecked()
				|| !getUploadProductImgs(productDragLinearView).isEmpty()
				|| !getUploadProductImgs(productIntroDragLinearView).isEmpty()
				|| !getString(R.string.uncategory).equals(categoryTxtView.getText().toString())
				|| !TextUtils.isEmpty(freightEditTxt.getText().toString().trim())
				|| isSkuNew()
				;
		return isEditContent;
	}

	/**
	 * A visible name field on the first row means specs were opened, since switchSpecViewStatus
	 * hides it for a lone unnamed row.
	 */
	private  boolean isSkuNew(){
		return skuLinLay.getChildCount() > 0 &&
				skuLinLay.getChildAt(0).findViewById(R.id.skuNameLinLay).getVisibility() == View.VISIBLE;
	}
}
