/*
 * Sizes the two ID card photo areas once, after layout. It takes the measured width of the front
 * card container, subtracts the margins between the two cards, and sets all four image layouts to
 * that width times 0.72727275.
 */
package com.wellatra.seltelor.icenter.address;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class CreateAddressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final CreateAddressActivity activity;

  CreateAddressLayoutListener(CreateAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    // The listener removes itself first, so the sizing runs on the first layout pass only; if the
    // width is still zero then, the inflated heights stay as they are.
    activity.idCardPhotoLinLay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    if (activity.idCardPositiveReLay.getMeasuredWidth() != 0) {
      int idCardWidth = activity.idCardPositiveReLay.getMeasuredWidth();
      int layoutMargin = 0;
      //取第一张图片margin和 第二张图片的margin做计算
      if (activity.idCardPositiveReLay.getLayoutParams() instanceof LinearLayout.LayoutParams) {
        layoutMargin = ((LinearLayout.LayoutParams) activity.idCardPositiveReLay.getLayoutParams()).rightMargin
                + ((LinearLayout.LayoutParams) activity.idCardNegativeReLay.getLayoutParams()).leftMargin;
      }

      // The margins are subtracted only when the front card has LinearLayout params; otherwise the
      // full width is used.
      float imageWidth = idCardWidth - layoutMargin;
      // Example: a width of 300 with margins of 10 and 10 gives 280 * 0.72727275 = 203.6, which is
      // truncated to 203.
      int imageHeight = (int) (imageWidth * 0.72727275F);
      //重新设置照片的图片的高度
      activity.idCardPositiveImgLinLay.getLayoutParams().height = imageHeight;
      activity.idCardNegativeImgLinLay.getLayoutParams().height = imageHeight;
      activity.idCardPositiveImgReLay.getLayoutParams().height = imageHeight;
      activity.idCardNegativeImgReLay.getLayoutParams().height = imageHeight;
    }
  }
}
