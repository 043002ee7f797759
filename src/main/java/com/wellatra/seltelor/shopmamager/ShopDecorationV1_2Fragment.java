/*
 * Shows one kind of shop decoration template in a ViewPager and lets the user page through the
 * templates and adopt one. The kind is set by typeDecoration: front cover, shop signs, goods list,
 * or, for any other value, nav. newInstance packs the arguments, initUI binds the views, and
 * initViewPager reads the arguments back and builds the single adapter for that kind. Each save
 * works on a Gson clone of shopDecorationInfo and sends it under a task id. refreshUI then calls
 * the matching modify method, which hands the pending fields (saveTemplateId, updateTime, and so
 * on) to the host ShopDecorationV1_2Activity, takes back its info, and redraws the pager and
 * buttons through switchViews.
 */
package com.wellatra.seltelor.shopmamager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.FrontCoverPagerAdapter;
import com.wellatra.seltelor.adapters.ShopDecoGoodsListPagerAdapter;
import com.wellatra.seltelor.adapters.ShopNavPagerAdapter;
import com.wellatra.seltelor.adapters.ShopSignsPagerAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.ShopCover;
import com.wellatra.seltelor.entities.ShopDecorationInfo;
import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.entities.ShopDecorationTemplateResponseObj;
import com.wellatra.seltelor.entities.ShopDecorationValue;
import com.wellatra.seltelor.entities.ShopFacade;
import com.wellatra.seltelor.entities.ShopGoodsListObj;
import com.wellatra.seltelor.entities.ShopNav;
import com.wellatra.seltelor.httpclient.CategoryRestUsage;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click listener only for the two arrow views, which initUI wires to it; onClick
 * ignores any other view.
 */
public class ShopDecorationV1_2Fragment extends BaseFragment implements OnClickListener {
	/**
	 * Argument keys shared by newInstance and initViewPager, so a key renamed in one place must
	 * change in the other too.
	 */
	private static final String EXTRA_TYPE_DECORATION_KEY = "typeDecoration";
	private static final String EXTRA_SHOP_DECORATION_LIST_KEY = "shopDecorationList";
	private static final String EXTRA_SHOP_DECORATION_INFO_LIST_KEY = "shopDecorationInfo";
	private static final String EXTRA_SHOP_DECORATION_RESPONSE_OBJ_KEY = "shopDecorationResponseObj";
	private static final String EXTRA_SHOP_DETAIL_KEY = "shopDetail";
	/**
	 * Request codes checked in onActivityResult; each one decides which extras are read from the
	 * returned intent.
	 */
	public static final int SELECT_BG_REQUEST_CODE = 101;
	public static final int SELECT_SINGLE_SLIDE_SHOW_REQUEST_CODE = 102;
	public static final int SELECT_MUTIL_SLIDE_SHOW_REQUEST_CODE = 103;
	/**
	 * Task ids passed with each REST call; refreshUI branches on the same ids to choose the
	 * follow-up step.
	 */
	private final int SAVE_SHOP_COVER_TASK_ID = 1001;
	private final int SAVE_SHOP_GOODS_LIST_TASK_ID = 1002;
	private final int SAVE_SHOP_NAV_TASK_ID = 1003;
	private final int SAVE_SHOP_SIGNS_TASK_ID = 1004;
	private final int CATEGORY_LIST_TASK_ID = 1005;
	ViewPager viewPager;
	private ImageView bgImgView;
	private ImageView nextImgVIew;
	private ImageView preImgVIew;
	private Button okBtn;
	private Button changeBgBtn;
	private TextView subTitleTxtView;
	private View txtBtnLinLay;
	/**
	 * Compared against the VKConstants menu types in every switch method; a value matching none of
	 * the first three is handled as the nav kind.
	 */
	int typeDecoration;
	ShopDecorationInfo shopDecorationInfo;
	ShopDecorationTemplateResponseObj shopDecorationResponseObj;
	/**
	 * Pager size handed to the adapters and to bgImgView; it must already hold the measured size
	 * when initViewPager runs, or every adapter gets zero.
	 */
	int viewPagerWidth;
	int viewPagerHeight;

	/**
	 * Pending-save state: a request or a picker result records here what it asked for, and the
	 * modify methods replay it into the host once the save succeeds. A second save started before
	 * the first one answers overwrites these fields.
	 */
	private String saveTemplateId;
	private String saveImgCoverUrl;
	private boolean isSelected;
	private boolean isOnlyChangeSlideShow;
	private List<String> slideShowImgList;
	/**
	 * Stamped onto the clone when a request is built and passed to the host on success; refreshUI
	 * sets it back to null after each successful modify.
	 */
	private String updateTime;
	private Shop shopDetail;
	/**
	 * Loaded in initUI, so switchOkBtnState only works after initUI has run.
	 */
	private Drawable usedDrawable;
	private Drawable noUsedDrawable;
	/**
	 * The first label marks the page whose template is already in use; the second marks a page
	 * that can still be confirmed.
	 */
	private String usedTxt = "使用中";
	private String noUsedTxt = "确认\n使用";
	private FrontCoverPagerAdapter frontCoverPagerAdapter;
	private ShopDecoGoodsListPagerAdapter shopDecoGoodsListPagerAdapter;
	private ShopNavPagerAdapter shopNavPagerAdapter;
	private ShopSignsPagerAdapter shopSignsPagerAdapter;

	public static ShopDecorationV1_2Fragment newInstance(
			int typeDecoration,
			ArrayList<ShopDecorationTemplate> shopDecorationList,
			ShopDecorationInfo shopDecorationInfo,
			ShopDecorationTemplateResponseObj shopDecorationResponseObj,
			Shop shopDetail) {
		// Every object is stored in the bundle by key; initViewPager turns a null template list or
		// a null info into empty defaults.
		ShopDecorationV1_2Fragment fragment = new ShopDecorationV1_2Fragment();
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_TYPE_DECORATION_KEY, typeDecoration);
		bundle.putSerializable(EXTRA_SHOP_DECORATION_LIST_KEY,
				shopDecorationList);
		bundle.putSerializable(EXTRA_SHOP_DECORATION_INFO_LIST_KEY,
				shopDecorationInfo);
		bundle.putSerializable(EXTRA_SHOP_DECORATION_RESPONSE_OBJ_KEY,
				shopDecorationResponseObj);
		bundle.putSerializable(EXTRA_SHOP_DETAIL_KEY, shopDetail);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Background picker result: the returned template id and cover URL are applied to the host
		// at once through modifyShopCover; this branch sends no save request.
		if (requestCode == SELECT_BG_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					saveTemplateId = data
							.getStringExtra("saveTemplateId");
					saveImgCoverUrl = data
							.getStringExtra("saveImgCoverUrl");
					modifyShopCover();
				}
			}
		} else if (requestCode == SELECT_SINGLE_SLIDE_SHOW_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// Single-image result: isSelected is forced to true and the one URL becomes a
					// one-element list; isOnlyChangeSlideShow keeps whatever the last signs
					// request left in it (false at first).
					isSelected = true;
					saveTemplateId = data
							.getStringExtra("saveTemplateId");
					slideShowImgList = Arrays
							.asList(data
									.getStringExtra("saveImgCoverUrl"));
					modifyShopSignsTemplate();
				}
			}
		} else if (requestCode == SELECT_MUTIL_SLIDE_SHOW_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// Multi-image result uses other extra keys and saves with
					// isOnlyChangeSlideShow true, so facade statuses are left as they are; the
					// host is updated only when refreshUI sees the save succeed.
					saveTemplateId = data
							.getStringExtra("templateId");
					List<String> imgUrlList = (List<String>) data
							.getSerializableExtra("imgUrlList");
					requestSaveShopSignsTemplate(true, false, saveTemplateId,
							imgUrlList);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super so the adapters' timers are stopped and their resources released when
		// the fragment goes away.
		clearData();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shop_decoration_v1_2, null);
	}

	@Override
	public void initUI() {
		// Every lookup goes through getView, so initUI must run after onCreateView has returned
		// the layout.
		viewPager = (ViewPager) getView().findViewById(R.id.viewPager);
		preImgVIew = (ImageView) getView().findViewById(R.id.preImgVIew);
		nextImgVIew = (ImageView) getView().findViewById(R.id.nextImgVIew);
		bgImgView = (ImageView) getView().findViewById(R.id.bgImgView);
		okBtn = (Button) getView().findViewById(R.id.okBtn);
		changeBgBtn = (Button) getView().findViewById(R.id.changeBgBtn);
		subTitleTxtView = (TextView) getView().findViewById(
				R.id.subTitleTxtView);
		txtBtnLinLay = getView().findViewById(R.id.txtBtnLinLay);

		nextImgVIew.setOnClickListener(this);
		preImgVIew.setOnClickListener(this);

		usedDrawable = getResources().getDrawable(R.drawable.btn_shiyong);
		noUsedDrawable = getResources().getDrawable(R.drawable.btn_queren);

		// Attached to the pager's tree observer, which fires after layout, once the pager has a
		// measured size.
		viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
				new ShopDecorationLayoutListener(this));
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		// The category check only leads to a goods-list save when the shop has at least one
		// category; an empty or missing datalist shows the tip dialog instead. A failed request
		// only dismisses the progress dialog.
		if (taskId == CATEGORY_LIST_TASK_ID) {
			if (msg.getIsSuccess()) {
				ResponseObj responseObj = (ResponseObj) msg
						.getObj();
				if (responseObj == null || responseObj.getDatalist() == null
						|| responseObj.getDatalist().size() == 0) {
					dismissProgressDialog();
					showCategoryTipDialog();
				} else {
					// Once categories exist, the page still on screen supplies the template; the
					// progress dialog stays up, because requestSaveGoodsListTemplate does not open
					// one of its own.
					ShopDecorationTemplate decorationTemplate = getCurrDecorationTemplate();
					if (decorationTemplate == null) {
						dismissProgressDialog();
					} else {
						requestSaveGoodsListTemplate(decorationTemplate
								.getImage_sn());
					}
				}
			} else {
				dismissProgressDialog();
			}
		} else if (taskId == SAVE_SHOP_COVER_TASK_ID) {
			// On success, each save branch replays the pending fields into the host and then
			// clears updateTime; the progress dialog is dismissed whether the save succeeded or
			// failed.
			if (msg.getIsSuccess()) {
				modifyShopCover();
				updateTime = null;
			}
			dismissProgressDialog();
		} else if (taskId == SAVE_SHOP_GOODS_LIST_TASK_ID) {
			if (msg.getIsSuccess()) {
				modifyShopGoodsListTemplate();
				updateTime = null;
			}
			dismissProgressDialog();
		} else if (taskId == SAVE_SHOP_NAV_TASK_ID) {
			if (msg.getIsSuccess()) {
				modifyShopNavTemplate();
				updateTime = null;
			}
			dismissProgressDialog();
		} else if (taskId == SAVE_SHOP_SIGNS_TASK_ID) {
			if (msg.getIsSuccess()) {
				modifyShopSignsTemplate();
				updateTime = null;
			}
			dismissProgressDialog();
		}
	}

	private void showCategoryTipDialog() {
		// The listener object receives both button choices; what each one does is decided there,
		// not here.
		D.show(
				getActivity(),
				null,
				"掌柜，您的店铺尚未创建商品分类，还不能使用此分类模板哦~",
				"知道啦",
				"新建分类",
				new ShopDecorationCategoryDialogListener(this));
	}

	/**
	 * Only the adapter that initViewPager built is non-null; the cover and nav adapters also have
	 * their timers ended before destroy.
	 */
	public void clearData() {
		if (frontCoverPagerAdapter != null) {
			frontCoverPagerAdapter.endTimer();
			frontCoverPagerAdapter.destroy();
		}
		if (shopSignsPagerAdapter != null) {
			shopSignsPagerAdapter.destroy();
		}
		if (shopDecoGoodsListPagerAdapter != null) {
			shopDecoGoodsListPagerAdapter.destroy();
		}
		if (shopNavPagerAdapter != null) {
			shopNavPagerAdapter.endTimer();
			shopNavPagerAdapter.destroy();
		}
	}

	final void initViewPager() {
		// The arguments are read here rather than in onCreate, so the pager size and the template
		// list are both at hand when the adapter is built.
		ArrayList<ShopDecorationTemplate> shopDecorationList = null;
		if (getArguments() != null) {
			typeDecoration = getArguments().getInt(EXTRA_TYPE_DECORATION_KEY);
			shopDecorationList = (ArrayList<ShopDecorationTemplate>) getArguments()
					.getSerializable(EXTRA_SHOP_DECORATION_LIST_KEY);
			shopDecorationInfo = (ShopDecorationInfo) getArguments()
					.getSerializable(EXTRA_SHOP_DECORATION_INFO_LIST_KEY);
			shopDecorationResponseObj = (ShopDecorationTemplateResponseObj) getArguments()
					.getSerializable(EXTRA_SHOP_DECORATION_RESPONSE_OBJ_KEY);
			shopDetail = (Shop) getArguments().getSerializable(
					EXTRA_SHOP_DETAIL_KEY);
		}
		// A missing list gives a pager with no templates, except the cover kind, which still gets
		// its synthetic page.
		if (shopDecorationList == null) {
			shopDecorationList = new ArrayList<ShopDecorationTemplate>();
		}
		if (shopDecorationInfo == null) {
			shopDecorationInfo = new ShopDecorationInfo();
		}

		if (typeDecoration == VKConstants.FRONT_COVER_GUIDE_MENU
				.getType()) {// 首页封面
			frontCoverPagerAdapter = new FrontCoverPagerAdapter(this);
			frontCoverPagerAdapter.setImgWidth(viewPagerWidth);
			frontCoverPagerAdapter.setContentImgHeight(viewPagerHeight);
			frontCoverPagerAdapter
					.setShopDecorationInfo(shopDecorationInfo);
			frontCoverPagerAdapter
					.setShopDecorationTemplateResponseObj(shopDecorationResponseObj);
			frontCoverPagerAdapter.setShopDetail(shopDetail);
			// The cover pager gets one extra page at the end whose image_sn is "-1";
			// switchChangeBg and switchTopTxtBtn treat that page as the no-cover choice and hide
			// the background and the text row. With 3 templates there are 4 pages, and index 3 is
			// the "-1" page.
			frontCoverPagerAdapter.getDataList().addAll(shopDecorationList);
			frontCoverPagerAdapter.getDataList().add(getNoCoverTemplate());

			viewPager.setAdapter(frontCoverPagerAdapter);
		} else if (typeDecoration == VKConstants.SHOP_SIGNS_GUIDE_MENU
				.getType()) {// 店招
			shopSignsPagerAdapter = new ShopSignsPagerAdapter(this);
			shopSignsPagerAdapter.setImgWidth(viewPagerWidth);
			shopSignsPagerAdapter.setContentImgHeight(viewPagerHeight);
			shopSignsPagerAdapter
					.setShopDecorationInfo(shopDecorationInfo);
			shopSignsPagerAdapter
					.setShopDecorationTemplateResponseObj(shopDecorationResponseObj);
			shopSignsPagerAdapter.setShopDetail(shopDetail);

			shopSignsPagerAdapter.getDataList().addAll(shopDecorationList);

			viewPager.setAdapter(shopSignsPagerAdapter);
		} else if (typeDecoration == VKConstants.LIST_GUIDE_MENU.getType()) {// 商品列表
			shopDecoGoodsListPagerAdapter = new ShopDecoGoodsListPagerAdapter(
					this);
			shopDecoGoodsListPagerAdapter.setImgWidth(viewPagerWidth);
			shopDecoGoodsListPagerAdapter.setContentImgHeight(viewPagerHeight);
			// The goods-list adapter gets no response object and no shop detail, unlike the other
			// three.
			shopDecoGoodsListPagerAdapter
					.setShopDecorationInfo(shopDecorationInfo);

			shopDecoGoodsListPagerAdapter.getDataList().addAll(
					shopDecorationList);

			viewPager.setAdapter(shopDecoGoodsListPagerAdapter);
		} else {// 首页导航
			shopNavPagerAdapter = new ShopNavPagerAdapter(this);
			shopNavPagerAdapter.setImgWidth(viewPagerWidth);
			shopNavPagerAdapter.setContentImgHeight(viewPagerHeight);
			shopNavPagerAdapter
					.setShopDecorationInfo(shopDecorationInfo);
			shopNavPagerAdapter
					.setShopDecorationTemplateResponseObj(shopDecorationResponseObj);
			shopNavPagerAdapter.setShopDetail(shopDetail);

			shopNavPagerAdapter.getDataList().addAll(shopDecorationList);

			viewPager.setAdapter(shopNavPagerAdapter);
		}
		// The arrows and the buttons are set for the first page here; after that, page changes go
		// through the listener.
		viewPager.setOnPageChangeListener(new ShopDecorationPageChangeListener2(
				this));

		switchPreNextBtnState();
		switchViews();
	}

	final void requestCategory() {
		// The progress dialog opened here stays up through refreshUI and into
		// requestSaveGoodsListTemplate, which dismisses it only on a clone failure.
		this.showProgressDialog();
		CategoryRestUsage.categoryLists(CATEGORY_LIST_TASK_ID,
				getIdentification(), getActivity());
	}

	/**
	 * 保存店铺封面
	 * 
	 * @param image_sn
	 *            模板ID
	 * @param img_cover
	 *            封面图片路径
	 */
	public void requestSaveShopCover(String image_sn, String img_cover) {
		// Only the clone is edited, so shopDecorationInfo keeps the last confirmed state until the
		// host returns the saved one. Missing cover and value objects are created on the clone. An
		// empty img_cover is sent as "", while saveImgCoverUrl keeps the raw argument.
		this.showProgressDialog();
		ShopDecorationInfo shopDecorationInfoClone = cloneShopDecorationInfo();
		if (shopDecorationInfoClone == null) {
			dismissProgressDialog();
			ToastUtil.showCenter(getActivity(), "数据克隆失败");
			return;
		}
		ShopCover shopCover = shopDecorationInfoClone.getShop_cover();
		if (shopCover == null) {
			shopCover = new ShopCover();
			shopDecorationInfoClone.setShop_cover(shopCover);
		}
		shopCover.setTemplate_id(image_sn);
		updateTime = DateUtil.getNowString();
		shopCover.setUpdate_time(updateTime);

		ShopDecorationValue cover = shopCover.getValue();
		if (cover == null) {
			cover = new ShopDecorationValue();
			shopCover.setValue(cover);
		}
		cover.setImg_cover(Util.isEmpty(img_cover) ? "" : img_cover);

		saveTemplateId = image_sn;
		saveImgCoverUrl = img_cover;
		ShopRestUsage.saveShopDecoration(SAVE_SHOP_COVER_TASK_ID,
				getIdentification(), getActivity(), shopDecorationInfoClone);
	}

	/**
	 * Opens no progress dialog itself; it relies on the one left up by requestCategory.
	 */
	public void requestSaveGoodsListTemplate(String image_sn) {
		ShopDecorationInfo shopDecorationInfoClone = cloneShopDecorationInfo();
		if (shopDecorationInfoClone == null) {
			dismissProgressDialog();
			ToastUtil.showCenter(getActivity(), "数据克隆失败");
			return;
		}
		ShopGoodsListObj goodsList = shopDecorationInfoClone.getGoods_list();
		if (goodsList == null) {
			goodsList = new ShopGoodsListObj();
			shopDecorationInfoClone.setGoods_list(goodsList);
		}
		updateTime = DateUtil.getNowString();
		goodsList.setUpdate_time(updateTime);
		goodsList.setTemplate_id(image_sn);
		saveTemplateId = image_sn;
		ShopRestUsage.saveShopDecoration(SAVE_SHOP_GOODS_LIST_TASK_ID,
				getIdentification(), getActivity(), shopDecorationInfoClone);
	}

	public void requestSaveShopNavTemplate(String image_sn) {
		// Same clone-edit-send pattern as the cover save, but it only stamps template_id and
		// update_time on the nav object.
		this.showProgressDialog();
		ShopDecorationInfo shopDecorationInfoClone = cloneShopDecorationInfo();
		if (shopDecorationInfoClone == null) {
			dismissProgressDialog();
			ToastUtil.showCenter(getActivity(), "数据克隆失败");
			return;
		}
		ShopNav shopNav = shopDecorationInfoClone.getShop_nav();
		if (shopNav == null) {
			shopNav = new ShopNav();
			shopDecorationInfoClone.setShop_nav(shopNav);
		}
		updateTime = DateUtil.getNowString();
		shopNav.setUpdate_time(updateTime);
		shopNav.setTemplate_id(image_sn);
		saveTemplateId = image_sn;
		ShopRestUsage.saveShopDecoration(SAVE_SHOP_NAV_TASK_ID,
				getIdentification(), getActivity(), shopDecorationInfoClone);
	}

	public void requestSaveShopSignsTemplate(boolean isOnlyChangeSlideShow2,
			boolean isSelected2, String image_sn,
			List<String> mutilSlideShowImgList) {
		// Builds the signs save. image_sn must be non-null, because equals is called on it for
		// every facade.
		this.showProgressDialog();
		ShopDecorationInfo shopDecorationInfoClone = cloneShopDecorationInfo();
		if (shopDecorationInfoClone == null) {
			dismissProgressDialog();
			ToastUtil.showCenter(getActivity(), "数据克隆失败");
			return;
		}

		List<ShopFacade> shopFacadeList = shopDecorationInfoClone
				.getShop_facade();
		if (shopFacadeList == null) {
			shopFacadeList = new ArrayList<ShopFacade>();
			shopDecorationInfoClone.setShop_facade(shopFacadeList);
		}

		ShopFacade shopFacade = null;
		// When a template is being selected (not only its slideshow), every facade is reset to "0"
		// on the way through, so after the loop only the matched facade can end up "1". Example: A
		// is "1", B is "0"; selecting B leaves A "0" and B "1".
		for (ShopFacade facade : shopFacadeList) {
			if (!isOnlyChangeSlideShow2 && isSelected2) {
				facade.setStatus("0");
			}
			if (image_sn.equals(facade.getTemplate_id())) {
				shopFacade = facade;
			}
		}

		// A template with no facade yet gets a new one appended with status "0"; its final status
		// is set just below.
		if (shopFacade == null) {
			shopFacade = new ShopFacade();
			shopFacade.setTemplate_id(image_sn);
			shopFacade.setStatus("0");
			shopFacadeList.add(shopFacade);
		}

		updateTime = DateUtil.getNowString();
		shopFacade.setUpdate_time(updateTime);
		// A slideshow-only change leaves the status alone; otherwise a deselect sets only the
		// matched facade to "0".
		if (!isOnlyChangeSlideShow2) {
			shopFacade.setStatus(isSelected2 ? "1" : "0");
		}

		ShopDecorationValue value = shopFacade.getValue();
		if (value == null) {
			value = new ShopDecorationValue();
			shopFacade.setValue(value);
		}
		// The image list is replaced as a whole by the given list, which can be null.
		value.setImg_shop(mutilSlideShowImgList);

		// Kept so modifyShopSignsTemplate can pass the same arguments to the host once the save
		// succeeds.
		this.isOnlyChangeSlideShow = isOnlyChangeSlideShow2;
		this.isSelected = isSelected2;
		this.saveTemplateId = image_sn;
		this.slideShowImgList = mutilSlideShowImgList;
		ShopRestUsage.saveShopDecoration(SAVE_SHOP_SIGNS_TASK_ID,
				getIdentification(), getActivity(), shopDecorationInfoClone);
	}

	private void modifyShopCover() {
		// Does nothing unless the host is ShopDecorationV1_2Activity. The host's returned info
		// becomes the fragment's own, then the cover adapter and the buttons are refreshed.
		if (getActivity() instanceof ShopDecorationV1_2Activity) {// 修改上层Activity持有的数据
			shopDecorationInfo = ((ShopDecorationV1_2Activity) getActivity())
					.modifyShopCover(saveTemplateId, saveImgCoverUrl, updateTime);
			frontCoverPagerAdapter
					.setShopDecorationInfo(shopDecorationInfo);
			frontCoverPagerAdapter.notifyDataSetChanged();
			switchViews();
		}
	}

	private void modifyShopGoodsListTemplate() {
		// Same replay for the goods-list kind; the goods-list adapter must already exist.
		if (getActivity() instanceof ShopDecorationV1_2Activity) {// 修改上层Activity持有的数据
			shopDecorationInfo = ((ShopDecorationV1_2Activity) getActivity())
					.modifyShopGoodsListTemplate(saveTemplateId, updateTime);
			shopDecoGoodsListPagerAdapter
					.setShopDecorationInfo(shopDecorationInfo);
			shopDecoGoodsListPagerAdapter.notifyDataSetChanged();
			switchViews();
		}
	}

	private void modifyShopNavTemplate() {
		// Same replay for the nav kind; the nav adapter must already exist.
		if (getActivity() instanceof ShopDecorationV1_2Activity) {// 修改上层Activity持有的数据
			shopDecorationInfo = ((ShopDecorationV1_2Activity) getActivity())
					.modifyShopNavTemplate(saveTemplateId, updateTime);
			shopNavPagerAdapter
					.setShopDecorationInfo(shopDecorationInfo);
			shopNavPagerAdapter.notifyDataSetChanged();
			switchViews();
		}
	}

	private void modifyShopSignsTemplate() {
		// Besides refreshing the signs adapter, this also writes the new info as JSON into the
		// application's current shop.
		if (getActivity() instanceof ShopDecorationV1_2Activity) {// 修改上层Activity持有的数据
			shopDecorationInfo = ((ShopDecorationV1_2Activity) getActivity())
					.modifyShopSignsTemplate(isOnlyChangeSlideShow, isSelected,
							saveTemplateId, slideShowImgList, updateTime);
			shopSignsPagerAdapter
					.setShopDecorationInfo(shopDecorationInfo);
			shopSignsPagerAdapter.notifyDataSetChanged();
			switchViews();
			// 设置数据
			MdSellerApplication.getInstance().getShop()
					.setDecoration_info(new Gson().toJson(shopDecorationInfo));
		}
	}

	/**
	 * Deep-copies the fields Gson serializes through a JSON round trip. Any exception is swallowed
	 * and null is returned, and callers turn that into a toast. A null shopDecorationInfo also
	 * yields null, since Gson writes it as "null" and reads that back as null.
	 */
	private ShopDecorationInfo cloneShopDecorationInfo() {
		ShopDecorationInfo shopDecorationInfoClone = null;
		try {
			Gson gson = new Gson();
			shopDecorationInfoClone = gson.fromJson(
					gson.toJson(shopDecorationInfo), ShopDecorationInfo.class);
		} catch (Exception e) {
		}
		return shopDecorationInfoClone;
	}

	/**
	 * The synthetic last cover page; "-1" is the marker the switch methods test for.
	 */
	private ShopDecorationTemplate getNoCoverTemplate() {
		ShopDecorationTemplate template = new ShopDecorationTemplate();
		template.setImage_sn("-1");
		return template;
	}

	final void switchViews() {
		// Order matters: switchTopTxtBtn sets the cover visibilities again after switchChangeBg,
		// and switchOkBtnState sets the button last.
		switchChangeBg();
		switchTopTxtBtn();
		switchOkBtnState();
	}

	private void switchChangeBg() {
		// Only the cover kind shows bgImgView, sized to the pager and loaded from the stored cover
		// image; the other three kinds hide it.
		if (typeDecoration == VKConstants.FRONT_COVER_GUIDE_MENU.getType()) {
			if ("-1"
					.equals(getCurrDecorationTemplate().getImage_sn())) {
				txtBtnLinLay.setVisibility(View.INVISIBLE);
				bgImgView.setVisibility(View.GONE);
			} else {
				txtBtnLinLay.setVisibility(View.VISIBLE);
				bgImgView.setVisibility(View.VISIBLE);
			}
			bgImgView.getLayoutParams().width = viewPagerWidth;
			bgImgView.getLayoutParams().height = viewPagerHeight;
			if (shopDecorationInfo != null
					&& shopDecorationInfo.getShop_cover() != null
					&& shopDecorationInfo.getShop_cover().getValue() != null) {
				// Caches in memory and on disk, so repeated page changes do not reload the same
				// cover.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.build();

				ImageLoaderUtil.displayImage(getActivity(), shopDecorationInfo
						.getShop_cover().getValue().getImg_cover(), bgImgView,
						options);
			}
		} else if (typeDecoration == VKConstants.SHOP_SIGNS_GUIDE_MENU
				.getType()) {
			bgImgView.setVisibility(View.GONE);
		} else if (typeDecoration == VKConstants.LIST_GUIDE_MENU.getType()) {
			bgImgView.setVisibility(View.GONE);
		} else {
			bgImgView.setVisibility(View.GONE);
		}
	}

	private void switchTopTxtBtn() {
		ShopDecorationTemplate decorationTemplate = getCurrDecorationTemplate();
		// Does nothing when there is no current template. The icon is reset on every call because
		// the goods-list and nav branches clear it; the cover and signs kinds keep it with 10px
		// padding.
		if (decorationTemplate != null) {
			Drawable drawable= getResources().getDrawable(R.drawable.write);
			changeBgBtn.setCompoundDrawablesWithIntrinsicBounds(
					drawable, null, null, null);
			changeBgBtn.setCompoundDrawablePadding(10);
			subTitleTxtView.setText(decorationTemplate.getImage_subtitle());
			if (typeDecoration == VKConstants.FRONT_COVER_GUIDE_MENU
					.getType()) {
				// On the cover kind, the button opens background selection for this page's
				// template through its listener.
				changeBgBtn.setText("更换背景");
				changeBgBtn
						.setOnClickListener(new ShopDecorationTemplateSelectListener(
								this, decorationTemplate));
				if ("-1"
						.equals(decorationTemplate
								.getImage_sn())) {
					txtBtnLinLay.setVisibility(View.INVISIBLE);
					bgImgView.setVisibility(View.GONE);
				} else {
					txtBtnLinLay.setVisibility(View.VISIBLE);
					bgImgView.setVisibility(View.VISIBLE);
				}
			} else if (typeDecoration == VKConstants.SHOP_SIGNS_GUIDE_MENU
					.getType()) {
				bgImgView.setVisibility(View.GONE);
				// On the signs kind, the same button opens slideshow setup for the current
				// template.
				changeBgBtn.setText("设置幻灯片");
				changeBgBtn
						.setOnClickListener(new ShopDecorationTemplateSlideshowClickListener(
								this, decorationTemplate));
			} else if (typeDecoration == VKConstants.LIST_GUIDE_MENU.getType()) {
				bgImgView.setVisibility(View.GONE);
				// Goods-list and nav only show the template title with no icon; no click listener
				// is set in these branches.
				changeBgBtn.setText(decorationTemplate.getImage_title());
				changeBgBtn.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
				changeBgBtn.setCompoundDrawablePadding(0);
			} else {
				bgImgView.setVisibility(View.GONE);
				changeBgBtn.setText(decorationTemplate.getImage_title());
				changeBgBtn.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
				changeBgBtn.setCompoundDrawablePadding(0);
			}
		}
	}

	public void switchOkBtnState() {
		// Starts in the confirmable state with the action listener, then switches to the in-use
		// state, with no listener, when the current page's template is in use.
		okBtn.setText(noUsedTxt);
		okBtn.setBackgroundDrawable(noUsedDrawable);
		okBtn.setOnClickListener(new ShopDecorationTemplateActionClickListener(
				this));

		ShopDecorationTemplate decorationTemplate = getCurrDecorationTemplate();
		if (decorationTemplate != null) {
			if (typeDecoration == VKConstants.FRONT_COVER_GUIDE_MENU
					.getType()) {
				// The cover, goods-list and nav kinds count as in use when image_sn equals the
				// saved template_id; an empty image_sn never matches. Example: the saved cover id
				// is "7" and the page's image_sn is "7", so the in-use label shows.
				if (shopDecorationInfo == null
						|| shopDecorationInfo.getShop_cover() == null) {
				} else if (Util.isEmpty(decorationTemplate
						.getImage_sn())) {
				} else if (decorationTemplate.getImage_sn().equals(
						shopDecorationInfo.getShop_cover().getTemplate_id())) {
					okBtn.setText(usedTxt);
					okBtn.setBackgroundDrawable(usedDrawable);
					okBtn.setOnClickListener(null);
				}
			} else if (typeDecoration == VKConstants.SHOP_SIGNS_GUIDE_MENU
					.getType()) {
				// The signs kind instead asks the matching facade whether it is selected, since
				// several facades can be stored.
				ShopFacade shopFacade = getFacadeByTemplateId(decorationTemplate
						.getImage_sn());
				if (shopFacade != null && shopFacade.isSelected()) {
					okBtn.setText(usedTxt);
					okBtn.setBackgroundDrawable(usedDrawable);
					okBtn.setOnClickListener(null);
				}
			} else if (typeDecoration == VKConstants.LIST_GUIDE_MENU.getType()) {
				if (shopDecorationInfo == null
						|| shopDecorationInfo.getGoods_list() == null) {
				} else if (Util.isEmpty(decorationTemplate
						.getImage_sn())) {
				} else if (decorationTemplate.getImage_sn().equals(
						shopDecorationInfo.getGoods_list().getTemplate_id())) {
					okBtn.setText(usedTxt);
					okBtn.setBackgroundDrawable(usedDrawable);
					okBtn.setOnClickListener(null);
				}
			} else {
				if (shopDecorationInfo == null
						|| shopDecorationInfo.getShop_nav() == null) {
				} else if (Util.isEmpty(decorationTemplate
						.getImage_sn())) {
				} else if (decorationTemplate.getImage_sn().equals(
						shopDecorationInfo.getShop_nav().getTemplate_id())) {
					okBtn.setText(usedTxt);
					okBtn.setBackgroundDrawable(usedDrawable);
					okBtn.setOnClickListener(null);
				}
			}
		}
	}

	final ShopDecorationTemplate getCurrDecorationTemplate() {
		ShopDecorationTemplate decorationTemplate = null;
		// Uses the adapter for the current kind, so this must only be called after initViewPager
		// has created it.
		int position = viewPager.getCurrentItem();
		if (typeDecoration == VKConstants.FRONT_COVER_GUIDE_MENU.getType()) {
			decorationTemplate = frontCoverPagerAdapter.getItem(position);
		} else if (typeDecoration == VKConstants.SHOP_SIGNS_GUIDE_MENU
				.getType()) {
			decorationTemplate = shopSignsPagerAdapter.getItem(position);
		} else if (typeDecoration == VKConstants.LIST_GUIDE_MENU.getType()) {
			decorationTemplate = shopDecoGoodsListPagerAdapter.getItem(position);
		} else {
			decorationTemplate = shopNavPagerAdapter.getItem(position);
		}
		return decorationTemplate;
	}

	/**
	 * Returns the first facade whose template_id equals imgSn; a null or empty imgSn returns null
	 * without searching.
	 */
	final ShopFacade getFacadeByTemplateId(String imgSn) {
		if (shopDecorationInfo == null
				|| shopDecorationInfo.getShop_facade() == null) {
			return null;
		}
		List<ShopFacade> shopFacadeList = shopDecorationInfo.getShop_facade();
		for (ShopFacade shopFacade : shopFacadeList) {
			if (!Util.isEmpty(imgSn) && imgSn.equals(shopFacade.getTemplate_id())) {
				return shopFacade;
			}
		}
		return null;
	}
	
	/**
	 * 获取历史记录
	 */
	final ShopFacade getHistroyShopFacade(String imgSn) {
		if (shopDecorationInfo == null
				|| shopDecorationInfo.getShop_facade() == null) {
			return null;
		}
		List<ShopFacade> shopFacadeList = shopDecorationInfo.getShop_facade();
		for (ShopFacade shopFacade : shopFacadeList) {
			if (!Util.isEmpty(shopFacade.getTemplate_id()) && shopFacade.getTemplate_id().equals(imgSn)) {
				return shopFacade;
			}
		}
		return null;
	}

	final void switchPreNextBtnState() {
		// Hides the arrow that has no page beyond it. Example: with 4 pages, item 3 shows only the
		// back arrow. Item 0 is tested first, so with a single page the next arrow still shows.
		if (viewPager.getAdapter() == null) {
			preImgVIew.setVisibility(View.INVISIBLE);
			nextImgVIew.setVisibility(View.INVISIBLE);
		} else if (viewPager.getCurrentItem() == 0) {
			preImgVIew.setVisibility(View.INVISIBLE);
			nextImgVIew.setVisibility(View.VISIBLE);
		} else if (viewPager.getCurrentItem() == viewPager.getAdapter()
				.getCount() - 1) {
			preImgVIew.setVisibility(View.VISIBLE);
			nextImgVIew.setVisibility(View.INVISIBLE);
		} else {
			preImgVIew.setVisibility(View.VISIBLE);
			nextImgVIew.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nextImgVIew) {
			if (viewPager.getAdapter() == null) {

			} else if (viewPager.getCurrentItem() == viewPager.getAdapter()
					.getCount() - 1) {

			} else {
				// Moves one page with a smooth scroll and then refreshes the arrows; at either end
				// the click does nothing.
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
				switchPreNextBtnState();
			}
		} else if (v.getId() == R.id.preImgVIew) {
			if (viewPager.getAdapter() == null) {

			} else if (viewPager.getCurrentItem() == 0) {

			} else {
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
				switchPreNextBtnState();
			}
		}
	}
}
