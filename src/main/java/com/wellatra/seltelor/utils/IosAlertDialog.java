/*
 * Bottom-anchored dialog, stretched to screen width, that lists a column of text buttons above a
 * separate cancel button. Callers configure it with chained setters (listener, button texts with
 * sizes and colours, cancel style, first-button lock) before showing it. onCreate reads that
 * stored state once to build the views, so setter calls made after the first show are not
 * reflected. Each button carries its index in its tag, offset by BUTTON_INDEX_OFFSET. Tapping a
 * button passes that index to the listener and dismisses the dialog, while cancel only dismisses.
 */
package com.wellatra.seltelor.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;

public class IosAlertDialog extends Dialog {

	/**
	 * Receives the zero-based index of the tapped button, and is set through setListener.
	 */
	onBtnClick listener = null;
	public interface onBtnClick {
		
		/**
		 * 根据索引返回点击按钮 
		 * @param index 按钮的索引，从 0 开始
		 */
		void onClick(int index);
	}

	/**
	 * Listener that takes the tapped button with its index.
	 */
	public static abstract class BtnClickListener implements onBtnClick {
		/**
		 * Adapter for callers that want a position-style callback; the view argument is always
		 * null because onClick passes null.
		 */
		public abstract void onItemClick(View view, int position);

		@Override
		public void onClick(int index) {
			onItemClick(null, index);
		}
	}
	
	/** index偏移 */
	private final int BUTTON_INDEX_OFFSET = 0x8000;
	/** 默认文字size */
	private final int DEFAULT_TEXT_SIZE = 15;
	/** 默认文字颜色 */
	private final int DEFAULT_TEXT_COLOR = R.color.common_orange;
	Context mContext = null;
	
	/**按钮布局父组 */
	private LinearLayout layout_btn_groups = null;
	/**取消按钮 */
	private TextView btn_cancel = null;
	/**禁止第一个按钮的点击事件 */
	boolean isForbiddenFirstButton = false;
	/** 取消文字大小 */
	private int calTextSize = DEFAULT_TEXT_SIZE;
	/** 取消文字颜色 */
	private int calTextColor = R.color.black;
	
	/**显示按钮数组 */
	private String[] btnArray = new String[]{"选择已有商品", "添加新商品"};
	/** 文字大小 */
	private int[] textSizes = null;
	/** 文字颜色 */
	private int[] textColors = null;
	
	/**
	 * Uses the dialog's default theme.
	 */
	public IosAlertDialog(Context context) {
		
		this(context, R.style.dialog_dist_mgr_add_goods);
	}
	
	/**
	 * Tapping outside the dialog or pressing back cancels it.
	 */
	public IosAlertDialog(Context context, int theme) {
		
		super(context, theme);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		mContext = context;
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because initView looks its views up by id.
        setContentView(R.layout.dialog_ios_alert);
        initView();
        initWindow();
    }
	
	public IosAlertDialog setListener(onBtnClick listener) {
		
		this.listener = listener;
		return this;
	}
	
	/**
	 * 设置按钮数据，文字大小自动配置
	 * @param btnGroups
	 * @param textColor
	 * @return
	 */
	public IosAlertDialog setBtnGruops(String[] btnGroups, int textColor) {
		
		return setBtnGruops(btnGroups, DEFAULT_TEXT_SIZE, textColor);
	}
	
	/**
	 * 设置按钮数据
	 * @param btnGroups 按钮配置数据，不允许为空
	 * @param textSize 文字大小
	 * @param textColor 文字颜色
	 * @return
	 */
	public IosAlertDialog setBtnGruops(String[] btnGroups, int textSize, int textColor) {
		
		// Empty or null input returns null instead of this and leaves the previous buttons
		// unchanged.
		if(btnGroups == null || btnGroups.length == 0) {
			
			return null;
		}
		
		// Size and colour are kept only when positive, and the colour is a resource id; otherwise
		// the earlier arrays stay, and when those are null getButton falls back to the defaults.
		btnArray = btnGroups;
		//文字大小统一配置
		if(textSize > 0)
			textSizes = new int[]{ textSize };
		
		//文字颜色统一配置
		if(textColor > 0)
			textColors = new int[]{ textColor };
		return this;
	}
	
	/**
	 * 设置按钮数据
	 * @param btnGroups 显示字符串
     * @param textColors 颜色定义
	 * @return
	 */
	public IosAlertDialog setBtnGruops(String[] btnGroups, int[] textColors) {
		
		return setBtnGruops(btnGroups, null, textColors);
	}
	
	/**
	 * 设置按钮数据
	 * @param btnGroups 按钮配置数据，不允许为空 
	 * @param textSizes 文字大小,按钮文字大小若和按钮长度不匹配
	 *                 则，取第一个值作为大小
	 * @param textColors 文字颜色,按钮文字颜色若和按钮长度不
	 * 					匹配则，取第一个值作为颜色
	 * @return
	 */
	public IosAlertDialog setBtnGruops(String[] btnGroups, int[] textSizes
			, int[] textColors) {
		
		// Returns null on empty input, like the other overload, keeping the earlier buttons.
		if(btnGroups == null || btnGroups.length == 0) {
			
			return null;
		}
		
		btnArray = btnGroups;
		
		//文字大小统一配置
		if(textSizes != null && textSizes.length > 0) {
			
			// A per-button array is kept only when its length matches the button count, for
			// example three buttons with sizes {14, 16} become {14} shared by all three.
			if(textSizes.length == btnGroups.length) //有各自配置
				this.textSizes = textSizes;
			else //统一配置
				this.textSizes = new int[]{ textSizes[0] };
		} else
			this.textSizes = new int[] { DEFAULT_TEXT_SIZE };
		
		//文字颜色统一配置
		if(textColors != null && textColors.length > 0) {
			
			if(textColors.length == btnGroups.length) //有各自配置
				this.textColors = textColors;
			else //统一配置
				this.textColors = new int[]{ textColors[0] };
		} else
			this.textColors = new int[] { DEFAULT_TEXT_COLOR };
		
		return this;
	}
	
	/** 设置取消文字大小 */
	public IosAlertDialog setCancelTextSize(int textSize) {
		
		// Non-positive sizes are ignored, keeping the previous cancel size.
		if(textSize > 0)
			calTextSize = textSize;
		return this;
	}
	
	/** 设置取消文字颜色 */
	public IosAlertDialog setCancelTextColor(int textColor) {
		
		// The value is a colour resource id, and non-positive ids are ignored.
		if(textColor > 0)
			calTextColor = textColor;
		return this;
	}
	
	/**
	 * When set, taps on the first button do nothing and the dialog stays open.
	 */
	public IosAlertDialog forbiddenFirstButton(boolean isForbidden) {
		
		this.isForbiddenFirstButton = isForbidden;
		return this;
	}
	
    private void initWindow(){
        
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        
        // Fills the full screen width and anchors the window to the bottom edge.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM; // 设置显示位置
        dialogWindow.setAttributes(lp);
    }
	
	private void initView() {
		
		btn_cancel = (TextView) findViewById(R.id.btn_cancel);
		btn_cancel.setTextSize(calTextSize);
		// The colour field holds a resource id and is resolved to a colour here.
		btn_cancel.setTextColor(mContext.getResources().getColor(calTextColor));
		
		btn_cancel.setOnClickListener(new NegativeButtonClickListener());
		initBtnGroups();
	}
	
	/**初始化按钮布局 */
	private void initBtnGroups() {
		
		layout_btn_groups = (LinearLayout) findViewById(R.id.layout_btn_groups);
        // Buttons are added in array order, and the last one is flagged so it gets the rounded
        // bottom background.
        for (int i = 0; i < btnArray.length; i++) {
        	layout_btn_groups.addView(getButton(btnArray[i], i, i == (btnArray.length-1)));    
		}
	}
	
	/**获取按钮对象 */
	private View getButton(String title, int index, boolean isLast) {
		
		TextView text = new TextView(mContext);
		int textSize = DEFAULT_TEXT_SIZE;
		// An array longer than one is per-button and matches the button count because setBtnGruops
		// enforced that; otherwise its single value applies to every button.
		if(textSizes != null && textSizes.length > 0)
			if(textSizes.length > 1) //有各自配置
				textSize = textSizes[index];
			else //统一配置
				textSize = textSizes[0];
		int textColor = DEFAULT_TEXT_COLOR;
		if(textColors != null && textColors.length > 0)
			if(textColors.length > 1) //有各自配置
				textColor = textColors[index];
			else //统一配置
				textColor = textColors[0];
		
		initText(text, title, textSize, textColor); //初始化界面
		initLayoutParams(text, index, isLast); //初始化布局参数
		setOnClick(text, index);
		
		return text;
	}
	
	
	private void initText(TextView text, String title
			, int textSize, int textColor) {
		
		// 8 dp of padding, converted to pixels, on all four sides.
		int dp8 = Util.dpToPx(mContext.getResources(), 8.0F);
		text.setPadding(dp8, dp8, dp8, dp8);
		text.setText(title);
		text.setTextSize(textSize);
		text.setTextColor(mContext.getResources().getColor(textColor));
		text.setGravity(Gravity.CENTER);
	}
	
	private void initLayoutParams(TextView text, int index, boolean isLast) {
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The first button gets rounded top corners, the last gets rounded bottom corners, and
        // middle ones are plain white; a single button counts as first and gets only the top
        // rounding.
        if(index == 0)
        	text.setBackgroundResource(R.drawable.bg_white_top_left_right_round);
        else {
        	if(isLast)
            	text.setBackgroundResource(R.drawable.bg_white_bottom_left_right_round);
            else 
            	text.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        	// Every button after the first has a 1-pixel top margin separating it from the one
        	// above.
        	lp.setMargins(0, 1, 0, 0);
        }
        
        text.setLayoutParams(lp);
    }
	
	private void setOnClick(TextView text, int index) {
		
		// Stores the offset index, for example button 2 gets tag 0x8002, and the click handler
		// subtracts the offset to get the index back.
		text.setTag(BUTTON_INDEX_OFFSET+index);
        text.setOnClickListener(new ButtonClickListener());
		
	}
	
	private void dismissDialog(){
        dismiss();
    }
	
	/**取消按钮点击事件监听 */
	class NegativeButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			dismissDialog();
		}
	}
	
	/**按钮点击事件监听 */
	class ButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			// Converts the tag back to a zero-based index; when the first button is locked, a tap
			// on index 0 skips both the callback and the dismiss.
			int i = (Integer) v.getTag() - BUTTON_INDEX_OFFSET;
			if(!isForbiddenFirstButton || i != 0) {
				listener.onClick(i);
				dismissDialog();
			}
		}
	}
}
