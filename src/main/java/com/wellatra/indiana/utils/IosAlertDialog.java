/*
 * Shows a full-width dialog docked to the bottom of the screen, with a column of text buttons and
 * a separate cancel button. The setters store labels, sizes, colours and the listener in fields,
 * and onCreate reads them once to build the views, so the setters must be called before the dialog
 * is first shown. Tapping any button reports its index to the listener, if one is set, and then
 * dismisses the dialog. Cancel, an outside touch or the back key only dismiss it.
 */
package com.wellatra.indiana.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

public class IosAlertDialog extends Dialog {
	// 将第index个按钮的点击事件 保存在SetOnClickListener(view)的tag里面
	private final int BUTTON_INDEX_OFFSET = 32768;
	private final int DEFAULT_TEXT_SIZE = 15;
	/**
	 * Colour values throughout this class are colour resource ids, resolved through getColor when
	 * the views are built, not ARGB values.
	 */
	private final int DEFAULT_TEXT_COLOR = R.color.common_orange;
	// xml文件组件声明
	Context mContext = null;
	private LinearLayout layout_btn_groups = null;
	private TextView btn_cancel = null;
	boolean isForbiddenFirstButton = false;

	public IosAlertDialog(Context context) {
		this(context, R.style.dialog_dist_mgr_add_goods);
	}

	public IosAlertDialog(Context context, int style) {
		super(context, style);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载对话框布局
		setContentView(R.layout.dialog_ios_alert);
		initView();
		initWindow();

	}

	/**
	 * Optional; when it is null, button taps only dismiss the dialog.
	 */
	IosAlertDialog$onBtnClick listener = null;
	// 默认取消按钮字体大小、颜色
	private int calTextSize = 15;
	private int calTextColor = R.color.black;

	public IosAlertDialog setListener(IosAlertDialog$onBtnClick listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * <h3>初始化所有按钮的text值，字体大小使用默认值</h3>
	 * @param btnGroups
	 * @param textColor
	 *            按钮的字体颜色
	 * @return
	 */
	public IosAlertDialog setBtnGruops(String[] btnGroups, int textColor) {
		return setBtnGruops(btnGroups, DEFAULT_TEXT_SIZE, textColor);
	}

	public IosAlertDialog setBtnGruops(String[] btnGroups, int textSize, int textColor) {
		// Returns null instead of this for a null or empty array, and leaves the previous labels
		// in place.
		if (btnGroups == null || btnGroups.length == 0)
			return null;

		btnArray = btnGroups;
		// A non-positive size or colour leaves the earlier setting in place; when nothing was set,
		// getButton falls back to the defaults.
		if (textSize > 0)
			textSizes = new int[] { textSize };
		if (textColor > 0)
			textColors = new int[] { textColor };
		return this;
	}

	/**
	 * <h3>初始化所有按钮的text值</h3>
	 * @param btnGroups
	 * @param textColors
	 * @return
	 */
	public IosAlertDialog setBtnGruops(String[] btnGroups, int[] textColors) {
		return setBtnGruops(btnGroups, null, textColors);
	}

	/**
	 * <h3>初始化所有按钮的text值</h3>
	 * @param btnGroups
	 * @param textSizes
	 *            按钮的字体大小
	 * @param textColors
	 * @return
	 */
	public IosAlertDialog setBtnGruops(String[] btnGroups, int[] textSizes, int[] textColors) {
		if (btnGroups == null || btnGroups.length == 0)
			return null;
		// Per-button arrays are kept only when their length equals the number of labels; otherwise
		// only the first entry is used for every button. For example, three labels with two
		// colours all get the first colour.
		btnArray = btnGroups;

		// 未定义字体大小的,设置默认字体大小
		if (textSizes == null || textSizes.length <= 0)
			this.textSizes = new int[] { DEFAULT_TEXT_SIZE };
		// 定义字体大小的,长度不一致时只用第一个
		else
			this.textSizes = textSizes.length == btnGroups.length ? textSizes
					: new int[] { textSizes[0] };

		// 未定义颜色的,设置默认颜色
		if (textColors == null || textColors.length <= 0)
			this.textColors = new int[] { DEFAULT_TEXT_COLOR };
		// 定义颜色的,长度不一致时只用第一个
		else
			this.textColors = textColors.length == btnGroups.length ? textColors
					: new int[] { textColors[0] };
		return this;
	}

	/** 必须在对话框显示前调用 */
	public IosAlertDialog setCancelTextSize(int textSize) {
		// Non-positive sizes are ignored, keeping the previous value.
		if (textSize > 0)
			calTextSize = textSize;
		return this;
	}

	/** 必须在对话框显示前调用 */
	public IosAlertDialog setCancelTextColor(int textColor) {
		// Expects a colour resource id; non-positive values are ignored.
		if (textColor > 0)
			calTextColor = textColor;
		return this;
	}

	public IosAlertDialog forbiddenFirstButton(boolean isForbidden) {
		isForbiddenFirstButton = isForbidden;
		return this;
	}

	// *********************************************************************//

	// 布局显示位置及宽度
	private void initWindow() {
		Window dialogWindow = getWindow();

		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// The width is set to the full screen width in pixels and gravity to bottom, so the dialog
		// spans the screen along its lower edge.
		p.width = mContext.getResources().getDisplayMetrics().widthPixels;

		p.gravity = Gravity.BOTTOM;

		dialogWindow.setAttributes(p);
	}

	/**
	 * Two default labels, used when setBtnGruops is never called.
	 */
	private String[] btnArray = new String[] { "选择已有商品", "添加新商品" };

	private int[] textSizes = null;
	private int[] textColors = null;

	private void initView() {
		// 初始化BTN组的控件
		btn_cancel = (TextView) findViewById(R.id.btn_cancel);
		// The cancel button takes its size and colour from the fields as they stand when onCreate
		// runs.
		btn_cancel.setTextSize(calTextSize);
		btn_cancel.setTextColor(mContext.getResources().getColor(calTextColor));

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismissDialog();
			}
		});
		initBtnGroups();
	}

	/** 构建所有BTN实例 */
	private void initBtnGroups() {
		layout_btn_groups = (LinearLayout) findViewById(R.id.layout_btn_groups);

		// Buttons are appended in array order, and only the final one is flagged as last.
		for (int i = 0; i < btnArray.length; i++)
			layout_btn_groups.addView(getButton(btnArray[i], i, i == (btnArray.length - 1)));

	}

	/**
	 * <h3>获取BTN实例</h3>
	 * @param text
	 * @param index
	 *            添加第index个按钮
	 * @param isLast
	 *            是否是最后一个按钮
	 * @return
	 */
	private View getButton(String text, int index, boolean isLast) {
		TextView view = new TextView(mContext);

		int defaultTextSize = DEFAULT_TEXT_SIZE;
		int defaultTextColor = DEFAULT_TEXT_COLOR;
		int textSize = defaultTextSize;
		int textColor = defaultTextColor;
		// An array with more than one entry is indexed per button, so it must have at least as
		// many entries as there are labels; a single entry applies to all buttons.
		if (textSizes != null && textSizes.length > 0)
			// 如果定义了单个按钮的textsize,则单个定义,否则所有按钮都用第一个的字体大小设置
			textSize = textSizes.length > 1 ? textSizes[index] : textSizes[0];
		if (textColors != null && textColors.length > 0)
			// 如果定义了单个按钮的颜色,则单个定义,否则所有按钮都用第一个的颜色!设置
			textColor = textColors.length > 1 ? textColors[index] : textColors[0];

		initText(view, text, textSize, textColor);
		initLayoutParams(view, index, isLast);
		setOnClick(view, index);

		return view;
	}

	/** 设置所有按钮的位置，颜色样式 */
	private void initLayoutParams(TextView view, int index, boolean isLast) {
		// Only the first button gets the top rounded background, even when it is also the last.
		// Every later button gets a 1-pixel top margin, and the last of them gets the bottom
		// rounded background.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 第一个BTN设值
		if (index == 0) {
			view.setBackgroundResource(R.drawable.bg_white_top_left_right_round);
		}
		// 其他按钮
		else {
			// 最后一个按钮
			if (isLast)
				view.setBackgroundResource(R.drawable.bg_white_bottom_left_right_round);
			// 中间按钮
			else
				view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			ll.setMargins(0, 1, 0, 0);
		}
		view.setLayoutParams(ll);
	}

	/** 初始化按钮的高度,字体大小，文字 */
	private void initText(TextView view, String text, int textSize, int textColor) {
		// Eight dp converted to pixels is used as padding on all four sides, which sets the
		// button's height around its text.
		int height = Util.dpToPx(mContext.getResources(), 8);
		view.setPadding(height, height, height, height);
		view.setText(text);
		// A plain number passed to setTextSize is read as scaled pixels (sp).
		view.setTextSize(textSize);
		view.setTextColor(mContext.getResources().getColor(textColor));
		view.setGravity(Gravity.CENTER);
	}

	/** 为所有BTN添加监听,回调中的index从0开始 */
	private void setOnClick(TextView view, int index) {
		view.setTag(BUTTON_INDEX_OFFSET + index);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					// Recovers the zero-based index by removing the offset, so a tag of 32770
					// gives 2.
					int index = (Integer) arg0.getTag() - BUTTON_INDEX_OFFSET;
					listener.onClick(index);
				}
				// The dialog is dismissed after the callback, and also when no listener is set.
				dismissDialog();
			}
		});
	}

	private void dismissDialog() {
		dismiss();
	}

}
