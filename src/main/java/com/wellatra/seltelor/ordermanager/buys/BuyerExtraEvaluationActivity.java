/*
 * Lets a buyer add a follow-up review to each goods item of an order, next to the first review's
 * text, grade and photos. onCreate fills in missing order and shop ids from the OrderInfo extra,
 * then requests the existing appraisal. refreshUI handles every async result by task id: it builds
 * one item view and one GoodsComment per goods, appends processed photos, and drives the save
 * chain. On save, comments with local photos are queued and uploaded one at a time; each success
 * stores the returned URLs on that comment and starts the next upload, and when the queue is empty
 * all comments are submitted together.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.ExtraComment;
import com.wellatra.seltelor.entities.GoodsComment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.AppraiseRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.market.AlbumsActivity;
import com.wellatra.seltelor.market.task.HandlPhotoTask;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @use 追加评价
 */
public class BuyerExtraEvaluationActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra key for the Serializable OrderInfo; it is read in onCreate and sent back in the
	 * result intent after a successful save.
	 */
	public static final String EXTRA_ORDER_INFO_KEY = "orderInfo";
	/**
	 * Upper limit on photos per follow-up list, checked before the album is opened.
	 */
	private final int PHOTO_MAX_COUNT = 5;// 图片最大数量
	private final int SELECTED_PHOTO_REQUEST_CODE = 101;

	/**
	 * Task ids passed to the REST helpers and the photo task; refreshUI switches on them to tell
	 * the results apart.
	 */
	private final int GET_SINGLE_APPRAISE = 1004;
	private final int SAVE_APPRAISE_TASK_ID = 1001;// 发表追加评论(上传评论)
	private final int HANDL_PHOTO_TASK_ID = 1002;// 处理本地拍照图片列表task
	private final int UPLOAD_IMG_TASK_ID = 1003;// 上传图片task

	private TextView titleTxtView = null;
	private LinearLayout goodsEvalLinLay = null;
	private Button saveEvalBtn = null;

	/**
	 * Rebuilt in each addEvalView call with the first-review voucher URLs of every goods item,
	 * across all items.
	 */
	ArrayList<String> firstImageUrlList;// 首次评论的图片对象集合

	private int windowWidth = 0;
	/**
	 * One entry per goods item, in the same order as the item views; it is also the exact list
	 * submitted by requestAddExtraAppraise.
	 */
	private List<GoodsComment> goodsCommentList = new ArrayList<GoodsComment>();// 所有追加评论集合
	/**
	 * Holds the comments still waiting for a photo upload; it is filled in requestImageQueue and
	 * drained one entry per upload by requestUploadImage.
	 */
	private Queue<GoodsComment> imgQueue = new LinkedBlockingQueue<GoodsComment>();
	protected OrderInfo orderInfo = null;
	/**
	 * Image list that addImg appends to; it must be set before photos arrive, so
	 * startSelectImageActivity sets it just before opening the album.
	 */
	private DragLinearView currDragLinearView;

	/**
	 * Order ids are patched before getComments runs, because that request needs both order id and
	 * sell shop id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		windowWidth = getWindowManager().getDefaultDisplay().getWidth();
		setContentView(R.layout.activity_buyer_extra_evaluation);

		orderInfo = (OrderInfo) getIntent().getExtras().getSerializable(EXTRA_ORDER_INFO_KEY);
		if (orderInfo != null) {
			// Falls back to order_no when order_id is null, and to shop_id when sell_shop_id is
			// null, so either form of OrderInfo can be used.
			if (orderInfo.getOrder_id() == null) {
				orderInfo.setOrder_id(orderInfo.getOrder_no());
			}
			if (orderInfo.getSell_shop_id() == null) {
				orderInfo.setSell_shop_id(orderInfo.getShop_id());
			}
		}
		initUI();
		getComments();
	}

	@Override
	public void initUI() {
		super.initUI();
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		titleTxtView.setText("追加评论");
		goodsEvalLinLay = (LinearLayout) findViewById(R.id.goodsEvalLinLay);
		saveEvalBtn = (Button) findViewById(R.id.saveEvalBtn);
		saveEvalBtn.setOnClickListener(this);
	}

	/**
	 * Without both ids no request is sent, and only a toast shows, so the list stays empty.
	 */
	private void getComments() {
		boolean isCanRequest = orderInfo.getOrder_id() != null && orderInfo.getSell_shop_id() != null;
		if (isCanRequest) {
			AppraiseRestUsage.getSingleAppraise(this, GET_SINGLE_APPRAISE, this.getIdentification(), orderInfo.getOrder_id(), orderInfo.getSell_shop_id());
		} else {
			ToastUtil.show(this, "缺少参数");
		}
	}

	/**
	 * Clears the old views and comments first, so calling it again replaces the content rather
	 * than adding to it; an empty or null list leaves the screen blank.
	 */
	private void addEvalView(List goodsEvalList) {
		firstImageUrlList = new ArrayList<String>();
		TextView dateTxtView;
		goodsEvalLinLay.removeAllViews();
		goodsCommentList.clear();
		if (goodsEvalList == null || goodsEvalList.size() == 0) {
			return;
		}

		int evaluationCount = goodsEvalList.size();
		for (int i = 0; i < evaluationCount; i++) {
			final ExtraComment.GoodsDetailExtraComment newGoodsComment = (ExtraComment.GoodsDetailExtraComment) goodsEvalList.get(i);
			// A new, blank GoodsComment carrying only goods and sku ids; the listeners below fill
			// in text, photos and vouchers for the follow-up.
			final GoodsComment oldGoodsComment = new GoodsComment();
			oldGoodsComment.setGoods_id(newGoodsComment.getGoods_id());
			oldGoodsComment.setSku_id(newGoodsComment.getSku_id());
			goodsCommentList.add(oldGoodsComment);

			View view = this.inflateView(R.layout.activity_buyer_extra_evaluation_item);
			goodsEvalLinLay.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			if (newGoodsComment.getAppraise_voucher() != null && newGoodsComment.getAppraise_voucher().size() > 0) {
				for (Object object : newGoodsComment.getAppraise_voucher()) {
					firstImageUrlList.add(object.toString());
				}
			}

			ImageView productImgView = (ImageView) view.findViewById(R.id.productImgView);
			TextView productNameTxtView = (TextView) view.findViewById(R.id.productNameTxtView);
			TextView priceTxtView = (TextView) view.findViewById(R.id.priceTxtView);
			TextView commentTxtView = (TextView) view.findViewById(R.id.commentTxtView);
			// grade_type "3" parses to 3 and shows the good-rating label, and 1 and 2 show the bad
			// and neutral labels; other numbers leave the layout text, and a non-numeric value
			// throws and is only logged.
			try {
				int gradeType = Integer.parseInt(newGoodsComment.getGrade_type());
				switch (gradeType) {
					case 1: {
						commentTxtView.setText("已差评");
					}
						;
						break;
					case 2: {
						commentTxtView.setText("已中评");
					}
						;
						break;
					case 3: {
						commentTxtView.setText("已好评");
					}
						;
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			TextView firstevalTxtView = (TextView) view.findViewById(R.id.firstevalTxtView);
			firstevalTxtView.setText(newGoodsComment.getAppraise_content());
			final EditText evalContentEditTxt = (EditText) view.findViewById(R.id.evalContentEditTxt);
			final ImageView cameraImgView = (ImageView) view.findViewById(R.id.cameraImgView);
			// The first-review image list is read-only: no add button, no dragging and no delete
			// buttons.
			final DragLinearView evalDragFirstView = (DragLinearView) view.findViewById(R.id.evalDragFirstView);
			evalDragFirstView.setShowAddImg(false);
			evalDragFirstView.setDelImgResId(R.drawable.icon_del_gray);
			evalDragFirstView.setDisableDrag(true);
			evalDragFirstView.setShowDelBtn(false);
			evalDragFirstView.setOnItemViewListener(new ExtraEvaluationImageItemListener(this));
			// For a freshly inflated view the count is 0, so the first-review images are loaded by
			// briefly pointing currDragLinearView at this list.
			if (evalDragFirstView.getItemCount() == 0) {
				if (newGoodsComment.getAppraise_voucher() != null && newGoodsComment.getAppraise_voucher().size() > 0) {
					this.currDragLinearView = evalDragFirstView;
					addImg(newGoodsComment.getAppraise_voucher());
					currDragLinearView.setVisibility(View.VISIBLE);
				}
			} else {
				currDragLinearView.setVisibility(View.VISIBLE);
			}
			dateTxtView = (TextView) findViewById(R.id.dateTxtView);
			dateTxtView.setText(newGoodsComment.getAppraise_time());
			ImageLoaderUtil.display(this, newGoodsComment.getGoods_detail().getGoods_index_image(), productImgView);
			productNameTxtView.setText(newGoodsComment.getGoods_detail().getGoods_title());
			priceTxtView.setText("¥" + newGoodsComment.getGoods_detail().getUnit_price());

			/**
			 * 图片列表控件
			 */
			final DragLinearView evalDragLinearView = (DragLinearView) view.findViewById(R.id.evalDragLinearView);
			// Editable list for the follow-up photos; it gets images only through the camera icon
			// and the album result.
			evalDragLinearView.setShowAddImg(false);
			evalDragLinearView.setDelImgResId(R.drawable.icon_del_gray);
			evalDragLinearView.setDisableDrag(true);
			evalDragLinearView.setOnItemViewListener(new ImageItemListener(this));
			cameraImgView.setOnClickListener(new SelectImageClickListener(this, evalDragLinearView));
			// The change listener gets this item's GoodsComment, list and camera icon, so edits to
			// the list can be tied to the matching comment.
			evalDragLinearView.setOnItemChangeListener(new ImageChangeListener(this, oldGoodsComment, evalDragLinearView, cameraImgView));
			evalContentEditTxt.addTextChangedListener(new EvaluationTextWatcher(this, oldGoodsComment));
		}
	}

	/**
	 * Save first uploads pending photos and only then submits; the progress dialog stays up across
	 * that whole chain.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.saveEvalBtn: {
				showProgressDialog();
				requestImageQueue();
			}
				break;
			default:
				break;
		}

	}

	/**
	 * Example: with 3 images the album opens with 3 and 5; with 5 or more a toast shows and
	 * nothing opens.
	 */
	final void startSelectImageActivity(DragLinearView dragLinearView) {
		this.currDragLinearView = dragLinearView;
		int imageCount = dragLinearView.getItemCount();
		if (imageCount >= PHOTO_MAX_COUNT) {
			ToastUtil.showCenterForBusiness(this, "最多选择 " + PHOTO_MAX_COUNT + " 张");
		} else {
			AlbumsActivity.startActivityForResult(this, SELECTED_PHOTO_REQUEST_CODE, imageCount, PHOTO_MAX_COUNT);
		}
	}

	/**
	 * Collects the string tags of the list's item views, skipping views whose tag is empty, in
	 * display order.
	 */
	final List<String> getImgPathList(DragLinearView dragLinearView) {
		List<View> imgViewList = dragLinearView.getItemViewList();
		List<String> imgUrlList = new ArrayList<String>();
		for (int i = 0; i < imgViewList.size(); i++) {
			View currView = imgViewList.get(i);
			if (Util.isEmpty(currView.getTag()) == false) {
				imgUrlList.add(currView.getTag().toString());
			}
		}
		return imgUrlList;
	}

	/**
	 * Dispatches async results by the task id each request was started with.
	 */
	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		switch (taskId) {
			case GET_SINGLE_APPRAISE: {
				if (msg.getIsSuccess()) {
					ExtraComment extraComment = (ExtraComment) msg.getObj();
					if (extraComment != null && extraComment.getData_lists() != null) {
						addEvalView(extraComment.getData_lists());
					}
				}
				dismissProgressDialog();
			}
				break;
			// The target object is the GoodsComment whose photos were uploaded, so the returned
			// URLs can be attached to the right item.
			case UPLOAD_IMG_TASK_ID: {
				List<String> userHeadImgUrl = (List<String>) msg.getObj();
				GoodsComment goodsComment = (GoodsComment) msg.getTargetObj();
				if (goodsComment == null) {
					dismissProgressDialog();
					ToastUtil.showCenter(this, "上传图片失败：targetObj为空");
				} else if (msg.getIsSuccess()) {
					// Two returned URLs become a JSON array string with two entries; a null or
					// empty list leaves the voucher null.
					String userHeadImgJson = null;
					if (userHeadImgUrl != null && userHeadImgUrl.size() != 0) {
						try {
							userHeadImgJson = new Gson().toJson(userHeadImgUrl);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					goodsComment.setAppraise_voucher(userHeadImgJson);
					// Continues the chain: the next queued comment is uploaded, or the appraisal
					// is submitted when the queue is empty.
					requestUploadImage();
				} else {
					dismissProgressDialog();
					// On failure the chain stops here; the next save press clears the queue and
					// rebuilds it from every comment that has local photos.
					goodsComment.setAppraise_voucher(null);
					ToastUtil.showCenter(this, "上传图片失败");
				}
			}
				break;
			// Photos picked in the album come back here after HandlPhotoTask and go into
			// currDragLinearView.
			case HANDL_PHOTO_TASK_ID: {
				if (msg.getIsSuccess()) {
					addImg((List<String>) msg.getObj());
				}
				dismissProgressDialog();
			}
				break;
			// Only on success does it return RESULT_OK with the OrderInfo and finish; on failure
			// the screen stays open for a retry.
			case SAVE_APPRAISE_TASK_ID: {
				dismissProgressDialog();
				if (msg.getIsSuccess()) {
					ToastUtil.showCenterForBusiness(this, "发表成功!");
					Intent intent = new Intent();
					intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
				break;
			default:
				break;
		}
	}

	/**
	 * Wraps each URL in an ImageTagElement with a null first argument and appends them all at
	 * once; it does nothing without a list or a target view.
	 */
	private void addImg(List<String> imgUrlList) {
		if (imgUrlList == null || currDragLinearView == null) {
			return;
		}

		LinkedList<DragLinearView.ImageTagElement> imgTagList = new LinkedList<DragLinearView.ImageTagElement>();
		for (String imgUrl : imgUrlList) {
			imgTagList.add(new DragLinearView.ImageTagElement(null, imgUrl));
		}
		currDragLinearView.setVisibility(View.VISIBLE);
		currDragLinearView.addMutilItemView(imgTagList);
	}

	/**
	 * If polling yields null, the appraisal is submitted at once instead of uploading.
	 */
	private void requestUploadImage() {
		if (imgQueue.size() != 0) {
			GoodsComment goodsComment = imgQueue.poll();
			if (goodsComment == null) {
				this.requestAddExtraAppraise();
			} else {
				GoodsRestUsage.uploadProductImg(UPLOAD_IMG_TASK_ID, this.getIdentification(), this, goodsComment.getLocalPathList(), goodsComment);
			}
		} else {
			requestAddExtraAppraise();
		}
	}

	/**
	 * Runs after all uploads, so each comment's voucher already holds its uploaded URLs when the
	 * list is sent.
	 */
	private void requestAddExtraAppraise() {
		showProgressDialog();
		String sellShopID = orderInfo.getSell_shop_id();
		String orderID = orderInfo.getOrder_id();
		// Fills empty content before sending, so every goods item is submitted with text.
		checkDefaultEvaluation();
		AppraiseRestUsage.addExtra(SAVE_APPRAISE_TASK_ID, this.getIdentification(), this, sellShopID, orderID, goodsCommentList);
	}

	/**
	 * Any comment whose content is empty gets the hint string resource as its text.
	 */
	private void checkDefaultEvaluation() {
		for (GoodsComment goodsComment : goodsCommentList) {
			if (Util.isEmpty(goodsComment.getContent())) {
				goodsComment.setContent(getString(R.string.md_buyer_evaluation_extra_hint));
			}
		}
	}

	private void requestImageQueue() {
		// Clearing first keeps leftovers from an earlier failed run from being uploaded twice.
		imgQueue.clear();
		for (GoodsComment goodsComment : goodsCommentList) {
			if (goodsComment.getLocalPathList() != null && goodsComment.getLocalPathList().size() != 0) {
				imgQueue.add(goodsComment);
			}
		}
		requestUploadImage();
	}

	/**
	 * Expects the picked paths as an ArrayList under "selectedPathList"; a cancelled or empty
	 * result does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case SELECTED_PHOTO_REQUEST_CODE: {
				if (resultCode == Activity.RESULT_OK && data != null) {
					ArrayList<String> pathList = (ArrayList<String>) data.getSerializableExtra("selectedPathList");
					if (pathList == null) {
						dismissProgressDialog();
					} else {
						showProgressDialog();
						// The dialog opened here is closed by the HANDL_PHOTO_TASK_ID branch in
						// refreshUI, whether or not it succeeds.
						execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, pathList));
					}
				}
			}
				break;
			default:
				break;
		}
	}

	/**
	 * The launchers all put the OrderInfo under EXTRA_ORDER_INFO_KEY; the two startForResult forms
	 * let an Activity or Fragment get the RESULT_OK intent.
	 */
	public static void startForResult(Activity activity, int requestCode, OrderInfo orderInfo) {
		Intent intent = new Intent(activity, BuyerExtraEvaluationActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_ORDER_INFO_KEY, orderInfo);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}
	public static void startForResult(Fragment fragment, int requestCode, OrderInfo orderInfo) {
		Intent intent = new Intent(fragment.getActivity(), BuyerExtraEvaluationActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_ORDER_INFO_KEY, orderInfo);
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, requestCode);
	}
	/**
	 * Starts without a request code, so the caller gets no result when the save succeeds.
	 */
	public static void startActivity(Activity activity, OrderInfo orderInfo) {
		Intent intent = new Intent(activity, BuyerExtraEvaluationActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_ORDER_INFO_KEY, orderInfo);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
