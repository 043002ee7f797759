/*
 * Shows the device's image folders as groups in an expandable list and lets the user pick images,
 * returning the chosen file paths to the caller. initUI reads the count limits and mode from the
 * intent, installs an empty AlbumsListAdapter and starts an AlbumsTask; refreshUI later pours the
 * loaded albums into that adapter and expands the first group. The adapter's selected list is the
 * shared selection state: okClick returns it, or in IM mode opens a preview first, whose result
 * comes back through onActivityResult. A floating camera button snaps to the nearest screen edge,
 * and a photo taken with it is added to a camera group and selected.
 */
package com.wellatra.indiana.icenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import com.nineoldandroids.animation.ValueAnimator;
import com.wellatra.indiana.adapter.AlbumsListAdapter;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.config.Constants;
import com.wellatra.indiana.entities.Albums;
import com.wellatra.indiana.entities.ImageInfo;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.icenter.task.AlbumsTask;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.FileUtil;
import com.wellatra.indiana.utils.FloatRoute;
import com.wellatra.indiana.utils.ImageUtils;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.MemorySpaceCheckUtil;
import com.wellatra.indiana.utils.PermissionUtil;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.view.BadgeView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分组形式展示图片文件夹集合
 * 
 */
public class IndAlbumsActivity extends BaseActivity {

	/**
	 * Passed to AlbumsTask and matched in refreshUI so that only that task's result fills the
	 * list.
	 */
	private final int ALBUMS_TASK_ID = 1001;
	/**
	 * Request code for the preview screen; onActivityResult reads "selectedList" and "originalImg"
	 * back from its result.
	 */
	public static final int ALBUMS_SHOW_PHOTO_REQUEST_CODE = 101;// 点击相册列表
	/**
	 * Key under which the selected path list is returned to the caller, in both normal and IM
	 * mode.
	 */
	public static final String EXTRA_SELECTED_PATH_LIST_KEY = "selectedPathList";
	public static final String	EXTRA_IS_IM_START_KEY	= "isImStart";
	public static final String	EXTRA_IS_ORIGINAL_KEY	= "isOriginal";
	/**
	 * The already-held count plus the adapter's selection is compared against the max count in
	 * changeTitle and cameraClick.
	 */
	private static final String	EXTRA_HAS_COUNT_KEY		= "hasCount";				// 已有的图片数
	private static final String	EXTRA_MAX_COUNT_KEY		= "maxCount";				// 最大图片数

	Button								backBtn;
	TextView							titleTxtView;
	Button								rightBtn;
	ProgressBar							titleProgressBar;
	ExpandableListView					albumsListView;
	CheckBox							artworkCheckBox;
	/**
	 * Example: hasCount 3 and maxCount 9 allow six more picks; with six selected, changeTitle
	 * still accepts (9 is not above 9) but cameraClick refuses (9 reaches 9).
	 */
	int									maxCount, hasCount;
	boolean								isImStart;
	RelativeLayout						rootReLay;
	RelativeLayout						topReLay, bottomReLay;
	ImageView							cameraImgView;
	TextView							tipsTxtView, sendTxtView;
	private BadgeView					badgeView;
	// 放在相册开始的那个组
	public final String	CAMERA_TXT	= "拍照";
	GestureDetector gestureDetector;
	/**
	 * Index of the one group switchExpandCollapse treats as open, or -1 for none; it starts at 0
	 * to match the expandGroup(0) call in refreshUI.
	 */
	int groupExpandPositon = 0;// 默认只展开第一个分组
	Rect cameraImgViewRect = new Rect();
	FloatRoute	touchFloatRoute	= new FloatRoute();

	/**
	 * Set in cameraClick and read in appendCareamData to find the captured photo in the image
	 * cache directory.
	 */
	private String cameraImageFileName;

	public IndAlbumsActivity() {
	}

	/**
	 * The context is cast to Activity, so passing any other kind of context throws
	 * ClassCastException.
	 */
	public static void startActivityForResult(Context activity, int requestCode, int hasCount, int maxCount) {
		Intent intent = new Intent(activity, IndAlbumsActivity.class);
		intent.putExtra(EXTRA_HAS_COUNT_KEY, hasCount);
		intent.putExtra(EXTRA_MAX_COUNT_KEY, maxCount);
		((Activity) activity).startActivityForResult(intent, requestCode);
	}

	/**
	 * 以IM方式打开，不限制图片数量
	 * @param activity
	 * @param requestCode
	 */
	public static void startActivityForResultByIM(Context activity, int requestCode) {
		// Integer.MAX_VALUE as the max, with hasCount left at 0, means the count checks in
		// cameraClick effectively never refuse a pick.
		Intent intent = new Intent(activity, IndAlbumsActivity.class);
		intent.putExtra(EXTRA_IS_IM_START_KEY, true);
		intent.putExtra(EXTRA_MAX_COUNT_KEY, Integer.MAX_VALUE);
		((Activity) activity).startActivityForResult(intent, requestCode);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_albums_indiana;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A preview result syncs the original-image checkbox and the adapter's selection either
		// way; only RESULT_OK goes on to send or return the list.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ALBUMS_SHOW_PHOTO_REQUEST_CODE:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					List selectedList = (List) data.getSerializableExtra("selectedList");
					if (data.getBooleanExtra("originalImg", false)) {
						artworkCheckBox.setChecked(true);
					} else {
						artworkCheckBox.setChecked(false);
					}
					L.wd(" artworkCheckBox:" + artworkCheckBox.isChecked());
					if (selectedList != null) {
						AlbumsListAdapter expandableListAdapter = (com.wellatra.indiana.adapter.AlbumsListAdapter) albumsListView.getExpandableListAdapter();
						expandableListAdapter.setSelectedList(selectedList);
						expandableListAdapter.notifyDataSetChanged();
						// In IM mode an accepted preview sends at once, adding the original-image
						// flag; otherwise the list is returned without that flag.
						if (isImStart) {
							sendClick();
						} else {
							setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_PATH_LIST_KEY, (Serializable) expandableListAdapter.getSelectedList()));
							finish();
						}
					}
				}
			} else if (resultCode == RESULT_CANCELED) {
				if (data != null) {
					List selectedList = (List) data.getSerializableExtra("selectedList");
					if (data.getBooleanExtra("originalImg", false))
						artworkCheckBox.setChecked(true);
					else
						artworkCheckBox.setChecked(false);
					L.wd(" artworkCheckBox:" + artworkCheckBox.isChecked());
					if (selectedList != null) {
						AlbumsListAdapter expandableListAdapter = (com.wellatra.indiana.adapter.AlbumsListAdapter) albumsListView.getExpandableListAdapter();
						expandableListAdapter.setSelectedList(selectedList);
						expandableListAdapter.notifyDataSetChanged();
					}
				}
			}
			// Runs after both result codes so the title or badge shows the count that the preview
			// may have changed.
			changeTitle();
			break;
		// Only a successful result for code 5001 appends the photo; a cancelled capture leaves the
		// list unchanged.
		case 5001:	//如果打开相机拍照返回
			if (resultCode == RESULT_OK)
				appendCareamData();
			break;
		}
	}

	@Override
	public void initUI() {
		// With no max extra the limit is 0, so changeTitle rejects the first selection.
		maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT_KEY, 0);
		hasCount = getIntent().getIntExtra(EXTRA_HAS_COUNT_KEY, 0);
		isImStart = getIntent().getBooleanExtra(EXTRA_IS_IM_START_KEY, false);
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		backBtn = (Button) findViewById(R.id.backBtn);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setOnClickListener(this);
		titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);
		cameraImgView = (ImageView) findViewById(R.id.cameraImgView);
		artworkCheckBox = (CheckBox) findViewById(R.id.artworkCheckBox);
		albumsListView = (ExpandableListView) findViewById(R.id.albumsListView);
		topReLay = (RelativeLayout) findViewById(R.id.topReLay);
		bottomReLay = (RelativeLayout) findViewById(R.id.bottomReLay);
		rootReLay = (RelativeLayout) findViewById(R.id.rootReLay);
		tipsTxtView = (TextView) findViewById(R.id.tipsTxtView);
		sendTxtView = (TextView) findViewById(R.id.sendTxtView);
		sendTxtView.setOnClickListener(this);
		// Only warns; loading still goes ahead without external storage.
		if (!MemorySpaceCheckUtil.checkSDCard()) {
			ToastUtil.show(this, "外设存储卡不可用");
		}
		backBtn.setText("取消");
		rightBtn.setText("确定");
		rightBtn.setVisibility(View.VISIBLE);
		if (isImStart) {
			titleTxtView.setText("选择图片");
			rightBtn.setText("预览");
			cameraImgView.setVisibility(View.GONE);
			bottomReLay.setVisibility(View.VISIBLE);
		}
		albumsListView.setGroupIndicator(null);// 设置分组标示为null,取消展开或者合展开箭头标示
		albumsListView.setChildDivider(new ColorDrawable(0xffffffff));// 设置分隔线
		// The adapter starts empty and is filled in refreshUI once the task delivers the albums.
		AlbumsListAdapter adapter = new AlbumsListAdapter(this, hasCount, maxCount, isImStart);
		albumsListView.setAdapter(adapter);
		albumsListView.setOnGroupClickListener(new AlbumsGroupClickListener(this));
		changeTitle();
		initCameraDrag();
		// The visible progress bar also acts as a loading flag that okClick checks before
		// accepting.
		titleProgressBar.setVisibility(View.VISIBLE);
		execuTask(new AlbumsTask(ALBUMS_TASK_ID));
		// The camera button's position is handled by CameraPositionLayoutListener on each layout
		// pass of the root view.
		rootReLay.getViewTreeObserver().addOnGlobalLayoutListener(new CameraPositionLayoutListener(this));
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		switch (taskId) {
		case ALBUMS_TASK_ID:
			// On failure nothing is added, but the progress bar is still hidden, so the screen
			// stays usable with an empty list.
			if (msg.getIsSuccess()) {
				List<Albums> list = (List<Albums>) msg.getObj();
				AlbumsListAdapter expandableListAdapter = (AlbumsListAdapter) albumsListView.getExpandableListAdapter();
				expandableListAdapter.getDataList().addAll(list);
				expandableListAdapter.notifyDataSetChanged();
			}
			// The count is checked first because an empty list has no group 0 to expand.
			if(albumsListView.getCount() != 0)
				albumsListView.expandGroup(0);
			titleProgressBar.setVisibility(View.INVISIBLE);
			if (!isImStart) {
				cameraImgView.setVisibility(View.VISIBLE);
				// After a 500 ms delay RestoreCameraRunnable runs against the now visible button.
				cameraImgView.postDelayed(new RestoreCameraRunnable(this), 500);
			}
			break;
		}
	}

	private void initCameraDrag() {
		gestureDetector = new GestureDetector(this, new CameraTapGestureListener(this));
		cameraImgView.setOnTouchListener(new CameraDragTouchListener(this));
	}

	final void restoreLocationAnim() {
		// A button already touching the left or right edge is not animated.
		if (cameraImgView.getLeft() == 0 || cameraImgView.getRight() == rootReLay.getMeasuredWidth()) {
			return;
		}
		int start, end;
		int startLeft = cameraImgView.getLeft();
		int endLeft;
		int startRight = cameraImgView.getRight();
		int endRight;
		start = cameraImgView.getLeft();
		end = rootReLay.getMeasuredWidth() - cameraImgView.getRight();
		// Example: root width 1080, button left 200, right 350: start 200 is not above end 730, so
		// it snaps left to 0..150.
		if (start <= end) {// 吸附在左边
			endLeft = 0;
			endRight = cameraImgView.getMeasuredWidth();
		} else {
			endLeft = rootReLay.getMeasuredWidth() - cameraImgView.getMeasuredWidth();
			endRight = rootReLay.getMeasuredWidth();
		}
		// The fraction runs from 0 to 1 over 200 ms; CameraSnapUpdateListener receives both start
		// and end edges to move the button between them.
		ValueAnimator anim = ValueAnimator.ofFloat(0.f, 1.f);
		anim.setTarget(cameraImgView);
		anim.setDuration(200);
		anim.addUpdateListener(new CameraSnapUpdateListener(this, startLeft, endLeft, startRight, endRight));
		anim.addListener(new CameraSnapEndListener(this));
		anim.start();
	}

	/**
	 * 切换分组的展开合折动作
	 * @param groupPosition
	 */
	final void switchExpandCollapse(int groupPosition) {
		// Keeps at most one group expanded through this method: opening a group collapses the one
		// recorded in groupExpandPositon first.
		if (groupExpandPositon == -1) {// 当前没有已经展开的分组，直接展开点击的这个
			albumsListView.expandGroup(groupPosition);
			albumsListView.setSelectedGroup(groupPosition); // 展开被选的group
			groupExpandPositon = groupPosition;
		} else if (groupExpandPositon == groupPosition) {// 当前展开的分组与点击的分组为同一个分组，合折点击的这个
			albumsListView.collapseGroup(groupExpandPositon);
			groupExpandPositon = -1;
		} else {// 当前展开的分组与点击的分组不是同一个分组，合折已经展开的，展开点击的这个
			albumsListView.collapseGroup(groupExpandPositon);
			albumsListView.expandGroup(groupPosition);
			albumsListView.setSelectedGroup(groupPosition); // 展开被选的group
			groupExpandPositon = groupPosition;
		}
	}

	private void appendCareamData() {
		// The photo is looked up by the name chosen in cameraClick; if the file is absent nothing
		// is scanned or added.
		String filePath=FileUtil.getDirectory(Constants.CACHE_IMG).getAbsolutePath() + "/"+cameraImageFileName;
		File rotatePicFile=new File(filePath);
		if(!rotatePicFile.exists())
			return;
		// 刷新图库
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(filePath));
		intent.setData(uri);
		// The media-scanner broadcast makes the new file known to the system gallery.
		sendBroadcast(intent);
		// 查找拍照分组,添加到相应的集合
		AlbumsListAdapter expandableListAdapter = (AlbumsListAdapter) albumsListView.getExpandableListAdapter();
		Albums albums = null;
		for (Albums currAlbums : expandableListAdapter.getDataList()) {
			if (CAMERA_TXT.equals(currAlbums.getBucket_display_name())) {
				albums = currAlbums;
				break;
			}
		}
		// 新建一个Albums
		if (albums == null) {
			albums = new Albums();
			albums.setBucket_display_name(CAMERA_TXT);
			albums.setImgInfoMap(new HashMap<String, List<ImageInfo>>());
			// A missing camera group is created and inserted first, so switchExpandCollapse(0)
			// opens it.
			expandableListAdapter.getDataList().add(0, albums);
		}
		Map<String, List<ImageInfo>> imgInfoMap = albums.getImgInfoMap();
		// 取出最后一个
		int position = imgInfoMap.size() == 0 ? 0 : imgInfoMap.size() - 1;
		List<ImageInfo> list = imgInfoMap.get(position + "");

		if (list == null) {
			list = new ArrayList<ImageInfo>();
			list.add(new ImageInfo(ImageUtils.readPictureDegree(filePath)+"", filePath));
			imgInfoMap.put(position + "", list);
		} else {
			if (list.size() == 4) {
				list = new ArrayList<ImageInfo>();
				list.add(new ImageInfo(ImageUtils.readPictureDegree(filePath)+"", filePath));
				imgInfoMap.put((position + 1) + "", list);
			} else {
				list.add(new ImageInfo(ImageUtils.readPictureDegree(filePath)+"", filePath));
			}
		}
		// The new photo is selected without calling changeTitle; cameraClick has already refused
		// at the limit, so the sum cannot pass maxCount here.
		expandableListAdapter.getSelectedList().add(filePath);
		expandableListAdapter.notifyDataSetChanged();
		titleTxtView.setText("图片选择(" + (expandableListAdapter.getSelectedList().size() + this.hasCount) + "/" + maxCount + ")");
		// Resetting to -1 makes the next call expand group 0 rather than collapse it if it was
		// already open.
		groupExpandPositon = -1;
		switchExpandCollapse(0);
	}

	private void initBadgeView() {
		badgeView = new BadgeView(this, tipsTxtView);
		badgeView.setBadgePosition(5);
		badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		badgeView.setBackgroundResource(R.drawable.badgeview_red_background);
		badgeView.setGravity(Gravity.CENTER);
	}

	/**
	 * Returns false and leaves the title unchanged when the selection plus hasCount exceeds
	 * maxCount; in IM mode it only refreshes the bottom badge and always returns true.
	 */
	public boolean changeTitle() {
		if (isImStart) {
			changeBottomView();
			return true;
		}
		AlbumsListAdapter expandableListAdapter = (AlbumsListAdapter) albumsListView.getExpandableListAdapter();
		if ((expandableListAdapter.getSelectedList().size() + this.hasCount) > maxCount) {
			ToastUtil.show(this, "最多选择 " + maxCount + " 张");
			return false;
		}
		titleTxtView.setText("图片选择(" + (expandableListAdapter.getSelectedList().size() + this.hasCount) + "/" + maxCount + ")");
		return true;
	}

	private void changeBottomView() {
		// The badge is created lazily on first use, attached to the tips text view.
		if (badgeView == null)
			initBadgeView();
		int count = ((AlbumsListAdapter) albumsListView.getExpandableListAdapter()).getSelectedList().size();
		badgeView.setText(count + "");
		// Styles change only on a switch between zero and nonzero, using the badge's visibility as
		// the current state.
		if (count == 0 && badgeView.isShown()) {
			sendTxtView.setTextColor(Color.BLACK);
			sendTxtView.setBackgroundResource(R.drawable.border_bold_gray_round);
			badgeView.hide(true);
		} else if (count != 0 && !badgeView.isShown()) {
			sendTxtView.setTextColor(getResources().getColor(R.color.pink));
			sendTxtView.setBackgroundResource(R.drawable.border_bold_red_round);
			badgeView.show(true);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Both the send text and the title's right button confirm via okClick.
		if (v.getId() == R.id.sendTxtView || v.getId() == R.id.rightBtn) {
			okClick();
		} else if (R.id.artworkCheckBox == v.getId()) {
			((AlbumsListAdapter) albumsListView.getExpandableListAdapter()).setOriginal(artworkCheckBox.isChecked());
		}
	}

	public void okClick() {
		// Refuses while the albums are still loading, as shown by the progress bar.
		if (titleProgressBar.getVisibility() == View.VISIBLE) {
			ToastUtil.show(IndAlbumsActivity.this, "正在加载,请稍候...");
			return;
		}
		AlbumsListAdapter expandableListAdapter = (com.wellatra.indiana.adapter.AlbumsListAdapter) albumsListView.getExpandableListAdapter();
		if (expandableListAdapter.getSelectedList().size() == 0) {
			ToastUtil.show(IndAlbumsActivity.this, "请选择图片");
			return;
		} else if (isImStart) {
			// In IM mode confirmation opens the preview; its RESULT_OK comes back to
			// onActivityResult, which then calls sendClick.
			IndShowAlbumsPhotoActivity.startActivityForResultPreViewSelected(this, ALBUMS_SHOW_PHOTO_REQUEST_CODE, hasCount, maxCount, (ArrayList<String>) expandableListAdapter.getSelectedList(), artworkCheckBox.isChecked());
			return;
		}
		setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_PATH_LIST_KEY, (Serializable) expandableListAdapter.getSelectedList()));
		finish();
	}

	public void sendClick() {
		AlbumsListAdapter expandableListAdapter = (com.wellatra.indiana.adapter.AlbumsListAdapter) albumsListView.getExpandableListAdapter();
		if (expandableListAdapter.getSelectedList().size() == 0) {
			ToastUtil.show(IndAlbumsActivity.this, "请选择图片");
			return;
		}
		// Returns the original-image flag along with the paths, unlike okClick's direct return.
		setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_IS_ORIGINAL_KEY, artworkCheckBox.isChecked()).putExtra(EXTRA_SELECTED_PATH_LIST_KEY, (Serializable) expandableListAdapter.getSelectedList()));
		finish();
	}

	public void cameraClick() {
		AlbumsListAdapter expandableListAdapter = (com.wellatra.indiana.adapter.AlbumsListAdapter) albumsListView.getExpandableListAdapter();
		// Uses >= so the camera is refused once the limit is reached, since the captured photo
		// would become one more selection.
		if ((expandableListAdapter.getSelectedList().size() + this.hasCount) >= maxCount) {
			ToastUtil.show(this, "最多选择 " + maxCount + " 张");
			return;
		}
		// A millisecond timestamp name gives each capture its own file in the cache directory.
		cameraImageFileName = System.currentTimeMillis() + ".jpg";
		// Without camera permission a dialog explains how to grant it instead of opening the
		// camera.
		if (!PermissionUtil.checkPermission(this, Manifest.permission.CAMERA))
			displayFrameworkBugMessage();
		else
			ImageUtils.openCameraImage(this, cameraImageFileName);
	}
	private void displayFrameworkBugMessage(){
		// Dismissing the dialog is handled by CameraTipDismissListener.
		D.showCustom(this, "示例应用", "打开摄像头失败，请尝试按以下路径打开摄像头权限：\n" + "安全中心→授权管理→应用权限管理→应用管理→示例应用→相机→允许", null, "确定", new CameraTipDismissListener(this));
	}
}
