package com.wellatra.indiana.xgpush;

/**
 * Listener for incoming pushes, registered through IXGPushMessageReceiver.callbacks.
 */
public interface XgPushCallback {
    public void new_order(); //新订单

    public void new_goods();//新商品

    public void new_cash();//提现

    public void new_vshop();//微店

    public void new_college(); //新学院

    /**
     * The receiver never calls this method.
     */
    public void new_subscription(); //关注店铺

    /**
     * Called after any typed callback for each notified message.
     */
    public void new_message(); //新任何消息

    public void new_daily();//每日推荐新推送

    public void globalBuy();//全球购

}
