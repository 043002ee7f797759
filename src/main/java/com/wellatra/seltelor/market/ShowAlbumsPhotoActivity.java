/*
 * Shows album images full screen in a swipeable pager and lets the user add the current image's
 * path to a selection or remove it. Additions are capped so that hasCount plus the selection stays
 * at or below maxCount. The selection lives in the pager adapter's selected list, and each toggle
 * refreshes the pages, the check icon through switchSelectedStatus, and the badge and send button
 * through changeBottomView. In chat mode (isImStart) an original-image toggle is shown as well.
 * Confirming returns RESULT_OK and back returns RESULT_CANCELED; both carry the current selection
 * and the original flag.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.AlbumsPhotoPagerAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Albums;
import com.wellatra.seltelor.entities.ImageInfo;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.BadgeView;
import com.wellatra.seltelor.view.photoview.HackyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desction：预览相册内图片s
 */
public class ShowAlbumsPhotoActivity extends BaseActivity {

	private final static String EXTRA_MAX_COUNT_KEY = "maxCount";
	private final static String EXTRA_HAS_COUNT_KEY = "hasCount";
	private final static String EXTRA_ALBUMS_KEY = "albums";
	private final static String EXTRA_SELECTED_URL_KEY = "selectedUrl";
	/**
	 * The same key passes the starting selection in and returns the final one.
	 */
	public final static String EXTRA_SELECTED_LIST_KEY = "selectedList";
	private final static String EXTRA_POSITION_KEY = "position";

	public final static String EXTRA_IS_IM_START_KEY = "isImStart";
	/**
	 * Result key for the original-image flag; the incoming flag uses EXTRA_IS_ORIGINAL_KEY.
	 */
	public final static String EXTRA_ORIGINAL_IMAGE_KEY = "originalImg";
	public final static String EXTRA_IS_ORIGINAL_KEY = "isOriginal";

	RelativeLayout topReLay;
	Button rightBtn;
	TextView titleTxtView, originalTxtView, tipsTxtView, sendTxtView;
	CheckBox artworkCheckBox;
	HackyViewPager hackyViewPager;

	/**
	 * hasCount counts images chosen before this screen, so the room left here is maxCount minus
	 * hasCount.
	 */
	int maxCount, hasCount, position;
	String selectedUrl;
	List<String> selectedList;
	Albums albums;

	private BadgeView badgeView;
	/**
	 * checkboxView flips isOriginal on each checkbox click, and it is returned with either result.
	 */
	boolean isImStart, isOriginal;

	/**
	 * @param hasCount     已选的个数
	 * @param maxCount     最多可选择个数
	 * @param isImStart    是否是聊天调用
	 * @param isOriginal   原图是否选中
	 */
	public static void startActivityForResult(Activity activity, int requestCode, int hasCount, int maxCount,
	                                          Albums albums, int position, ArrayList<String> selectedUrls, boolean isImStart, boolean isOriginal) {
		Intent intent = new Intent(activity, ShowAlbumsPhotoActivity.class);

		intent.putExtra(EXTRA_IS_ORIGINAL_KEY, isOriginal);
		intent.putExtra(EXTRA_IS_IM_START_KEY, isImStart);

		intent.putExtra(EXTRA_HAS_COUNT_KEY, hasCount);
		intent.putExtra(EXTRA_MAX_COUNT_KEY, maxCount);
		intent.putExtra(EXTRA_ALBUMS_KEY, albums);
		intent.putExtra(EXTRA_POSITION_KEY, position);
		intent.putExtra(EXTRA_SELECTED_LIST_KEY, selectedUrls);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Wraps the given paths as a single album under key "0" so initUI's key loop finds them. Chat
	 * mode is forced on, and paging starts at the first path.
	 */
	public static void startActivityForResultPreViewSelected(Activity activity, int requestCode, int hasCount, int maxCount,
	                                                         ArrayList<String> selectedUrls, boolean isOriginal) {
		List<ImageInfo> imageInfos = new ArrayList<>();
		for (String selectedUrl : selectedUrls) {
			imageInfos.add(new ImageInfo(selectedUrl));
		}

		Map<String, List<ImageInfo>> map = new HashMap<>();
		// initUI reads buckets by the keys "0", "1", and so on, so the single bucket must use "0".
		map.put("0", imageInfos);

		Albums albums = new Albums();
		albums.setImgInfoMap(map);

		Intent intent = new Intent(activity, ShowAlbumsPhotoActivity.class);
		intent.putExtra(EXTRA_IS_ORIGINAL_KEY, isOriginal);
		intent.putExtra(EXTRA_IS_IM_START_KEY, true);

		intent.putExtra(EXTRA_HAS_COUNT_KEY, hasCount);
		intent.putExtra(EXTRA_MAX_COUNT_KEY, maxCount);
		intent.putExtra(EXTRA_ALBUMS_KEY, albums);
		intent.putExtra(EXTRA_POSITION_KEY, 0);
		intent.putExtra(EXTRA_SELECTED_LIST_KEY, selectedUrls);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initUI() {
		topReLay = (RelativeLayout) findViewById(R.id.topReLay);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		hackyViewPager = (HackyViewPager) findViewById(R.id.hackyViewPager);

		artworkCheckBox = (CheckBox) findViewById(R.id.artworkCheckBox);
		tipsTxtView = (TextView) findViewById(R.id.tipsTxtView);
		sendTxtView = (TextView) findViewById(R.id.sendTxtView);
		originalTxtView = (TextView) findViewById(R.id.originalTxtView);

		/*事件*/
		artworkCheckBox.setOnClickListener(new CheckboxClickListener(this));
		sendTxtView.setOnClickListener(new SendTextClickListener(this));
		rightBtn.setOnClickListener(new SelectedClickListener(this));

		albums = (Albums) getIntent().getSerializableExtra(EXTRA_ALBUMS_KEY);
		selectedUrl = getIntent().getStringExtra(EXTRA_SELECTED_URL_KEY);//暂时没用
		selectedList = getIntent().getStringArrayListExtra(EXTRA_SELECTED_LIST_KEY);
		maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT_KEY, 0);
		hasCount = getIntent().getIntExtra(EXTRA_HAS_COUNT_KEY, 0);
		position = getIntent().getIntExtra(EXTRA_POSITION_KEY, 0);

		isImStart = getIntent().getBooleanExtra(EXTRA_IS_IM_START_KEY, false);
		isOriginal = getIntent().getBooleanExtra(EXTRA_IS_ORIGINAL_KEY, false);

		// Outside chat mode, the original-image controls are hidden and the send button is
		// relabelled as a confirm button.
		if (!isImStart) {
			originalTxtView.setVisibility(View.GONE);
			artworkCheckBox.setVisibility(View.GONE);
			sendTxtView.setText("确定");
		} else {
			artworkCheckBox.setChecked(isOriginal);
		}

		initBadgeView();

		titleTxtView.setText("");
		topReLay.setBackgroundResource(R.drawable.bg_grey_tr);
		rightBtn.setVisibility(View.VISIBLE);

		//添加数据
		Map<String, List<ImageInfo>> imgInfoMap = albums.getImgInfoMap();
		List<ImageInfo> imgInfos = new ArrayList<>();
		if (imgInfoMap != null) {
			// Buckets are read by the keys "0" up to size minus 1, in that order. Each key in that
			// range must map to a non-null list, since addAll of null throws; for example, a map
			// of size 2 reads "0" then "1".
			for (int i = 0; i < imgInfoMap.size(); i++) {
				imgInfos.addAll(imgInfoMap.get(i + ""));
			}
		}

		final AlbumsPhotoPagerAdapter albumsPhotoPagerAdapter = new AlbumsPhotoPagerAdapter(this);
		// From here on the adapter holds the selection, and every other method reads and changes
		// it through getSelectedList.
		albumsPhotoPagerAdapter.setSelectedList(selectedList);
		albumsPhotoPagerAdapter.getDataList().addAll(imgInfos);

		hackyViewPager.setAdapter(albumsPhotoPagerAdapter);
		hackyViewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));

		// The page is set before switchSelectedStatus runs, because that method reads the current
		// item.
		hackyViewPager.setCurrentItem(position);
		switchSelectedStatus();
		changeBottomView();
	}

	private void initBadgeView() {
		badgeView = new BadgeView(this, tipsTxtView);
		badgeView.setBadgePosition(5);
		badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		badgeView.setBackgroundResource(R.drawable.badgeview_red_background);
		badgeView.setGravity(Gravity.CENTER);
	}

	private void changeBottomView() {
		if (badgeView == null) initBadgeView();

		AlbumsPhotoPagerAdapter photoPagerAdapter = (AlbumsPhotoPagerAdapter) hackyViewPager.getAdapter();
		// The badge counts only this screen's selection, not hasCount.
		int size = photoPagerAdapter.getSelectedList().size();
		badgeView.setText("" + size);

		// Style and badge visibility change only on a transition, checked with isShown, so
		// repeated calls in the same state don't replay show or hide. The badge text above is
		// updated on every call.
		if (size == 0 && badgeView.isShown()) {
			sendTxtView.setTextColor(Color.WHITE);
			sendTxtView.setBackgroundResource(R.drawable.border_bold_gray_round);
			badgeView.hide(true);
		} else if (size != 0 && !badgeView.isShown()) {
			sendTxtView.setTextColor(getResources().getColor(R.color.pink));
			sendTxtView.setBackgroundResource(R.drawable.border_bold_red_round);
			badgeView.show(true);
		}

	}

	final void switchSelectedStatus() {
		AlbumsPhotoPagerAdapter photoPagerAdapter = (AlbumsPhotoPagerAdapter) hackyViewPager.getAdapter();
		ImageInfo imageInfo = photoPagerAdapter.getItem(hackyViewPager.getCurrentItem());

		//如果该图片已选择，则选择样式红色，否则灰色样式
		if (photoPagerAdapter.getSelectedList().contains(imageInfo.getPath())) {
			rightBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_selected_red), null);
		} else {
			rightBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_unselected_gray), null);
		}
	}

	//外层添加选择原图监听
	public void checkboxView() {
		// The flag is toggled rather than read from the checkbox, so it tracks clicks starting
		// from the value passed in.
		isOriginal = !isOriginal;
		if (isOriginal) {
			artworkCheckBox.setTextColor(getResources().getColor(R.color.pink));
		} else {
			artworkCheckBox.setTextColor(getResources().getColor(R.color.white));
		}
	}

	public void sendTxtView() {
		btn_ok();
	}

	//选中一个
	public void selectedClick() {
		AlbumsPhotoPagerAdapter photoPagerAdapter = (AlbumsPhotoPagerAdapter) hackyViewPager.getAdapter();

		ImageInfo imageInfo = photoPagerAdapter.getItem(hackyViewPager.getCurrentItem());
		// Removing always succeeds; only adding is capped.
		if (photoPagerAdapter.getSelectedList().contains(imageInfo.getPath())) {
			photoPagerAdapter.getSelectedList().remove(imageInfo.getPath());//如果已选择，则去除
		} else {
			// For example, with hasCount 3 and maxCount 9: at 6 selected, 3 + 6 = 9 reaches the
			// cap and the add is refused; at 5 selected, the sum is 8 and the path is added.
			if (hasCount + photoPagerAdapter.getSelectedList().size() >= maxCount) {
				ToastUtil.show(this, "最多选择 " + maxCount + " 张");
				return;
			}
			photoPagerAdapter.getSelectedList().add(imageInfo.getPath());//否则添加到已选集合中
		}
		// Notifying lets the pages redraw their selected state.
		photoPagerAdapter.notifyDataSetChanged();
		switchSelectedStatus();
		changeBottomView();
	}

	private void btn_ok() {
		AlbumsPhotoPagerAdapter photoPagerAdapter = (AlbumsPhotoPagerAdapter) hackyViewPager.getAdapter();
		// Confirming needs at least one image; otherwise the user gets a prompt and the screen
		// stays open.
		if (photoPagerAdapter.getSelectedList().size() == 0) {
			ToastUtil.show(this, "请选择图片");
			return;
		}
		// The cast requires the adapter's list to be an ArrayList at runtime.
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_LIST_KEY, (ArrayList) photoPagerAdapter.getSelectedList()).
				putExtra(EXTRA_ORIGINAL_IMAGE_KEY, isOriginal));
		finish();
	}

	private void back() {
		AlbumsPhotoPagerAdapter photoPagerAdapter = (AlbumsPhotoPagerAdapter) hackyViewPager.getAdapter();
		// The cancel result still carries the selection and the flag, so the caller can see
		// changes made here.
		setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_SELECTED_LIST_KEY, (ArrayList) photoPagerAdapter.getSelectedList()).
				putExtra(EXTRA_ORIGINAL_IMAGE_KEY, isOriginal));
		finish();
	}

	@Override
	public void backClick(View v) {
		back();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed on key down and routed to back(), so the cancel result is set before
		// finishing.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_BACK:
					back();
					return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_show_albums_photo;
	}

}
