/*
 * Builds a three-tab bar for filtering a goods list. The left tab picks a shelf status from
 * SHOP_MANAGE_GUIDE_MENUS, the middle tab picks a sort field from the GoodsRestUsage texts, and
 * the right tab opens a filter popup with recommend, top and category tags. Each tab toggles its
 * own popup and dismisses the other two. Listener objects wired in initPopWindow connect the
 * popups back to this layout, and getRefreshParam turns leftPosition, middlePosition and the
 * filter popup's state into query values for the OnSortMenuDismissListener. cloneStatus copies
 * another instance's selections into this one.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.OrderMenuFilterPopWindow;
import com.wellatra.seltelor.utils.OrderMenuListPopWindow;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.tagView.TagTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoodsSortMenuLayout extends RelativeLayout implements View.OnClickListener {
	
	/**
	 * getRefreshParam maps the position of each entry in SHOP_MANAGE_GUIDE_MENUS, not the number
	 * passed here, to query values.
	 */
	public GuideMenuInfo UP_SHELVES_GUIDE_MENU = new GuideMenuInfo("销售中",1);
	
	public GuideMenuInfo DOWN_SHELVES_GUIDE_MENU = new GuideMenuInfo("未上架",0);

	public GuideMenuInfo ILLEGAL_UNDER_SHELF = new GuideMenuInfo("违规下架",2);
	
	/**
	 * Indexes 0, 1 and 2 of this array are the left menu positions, so reordering it changes both
	 * the menu text and the addCloud mapping in getRefreshParam.
	 */
	public GuideMenuInfo[] SHOP_MANAGE_GUIDE_MENUS = new GuideMenuInfo[] {UP_SHELVES_GUIDE_MENU,DOWN_SHELVES_GUIDE_MENU,ILLEGAL_UNDER_SHELF};

	private Context context;

	LinearLayout layout_left;
	LinearLayout layout_middle;
	private LinearLayout layout_right;
	private ImageView right_arrow;

	private OrderMenuListPopWindow orderLeftMenuListPopWindow;
	private OrderMenuListPopWindow orderMiddleMenuListPopWindow;
	OrderMenuFilterPopWindow orderFilterMenuPopWindow;

	private OnSortMenuDismissListener onSortMenuDismissListener;

	private String[] leftTxts;
	/**
	 * Runs parallel to GoodsRestUsage.CLOUD_GOODS_ORDER_FIELD: the text at a position is shown,
	 * and the field at the same position is sent as orderBy.
	 */
	private String[] middleTxts = GoodsRestUsage.CLOUD_GOODS_ORDER_FIELD_TXT;

	/**
	 * Package-private and not assigned in this class; getRefreshParam reads these as indexes into
	 * SHOP_MANAGE_GUIDE_MENUS and CLOUD_GOODS_ORDER_FIELD.
	 */
	int leftPosition;
	int middlePosition;

	// 接口:分类导航获取
	private List<Category> categorys = new ArrayList<Category>();

	public GoodsSortMenuLayout(Context context) {
		super(context);
		this.init(context);
	}

	public GoodsSortMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public GoodsSortMenuLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	/**
	 * Order matters here: leftTxts must be filled before initPopWindow hands it to the left popup.
	 */
	private void init(Context context) {
		this.context = context;
		leftTxts = new String[SHOP_MANAGE_GUIDE_MENUS.length];
		for (int i = 0; i < SHOP_MANAGE_GUIDE_MENUS.length; i++) {
			GuideMenuInfo guideMenuInfo = SHOP_MANAGE_GUIDE_MENUS[i];
			leftTxts[i] = guideMenuInfo.getMenuName();
		}
		this.inieView();
		this.initPopWindow();
	}

	/**
	 * Inflating with a null root drops the layout_ attributes of the XML root, so the explicit
	 * MATCH_PARENT/WRAP_CONTENT params below set its size instead.
	 */
	private void inieView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.goods_sort_menu_layout, null);
		layout_left = (LinearLayout) view
				.findViewById(R.id.goods_sort_menu_left_layout);
		layout_middle = (LinearLayout) view
				.findViewById(R.id.goods_sort_menu_middle_layout);
		layout_right = (LinearLayout) view
				.findViewById(R.id.goods_sort_menu_right_layout);
		right_arrow=(ImageView) view
				.findViewById(R.id.goods_sort_menu_right_img);
		layout_left.setOnClickListener(this);
		layout_middle.setOnClickListener(this);
		layout_right.setOnClickListener(this);
		this.addView(view, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Creates all three popups before attaching any listener. Both list popups get their item
	 * texts here; the filter popup gets its categories later from initGoodsSortMenuData.
	 */
	private void initPopWindow() {
		orderMiddleMenuListPopWindow = new OrderMenuListPopWindow(context,
				false);
		orderLeftMenuListPopWindow = new OrderMenuListPopWindow(context, false);
		orderFilterMenuPopWindow = new OrderMenuFilterPopWindow(context, false);

		orderMiddleMenuListPopWindow
				.setOnItemClickListener(new GoodsSortMiddleItemClickListener(this));
		orderMiddleMenuListPopWindow
				.setOnDismissListener(new GoodsSortMiddleDismissListener(this));

		orderLeftMenuListPopWindow
				.setOnItemClickListener(new GoodsSortLeftItemClickListener(this));
		orderLeftMenuListPopWindow
				.setOnDismissListener(new GoodsSortLeftDismissListener(this));

		orderFilterMenuPopWindow
				.setOnBtnClickListener(new GoodsSortFilterBtnClickListener(this));
		orderFilterMenuPopWindow
				.setOnDismissListener(new GoodsSortFilterDismissListener(this));

		orderLeftMenuListPopWindow.initPopWindow(leftTxts);
		orderMiddleMenuListPopWindow.initPopWindow(middleTxts);
	}
	
	/**
	 * Marks whether any filter is active: red text and a red arrow when the filter popup reports
	 * checked items, black otherwise.
	 */
	final void switchMenuFilterStatus(){
		if(orderFilterMenuPopWindow!=null){
			if(orderFilterMenuPopWindow.isCheckedItems()){
				((TextView)layout_right
						.findViewById(R.id.goods_sort_menu_right_txt)).setTextColor(getResources().getColor(R.color.deep_red));
				right_arrow
						.setImageResource(R.drawable.icon_arrow_red_11_6);
			}else{
				((TextView)layout_right
						.findViewById(R.id.goods_sort_menu_right_txt)).setTextColor(getResources().getColor(R.color.black));
				right_arrow
						.setImageResource(R.drawable.icon_arrow_black_11_6);

			}
		}
	}
	

	@Override
	public void onClick(View view) {
		// The arrow icon is looked up inside the clicked tab. A tap first dismisses the other two
		// popups, then closes its own popup if it is open or opens it otherwise.
		switch (view.getId()) {
		case R.id.goods_sort_menu_left_layout:
			// The left and middle tabs do nothing when they have no texts; the right tab has no
			// such check and opens even with an empty category list.
			if (leftTxts != null && leftTxts.length > 0) {
				orderMiddleMenuListPopWindow.dismissPopWin();
				orderFilterMenuPopWindow.dismissPopWin();
				if (orderLeftMenuListPopWindow.isShowing()) {
					orderLeftMenuListPopWindow.dismissPopWin();
				} else {
					orderLeftMenuListPopWindow
							.showDrawDownMenu(
									view,
									(ImageView) view
											.findViewById(R.id.goods_sort_menu_left_img),
									leftTxts);
				}
			}
			break;
		case R.id.goods_sort_menu_middle_layout:
			if (middleTxts != null && middleTxts.length > 0) {
				orderLeftMenuListPopWindow.dismissPopWin();
				orderFilterMenuPopWindow.dismissPopWin();
				if (orderMiddleMenuListPopWindow.isShowing()) {
					orderMiddleMenuListPopWindow.dismissPopWin();
				} else {
					orderMiddleMenuListPopWindow
							.showDrawDownMenu(
									view,
									(ImageView) view
											.findViewById(R.id.goods_sort_menu_middle_img),
									middleTxts);
				}
			}
			break;
		case R.id.goods_sort_menu_right_layout:
			orderMiddleMenuListPopWindow.dismissPopWin();
			orderLeftMenuListPopWindow.dismissPopWin();
			if (orderFilterMenuPopWindow.isShowing()) {
				orderFilterMenuPopWindow.dismissPopWin();
			} else {
				// Passes the shared categorys list, so the popup shows whatever
				// initGoodsSortMenuData last stored.
				orderFilterMenuPopWindow
						.showDrawDownMenu(
								view,
								(ImageView) view
										.findViewById(R.id.goods_sort_menu_right_img),
								categorys);
			}
			break;
		}
	}

	/**
	 * Null-checks each popup on its own.
	 */
	private void dismissPopWin() {
		if (orderMiddleMenuListPopWindow != null) {
			orderMiddleMenuListPopWindow.dismissPopWin();
		}
		if (orderLeftMenuListPopWindow != null) {
			orderLeftMenuListPopWindow.dismissPopWin();
		}
		if (orderFilterMenuPopWindow != null) {
			orderFilterMenuPopWindow.dismissPopWin();
		}
	}

	
	/**
	 * Copies the input into this instance's own list, and a null input leaves that list empty; the
	 * filter popup is then rebuilt from it.
	 */
	public void initGoodsSortMenuData(List<Category> categorys) {
		this.categorys.clear();
		if(categorys != null ) this.categorys.addAll(categorys);
		if(orderFilterMenuPopWindow != null) orderFilterMenuPopWindow.initPopWin(this.categorys);
	}

	/**
	 * 根据当前选中项组装参数并通知监听者
	 **/
	final void getRefreshParam() {
		// Sends "1" when the flag is set and null otherwise.
		String isRecommend = orderFilterMenuPopWindow.isRecommend() ? "1" : null;
		String isTop = orderFilterMenuPopWindow.isTop() ? "1" : null;
		String category;
		// Joins the category ids with commas, then deletes the last comma: ids 12 and 7 give
		// "12,7", and no ids give null.
		if (orderFilterMenuPopWindow.getCategoryIds().size() > 0) {
			StringBuilder builder = new StringBuilder();
			Iterator iterator = orderFilterMenuPopWindow.getCategoryIds().iterator();
			while (iterator.hasNext()) {
				builder.append((String) iterator.next() + ",");
			}
			builder.deleteCharAt(builder.length() - 1);
			category = builder.toString();
		} else {
			category = null;
		}
		String addCloud;
		boolean isIllegalUnderShelf;
		// Position 0 sends addCloud "1", position 1 sends "0", and position 2 sends null with
		// isIllegalUnderShelf true; a position outside the array sends an empty string and false.
		if (leftPosition >= 0 && leftPosition < SHOP_MANAGE_GUIDE_MENUS.length) {
			if (leftPosition == 0) {
				addCloud = "1";
			} else if (leftPosition == 1) {
				addCloud = "0";
			} else {
				addCloud = null;
			}
			isIllegalUnderShelf = leftPosition == 2;
		} else {
			addCloud = "";
			isIllegalUnderShelf = false;
		}
		String orderBy;
		// An out-of-range middlePosition gives a null orderBy.
		if (middlePosition >= 0 && middlePosition < GoodsRestUsage.CLOUD_GOODS_ORDER_FIELD.length) {
			orderBy = GoodsRestUsage.CLOUD_GOODS_ORDER_FIELD[middlePosition];
		} else {
			orderBy = null;
		}
		// Nothing is sent without a non-empty orderBy and a registered listener. isRemarketing and
		// common_categories are passed as null on every call from here.
		if (!Util.isEmpty(orderBy) && onSortMenuDismissListener != null) {
			onSortMenuDismissListener.onMenuDismiss(this, addCloud, isIllegalUnderShelf, orderBy, isRecommend, isTop, null, null, category);
		}
	}

	/**
	 * 获取左边判断项
	 **/
	public int getSelectedLeftMenuPosition() {
		// Falls back to 0 when the popup is absent.
		if (orderLeftMenuListPopWindow != null) {
			return orderLeftMenuListPopWindow.getSelectedPosition();
		}
		return 0;
	}

	/**
	 * 获取中间判断项
	 **/
	public int getSelectedMiddleMenuPosition() {
		if (orderMiddleMenuListPopWindow != null) {
			return orderMiddleMenuListPopWindow.getSelectedPosition();
		}
		return 0;
	}

	/**
	 * 获取商品属性
	 **/
	public TagTextView[] getAttrsTxtView() {
		if(orderFilterMenuPopWindow!=null){
			return orderFilterMenuPopWindow.getAttrsTxtView();
		}else{
			return null;
		}
	}

	/**
	 * 获取商品分类
	 **/
	public TagTextView[] getCategoryTxtView() {
		if(orderFilterMenuPopWindow!=null){
			return orderFilterMenuPopWindow.getCategoryTxtView();
		}else{
			return null;
		}
	}


    boolean isOrderBySelectClick;

    /**
     * Copies another instance's state into this one. Each list popup takes the other's position,
     * and then its own item-click listener is invoked with that selection, so the same update path
     * runs as for a tap.
     */
    public void cloneStatus(GoodsSortMenuLayout sortMenuLayout){
        if(sortMenuLayout !=null){
            if(this.orderLeftMenuListPopWindow !=null){
                this.orderLeftMenuListPopWindow.setSelectedPosition(sortMenuLayout.getSelectedLeftMenuPosition());
                if(this.orderLeftMenuListPopWindow.getOnItemClickListener() !=null&&this.orderLeftMenuListPopWindow.getSelectedString()!=null){
                    this.orderLeftMenuListPopWindow.getOnItemClickListener().onItemClick(this.orderLeftMenuListPopWindow.getSelectedString(), this.orderLeftMenuListPopWindow.getSelectedPosition());
                }
            }
            if(this.orderMiddleMenuListPopWindow !=null){
                this.orderMiddleMenuListPopWindow.setSelectedPosition(sortMenuLayout.getSelectedMiddleMenuPosition());
                if(this.orderMiddleMenuListPopWindow.getOnItemClickListener() !=null&&this.orderMiddleMenuListPopWindow.getSelectedString()!=null){
                    this.orderMiddleMenuListPopWindow.getOnItemClickListener().onItemClick(this.orderMiddleMenuListPopWindow.getSelectedString(), this.orderMiddleMenuListPopWindow.getSelectedPosition());
                }
            }
            if(this.orderFilterMenuPopWindow !=null){
                // Tags are matched by view id, and a tag with no match in the source counts as
                // unchecked. Tags that differ are toggled with performClick, so their click
                // handling runs.
                if(this.orderFilterMenuPopWindow.getAttrsTxtView() !=null&&sortMenuLayout.getAttrsTxtView() !=null){
                    for(TagTextView t:this.orderFilterMenuPopWindow.getAttrsTxtView()){
                        boolean checked=false;
                        for(TagTextView t0:sortMenuLayout.getAttrsTxtView()){
                            if(t0.getId()==t.getId()){
                                checked=t0.isChecked();
                                break;
                            }
                        }
                        if(t.isChecked()!=checked)	t.performClick();
                    }
                }
                if(this.orderFilterMenuPopWindow.getCategoryTxtView() !=null&&sortMenuLayout.getCategoryTxtView() !=null){
                    for(TagTextView t:this.orderFilterMenuPopWindow.getCategoryTxtView()){
                        boolean checked=false;
                        for(TagTextView t0:sortMenuLayout.getCategoryTxtView()){
                            if(t0.getId()==t.getId()){
                                checked=t0.isChecked();
                                break;
                            }
                        }
                        if(t.isChecked()!=checked)	t.performClick();
                    }
                }
                // After the tags are synced, the popup and the right tab's colours are refreshed
                // to match.
                this.orderFilterMenuPopWindow.setSelectedTxtView();
                switchMenuFilterStatus();
            }
            // Cleared whenever a non-null source is given, even if this instance has no popups.
            isOrderBySelectClick=false;
        }
    }

	public void setOnSortMenuDismissListener(OnSortMenuDismissListener onSortMenuDismissListener) {
		this.onSortMenuDismissListener = onSortMenuDismissListener;
	}

	/**
	 * In this class, only getRefreshParam calls it, after assembling every argument.
	 */
	public interface OnSortMenuDismissListener {

		void onMenuDismiss(GoodsSortMenuLayout goodsSortMenuLayout,
				String addCloud, //上下架
				boolean isIllegalUnderShelf,//下架原因
				String orderBy,//排序
				String isRecommend,//推荐
				String isTop, //置顶
				String isRemarketing,//转售
				String common_categories,//本店分类
                String category//导购分类id
				);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}
}
