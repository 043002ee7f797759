/*
 * Base for the app's fragments, along the lines of BaseActivity: onCreate takes the current user
 * and registers with TaskManager, onCreateView inflates getLayoutResID when it is positive, and
 * initUI runs from onActivityCreated. execuTask tags tasks with this fragment's identification so
 * results reach refreshUI, which does nothing by default. onDestroy closes the progress dialog and
 * unregisters.
 */
package com.wellatra.seltelor.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.model.UserInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.task.IUIController;
import com.wellatra.seltelor.task.TaskManager;
import com.wellatra.seltelor.utils.D;

public class BaseFragment extends Fragment implements IUIController {

    private Dialog progressDialog;

    public View mRootView;

    public UserInfo user;

    public MdSellerApplication application;

    public int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = GlobalHolder.getHolder().getUser();
        application = MdSellerApplication.getInstance();
        TaskManager.getInstance().registerUIController(this);
    }

    protected int getLayoutResID() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResID = getLayoutResID();
        if (layoutResID > 0) {
            mRootView = inflater.inflate(layoutResID, container, false);
            return mRootView;
        }
        // A layout id of 0 falls back to the default view, so subclasses either return a layout id
        // or override onCreateView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI runs here rather than in onCreateView, so mRootView is already set and the host
        // activity exists when it runs.
        initUI();
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        TaskManager.getInstance().unRegisterUIController(this);
        super.onDestroy();
    }

    @Override
    public void initUI() {

    }

    @Override
    public void refreshUI(int taskId, MSG msg) {

    }

    @Override
    public String getIdentification() {
        return getClass() + this.toString();
    }

    protected void execuTask(ITask task) {
        // Skipped while the fragment is detached, since the task needs the activity's application
        // context; the task is then dropped without notice.
        if (task != null && getActivity() != null) {
            task.setContext(getActivity().getApplicationContext());
            task.setmIdentification(this.getIdentification());
            TaskManager.getInstance().addTask(task);
        }
    }

    public void showProgressDialog() {
        showProgressDialog(getString(R.string.chulizhong));
    }

    /**
     * Unlike BaseActivity's version, an existing dialog keeps its first text: message is used only
     * when the dialog is first built.
     */
    public void showProgressDialog(String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = D.getProgressDialog(getActivity(), message);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Puts the fragment into a container of this fragment's own view (child fragments). */
    public void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack) {
        replaceFragment(containerViewId, fragment, addToBackStack, false);
    }

    /**
     * Pass allowingStateLoss as true when the host may already have saved its state, where a plain
     * commit throws.
     */
    public void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack, boolean allowingStateLoss) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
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
}
