/*
 * Full-screen image viewer, started with a source type and value, that loads the picture through
 * Universal Image Loader. It then decodes the bitmap in a background task whose string result is
 * kept as the QR text. The callback classes in this package feed back into it: ImageLoadCallback
 * starts the decode, and refreshUI stores the decoded text. A long press builds the option menu
 * from that text, and saving reloads the bitmap, writes it on a separate thread and reports back
 * on the UI thread. The back key, a tap on the photo and the left title button all leave through
 * back() with the same exit animation.
 */
package com.wellatra.seltelor.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.common.task.DecodeImageTask;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.photoview.PhotoView;

/**
 * 大图显示界面
 */
public class ImageViewerActivity extends BaseActivity {
    public static final int URI_TYPE_FILE = 1;
    public static final int URI_TYPE_URL = 2;
    public static final String URI_TYPE_KEY = "URI_KEY";
    public static final String URI_VALUE_KEY = "URI_VALUE";
    /**
     * Task id that lets refreshUI pick out the DecodeImageTask result.
     */
    private final int DECODE_IMAGE_TASK_ID = 1001;
    public static final String EXTRA_IS_HIDDEN_TITLE_KEY = "isHiddenTitle";

    private RelativeLayout topReLay = null;
    private PhotoView photoView = null;
    ProgressBar progressBar = null;
    private String uri;
    int uri_type;
    String imgUrl;
    private boolean isHiddenTitle;

    /**
     * Starts the viewer with the given type and source and the title bar shown, playing the
     * slide-up entry animation; the two helpers below do the same with the title bar hidden.
     */
    public static void open(Activity activity, int type, String uri) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra(URI_TYPE_KEY, type);
        intent.putExtra(URI_VALUE_KEY, uri);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_up_in_p, R.anim.alpha_exit);
    }
    
    public static void startAvtivityNoTitleBarByUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra(URI_TYPE_KEY, URI_TYPE_URL);
        intent.putExtra(URI_VALUE_KEY, url);
        intent.putExtra(EXTRA_IS_HIDDEN_TITLE_KEY, true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_up_in_p, R.anim.alpha_exit);
    }
    
    public static void startAvtivityNoTitleBarByLocal(Activity activity, String localPath) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra(URI_TYPE_KEY, URI_TYPE_FILE);
        intent.putExtra(URI_VALUE_KEY, localPath);
        intent.putExtra(EXTRA_IS_HIDDEN_TITLE_KEY, true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_up_in_p, R.anim.alpha_exit);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.imageviewer_layout;
    }

    @Override
    public void initUI() {
        isHiddenTitle = getIntent().getBooleanExtra(EXTRA_IS_HIDDEN_TITLE_KEY, false);
        
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);

        topReLay = (RelativeLayout) findViewById(R.id.topReLay);
        photoView = (PhotoView) findViewById(R.id.photoView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        topLeft.setOnClickListener(this);
        topRight.setOnClickListener(this);

        showTopLeftArrow();
        topTitle.setText("图片");
        topRight.setText("保存");
        if (isHiddenTitle) {
            topReLay.setVisibility(View.GONE);
        }

        uri_type = getIntent().getIntExtra(URI_TYPE_KEY, -1);
        uri = getIntent().getStringExtra(URI_VALUE_KEY);
        imgUrl = uri_type == URI_TYPE_FILE ? "file://" + uri : uri;

        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().considerExifParams(true).cacheInMemory(true).cacheOnDisk(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false)).showImageOnLoading(R.drawable.zwtx).showImageForEmptyUri(R.drawable.zwtx).build();
        // The loader singleton has to be initialized before displayImage, so it is initialized
        // here if that has not been done yet.
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            ImageLoaderUtil.init(this);
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, photoView, options, new ImageLoadCallback(this));

        photoView.setOnLongClickListener(new ImageLongClickListener(this));
        photoView.setOnPhotoTapListener(new PhotoTapListener(this));
    }

    @Override
    public void refreshUI(int taskId, MSG result) {
        super.refreshUI(taskId, result);
        if (taskId == DECODE_IMAGE_TASK_ID) {
            if (result.getIsSuccess()) {
                // On failure qrCodeStr keeps its earlier value, which is null on a first load, so
                // the long-press menu leaves out the QR option; the progress bar is hidden either
                // way.
                qrCodeStr = (String) result.getObj();
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    String qrCodeStr;
    private final String RECOGNITION_QRCODE_TXT = "识别图中二维码";
    private final String SEND_TO_FRIEND_TXT = "发送给朋友";
    private final String SAVE_PIC_TXT = "保存图片";

    /**
     * Called from ImageLoadCallback once display loading yields a bitmap.
     */
    final void requestDecodeImage(Bitmap bitmap) {
        execuTask(new DecodeImageTask(DECODE_IMAGE_TASK_ID, bitmap));
    }

    /**
     * The item labels have to match the strings SaveTipClickListener compares against, and the
     * array is passed along so that a clicked index maps back to its label.
     */
    final void showSaveTipDialog() {
        String[] items = null;
        if (!Util.isEmpty(qrCodeStr)) {// 二维码识别不为空才添加二维码识别
            items = new String[] { RECOGNITION_QRCODE_TXT, SEND_TO_FRIEND_TXT, SAVE_PIC_TXT, "取消" };
        }else {
            items = new String[] { SEND_TO_FRIEND_TXT, SAVE_PIC_TXT, "取消" };
        }
        D.show(this, null, items, true, new SaveTipClickListener(this, items));
    }

    /**
     * Reloads the image by imgUrl and continues in SaveImageLoadCallback.
     */
    final void saveImg() {
        // imgUrl 本地为(file://..)
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(imgUrl, new SaveImageLoadCallback(this));
    }

    /**
     * A null bitmap means the reload failed; otherwise a progress dialog stays up until
     * SaveResultToast dismisses it after the worker thread finishes.
     */
    final void saveToalbum(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.show(this, "保存到相册失败");
        }
        else {
            showProgressDialog();
            new Thread(new SaveBitmapTask(this, bitmap)).start();
        }
    }

    final void back() {
        finish();
        overridePendingTransition(R.anim.alpha_enter, R.anim.push_down_out_p);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The right title button saves directly, skipping the option dialog.
        if (v.getId() == R.id.common_toplayout_left) {
            back();
        }
        else if (v.getId() == R.id.common_toplayout_right) {
            saveImg();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handling the back key on its down event routes the exit through back(), so it gets the
        // same exit animation as the title button.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
