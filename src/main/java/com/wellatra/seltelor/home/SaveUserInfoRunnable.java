/*
 * Runnable that VDNewMainActivity.initView starts on a new Thread. It saves the application's
 * current user info via GlobalDBController.saveUserInfoSP, off the UI thread.
 */
package com.wellatra.seltelor.home;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.GlobalDBController;

class SaveUserInfoRunnable implements Runnable
{
    final VDNewMainActivity activity;

    SaveUserInfoRunnable(VDNewMainActivity vdNewMainActivity)
    {
        activity = vdNewMainActivity;
    }

    @Override
    public void run()
    {
        GlobalDBController.saveUserInfoSP(MdSellerApplication.getInstance().getUserInfo());
    }
}
