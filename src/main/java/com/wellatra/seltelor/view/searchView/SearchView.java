/*
 * Compound search bar made of a SearchEditText and one action button, inflated from a layout. Its
 * look follows whether the field has focus. Focus changes go to SearchFocusChangeListener, text
 * changes to SearchTextWatcher, and button taps to CancelClickListener. These helpers share this
 * view's package-private fields (field, button, root view, mode and colours) and report through
 * OnSearchChangeListener. iBtnStatus decides whether the button acts as cancel or search, and
 * setButtonStatusAndText keeps its label in step.
 */
package com.wellatra.seltelor.view.searchView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;

public class SearchView extends RelativeLayout {

	/**
	 * Action codes passed to onAction. CANCEL and SEARCH also serve as the button's mode.
	 */
	public static final int SEARCHVIEW_ACTION_CANCEL = 0;
	public static final int SEARCHVIEW_ACTION_SEARCH = 1;
	public static final int SEARCHVIEW_ACTION_FOCUS = 2;

	public interface OnSearchChangeListener {
		public void onAction(int iAction);

		public void onTextChanged(String strText);
	}

	private Context mContext = null;
	OnSearchChangeListener mListener = null;

	View mRootView = null;
	SearchEditText et_search = null;
	TextView tv_button = null;

	boolean bSearchEditTextFocusable = false;
	/**
	 * Button mode, starting as cancel.
	 */
	int iBtnStatus = SEARCHVIEW_ACTION_CANCEL;

	int mRootViewFocusableBgColor = 0;
	int mRootViewUnFocusableBgColor = 0;

	private String mSearchEditTextHint = "";

	int mSearchEditTextFocusableResId = R.drawable.bg_gray_round;
	int mSearchEditTextUnfocusableResId = R.drawable.bg_white_round;

	public SearchView(Context context) {
		this(context,null);
	}

	public SearchView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		mContext = context;
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		mContext = context;
		init();
	}

	private void init() {
		// The layout is inflated without a parent and then added with full width and wrapped
		// height, so these params are the ones that apply.
		mRootView = inflate(mContext, R.layout.view_search_layout, null);

		addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mRootView.setFocusable(true);
		mRootView.setFocusableInTouchMode(true);
		// The root takes focus at start-up, so the search field begins unfocused in its idle look.
		mRootView.requestFocus();

		mRootViewFocusableBgColor = mContext.getResources().getColor(R.color.white);
		mRootViewUnFocusableBgColor = mContext.getResources().getColor(R.color.gray);

		initView();
	}

	private void initView() {
		initSearchEditText();
		initCancelButton();
	}

	final void hideSoftInput() {
		// 关闭文本输入输入法
        InputMethodManager imMn = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imMn.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
	}
	
	private void initSearchEditText() {

		et_search = (SearchEditText) mRootView.findViewById(R.id.et_search);
		setSearchEditTextHint();

		et_search.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		et_search.addTextChangedListener(new SearchTextWatcher(this));
	}

	private void initCancelButton() {
		// Looked up through this view rather than mRootView; this works because the inflated
		// layout is already a child.
		tv_button = (TextView) findViewById(R.id.tv_button);
		tv_button.setOnClickListener(new CancelClickListener(this));
	}

	final void setButtonStatusAndText(int iBtnStatus) {
		this.iBtnStatus = iBtnStatus;
		// Any status other than cancel, including SEARCHVIEW_ACTION_FOCUS, gives the search label.
		if (this.iBtnStatus == SEARCHVIEW_ACTION_CANCEL)
			tv_button.setText(R.string.cancel);
		else
			tv_button.setText(R.string.search);
	}

	public void setSearchViewFocusAndUnfocusBgColor(int iFocusBgColor, int iUnFocusBgColor) {
		mRootViewFocusableBgColor = iFocusBgColor;
		mRootViewUnFocusableBgColor = iUnFocusBgColor;

		// The colour matching the current focus state is applied at once; the other takes effect
		// on the next focus change.
		if (bSearchEditTextFocusable)
			mRootView.setBackgroundColor(mRootViewFocusableBgColor);
		else
			mRootView.setBackgroundColor(mRootViewUnFocusableBgColor);
	}

	public void setSearchEditFocusAndUnfocusBgDrawableResId(int iFocusResId, int iUnFocusResId) {
		mSearchEditTextFocusableResId = iFocusResId;
		mSearchEditTextUnfocusableResId = iUnFocusResId;

		if (bSearchEditTextFocusable)
			et_search.setBackgroundResource(mSearchEditTextFocusableResId);
		else
			et_search.setBackgroundResource(mSearchEditTextUnfocusableResId);
	}

	private void setSearchEditTextHint() {
		if (mSearchEditTextHint != null) {
			et_search.setHint(mSearchEditTextHint);
		}
	}

	public void setSearchEditHint(int iResId) {
		// A resource id of 0 is ignored and leaves the current hint in place.
		if (iResId != 0) {
			setSearchEditHint(mContext.getResources().getString(iResId));
		}
	}

	public void setSearchEditHint(String strHint) {
		mSearchEditTextHint = strHint;
		setSearchEditTextHint();
	}
	
	public String getSearchText() {
		return et_search.getText().toString();
	}

	public void setSearchText(String strText) {
		et_search.setText(strText);
	}

	public void triggerSearch() {
		// Runs the button's click handler, so the listener receives the current button mode and
		// the field loses focus as if the button were tapped.
		tv_button.performClick();
	}

	public void setOnSearchChangeListener(OnSearchChangeListener mListener) {
		this.mListener = mListener;
	}
}
