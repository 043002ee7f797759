package com.wellatra.seltelor.shopmamager;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SlideShowAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.market.task.HandlPhotoTask;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.FileUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlideshowManagerV1_2Activity extends BaseActivity
{
    /**
     * Task ids go out with each task or upload and come back as `what` in refreshUI, so each one
     * must stay distinct.
     */
    private final int UPLOAD_IMAGE_TASK_ID = 1001;
    private final int SLIDE_SHOW_TASK_ID = 1002;
    private final int HANDL_PHOTO_TASK_ID = 1003;
    private final int SELECT_RECOM_REQUEST_CODE = 101;
    /**
     * This cap is checked in onClick before the add dialog opens.
     */
    public static final int MAX_MITO_SIZE = 5;
    public static final String EXTRA_IMG_URL_LIST_KEY = "imgUrlList";
    public static final String EXTRA_SAVE_TEMPLATE_ID_KEY = "templateId";
    TextView titleTxtView;
    RelativeLayout topReLay;
    GridView slideShowGridView;
    TextView numSheetsTxtView;
    private List<String> uploadImgUrlList;
    /** 图片列表 url **/
    List<String> imgUrlList;
    /** 保存模板id **/
    String templateId;

    /**
     * The template id is sent back unchanged in the result, so the caller can tell which template
     * the returned list belongs to.
     */
    public static void startActivityForResult(Fragment fragment, String templateId, ArrayList<String> imgUrlList, int requestCode)
    {
        Intent intent = new Intent(fragment.getActivity(), SlideshowManagerV1_2Activity.class);
        intent.putExtra(EXTRA_SAVE_TEMPLATE_ID_KEY, templateId);
        intent.putExtra(EXTRA_IMG_URL_LIST_KEY, imgUrlList);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case SELECT_RECOM_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null)
                {
                    List<String> selList = (List<String>) data.getSerializableExtra("selectedList");
                    if (selList != null && selList.size() != 0)
                    {
                        SlideShowAdapter adapter = (SlideShowAdapter) slideShowGridView.getAdapter();
                        // Only URLs not already in the grid are appended, for example grid [a, b]
                        // plus selection [b, c] gives [a, b, c].
                        List<String> tempList = new ArrayList<String>();
                        for (String url : selList)
                        {
                            if (!adapter.getDataList().contains(url))
                                tempList.add(url);
                        }
                        adapter.getDataList().addAll(tempList);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 5001:
                if (resultCode == RESULT_OK)
                {
                    showProgressDialog();
                    // The photo is looked for under the image cache directory by
                    // cameraImageFileName; if no file is there, the progress dialog is closed and
                    // nothing is added.
                    String imagePath = FileUtil.getDirectory(VKConstants.CACHE_IMG).getAbsolutePath() + "/" + cameraImageFileName;
                    File file = new File(imagePath);
                    if (!file.exists())
                    {
                        dismissProgressDialog();
                        return;
                    }
                    // The progress dialog stays open until refreshUI dismisses it after the task
                    // reports back.
                    execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, Arrays.asList(imagePath)));
                }
                break;
            case 5002:
                if (resultCode == RESULT_OK && data != null && data.getData() != null)
                {
                    showProgressDialog();
                    // The content Uri is resolved to a file path; an empty or missing path shows a
                    // toast and adds nothing.
                    String imagePath = ImageUtils.getImagePathByUri(this, data.getData(), false);
                    if (Util.isEmpty(imagePath) || !new File(imagePath).exists())
                    {
                        ToastUtil.showCenter(SlideshowManagerV1_2Activity.this, getString(R.string.loadimg_path_error));
                        dismissProgressDialog();
                        return;
                    }
                    execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, Arrays.asList(imagePath)));
                }
                break;
        }
    }

    @Override
    protected int getLayoutResID()
    {
        return R.layout.activity_slideshow_manager;
    }

    @Override
    public void initUI()
    {
        imgUrlList = (List<String>) getIntent().getSerializableExtra(EXTRA_IMG_URL_LIST_KEY);
        templateId = getIntent().getStringExtra(EXTRA_SAVE_TEMPLATE_ID_KEY);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        topReLay = (RelativeLayout) findViewById(R.id.topReLay);
        slideShowGridView = (GridView) findViewById(R.id.slideShowGridView);
        numSheetsTxtView = (TextView) findViewById(R.id.numSheetsTxtView);
        findViewById(R.id.goAddTxtView).setOnClickListener(this);

        titleTxtView.setText("选择幻灯片");
        topReLay.setBackgroundColor(0);
        SlideShowAdapter adapter = new SlideShowAdapter(this);
        slideShowGridView.setAdapter(adapter);
        // The observer is registered on the adapter, so it is told of each notifyDataSetChanged
        // made below.
        adapter.registerDataSetObserver(new SlideshowManagerV1_2DataObserver(this));
        // Must come after setAdapter, because it reads the list through the grid's adapter.
        fillShopSlideShowMito();
    }

    @Override
    public void refreshUI(int what, MSG msg)
    {
        super.refreshUI(what, msg);
        switch (what)
        {
            case UPLOAD_IMAGE_TASK_ID:
                if (msg.getIsSuccess())
                {
                    // On success the uploaded URLs are stored and back() finishes the activity;
                    // the return skips the dismiss at the end of this method.
                    uploadImgUrlList = (List<String>) msg.getObj();
                    back();
                    return;
                }
                else
                {
                    showBackErrorDialog();
                }
                break;
            case HANDL_PHOTO_TASK_ID:
                if (msg.getIsSuccess())
                {
                    List<String> imgPath = (List<String>) msg.getObj();
                    if (imgPath != null && imgPath.size() != 0)
                    {
                        SlideShowAdapter adapter = (SlideShowAdapter) slideShowGridView.getAdapter();
                        for (String path : imgPath)
                        {
                            if (path.startsWith("/"))
                            {
                                path = path.replaceFirst("/", "");
                            }
                            adapter.getDataList().add("file:///" + path);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
        // Runs for every other outcome, including failed tasks, ending the dialog opened before
        // the task started.
        dismissProgressDialog();
    }

    /**
     * 填充幻灯片
     */
    private void fillShopSlideShowMito()
    {
        // A null incoming list just leaves the grid empty.
        if (imgUrlList != null)
        {
            SlideShowAdapter adapter = (SlideShowAdapter) slideShowGridView.getAdapter();
            adapter.getDataList().addAll(imgUrlList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示提示
     */
    private void showBackErrorDialog()
    {
        D.show(this, "", "上传失败,是否直接返回", "确定", "取消", new SlideshowManagerV1_2CancelDialogListener(this));
    }

    /**
     * 上传图片
     */
    private void uploadImage()
    {
        final SlideShowAdapter adapter = (SlideShowAdapter) slideShowGridView.getAdapter();
        // Both exit paths lead here, so with an empty grid the user stays on the screen with only
        // a toast.
        if (adapter.getCount() == 0)
        {
            ToastUtil.showCenterForBusiness(this, "至少保留一张");
            return;
        }
        List<String> uploadSheets = new ArrayList<String>();
        for (String sheet : adapter.getDataList())
        {
            if (sheet.startsWith("file:///"))
            {
                uploadSheets.add(sheet.replaceFirst("file:///", ""));
            }
        }
        if (uploadSheets.size() == 0)
        {
            back();
            return;
        }
        showProgressDialog("正在上传图片...");
        // The outcome comes back to refreshUI under UPLOAD_IMAGE_TASK_ID.
        GoodsRestUsage.uploadProductImg(UPLOAD_IMAGE_TASK_ID, getIdentification(), this, uploadSheets);
    }

    /**
     * Read when request code 5001 returns, to find the photo file in the image cache directory.
     */
    String cameraImageFileName;

    /**
     * 显示选择照片对话框
     */
    private void showSelectImgDialog()
    {
        String[] strArr = new String[] {getString(R.string.select_reco_mito_txt), getString(R.string.congshoujixiangchexuanzhe), getString(R.string.paizhao),
                getString(R.string.quxiao)};
        D.show(SlideshowManagerV1_2Activity.this, "", strArr, addImgListener);
    }

    /**
     * Receives the choice from the four-item dialog built in showSelectImgDialog; it is given this
     * activity.
     */
    private DialogInterface.OnClickListener addImgListener = new SlideshowManagerV1_2DialogListener(this);

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.goAddTxtView)
        {
            // The count includes both remote and local entries.
            if (((SlideShowAdapter) slideShowGridView.getAdapter()).getCount() >= MAX_MITO_SIZE)
            {
                ToastUtil.showCenterForBusiness(this, "最多选择" + MAX_MITO_SIZE + "张");
                return;
            }
            showSelectImgDialog();
        }
    }

    private void back()
    {
        SlideShowAdapter adapter = (SlideShowAdapter) slideShowGridView.getAdapter();
        List<String> retainSheets = new ArrayList<String>();
        for (String sheet : adapter.getDataList())
        {
            if (sheet.startsWith("http://"))
            {
                retainSheets.add(sheet);
            }
        }
        ArrayList<String> result = new ArrayList<String>();
        result.addAll(retainSheets);
        if (uploadImgUrlList != null)
            result.addAll(uploadImgUrlList);
        // Same size alone is not enough: in the example above the sizes match, but h3 is not in
        // the original, so the lists count as different. Same items in another order count as
        // unchanged.
        boolean isDifferent = imgUrlList.size() != result.size();
        if (!isDifferent)
        {
            for (String string : result)
            {
                if (!imgUrlList.contains(string))
                {
                    isDifferent = true;
                    break;
                }
            }
        }
        if (isDifferent)
        {
            // When nothing changed, no result is set, so the caller receives the default cancelled
            // result.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SAVE_TEMPLATE_ID_KEY, templateId).putExtra(EXTRA_IMG_URL_LIST_KEY,
                    result));
        }
        finish();
    }

    @Override
    public void backClick(View v)
    {
        // The back control uploads first instead of finishing directly.
        uploadImage();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            uploadImage();
            // Returning true consumes the back key, so the default finish does not run before the
            // upload completes.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
