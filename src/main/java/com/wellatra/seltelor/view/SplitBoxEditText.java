/*
 * Shows a row of boxCount one-character boxes backed by a transparent EditText laid over them that
 * actually takes the input. Every edit of that EditText posts ChangeTextRunnable. The runnable
 * copies each character into its box, masks it in password mode, adjusts the box background and
 * then notifies OnTextWatcherListener. The boxes and EditText are built once, on the first
 * onMeasure that reports a width. Box count, style, size and colour must therefore be set before
 * that, and the text methods do nothing until it has happened. When the system keyboard is
 * disabled, input arrives through appendTxt and delLastChar, and show/hide requests go to
 * OnKeyboardListener.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.DisplayUtil;
import com.wellatra.seltelor.utils.TextUtils;

public class SplitBoxEditText extends RelativeLayout {

	/** 密码输入框的密码输出字符 */
	private final String PASSWORD_CHARACTER = "●";
	/** 默认的框的个数 */
	private final int DEFAULT_BOX_COUNT = 4;
	private final int DEFAULT_VIEW_HEIGHT_DP = 50;
	private final int DEFAULT_TXT_SIZE_DP = 19;

	/**
	 * Sets both the number of boxes and the EditText length limit; the measured width is divided
	 * by it, so it must be positive.
	 */
	private int boxCount = DEFAULT_BOX_COUNT;

	private int viewHeightPx;

	private float txtSize = 0f;
	private int txtColor = 0;

	private boolean isPassWord;
	/** 是否禁止使用系统键盘 */
	private boolean isDisableSystemKeyboard;

	/** 显示单个字符的框的框布局容器 */
	private LinearLayout boxLinearLayout;
	private EditText hiddenEditText;

	private OnKeyboardListener onKeyboardListener;
	private OnTextWatcherListener onTextWatcherListener;

	/**
	 * One-shot guard so repeated onMeasure calls build the views only once.
	 */
	private boolean isIniting = true;

	public SplitBoxEditText(Context context) {
		super(context);
	}

	public SplitBoxEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SplitBoxEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Single instances, so removeCallbacks can cancel a refresh that is already queued.
	 */
	private HiddenTextWatcher editTextWatcher = new HiddenTextWatcher();
	private ChangeTextRunnable changeTxtRunnable = new ChangeTextRunnable();

	class ChangeTextRunnable implements Runnable {

		@Override
		public void run() {
			if (hiddenEditText == null) {
				return;
			}
			String currentTxt = hiddenEditText.getText().toString();
			// For boxCount 4 and text "12" the boxes read "1", "2", empty, empty; in password mode
			// the first two show the mask character instead.
			for (int pos = 0; pos < boxCount; pos++) {
				// 设置每个框框里显示的内容
				String text = null;
				if (pos >= 0 && pos < currentTxt.length()) {
					text = String.valueOf(currentTxt.charAt(pos));
				}
				View childView = boxLinearLayout.getChildAt(pos);
				// Skips any child that is not a TextView.
				if (childView == null || !(childView instanceof TextView))
					continue;
				TextView childTv = (TextView) childView;
				if (text != null && !"".equals(text) && isPassWord) {
					text = PASSWORD_CHARACTER;
				}
				childTv.setText(text);
				processBackground(childTv);
			}
			if (onTextWatcherListener != null) {
				onTextWatcherListener.afterTextChanged(getText());
			}

		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		init();
	}

	private void init() {
		// View会多次触发onMeasure，但是有宽度时才去初始化
		if (getMeasuredWidth() == 0 || !isIniting) {
			return;
		}
		isIniting = false;
		// A size of 0 means none was set; the 19 dp default is converted to px and then to sp.
		if (txtSize == 0f) {
			txtSize = DensityUtil.px2sp(getContext(),
					DensityUtil.dp2px(getContext(), DEFAULT_TXT_SIZE_DP));
		}
		if (txtColor == 0) {
			txtColor = Color.BLACK;
		}
		// 根据xml中设置的高度去算出px
		if (getMeasuredHeight() != 0) {
			viewHeightPx = getMeasuredHeight();
		} else {
			viewHeightPx = DensityUtil.dp2px(getContext(), DEFAULT_VIEW_HEIGHT_DP);
		}

		// Clears any children from a previous or XML-declared layout before the boxes are built.
		removeAllViews();

		boxLinearLayout = new LinearLayout(getContext());
		LayoutParams linLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, viewHeightPx);
		addView(boxLinearLayout, linLayoutParams);
		if (defaultStyle) {
			initDefaultStyle();
		} else {
			initOtherStyle();
		}
		// Added after the box row, so in the RelativeLayout it is drawn above the boxes and
		// receives touches; its transparent text and background leave only the boxes visible.
		hiddenEditText = new EditText(getContext());

		// Without focus no system keyboard opens, so text can only change programmatically.
		if (isDisableSystemKeyboard) {
			hiddenEditText.setFocusable(false);
			hiddenEditText.setFocusableInTouchMode(false);
		}
		hiddenEditText.setCursorVisible(false);
		hiddenEditText.setGravity(Gravity.CENTER);
		hiddenEditText.setTextColor(Color.TRANSPARENT);
		hiddenEditText.setBackgroundColor(Color.TRANSPARENT);
		hiddenEditText.removeTextChangedListener(editTextWatcher);
		hiddenEditText.addTextChangedListener(editTextWatcher);
		// Caps the text at boxCount characters, so the refresh never has more characters than
		// boxes.
		hiddenEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				boxCount) });
		hiddenEditText.setKeyListener(new InputBlockingKeyListener(this));
		LayoutParams editLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, viewHeightPx);
		addView(hiddenEditText, editLayoutParams);
	}

	/**
	 *  初始化默认样式
	 */
	private void initDefaultStyle() {
		// Each box takes an equal integer share of the width: 1000 px over 3 boxes gives 333 px
		// each.
		LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
				getMeasuredWidth() / boxCount,
				LayoutParams.MATCH_PARENT);
		for (int i = 0; i < boxCount; i++) {
			TextView childTextView = new TextView(getContext());
			// The first box gets the left-rounded border and the last the right-rounded one. The
			// second-to-last gets a border without left and right edges, and the rest a border
			// without a left edge. With 2 boxes only the first and last cases apply.
			if (i == 0) {//第一个框
				childTextView
						.setBackgroundResource(R.drawable.border_light_gray_left_round2);
			} else if (i == boxCount - 1) {//最后一个框
				childTextView
						.setBackgroundResource(R.drawable.border_light_gray_right_round2);
			}else if (i == boxCount-2){ //倒数第二个
				childTextView
				.setBackgroundResource(R.drawable.border_light_grey_no_left_right);
				
			}else{//中间的框框
				childTextView
						.setBackgroundResource(R.drawable.border_light_grey_no_left);
			}
			childTextView.setGravity(Gravity.CENTER);
			childTextView.setTextColor(txtColor);
			childTextView.setTextSize(txtSize);
			boxLinearLayout.addView(childTextView, i, innerLayoutParams);
		}
	}

	/**
	 * 0 means no background resource; initOtherStyle then leaves the boxes without one.
	 */
	private int resourceId = 0;
	private boolean defaultStyle = true;//使用默认样式
	private boolean hideBackground = false; //输入字符后是否隐藏背景

	/**
	 *  初始化其他样式，背景从resourceId设置
	 */
	private void initOtherStyle() {
		LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
				getMeasuredWidth() / boxCount,
				LayoutParams.MATCH_PARENT);
		for (int i = 0; i < boxCount; i++) {
			TextView childTextView = new TextView(getContext());
			if (resourceId != 0) {
				childTextView.setBackgroundResource(resourceId);
			}
			childTextView.setGravity(Gravity.CENTER);
			childTextView.setTextColor(txtColor);
			childTextView.setTextSize(txtSize);

			boxLinearLayout.addView(childTextView, i, innerLayoutParams);
		}
	}

	/**
	 * 设置背景样式
	 * @param resourceId
	 */
	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
		defaultStyle = false;
	}


	/**
	 * 输入内容后隐藏背景
	 * @param hideBackground
	 */
	public void setHideBackground(boolean hideBackground) {
		this.hideBackground = hideBackground;
	}

	/**
	 *  处理输出内容后是否隐藏输入框背景
	 */
	private void processBackground(TextView childTv) {
		// Runs only when hideBackground is set: an empty box gets resourceId back, and a filled
		// box turns transparent.
		if (hideBackground) {
			if (TextUtils.isEmpty(childTv.getText()
					.toString())) {
				childTv.setBackgroundResource(resourceId);
			} else {
				childTv.setBackgroundColor(getResources().getColor(
						R.color.transparent));
			}
		}
	}

	/**
	 * 获取视图焦点，显示键盘
	 */
	public void requestViewFocus() {
		if (hiddenEditText != null) {
			// With the system keyboard disabled, showing a keyboard is left to the listener;
			// otherwise the EditText is focused and the input method is asked to show.
			if (isDisableSystemKeyboard) {
				if (onKeyboardListener != null) {
					onKeyboardListener.showSoftInput();
				}
			} else {
				hiddenEditText.requestFocus();
				showSoftInput();
			}
		}
	}

	/**
	 * 失去视图焦点
	 */
	public void clearViewFocus() {
		if (hiddenEditText != null) {
			if (isDisableSystemKeyboard) {
				if (onKeyboardListener != null) {
					onKeyboardListener.hiddenSoftInput();
				}
			} else {
				hiddenEditText.requestFocus();
				hiddenSoftInput();
			}
		}
	}

	private void showSoftInput() {
		if (hiddenEditText != null) {
			InputMethodManager inputManager = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(hiddenEditText, 0);
		}
	}

	private void hiddenSoftInput() {
		// Needs a window token, so it does nothing while the view is detached.
		if (hiddenEditText != null && (hiddenEditText.getWindowToken() != null)) {
			InputMethodManager inputManager = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(
					hiddenEditText.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public int getBoxCount() {
		return boxCount;
	}

	public void setBoxCount(int boxCount) {
		// Takes effect only if called before the first measured build.
		this.boxCount = boxCount;
	}

	public void setTextSize(float textSize) {
		// Sizes below 19 fall back to the 19 dp default; larger values go through
		// DensityUtil.dp2px and then DisplayUtil.px2dip.
		if (textSize < DEFAULT_TXT_SIZE_DP) {
			this.txtSize = DisplayUtil.px2sp(
					getContext(),
					DensityUtil.dp2px(getContext(), DEFAULT_TXT_SIZE_DP));
		} else {
			this.txtSize = DisplayUtil.px2dip(getContext(),
					DensityUtil.dp2px(getContext(), textSize));
		}
	}

	public void setTextColor(int textColor) {
		// Expects a colour resource id, not a colour value.
		this.txtColor = getResources().getColor(textColor);
	}

	public String getText() {
		if (hiddenEditText == null) {
			return "";
		}
		return hiddenEditText.getText().toString();
	}

	public void setText(String text) {
		if (hiddenEditText == null) {
			return;
		}
		// The length filter applies here too, so "123456" with 4 boxes becomes "1234".
		hiddenEditText.setText(text);
	}

	public void appendTxt(String txt) {
		if (hiddenEditText == null) {
			return;
		}
		// Null is treated as empty; characters past boxCount are dropped by the length filter.
		if (txt == null) {
			txt = "";
		}
		hiddenEditText.append(txt);
	}

	public void delLastChar() {
		if (hiddenEditText == null) {
			return;
		}
		// Deletes the final character; an empty text is left unchanged.
		if (hiddenEditText.length() > 0) {
			hiddenEditText.getText().delete(hiddenEditText.length() - 1,
					hiddenEditText.length());
		}
	}

	public boolean isPassWord() {
		return isPassWord;
	}

	public void setPassWord(boolean isPassWord) {
		// Read on every refresh, so it applies from the next text change.
		this.isPassWord = isPassWord;
	}

	public boolean isDisableSystemKeyboard() {
		return isDisableSystemKeyboard;
	}

	public void setDisableSystemKeyboard(boolean isDisableSystemKeyboard) {
		this.isDisableSystemKeyboard = isDisableSystemKeyboard;
	}

	public OnKeyboardListener getOnKeyboardListener() {
		return onKeyboardListener;
	}

	public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
		this.onKeyboardListener = onKeyboardListener;
	}

	public OnTextWatcherListener getOnTextWatcherListener() {
		return onTextWatcherListener;
	}

	public void setOnTextWatcherListener(
			OnTextWatcherListener onTextWatcherListener) {
		this.onTextWatcherListener = onTextWatcherListener;
	}

	class HiddenTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Cancelling, then posting with zero delay, merges several edits in one message-loop
			// pass into one refresh that runs after the edit completes.
			removeCallbacks(changeTxtRunnable);
			postDelayed(changeTxtRunnable, 0);
		}
	}

	/**
	 * Receives the full current text after the boxes have been updated.
	 */
	public interface OnTextWatcherListener {
		public void afterTextChanged(String text);
	}

	/**
	 * Used only when the system keyboard is disabled, to show or hide a custom keyboard.
	 */
	public interface OnKeyboardListener {
		public void showSoftInput();

		public void hiddenSoftInput();
	}
}
