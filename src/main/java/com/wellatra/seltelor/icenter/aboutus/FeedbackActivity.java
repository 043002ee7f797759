/*
 * Collects a feedback type, text, contact and optional images, then submits them. Types are loaded
 * from the server into a popup list. Picked photos pass through a HandlPhotoTask before they are
 * added to the image strip. On submit, the fields are checked, and local images are uploaded one
 * at a time from a queue. Each upload response in refreshUI starts the next upload. When the queue
 * is empty, the feedback is sent with the collected URLs, or a retry/ignore dialog appears if any
 * upload failed.
 */
package com.wellatra.seltelor.icenter.aboutus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.FeedbackTypeListAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.FeedbackObject;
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
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    private EditText feedback_contact;
    /**
     * Package-private views and adapter, reachable from the listener classes in this package that
     * are given this activity.
     */
    TextView feedback_type;
    DragLinearView feedback_image;
    private EditText feedback_text;
    private TextView feedback_submit;
    private RelativeLayout feedback_type_layout;
    RelativeLayout popuplayout;
    private ListView popuplist;
    FeedbackTypeListAdapter feedbackTypeListAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        initView();
        MdSellerApplication.getInstance().setPageName("feedback");
    }

    private void initView() {
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        feedback_type_layout = (RelativeLayout) findViewById(R.id.feedback_type_layout);
        feedback_type = (TextView) findViewById(R.id.feedback_type);
        feedback_text = (EditText) findViewById(R.id.feedback_text);
        feedback_image = (DragLinearView) findViewById(R.id.feedback_image);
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
        requestTypeList();
    }

    private void initPopupListView() {
        feedbackTypeListAdapter = new FeedbackTypeListAdapter(this);
        popuplist.setAdapter(feedbackTypeListAdapter);
        popuplist.setOnItemClickListener(new FeedbackTypeClickListener(this));
    }

    private void requestTypeList() {
        SuggestRestUsage.getFeedBackType(this, REQUEST_FEEDBACK_TYPE, getIdentification());
    }

    private void initFeedbackImage() {
        feedback_image.removeItemView();
        // The strip is limited to one row of images.
        feedback_image.setMaxRows(1);
        feedback_image.setOnAddClickListener(new FeedbackAddClickListener(this));
        feedback_image.setOnItemViewListener(new FeedbackImageViewListener(this));
    }

    /**
     * A null list is ignored. Each path becomes an element with a null first argument, and all are
     * added in one call.
     */
    private void addImage(List<String> selectedPathList) {
        if (selectedPathList != null) {
            LinkedList<DragLinearView.ImageTagElement> imageTagElements = new LinkedList<DragLinearView.ImageTagElement>();
            for (String localPath : selectedPathList) {
                DragLinearView.ImageTagElement imageTagElement = new DragLinearView.ImageTagElement(null, localPath);
                imageTagElements.add(imageTagElement);
            }
            feedback_image.addMutilItemView(imageTagElements);
        }
    }

    /**
     * Checks run in order: type, then text, then contact must be non-empty. The contact must also
     * match an email or a phone pattern. Only the first failing check is reported, and only full
     * success moves on to uploading.
     */
    private void checkSubmit() {
        String typeStr = feedback_type.getText().toString();
        String textStr = feedback_text.getText().toString();
        String contactStr = feedback_contact.getText().toString();
        if (Util.isEmpty(typeStr)) {
            D.showError(this, getString(R.string.qingtianxiefankuileixing));
        } else if (Util.isEmpty(textStr)) {
            D.showError(this, getString(R.string.qingtianxiefankuineitong));
        } else if (Util.isEmpty(contactStr)) {
            D.showError(this, getString(R.string.qingtianxielianxifangshi));
        } else if (TextUtils.isValidEmail(contactStr) || TextUtils.isValidPhone(contactStr)) {
            uploadImage();
        } else {
            D.showError(this, getString(R.string.lianxifangshibuzhengque));
        }

    }

    /**
     * Resets the counters and URL list on every submit attempt, so a retry starts clean. For
     * example, three local images set uploadImgCount to 3 and success to 0, and the progress text
     * ends with (0/3).
     */
    final void uploadImage() {
        List<String> imageList = getUploadProductImgs(feedback_image);
        uploadImgCount = imageList.size();
        uploadImgSuccessCount = 0;
        imgUrlList.clear();
        // With no local images there is nothing to upload, so the feedback goes out at once with
        // an empty URL list.
        if (uploadImgCount > 0) {
            showProgress();
            imgQueue.clear();
            imgQueue.addAll(imageList);
            requestUploadImageQueue();
        } else {
            submitFeedback();
        }
    }

    /**
     * Request codes 1001–1003 and task ids 101–102 are all different, so refreshUI and
     * onActivityResult can route each reply by code alone.
     */
    private final int REQUEST_UPLOAD_IMG_ID = 1001;

    /**
     * Sends one image per request. The next one is sent only when refreshUI gets this reply, so
     * uploads never overlap.
     */
    private void requestUploadImageQueue() {
        if (imgQueue.size() > 0) {
            String pollImg = imgQueue.poll();
            // An empty entry is skipped by recursing straight to the next queued path without a
            // request.
            if (!Util.isEmpty(pollImg)) {
                List<String> imgList = new ArrayList<String>();
                imgList.add(pollImg);
                GoodsRestUsage.uploadProductImg(REQUEST_UPLOAD_IMG_ID, getIdentification(), this, imgList);
            } else {
                requestUploadImageQueue();
            }
        }
    }

    private void showProgress() {
        // The message shows done over total, e.g. 2 of 3 uploaded gives "...(2/3)".
        String message = getString(R.string.zhengzaishangchuantupian) + "...(" + uploadImgSuccessCount + "/" + uploadImgCount + ")";
        if (D.isShowingProgressDialog()) {
            D.updateProgressMessage(message);
        } else {
            D.showProgressHorizontalLayout(this, message);
        }
    }

    private List<String> getUploadProductImgs(DragLinearView ll_show_imgs) {
        List<View> views = ll_show_imgs.getItemViewList();
        List<String> imgs = new ArrayList<String>();
        for (View view : views) {
            if (!Util.isEmpty(view.getTag()) && !view.getTag().toString().startsWith("http://")
                    && !view.getTag().toString().startsWith("http://")) {
                imgs.add(view.getTag().toString());
            }
        }
        return imgs;
    }

    /**
     * Builds the request from the shop title, the type number, the text, the contact sent as the
     * phone value, and the URLs gathered by the uploads. It then logs a submit tap under the page
     * name stored in onCreate.
     */
    final void submitFeedback() {
        FeedbackObject feedbackObject = new FeedbackObject();
        feedbackObject.setShop_name(MdSellerApplication.getApplication().getShop().getTitle());
        // Sent as text, so the starting value gives "-1".
        feedbackObject.setMail_type(String.valueOf(feedbackType));
        feedbackObject.setContent(feedback_text.getText().toString());
        feedbackObject.setPhone(feedback_contact.getText().toString());
        feedbackObject.setImgurl(imgUrlList);
        SuggestRestUsage.feedBack(this, REQUEST_SUBMIT_FEEDBACK_ID, getIdentification(), feedbackObject);
        IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "submit", "tap");
    }

    private final int SELECTED_PHOTO_CODE = 101;
    private final int HANDL_PHOTO_TASK_ID = 102;
    private final int REQUEST_SUBMIT_FEEDBACK_ID = 1002;
    private final int REQUEST_FEEDBACK_TYPE = 1003;

    /**
     * Per-submit upload state, shared between uploadImage, refreshUI and checkUploadImgEnd.
     */
    private int uploadImgSuccessCount = 0;
    private int uploadImgCount = 0;
    private Queue<String> imgQueue = new LinkedBlockingQueue<String>();
    private List<String> imgUrlList = new ArrayList<String>();

    @Override
    public void refreshUI(int requestCode, MSG msg) {
        super.refreshUI(requestCode, msg);
        switch (requestCode) {
            // The progress started in onActivityResult is closed whether or not processing
            // succeeded.
            case HANDL_PHOTO_TASK_ID:
                if (msg.getIsSuccess()) {
                    List<String> selectedPathList = (List<String>) msg.getObj();
                    addImage(selectedPathList);
                }
                D.dismissProgress();
                break;
            // A failed upload adds nothing but still moves the chain on, so one bad image does not
            // stop the rest.
            case REQUEST_UPLOAD_IMG_ID:
                if (msg.getIsSuccess()) {
                    List<String> imgList = (List<String>) msg.getObj();
                    if (imgList != null && imgList.size() > 0) {
                        imgUrlList.addAll(imgList);
                        uploadImgSuccessCount += imgList.size();
                    }
                }
                // Runs after the count update so the progress text shows the new total.
                showProgress();
                if (imgQueue.size() > 0) {
                    requestUploadImageQueue();
                } else {
                    checkUploadImgEnd();
                }
                break;
            case REQUEST_SUBMIT_FEEDBACK_ID:
                D.dismissProgress();
                if (msg.getIsSuccess()) {
                    D.show(this, "\u63d0\u4ea4\u6210\u529f\uff01", "\u6211\u4eec\u5df2\u7ecf\u6536\u5230\u60a8\u5b9d\u8d35\u7684\u5efa\u8bae\uff0c\u5982\u6709\u95ee\u9898\uff0c\u8bf7\u54a8\u8be2\u793a\u4f8b\u5e97\u5ba2\u670d:400-000-0000", "\u77e5\u9053\u4e86", "\u54a8\u8be2\u5ba2\u670d", backonClickListener);
                }
                break;
            case REQUEST_FEEDBACK_TYPE:
                // An empty or missing type list leaves the adapter's current contents untouched.
                if (msg.getIsSuccess()) {
                    List feedbackTypeList = (List) msg.getObj();
                    if (feedbackTypeList != null && feedbackTypeList.size() > 0) {
                        feedbackTypeListAdapter.setList(feedbackTypeList);
                        feedbackTypeListAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    private void checkUploadImgEnd() {
        // Submits only when every image succeeded. For example, with 3 images where one failed, 2
        // < 3, so the dialog reports 3 - 2 = 1 failure and lets FeedbackSubmitDialogListener
        // decide between ignoring and retrying.
        if (uploadImgSuccessCount >= uploadImgCount) {
            submitFeedback();
        } else {
            D.show(this, null, getString(R.string.shangchuanshibai, uploadImgCount - uploadImgSuccessCount),
                    getString(R.string.hulue), getString(R.string.chongshi), new FeedbackSubmitDialogListener(this));
        }
    }

    /**
     * Button handler for the dialog shown after a successful submit.
     */
    private DialogInterface.OnClickListener backonClickListener = new ServicePhoneDialogListener(this);

    /**
     * Starts at -1; it is sent as the mail type in submitFeedback.
     */
    int feedbackType = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECTED_PHOTO_CODE:
                    if (data != null) {
                        @SuppressWarnings("unchecked")
                        List<String> imgPaths = (ArrayList<String>) data.getSerializableExtra("selectedPathList");
                        if (imgPaths != null && imgPaths.size() > 0) {
                            D.showProgress(this, getString(R.string.chulizhong));
                            // The task's result comes back to refreshUI under HANDL_PHOTO_TASK_ID,
                            // where the processed paths are added to the strip.
                            execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, imgPaths));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_toplayout_left://返回
                finish();
                break;
            // Both the type row and the overlay toggle the popup, so a tap on the dimmed area
            // outside the list also closes it.
            case R.id.feedback_type_layout://选择反馈类型
            case R.id.feedback_type_popuplayout://选择反馈类型
                if (popuplayout.getVisibility() == View.GONE) {
                    // The keyboard is hidden before the popup opens so it does not cover the list.
                    InputMethodUtil.hiddenSoftInput(this);
                    showPopupLayout();
                } else {
                    dismissPopupLayout();
                }
                break;
            case R.id.feedback_submit:// 提交
                checkSubmit();
                break;
            default:
                break;
        }

    }

    /**
     * Slides the list down from its measured height above its place while the overlay fades in
     * over 300 ms.
     */
    private void showPopupLayout() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(popuplist, "translationY", -popuplist.getMeasuredHeight(), 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(popuplayout, "alpha", 0, 1);
        set.playTogether(animator1, animator2);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is set when the animation starts so the fade-in is seen. onClick
                // relies on this state to choose between opening and closing.
                popuplayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        set.start();
    }

    /**
     * Reverses showPopupLayout: the list slides up by its measured height while the overlay fades
     * out.
     */
    final void dismissPopupLayout() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(popuplist, "translationY", 0, -popuplist.getMeasuredHeight());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(popuplayout, "alpha", 1, 0);
        set.playTogether(animator1, animator2);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only at the end so the fade is visible. Until then onClick still
                // sees the popup as visible, and a tap starts another dismiss.
                popuplayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        set.start();
    }
}
