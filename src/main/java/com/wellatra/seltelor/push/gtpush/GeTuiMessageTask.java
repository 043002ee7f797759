/*
 * Runnable that carries one decoded Getui payload and its context. When run, it hands the payload
 * to PushHandlerManager under the PUSH_ID tag, which does the duplicate filtering and storage.
 */
package com.wellatra.seltelor.push.gtpush;

import android.content.Context;

import com.wellatra.seltelor.push.PushHandlerManager;
import com.wellatra.seltelor.push.PushType;

//把个推消息交给PushHandlerManager处理
class GeTuiMessageTask implements Runnable {

    final GeTuiIntentService service ;

    final Context context ;

    final String message ;

    GeTuiMessageTask(GeTuiIntentService geTuiIntentService, Context context, String message) {
        this.service = geTuiIntentService ;
        this.context = context ;
        this.message = message ;
    }

    @Override
    public void run() {
         PushHandlerManager.getInstance().handleNewMessage(PushType.PUSH_ID,context,message);
    }

}
