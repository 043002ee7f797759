/*
 * Handles a tap on a drop-down list row. It first closes and nulls the DropDownView's popup if it
 * is showing. It then passes the tapped row's position to the view's context, but only when that
 * context implements OnDropDownViewClickListener. This order means the popup is already gone when
 * the callback runs.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.view.View;
import android.widget.AdapterView;

class DropDownItemClickListener implements AdapterView.OnItemClickListener
{

    final DropDownView dropDownView;

    DropDownItemClickListener(DropDownView dropDownView)
    {
        this.dropDownView = dropDownView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        if (dropDownView.popupWindow != null && dropDownView.popupWindow.isShowing())
        {
            dropDownView.popupWindow.dismiss();
            dropDownView.popupWindow = null;
        }

        if (dropDownView.context instanceof DropDownView.OnDropDownViewClickListener)
        {
            ((DropDownView.OnDropDownViewClickListener) dropDownView.context).onClick(position);
        }
    }
}
