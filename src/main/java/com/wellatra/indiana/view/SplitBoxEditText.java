/*
 * A segmented code or password input: a row of box TextViews sits under a transparent EditText
 * that holds the real text, and both are built once in init on the first measure that reports a
 * nonzero width. BoxTextWatcher, BoxKeyListener and ChangeTxtRunnable each get a reference to this
 * view, so they can reach its package-visible fields and processBackground. Settings such as box
 * count, style, text size and color are read only while that first init runs, so they must be set
 * before the view is laid out. When the system keyboard is disabled, show and hide requests go to
 * an OnKeyboardListener and text arrives through appendTxt or sendKeyAction.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.DisplayUtil;
import com.wellatra.indiana.utils.TextUtils;

public class SplitBoxEditText extends RelativeLayout {
	final String PASSWORD_CHARACTER = "●";   // 初始密码符号
	private final int DEFAULT_BOX_COUNT = 4; // 默认输入框个数
	private final int DEFAULT_VIEW_HEIGHT_DP = 50;
	private final int DEFAULT_TXT_SIZE_DP = 19;
	/**
	 * Sets both the number of boxes built and the maximum input length; it must be positive,
	 * because init divides the width by it.
	 */
	int boxCount = DEFAULT_BOX_COUNT;// 输入框个数

	private float txtSize = 0;
	private int txtColor = 0;
	/**
	 * Either the measured height or a 50dp fallback; both the box row and the hidden EditText use
	 * it.
	 */
	private int viewHeightPx; // 高度，px
	
	/**
	 * Stays true until the first init that runs with a nonzero width, then stays false, so the
	 * children are built only once.
	 */
	private boolean isIniting = true;

	/**
	 * Null until init has run, which is why every public text and focus method checks for null
	 * first.
	 */
	EditText hiddenEditText;
	LinearLayout boxLinearLayout;// 线性布局
	private BoxTextWatcher editTextWatcher = new BoxTextWatcher(this);
	ChangeTxtRunnable changeTxtRunnable =new  ChangeTxtRunnable(this);
	private OnKeyboardListener onKeyboardListener;
	OnTextWatcherListener onTextWatcherListener;
	
	boolean isPassWord; // 密码框
	private boolean isDisableSystemKeyboard;// 是否禁用系统键盘

	// 样式（图片或shape）/初始化
	private boolean defaultStyle = true;// 默认样式
	/**
	 * Background for each box in the non-default style, and the background processBackground
	 * restores on an empty box.
	 */
	private int resourceId = 0;// 如果需要设置自定义的shape或图片,需要赋值此值
	private boolean hideBackground = false;// 输入之后是否隐藏背景

	public SplitBoxEditText(Context context) {
		super(context);
	}

	public SplitBoxEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SplitBoxEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// init runs after super.onMeasure so that getMeasuredWidth and getMeasuredHeight are
		// already set.
		init();
	}

	private void init() {
		// A zero width means there is no real measurement yet, so the build waits for a later
		// onMeasure pass.
		if (getMeasuredWidth() == 0 || !isIniting) {
			return;
		}
		isIniting = false;
		if(txtSize == 0){
			// The 19dp default is converted to px and then to sp, because
			// TextView.setTextSize(float) reads its argument as sp.
			this.txtSize = DensityUtil.px2sp(getContext(),DensityUtil.dp2px(getContext(), DEFAULT_TXT_SIZE_DP));
		}
		
		if(txtColor == 0){
			this.txtColor = Color.BLACK;
		}
		// 先算出view高度px
        if (getMeasuredHeight() != 0) {
            viewHeightPx = getMeasuredHeight();
        } else {
            viewHeightPx = DensityUtil.dp2px(getContext(),DEFAULT_VIEW_HEIGHT_DP);
        }
        
		// Clears any children inflated from XML before the box row and the hidden EditText are
		// added.
		removeAllViews();

		// 方框输入框样式的实现
		boxLinearLayout = new LinearLayout(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, viewHeightPx);
		// The box row goes in first and the EditText second, so the EditText is drawn on top and
		// gets the touches.
		addView(boxLinearLayout, lp);

		if (defaultStyle) {
			initDefaultStyle();
		} else {
			initOtherStyle();
		}

		// 隐藏输入框的实现
		hiddenEditText = new EditText(getContext());
		// 禁用系统键盘
		if (isDisableSystemKeyboard) {
			// With focus disabled, a tap does not open the system IME; text must come through
			// appendTxt or sendKeyAction.
			hiddenEditText.setFocusable(false);
			hiddenEditText.setFocusableInTouchMode(false);
		}
		// 默认光标不可以见
		hiddenEditText.setCursorVisible(false);
		hiddenEditText.setGravity(Gravity.CENTER);
		// Transparent text and background keep the EditText's own characters from showing over the
		// boxes.
		hiddenEditText.setTextColor(Color.TRANSPARENT);
		hiddenEditText.setBackgroundColor(Color.TRANSPARENT);
		// Removing the watcher before adding it keeps it registered only once.
		hiddenEditText.removeTextChangedListener(editTextWatcher);
		hiddenEditText.addTextChangedListener(editTextWatcher);

		// 最大输入长度
		hiddenEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(boxCount) });
		
		 hiddenEditText.setKeyListener(new BoxKeyListener(this));
		
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, viewHeightPx);
		addView(hiddenEditText, params);
	}

	// 默认样式
	private void initDefaultStyle() {
		// Each box gets an equal integer share of the width, e.g. 1000px over 3 boxes gives 333px,
		// leaving 1px unused.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getMeasuredWidth() / boxCount, LinearLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < boxCount; i++) {
			TextView textView = new TextView(getContext());
			// Backgrounds by position, for 4 boxes: box 0 has the rounded left border, box 1 has
			// no left border, box 2 has neither side border and box 3 has the rounded right
			// border; with 2 boxes, i == 0 is checked first, so box 0 still gets the left style.
			if (i == 0) {
				textView.setBackgroundResource(R.drawable.border_light_gray_left_round2);
			} else if (i == (boxCount - 1)) {
				textView.setBackgroundResource(R.drawable.border_light_gray_right_round2);
			} else if (i == (boxCount - 2)) {
				textView.setBackgroundResource(R.drawable.border_light_grey_no_left_right);
			} else {
				textView.setBackgroundResource(R.drawable.border_light_grey_no_left);
			}
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(txtColor);
			textView.setTextSize(txtSize);
			boxLinearLayout.addView(textView, i, params);
		}
	}

	// 其它样式
	private void initOtherStyle() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getMeasuredWidth() / boxCount, LinearLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < boxCount; i++) {
			TextView textView = new TextView(getContext());
			// A resourceId of 0 leaves the TextView's default background.
			if (resourceId != 0) {
				textView.setBackgroundResource(resourceId);
			}
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(txtColor);
			textView.setTextSize(txtSize);
			boxLinearLayout.addView(textView, i, params);
		}
	}

	/**
	 * 设置自定义的边框图片
	 * 
	 * @param resourceId
	 */
	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
		// Switching to the custom style takes effect only if this is called before the first init.
		defaultStyle = false;
	}

	/**
	 * 设置输入之后是否隐藏方框的背景
	 * 
	 * @param hideBackground
	 */
	public void setHideBackground(boolean hideBackground) {
		this.hideBackground = hideBackground;
	}

	/**
	 * 請求焦點顯示鍵盤
	 * 
	 */
	public void requestViewFocus() {
		if (hiddenEditText == null) {
			return;
		}
		// With the system keyboard disabled, showing input is left to the listener, and nothing
		// happens if no listener is set.
		if (isDisableSystemKeyboard) {
			if (onKeyboardListener != null) {
				onKeyboardListener.showSoftInput();
			}
		} else {
			hiddenEditText.requestFocus();
			showSoftInput();
		}
	}

	/**
	 * 清除焦點隱藏鍵盤
	 * 
	 */
	public void clearViewFocus() {
		if (hiddenEditText == null) {
			return;
		}
		if (isDisableSystemKeyboard) {
			if (onKeyboardListener != null) {
				onKeyboardListener.hiddenSoftInput();
			}
		} else {
			// The EditText takes focus before hiding, so the hide goes to the window that holds
			// it.
			hiddenEditText.requestFocus();
			hiddenSoftInput();
		}
	}

	private void showSoftInput() {
		if (hiddenEditText != null) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(hiddenEditText, 0);
		}
	}

	private void hiddenSoftInput() {
		// hideSoftInputFromWindow needs a window token, and the token is null while the view is
		// detached.
		if (hiddenEditText != null && hiddenEditText.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(hiddenEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// 输入框个数
	public int getBoxCount() {
		return boxCount;
	}

	public void setBoxCount(int boxCount) {
		this.boxCount = boxCount;
	}

	// 字体大小
	public void setTextSize(float dpSize) {
		// Sizes below 19 fall back to the default, e.g. setTextSize(12) gives the same size as 19;
		// larger values go dp to px and then through DisplayUtil.px2dip.
		if (dpSize < DEFAULT_TXT_SIZE_DP) {
			this.txtSize = DisplayUtil.px2sp(getContext(),DensityUtil.dp2px(getContext(), DEFAULT_TXT_SIZE_DP));
		} else {
			this.txtSize = DisplayUtil.px2dip(getContext(), DensityUtil.dp2px(getContext(), dpSize));
		}
	}

	// 字体颜色
	public void setTextColor(int colorId) {
		// Takes a color resource id, not a color value, and resolves it through getResources.
		this.txtColor = getResources().getColor(colorId);
	}

	public String getText() {
		// Returns an empty string before init, never null.
		return hiddenEditText == null ? "" : hiddenEditText.getText().toString();
	}

	public void setText(String text) {
		if (hiddenEditText != null) {
			hiddenEditText.setText(text);
		}
	}

	public void appendTxt(String content) {
		if (hiddenEditText != null) {
			// A null argument is turned into an empty append, so the text is unchanged.
			if (content == null) {
				content = "";
			}
			hiddenEditText.append(content);
		}
	}

	public void delLastChar() {
		if (hiddenEditText != null && hiddenEditText.length() > 0) {
			// Deletes only the last character and does nothing when the text is empty.
			hiddenEditText.getText().delete(hiddenEditText.length() - 1, hiddenEditText.length());
		}
	}

	/**
	 * sendKeyAction and deleteStr are thin wrappers over appendTxt and delLastChar, meant for
	 * input from a custom keyboard.
	 */
	public void sendKeyAction(char value) {
		appendTxt(String.valueOf(value));
	}

	public void deleteStr() {
		delLastChar();
	}

	/******************************************** 属性设置 ***************************************************************/

	public boolean isPassWord() {
		return isPassWord;
	}

	public void setPassWord(boolean isPassWord) {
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

	/**
	 * 暴露一个键盘接口
	 * 
	 * @param onKeyboardListener
	 */
	public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
		this.onKeyboardListener = onKeyboardListener;
	}

	public OnTextWatcherListener getOnTextWatcherListener() {
		return onTextWatcherListener;
	}

	/**
	 * 暴露一个文本监听接口
	 * 
	 * @param onTextWatcherListener
	 */
	public void setOnTextWatcherListener(OnTextWatcherListener onTextWatcherListener) {
		this.onTextWatcherListener = onTextWatcherListener;
	}

	/**
	 * Only acts when hideBackground is true: a box with empty text gets resourceId as its
	 * background again, and a filled box turns transparent.
	 */
	final void processBackground(TextView textView) {
		if (hideBackground) {
			if (TextUtils.isEmpty(textView.getText().toString())) {
				textView.setBackgroundResource(resourceId);
			} else {
				textView.setBackgroundColor(getResources().getColor(R.color.transparent));
			}
		}
	}

	/**
	 * 文本监听接口
	 *
	 */
	public interface OnTextWatcherListener {
		/**
		 * 文本变化后回调
		 * 
		 * @param text
		 */
		void afterTextChanged(String text);
	}

	/**
	 * 键盘接口，用于显示和关闭系统的键盘
	 */
	public interface OnKeyboardListener {
		/**
		 * Called instead of the InputMethodManager when the system keyboard is disabled.
		 */
		void showSoftInput();

		void hiddenSoftInput();
	}
}
