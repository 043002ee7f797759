/*
 * Connects a Service to TaskManager: on create it registers itself as a UI controller and calls
 * initUI, on destroy it unregisters, and execuTask queues tasks tagged with this service's context
 * and identification.
 */
package com.wellatra.seltelor.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.task.IUIController;
import com.wellatra.seltelor.task.TaskManager;

public class BaseService extends Service implements IUIController {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        TaskManager.getInstance().registerUIController(this);
        this.initUI();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskManager.getInstance().unRegisterUIController(this);
    }

    @Override
    public void initUI() {

    }

    /**
     * 回调刷新UI
     * @param taskId
     * @param msg
     */
    @Override
    public void refreshUI(int taskId,MSG msg) {

    }


    /**
     * A null task is ignored; for any other task, context and identification are set before it is
     * queued.
     */
    protected void execuTask(ITask task){
        if(task != null){
            task.setContext(this.getBaseContext());
            task.setmIdentification(this.getIdentification());
            TaskManager.getInstance().addTask(task);
        }
    }

    /**
     * Class plus toString, which by default includes the identity hash, so two instances of the
     * same service get different identifications.
     */
    @Override
    public String getIdentification() {
        return getClass()+this.toString();
    }
}
