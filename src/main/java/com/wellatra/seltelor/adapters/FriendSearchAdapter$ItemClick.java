/*
 * Callback that receives the ShopExpand whose add button was tapped.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.ShopExpand;

/**
 * 邀请好友的回调
 */
public interface FriendSearchAdapter$ItemClick {
    void onClick(ShopExpand shopDetail);
}
