/*
 * Builds one rating row per goods line of the OrderInfo from the intent, each backed by a
 * GoodsComment in goodsCommentList that the row's listener objects receive. Two more bars rate the
 * shop's service and freight. Photos are chosen in AlbumsActivity for the row last recorded in
 * currDragLinearView, processed by HandlPhotoTask and added to that row's strip. Saving is a chain
 * of replies in refreshUI: check validates, requestImageQueue queues comments with local photos,
 * and each upload reply stores its list and starts the next. An empty queue calls
 * requestAddAppraise, whose success returns the order as the result.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.GoodsComment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderBizDetail;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.AppraiseRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.market.AlbumsActivity;
import com.wellatra.seltelor.market.task.HandlPhotoTask;
import com.wellatra.seltelor.utils.D;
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
 * 买家评价：每个商品一个评分和评论，加上店铺服务和运费评分；图片逐条上传后一次提交
 */
public class BuyerEvaluationActivity extends BaseActivity {
    public static final String EXTRA_ORDER_INFO_KEY = "orderInfo";

    private final int PHOTO_MAX_COUNT = 5;// 晒图最大数
    /**
     * Request code for the album screen, plus ids that route the three kinds of task reply in
     * refreshUI.
     */
    private final int SELECTED_PHOTO_REQUEST_CODE = 101;
    private final int SAVE_APPRAISE_TASK_ID = 1001;
    private final int HANDL_PHOTO_TASK_ID = 1002;
    private final int UPLOAD_IMG_TASK_ID = 1003;

    protected TextView titleTxtView;
    protected LinearLayout goodsEvalLinLay;
    protected RatingBar serverGradeRatingBar;
    protected RatingBar freightGradeRatingBar;
    protected OrderInfo orderInfo;

    /**
     * Hint text per star rating (index = rating - 1), shown in the comment box.
     */
    List<String> evaluationLists;

    /**
     * Holds one comment per order detail in the same order, so row i's views and listeners refer
     * to comment i; requestAddAppraise sends the whole list.
     */
    private List<GoodsComment> goodsCommentList = new ArrayList<GoodsComment>();
    /**
     * Comments whose photos still have to go up during a save. Only one upload is in flight at a
     * time, and the next one starts after a successful reply.
     */
    private Queue<GoodsComment> imgQueue = new LinkedBlockingQueue<GoodsComment>();
    /**
     * Photo strip of the row that last opened the album; while it is null, addImg drops the
     * processed photos.
     */
    private DragLinearView currDragLinearView;

    /**
     * The context is cast to Activity to start for a result, so it must be one.
     */
    public static void startActivityForResult(Context context, int requestCode, OrderInfo orderInfo) {
        Intent intent = new Intent(context, BuyerEvaluationActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, int requestCode, OrderInfo orderInfo) {
        Intent intent = new Intent(fragment.getActivity(), BuyerEvaluationActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album pick that carries data is handled; its selectedPathList extra
        // holds the chosen paths.
        if (requestCode == SELECTED_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> pathList = (ArrayList<String>) data.getSerializableExtra("selectedPathList");
            if (pathList != null) {
                // The photos are processed off the main thread and come back as HANDL_PHOTO_TASK_ID.
                showProgressDialog();
                execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, pathList));
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_buyer_evaluation;
    }

    @Override
    public void initUI() {
        orderInfo = (OrderInfo) getIntent().getSerializableExtra(EXTRA_ORDER_INFO_KEY);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleTxtView.setText("评价");
        goodsEvalLinLay = (LinearLayout) findViewById(R.id.goodsEvalLinLay);
        serverGradeRatingBar = (RatingBar) findViewById(R.id.serverGradeRatingBar);
        freightGradeRatingBar = (RatingBar) findViewById(R.id.freightGradeRatingBar);
        findViewById(R.id.saveEvalBtn).setOnClickListener(new EvaluationSaveClickListener(this));

        // Without order data there is nothing to rate.
        if (orderInfo == null) {
            ToastUtil.showCenter(this, "订单数据为空");
            finish();
            return;
        }
        addEvalView();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == SAVE_APPRAISE_TASK_ID) {
            dismissProgressDialog();
            // A failed save leaves the screen open with the dialog closed, so the user can press
            // save again.
            if (msg.getIsSuccess()) {
                ToastUtil.showCenterForBusiness(this, "发表成功!");
                setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ORDER_INFO_KEY, orderInfo));
                finish();
            }
        } else if (taskId == HANDL_PHOTO_TASK_ID) {
            // Processed photos go to currDragLinearView, and the dialog closes whether or not
            // processing succeeded.
            if (msg.getIsSuccess()) {
                addImg((List<String>) msg.getObj());
            }
            dismissProgressDialog();
        } else if (taskId == UPLOAD_IMG_TASK_ID) {
            List<String> imgList = (List<String>) msg.getObj();
            // The comment whose photos were sent comes back as the target object that was given to
            // uploadProductImg.
            GoodsComment goodsComment = (GoodsComment) msg.getTargetObj();
            if (goodsComment == null) {
                dismissProgressDialog();
                ToastUtil.showCenter(this, "上传图片失败：targetObj为空");
            } else if (msg.getIsSuccess()) {
                String jsonImg = null;
                // Gson stores the returned URLs as a JSON array string, e.g. ["a.jpg","b.jpg"]; a
                // null or empty list stores null.
                if (imgList != null && imgList.size() != 0) {
                    jsonImg = new Gson().toJson(imgList);
                }
                goodsComment.setAppraise_voucher(jsonImg);
                // The next queued comment's photos go up; an empty queue saves the evaluation.
                requestUploadImage();
            } else {
                // A failed upload ends the chain: later queued comments are not uploaded and
                // nothing is saved. Pressing save again rebuilds the queue from every comment with
                // local photos.
                dismissProgressDialog();
                goodsComment.setAppraise_voucher(null);
                ToastUtil.showCenter(this, "上传图片失败");
            }
        }
    }

    /**
     * Each processed path becomes an ImageTagElement with a null first argument, and the strip is
     * made visible once at least one element is added.
     */
    private void addImg(List<String> list) {
        if (list == null || currDragLinearView == null) {
            return;
        }
        LinkedList<DragLinearView.ImageTagElement> itemList = new LinkedList<DragLinearView.ImageTagElement>();
        for (String url : list) {
            itemList.add(new DragLinearView.ImageTagElement(null, url));
        }
        if (itemList.size() != 0) {
            currDragLinearView.setVisibility(View.VISIBLE);
        }
        currDragLinearView.addMutilItemView(itemList);
    }

    /**
     * 每个商品一条评价
     */
    private void addEvalView() {
        // Clearing both keeps the views and goodsCommentList index-aligned when the rows are
        // rebuilt. With no order details there are no goods rows, and check then depends on the
        // two shop bars alone.
        goodsEvalLinLay.removeAllViews();
        goodsCommentList.clear();
        if (orderInfo.getOrder_details() == null) {
            return;
        }
        for (OrderDetail orderDetail : orderInfo.getOrder_details()) {
            GoodsComment goodsComment = new GoodsComment();
            // Distributed and treasure orders rate the goods under their wp ids.
            if (orderInfo.isWpDisOrderType() || orderInfo.isIndianaOrderType()) {
                goodsComment.setGoods_id(orderDetail.getWp_goods_id());
                goodsComment.setSku_id(orderDetail.getWp_sku_id());
            } else {
                goodsComment.setGoods_id(orderDetail.getGoods_id());
                goodsComment.setSku_id(orderDetail.getSku_id());
            }
            goodsCommentList.add(goodsComment);

            View convertView = inflateView(R.layout.activity_buyer_evaluation_item);
            goodsEvalLinLay.addView(convertView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageView productImgView = (ImageView) convertView.findViewById(R.id.productImgView);
            TextView productNameTxtView = (TextView) convertView.findViewById(R.id.productNameTxtView);
            TextView priceTxtView = (TextView) convertView.findViewById(R.id.priceTxtView);
            RatingBar descriptionRatingBar = (RatingBar) convertView.findViewById(R.id.descriptionRatingBar);
            EditText evalContentEditTxt = (EditText) convertView.findViewById(R.id.evalContentEditTxt);
            ImageView cameraImgView = (ImageView) convertView.findViewById(R.id.cameraImgView);
            DragLinearView evalDragLinearView = (DragLinearView) convertView.findViewById(R.id.evalDragLinearView);

            ImageLoaderUtil.display(this, orderDetail.getGoods_index_image(), productImgView);
            productNameTxtView.setText(orderDetail.getGoods_title());
            priceTxtView.setText("¥" + orderDetail.getFormatUnitPrice());
            evalContentEditTxt.setHint(getString(R.string.md_buyer_evaluation_extra_hint));

            // The strip has no add tile and no dragging, so photos are added only through
            // cameraImgView.
            evalDragLinearView.setShowAddImg(false);
            evalDragLinearView.setDelImgResId(R.drawable.icon_del_gray);
            evalDragLinearView.setDisableDrag(true);
            evalDragLinearView.setOnItemViewListener(new EvaluationImageItemListener(this));

            // An untouched bar keeps its starting rating as the grade.
            goodsComment.setGrade((int) descriptionRatingBar.getRating() + "");
            descriptionRatingBar.setOnRatingBarChangeListener(new EvaluationRatingListener(this, goodsComment, evalContentEditTxt));
            cameraImgView.setOnClickListener(new EvaluationImageAddClickListener(this, evalDragLinearView));
            evalDragLinearView.setOnItemChangeListener(new EvaluationImageChangeListener(this, goodsComment, evalDragLinearView, cameraImgView));
            evalContentEditTxt.addTextChangedListener(new EvaluationTextWatcher(this, goodsComment));
        }
    }

    /**
     * Collects each item view's tag as a path string in strip order, skipping items whose tag is
     * empty.
     */
    final List<String> getImgPathList(DragLinearView dragLinearView) {
        List<String> pathList = new ArrayList<String>();
        for (View view : dragLinearView.getItemViewList()) {
            if (!Util.isEmpty(view.getTag())) {
                pathList.add(view.getTag().toString());
            }
        }
        return pathList;
    }

    final void startSelectImageActivity(DragLinearView dragLinearView) {
        // The strip is recorded before the album opens so that the album result can reach this row
        // later.
        currDragLinearView = dragLinearView;
        int selectedCount = dragLinearView.getItemCount();
        // A full strip of 5 gets a toast instead of the album. Otherwise the album gets the count
        // already chosen and the maximum, e.g. 2 and 5.
        if (selectedCount >= PHOTO_MAX_COUNT) {
            ToastUtil.showCenterForBusiness(this, "最多选择 " + PHOTO_MAX_COUNT + " 张");
        } else {
            AlbumsActivity.startActivityForResult(this, SELECTED_PHOTO_REQUEST_CODE, selectedCount, PHOTO_MAX_COUNT);
        }
    }

    final void saveClick() {
        if (check()) {
            // The progress dialog stays up across the whole upload chain and is closed by
            // whichever reply ends it.
            showProgressDialog();
            requestImageQueue();
        } else {
            D.showCustomHorizontal(this, "提示", "还有评分项没有打分，请评分后提交", "知道了", null, null);
        }
    }

    /**
     * Walks the comments in order, filling each empty content with the default hint. It returns
     * false at the first grade of 0 or less, so comments before that one may already have been
     * filled. After the walk, both shop bars must be above 0.
     */
    private boolean check() {
        for (GoodsComment goodsComment : goodsCommentList) {
            if (goodsComment.getGradeInt() <= 0) {
                return false;
            }
            if (Util.isEmpty(goodsComment.getContent())) {
                goodsComment.setContent(getString(R.string.md_buyer_evaluation_extra_hint));
            }
        }
        return serverGradeRatingBar.getRating() > 0 && freightGradeRatingBar.getRating() > 0;
    }

    private void requestImageQueue() {
        // Clearing first drops anything left over from an earlier failed run before the queue is
        // refilled.
        imgQueue.clear();
        for (GoodsComment goodsComment : goodsCommentList) {
            if (goodsComment.getLocalPathList() != null && goodsComment.getLocalPathList().size() != 0) {
                // Comments without local photos skip the upload and keep their voucher as it was;
                // if no comment has photos, the save goes out at once.
                imgQueue.add(goodsComment);
            }
        }
        requestUploadImage();
    }

    private void requestUploadImage() {
        // poll returns null on an empty queue, which is the signal to save.
        GoodsComment comment = imgQueue.poll();
        if (comment == null) {
            requestAddAppraise();
        } else {
            GoodsRestUsage.uploadProductImg(UPLOAD_IMG_TASK_ID, getIdentification(), this, comment.getLocalPathList(), comment);
        }
    }

    private void requestAddAppraise() {
        OrderBizDetail orderBizDetail = orderInfo.getOrder_biz_detail();
        // Ratings are truncated to int, so 4.5 stars sends 4. The periods id is null when the
        // order has no biz detail.
        AppraiseRestUsage.add(SAVE_APPRAISE_TASK_ID, getIdentification(), this, orderInfo.getShop_id(), orderInfo.getOrder_no(),
                goodsCommentList, (int) serverGradeRatingBar.getRating(), (int) freightGradeRatingBar.getRating(),
                orderInfo.isWpDisOrderType(), orderBizDetail == null ? null : orderBizDetail.getIndiana_periods_id());
    }
}
