/*
 * Puts a follow-up action behind real-name authentication. It asks the server for the user's risk
 * info; if the user counts as authenticated it runs the caller's destination, and otherwise it
 * offers a dialog that leads to NameAuthActivity. The destination is held in static fields
 * (destRunnable, srcContext), which the static starters set before launch, plus destClass, which
 * onCreate reads from the intent; a starter must therefore run before the activity is created.
 * Each finish goes through finishAndClear, which nulls these fields so a later launch cannot reuse
 * an old destination.
 */
package com.wellatra.indiana.icenter.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.login.IndianaCheckLoginActivity;
import com.wellatra.indiana.utils.D;

public class CheckNameAuthActivity extends BaseActivity {

    private final int REQUEST_RISK_INFO_TASK_ID = 1001;

    private static Runnable destRunnable = null;
    private final int REQUEST_NAME_AUTH_CODE = 101;

    /**
     * Runs the login check first, and starts this activity with the same runnable only once that
     * check passes.
     */
    public static void startActivityCheckLoginAuth(final Context context, final Runnable destRunnable) {
        IndianaCheckLoginActivity.startActivity(context, new Runnable() {
            @Override
            public void run() {
                CheckNameAuthActivity.startActivity(context, destRunnable);
            }
        });
    }

    public static void startActivity(Context context, Runnable destRunnable) {
        CheckNameAuthActivity.destRunnable = destRunnable;
        context.startActivity(new Intent(context, CheckNameAuthActivity.class));
    }

    private static final String EXTRA_KEY_CLASS = "class";

    /**
     * The destination class travels in the intent as a Serializable extra, while the source
     * context is kept in a static field.
     */
    public static void startActivity(Context context, Class<?> destClass) {
        CheckNameAuthActivity.srcContext = context;
        Intent intent = new Intent(context, CheckNameAuthActivity.class);
        intent.putExtra(EXTRA_KEY_CLASS, destClass);
        context.startActivity(intent);
    }

    private Class<?> destClass = null;

    private static Context srcContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destClass = (Class<?>) getIntent().getSerializableExtra(EXTRA_KEY_CLASS);
        requestRiskInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_NAME_AUTH_CODE:
                if (resultCode == RESULT_OK) {
                    alreadyNameAuth();
                } else {
                    finishAndClear();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshUI(int taskid, MSG msg) {
        super.refreshUI(taskid, msg);
        switch (taskid) {
            case REQUEST_RISK_INFO_TASK_ID:
                // A failed reply whose code is "201001" is handled the same as a success. In the
                // dialog, the right button opens the name-auth screen for a result, and any other
                // button ends this screen.
                if (msg.getIsSuccess() || "201001".equals(msg.getCode())) {
                    alreadyNameAuth();
                } else {
                    D.show(this, getString(R.string.tishi), getString(R.string.tip_name_auth_not_auth), "知道了", "去认证", new D.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(int button) {
                            if (button == D.OnButtonClickListener.OnButtonRightClick) {
                                NameAuthActivity.startActivityForResult(CheckNameAuthActivity.this, REQUEST_NAME_AUTH_CODE);
                            } else {
                                finishAndClear();
                            }
                        }
                    });
                }
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 请求校验个人风控信息
     */
    private void requestRiskInfo() {
        showProgressDialog();
        UserRestUsage.getRiskInfoNoTip(REQUEST_RISK_INFO_TASK_ID, getIdentification(), this);
    }

    private void alreadyNameAuth() {
        // With neither a source context nor a runnable there is nothing to continue to, so the
        // screen just closes. A destination class is started from this activity, using an intent
        // built on srcContext. The runnable, if any, then goes through runOnUiThread, which runs
        // it at once when already on the UI thread, and finishAndClear drops both.
        if (null == srcContext && null == destRunnable) {
            finishAndClear();
        } else {
            if (null != srcContext && null != destClass) {
                startActivity(new Intent(srcContext, destClass));
            }
            if (null != destRunnable) {
                runOnUiThread(destRunnable);
            }
            finishAndClear();
        }
    }

    private void clear() {
        destRunnable = null;
        srcContext = null;
        destClass = null;
    }

    final void finishAndClear() {
        clear();
        showToastMsgAndFinish(null);
    }
}
