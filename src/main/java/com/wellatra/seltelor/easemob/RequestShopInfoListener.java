/*
 * Receives the shopId that the current chat should navigate to.
 */
package com.wellatra.seltelor.easemob;

public interface RequestShopInfoListener {
    /**
     * 返回当前聊天要跳转的shopId
     */
    public void requetShopInfo(String shopId);
}
