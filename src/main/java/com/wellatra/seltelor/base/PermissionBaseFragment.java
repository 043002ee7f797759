/*
 * Base fragment for screens that need runtime permissions, built on EasyPermissions. Each grant
 * method checks its permissions and, if they are held, calls an overridable hook; otherwise it
 * requests them under a fixed request code. The platform result is forwarded to EasyPermissions,
 * which reruns the method annotated with that same code after a grant, so the second pass reaches
 * the hook. A denial goes to onPermissionsDenied, which picks an error string by request code and
 * shows it in a dialog.
 */
package com.wellatra.seltelor.base;

import android.Manifest;
import android.app.AlertDialog;
import android.support.annotation.NonNull;

import com.wellatra.seltelor.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionBaseFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what drives onPermissionsGranted/onPermissionsDenied
        // and the rerun of the matching @AfterPermissionGranted method. Without it neither the
        // hooks nor the denial dialog would fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The annotation value must equal the request code passed to requestPermissions below (1).
     * After the user grants, the library calls this method again, hasPermissions is now true, and
     * afterGantCamera runs.
     */
    @AfterPermissionGranted(1)             // 需要相机权限
    public void grantCamera() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {   // 已经拥有访问相机的权限；
            afterGantCamera();
        } else {
            EasyPermissions.requestPermissions(this, "\u5c0f\u5e97\u9700\u8981\u76f8\u673a\u6743\u9650\u54e6", 1, perms);
        }
    }

    /**
     * Subclasses override this to act once the camera permission is held. The default does
     * nothing.
     */
    protected void afterGantCamera() {

    }

    @AfterPermissionGranted(16)             // 需要存储权限
    public void grantStorage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {   // 已经拥有存储的权限；
            afterGantStorage();
        } else {
            EasyPermissions.requestPermissions(this, "\u5c0f\u5e97\u9700\u8981\u5b58\u50a8\u6743\u9650\u54e6", 16, perms);
        }
    }

    protected void afterGantStorage() {

    }

    @AfterPermissionGranted(17)     // 需要手机相机和存储卡权限
    public void grantStorageCamera() {
        // hasPermissions is true only when every listed permission is held, so one missing
        // permission sends both in the request under code 17.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {   // 已经拥有访问相机和SDCard的权限；
            afterGrantCameraStorage();
        } else {
            EasyPermissions.requestPermissions(this, "\u5c0f\u5e97\u9700\u8981\u624b\u673a\u76f8\u673a\u548c\u5b58\u50a8\u6743\u9650\u54e6", 17, perms);
        }
    }

    protected void afterGrantCameraStorage() {

    }

    @AfterPermissionGranted(4096)     // 需要手机打电话
    public void grantCallPhone() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {   // 已经拥有打电话的权限；
            afterGrantCallPhone();
        } else {
            EasyPermissions.requestPermissions(this, "\u5c0f\u5e97\u9700\u8981\u624b\u673a\u7535\u8bdd\u6743\u9650\u54e6", 4096, perms);
        }
    }

    protected void afterGrantCallPhone() {

    }

    @AfterPermissionGranted(4097)       // 需要读取通讯录
    public void grantContacts() {
        String[] perms = {Manifest.permission.READ_CONTACTS};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {   // 已经拥有读取联系人的权限；
            afterGrantContacts();
        } else {
            EasyPermissions.requestPermissions(this, "\u5c0f\u5e97\u9700\u8981\u624b\u673a\u8bfb\u53d6\u8054\u7cfb\u4eba\u6743\u9650\u54e6", 4097,  perms);
        }
    }

    protected void afterGrantContacts() {

    }

    /**
     * Granted requests need no work here, because the annotated grant method is rerun and calls
     * its hook.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Each of the five request codes maps to its own error string. Any other code shows no
        // dialog.
        if (requestCode == 1) {
            displayFrameworkBugMessageAndExit(getString(R.string.camera_permission_error));
        } else if (requestCode == 16) {
            displayFrameworkBugMessageAndExit(getString(R.string.sdcrd_permission_error));
        } else if (requestCode == 17) {
            displayFrameworkBugMessageAndExit(getString(R.string.camera_sdcrd_permission_error));
        } else if (requestCode == 4096) {
            displayFrameworkBugMessageAndExit(getString(R.string.call_phone_permission_error));
        } else if (requestCode == 4097) {
            displayFrameworkBugMessageAndExit(getString(R.string.contacts_permission_error));
        }
    }

    /**
     * Builds and shows an alert titled with the app name and the given message. Its positive
     * button is wired to a PermissionFragmentDialogListener holding this fragment.
     */
    protected void displayFrameworkBugMessageAndExit(String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(error);
        builder.setPositiveButton(getString(R.string.queding), new PermissionFragmentDialogListener(this));
        builder.show();
    }
}
