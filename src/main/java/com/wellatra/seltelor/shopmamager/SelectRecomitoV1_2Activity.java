/*
 * Lets the user replace a shop decoration's background or slideshow image by choosing from
 * server-recommended images, phone album photos or a new camera shot. initUI reads the template,
 * info, optional response object and slideshow flag from the intent, then starts one server
 * request (slideshow or cover images) and a local album scan. refreshUI turns each result into a
 * group in an ExpandableListView: recommended images go in first, album photos after. The actual
 * pick happens in screens opened from the list or from the camera flow, and when any of them
 * returns RESULT_OK with data, this screen passes saveTemplateId and saveImgCoverUrl back to its
 * caller and closes. The camera path asks for the CAMERA permission first on Android 6.0 and
 * later.
 */
package com.wellatra.seltelor.shopmamager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.RecomitoAlbumsListAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Albums;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ShopDecorationInfo;
import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.entities.ShopDecorationTemplateResponseObj;
import com.wellatra.seltelor.httpclient.InfoRestUsage;
import com.wellatra.seltelor.shopmamager.task.AlbumsImgInfoListTask;
import com.wellatra.seltelor.utils.FileUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.VKConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectRecomitoV1_2Activity extends BaseActivity {

    /**
     * Used only in onRequestPermissionsResult, so it does not collide with the activity request
     * code of the same value.
     */
    private final int REQUEST_PERMISSION = 101;//拍照权限

    ExpandableListView albumsListView;
    TextView titleTxtView;//中间标题
    Button backBtn;//返回按钮
    Button rightBtn;//右侧按钮

    ProgressBar titleProgressBar;


    public static final int PREVIEW_TEMPLATE_REQUEST_CODE = 101;
    public static final int SELECT_ALBUM_PHOTO_REQUEST_CODE = 102;


    /*是否是幻灯片*/
    boolean isSlideshow;

    /*前台传进的设置的数据*/
    ShopDecorationTemplate shopDecorationTemplate;
    /**
     * Read from the intent in initUI and passed on to the list adapter and to the preview screen.
     */
    ShopDecorationInfo shopDecorationInfo;
    /**
     * Set only by startActivitySlideshowForResult and otherwise null.
     */
    ShopDecorationTemplateResponseObj shopDecorationTemplateResponseObj;

    /*常量*/
    private static final String EXTRA_SHOP_DECORATION_KEY = "shopDecoration";
    private static final String EXTRA_SHOP_DECORATION_INFO_KEY = "shopDecorationInfo";
    private static final String EXTRA_SHOP_DECORATION_RESPONSE_OBJ_KEY = "shopDecorationResponseObj";
    /**
     * When the extra is missing, the flag defaults to false and the screen works in background
     * mode.
     */
    private static final String EXTRA_IS_SLIDE_SHOW_KEY = "isSlideshow";

    /*拍照 用于存储照片*/
    private String cameraImageFileName;

    /**
     * Its data list holds one Albums per group, and both refreshUI and appendRecomito add to it.
     */
    private RecomitoAlbumsListAdapter recomitoAlbumsListAdapter;

    /**
     * 标题首页美图推荐
     */
    private final int FRONT_COVER_MITO_TASK_ID = 1001;
    /**
     * 标题手机相册
     */
    private final int ALBUMS_IMG_INFO_TASK_ID = 1002;
    /**
     * 标题幻灯片图片
     */
    private final int SLIDE_SHOW_TASK_ID = 1003;

    /**
     * The context is cast to Activity, so it must be one; this entry does not set the slideshow
     * flag or the response object.
     */
    public static void startActivityForResult(Context context, int requestCode, ShopDecorationTemplate shopDecorationTemplate, ShopDecorationInfo shopDecorationInfo) {
        Intent intent = new Intent(context, SelectRecomitoV1_2Activity.class);
        intent.putExtra(EXTRA_SHOP_DECORATION_KEY, shopDecorationTemplate);
        intent.putExtra(EXTRA_SHOP_DECORATION_INFO_KEY, shopDecorationInfo);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The result goes to the fragment's onActivityResult rather than to its activity.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode, ShopDecorationTemplate shopDecorationTemplate,
                                              ShopDecorationInfo shopDecorationInfo) {
        Intent intent = new Intent(fragment.getActivity(), SelectRecomitoV1_2Activity.class);
        intent.putExtra(EXTRA_SHOP_DECORATION_KEY, shopDecorationTemplate);
        intent.putExtra(EXTRA_SHOP_DECORATION_INFO_KEY, shopDecorationInfo);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The only entry that sets the slideshow flag, which switches the title and the server request
     * in initUI.
     */
    public static void startActivitySlideshowForResult(Fragment fragment, int requestCode, ShopDecorationTemplate shopDecorationTemplate,
                                                       ShopDecorationInfo shopDecorationInfo, ShopDecorationTemplateResponseObj shopDecorationTemplateResponseObj) {
        Intent intent = new Intent(fragment.getActivity(), SelectRecomitoV1_2Activity.class);
        intent.putExtra(EXTRA_SHOP_DECORATION_KEY, shopDecorationTemplate);
        intent.putExtra(EXTRA_SHOP_DECORATION_INFO_KEY, shopDecorationInfo);
        intent.putExtra(EXTRA_SHOP_DECORATION_RESPONSE_OBJ_KEY, shopDecorationTemplateResponseObj);
        intent.putExtra(EXTRA_IS_SLIDE_SHOW_KEY, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PREVIEW_TEMPLATE_REQUEST_CODE: //预览页返回 选择主题信息从预览中返回
            case SELECT_ALBUM_PHOTO_REQUEST_CODE: //相册照片返回 选择主题信息从预览中返回
                // A cancelled or data-less return leaves this screen open so the user can choose
                // again.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    setResult(RESULT_OK, new Intent().putExtra("saveTemplateId", data.getStringExtra("saveTemplateId")).putExtra("saveImgCoverUrl", data.getStringExtra("saveImgCoverUrl")));
                    finish();
                }

                break;
            // Camera return; the path is rebuilt from cameraImageFileName, which onClick set
            // before the camera was launched.
            case 5001:
                 /*拍照返回*/
                if (resultCode == Activity.RESULT_OK) {
                    /*拍完完成之后执行*/
                    String filePath = FileUtil.getDirectory(VKConstants.CACHE_IMG).getAbsolutePath()
                            + "/" + cameraImageFileName;
                    File f = new File(filePath);
                    // If the camera wrote no file, nothing happens and the user stays here.
                    if (f.exists()) {
                        // It opens with PREVIEW_TEMPLATE_REQUEST_CODE, so a confirmed preview
                        // comes back through the first case and also closes this screen.
                        TempPreviewActivity.startActivityForResult(this, PREVIEW_TEMPLATE_REQUEST_CODE,
                                filePath, shopDecorationTemplate, shopDecorationInfo, shopDecorationTemplateResponseObj, isSlideshow);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_select_recomito_v1_2;
    }

    @Override
    public void initUI() {

        this.albumsListView = (ExpandableListView) findViewById(R.id.albumsListView);
        this.titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        this.backBtn = (Button) findViewById(R.id.backBtn);
        this.rightBtn = (Button) findViewById(R.id.rightBtn);
        this.titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);

        this.shopDecorationTemplate = (ShopDecorationTemplate) getIntent().getSerializableExtra(EXTRA_SHOP_DECORATION_KEY);
        this.shopDecorationInfo = (ShopDecorationInfo) getIntent().getSerializableExtra(EXTRA_SHOP_DECORATION_INFO_KEY);
        this.shopDecorationTemplateResponseObj = (ShopDecorationTemplateResponseObj) getIntent().getSerializableExtra(EXTRA_SHOP_DECORATION_RESPONSE_OBJ_KEY);
        this.isSlideshow = getIntent().getBooleanExtra(EXTRA_IS_SLIDE_SHOW_KEY, false);
        rightBtn.setOnClickListener(this);

        titleTxtView.setText(isSlideshow ? "更换幻灯片" : "更换背景");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("拍照");
        backBtn.setText("取消");


        // A null indicator hides the default expand/collapse arrows on group rows.
        albumsListView.setGroupIndicator(null);
        albumsListView.setChildDivider(new ColorDrawable(Color.WHITE));
        albumsListView.setOnGroupClickListener(new SelectRecomitoGroupClickListener(this));
        recomitoAlbumsListAdapter = new RecomitoAlbumsListAdapter(this, shopDecorationTemplate, shopDecorationInfo, shopDecorationTemplateResponseObj, isSlideshow);
        albumsListView.setAdapter(recomitoAlbumsListAdapter);
        // Exactly one of the two server requests runs, but the album scan always runs too, and
        // their results can arrive in either order.
        if (isSlideshow) {
            requestShopSlideShowMito();
        } else {
            requestShopMito();
        }
        searchAlbumsInfo();

    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case FRONT_COVER_MITO_TASK_ID:
                // On failure no recommended group is added, but the progress dialog is still
                // dismissed below.
                if (msg.getIsSuccess()) {
                    ShopDecorationTemplateResponseObj resp = (ShopDecorationTemplateResponseObj) msg.getObj();
                    appendRecomito(resp != null ? resp.getMitocover() : null);
                    if (albumsListView.getCount() != 0) {
                        // Opens the first group, which is the recommended group just inserted at
                        // index 0.
                        switchExpandCollapse(0);
                    }
                }
                dismissProgressDialog();
                break;
            case ALBUMS_IMG_INFO_TASK_ID:
                // This case does not check success and uses the returned list as is.
                List<Albums> albumsList = (List<Albums>) msg.getObj();
                Albums albums = new Albums();
                albums.setBucket_display_name("照片");
                albums.setAlbumsList(albumsList);
                // Appended at the end, so the recommended group, inserted at index 0, stays first
                // whichever result arrives first.
                recomitoAlbumsListAdapter.getDataList().add(albums);
                recomitoAlbumsListAdapter.notifyDataSetChanged();
                // Hides the title spinner that searchAlbumsInfo showed.
                titleProgressBar.setVisibility(View.INVISIBLE);
                break;
            case SLIDE_SHOW_TASK_ID:
                if (msg.getIsSuccess()) {
                    ShopDecorationTemplateResponseObj resp = (ShopDecorationTemplateResponseObj) msg.getObj();
                    appendRecomito(resp != null ? resp.getMitoslide() : null);
                    if (albumsListView.getCount() != 0) {
                        switchExpandCollapse(0);
                    }
                }
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }

    private void requestShopSlideShowMito() {
        showProgressDialog();
        InfoRestUsage.slideShowMito(SLIDE_SHOW_TASK_ID, getIdentification(), this);
    }


    private void requestShopMito() {
        showProgressDialog();
        InfoRestUsage.frontCoverMito(FRONT_COVER_MITO_TASK_ID, getIdentification(), this);
    }

    private void searchAlbumsInfo() {
        titleProgressBar.setVisibility(View.VISIBLE);
        // Runs through the base class's task runner, and the result comes back to refreshUI under
        // ALBUMS_IMG_INFO_TASK_ID.
        execuTask(new AlbumsImgInfoListTask(ALBUMS_IMG_INFO_TASK_ID));
    }


    /**
     * 添加推荐
     */
    private void appendRecomito(List<ShopDecorationTemplate> mitocover) {
        // Builds one group whose map splits the URLs into rows of three, keyed "0", "1", ... by
        // row.
        Albums albums = new Albums();
        albums.setBucket_display_name("推荐封面");
        Map<String, List<Albums>> albumsMap = new HashMap<String, List<Albums>>();
        List<Albums> recomitoAlbumsList = null;
        if (mitocover != null) {
            int k = 0;
            for (int i = 0; i < mitocover.size(); i++) {
                // Moves to the next row every third item: with 7 images, items 0–2 go under "0",
                // 3–5 under "1" and 6 under "2".
                if (i != 0 && i % 3 == 0) {
                    k++;
                }
                String url = mitocover.get(i).getImage_url();
                recomitoAlbumsList = albumsMap.get(k + "");
                // Creates the row list the first time a key is seen.
                if (recomitoAlbumsList == null) {
                    recomitoAlbumsList = new ArrayList<Albums>();
                    albumsMap.put(k + "", recomitoAlbumsList);
                }
                recomitoAlbumsList.add(new Albums(null, url));
            }
        }
        // A null or empty list still produces a group, with an empty map.
        albums.setAlbumsMap(albumsMap);
        // Inserting at index 0 keeps the recommended group above the photo group.
        recomitoAlbumsListAdapter.getDataList().add(0, albums);
        recomitoAlbumsListAdapter.notifyDataSetChanged();
    }


    /**
     * 点击的组位置
     */
    private int groupExpandPositon = -1;

    /**
     * Keeps at most one group expanded, and groupExpandPositon holds its position or -1 for none.
     * With group 0 open, a call for 1 collapses 0 and opens 1, and a second call for 1 collapses
     * it and resets to -1.
     */
    final void switchExpandCollapse(int groupPosition) {
        if (groupExpandPositon == -1) {
            albumsListView.expandGroup(groupPosition);
            albumsListView.setSelectedGroup(groupPosition);
            groupExpandPositon = groupPosition;
        } else {
            if (groupExpandPositon == groupPosition) {
                albumsListView.collapseGroup(groupExpandPositon);
                groupExpandPositon = -1;
            } else {
                albumsListView.collapseGroup(groupExpandPositon);
                albumsListView.expandGroup(groupPosition);
                albumsListView.setSelectedGroup(groupPosition);
                groupExpandPositon = groupPosition;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightBtn) {
            // A new timestamp name is made on each tap and kept for the permission callback and
            // the camera return.
            cameraImageFileName = System.currentTimeMillis() + ".jpg";
            // Runtime permission checks are needed only on Android 6.0 and later; older versions
            // grant at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permission = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (permission != android.content.pm.PackageManager.PERMISSION_GRANTED) { // 没权限。
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
                } else { // 有权限了，去放肆吧。
                    ImageUtils.startActivityCameraImage(this, cameraImageFileName);
                }
            } else {
                ImageUtils.startActivityCameraImage(this, cameraImageFileName);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // A value of 0 is PackageManager.PERMISSION_GRANTED, and exactly one result is
            // expected because only CAMERA was requested.
            if (grantResults.length == 1 && grantResults[0] == 0) {
                ImageUtils.startActivityCameraImage(this, cameraImageFileName);
            } else {
                // A denial shows the error dialog instead of the camera.
                displayFrameworkBugMessageAndExit();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Shows an alert with the app name and the camera permission error; what the OK button does is
     * left to SelectRecomitoDialogClickListener.
     */
    protected void displayFrameworkBugMessageAndExit() {

        String message = getString(R.string.camera_permission_error);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.queding), new SelectRecomitoDialogClickListener(this));
        builder.show();

    }


}
