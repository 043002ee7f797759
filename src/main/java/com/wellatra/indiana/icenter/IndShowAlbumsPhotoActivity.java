/*
 * Previews album photos one page at a time and lets the user mark or unmark the current photo
 * within a cap and toggle an original-image flag, then returns the marked paths to the caller. The
 * two static starters pack everything into Intent extras. initUI reads them back, flattens the
 * album's groups into the pager adapter and hands the adapter the selection list, which from then
 * on is the one place selection is read and changed. Each tap on the top-right button updates that
 * list, then redraws the button icon and the bottom badge. Confirming returns RESULT_OK with the
 * list and flag, and back returns RESULT_CANCELED with the same data.
 */
package com.wellatra.indiana.icenter;

import android.app.Activity;
import android.content.Context;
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

import com.wellatra.indiana.adapter.AlbumsPhotoPagerAdapter;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.Albums;
import com.wellatra.indiana.entities.ImageInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.view.BadgeView;
import com.wellatra.indiana.view.photoview.HackyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndShowAlbumsPhotoActivity extends BaseActivity
{
	/**
	 * The public keys are also used for the result: the selection comes back under selectedList
	 * and the flag under originalImg.
	 */
	public static final String EXTRA_SELECTED_LIST_KEY = "selectedList";
	public static final String EXTRA_IS_IM_START_KEY = "isImStart";
	public static final String EXTRA_IS_ORIGINAL_KEY = "isOriginal";
	public static final String EXTRA_ORIGINAL_IMAGE_KEY = "originalImg";
	private static final String EXTRA_HAS_COUNT_KEY = "hasCount";
	private static final String EXTRA_MAX_COUNT_KEY = "maxCount";
	private static final String EXTRA_POSITION_KEY = "position";
	private static final String EXTRA_ALBUMS_KEY = "albums";

	private static final String EXTRA_SELECTED_URL_KEY = "selectedUrl";

	HackyViewPager hackyViewPager;

	RelativeLayout topReLay;
	TextView titleTxtView;
	Button rightBtn;
	TextView originalTxtView;
	CheckBox artworkCheckBox;
	TextView sendTxtView;
	TextView tipsTxtView;
	/**
	 * 
	 * @param hasCount
	 *            当前选中状态图片数
	 * @param maxCount
	 *            最大选中图片数
	 * @param position
	 *            当前预览图片的序号
	 * @param isImStart
	 *            是false表示查看相册的图片 ,true表示查看当前已经选中的角标
	 */
	public static void startActivityForResult(Context context, int requestCode, int hasCount, int maxCount, Albums albums, int position, ArrayList<String> selectedList, boolean isImStart, boolean isOriginal)
	{
		// The context must be an Activity, because it is cast to one to start for a result and any
		// other Context throws ClassCastException.
		Intent intent = new Intent(context, IndShowAlbumsPhotoActivity.class);
		intent.putExtra(IndShowAlbumsPhotoActivity.EXTRA_IS_ORIGINAL_KEY, isOriginal);
		intent.putExtra(IndShowAlbumsPhotoActivity.EXTRA_IS_IM_START_KEY, isImStart);
		intent.putExtra(IndShowAlbumsPhotoActivity.EXTRA_HAS_COUNT_KEY, hasCount);
		intent.putExtra(IndShowAlbumsPhotoActivity.EXTRA_MAX_COUNT_KEY, maxCount);
		intent.putExtra(IndShowAlbumsPhotoActivity.EXTRA_ALBUMS_KEY, albums);
		intent.putExtra(IndShowAlbumsPhotoActivity.EXTRA_POSITION_KEY, position);
		// The list goes in as a String ArrayList and initUI reads it back with
		// getSerializableExtra, which works because ArrayList is Serializable.
		intent.putStringArrayListExtra(IndShowAlbumsPhotoActivity.EXTRA_SELECTED_LIST_KEY, selectedList);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/**
	 * 
	 * @param hasCount
	 *            已经选择的图片数
	 * @param maxCount
	 *            最大可选者图片数
	 * @param selectedList
	 *            已经选择的图片 路径
	 * @param isOriginal
	 *            是否是原图
	 */
	public static void startActivityForResultPreViewSelected(Context context, int requestCode, int hasCount, int maxCount, ArrayList<String> selectedList, boolean isOriginal)
	{
		// Wraps each selected path in an ImageInfo and stores them all as one group under key "0",
		// the first key initUI looks up when it flattens groups. The preview then opens at page 0
		// in the mode where the original-image controls stay visible.
		List<ImageInfo> List = new ArrayList();
		for (String key : selectedList)
		{
			ImageInfo info = new ImageInfo(key);
			List.add(info);
		}
		Map<String, List<ImageInfo>> imgInfoMap = new HashMap<String, List<ImageInfo>>();
		imgInfoMap.put("0", List);
		Albums albums = new Albums();
		albums.setImgInfoMap(imgInfoMap);

		startActivityForResult(context, requestCode, hasCount, maxCount, albums, 0, selectedList, true, isOriginal);
	}

	int hasCount;// 已经选择了得个数
	int maxCount;// 最大张数
	int position;// 当前图片的序号
	boolean isOriginal;
	boolean isImStart;
	Albums albums;
	List<String> selectedList;

	String selectedUrl;

	@Override
	protected int getLayoutResID()
	{
		return R.layout.activity_show_albums_photo_indiana;
	}

	@Override
	public void initUI()
	{
		// Missing counts default to 0. With maxCount 0 the cap test in onClick, hasCount plus
		// marked count >= maxCount, is always true, so no new photo can be marked.
		hasCount = getIntent().getIntExtra(EXTRA_HAS_COUNT_KEY, 0);
		maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT_KEY, 0);
		position = getIntent().getIntExtra(EXTRA_POSITION_KEY, 0);
		isOriginal = getIntent().getBooleanExtra(EXTRA_IS_ORIGINAL_KEY, false);
		isImStart = getIntent().getBooleanExtra(EXTRA_IS_IM_START_KEY, false);

		selectedList = (List<String>) getIntent().getSerializableExtra(EXTRA_SELECTED_LIST_KEY);
		// The albums extra is required, since its map is read below with no null check on albums.
		albums = (Albums) getIntent().getSerializableExtra(EXTRA_ALBUMS_KEY);

		originalTxtView = (TextView) findViewById(R.id.originalTxtView);
		sendTxtView = (TextView) findViewById(R.id.sendTxtView);
		sendTxtView.setOnClickListener(this);
		tipsTxtView = (TextView) findViewById(R.id.tipsTxtView);
		artworkCheckBox = (CheckBox) findViewById(R.id.artworkCheckBox);
		artworkCheckBox.setOnClickListener(this);

		hackyViewPager = (HackyViewPager) findViewById(R.id.hackyViewPager);
		topReLay = (RelativeLayout) findViewById(R.id.topReLay);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setOnClickListener(this);
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		// Outside the selected-photos mode, the original-image label and checkbox are hidden and
		// the send button's text is replaced.
		if (!isImStart)
		{
			this.originalTxtView.setVisibility(View.GONE);
			artworkCheckBox.setVisibility(View.GONE);
			sendTxtView.setText("确定");
		}
		else
		{
			// In that mode the checkbox starts from the passed flag, which onClick then flips on
			// each tap.
			artworkCheckBox.setChecked(isOriginal);
		}
		initBadgeView();
		titleTxtView.setText("");
		topReLay.setBackgroundResource(R.drawable.bg_grey_tr);
		rightBtn.setVisibility(View.VISIBLE);

		Map<String, List<ImageInfo>> map = albums.getImgInfoMap();
		List<ImageInfo> list = new ArrayList<ImageInfo>();

		// Groups are fetched by the string keys "0" to size-1 and joined in that order, so keys
		// "0" and "1" holding 3 and 2 photos give 5 pages. Every key in that range must exist,
		// since addAll on a missing key's null throws NullPointerException.
		if (map != null)
		{
			for (int i = 0; i < map.size(); i++)
			{
				list.addAll(map.get(i + ""));
			}
		}

		// The adapter owns the selection list from here on, and every later check and edit goes
		// through getSelectedList().
		AlbumsPhotoPagerAdapter mAdapter = new AlbumsPhotoPagerAdapter(this);
		mAdapter.setSelectedList(selectedList);
		mAdapter.getDataList().addAll(list);
		hackyViewPager.setAdapter(mAdapter);

		hackyViewPager.setOnPageChangeListener(new AlbumsPhotoPageChangeListener(this));
		// The current item is set before the two refresh calls because switchSelectedStatus reads
		// the path at getCurrentItem().
		hackyViewPager.setCurrentItem(position);
		switchSelectedStatus();
		changeBottomView();

	}

	private BadgeView badgeView;

	/**
	 * Attaches a red count badge with 13sp centred text to the tips view. changeBottomView fills
	 * it, shows it and hides it.
	 */
	private void initBadgeView()
	{
		badgeView = new BadgeView(this, tipsTxtView);
		badgeView.setBadgePosition(5);
		badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		badgeView.setBackgroundResource(R.drawable.badgeview_red_background);
		badgeView.setGravity(Gravity.CENTER);
	}

	/**
	 * Puts the selection count on the badge and switches the send button's style only when the
	 * badge's visibility disagrees with the count. At 0 with the badge shown, the button goes grey
	 * and the badge hides. Above 0 with the badge hidden, the button goes pink and the badge
	 * shows. Going from 2 to 3 marked photos changes only the text.
	 */
	private void changeBottomView()
	{
		// Creates the badge if initUI has not yet done so.
		if (badgeView == null)
		{
			initBadgeView();
		}

		int seleCountlListSize = ((AlbumsPhotoPagerAdapter) hackyViewPager.getAdapter()).getSelectedList().size();

		badgeView.setText(seleCountlListSize + "");
		if (seleCountlListSize == 0 && badgeView.isShown())
		{
			sendTxtView.setTextColor(Color.WHITE);
			sendTxtView.setBackgroundResource(R.drawable.border_bold_gray_round);
			badgeView.hide(true);
		}
		else if (seleCountlListSize != 0 && !badgeView.isShown())
		{
			sendTxtView.setTextColor(getResources().getColor(R.color.pink));
			sendTxtView.setBackgroundResource(R.drawable.border_bold_red_round);
			badgeView.show(true);
		}

	}

	// 根据当前图片是否已选中切换右上角图标
	final void switchSelectedStatus()
	{
		// Picks the red or grey icon by whether the current page's path is in the adapter's
		// selection list. It is package-visible, so other classes in this package can call it.
		AlbumsPhotoPagerAdapter adapter = (AlbumsPhotoPagerAdapter) hackyViewPager.getAdapter();

		String path = adapter.getItem(hackyViewPager.getCurrentItem()).getPath();

		if (adapter.getSelectedList().contains(path))
		{
			rightBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_selected_red), null);
		}
		else
		{
			rightBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_unselected_gray), null);
		}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);

		// Flips the stored flag instead of reading isChecked, so the flag and the checkbox stay in
		// step only because both start from the same value.
		if (R.id.artworkCheckBox == v.getId())
		{
			isOriginal = !isOriginal;
			if (isOriginal)
			{
				artworkCheckBox.setTextColor(getResources().getColor(R.color.pink));
			}
			else
			{
				artworkCheckBox.setTextColor(getResources().getColor(R.color.white));
			}
		}
		else if (R.id.sendTxtView == v.getId())
		{
			btn_ok();
		}
		else if (R.id.rightBtn == v.getId())
		{
			// 当用户点击已选择本地照片时 对状态进行改变

			AlbumsPhotoPagerAdapter adapter = (AlbumsPhotoPagerAdapter) hackyViewPager.getAdapter();

			String path = adapter.getItem(hackyViewPager.getCurrentItem()).getPath();

			// Only adding is capped; removal is always allowed. With hasCount 3, maxCount 9 and 6
			// marked, 3 + 6 >= 9, so marking another shows the toast while unmarking still works.
			if (!adapter.getSelectedList().contains(path) && (hasCount + adapter.getSelectedList().size()) >= maxCount)
			{
				ToastUtil.show(this, "最多选择 " + maxCount + " 张");
			}
			else
			{
				if (adapter.getSelectedList().contains(path))
				{
					adapter.getSelectedList().remove(path);
				}
				else
				{
					adapter.getSelectedList().add(path);
				}

				// The pages are redrawn first so their own marks match the list, and then the top
				// icon and bottom badge are refreshed.
				adapter.notifyDataSetChanged();

				switchSelectedStatus();
				changeBottomView();

			}
		}
		else if (R.id.artworkCheckBox == v.getId())
		{
		}

	}

	/**
	 * An empty selection shows a toast and keeps the screen open. The cast needs the adapter's
	 * list to be an ArrayList, or ClassCastException is thrown.
	 */
	private void btn_ok()
	{
		AlbumsPhotoPagerAdapter adapter = (AlbumsPhotoPagerAdapter) hackyViewPager.getAdapter();

		if (adapter.getSelectedList().size() == 0)
		{
			ToastUtil.show(this, "请选择图片");
			return;
		}
		final Intent data = new Intent().putExtra(EXTRA_SELECTED_LIST_KEY, (ArrayList<String>) adapter.getSelectedList()).putExtra(EXTRA_ORIGINAL_IMAGE_KEY, isOriginal);
		setResult(RESULT_OK, data);

		finish();
	}

	/**
	 * Also returns the current selection and flag, under RESULT_CANCELED, so a caller that reads
	 * the data on cancel can keep changes made while previewing.
	 */
	private void back()
	{
		AlbumsPhotoPagerAdapter adapter = (AlbumsPhotoPagerAdapter) hackyViewPager.getAdapter();

		final Intent data = new Intent().putExtra(EXTRA_SELECTED_LIST_KEY, (ArrayList<String>) adapter.getSelectedList()).putExtra(EXTRA_ORIGINAL_IMAGE_KEY, isOriginal);
		setResult(RESULT_CANCELED, data);
		finish();
	}

	/**
	 * The title-bar back action takes the same path as the hardware back key.
	 */
	@Override
	public void backClick(View v)
	{
		back();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Handles back on key down and consumes that event, so it does not reach the default back
		// handling, which would close the screen without this result.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			back();
			return true;

		}
		return super.dispatchKeyEvent(event);

	}

}
