/*
 * Common base for the app's screens that ties each one into shared services across its lifecycle.
 * onCreate adds the screen to the application's activity list, registers it with TaskManager as a
 * UI controller and decodes the segue extra. onResume records the page name and subscribes the
 * screen to push callbacks, onPause unsubscribes it, and onDestroy undoes the registrations.
 * execuTask runs an ITask on the application's pool under this screen's identification. Static
 * helpers start screens with a segue attached, and each screen builds one progress dialog lazily
 * and reuses it.
 */
package com.wellatra.indiana.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.istatistics.IStatisticsPointInterface;
import com.wellatra.indiana.task.ITask;
import com.wellatra.indiana.task.IUIController;
import com.wellatra.indiana.task.TaskManager;
import com.wellatra.indiana.task.TaskRunnable;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Model.Segue.BaseSegueParams;
import com.wellatra.indiana.xgpush.IXGPushMessageReceiver;
import com.wellatra.indiana.xgpush.XgPushCallback;

/**
 * Base of every treasure screen: it is tracked by the application, registered for replies under
 * its identification, and reads the "segue" extra it was opened with.
 */
public abstract class BaseActivity extends AppCompatActivity implements IUIController, View.OnClickListener, IStatisticsPointInterface, XgPushCallback {

    /**
     * Intent extra key under which both static start helpers put the segue and onCreate reads it
     * back.
     */
    public static final String EXTRA_SEGUE_KEY = "segue";

    /**
     * Parameters of the server-driven jump that opened this screen, or null.
     */
    protected BaseSegueParams segue;

    protected LayoutInflater inflater;

    /**
     * Page of a paged list, starting at 1.
     */
    protected int pageNum = 1;

    /**
     * Set by the account screens while they are in front.
     */
    protected boolean isAccountSystem = false;

    /**
     * Whether a guide layer has been laid over the screen.
     */
    protected boolean isAddGuideView = false;

    private ProgressDialog progressDialog;

    public static void startActivity(Context context, Class<?> cls, BaseSegueParams segue) {
        Intent intent = new Intent(context, cls);
        if (segue != null) {
            intent.putExtra(EXTRA_SEGUE_KEY, segue);
        }
        // A context that is not an activity, such as the application, has no task to join, so the
        // new-task flag is needed for the start to succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Context context, int requestCode, Class<?> cls, BaseSegueParams segue) {
        // Without an activity there is nothing to deliver a result to, so the screen is opened
        // plainly and requestCode is ignored.
        if (!(context instanceof Activity)) {
            startActivity(context, cls, segue);
            return;
        }
        Intent intent = new Intent(context, cls);
        if (segue != null) {
            intent.putExtra(EXTRA_SEGUE_KEY, segue);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        // Each screen is tracked from creation, so exit and exitByPay on the application can reach
        // it.
        IndApplication.getInstance().addActivity(this);
        TaskManager.getInstance().registerUIController(this);
        // The segue is read before the layout is set and initUI runs, so initUI can already use
        // it.
        segue = Util.getTransform(getIntent().getSerializableExtra(EXTRA_SEGUE_KEY), BaseSegueParams.class);
        // Screens that name their layout get it set and initUI called here; the others set
        // their content and call initUI themselves.
        if (getLayoutResID() != 0) {
            setContentView(getLayoutResID());
            initUI();
        }
    }

    /**
     * The screen in front hears the pushes through the XgPushCallback hooks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the stored page name follows the screen in front, apart from
        // names that setPageName ignores.
        IndApplication.getInstance().setPageName(getClass().getSimpleName());
        // The contains check keeps the callback list from holding the same screen twice.
        if (!IXGPushMessageReceiver.callbacks.contains(this)) {
            IXGPushMessageReceiver.callbacks.add(this);
        }
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause, so a paused screen gets no more push callbacks.
        IXGPushMessageReceiver.callbacks.remove(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so its window is not leaked when the screen goes away.
        dismissProgressDialog();
        // Pairs with the registration in onCreate, under the same identification.
        TaskManager.getInstance().unRegisterUIController(this);
        IndApplication.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * Layout set by onCreate; 0 when the screen sets its own.
     */
    protected int getLayoutResID() {
        return 0;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
    }

    @Override
    public String getIdentification() {
        // Class name plus hash code, so that two open instances of one screen class get separate
        // ids; execuTask hands this id to TaskRunnable.
        return getClass().getName() + "@" + hashCode();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public String getPageName() {
        // This is the application-wide name of the last resumed screen, which need not be this
        // one, for example while a dialog-named page was skipped.
        return IndApplication.getInstance().getPageName();
    }

    @Override
    public String get4PageID() {
        return getClass().getSimpleName();
    }

    @Override
    public void pageStatisticWithInDianProduct(String wmpagename, String wmelementid, String wmeventtype, String aid, String gid, String shopid) {
        IStatistics.getInstance(this).pageStatisticWithInDianProduct(wmpagename, wmelementid, wmeventtype, aid, gid, shopid);
    }

    public View inflateView(int layoutResID) {
        // The view is inflated with no parent, so the root's layout parameters from XML take
        // effect only once it is added to a parent.
        return inflater.inflate(layoutResID, null);
    }

    protected void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack) {
        replaceFragment(containerViewId, fragment, addToBackStack, false);
    }

    protected void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack, boolean allowingStateLoss) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment);
        if (addToBackStack) {
            // The entry is unnamed, so it can only be popped by position, not by name.
            transaction.addToBackStack(null);
        }
        if (allowingStateLoss) {
            // Lets the commit go through after the state has been saved, where commit would throw;
            // the change may then be lost when the screen is restored.
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    protected void showToastMsgAndFinish(String msg) {
        // An empty message shows no toast, but the screen still finishes.
        if (!Util.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        }
        finish();
    }

    /**
     * Reports a sign-in or sign-up of the current user with the promotion channel.
     */
    protected void pushChannelInfo(String action) {
        IStatistics.getInstance(this).pushChannelInfo(this, GlobalHolder.getHolder().getUser().mobile,
                GlobalHolder.getHolder().getUser().wid, action);
    }

    protected void clearCookie() {
        // Passing null means no callback is told when removal ends.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * Push hooks from XgPushCallback are left empty, so a screen overrides only the ones it
     * handles.
     */
    @Override
    public void new_order() {
    }

    @Override
    public void new_goods() {
    }

    @Override
    public void new_cash() {
    }

    @Override
    public void new_vshop() {
    }

    @Override
    public void new_college() {
    }

    @Override
    public void new_subscription() {
    }

    @Override
    public void new_message() {
    }

    @Override
    public void new_daily() {
    }

    @Override
    public void globalBuy() {
    }

    /**
     * Target of the back buttons that layouts bind with android:onClick.
     */
    public void backClick(View v) {
        finish();
    }

    /**
     * Runs the task off the main thread; its MSG comes back through refreshUI.
     */
    public void execuTask(ITask task) {
        // The context is set before submission so the task has it when it runs on a pool thread.
        task.setContext(this);
        IndApplication.getPoolInstance().submit(new TaskRunnable(task, getIdentification()));
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void showProgressDialog(String message) {
        // No dialog is shown for a finishing screen, because its window is going away.
        if (isFinishing()) return;
        // One dialog is built per screen and reused; touches outside it do not cancel it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // The message is set on every call, so a later call replaces the text of a dialog that is
        // already showing.
        progressDialog.setMessage(message);
        // The dialog is shown only when hidden, so repeated calls do not stack dialogs.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
