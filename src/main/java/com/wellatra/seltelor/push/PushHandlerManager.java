/*
 * Every push receiver sends its payload here through handleNewMessage, tagged with its source. The
 * payload is parsed into PushInfo and repeats are dropped, first against the last ID kept in
 * GlobalSimpleDB and then against the PUSHS table. The message is then shown as a notification,
 * its type goes to registered listeners, and the record is stored. After that the table is pruned
 * and the foreground service is started if needed.
 */
package com.wellatra.seltelor.push;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.database.operation.PushIdsOperation;
import com.wellatra.seltelor.module.v7.ForegroundLiveService;
import com.wellatra.seltelor.push.PushSDKManager.IPushCalback;
import com.wellatra.seltelor.push.rbi.RbiManager;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.NotificationUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PushHandlerManager {

    /**
     * Each listener receives PushInfo.getT() for every new message, and registration keeps at most
     * one entry per instance, compared by equals.
     */
    private List<IPushCalback> calbacks = new ArrayList<>();

    private PushIdsOperation mPushIdsOperation = new PushIdsOperation();

    private Gson mGson = new Gson() ;

    /**
     * getTimeFormat reuses this one buffer and clears it before each use.
     */
    private StringBuilder sb = new StringBuilder() ;

    private static class InstanceHolder {
        private final static PushHandlerManager instance = new PushHandlerManager();
    }

    public static PushHandlerManager getInstance() {
        return InstanceHolder.instance;
    }

    public void registerCallBack(IPushCalback calback) {
        if (!calbacks.contains(calback)) {
            calbacks.add(calback);
        }
    }

    public void unRegisterCallBack(IPushCalback calback) {
        if (calbacks.contains(calback)) {
            calbacks.remove(calback);
        }
    }

    private void notifyCallBack(@NonNull int type) {
        for (IPushCalback calback : calbacks) {
            calback.receiveNewMessage(type);
        }
    }

    public void handleNewMessage(String pushType,Context context, String notify) {

        PushInfo info = null;
        try {
            // Gson returns null for a null or empty payload, so the next line throws and the catch
            // below logs it.
            info = mGson.fromJson(notify, PushInfo.class);
            // Cash messages are tagged and reported before the duplicate checks, so repeats are
            // reported too.
            if(info.isCashMessage()){
                info.setPushType(pushType);
                RbiManager.getInstance().add(info.getMessageId(), pushType,"des");
            }
            if (info.getMessageId().equals(GlobalSimpleDB.getPushIdData(context))) { //相同ID的推送只处理一次
                return ;
            }
            GlobalSimpleDB.savePushIdData(context,info.getMessageId());
            if(null!= mPushIdsOperation.queryObjArguments(info.getMessageId())){
                return ;
            }

            NotificationUtil.notify(context, info);
            info.setPushTime(getTimeFormat());
            notifyCallBack(info.getT());
            mPushIdsOperation.addOrUpdateObj(info);
            deleteLastDayData(context);
        }catch (Exception e){
            L.e("=== pushid Exception:"+e.toString());
        }
    }

    private void deleteLastDayData(Context context) {
        // Once the table holds more than 100 rows, every row whose pushTime differs from today's
        // string is deleted. On March 5, for example, only the "35" rows stay.
        if(mPushIdsOperation.getCount()>100){
            String sql = "delete  from PUSHS  where pushTime !=   '"+getTimeFormat()+"'" ;
            mPushIdsOperation.executeRaw(sql);
        }
        //查询前台服务是否开启
        if(!Util.isServiceRunning(context,ForegroundLiveService.class)){
            context.startService(new Intent(context, ForegroundLiveService.class));
        }
    }


    protected String getTimeFormat() {

        sb.setLength(0);

        // Calendar.MONTH counts from 0, which is why 1 is added. Month and day are joined without
        // padding, so March 5 gives "35".
        return sb.append(Calendar.getInstance().get(Calendar.MONTH)+1 ).append( Calendar.getInstance().get(Calendar.DATE)).toString();

    }

}
