/*
 * Builds a 50 dp menu bar of two text tabs, a sort entry and a search icon, and forwards their
 * clicks to one listener. initView inflates the layout, tags the four clickable views 0 to 3 and
 * registers this class as their click handler. onClick then recolors the chosen text tab through
 * switchTextColor and either notifies the listener or toggles the sort popup. The popup is built
 * once in initPopWindow and reports the chosen option through the same listener before it
 * dismisses itself. Sort options live in orderSorts and are read only when the sort entry is
 * clicked, so the setters may be called any time after construction.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.OrderMenuFilterPopWindow;
import com.wellatra.indiana.utils.OrderMenuListPopWindow;
import com.wellatra.indiana.utils.Util;

public class GoodLibMenuLayout extends LinearLayout implements View.OnClickListener {
	GoodLibMenuLayout$OnMenuLayoutClickListener listener = null;
	/**
	 * Index 0 is the unselected arrow and index 1 the selected one, as switchTextColor uses them.
	 */
	private final int[] arrowResId = new int[]{R.drawable.icon_arrow_black_x,R.drawable.icon_arrow_red_x};
	private Context context = null;
	/**
	 * Row of viewObject that is currently highlighted; starts at 0, so the first text tab counts
	 * as selected initially.
	 */
	private int curIndex = 0;
	private TextView tv_menu_first = null;
	private TextView tv_menu_second = null;
	private LinearLayout layout_menu_third_for_sort = null;
	TextView tv_menu_third_sort_title = null;
	private ImageView iv_menu_search = null;

	/**
	 * Rows are {text view, optional arrow}; the fields are still null when this initializer runs,
	 * so addToViewObject fills column 0 after inflation. Column 1 stays null for both rows, so
	 * only text color changes.
	 */
	private Object[][] viewObject = 
			new Object[][]{
				{tv_menu_first,null},
				{tv_menu_second,null}
			};

	public GoodLibMenuLayout(Context context) {
		this(context, null);
	}

	public GoodLibMenuLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodLibMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		initView();
		initPopWindow();
	}

	private void initView() {
		// Inflated with a null root, so the params built below decide its size in this bar.
		View view = LayoutInflater.from(context).inflate(R.layout.goodlib_menu_layout, null);
		tv_menu_first = (TextView) view.findViewById(R.id.tv_menu_first);
		tv_menu_second = (TextView) view.findViewById(R.id.tv_menu_second);
		layout_menu_third_for_sort = (LinearLayout) view.findViewById(R.id.layout_menu_third_for_sort);;
		tv_menu_third_sort_title = (TextView) view.findViewById(R.id.tv_menu_third_sort_title);
		iv_menu_search = (ImageView) view.findViewById(R.id.iv_menu_search);
		addToViewObject();
		
		tv_menu_first.setOnClickListener(this);
		// Tags are the indexes onClick passes to switchTextColor and to the listener.
		tv_menu_first.setTag(0);
		tv_menu_second.setOnClickListener(this);
		tv_menu_second.setTag(1);
		layout_menu_third_for_sort.setOnClickListener(this);
		layout_menu_third_for_sort.setTag(2);
		iv_menu_search.setOnClickListener(this);
		iv_menu_search.setTag(3);

		// Full width and 50 dp converted to pixels for the current screen density.
		LayoutParams menuLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dpToPx(context.getResources(), 50));
		addView(view,menuLayoutParams);
	}

	private void addToViewObject(){
		viewObject[0][0] = tv_menu_first;
		viewObject[1][0] = tv_menu_second;
	}

	private OrderMenuListPopWindow orderMenuPop = null;
	private OrderMenuFilterPopWindow orderFilter = null;

	private void initPopWindow(){
		orderMenuPop = new OrderMenuListPopWindow(context,true);
		orderMenuPop.setOnItemClickListener(new OrderMenuListPopWindow.OnItemClickListener() {
			@Override
			public void onItemClick(String name, int position) {
				if (listener != null) {
					// Here the listener gets the sort layout's resource id plus the chosen
					// position, not tag 2.
					int viewTag = layout_menu_third_for_sort.getId();
					listener.onClick(viewTag, position);
				}
				// 隐藏popwindow
				dismissPopWin();
			}
		});
	}

	private void dismissPopWin(){
		if(orderMenuPop != null){
			orderMenuPop.dismissPopWin();
		}
	}

	@Override
	public void onClick(View view) {
		// Every clickable view got an Integer tag in initView, so this unboxing cannot meet a
		// missing tag.
		int addr = (int) view.getTag();
		switchTextColor(addr);
		int id = view.getId();
		if (id == R.id.tv_menu_first || id == R.id.tv_menu_second || id == R.id.iv_menu_search) {
			if (listener != null) {
				int viewTag = (int) view.getTag();
				// Text tabs and search report their tag (0, 1 or 3) with -1 as the sub-id.
				listener.onClick(viewTag,-1);
			}
		} else if (id == R.id.layout_menu_third_for_sort) {
			// With no options set, a sort click does nothing, not even a listener call.
			if(orderSorts != null && orderSorts.length > 0){
				// A second click on the sort entry closes an open popup instead of reopening it.
				if(orderMenuPop.isShowing()){
					orderMenuPop.dismissPopWin();
				}else{
					// The arrow icon inside the sort layout is handed to the popup together with
					// the anchor view and options.
					View child = view.findViewById(R.id.iv_menu_third_sort_icon);
					ImageView iv_arrow = (ImageView)child;
					orderMenuPop.showDrawDownMenu(view,iv_arrow,orderSorts);
				}
			}
		}
	}

	/**
	 * 切换TextView文字颜色及箭头方向
	 * @param addr
     */
	private void switchTextColor(int addr){
		// Tags 2 and 3 exceed the two rows, so sort and search clicks leave the highlight
		// unchanged; e.g. clicking tab 1 while curIndex is 0 turns tab 1 orange and tab 0 black.
		if(curIndex == addr || addr >= viewObject.length){
			return ;
		}
		TextView tv = (TextView)viewObject[addr][0];
		ImageView iv = (ImageView)viewObject[addr][1];
		tv.setTextColor(context.getResources().getColor(R.color.common_orange));
		if(iv != null){
			iv.setImageResource(arrowResId[1]);
		}

		// The previous row is reset only after the new one is colored, then curIndex moves to
		// addr.
		TextView tv_pre = (TextView)viewObject[curIndex][0];
		ImageView iv_pre = (ImageView)viewObject[curIndex][1];
		tv_pre.setTextColor(context.getResources().getColor(R.color.black));
		if(iv_pre != null){
			iv_pre.setImageResource(arrowResId[0]);
		}
		curIndex = addr;
	}

	public void setOnMenuLayoutClickListener(GoodLibMenuLayout$OnMenuLayoutClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置第一个TextView的文字
	 * @param resId
     */
	public void setFirstMenuText(int resId){
		tv_menu_first.setText(resId);
	}

	/**
	 * 设置第一个TextView的文字
	 * @param text
     */
	public void setFirstMenuText(String text){
		tv_menu_first.setText(text);
	}

	/**
	 * 隐藏第一个TextView
	 * @param hide
     */
	public void hideFirstMenu(boolean hide){
		tv_menu_first.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	/**
	 * 设置第二个TextView的文字
	 * @param resId
     */
	public void setSecondMenuText(int resId){
		tv_menu_second.setText(resId);
	}
	/**
	 * 设置第二个TextView的文字
	 * @param text
	 */
	public void setSecondMenuText(String text){
		tv_menu_second.setText(text);
	}
	/**
	 * 隐藏第二个TextView
	 * @param hide
	 */
	public void hideSecondMenu(boolean hide){
		tv_menu_second.setVisibility(hide ? View.GONE : View.VISIBLE);
	}
	/**
	 * 设置一级弹出menu的标题及排序选项
	 * @param resId
	 * @param array
     */
	public void setThirdMenuTextWithSorts(int resId,String[] array){
		tv_menu_third_sort_title.setText(resId);
		setOrderArray(array);
	}
	/**
	 * 设置一级弹出menu的标题及排序选项
	 * @param text
	 * @param array
	 */
	public void setThirdMenuTextWithSorts(String text,String[] array){
		tv_menu_third_sort_title.setText(text);
		setOrderArray(array);
	}
	/**
	 * 设置弹出menu的排序选项
	 * @param array
     */
	public void setOrderArray(String[] array){
		// Only the array reference is kept; the next sort click reads whatever it holds then.
		orderSorts = array;
	}
	private String[] orderSorts = null;

	public void hideThirdMenu(boolean hide){
		layout_menu_third_for_sort.setVisibility(hide ? View.GONE : View.VISIBLE);
	}
	public void hideSearchMenu(boolean hide){
		iv_menu_search.setVisibility(hide ? View.GONE : View.VISIBLE);
	}
}
