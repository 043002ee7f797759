/*
 * Search screen that collects a keyword and a search type and hands them back with result code
 * 1793. On start it fades in the top area, builds two channel choices (name, which is selected,
 * and phone) and loads saved keywords. The channel label or arrow slides a channel list in or out,
 * and focus on the search box slides a history list in. The animations only move, turn or fade
 * views; the small listener classes switch visibility at animation start or end, and the handlers
 * here read that visibility to pick what to close. A history pick or a submitted search ends the
 * screen.
 */
package com.wellatra.seltelor.search;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CustomerManagerAdapter;
import com.wellatra.seltelor.adapters.ISearchChannelAdapter;
import com.wellatra.seltelor.adapters.ISearchHistoryAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.model.SearchHistoryObject;
import com.wellatra.seltelor.database.operation.SearchHistoryOperation;
import com.wellatra.seltelor.entities.ISearchChannelObject;
import com.wellatra.seltelor.entities.ShopUserObject;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ISearchActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Duration in ms of the channel and history slides; the top area uses 600 ms to open and 300
	 * ms to close.
	 */
	private final static int DEFAULT_ANIMATION_DURING = 300;
	/**
	 * Shared with the channel adapter; its selected entry sets the label.
	 */
	private List<ISearchChannelObject> channelObjects = new ArrayList<ISearchChannelObject>();
	private ISearchChannelAdapter channelAdapter;
	/**
	 * This same instance is given to the history adapter, so it is cleared and refilled in place
	 * and never replaced.
	 */
	private List<SearchHistoryObject> historys = new ArrayList<SearchHistoryObject>();
	private ISearchHistoryAdapter historyAdapter;

	/**
	 * Package-visible views are read by the animation and input listeners in this package.
	 */
	RelativeLayout topLayout;
	RelativeLayout translate_layout;
	RelativeLayout channelLayout;
	RelativeLayout historyLayout;
	private TextView channelLabel;
	private ImageView channelArrow;
	EditText searchEdit;
	private ListView channelListview;
	ListView historyListview;

	@Override
	public int getLayoutResID() {
		return R.layout.search_layout;
	}
	
	@Override
	public void initUI() {
		topLayout = (RelativeLayout) findViewById(R.id.isearch_toplayout);
		translate_layout = (RelativeLayout) findViewById(R.id.isearch_translate_layout);
		channelLabel = (TextView) findViewById(R.id.isearch_channel);
		channelArrow = (ImageView) findViewById(R.id.isearch_arrow);
		searchEdit = (EditText) findViewById(R.id.isearch_edit);
		channelLayout = (RelativeLayout) findViewById(R.id.isearch_channellayout);
		channelListview = (ListView) findViewById(R.id.isearch_channellistview);
		historyLayout = (RelativeLayout) findViewById(R.id.isearch_historylayout);
		historyListview = (ListView) findViewById(R.id.isearch_historylistview);
		// Assigned before afterViews, which builds this list's adapter.
		listView = (PullToRefreshListView) findViewById(R.id.isearch_listview);

		findViewById(R.id.isearch_dismiss).setOnClickListener(this);
		findViewById(R.id.isearch_translate_layout).setOnClickListener(this);
		findViewById(R.id.isearch_back).setOnClickListener(this);
		findViewById(R.id.isearch_channel).setOnClickListener(this);
		findViewById(R.id.isearch_arrow).setOnClickListener(this);

		// Must run after the lookups above because every step inside uses these views.
		afterViews();
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.isearch_dismiss:
			isearch_dismiss();
			break;
		case R.id.isearch_translate_layout:
			isearch_translate_layout();
			break;
		case R.id.isearch_back:
			isearch_back();
			break;
		case R.id.isearch_channel:
			isearch_channel();
			break;
		case R.id.isearch_arrow:
			isearch_arrow();
			break;
		}
	}

	private void isearch_dismiss() {
		dismissTopLayout();
	}

	/**
	 * Values used as the search type: each channel object carries one, and the chosen one is
	 * returned under EXTRA_TYPE.
	 */
	public final static int TYPE_SHOP_USER = 2;// 客户昵称
	public final static int TYPE_SHOP_MOBILE = 1;// 客户电话

	public final static String	EXTRA_TYPE 						= "type";	

	/**
	 * Replaced in afterViews by the launch extra, or -1 when absent; -1 becomes TYPE_SHOP_USER
	 * only when a result is sent.
	 */
	int type = TYPE_SHOP_USER;

	private List<ShopUserObject> list = new ArrayList<ShopUserObject>();
	private CustomerManagerAdapter customerManagerAdapter;
	private PullToRefreshListView listView;

	private void initShopUsersListView() {
		customerManagerAdapter = new CustomerManagerAdapter(this);
		listView.getRefreshableView().setAdapter(customerManagerAdapter);
		// BOTH allows the pull gesture at both the top and the bottom of the customer list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	private void afterViews() {
		// The channel list still starts with name selected, so the label can differ from this type
		// until a channel is tapped.
		type = getIntent().getIntExtra(EXTRA_TYPE, -1);
		searchEdit.setOnFocusChangeListener(onFocusChangeListener);
		searchEdit.setOnEditorActionListener(onEditorActionListener);

		// Order matters: the channel and history lists are filled before refreshTopLayout reads
		// the selection and before the adapters are given the lists.
		initListString();
		refreshTopLayout();
		showTopLayout();
		initChannelView();
		initHistoryView();
		initShopUsersListView();
	}

	private void refreshTopLayout() {
		String title = "";
		// The label takes the title of the last selected entry. With name selected and phone not,
		// it shows the name string; with none selected it stays empty.
		for (int i = 0; i < channelObjects.size(); i++) {
			title = channelObjects.get(i).isSelected() ? channelObjects.get(i)
					.getTitle() : title;
		}
		channelLabel.setText(title);
	}

	private void addHistory(String string) {
		L.d("addHistory");
		SearchHistoryObject object = new SearchHistoryObject();
		// Saves with type 1, the value of TYPE_SHOP_MOBILE, and wall-clock time, whereas the
		// editor listener saves the current type and uptime.
		object.setType(1);
		object.setTimestamp(Calendar.getInstance().getTimeInMillis());
		object.setKeyword(string);
		SearchHistoryOperation operation = new SearchHistoryOperation();
		operation.addOrUpdateObj(object);
		L.d("Create KeyWord");

	}

	final List<SearchHistoryObject> listHistory() {
		// Copies into a new list, so callers can clear or change it without touching what the
		// store returned.
		List<SearchHistoryObject> objects = new ArrayList<SearchHistoryObject>();
		SearchHistoryOperation operation = new SearchHistoryOperation();
		objects.addAll(operation.queryAll());
		return objects;
	}

	private void refreshHistoryAdapter() {
		// Cleared in place because the history adapter holds this same list.
		if (historys.size() > 0)
			historys.clear();

		historys.addAll(listHistory());
		historyAdapter.setListAndNotifyDataSetChanged(historys);
	}

	private void initListString() {
		if (channelObjects.size() > 0)
			channelObjects.clear();

		ISearchChannelObject object = new ISearchChannelObject();
		ISearchChannelObject object1 = new ISearchChannelObject();
		object.setTitle(getString(R.string.xingming));
		object1.setTitle(getString(R.string.dianhua));
		// Name is the default selection, matching the TYPE_SHOP_USER fallback used when no type
		// was passed in.
		object.setSelected(true);
		object1.setSelected(false);
		object.setType(TYPE_SHOP_USER);
		object1.setType(TYPE_SHOP_MOBILE);
		channelObjects.add(object);
		channelObjects.add(object1);
		if (historys.size() > 0)
			historys.clear();

		// Preloads history so the adapter has entries before the panel is first shown.
		historys.addAll(listHistory());
	}

	private void initChannelView() {
		channelAdapter = new ISearchChannelAdapter(this);
		channelListview.setAdapter(channelAdapter);
		// Both lists share this activity as item listener; onItemClick tells them apart by the
		// parent view.
		channelListview.setOnItemClickListener(this);
		channelAdapter.setListAndNotifyDataSetChanged(channelObjects);
	}

	private void initHistoryView() {
		historyAdapter = new ISearchHistoryAdapter(this);
		historyListview.setAdapter(historyAdapter);
		historyListview.setOnItemClickListener(this);
		historyAdapter.setListAndNotifyDataSetChanged(historys);
	}

	private void showTopLayout() {
		AnimatorSet animSet = new AnimatorSet();
		AnimatorSet animSet0 = animSet;
		Animator animators[] = new Animator[1];
		Animator animators1[] = animators;
		// Fades the translate layout from transparent to opaque over 600 ms; ShowTopLayoutListener
		// switches visibility at the start and the end.
		Animator animator = ObjectAnimator.ofFloat(translate_layout, "alpha", new float[] {
				0.0F, 1.0F
		});
		animators1[0] = animator;
		animSet0.playTogether(animators1);
		animSet.setDuration(600L);
		animSet.addListener(new ShowTopLayoutListener(this));
		animSet.start();
	}

	private void dismissTopLayout() {
		AnimatorSet animSet = new AnimatorSet();
		Animator animators[] = new Animator[2];
		// Slides the top area up by its own measured height, so a 120 px bar moves from 0 to -120
		// while the translate layout fades out. Its listener then hides the keyboard and finishes.
		animators[0] = ObjectAnimator.ofFloat(topLayout, "translationY", new float[] {
				0.0F, -topLayout.getMeasuredHeight()
		});
		animators[1] = ObjectAnimator.ofFloat(translate_layout, "alpha", new float[] {
				1.0F, 0.0F
		});
		animSet.playTogether(animators);
		animSet.setDuration(300L);
		animSet.addListener(new DismissTopLayoutListener(this));
		animSet.start();
	}

	private void isearch_translate_layout() {
		// Closes the innermost open panel first: the channel list, then history, and only when
		// neither is visible the whole screen.
		if (channelLayout.getVisibility() == View.VISIBLE)
			dismissChannelLayout();
		else if (historyLayout.getVisibility() == View.VISIBLE)
			dismissHistoryLayout();
		else
			dismissTopLayout();
	}

	private void isearch_back() {
		// The back button follows the same order as a tap on the translate layout.
		if (channelLayout.getVisibility() == View.VISIBLE)
			dismissChannelLayout();
		else if (historyLayout.getVisibility() == View.VISIBLE)
			dismissHistoryLayout();
		else
			dismissTopLayout();
	}

	private void isearch_channel() {
		// Toggles the channel panel; the arrow does the same.
		if (channelLayout.getVisibility() == View.VISIBLE)
			dismissChannelLayout();
		else
			showChannelLayout();
	}

	private void isearch_arrow() {
		if (channelLayout.getVisibility() == View.VISIBLE)
			dismissChannelLayout();
		else
			showChannelLayout();
	}

	final void dismissSoftInput() {
		// Runs only when some view has focus, since that view's window token is needed to hide the
		// keyboard; "input_method" is the input method service name.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) (getSystemService("input_method"));
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A channel pick clears every selection and marks the tapped row. It then refreshes the
		// label, closes the panel and takes that row's type for the result.
		if (parent == channelListview) {
			for (int i = 0; i < channelObjects.size(); i++) {
				channelObjects.get(i).setSelected(false);
			}
			channelObjects.get(position).setSelected(true);
			channelAdapter.notifyDataSetChanged();
			refreshTopLayout();
			dismissChannelLayout();

			type = channelObjects.get(position).getType();
		} else if (parent == historyListview) {
			// A history pick returns the saved keyword at once and does not save it again.
			String keyword = historys.get(position).getKeyword();
			searchEdit.setText(keyword);

			Intent intent = new Intent();
			if (type == -1)
				type = TYPE_SHOP_USER; // 默认查询顾客姓名
			intent.putExtra(EXTRA_TYPE, type);
			intent.putExtra("keyword", keyword);
			L.d((new StringBuilder()).append("setResult -> type :")
					.append(type).toString());
			L.d((new StringBuilder()).append("setResult -> keyword :")
					.append(keyword).toString());
			// The caller must check for result code 1793, then read "keyword" and EXTRA_TYPE from
			// the data.
			setResult(1793, intent);
			finish();
		}
	}

	/**
	 * 显示渠道选择视图
	 */
	private void showChannelLayout() {
		// Only one panel is open at a time, so history is closed first.
		if (historyLayout.getVisibility() == View.VISIBLE)
			dismissHistoryLayout();

		AnimatorSet animSet = new AnimatorSet();
		Animator animators[] = new Animator[2];
		// The list starts one height above its rest place, for example -300 to 0 for a 300 px
		// list, while the arrow turns from 0 to 180 degrees.
		animators[0] = ObjectAnimator.ofFloat(channelListview, "translationY", new float[] {
				-channelListview.getMeasuredHeight(), 0.0F
		});
		animators[1] = ObjectAnimator.ofFloat(channelArrow, "rotation", new float[] {
				0.0F, 180F
		});
		animSet.playTogether(animators);
		animSet.setDuration(DEFAULT_ANIMATION_DURING);
		animSet.addListener(new ShowChannelListener(this));
		animSet.start();
	}

	private void dismissChannelLayout() {
		AnimatorSet animSet = new AnimatorSet();
		Animator animators[] = new Animator[2];
		animators[0] = ObjectAnimator.ofFloat(channelListview, "translationY", new float[] {
				0.0F, -channelListview.getMeasuredHeight()
		});
		// An angle of -180 looks the same as 180, so the arrow turns back to rest from where
		// showChannelLayout left it; DismissChannelListener hides the layout afterwards.
		animators[1] = ObjectAnimator.ofFloat(channelArrow, "rotation", new float[] {
				-180F, 0.0F
		});
		animSet.playTogether(animators);
		animSet.setDuration(DEFAULT_ANIMATION_DURING);
		animSet.addListener(new DismissChannelListener(this));
		animSet.start();
	}

	final void thisFinish() {
		// The close animations are only started, and finish() follows at once without waiting for
		// them.
		if (channelLayout.getVisibility() == View.VISIBLE)
			dismissChannelLayout();
		if (historyLayout.getVisibility() == View.VISIBLE)
			dismissHistoryLayout();
		finish();
	}

	/**
	 * 显示搜索记录
	 */
	final void showHistoryLayout() {
		// Saved keywords are reloaded first, so keywords added since the last load appear.
		refreshHistoryAdapter();
		if (channelLayout.getVisibility() == View.VISIBLE)
			dismissChannelLayout();
		AnimatorSet animSet = new AnimatorSet();
		Animator animators[] = new Animator[1];
		Animator animators1[] = animators;
		Animator animator = ObjectAnimator.ofFloat(historyListview, "translationY", new float[] {
				-historyListview.getMeasuredHeight(), 0.0F
		});
		animators1[0] = animator;
		animSet.playTogether(animators1);
		animSet.setDuration(DEFAULT_ANIMATION_DURING);
		animSet.addListener(new ShowHistoryListener(this));
		animSet.start();
	}

	/**
	 * 隐藏搜索记录
	 */
	final void dismissHistoryLayout() {
		// Once focus is gone, the next tap on the search box fires the focus listener with
		// hasFocus true and reopens this panel.
		searchEdit.clearFocus();

		AnimatorSet animSet = new AnimatorSet();
		Animator animators[] = new Animator[1];
		Animator animators1[] = animators;
		Animator animator = ObjectAnimator.ofFloat(historyListview, "translationY", new float[] {
				0.0F, -historyListview.getMeasuredHeight()
		});
		animators1[0] = animator;
		animSet.playTogether(animators1);
		animSet.setDuration(DEFAULT_ANIMATION_DURING);
		animSet.addListener(new DismissHistoryListener(this));
		animSet.start();
	}
	
	
	/**
	 * Built while the fields are initialised, before initUI, and attached to the search box in
	 * afterViews.
	 */
	private View.OnFocusChangeListener onFocusChangeListener = new SearchFocusChangeListener(this);


	private TextView.OnEditorActionListener onEditorActionListener = new SearchEditorActionListener(this);
	
	
		
	
}
