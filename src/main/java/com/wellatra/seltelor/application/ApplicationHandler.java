/*
 * Unpacks a finished task's message (task id, the starter's identification string and an MSG
 * result) and passes the id and result to the IUIController that TaskManager holds under that
 * identification.
 */
package com.wellatra.seltelor.application;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.IUIController;
import com.wellatra.seltelor.task.TaskManager;

/**
 * Hands a finished task's result to the screen that started it.
 */
class ApplicationHandler extends Handler {

    final VkerApplication application;

    ApplicationHandler(VkerApplication application) {
        this.application = application;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle != null) {
            int task = bundle.getInt("taskId");
            String identification = bundle.getString("identification");
            MSG ret = (MSG) bundle.get("result");
            // A null controller means no screen is registered under this identification
            // (BaseActivity and BaseFragment unregister in onDestroy), so the result is dropped
            // without notice.
            IUIController ui = TaskManager.getInstance().getUIController(identification);
            if (ui != null) {
                ui.refreshUI(task, ret);
            }
        }
    }
}
