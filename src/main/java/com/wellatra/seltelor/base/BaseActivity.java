/*
 * Common base for the app's screens. onCreate fills the shared context fields, registers the
 * screen with TaskManager and the application's activity list, and, when a subclass returns a
 * positive layout id, sets it, finds the common top-bar views and calls initUI. Background work
 * goes through execuTask, which tags each task with this screen's identification so the result
 * comes back into refreshUI. While resumed, the screen sits in the push receiver's callback list,
 * and onDestroy undoes the TaskManager and application registrations. Progress dialogs come as a
 * plain show/dismiss pair and as a counted pair for overlapping requests.
 */
package com.wellatra.seltelor.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.model.UserInfo;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.push.IXGPushMessageReceiver;
import com.wellatra.seltelor.push.XgPushCallback;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.task.IUIController;
import com.wellatra.seltelor.task.TaskManager;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;

public class BaseActivity extends AppCompatActivity implements IUIController, View.OnClickListener, XgPushCallback {

    /**
     * The user field below is copied from this holder once in onCreate and is not refreshed
     * afterwards.
     */
    public GlobalHolder globalHolder = GlobalHolder.getHolder();

    public Context context;

    public UserInfo user;

    public Resources resources;

    public MdSellerApplication application;

    public LayoutInflater inflater;

    /**
     * Navigation parameters read from the "segue" extra, which the static startActivity helpers
     * put there, converted through Util.getTransform in onCreate.
     */
    public BaseSegueParams segue;

    /**
     * topLeft, topTitle and topRight are looked up only when getLayoutResID returns a positive id,
     * and stay null for layouts without the common top-bar ids; showTopLeftArrow checks for that.
     */
    public TextView topLeft;

    public TextView topTitle;

    public TextView topRight;

    public int pageNum = 1;

    private Dialog progressDialog;

    /**
     * Number of pending showProgressDialogCount calls; dismissProgressDialog resets it to 0, so a
     * plain dismiss also cancels every pending count.
     */
    private int progressCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        resources = getResources();
        user = globalHolder.getUser();
        application = MdSellerApplication.getInstance();
        inflater = LayoutInflater.from(this);
        segue = Util.getTransform(getIntent().getSerializableExtra("segue"), BaseSegueParams.class);
        MdSellerApplication.getInstance().addActivity(this);
        MdSellerApplication.getInstance().setPageName(getClass().getSimpleName());
        // Registered here so that, when a task finishes, ApplicationHandler can find this screen
        // by getIdentification.
        TaskManager.getInstance().registerUIController(this);
        int layoutResID = getLayoutResID();
        // Subclasses that build their views in code leave the id at 0 and call setContentView
        // themselves after super.onCreate; in that case initUI is not called from here.
        if (layoutResID > 0) {
            setContentView(layoutResID);
            topLeft = (TextView) findViewById(R.id.common_toplayout_left);
            topTitle = (TextView) findViewById(R.id.common_toplayout_title);
            topRight = (TextView) findViewById(R.id.common_toplayout_right);
            initUI();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The contains check keeps a repeated onResume from adding the screen twice; together with
        // the removal in onPause, a screen gets push callbacks such as new_order only between
        // onResume and onPause.
        if (!IXGPushMessageReceiver.callbacks.contains(this)) {
            IXGPushMessageReceiver.callbacks.add(this);
        }
    }

    @Override
    protected void onPause() {
        IXGPushMessageReceiver.callbacks.remove(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MdSellerApplication.getInstance().activityPaused();
    }

    @Override
    protected void onDestroy() {
        // Closes any open progress dialog and zeroes progressCount before the window goes away.
        dismissProgressDialog();
        TaskManager.getInstance().unRegisterUIController(this);
        MdSellerApplication.getInstance().remove(this);
        super.onDestroy();
    }

    protected int getLayoutResID() {
        return 0;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        // Only a failed MSG that also asks for the super handler gets a toast, so subclasses that
        // override refreshUI must call super to keep it; a null flag matches neither constant, so
        // isSuccess null gives no toast.
        if (msg != null && Boolean.FALSE.equals(msg.getIsSuccess()) && Boolean.TRUE.equals(msg.getIsCallSuperRefreshUI())) {
            ToastUtil.showCenterForServer(this, msg);
        }
    }

    @Override
    public String getIdentification() {
        // Class name plus toString, which by default includes the identity hash, so two instances
        // of the same screen get different identifications unless toString is overridden.
        return getClass() + this.toString();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void new_cash() {
    }

    @Override
    public void new_order() {
    }

    @Override
    public void new_subscription() {
    }

    @Override
    public void new_goods() {
    }

    @Override
    public void new_message() {
    }

    @Override
    public void new_vshop() {
    }

    /**
     * Only a type that already has a stored record gets its count updated; an unknown type is
     * ignored rather than created.
     */
    public void setCountWhithName(String type, String count) {
        RefreshMessageOperation operation = new RefreshMessageOperation();
        RefreshMessageObject object = operation.getByType(type);
        if (object != null) {
            object.setCount(count);
            operation.addOrUpdateObj(object);
        }
    }

    public void mIntent(Class<?> cls, String key, String value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    public void backClick(View view) {
        finish();
    }

    protected void backNoAnim() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Starting an activity from a context that is not an Activity, such as the application, needs
     * FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
     */
    public static void startActivity(Context context, Class<?> cls, BaseSegueParams segue) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("segue", segue);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A result can only come back to an Activity, so any other context falls back to a plain start
     * and requestCode is not used.
     */
    public static void startActivityForResult(Context context, int requestCode, Class<?> cls, BaseSegueParams segue) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, cls);
            intent.putExtra("segue", segue);
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            startActivity(context, cls, segue);
        }
    }

    /**
     * Gives the task the application context rather than this activity, plus this screen's
     * identification, which ApplicationHandler later uses to route the result to refreshUI; a null
     * task is ignored.
     */
    public void execuTask(ITask task) {
        if (task != null) {
            task.setContext(this.getApplicationContext());
            task.setmIdentification(this.getIdentification());
            TaskManager.getInstance().addTask(task);
        }
    }

    public void showProgressDialog() {
        showProgressDialog(getString(R.string.chulizhong));
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    public void showProgressDialogNoCancelable() {
        showProgressDialog(getString(R.string.chulizhong), false);
    }

    /**
     * One dialog is created per screen and reused: later calls only update its cancelable flag and
     * message text. Nothing is shown while the activity is finishing.
     */
    private void showProgressDialog(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = D.getProgressDialog(this, message, cancelable);
        } else {
            progressDialog.setCancelable(cancelable);
            TextView messageTxtView = (TextView) progressDialog.findViewById(R.id.dialog_square_message);
            messageTxtView.setText(message);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        progressCount = 0;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Counted pair for overlapping requests: two calls here give a count of 2; the first
     * dismissProgressDialogCount leaves 1 and keeps the dialog, and the second reaches 0 and
     * closes it.
     */
    public void showProgressDialogCount() {
        progressCount++;
        showProgressDialog();
    }

    public void dismissProgressDialogCount() {
        progressCount--;
        // Because dismissProgressDialog resets the count to 0, extra dismiss calls never leave it
        // below 0.
        if (progressCount <= 0) {
            dismissProgressDialog();
        }
    }

    public void showTopLeftArrow() {
        if (topLeft != null) {
            topLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
        }
    }

    public View inflateView(int layoutResID) {
        return inflater.inflate(layoutResID, null);
    }

    private DisplayImageOptions displayImageOptions;

    private DisplayImageOptions defaultAvatarOptions;

    /**
     * Built once per activity and reused; it fades images in over 200 ms for network and disk
     * loads but not for memory hits, honours EXIF orientation and caches in memory and on disk.
     */
    protected DisplayImageOptions getDisplayImageOptions() {
        if (displayImageOptions == null) {
            displayImageOptions = new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(200, true, true, false)).considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).build();
        }
        return displayImageOptions;
    }

    /**
     * Same settings as above, plus default_avatar while loading, for an empty URI and for a failed
     * load.
     */
    protected DisplayImageOptions getDisplayImageOptionsDefaultAvatar() {
        if (defaultAvatarOptions == null) {
            defaultAvatarOptions = new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(200, true, true, false)).considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar).build();
        }
        return defaultAvatarOptions;
    }

    public void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack) {
        replaceFragment(containerViewId, fragment, addToBackStack, false);
    }

    /**
     * Uses the activity's fragment manager; pass allowingStateLoss as true when this may run after
     * onSaveInstanceState, where a plain commit throws.
     */
    public void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack, boolean allowingStateLoss) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        if (allowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * An empty message skips the toast, but the screen still finishes.
     */
    public void showToastMsgAndFinish(String msg) {
        if (!Util.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        }
        finish();
    }

    /**
     * Only Lollipop and later can colour the status bar, so older versions keep their default;
     * color must be a string Color.parseColor accepts, such as "#FFFFFF", or it throws.
     */
    protected void setTranslucentStatus(String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    public void setStatusColor(String color) {
        setTranslucentStatus(color);
    }

    protected void clearCookie() {
        // A null callback removes the cookies without waiting to hear when the removal has
        // finished.
        CookieManager.getInstance().removeAllCookies(null);
    }
}
