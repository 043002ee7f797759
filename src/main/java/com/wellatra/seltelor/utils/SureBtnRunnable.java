/*
 * Confirm action for the goods menu pop window. With a SKU selected it closes the popup and
 * reports the SKU id, goods text and the window's currentType; with none it shows a fixed toast.
 */
package com.wellatra.seltelor.utils;

class SureBtnRunnable implements Runnable {
    final SureBtnLoginClickListener listenerHolder;

    SureBtnRunnable(SureBtnLoginClickListener surebtnloginclicklistenerholder) {
        listenerHolder = surebtnloginclicklistenerholder;
    }
    
    @Override
    public void run() {
        if (!Util.isEmpty(listenerHolder.window.productSkuId)) {
                listenerHolder.window.dismissPopWin();
                // Like RightBtnRunnable, but it also passes currentType, which is read after
                // dismissPopWin has run.
                if (listenerHolder.window.onBtnClickListener != null)
                    listenerHolder.window.onBtnClickListener.onSelectedSureBtnClick(
                            listenerHolder.window.productSkuId, listenerHolder.window.select_top_goods_content.getText().toString(), listenerHolder.window.currentType);
        } else {
                ToastUtil.showYoffset(listenerHolder.window.context, "\u8BF7\u9009\u62E9\u5546\u54C1\u5C5E\u6027", 100);
        }
    }
}
