/*
 * Runnable that carries one decoded Huawei payload. When run, it passes the payload to
 * PushHandlerManager under the HUAWEI tag, where parsing, duplicate checks and notification take
 * place.
 */
package com.wellatra.seltelor.push.hwpush;

import android.content.Context;

import com.wellatra.seltelor.push.PushHandlerManager;
import com.wellatra.seltelor.push.PushType;

//把华为推送消息交给PushHandlerManager处理
class HuaweiMessageTask implements Runnable{
    final HuaweiPushRevicer receiver ;
    final Context context ;
    final String message ;

    HuaweiMessageTask(HuaweiPushRevicer huaweiPushRevicer, Context context, String message) {
        this.receiver   = huaweiPushRevicer ;
        this.context =  context ;
        this.message = message ;
    }


    @Override
    public void run() {
        PushHandlerManager.getInstance().handleNewMessage(PushType.HUAWEI,context,message);
    }
}
