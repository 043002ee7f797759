/*
 * Signs in as the seller and starts the face check, then follows it through the verification
 * screen to the camera-permission dialog. It checks which screen the app opens next and what the
 * user record keeps.
 */
package com.wellatra.seltelor.module.v7;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.webank.faceaction.ui.FaceVerifyActivity;
import com.wellatra.seltelor.MainLoginActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SellerAppTestBase;
import com.wellatra.seltelor.icenter.settings.NameAuthResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The face check, with no camera here, ends on the result the fragments give for a camera error. */
public class MDSFaceActivityTest extends SellerAppTestBase {

    @Test
    public void withoutCameraTheFaceCheckEndsOnTheCameraError() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the connectivity shadow report a connected Wi-Fi network as the active one before
        // the check starts.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainLoginActivity login = loginBySms(SELLER_MOBILE);
        shadowOf(login).clearNextStartedActivities();

        MDSFaceActivity.Avenir.startActivity(login, 1, "2");
        MDSFaceActivity face = next(login, MDSFaceActivity.class);
        click(face, R.id.iv_face_des);
        // The click starts the verification activity, which ends on a dialog asking to enable
        // camera permission; the dialog's yes button closes it.
        next(face, FaceVerifyActivity.class);
        waitFor("the camera error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(findText(dialog.getWindow().getDecorView(), "请开启相机权限", false) != null);
        dialog.findViewById(R.id.wbcf_mid_button_yes).performClick();
        idle();

        // After the dialog, the face screen starts NameAuthResultActivity and finishes. User 10001
        // keeps a faceOrderNo but gets no faceSign.
        startedIntent(face, NameAuthResultActivity.class);
        assertTrue(face.isFinishing());
        assertTrue(server.getStore().find("users", "wid", "10001").has("faceOrderNo"));
        assertFalse(server.getStore().find("users", "wid", "10001").has("faceSign"));
    }
}
