/*
 * Background service that uploads all records returned by the store's queryAll in one request, and
 * deletes them after a successful reply. A static flag stops a second start from being requested
 * while an upload is pending. The flag is cleared when a reply reaches refreshUI or when the
 * service is destroyed. The service registers with TaskManager in onCreate so replies can reach
 * refreshUI.
 */
package com.wellatra.seltelor.push.rbi;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.RemoteViews;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.model.RbiModel;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.IUIController;
import com.wellatra.seltelor.task.TaskManager;

import java.util.List;

/**
 * RBI数据上传服务
 */
public class RbiService extends IntentService implements IUIController {
    /**是否正在上传**/
    private static volatile boolean isUploading = false;


    public static void startService(){
        // The flag is set before the start request, so later calls from AddRbiTask, such as after
        // the 31st and 32nd saves, do not request more starts.
        if(!isUploading) {
            isUploading = true;
            Intent intent = new Intent(MdSellerApplication.getApplication(), RbiService.class);
            MdSellerApplication.getApplication().startService(intent);
        }
    }


    public static final String SERVICE_NAME = "RBI_SERVICE";

    private final int TASK_UPLOAD = 30999;

    private NotificationManager mNotificationManager;
    private RemoteViews remoteViews;
    private Notification.Builder builder;
    private String url;
    private int workCode = 0;

    public RbiService() {
        super(SERVICE_NAME);
    }


    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private List<RbiModel> rbis;

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Kept in a field because refreshUI, which runs later, deletes exactly this list rather
        // than querying the store again.
        rbis = RbiManager.getInstance().getDbis();
        // When the store is empty no request is sent, and only onDestroy then clears the flag.
        if(rbis != null && !rbis.isEmpty()) {
            RbiRestUsage.uploadDbis(RbiService.this, TASK_UPLOAD, getIdentification(),rbis);
        }
    }


    @Override
    public void initUI() {
    }

    @Override
    public void refreshUI(int taskCode, MSG obj) {
        // Records are removed only for a successful reply to this task code; the flag is cleared
        // either way so a later save can start a new attempt.
        if(TASK_UPLOAD == taskCode && obj.getIsSuccess()){
            RbiManager.getInstance().remove(rbis);
        }
        isUploading = false;
    }

    @Override
    public String getIdentification() {
        // The class name plus this instance's default toString, which includes its hash code,
        // identifies this service to TaskManager and the request handler.
        return this.getClass().getSimpleName() + this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TaskManager.getInstance().registerUIController(this);
        initUI();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also cleared here, so a service that ends without a reply does not block later uploads.
        isUploading = false;
        TaskManager.getInstance().unRegisterUIController(this);
    }
}
