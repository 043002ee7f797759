/*
 * Reports the result of drawing the offline receipt image for OfflineFragment with a centered
 * toast.
 */
package com.wellatra.seltelor.module.v2.receipt;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.GenOfflineImg;

class DrawImgListener implements GenOfflineImg.IDrawListener {
    final OfflineFragment owner;

    DrawImgListener(OfflineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterDraw(String filePath) {
        // A non-null path means success and is shown as the message with the long duration; null
        // shows the save-error string briefly.
        if (filePath != null) {
            D.showCenter(owner.getActivity(), filePath, D.TOAST_LENGTH_LONG, -1);
        } else {
            D.showCenter(owner.getActivity(), owner.getActivity().getString(R.string.qcode_save_error), D.TOAST_LENGTH_SHORT, 0);
        }
    }
}
