/*
 * Runnable that carries one Xiaomi pass-through payload. When run, it forwards the payload to
 * PushHandlerManager under the XIAOMI tag, which parses it and filters out duplicates.
 */
package com.wellatra.seltelor.push.mipush;

import android.content.Context;

import com.wellatra.seltelor.push.PushHandlerManager;
import com.wellatra.seltelor.push.PushType;

//把小米推送消息交给PushHandlerManager处理
class MiMessageTask implements Runnable{

    final MiMessageReceiver receiver ;

    final Context context ;

    final String message ;

    MiMessageTask(MiMessageReceiver miMessageReceiver, Context context, String message) {
        this.receiver = miMessageReceiver ;
        this.context = context ;
        this.message = message ;
    }

    @Override
    public void run() {
        PushHandlerManager.getInstance().handleNewMessage(PushType.XIAOMI,context,message);
    }
}
