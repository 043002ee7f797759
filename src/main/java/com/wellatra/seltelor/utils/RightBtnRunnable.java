/*
 * Right-button action for the goods menu pop window. With a SKU selected it closes the popup and
 * reports the SKU id and goods text; with none it shows a fixed toast and leaves the popup open.
 */
package com.wellatra.seltelor.utils;

class RightBtnRunnable implements Runnable {
    final RightBtnLoginClickListener listenerHolder;

    RightBtnRunnable(RightBtnLoginClickListener rightbtnloginclicklistenerholder) {
        listenerHolder = rightbtnloginclicklistenerholder;
    }
    
    @Override
    public void run() {
        if (!Util.isEmpty(listenerHolder.window.productSkuId)) {
            // dismissPopWin runs before the callback, so the goods text is read after the dismiss
            // call.
            listenerHolder.window.dismissPopWin();
            if (listenerHolder.window.onBtnClickListener != null)
                listenerHolder.window.onBtnClickListener.onSelectedRightBtnClick(
                        listenerHolder.window.productSkuId, listenerHolder.window.select_top_goods_content.getText().toString());
        } else {
            ToastUtil.showYoffset(listenerHolder.window.context, "\u8BF7\u9009\u62E9\u5546\u54C1\u5C5E\u6027", 100);
        }
    }
}
