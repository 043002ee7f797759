/*
 * Passes clicks to UINavigatorView's listener, together with the position and item stored in the
 * clicked view's Object[] tag.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.view.View;

class NavigatorClickListener implements View.OnClickListener
{
    final UINavigatorView navigatorView;

    NavigatorClickListener(UINavigatorView navigatorView)
    {
        this.navigatorView = navigatorView;
    }

    @Override
    public void onClick(View v)
    {
        Object[] tag = (Object[]) v.getTag();
        // The tag is cast before the listener is checked, so it must be an Object[] even when no
        // listener is set. Clicks whose item is null are dropped.
        if (navigatorView.listener != null && tag[1] != null)
        {
            navigatorView.listener.onViewItemClick((Integer) tag[0], tag[1]);
        }
    }
}
