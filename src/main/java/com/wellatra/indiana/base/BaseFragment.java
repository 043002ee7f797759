/*
 * Base fragment that is registered with TaskManager as a UI controller from onCreate to onDestroy,
 * identified by its class name and hash code. Nested fragments go through the child fragment
 * manager. Progress calls go to the host screen's single dialog when the host is a BaseActivity;
 * otherwise they do nothing.
 */
package com.wellatra.indiana.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.task.IUIController;
import com.wellatra.indiana.task.TaskManager;

/**
 * Base of the treasure tabs and lists: registered for replies under its identification while it
 * exists, and shows its progress through the host screen.
 */
public abstract class BaseFragment extends Fragment implements IUIController, View.OnClickListener {

    /**
     * Page of a paged list, starting at 1.
     */
    protected int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskManager.getInstance().registerUIController(this);
    }

    @Override
    public void onDestroy() {
        // This dismisses the host screen's shared dialog, so a dialog that the host itself showed
        // is closed too.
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
        return getClass().getName() + "@" + hashCode();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Puts the fragment into a container of this fragment's own view.
     */
    protected void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack, boolean allowingStateLoss) {
        // The child manager ties nested fragments to this fragment's lifecycle, not to the host
        // screen's.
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

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void showProgressDialog(String message) {
        // getActivity is null once the fragment is detached, and null fails instanceof, so calls
        // made then do nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(message);
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }
}
