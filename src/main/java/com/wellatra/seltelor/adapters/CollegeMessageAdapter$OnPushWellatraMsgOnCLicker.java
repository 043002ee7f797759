/*
 * Callback for a tap on one article of a pushed message, given the tapped article's details.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.chatting.MultiClickObject;

// 点击查看推送消息更多
public interface CollegeMessageAdapter$OnPushWellatraMsgOnCLicker {
    void onClick(MultiClickObject object);
}
