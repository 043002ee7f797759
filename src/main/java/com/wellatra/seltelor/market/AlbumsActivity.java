/*
 * Lets the user pick images from device albums shown in an expandable list and returns the chosen
 * file paths to the caller. Callers start it through one of two static launchers. The IM launcher
 * sets isImStart, which hides the camera button, shows a bottom send bar and sends confirmation
 * through a preview screen. initUI builds the adapter and asks for storage permission,
 * afterGantStorage then runs AlbumsTask, and refreshUI appends the loaded albums to the adapter.
 * Selection state lives in the adapter's selected list, which okClick, sendClick and the preview
 * result all read or replace. cameraClick checks the limit and requests camera permission, and a
 * successful result for request code 5001 appends the new photo to a camera album at the top of
 * the list.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.AlbumsListAdapter;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.entities.Albums;
import com.wellatra.seltelor.entities.ImageInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.market.task.AlbumsTask;
import com.wellatra.seltelor.utils.FileUtil;
import com.wellatra.seltelor.utils.FloatRoute;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.MemorySpaceCheckUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.BadgeView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumsActivity extends PermissionBaseActivity {
    /**
     * Request code for the preview screen; onActivityResult matches it to read back the selection
     * and the original-image flag.
     */
    public final static int ALBUMS_SHOW_PHOTO_REQUEST_CODE = 101;

    /**
     * Result extra with the original-image checkbox state; only sendClick puts it.
     */
    public final static String EXTRA_IS_ORIGINAL_KEY = "isOriginal";
    /**
     * Result extra carrying the selected paths as a Serializable list, set by okClick, sendClick
     * and the preview OK path.
     */
    public final static String EXTRA_SELECTED_PATH_LIST_KEY = "selectedPathList";
    public final static String EXTRA_IS_IM_START_KEY = "isImStart";

    /**
     * Read in initUI with a default of 0, so a launch without maxCount makes any nonzero selection
     * exceed the limit in changeTitle.
     */
    private static final String EXTRA_MAX_COUNT_KEY = "maxCount";
    private static final String EXTRA_HAS_COUNT_KEY = "hasCount";

    //TitleBar
    TextView titleTxtView;
    Button backBtn;
    Button rightBtn;
    ProgressBar titleProgressBar;

    ImageView cameraImgView;
    CheckBox artworkCheckBox;
    ExpandableListView albumsListView;

    RelativeLayout topReLay;
    RelativeLayout bottomReLay;
    RelativeLayout rootReLay;
    TextView tipsTxtView;
    TextView sendTxtView;

    /**
     * hasCount is the number of images the caller already has; every limit check adds it to the
     * selection size before comparing with maxCount.
     */
    int maxCount;
    int hasCount;
    boolean isImStart;

    GestureDetector gestureDetector;

    /**
     * Index of the expanded group, or -1 when none is open; starts at 0 because refreshUI expands
     * group 0 after loading.
     */
    private int groupExpandPositon;

    /**
     * Id given to AlbumsTask and matched in refreshUI to pick up the loaded albums.
     */
    private final int ALBUMS_TASK_ID = 1001;

    /**
     * Set in cameraClick to the current time in milliseconds plus .jpg, then used by
     * appendCareamData to rebuild the photo's path.
     */
    private String cameraImageFileName; //摄影图片
    /**
     * Display name of the album that receives captured photos; appendCareamData looks the album up
     * by exactly this name.
     */
    public final String CAMERA_TXT = "拍照";

    private BadgeView badgeView;

    public AlbumsActivity() {
        groupExpandPositon = 0;
    }

    /**
     * General launch: at most maxCount minus hasCount images can be added here, e.g. hasCount 3
     * and maxCount 9 leave room for 6.
     */
    public static void startActivityForResult(Activity context, int requestCode, int hasCount, int maxCount) {
        Intent intent = new Intent(context, AlbumsActivity.class);
        intent.putExtra(EXTRA_HAS_COUNT_KEY, hasCount);
        intent.putExtra(EXTRA_MAX_COUNT_KEY, maxCount);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * IM launch with no prior images and Integer.MAX_VALUE as the cap, so the count checks never
     * trip and the size sum can't overflow while hasCount is 0.
     */
    public static void startActivityForResultByIM(Activity context, int requestCode) {
        Intent intent = new Intent(context, AlbumsActivity.class);
        intent.putExtra(EXTRA_IS_IM_START_KEY, true);
        intent.putExtra(EXTRA_HAS_COUNT_KEY, 0);
        intent.putExtra(EXTRA_MAX_COUNT_KEY, Integer.MAX_VALUE);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5001 only appends the photo on RESULT_OK; preview results sync the adapter
        // on both OK and cancel, so changes made during preview are kept.
        switch (requestCode) {
            case 5001:
                if (resultCode == RESULT_OK) {
                    appendCareamData();
                }
                break;
            case ALBUMS_SHOW_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The preview screen returns its selection under selectedList and the
                        // checkbox under originalImg, keys different from this class's own result
                        // keys.
                        List<String> selectedPaths = (List<String>) data.getSerializableExtra("selectedList");

                        if (data.getBooleanExtra("originalImg", false)) {
                            artworkCheckBox.setChecked(true);
                        } else {
                            artworkCheckBox.setChecked(false);
                        }
                        L.wd(" artworkCheckBox:" + artworkCheckBox.isChecked());
                        if (selectedPaths != null) {
                            AlbumsListAdapter adapter = (AlbumsListAdapter) albumsListView.getExpandableListAdapter();
                            adapter.setSelectedList(selectedPaths);
                            adapter.notifyDataSetChanged();
                            // On OK, IM mode sends straight away with the original flag, while
                            // other modes return only the path list.
                            if (isImStart) {
                                sendClick();
                            } else {
                                setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_PATH_LIST_KEY,
                                        (Serializable) (adapter.getSelectedList())));
                                finish();
                            }
                        }
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    if (data != null) {
                        List<String> selectedPaths = (List<String>) data.getSerializableExtra("selectedList");

                        if (data.getBooleanExtra("originalImg", false)) {
                            artworkCheckBox.setChecked(true);
                        } else {
                            artworkCheckBox.setChecked(false);
                        }
                        L.wd(" artworkCheckBox:" + artworkCheckBox.isChecked());
                        if (selectedPaths != null) {
                            AlbumsListAdapter adapter = (AlbumsListAdapter) albumsListView.getExpandableListAdapter();
                            adapter.setSelectedList(selectedPaths);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // Runs after any preview result to refresh the title count or, in IM mode, the
                // badge.
                changeTitle();
                break;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_albums;
    }

    @Override
    public void initUI() {
        findView();
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT_KEY, 0);
        hasCount = getIntent().getIntExtra(EXTRA_HAS_COUNT_KEY, 0);
        isImStart = getIntent().getBooleanExtra(EXTRA_IS_IM_START_KEY, false);

        // Only warns; loading still goes ahead when external storage is unavailable.
        if (!MemorySpaceCheckUtil.checkSDCard()) {
            ToastUtil.show(this, "外设存储卡不可用");
        }

        backBtn.setText("取消");
        rightBtn.setText("确定");
        rightBtn.setVisibility(View.VISIBLE);

        // IM mode turns rightBtn into a preview button, hides the camera button and shows the
        // bottom bar with the send button.
        if (isImStart) {
            titleTxtView.setText("选择图片");
            rightBtn.setText("预览");
            cameraImgView.setVisibility(View.GONE);
            bottomReLay.setVisibility(View.VISIBLE);

        }

        albumsListView.setGroupIndicator(null);
        albumsListView.setChildDivider(new ColorDrawable(Color.WHITE));

        AlbumsListAdapter adapter = new AlbumsListAdapter(this, hasCount, maxCount, isImStart);
        albumsListView.setAdapter(adapter);
        albumsListView.setOnGroupClickListener(new AlbumGroupClickListener(this));

        changeTitle();
        initCameraDrag();

        // The visible progress bar also acts as a loading flag: okClick refuses to finish while it
        // shows, and refreshUI hides it.
        titleProgressBar.setVisibility(View.VISIBLE);

        // Album loading waits for storage permission; afterGantStorage starts the task.
        grantStorage();

        rootReLay.getViewTreeObserver().addOnGlobalLayoutListener(new CameraImageLayoutListener(this));
    }


    @Override
    protected void afterGantStorage() {
        super.afterGantStorage();
        execuTask(new AlbumsTask(ALBUMS_TASK_ID));
    }


    private void findView() {
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        backBtn = (Button) findViewById(R.id.backBtn);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);

        cameraImgView = (ImageView) findViewById(R.id.cameraImgView);
        artworkCheckBox = (CheckBox) findViewById(R.id.artworkCheckBox);
        albumsListView = (ExpandableListView) findViewById(R.id.albumsListView);

        topReLay = (RelativeLayout) findViewById(R.id.topReLay);
        bottomReLay = (RelativeLayout) findViewById(R.id.bottomReLay);
        rootReLay = (RelativeLayout) findViewById(R.id.rootReLay);
        tipsTxtView = (TextView) findViewById(R.id.tipsTxtView);
        sendTxtView = (TextView) findViewById(R.id.sendTxtView);

        // All three clicks are routed to onClick on this activity.
        rightBtn.setOnClickListener(this);
        sendTxtView.setOnClickListener(this);
        artworkCheckBox.setOnClickListener(this);

    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case ALBUMS_TASK_ID:
                // On failure the adapter keeps its data, but the spinner is still hidden and group
                // 0 is still expanded if the list has items.
                if (msg.getIsSuccess()) {
                    List<Albums> mAlbums = (List<Albums>) msg.getObj();
                    AlbumsListAdapter adapter = (AlbumsListAdapter) albumsListView
                            .getExpandableListAdapter();
                    // Appends to the existing list rather than replacing it.
                    adapter.getDataList().addAll(mAlbums);
                    adapter.notifyDataSetChanged();
                }
                //展开列表
                if (albumsListView.getCount() != 0) {
                    albumsListView.expandGroup(0);
                }
                titleProgressBar.setVisibility(View.INVISIBLE);
                if (!isImStart) {
                    cameraImgView.setVisibility(View.VISIBLE);
                    //恢复Camera的位置
                    cameraImgView.postDelayed(new RestoreLocationRunnable(this), 500);
                }
                break;
        }
    }


    private void initCameraDrag() {
        gestureDetector = new GestureDetector(this, new CameraTapGestureListener(this));

        cameraImgView.setOnTouchListener(new CameraTouchListener(this));
    }

    Rect cameraImgViewRect = new Rect();

    FloatRoute touchFloatRoute = new FloatRoute();

    final void restoreLocationAnim() {
        // Nothing to do when the button already touches the left or right side of the root layout.
        if ((cameraImgView.getLeft() == 0 || cameraImgView.getRight() == rootReLay.getMeasuredWidth())) {
            return;
        }

        //1、确定哪边距离比较小，按小的一边取移动左右边角坐标
        //右边距离表示：右边边框距离容器右边边框空间
        int rightSeat = rootReLay.getMeasuredWidth() - cameraImgView.getRight();

        int left = cameraImgView.getLeft();
        int right = cameraImgView.getRight();

        // Snaps to the nearer side, with ties going left. Example: root width 1080, button left
        // 300 and right 450 give rightSeat 630, so the target is left 0 and right 150 (its width).
        if (left <= rightSeat) {
            left = 0;
            right = cameraImgView.getMeasuredWidth();
        } else {
            left = rootReLay.getMeasuredWidth() - cameraImgView.getMeasuredWidth();
            right = rootReLay.getMeasuredWidth();
        }

        // Animates a 0 to 1 fraction over 200 ms; CameraAnimUpdateListener gets the current and
        // target left and right values.
        com.nineoldandroids.animation.ValueAnimator anim = com.nineoldandroids.animation.ValueAnimator.ofFloat(0.0F, 1.0F);
        anim.setTarget(cameraImgView);
        anim.setDuration(200L);

        anim.addUpdateListener(new CameraAnimUpdateListener(this, cameraImgView.getLeft(), left,
                cameraImgView.getRight(), right));

        anim.addListener(new CameraAnimationListener(this));
        anim.start();
    }

    /**
     * 切换展开和折叠列表
     *
     * @param pos
     */
    final void switchExpandCollapse(int pos) {
        // -1 means nothing is expanded, so pos opens. The same pos closes it, and another pos
        // closes the old group first, so this method keeps at most one group open.
        if (groupExpandPositon == -1) {
            //展开列表
            albumsListView.expandGroup(pos);
            albumsListView.setSelectedGroup(pos);
            groupExpandPositon = pos;
        } else {
            if (groupExpandPositon == pos) {
                //折叠列表
                albumsListView.collapseGroup(groupExpandPositon);
                groupExpandPositon = -1;
            } else {
                albumsListView.collapseGroup(groupExpandPositon);
                //展开列表
                albumsListView.expandGroup(pos);
                albumsListView.setSelectedGroup(pos);
                groupExpandPositon = pos;
            }
        }
    }

    private void appendCareamData() {
        // Rebuilds the path given to the camera; if no file exists there, nothing is added.
        String filePath = FileUtil.getDirectory(VKConstants.CACHE_IMG)
                .getAbsolutePath() + "/" + cameraImageFileName;
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // Broadcasts a media scan for the new file.
        Intent scannerIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(filePath));
        scannerIntent.setData(contentUri);
        sendBroadcast(scannerIntent);


        AlbumsListAdapter adapter = (AlbumsListAdapter) albumsListView.getExpandableListAdapter();

        //选择分组,默认放在拍照分组
        Albums album = null;
        // Finds the camera album by name; if it is absent, a new one with an empty map is inserted
        // at index 0 so it becomes group 0.
        for (Albums item : adapter.getDataList()) {
            if (CAMERA_TXT.equals(item.getBucket_display_name())) {
                album = item;
                break;
            }
        }
        if (album == null) {
            album = new Albums();
            album.setBucket_display_name(CAMERA_TXT);
            album.setImgInfoMap(new HashMap<String, List<ImageInfo>>());
            adapter.getDataList().add(0, album);
        }
        //组装图片数据
        Map<String, List<ImageInfo>> imgInfoMap = album.getImgInfoMap();
        // The map holds rows of images keyed "0", "1", and so on. The photo joins the last row, or
        // a new row when that row already holds 4. Example: keys 0 and 1 with row 1 full gives a
        // new one-element list under key 2.
        int imgInfoIndex = 0;
        if (imgInfoMap.size() != 0) {
            imgInfoIndex = imgInfoMap.size() - 1;
        }

        List<ImageInfo> imgInfoList = imgInfoMap.get(imgInfoIndex + "");
        if (imgInfoList == null) {
            imgInfoList = new ArrayList<>();
            // Each ImageInfo stores the value from ImageUtils.readPictureDegree as a string, plus
            // the path.
            imgInfoList.add(new ImageInfo(ImageUtils.readPictureDegree(filePath) + "", filePath));
            imgInfoMap.put(imgInfoIndex + "", imgInfoList);
        } else {
            if (imgInfoList.size() == 4) {
                imgInfoList = new ArrayList<>();
                imgInfoList.add(new ImageInfo(ImageUtils.readPictureDegree(filePath) + "", filePath));
                imgInfoMap.put((imgInfoIndex + 1) + "", imgInfoList);
            } else {
                imgInfoList.add(new ImageInfo(ImageUtils.readPictureDegree(filePath) + "", filePath));
            }
        }

        // The new photo is selected automatically; the >= check in cameraClick left room for it.
        adapter.getSelectedList().add(filePath);
        adapter.notifyDataSetChanged();
        titleTxtView.setText("图片选择(" + (adapter.getSelectedList().size() + hasCount) + "/" + maxCount + ")");

        // Resetting to -1 makes switchExpandCollapse expand group 0 instead of toggling it closed.
        groupExpandPositon = -1;
        switchExpandCollapse(0);

    }

    private void initBadgeView() {

        // Created on the first changeBottomView call and attached to tipsTxtView.
        badgeView = new BadgeView(this, tipsTxtView);
        badgeView.setBadgePosition(5);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        badgeView.setBackgroundResource(R.drawable.badgeview_red_background);
        badgeView.setGravity(Gravity.CENTER);
    }

    /**
     * Shows a toast and returns false when the selection plus hasCount exceeds maxCount. In IM
     * mode only the bottom bar is refreshed and the result is always true.
     */
    public boolean changeTitle() {
        boolean isContinue = true;
        if (isImStart) {
            changeBottomView();
        } else {
            AlbumsListAdapter adapter = (AlbumsListAdapter) albumsListView.getExpandableListAdapter();
            if ((adapter.getSelectedList().size() + hasCount) > maxCount) {
                ToastUtil.show(this, "最多选择 " + maxCount + " 张");
                isContinue = false;
            } else {
                titleTxtView.setText("图片选择(" + (adapter.getSelectedList().size() + hasCount) + "/" + maxCount + ")");
            }
        }
        return isContinue;
    }

    private void changeBottomView() {
        if (badgeView == null) {
            initBadgeView();
        }
        AlbumsListAdapter adapter = (AlbumsListAdapter) albumsListView.getExpandableListAdapter();
        int selectCount = adapter.getSelectedList().size();
        badgeView.setText(selectCount + "");
        // Styles change only on transitions: a shown badge with count 0 hides with the gray style,
        // and a hidden badge with a nonzero count shows with the pink and red style. The badge
        // text updates on every call.
        if (selectCount == 0 && badgeView.isBadgeViewShow()) {
            sendTxtView.setTextColor(Color.BLACK);
            sendTxtView.setBackgroundResource(R.drawable.border_bold_gray_round);
            badgeView.hide(true);
        } else if (selectCount != 0 && !badgeView.isBadgeViewShow()) {
            sendTxtView.setTextColor(ContextCompat.getColor(this, R.color.pink));
            sendTxtView.setBackgroundResource(R.drawable.border_bold_red_round);
            badgeView.show(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightBtn:
                okClick();
                break;
            case R.id.sendTxtView:
                sendClick();
                break;
            case R.id.artworkCheckBox:
                isCheaked();
                break;
        }
    }

    public void okClick() {
        // Refuses while albums are still loading, as signalled by the visible progress bar.
        if (titleProgressBar.getVisibility() == View.VISIBLE) {
            ToastUtil.show(this, "正在加载,请稍候...");
        } else {
            AlbumsListAdapter adapter = (AlbumsListAdapter) albumsListView.getExpandableListAdapter();
            if (adapter.getSelectedList().size() == 0) {
                ToastUtil.show(this, "请选择图片");
            } else {
                //预览
                if (isImStart) {
                    //跳转到预览
                    ShowAlbumsPhotoActivity.startActivityForResultPreViewSelected(this,
                            ALBUMS_SHOW_PHOTO_REQUEST_CODE,
                            hasCount, maxCount,
                            (ArrayList<String>) adapter.getSelectedList(),
                            artworkCheckBox.isChecked());
                } else {
                    // Non-IM mode returns the paths directly, without the original-image flag.
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_PATH_LIST_KEY,
                            (Serializable) (adapter.getSelectedList())));
                    finish();
                }
            }
        }
    }

    /**
     * Reached from the send button and from the preview OK path in IM mode; returns both the
     * original flag and the paths.
     */
    public void sendClick() {
        AlbumsListAdapter adapter = (AlbumsListAdapter) albumsListView.getExpandableListAdapter();
        if (adapter.getSelectedList().size() == 0) {
            ToastUtil.show(this, "请选择图片");
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_IS_ORIGINAL_KEY, artworkCheckBox.isChecked())
                    .putExtra(EXTRA_SELECTED_PATH_LIST_KEY, (Serializable) (adapter.getSelectedList())));
            finish();
        }
    }

    public void cameraClick() {
        AlbumsListAdapter adapter = (AlbumsListAdapter) albumsListView.getExpandableListAdapter();
        // Uses >= because the captured photo is selected automatically; with hasCount 2 and
        // maxCount 9, the camera is blocked once 7 images are selected.
        if ((adapter.getSelectedList().size() + hasCount) >= maxCount) {
            ToastUtil.show(this, "最多选择 " + maxCount + " 张");
        } else {
            cameraImageFileName = System.currentTimeMillis() + ".jpg";
            grantStorageCamera();
        }
    }

    @Override
    protected void afterGrantCameraStorage() {
        super.afterGrantCameraStorage();
        // Opens the camera with the file name chosen in cameraClick.
        ImageUtils.openCameraImage(this, cameraImageFileName);
    }

    /**
     * Copies the checkbox state into the adapter after each click.
     */
    public void isCheaked() {
        AlbumsListAdapter adapter = (AlbumsListAdapter) albumsListView.getExpandableListAdapter();
        adapter.setOriginal(artworkCheckBox.isChecked());
    }


}
