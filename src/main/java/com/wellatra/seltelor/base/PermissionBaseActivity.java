/*
 * Wraps EasyPermissions for activities: each grant method checks a fixed set of permissions and
 * either runs its after-grant hook at once or asks the user with a rationale under its own request
 * code. The system result is forwarded to EasyPermissions, which calls the grant method annotated
 * with the matching code again once everything is granted, so the hook then runs. Subclasses
 * override the empty hooks they need, and denial of some codes shows an alert through
 * displayFrameworkBugMessageAndExit.
 */
package com.wellatra.seltelor.base;

import android.Manifest;
import android.app.AlertDialog;
import android.support.annotation.NonNull;

import com.wellatra.seltelor.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 基础Activity
 */
public class PermissionBaseActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks
{
    /**
     * 相机权限请求
     */
    public static final int REQUEST_CAMERA = 1;
    /**
     * 存储访问权限请求
     */
    public static final int REQUEST_STORAGE = 16;
    /**
     * 相机和存储访问全请求
     */
    public static final int REQUEST_CAMERA_STORAGE = 17;
    /**
     * 手机电话
     */
    public static final int REQUEST_CALL_PHONE = 4096;
    /**
     * 读取手机联系人
     */
    public static final int REQUEST_CONTACTS = 4097;
    /**
     * 定位权限
     */
    public static final int REQUEST_LOCATION_GROUP = 8989;
    /**
     * 安装应用权限
     */
    public static final int REQUEST_INSTALL_APP_SMD = 6666;
    /**
     * 读取手机状态和 存储的权限
     */
    public static final int REQUEST_SD_PHONE_GROUP  = 256;

    /**
     * super keeps the platform handling; EasyPermissions then dispatches to onPermissionsGranted
     * or onPermissionsDenied, and to the method annotated with requestCode.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    /**
     * As in every grant method, the annotation value must equal the request code passed to
     * requestPermissions; that match lets a later grant run this method again and reach
     * afterGantCamera. If the two differ, the hook is not called after a grant.
     */
    @AfterPermissionGranted(REQUEST_CAMERA)
    public void grantCamera(){
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            afterGantCamera();
        } else {
            EasyPermissions.requestPermissions(this, "小店需要相机权限哦",
                    REQUEST_CAMERA, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_INSTALL_APP_SMD)
    public void grantIntall_app(){
        // Reached from the download flow in subclasses on Android O and later; a grant leads to
        // afterGantIntall_app, which the download activity overrides to open the package.
        String[] perms = {Manifest.permission.REQUEST_INSTALL_PACKAGES};

        if (EasyPermissions.hasPermissions(this, perms)) {
            afterGantIntall_app();
        } else {
            EasyPermissions.requestPermissions(this, "小店需要你同意这个应用哦",
                    REQUEST_INSTALL_APP_SMD, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_STORAGE)
    public void grantStorage(){
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            afterGantStorage();
        } else {
            EasyPermissions.requestPermissions(this, "小店需要存储权限哦",
                    REQUEST_STORAGE, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_CAMERA_STORAGE)
    public void grantStorageCamera()
    {
        // Both permissions must be held before the hook runs; if either is missing, both are
        // requested under one code.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            afterGrantCameraStorage();
        } else {
            EasyPermissions.requestPermissions(this, "小店需要手机相机和存储权限哦",
                    REQUEST_CAMERA_STORAGE, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_CALL_PHONE)
    public void grantCallPhone(){
        String[] perms = {Manifest.permission.CALL_PHONE};

        if (EasyPermissions.hasPermissions(this, perms)) {
            afterGrantCallPhone();
        } else {
            EasyPermissions.requestPermissions(this, "小店需要手机电话权限哦",
                    REQUEST_CALL_PHONE, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_CONTACTS)
    public void grantContacts(){
        String[] perms = {Manifest.permission.READ_CONTACTS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            afterGrantContacts();
        } else {
            EasyPermissions.requestPermissions(this, "小店需要手机读取联系人权限哦",
                    REQUEST_CONTACTS, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_LOCATION_GROUP)
    public void grantLocation(){
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            afterGrantLocation();
        } else {
            EasyPermissions.requestPermissions(this, "小店需要手机定位权限哦",
                    REQUEST_LOCATION_GROUP, perms);
        }
    }

    /**
     * Left empty because the hooks run through the annotated grant methods.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {

    }

    @AfterPermissionGranted(REQUEST_SD_PHONE_GROUP)
    public void grantReadPhoneStatusStorage(){
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            afterGrantReadPhoneStorage();
        } else {
            EasyPermissions.requestPermissions(this, "小店需要手机存储和读取手机状态权限哦",
                    REQUEST_SD_PHONE_GROUP, perms);
        }
    }


    /**
     * Only these five codes show the alert; denials of location, install or
     * phone-state-and-storage requests produce no message here.
     */
    @Override
    public void onPermissionsDenied(int request_code, List<String> perms)
    {
        if(request_code == REQUEST_CAMERA){
            displayFrameworkBugMessageAndExit(getString(R.string.camera_permission_error));
        }else if(request_code == REQUEST_STORAGE){
            displayFrameworkBugMessageAndExit(getString(R.string.sdcrd_permission_error));
        }else if(request_code == REQUEST_CAMERA_STORAGE){
            displayFrameworkBugMessageAndExit(getString(R.string.camera_sdcrd_permission_error));
        }else if(request_code == REQUEST_CALL_PHONE){
            displayFrameworkBugMessageAndExit(getString(R.string.call_phone_permission_error));
        }else if(request_code == REQUEST_CONTACTS){
            displayFrameworkBugMessageAndExit(getString(R.string.contacts_permission_error));
        }
    }

    /**
     * Each hook runs once its permissions are held, either directly from its grant method or after
     * the user grants them; the defaults do nothing.
     */
    protected void afterGantCamera(){}
    protected void afterGantStorage(){}
    protected void afterGrantCameraStorage(){}
    protected void afterGrantCallPhone(){}
    protected void afterGrantContacts(){}
    protected void afterGantIntall_app(){}
    protected void afterGrantLocation(){}
    protected void afterGrantReadPhoneStorage(){}
    /**
     * 显示警告对话框
     * @param message
     */
    protected void displayFrameworkBugMessageAndExit(String message) {

        // The alert is titled with the app name; what the confirm button does is left to
        // PermissionActivityDialogListener, which receives this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.queding), new PermissionActivityDialogListener(this));
        builder.show();
    }
}
