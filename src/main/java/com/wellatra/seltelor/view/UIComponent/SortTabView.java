/*
 * Shows menu items in one of two reused child views, chosen by the column count: whole numbers use
 * BeancurdMenuView and fractions use MenuView. Every setData variant fills menuItemses, then calls
 * switchType to pick the type and reapply the stored listener, then refreshViews to swap in the
 * chosen child. The MaterialInfo and PictureInfo setters return early once menuItemses is set, so
 * cleanDatas must run before those setters can reload. The list setter always replaces the items.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.UIComponent.sortbean.MenuItems;
import com.wellatra.seltelor.view.UIComponent.sortbean.MenuMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格形式的菜单，多种表现形式
 */

public class SortTabView extends LinearLayout {

	/**
	 * A null value means nothing is loaded yet, and the one-shot setters check it for that.
	 */
	private List<MenuItems> menuItemses;

	private BeancurdMenuView beancurdMenuView;
	private MenuView menuView;

	private final int MENUVIEW = 0;
	private final int BEANCURDVIEW = 1;
	/**
	 * Stays -1 until the first switchType, and setOnItemClickListener and setMenuMode branch on
	 * it.
	 */
	private final int DEFAULY_TYPE = -1; // 尚未确定类型

	/**
	 * Kept as a float because a fractional value selects MenuView.
	 */
	private float column;

	private int type = DEFAULY_TYPE;

	private MenuMode menuMode = MenuMode.DEFAULT;

	private Context context;

	private OnItemClickListener listener;

	public SortTabView(Context context) {
		this(context, null);
	}

	public SortTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SortTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		if (menuView == null) {
			menuView = new MenuView(context);
		}
		if (beancurdMenuView == null) {
			beancurdMenuView = new BeancurdMenuView(context);
		}
	}

	public void setData(MaterialInfo materialInfo) {
		// Ignores new material once items are loaded; call cleanDatas first to replace them.
		if (menuItemses != null) {
			return;
		}
		if (materialInfo != null && materialInfo.getMaterialList() != null
				&& materialInfo.getMaterialList().size() > 0) {
			menuItemses = new ArrayList<MenuItems>();
			for (MaterialInfo info : materialInfo.getMaterialList()) {
				MenuItems menuItems = new MenuItems();
				menuItems.setItemName(info.getTitle());
				// Prefers the title icon URL and falls back to the picture URL when the icon URL
				// is empty.
				menuItems.setHeadUrl(Util.isEmpty(info.getTitleIconUrl()) ? info
						.getPictureUrl() : info.getTitleIconUrl());
				menuItems.setObject(info);
				menuItemses.add(menuItems);
			}
			column = materialInfo.getColumn();
			// A column count of 0 hides the whole view instead of building a menu.
			if (menuItemses == null || menuItemses.size() == 0 || column == 0) {
				setVisibility(GONE);
			} else {
				switchType();
				// Runs after switchType because setMenuMode routes the style by type and does
				// nothing while the type is still undecided.
				setMenuMode(menuMode);
				refreshViews();
			}
		}
	}

	/**
	 * 按图片信息设置数据
	 * 
	 * @param pictureInfoList
	 * @param column
	 * @param height 文字高度
	 */
	public void setDataByPictureInfo(List<PictureInfo> pictureInfoList,
			float column, int height) {

		// An empty list or a column count of zero or less leaves the view unchanged.
		if (pictureInfoList == null || pictureInfoList.size() == 0 || column <= 0) {
			return;
		}
		if (menuItemses == null) {
			menuItemses = new ArrayList<MenuItems>();
			for (PictureInfo pictureInfo : pictureInfoList) {
				MenuItems menuItems = new MenuItems();
				menuItems.setItemName(pictureInfo.getTitle());
				menuItems.setObject(pictureInfo);
				menuItemses.add(menuItems);
			}
		} else {
			return;
		}

		this.column = column;
		if (menuItemses == null || menuItemses.size() == 0) {
			setVisibility(GONE);
		} else {
			if (menuView != null) {
				// These items have no head URL, so the icons are hidden and the given height is
				// passed as the text height.
				menuView.setIsHiddenHeadIcon(true);
				menuView.setTextViewHeight(height);
			}
			switchType();
			refreshViews();
		}
	}
	public void setData(MaterialInfo materialInfo,MenuMode menuMode){
		this.menuMode = menuMode;
		setData(materialInfo);
	}

	public void setData(List<MenuItems> menuItems, float column) {

		// Resets visibility to VISIBLE because an earlier empty load may have set GONE.
		removeAllViews();
		setVisibility(VISIBLE);
		menuItemses = menuItems;
		this.column = column;
		if (menuItemses == null || menuItemses.size() == 0 || column == 0) {
			setVisibility(GONE);
		} else {
			switchType();
			refreshViews();
		}
	}
	public void cleanDatas(){
		menuItemses = null;
		removeAllViews();
	}
	// 整数列数使用BeancurdMenuView，否则使用MenuView
	private void switchType() {
		// A column count of 4.0 gives the BeancurdMenuView type, and 4.5 gives the MenuView type.
		if (column - (int) column == 0) {
			this.type = BEANCURDVIEW;
		} else {
			this.type = MENUVIEW;
		}
		// Reapplies the stored listener so that only the newly chosen child receives clicks.
		if(listener!=null){
			setOnItemClickListener(listener);
		}
	}

	/**
	 * 刷新VIEW
	 */
	private void refreshViews() {
		// Removes the previous child before adding the chosen one, so that only one menu view is
		// attached.
		removeAllViews();
		if (type == MENUVIEW) {
			addView(refreshMenuView());
		} else if (type == BEANCURDVIEW) {
			addView(refreshBeancurdMenuView());
		}
	}

	/**
	 * 刷新BeancurdMenuView
	 */

	private BeancurdMenuView refreshBeancurdMenuView() {
		beancurdMenuView
				.setData(menuItemses, getRawCount((int) column), (int) column);
		return beancurdMenuView;
	}

	/**
	 * Counts rows by rounding up, so 7 items in 3 columns make 3 rows, and 2 items in 3 columns
	 * make 1 row.
	 */
	private int getRawCount(int column) {
		if (menuItemses.size() <= column) {
			return 1;
		} else if (menuItemses.size() % column == 0) {
			return menuItemses.size() / column;
		} else {
			return menuItemses.size() / column + 1;
		}
	}

	/**
	 * 刷新MenuVIew
	 */

	private MenuView refreshMenuView() {
		menuView.setData(menuItemses, column, 1);
		return menuView;
	}

	/**
	 * 设置字体大小
	 * 
	 * @param size
	 */

	public void setTextSize(float size) {
		// Has an effect only on MenuView; with BeancurdMenuView, or before the type is chosen, the
		// size is ignored.
		if (type == MENUVIEW) {
			menuView.setTextSize(size);
		}
	}

	/**
	 * 设置样式
	 * 
	 * @param menuMode
	 */
	public void setMenuMode(MenuMode menuMode) {
		if (type == MENUVIEW) {
			menuView.setMenuMode(menuMode);
		} else if (type == BEANCURDVIEW) {
			beancurdMenuView.setMenuMode(menuMode);
		}
	}

	/**
	 * 设置点击事件
	 */
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		// Only the first listener is kept in the field. Later listeners reach the children now,
		// but switchType reapplies the first one.
		if (this.listener == null) {
			this.listener = itemClickListener;
		}
		// Before a type is chosen, both children get the listener; after that, both are cleared
		// and only the active child gets it below.
		if (type == DEFAULY_TYPE) {
			menuView.setOnItemClickListener(itemClickListener);
			beancurdMenuView.setOnItemClickListener(itemClickListener);
		} else {
			menuView.setOnItemClickListener(null);
			beancurdMenuView.setOnItemClickListener(null);
		}
		if (type == MENUVIEW) {
			menuView.setOnItemClickListener(itemClickListener);
		} else if (type == BEANCURDVIEW) {
			beancurdMenuView.setOnItemClickListener(itemClickListener);
		}
	}

	/**
	 * 点击事件回调
	 * 
	 */
	public interface OnItemClickListener {
		public void setOnItemClickListener(int position, Object object);
	}

}
