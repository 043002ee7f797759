/*
 * Runs an authentication-state check for a scene id in its own activity with no content view. It
 * then hands the result to a caller's callback, jumps to a page named by the server, or asks the
 * user through a dialog. startCheck stores the callback in the static mDestCheckAuthCallback
 * before starting the activity; only strings go through the Intent extras. onCreate reads the
 * extras and sends the request, and refreshUI caches the auth data in GlobalDBController and picks
 * the outcome. cleanAndFinish and onDestroy clear the static callback so it cannot fire for a
 * later check.
 */
package com.wellatra.seltelor.icenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.GlobalDBController;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.httpclient.AuthRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

/**
 * 认证状态检测工具
 */
public class CheckAuthStateTool extends BaseActivity {
    private String mSceneId;
    public static final int TASK_CHECH_AUTH_RESULT = 2001;
    /**
     * Shared by all instances, so a second startCheck before the first finishes replaces the first
     * callback.
     */
    public static CheckAuthCallback mDestCheckAuthCallback = null;
    public static final String EXTRA_SCENE_ID = "scene_id";
    public static final String EXTRA_PAGE_NAME = "page_name";
    public static final String EXTRA_ELEMENT_ID_NAV = "element_id_nav";
    public static final String EXTRA_ELEMENT_ID_POS = "element_id_pos";
    String mPageName;
    String mElementIdNav;
    String mElementIdPos;

    public interface CheckAuthCallback {
        void execute(String enrollType, String authType, String authResult);
    }

    public static void startCheck(Context orignContext, CheckAuthCallback run, String sceneId, String pageName,
            String elementIdNav, String elementIdPos) {
        mDestCheckAuthCallback = run;
        CheckAuthStateTool.startActivity(orignContext, sceneId, pageName, elementIdNav, elementIdPos);
    }

    /**
     * Short form that passes empty strings for the page name and element ids.
     */
    public static void startCheck(Context orignContext, CheckAuthCallback run, String sceneId) {
        mDestCheckAuthCallback = run;
        CheckAuthStateTool.startActivity(orignContext, sceneId, "", "", "");
    }

    private static void startActivity(Context orignContext, String sceneId, String pageName, String elementIdNav,
            String elementIdPos) {
        Intent intent = new Intent(orignContext, CheckAuthStateTool.class);
        intent.putExtra(EXTRA_SCENE_ID, sceneId);
        intent.putExtra(EXTRA_PAGE_NAME, pageName);
        intent.putExtra(EXTRA_ELEMENT_ID_NAV, elementIdNav);
        intent.putExtra(EXTRA_ELEMENT_ID_POS, elementIdPos);

        orignContext.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSceneId = getIntent().getStringExtra(EXTRA_SCENE_ID);
        mPageName = getIntent().getStringExtra(EXTRA_PAGE_NAME);
        mElementIdNav = getIntent().getStringExtra(EXTRA_ELEMENT_ID_NAV);
        mElementIdPos = getIntent().getStringExtra(EXTRA_ELEMENT_ID_POS);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        requestAuthState();

        setTranslucentStatus("#ff534c");
    }

    @Override
    public void refreshUI(int resultCode, MSG msg) {
        super.refreshUI(resultCode, msg);
        // Every answer closes the progress dialog. Unless a dialog is shown, the activity also
        // finishes.
        dismissProgressDialog();
        switch (resultCode) {
            case TASK_CHECH_AUTH_RESULT: {
                if (msg.getObj() != null) {
                    AuthInfoResp info = (AuthInfoResp) msg.getObj();
                    if (info != null) {
                        // Auth type, enroll type and the two identity flags are saved before any
                        // branching, so they are updated even when a dialog follows.
                        GlobalDBController.updateAuth(info.getAuthType(), info.getEnrollType(),
                                info.getIdentity_card_need(), info.getDomestic_foreign());
                    }
                    // No action items means there is nothing to ask the user. A store-auth segue,
                    // if present, opens that page instead of calling the callback; either way the
                    // activity finishes.
                    if (info.getActionItems() == null || info.getActionItems().isEmpty()) {
                        //App商户是否需要跳转
                        if (info.getStore_auth_actionItems() != null
                                && info.getStore_auth_actionItems().getSegue() != null) {
                            WebViewNativeMethodController web =
                                    new WebViewNativeMethodController(this, null);
                            web.segueAppSpecifiedPages(info.getStore_auth_actionItems().getSegue());
                        } else {
                            if (mDestCheckAuthCallback != null) {
                                mDestCheckAuthCallback.execute(info.getEnrollType(), info.getAuthType(),
                                        info.getAuthResult());
                            }
                        }

                        cleanAndFinish();
                        return;
                    }
                    // The first action item always gives the first button. A second button exists
                    // only with two or more items; otherwise action2 stays null. The listener
                    // receives the item count and the response to act on the user's choice.
                    int actions = info.getActionItems().size();
                    ActionItem action1 = info.getActionItems().get(0);
                    String action2 = null;
                    if (actions >= 2) {
                        action2 = info.getActionItems().get(1).getText();
                    }
                    D.show(this, "提示", info.getTitle(), action1.getText(), action2,
                            new CheckAuthStateDialogListener(this, actions, info));
                } else {
                    // A reply without an object finishes without calling the callback.
                    cleanAndFinish();
                }
                break;
            }
            default:
                cleanAndFinish();
                break;
        }
    }

    final void cleanAndFinish() {
        mDestCheckAuthCallback = null;
        finish();
    }

    private void requestAuthState() {
        // Role 2 goes to the cashier endpoint and every other role uses checkAuthState. Both
        // answer under TASK_CHECH_AUTH_RESULT.
        if (user.role == 2) {
            AuthRestUsage.checkCashierAuthState(TASK_CHECH_AUTH_RESULT, getIdentification(), this,
                    mSceneId);
        } else {
            AuthRestUsage.checkAuthState(TASK_CHECH_AUTH_RESULT, getIdentification(), this, mSceneId);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mDestCheckAuthCallback = null;
    }
}
