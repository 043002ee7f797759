/*
 * Forwards a click to SingleLineMultiImageGroupView's listener, reading the clicked view's tag as
 * an Object array of position and item.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.view.View;

class ImageGroupClickListener implements View.OnClickListener
{
    final SingleLineMultiImageGroupView groupView;

    ImageGroupClickListener(SingleLineMultiImageGroupView groupView)
    {
        this.groupView = groupView;
    }

    @Override
    public void onClick(View v)
    {
        if (groupView.listener != null)
        {
            // The tag must be an Object[] whose first element is an Integer position; the second
            // element is passed on as the payload.
            Object[] tag = (Object[]) v.getTag();
            groupView.listener.onViewItemClick((Integer) tag[0], tag[1]);
        }
    }
}
