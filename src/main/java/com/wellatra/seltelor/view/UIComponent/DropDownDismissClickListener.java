/*
 * Closes the drop-down view's popup when a view is clicked and nulls the shared popupWindow field.
 * When no popup is showing, the click does nothing.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.view.View;

class DropDownDismissClickListener implements View.OnClickListener
{

    final DropDownView dropDownView;

    DropDownDismissClickListener(DropDownView dropDownView)
    {
        this.dropDownView = dropDownView;
    }

    @Override
    public void onClick(View v)
    {
        if (dropDownView.popupWindow != null && dropDownView.popupWindow.isShowing())
        {
            dropDownView.popupWindow.dismiss();
            dropDownView.popupWindow = null;
        }
    }
}
