/*
 * Runs when the drop-down popup is dismissed. It first dismisses and nulls popupWindow if that
 * window still reports showing. Then, if DropDownView's context implements
 * OnDropDownViewClickListener, it reports -1, a value no list position takes.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.widget.PopupWindow;

class DropDownDismissListener implements PopupWindow.OnDismissListener
{

    final DropDownView dropDownView;

    DropDownDismissListener(DropDownView dropDownView)
    {
        this.dropDownView = dropDownView;
    }

    @Override
    public void onDismiss()
    {
        if (dropDownView.popupWindow != null && dropDownView.popupWindow.isShowing())
        {
            dropDownView.popupWindow.dismiss();
            dropDownView.popupWindow = null;
        }

        if (dropDownView.context instanceof DropDownView.OnDropDownViewClickListener)
        {
            ((DropDownView.OnDropDownViewClickListener) dropDownView.context).onClick(-1);
        }
    }
}
