/*
 * Left-button action for the goods menu pop window. With a SKU selected it reports the SKU id and
 * goods text; with none it shows a fixed toast.
 */
package com.wellatra.seltelor.utils;

class LeftBtnRunnable implements Runnable {    
    @Override
    public void run() {
        // Unlike RightBtnRunnable and SureBtnRunnable, this path does not dismiss the popup before
        // calling back.
        if (!Util.isEmpty(listenerHolder.window.productSkuId)) {
            if (listenerHolder.window.onBtnClickListener != null)
                listenerHolder.window.onBtnClickListener.onSelectedLeftBtnClick(
                        listenerHolder.window.productSkuId, listenerHolder.window.select_top_goods_content.getText().toString());
        } else {
            ToastUtil.showYoffset(listenerHolder.window.context, "\u8BF7\u9009\u62E9\u5546\u54C1\u5C5E\u6027", 100);
        }
    }
    
    LeftBtnRunnable(LeftBtnLoginClickListener leftbtnloginclicklistener) {
        listenerHolder = leftbtnloginclicklistener;
    }
    
    final LeftBtnLoginClickListener listenerHolder;

}
