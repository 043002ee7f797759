/*
 * Collects a buyer's review of an order: one form row per order line, each with a description
 * rating, a text box and photos, plus shop-wide service and shipping ratings. Each row writes into
 * its own GoodsComment in goodsCommentList through listeners attached in addEvalView. Picked
 * photos go from IndAlbumsActivity through HandlPhotoTask and are added to whichever
 * DragLinearView last opened the picker. On save, check() validates the ratings, then comments
 * with local photos are uploaded one at a time, with refreshUI handling each task result by its
 * ID. When the queue is empty the appraisal is submitted, and on success the order is handed back
 * with RESULT_OK.
 */
package com.wellatra.indiana.ordermanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.google.gson.Gson;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.GoodsComment;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.OrderBizDetail;
import com.wellatra.indiana.entities.OrderDetail;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.httpclient.AppraiseRestUsage;
import com.wellatra.indiana.httpclient.GoodsRestUsage;
import com.wellatra.indiana.icenter.IndAlbumsActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.ordermanager.base.HandlPhotoTask;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.DragLinearView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class IndianBuyerEvaluationActivity extends BaseActivity {
    /**
     * Used both to read the incoming order and to return it in the result intent after a
     * successful save.
     */
    public static final String EXTRA_ORDER_INFO_KEY = "orderInfo";
    protected OrderInfo orderInfo;
    /**
     * Per-row limit: startSelectImageActivity refuses to open the picker once a row holds this
     * many, and otherwise passes it to the picker.
     */
    private final int PHOTO_MAX_COUNT = 5;//晒图最大数
    /**
     * startActivityForResult 请求码：选择相册(完成后会调用 onActivityResult给出回应)
     */
    private final int SELECTED_PHOTO_REQUEST_CODE = 101;
    /**
     * 异步任务的ID：添加 评价数据
     */
    private final int SAVE_APPRAISE_TASK_ID = 1001;
    /**
     * 异步任务的ID：处理图片
     */
    private final int HANDL_PHOTO_TASK_ID = 1002;
    /**
     * 异步任务的ID：上传 图片
     */
    private final int UPLOAD_IMG_TASK_ID = 1003;

    protected TextView titleTxtView;
    protected Button backBtn;
    protected Button saveEvalBtn;
    protected LinearLayout rootLinLay;
    protected TextView evalShop;
    protected LinearLayout goodsEvalLinLay;
    /**
     * *店家服务等级,星级
     */
    protected RatingBar serverGradeRatingBar;
    /**
     * *店家运费等级,星级
     */
    protected RatingBar freightGradeRatingBar;
    /**
     * Holds one entry per order detail, in the same order the rows are added, and is the list sent
     * to AppraiseRestUsage.add.
     */
    private List<GoodsComment> goodsCommentList = new ArrayList<>();

    /**
     * Set when a row's camera icon is used, so that addImg knows which row receives the processed
     * photos.
     */
    private DragLinearView currDragLinearView;

    /**
     * 需上传的图片 队列
     */
    private Queue<GoodsComment> imgQueue = new LinkedBlockingQueue<>();

    /**
     * 启动 IndianBuyerEvaluationActivity
     *
     * @param activity
     * @param requestCode
     * @param orderInfo
     */
    public static void startActivityForResult(Context activity, int requestCode, OrderInfo orderInfo) {
        Intent intent = new Intent(activity, IndianBuyerEvaluationActivity.class);
        // The extra is optional here, but initUI finishes the screen when it is absent.
        if (orderInfo != null) {
            intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        }
        // With a non-Activity context nothing is started.
        if (activity instanceof Activity) {
            ((Activity) activity).startActivityForResult(intent, requestCode);
        }
    }

    public static void startActivityForResult(Fragment fragment, int requestCode, OrderInfo orderInfo) {
        // If the fragment is detached, getActivity() gives null, the instanceof test in the
        // overload fails, and nothing is started.
        IndianBuyerEvaluationActivity.startActivityForResult(fragment.getActivity(), requestCode, orderInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECTED_PHOTO_REQUEST_CODE://选择图片后
                // Only a successful pick that returns data is processed; the paths come from the
                // "selectedPathList" extra.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> strList = (ArrayList<String>) data.getSerializableExtra("selectedPathList");
                    if (strList != null) {
                        showProgressDialog();
                        // The dialog stays up until refreshUI receives HANDL_PHOTO_TASK_ID.
                        execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, strList));
                    } else {
                        dismissProgressDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_buyer_evaluation_indiana_layout;
    }

    @Override
    public void initUI() {
        initTitle();
        // Read after the views are bound; when it is null the screen finishes, so addEvalView
        // never sees a null order.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra(EXTRA_ORDER_INFO_KEY);
        if (orderInfo == null) {
            ToastUtil.showCenter(this, "订单数据为空");
            this.finish();
        } else {
            addEvalView();
        }
    }

    protected void initTitle() {
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleTxtView.setText("评价");
        backBtn = (Button) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);

        saveEvalBtn = (Button) findViewById(R.id.saveEvalBtn);
        saveEvalBtn.setOnClickListener(this);
        evalShop = (TextView) findViewById(R.id.evalShop);

        goodsEvalLinLay = (LinearLayout) findViewById(R.id.goodsEvalLinLay);
        rootLinLay = (LinearLayout) findViewById(R.id.rootLinLay);
        serverGradeRatingBar = (RatingBar) findViewById(R.id.serverGradeRatingBar);
        freightGradeRatingBar = (RatingBar) findViewById(R.id.freightGradeRatingBar);
    }

    @Override
    public void refreshUI(int type, MSG msg) {
        super.refreshUI(type, msg);

        // type is the task ID that the request was started with.
        switch (type) {
            case SAVE_APPRAISE_TASK_ID://保存评价完成
                dismissProgressDialog();
                // On failure the dialog is dismissed and the screen stays open, so the user can
                // press save again.
                if (msg.getIsSuccess()) {
                    Intent intent = new Intent().putExtra(IndianBuyerEvaluationActivity.EXTRA_ORDER_INFO_KEY, orderInfo);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case HANDL_PHOTO_TASK_ID:
                if (msg.getIsSuccess()) {
                    // The processed photo paths go to the row in currDragLinearView.
                    List<String> list = (List<String>) msg.getObj();
                    addImg(list);
                }
                dismissProgressDialog();
                break;
            case UPLOAD_IMG_TASK_ID:
                List<String> imgList = (List<String>) msg.getObj();
                // This is the GoodsComment passed as the last argument to uploadProductImg, which
                // ties each upload result back to its row.
                GoodsComment goodsComment = (GoodsComment) msg.getTargetObj();
                if (goodsComment == null) {
                    dismissProgressDialog();
                    ToastUtil.showCenter(this, "上传图片失败：targetObj为空");
                } else {
                    if (msg.getIsSuccess()) {
                        String jsonImg = null;
                        // A null or empty list leaves jsonImg null, so that comment is saved
                        // without a voucher.
                        if (imgList != null && imgList.size() != 0) {
                            try {
                                jsonImg = new Gson().toJson(imgList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        goodsComment.setAppraise_voucher(jsonImg);
                        // Continues the chain with the next queued comment, or submits the
                        // appraisal once the queue is empty.
                        requestUploadImage();
                    } else {
                        // A failed upload ends the chain and nothing is submitted; a new save
                        // rebuilds the queue from scratch.
                        dismissProgressDialog();
                        goodsComment.setAppraise_voucher(null);
                        ToastUtil.showCenter(this, "上传图片失败");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a list or a target row; the row is made visible only when at least one
     * path arrives, and each path becomes an ImageTagElement with a null first argument.
     */
    private void addImg(List<String> list) {
        if (list == null) {
            return;
        }
        if (currDragLinearView == null) {
            return;
        }

        LinkedList<DragLinearView.ImageTagElement> itemList = new LinkedList<>();

        for (String url : list) {
            itemList.add(new DragLinearView.ImageTagElement(null, url));
        }
        if (itemList.size() != 0) {
            currDragLinearView.setVisibility(View.VISIBLE);
        }
        currDragLinearView.addMutilItemView(itemList);
    }

    /**
     * 添加 评价内容（每个商品一个）
     */
    protected void addEvalView() {
        // Clearing both the views and the comments keeps rows and goodsCommentList aligned one to
        // one if this runs again.
        goodsEvalLinLay.removeAllViews();
        goodsCommentList.clear();
        if (orderInfo.getOrder_details() == null || orderInfo.getOrder_details().size() == 0) {//没有明细
            return;
        }
        int detailsSize = orderInfo.getOrder_details().size();
        for (int i = 0; i < detailsSize; i++) {
            final OrderDetail orderDetails = orderInfo.getOrder_details().get(i);
            final GoodsComment goodsComment = new GoodsComment();
            // WP distribution and Indiana orders use the wp_ goods and SKU IDs; every other order
            // uses the plain ones.
            if (orderInfo.isWpDisOrderType() || orderInfo.isIndianaOrderType()) {
                goodsComment.setGoods_id(orderDetails.getWp_goods_id());
                goodsComment.setSku_id(orderDetails.getWp_sku_id());
            } else {
                goodsComment.setGoods_id(orderDetails.getGoods_id());
                goodsComment.setSku_id(orderDetails.getSku_id());
            }
            goodsCommentList.add(goodsComment);

            // Inflated without a parent; the layout params are supplied by addView.
            View convertView = inflater.inflate(R.layout.activity_buyer_evaluation_item_indiana, null);

            // Full width, and height fitted to the content.
            goodsEvalLinLay.addView(convertView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            //商品主图
            final ImageView productImgView = (ImageView) convertView.findViewById(R.id.productImgView);

            final LinearLayout foreignLinLay = (LinearLayout) convertView.findViewById(R.id.foreignLinLay);
            final TextView foreignTxtView = (TextView) convertView.findViewById(R.id.foreignTxtView);
            final CircleImageView foreignCircleImgView = (CircleImageView) convertView.findViewById(R.id.foreignCircleImgView);
            //商品名称
            final TextView productNameTxtView = (TextView) convertView.findViewById(R.id.productNameTxtView);
            //商品价格
            final TextView priceTxtView = (TextView) convertView.findViewById(R.id.priceTxtView);
            //描述相符
            RatingBar descriptionRatingBar = (RatingBar) convertView.findViewById(R.id.descriptionRatingBar);
            //评价内容
            final EditText evalContentEditTxt = (EditText) convertView.findViewById(R.id.evalContentEditTxt);
            //拍照图片
            final ImageView cameraImgView = (ImageView) convertView.findViewById(R.id.cameraImgView);
            //需要添加 DragLinearView
            DragLinearView evalDragLinearView = (DragLinearView) convertView.findViewById(R.id.evalDragLinearView);

            ImageLoaderUtil.display(this, orderDetails.getGoods_index_image(), productImgView);
            productNameTxtView.setText(orderDetails.getGoods_title());

            // Fades in over 200 ms for network and disk loads but not for memory-cache hits,
            // honours EXIF orientation, caches in memory and on disk, and shows zwtx while loading
            // or when the URI is empty.
            com.nostra13.universalimageloader.core.DisplayImageOptions options1 = new DisplayImageOptions.Builder()
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                    .considerExifParams(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.zwtx)
                    .showImageForEmptyUri(R.drawable.zwtx).build();

            ImageLoaderUtil.displayGoodsForeignLay(this, orderDetails.isShowOverseasTag(), foreignLinLay,
                    foreignTxtView, foreignCircleImgView, orderDetails.getOverseasTagName(),
                    orderDetails.getOverseasTagUrl(), options1);

            priceTxtView.setText("¥" + orderDetails.getFormatUnitPrice());
            // This hint is also the text check() stores as the content when a comment is left
            // empty.
            evalContentEditTxt.setHint(getEvaluateText());


            // The row's camera icon replaces the built-in add tile; dragging is turned off and
            // removed items use a gray delete icon.
            evalDragLinearView.setShowAddImg(false);
            evalDragLinearView.setDelImgResId(R.drawable.icon_del_gray);
            evalDragLinearView.setDisableDrag(true);
            evalDragLinearView.setOnItemViewListener(new ItemViewListener(this));

            // Seeds the grade from the bar's starting rating, truncated to int and stored as text,
            // e.g. 0.0 becomes "0", which check() rejects until the user rates.
            goodsComment.setGrade((int) descriptionRatingBar.getRating() + "");
            // Each listener gets this row's own GoodsComment or DragLinearView, so edits land only
            // on this row's entry.
            descriptionRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, goodsComment));
            cameraImgView.setOnClickListener(new CameraClickListener(this, evalDragLinearView));
            evalDragLinearView.setOnItemChangeListener(new ItemChangeListener(this, goodsComment, evalDragLinearView, cameraImgView));
            evalContentEditTxt.addTextChangedListener(new EvalTextWatcher(this, goodsComment));
        }
    }

    /**
     * 获取 评价内容（没设置时显示）
     *
     * @return
     */
    protected String getEvaluateText() {
        return getString(R.string.edit_hint_old);
    }

    /**
     * 设置商家名
     *
     * @param shopName
     */
    protected void setEvalShop(String shopName) {
        evalShop.setText(shopName);
    }

    /**
     * 根据DragLinearView获取数据
     *
     * @param dragLinearView
     * @return
     */
    final List<String> getImgPathList(DragLinearView dragLinearView) {
        // Collects the tag of every item view and skips empty tags, e.g. tags "a", "", "b" give
        // ["a", "b"].
        List<View> itemViewList = dragLinearView.getItemViewList();
        List<String> strList = new ArrayList<>();
        for (View view : itemViewList) {
            if (!Util.isEmpty(view.getTag())) {
                strList.add(view.getTag().toString());
            }
        }
        return strList;
    }

    /**
     * 拍照按钮被点击
     *
     * @param dragLinearView
     */
    final void startSelectImageActivity(DragLinearView dragLinearView) {
        // Recorded before the limit test, so the row is marked even when the picker is refused.
        currDragLinearView = dragLinearView;
        int selectedCount = currDragLinearView.getItemCount();//获取已选照片总数
        // Example: 5 photos already shown gives the toast; 3 opens the picker with 3 and 5.
        if (selectedCount >= PHOTO_MAX_COUNT) {
            ToastUtil.showCenter(this, "最多选择 " + PHOTO_MAX_COUNT + " 张");
        } else {
            IndAlbumsActivity.startActivityForResult(this, SELECTED_PHOTO_REQUEST_CODE, selectedCount, PHOTO_MAX_COUNT);
        }
    }

    private void requestAddAppraise() {
        String shopId = orderInfo.getShop_id();
        OrderBizDetail orderBizDetail = orderInfo.getOrder_biz_detail();
        // Shop ratings are truncated to int (4.5 becomes 4); the Indiana periods ID is sent only
        // when the order has a biz detail.
        AppraiseRestUsage.add(SAVE_APPRAISE_TASK_ID, getIdentification(), this,
                shopId, orderInfo.getOrder_no(), goodsCommentList, (int) serverGradeRatingBar.getRating(),
                (int) freightGradeRatingBar.getRating(), orderInfo.isWpDisOrderType(),
                Util.isEmpty(orderBizDetail) ? null : orderBizDetail.getIndiana_periods_id());
    }

    private void requestUploadImage() {
        // Each call takes at most one comment; the next call comes from refreshUI after a
        // successful upload, so uploads run strictly in sequence.
        if (imgQueue.size() == 0) {
            requestAddAppraise();
        } else {
            GoodsComment comment = imgQueue.poll();
            if (comment == null) {
                requestAddAppraise();
            } else {
                GoodsRestUsage.uploadProductImg(UPLOAD_IMG_TASK_ID, getIdentification(), this,
                        comment.getLocalPathList(), comment);
            }
        }
    }

    /**
     * 请求 队列
     */
    private void requestImageQueue() {
        // Clearing drops comments left over from an earlier failed attempt; only comments with a
        // non-empty local path list are queued.
        imgQueue.clear();
        for (GoodsComment goodsComment : goodsCommentList) {
            if (goodsComment.getLocalPathList() != null && goodsComment.getLocalPathList().size() != 0) {
                imgQueue.add(goodsComment);
            }
        }
        //启动 队列
        requestUploadImage();
    }

    /**
     * 检查数据
     */
    private boolean check() {
        // Returns false if any row's grade is 0 or less, or if either shop bar reads 0 or less;
        // the loop stops at the first ungraded row.
        boolean checked = true;
        for (GoodsComment goodsComment : goodsCommentList) {
            if (goodsComment.getGradeInt() <= 0) {
                checked = false;
                break;
            }
            // Empty contents in rows before that point are filled with the hint text.
            if (Util.isEmpty(goodsComment.getContent())) {
                goodsComment.setContent(getEvaluateText());
            }
        }
        // The shop bars are checked even after a row has already failed.
        if (serverGradeRatingBar.getRating() <= 0 || freightGradeRatingBar.getRating() <= 0) {
            checked = false;
        }
        return checked;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int resId = v.getId();
        if (resId == R.id.saveEvalBtn) {//保存评价内容
            if (check()) {//检查成功
                // The dialog is dismissed by refreshUI on an upload failure or when the save
                // result arrives.
                showProgressDialog();
                requestImageQueue();//图片上传 成功后会自动提交
            } else {
                D.showCustomHorizontal(this, "提示", "还有评分项没有打分，请评分后提交", "知道了", null, null);
            }
        } else if (resId == R.id.backBtn) {//退出本界面
            this.finish();
        }
    }
}
