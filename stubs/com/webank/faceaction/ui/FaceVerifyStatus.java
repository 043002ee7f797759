// Stand-in for the face-verification SDK's step machine (com.webank.faceaction.ui.FaceVerifyStatus): each step calls its callback; the page timeout (TimeoutTimer) ends in outOfTime. It has no liveness detector of its own, so an action it prompts is never confirmed here.
package com.webank.faceaction.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.webank.faceaction.tools.TimeoutTimer;

public class FaceVerifyStatus {

    private Activity activity;
    private ActionCallback actionCallback;
    private ResultCallback resultCallback;
    private PreviewState currentStep = PreviewState.PREVIEW;
    private boolean activeDetecting;
    private String activityTypes;
    private BroadcastReceiver timeoutReceiver;

    /**
     * The mode argument is not kept here.
     */
    public FaceVerifyStatus(Activity activity, Mode mode, ActionCallback actionCallback, ResultCallback resultCallback) {
        this.activity = activity;
        this.actionCallback = actionCallback;
        this.resultCallback = resultCallback;
    }

    public PreviewState getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(PreviewState step) {
        currentStep = step;
        switch (step) {
            case PREVIEW:
                activeDetecting = false;
                watchTimeout(true);
                resultCallback.preview();
                break;
            case ACTIVEDETECT:
                resultCallback.activeDetect();
                break;
            case FINISHED:
                watchTimeout(false);
                resultCallback.finished();
                break;
        }
    }

    public boolean isActiveDetecting() {
        return activeDetecting;
    }

    public void setActiveDetecting(boolean activeDetecting) {
        this.activeDetecting = activeDetecting;
    }

    public void setActivityTypes(String activityTypes) {
        this.activityTypes = activityTypes;
    }

    /**
     * Prompts the first action of the list ("1" blink, "2" open mouth, "3" shake head).
     */
    public void startActiveDetect() {
        if (activityTypes == null || activityTypes.length() == 0) {
            return;
        }
        // Only the leading character counts. Later actions in the list prompt nothing here, and
        // neither does any other leading character.
        switch (activityTypes.trim().charAt(0)) {
            case '1':
                actionCallback.blinking();
                break;
            case '2':
                actionCallback.openMouth();
                break;
            case '3':
                actionCallback.shakeHead();
                break;
        }
    }

    private void watchTimeout(boolean watch) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
        if (watch && timeoutReceiver == null) {
            timeoutReceiver = new TimeoutReceiver(this);
            manager.registerReceiver(timeoutReceiver, new IntentFilter(TimeoutTimer.ACTION_TIMEOUT));
        } else if (!watch && timeoutReceiver != null) {
            manager.unregisterReceiver(timeoutReceiver);
            timeoutReceiver = null;
        }
    }

    private static class TimeoutReceiver extends BroadcastReceiver {
        private FaceVerifyStatus status;

        TimeoutReceiver(FaceVerifyStatus status) {
            this.status = status;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (status.currentStep != PreviewState.FINISHED) {
                status.resultCallback.outOfTime();
            }
        }
    }

    public enum Mode {
        MIDDLE
    }

    public enum PreviewState {
        PREVIEW, ACTIVEDETECT, FINISHED
    }

    public interface ActionCallback {
        boolean openMouth();

        boolean shakeHead();

        boolean blinking();
    }

    /**
     * This stub calls only preview, activeDetect, finished and outOfTime. It never calls findFace,
     * findEye, record, upload or faceOutOfFrame, and it ignores every return value.
     */
    public interface ResultCallback {
        boolean preview();

        boolean findFace();

        boolean findEye();

        boolean record();

        boolean activeDetect();

        boolean upload();

        boolean outOfTime();

        boolean faceOutOfFrame();

        boolean finished();
    }
}
