/*
 * Builds a menu bar from an inflated layout with two text tabs, a sort area and a search icon. The
 * tabs and the search icon report taps directly to a registered OnMenuLayoutClickListener, while
 * the sort area opens and closes a drop-down list of sort names. The constructors run init, which
 * inflates and wires the views before creating the drop-down. Each control's tag holds its
 * position, 0 to 3, which onClick reads back. Only the two text tabs take part in the orange/black
 * highlight, tracked through curIndex and viewObject, and the sort area does nothing until sort
 * names are supplied.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.OrderMenuFilterPopWindow;
import com.wellatra.seltelor.utils.OrderMenuListPopWindow;
import com.wellatra.seltelor.utils.Util;

/**
 * 商品库菜单.
 */
public class GoodLibMenuLayout extends LinearLayout implements View.OnClickListener {

	/**
	 * 设置按钮点击事件接口.
	 */
	OnMenuLayoutClickListener listener = null;
	
	/**
	 * 箭头资源id(未选中/选中).
	 */
	private final int[] arrowResId = {R.drawable.icon_arrow_black_x, R.drawable.icon_arrow_red_x};
	
	/**
	 * 上下文.
	 */
	private Context context = null;
	/**
	 * 当前选中项.
	 */
	private int curIndex = 0;
	
	/**
	 * 一级菜单(仅用于接口回调).
	 */
	private TextView tv_menu_first = null;
	/**
	 * 二级菜单(仅用于接口回调).
	 */
	private TextView tv_menu_second = null;
	/**
	 * 三级菜单(点击弹出排序下拉框).
	 */
	private LinearLayout layout_menu_third_for_sort = null;
	/**
	 * 三级菜单标题.
	 */
	TextView tv_menu_third_sort_title = null;
	/**
	 * 搜索按钮.
	 */
	private ImageView iv_menu_search = null;
	
	/**
	 * 保存菜单的文本和图标.
	 */
	private Object[][] viewObject = {
	        {tv_menu_first, null},
	        {tv_menu_second, null}
	};
	
	/**
	 * Sort names shown in the drop-down; while this is null or empty, tapping the sort area is
	 * ignored.
	 */
	private String[] orderSorts = null;
	
	/**
	 * 排序下拉框.
	 */
	private OrderMenuListPopWindow orderMenuPop = null;
	
	/**
	 * 筛选下拉框.
	 */
	private OrderMenuFilterPopWindow orderFilter = null;
	
	
	/**
	 * Receives direct taps on the first tab, second tab and search icon, where clickId is the
	 * tapped control's tag (0, 1 or 3) and menuIndex is -1.
	 */
	public interface OnMenuLayoutClickListener {
		
		/**
		 * 带参的单击事件.
		 * @param clickId 单击的菜单索引
		 * @param menuIndex 排序菜单下拉列表索引(非下拉列表返回-1)
		 */
		void onClick(int clickId, int menuIndex);
		
	}
	
	public GoodLibMenuLayout(Context context) {
		this(context, null);
	}
	
	public GoodLibMenuLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The other constructors delegate here, so init runs however the view is created.
	 */
	public GoodLibMenuLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		
		initView();
		initPopWindow();
	}
	
	/**
	 * 初始化视图.
	 */
	private void initView() {
		// Inflated without a parent, so the root takes its size only from the LayoutParams passed
		// to addView below.
		View view = LayoutInflater.from(context).inflate(R.layout.goodlib_menu_layout, null);
		
		// 菜单按钮
		tv_menu_first = (TextView) view.findViewById(R.id.tv_menu_first);
		tv_menu_second = (TextView) view.findViewById(R.id.tv_menu_second);
		layout_menu_third_for_sort = (LinearLayout) view.findViewById(R.id.layout_menu_third_for_sort);
		tv_menu_third_sort_title = (TextView) view.findViewById(R.id.tv_menu_third_sort_title);
		iv_menu_search = (ImageView) view.findViewById(R.id.iv_menu_search);
		
		// viewObject was built while the text fields were still null, so the references are copied
		// in here after lookup. The arrow column stays null, so switchTextColor skips every arrow
		// swap.
		addToViewObject();
		
		// 设置监听
		tv_menu_first.setOnClickListener(this);
		// Each tag is read back in onClick as the index given to the listener and to
		// switchTextColor.
		tv_menu_first.setTag(0);
		tv_menu_second.setOnClickListener(this);
		tv_menu_second.setTag(1);
		layout_menu_third_for_sort.setOnClickListener(this);
		layout_menu_third_for_sort.setTag(2);
		iv_menu_search.setOnClickListener(this);
		iv_menu_search.setTag(3);
		

		// The bar height is fixed at 50dp, converted to pixels for the current screen density.
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, Util.dpToPx(context.getResources(), 50.0F)));
	}
	
	/**
	 * 添加菜单文本到数组.
	 */
	private void addToViewObject() {
		viewObject[0][0] = tv_menu_first;
		viewObject[1][0] = tv_menu_second;
	}
	
	/**
	 * 初始化popWindow.
	 */
	private void initPopWindow() {
		orderMenuPop = new OrderMenuListPopWindow(context, true);
		// The drop-down is created once and reused for every opening, and its item listener is
		// given this layout.
		orderMenuPop.setOnItemClickListener(new GoodLibMenuItemClickListener(this));
	}
	
	/**
	 * 关闭下拉框popWindow.
	 */
	private void dismissPopWin() {
		if (orderMenuPop != null) {
			orderMenuPop.dismissPopWin();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Every control that has this listener got an Integer tag in initView, so the unboxing
		// cast holds for them.
		int index = (Integer) v.getTag();
		// 选中的按钮文字变为橙色
		switchTextColor(index);
		
		switch (v.getId()) {
		case R.id.tv_menu_first:
		case R.id.tv_menu_second:
		case R.id.iv_menu_search:
			if (listener != null) {
				listener.onClick(index, -1);
			}
			break;
		
		case R.id.layout_menu_third_for_sort:
			// Tapping the sort area toggles the list, so a second tap while it is open closes it.
			// The arrow image inside the tapped layout is passed along with the current names.
			if (orderSorts != null && orderSorts.length > 0) {
				if (orderMenuPop.isShowing()) {
					orderMenuPop.dismissPopWin();
				} else {
					orderMenuPop.showDrawDownMenu(v, (ImageView) v.findViewById(R.id.iv_menu_third_sort_icon), orderSorts);
				}
			}
			break;
		}
	}
	
	/**
	 * 切换选中项.
	 * @param newIndex 新的选中项
	 */
	private void switchTextColor(int newIndex) {
		// Only indices below viewObject.length (2) are recolored, so taps on the sort area (2) or
		// search (3) leave the highlight unchanged. Example: with curIndex 0, tapping the tab
		// tagged 1 turns it orange, turns tab 0 black and sets curIndex to 1; tapping tab 1 again
		// changes nothing.
		if (curIndex != newIndex && newIndex < viewObject.length) {
			TextView newText = (TextView) viewObject[newIndex][0];
			ImageView newArrow = (ImageView) viewObject[newIndex][1];

			newText.setTextColor(context.getResources().getColor(R.color.common_orange));
			if (newArrow != null) {
				newArrow.setImageResource(arrowResId[1]);
			}
			
			TextView oldText = (TextView) viewObject[curIndex][0];
			ImageView oldArrow = (ImageView) viewObject[curIndex][1];

			oldText.setTextColor(context.getResources().getColor(R.color.black));
			if (oldArrow != null) {
				oldArrow.setImageResource(arrowResId[0]);
			}
			
			curIndex = newIndex;
		}
	}
	
	/**
	 * 设置点击事件监听.
	 * @param listener
	 */
	public void setOnMenuLayoutClickListener(OnMenuLayoutClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 设置第一个菜单项文字.
	 * @param resId 文本资源id.
	 */
	public void setFirstMenuText(int resId) {
		tv_menu_first.setText(resId);
	}
	
	/**
	 * 设置第一个菜单项文字.
	 * @param text 字符串
	 */
	public void setFirstMenuText(String text) {
		tv_menu_first.setText(text);
	}
	
	/**
	 * 隐藏第一个菜单.
	 * @param isHidden
	 */
	public void hideFirstMenu(boolean isHidden) {
		tv_menu_first.setVisibility(isHidden ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * 设置第二个菜单项文字.
	 * @param resId 文本资源id.
	 */
	public void setSecondMenuText(int resId) {
		tv_menu_second.setText(resId);
	}
	
	/**
	 * 设置第二个菜单项文字.
	 * @param text 字符串
	 */
	public void setSecondMenuText(String text) {
		tv_menu_second.setText(text);
	}
	
	/**
	 * 隐藏第二个菜单.
	 * @param isHidden
	 */
	public void hideSecondMenu(boolean isHidden) {
		tv_menu_second.setVisibility(isHidden ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * 设置第三个菜单项文字.
	 * @param resId 文本资源id.
	 */
	public void setThirdMenuTextWithSorts(int resId, String[] orderSort) {
		tv_menu_third_sort_title.setText(resId);
		
		// The new array is read on the next opening of the list, since onClick passes the current
		// field each time.
		setOrderArray(orderSort);
	}
	
	/**
	 * 设置第三个菜单项文字.
	 * @param text 字符串
	 */
	public void setThirdMenuTextWithSorts(String text, String[] orderSort) {
		tv_menu_third_sort_title.setText(text);
		
		setOrderArray(orderSort);
	}
	
	/**
	 * 设置下拉列表的内容.
	 * @param orderSorts
	 */
	public void setOrderArray(String[] orderSorts) {
		// Passing null or an empty array disables the drop-down, because onClick checks the length
		// before opening it.
		this.orderSorts = orderSorts;
	}
	
	/**
	 * 隐藏第三个菜单.
	 * @param isHidden
	 */
	public void hideThirdMenu(boolean isHidden) {
		layout_menu_third_for_sort.setVisibility(isHidden ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * 隐藏搜索按钮.
	 * @param isHidden
	 */
	public void hideSearchMenu(boolean isHidden) {
		iv_menu_search.setVisibility(isHidden ? View.GONE : View.VISIBLE);
	}
}
