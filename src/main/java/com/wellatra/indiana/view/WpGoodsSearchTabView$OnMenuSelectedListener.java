/*
 * Callbacks for a chosen sort menu entry and for list/grid switching.
 */
package com.wellatra.indiana.view;

/**
 * 菜单被单击时响应的事件
 */
public interface WpGoodsSearchTabView$OnMenuSelectedListener {

    void onMenuSelectedListener(String label, String orderType);

    void onSwitchListGrid(String switchType);
}
