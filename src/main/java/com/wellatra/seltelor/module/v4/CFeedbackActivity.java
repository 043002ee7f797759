/*
 * Collects cashier feedback and sends it to the server: a type chosen from a server-supplied list,
 * free text, a contact that must be a valid email or phone, and optional photos. The type list is
 * requested on creation and loaded into the popup adapter when the REQUEST_FEEDBACK_TYPE response
 * arrives. Photos picked in another screen come back through onActivityResult, are processed by
 * HandlPhotoTask and are added to the DragLinearView. On submit, local photos upload one at a time
 * through imgQueue, each response in refreshUI triggering the next, and only after the queue
 * drains is the feedback posted with the collected image URLs.
 */
package com.wellatra.seltelor.module.v4;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.FeedbackTypeListAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.CashierFeedbackObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.SuggestRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.task.HandlPhotoTask;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 收银员意见反馈
 */
public class CFeedbackActivity extends BaseActivity{
    /**
     * Request code that onActivityResult accepts; results with any other code, or without
     * RESULT_OK, are ignored.
     */
    private final int SELECTED_PHOTO_CODE = 101;
    /**
     * Task id given to HandlPhotoTask and matched in refreshUI to add the processed images.
     */
    private final int HANDL_PHOTO_TASK_ID = 102;

    private RelativeLayout feedback_type_layout;
    TextView feedback_type;
    private EditText feedback_text;
    DragLinearView feedback_image;
    private EditText feedback_contact;
    private TextView feedback_submit;
    private ListView popuplist;
    RelativeLayout popuplayout;
    /**
     * Sent as the mail type string in submitFeedback and stays -1 until something assigns it;
     * checkSubmit checks only the displayed type text, not this value.
     */
    int feedbackType = -1;

    /**
     * 上传图片完成
     */
    private final int REQUEST_UPLOAD_IMG_ID= 1001;
    /**
     * 提交意见反馈
     */
    private final int REQUEST_SUBMIT_FEEDBACK_ID = 1002;
    /**
     * 获取反馈类型
     */
    private final int REQUEST_FEEDBACK_TYPE = 1003;
    /**
     * Counters for one submit round: uploadImgCount is the number of local images queued, and
     * uploadImgSuccessCount adds the size of each successful upload response; both feed the
     * progress text and the end-of-round check.
     */
    private int uploadImgSuccessCount = 0;
    private int uploadImgCount = 0;
    /**
     * Paths still waiting to upload, drained one per response so only one upload request is in
     * flight at a time.
     */
    private Queue<String> imgQueue = new LinkedBlockingQueue<>();
    /**
     * URLs returned by successful uploads; cleared at the start of each round and sent with the
     * feedback.
     */
    private List<String> imgUrlList = new ArrayList<>();
    FeedbackTypeListAdapter feedbackTypeListAdapter;
    /**
     * Created at construction, before onCreate, and passed to the dialog shown after a successful
     * submission.
     */
    private DialogInterface.OnClickListener backonClickListener = new FeedbackCallDialogListener(this);
    public static void startActivity(Context con){
        Intent intent = new Intent(con,CFeedbackActivity.class);
        con.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.feedback_layout);
        initView();
        // This page name is read back in submitFeedback as the statistics page.
        MdSellerApplication.getInstance().setPageName("feedback");
    }

    private void initView(){
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        feedback_type_layout = (RelativeLayout) findViewById(R.id.feedback_type_layout);
        feedback_type = (TextView) findViewById(R.id.feedback_type);
        feedback_text = (EditText) findViewById(R.id.feedback_text);
        feedback_image = (DragLinearView)findViewById(R.id.feedback_image);
        feedback_contact = (EditText) findViewById(R.id.feedback_contact);
        feedback_submit = (TextView) findViewById(R.id.feedback_submit);
        popuplayout = (RelativeLayout) findViewById(R.id.feedback_type_popuplayout);
        popuplist = (ListView) findViewById(R.id.feedback_type_popuplist);

        showTopLeftArrow();
        topTitle.setText(getString(R.string.yijianfankui));
        topLeft.setOnClickListener(this);
        popuplayout.setOnClickListener(this);
        feedback_type_layout.setOnClickListener(this);
        feedback_submit.setOnClickListener(this);
        initPopupListView();
        initFeedbackImage();
        // Starts the asynchronous type-list request; its response lands in refreshUI under
        // REQUEST_FEEDBACK_TYPE.
        requestTypeList();
    }

    private void initPopupListView(){
        // The adapter starts empty and is filled once the type list response arrives;
        // FeedbackTypeClickListener receives row taps.
        feedbackTypeListAdapter = new FeedbackTypeListAdapter(this);
        popuplist.setAdapter(feedbackTypeListAdapter);
        popuplist.setOnItemClickListener(new FeedbackTypeClickListener(this));
    }

    private void requestTypeList(){
        SuggestRestUsage.getCashierFeedBackType(this, REQUEST_FEEDBACK_TYPE, getIdentification());
    }

    private void initFeedbackImage(){
        // Clears existing items before configuring, then limits the image strip to one row.
        feedback_image.removeItemView();
        feedback_image.setMaxRows(1);
        feedback_image.setOnAddClickListener(new FeedbackAddClickListener(this));
        feedback_image.setOnItemViewListener(new FeedbackImageViewListener(this));
    }


    /**
     * Wraps each processed path as an ImageTagElement with a null first argument and adds them in
     * one batch; a null list adds nothing.
     */
    private void addImage(List<String> imglist) {
        if (imglist != null) {
            LinkedList<DragLinearView.ImageTagElement> tagElements = new LinkedList<>();
            for (String src : imglist) {
               tagElements.add(new DragLinearView.ImageTagElement(null, src));
            }
            feedback_image.addMutilItemView(tagElements);
        }
    }

    /**
     * Checks, in order, the type text, the feedback text, the contact and then the contact format;
     * the first failing check shows its message and stops. Only when all checks pass does the
     * upload-then-submit sequence start, and the contact passes if either the email check or the
     * phone check accepts it.
     */
    private void checkSubmit(){
        String type = feedback_type.getText().toString();
        String text = feedback_text.getText().toString();
        String contact = feedback_contact.getText().toString();
        if(Util.isEmpty(type)) {
            D.showError(this,getString(R.string.qingtianxiefankuileixing));
        }else if(Util.isEmpty(text) ) {
            D.showError(this,getString(R.string.qingtianxiefankuineitong));
        }else if(Util.isEmpty(contact) ) {
            D.showError(this,getString(R.string.qingtianxielianxifangshi));
        }else if(!TextUtils.isValidEmail(contact) && !TextUtils.isValidPhone(contact)){
            D.showError(this,getString(R.string.lianxifangshibuzhengque));
        } else {
            uploadImage();
        }
    }

    /**
     * 上传图片
     */
    final void uploadImage() {
        // Resets the per-round state so that a retry or a second submit starts from zero. Example:
        // two local images give uploadImgCount 2, progress shows 0/2 and both are queued; with no
        // images the feedback is submitted at once and no progress is shown.
        List<String> imgsList = getUploadProductImgs(feedback_image);
        uploadImgCount = imgsList.size();
        uploadImgSuccessCount = 0;
        imgUrlList.clear();
        if (uploadImgCount > 0) {
            showProgress();
            imgQueue.clear();
            imgQueue.addAll(imgsList);
            requestUploadImageQueue();
        }else {
            submitFeedback();
        }
    }
    /**
     * Sends an upload for the next queued path only; the following call comes from refreshUI when
     * that response arrives. An empty path is skipped by recursing to the next entry.
     */
    private void requestUploadImageQueue() {
        if (imgQueue.size() > 0) {
            String path = imgQueue.poll();
            if (!Util.isEmpty(path)) {
                List<String> flist = new ArrayList<>();
                flist.add(path);
                GoodsRestUsage.uploadProductImg(REQUEST_UPLOAD_IMG_ID, getIdentification(),
                        this, flist);
            }else {
                requestUploadImageQueue();
            }
        }
    }

    private void showProgress(){
        // The message shows successes over the total, for example (1/3) after one of three uploads
        // has succeeded.
        String msg = getString(R.string.zhengzaishangchuantupian) + "...(" + uploadImgSuccessCount + "/" + uploadImgCount + ")";
        if (D.isShowingProgressDialog()) {
            D.updateProgressMessage(msg);
        } else {
            D.showProgressHorizontalLayout(this, msg);
        }
    }

    /**
     * 获得上传的图片
     */
    private List<String> getUploadProductImgs(final DragLinearView dragview) {
        List<View> listview = dragview.getItemViewList();
        List<String> imgsList = new ArrayList<>();
        for (View view : listview) {
            if(!Util.isEmpty(view.getTag())){
                if(!view.getTag().toString().startsWith("http://")
                        && !view.getTag().toString().startsWith("https://")) {
                    imgsList.add(view.getTag().toString());
                }
            }
        }
        return imgsList;
    }

    private void checkUploadImgEnd() {
        // Reached after the queue is empty. Example: 3 queued and 2 succeeded gives a shortfall of
        // 1 in the message, with both choices wired to FeedbackDialogClickListener; when every
        // upload succeeded the feedback goes out directly.
        if (uploadImgSuccessCount >= uploadImgCount) {
            submitFeedback();
        } else {
            D.show(CFeedbackActivity.this, null, getString(R.string.shangchuanshibai, uploadImgCount - uploadImgSuccessCount),
                    getString(R.string.hulue), getString(R.string.chongshi),new FeedbackDialogClickListener(this));
        }
    }

    /**
     * Builds the request from the shop title, feedbackType, the form text and imgUrlList, posts it
     * under REQUEST_SUBMIT_FEEDBACK_ID, and records a submit tap for the page name set in
     * onCreate. The application's shop must be set, since its title is read without a null check.
     */
    final void submitFeedback(){
        CashierFeedbackObject cashierFeedbackObject = new CashierFeedbackObject();
        cashierFeedbackObject.setShop_name(MdSellerApplication.getApplication().getShop().getTitle());
        cashierFeedbackObject.setMail_type(String.valueOf(feedbackType));
        cashierFeedbackObject.setContent(feedback_text.getText().toString());
        cashierFeedbackObject.setPhone(feedback_contact.getText().toString());
        cashierFeedbackObject.setImgurl(imgUrlList);

        SuggestRestUsage.cashierFeedBack(this, REQUEST_SUBMIT_FEEDBACK_ID, getIdentification(), cashierFeedbackObject);
        IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(),
                "submit","tap");
    }

    @Override
    public void refreshUI(int what, MSG msg) {
        super.refreshUI(what,msg);
        // Dispatches asynchronous results by request id after the base class has handled them;
        // each case reads msg.getObj() as the list its request returns.
        switch (what){
            case HANDL_PHOTO_TASK_ID:
                if(msg.getIsSuccess()){
                    List<String> imglist = (List<String>) msg.getObj();
                    addImage(imglist);
                }
                // Runs whether or not the task succeeded, closing out the processing step started
                // in onActivityResult.
                D.dismissProgress();
                break;
            case REQUEST_UPLOAD_IMG_ID:
                if(msg.getIsSuccess()) {
                    List<String> imglist = (List<String>) msg.getObj();
                    if(imglist != null && imglist.size()>0){
                        imgUrlList.addAll(imglist);
                    }
                    // A successful response with a null list adds nothing to the success count.
                    if(imglist != null) {
                        uploadImgSuccessCount += imglist.size();
                    }
                }
                // A failed upload is not counted, but the round still moves on: the next path is
                // sent if any remain, and otherwise the round is judged in checkUploadImgEnd.
                showProgress();
                if (imgQueue.size() > 0) {
                    requestUploadImageQueue();
                }else {
                    checkUploadImgEnd();
                }
                break;
            case REQUEST_SUBMIT_FEEDBACK_ID:
                D.dismissProgress();
                // Only a successful submit opens the confirmation dialog, whose buttons go to
                // backonClickListener.
                if(msg.getIsSuccess()){
                    D.show(this,"提交成功！",
                            "我们已经收到您宝贵的建议，如有问题，请咨询示例店客服:400-000-0000",
                            "知道了","咨询客服",backonClickListener);
                }
                break;
            case REQUEST_FEEDBACK_TYPE:
                if(msg.getIsSuccess()){
                    List typeList = (List) msg.getObj();
                    // A null or empty list leaves the adapter unchanged, so the popup keeps any
                    // earlier entries.
                    if(typeList != null && typeList.size()>0){
                        feedbackTypeListAdapter.setList(typeList);
                        feedbackTypeListAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.common_toplayout_left:
                finish();
                break;
            case R.id.feedback_type_layout:
            case R.id.feedback_type_popuplayout:
                // Both the type row and the popup overlay toggle the popup: it opens when the
                // overlay is GONE and closes otherwise.
                if(popuplayout.getVisibility() == View.GONE){
                    //隐藏键盘
                    InputMethodUtil.hiddenSoftInput(this);
                    showPopupLayout();
                }else {
                    dismissPopupLayout();
                }
                break;
            case R.id.feedback_submit:
                checkSubmit();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for SELECTED_PHOTO_CODE with a non-empty selectedPathList starts
        // processing; HandlPhotoTask's result returns under HANDL_PHOTO_TASK_ID.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECTED_PHOTO_CODE) {
            if (data != null) {
                List<String> slist = (ArrayList) data.getSerializableExtra("selectedPathList");
                if (slist != null && slist.size() > 0) {
                    D.showProgress(this, getString(R.string.chulizhong));
                    execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, slist));
                }
            }
        }
    }
    private void showPopupLayout(){
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        // The list slides from one measured height above its place down to 0 while the overlay
        // fades from 0 to 1 over 300 ms; if the list is unmeasured its height is 0, so only the
        // fade shows.
        set.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(popuplist,"translationY",new float[]{-popuplist.getMeasuredHeight(),0f})
                , com.nineoldandroids.animation.ObjectAnimator.ofFloat(popuplayout, "alpha", new float[]{0f, 1f}));
        set.setDuration(300L);
        set.addListener(new FeedbackPopupShowListener(this));
        set.start();
    }
    final void dismissPopupLayout(){
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        // The reverse of showPopupLayout: the list slides up by its measured height and the
        // overlay fades out over 300 ms, with FeedbackPopupToggleListener receiving the animation
        // events.
        set.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(popuplist,"translationY",new float[]{0f,-popuplist.getMeasuredHeight()})
                , com.nineoldandroids.animation.ObjectAnimator.ofFloat(popuplayout, "alpha", new float[]{1f, 0f}));
        set.setDuration(300L);
        set.addListener(new FeedbackPopupToggleListener(this));
        set.start();
    }
}
