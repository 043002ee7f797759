/*
 * Forwards a menu item click to the menu view's listener. The Integer stored in the clicked view's
 * tag is the index into menuView.mDatas, and the listener receives that entry's getObject() value;
 * an index past the end is ignored.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.view.View;

import com.wellatra.seltelor.view.UIComponent.sortbean.MenuItems;

/**
 * 菜单项点击，按视图的tag位置回调对应数据
 */
class BeancurdMenuItemClickListener implements View.OnClickListener
{
    final BeancurdMenuView menuView;

    BeancurdMenuItemClickListener(BeancurdMenuView menuView)
    {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v)
    {
        if (menuView.listener != null)
        {
            int pos = (Integer) v.getTag();
            if (pos < menuView.mDatas.size())
            {
                menuView.listener.setOnItemClickListener(pos, menuView.mDatas.get(pos).getObject());
            }
        }
    }
}
