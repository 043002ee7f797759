/*
 * Runs a destination only once the user is signed in. The static starters store the source context
 * or a Runnable in static fields and launch this activity. It continues at once if GlobalHolder
 * reports a sign-in, or opens IndianaMainLoginActivity first. The static fields are shared by
 * every instance and cleared after use, so each launch must set them again.
 */
package com.wellatra.indiana.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.utils.GlobalHolder;

@Deprecated
public class IndianaCheckLoginActivity extends BaseActivity {

    private static Context srcContext = null;
    private static Runnable destRunnable = null;
    private static final String EXTRA_KEY_CLASS = "class";


    /**
     * check is true only between onCreate and the first onResume. On any later resume without a
     * sign-in, such as returning from the login screen, the activity finishes.
     */
    private boolean check = false;
    private Class<?> destClass = null;

    public static void startActivity(Context srcContext, Class<?> cls) {
        IndianaCheckLoginActivity.srcContext = srcContext;
        IndianaCheckLoginActivity.destRunnable = null;
        Intent intent = new Intent(srcContext, IndianaCheckLoginActivity.class);
        intent.putExtra(EXTRA_KEY_CLASS, cls);
        srcContext.startActivity(intent);
    }

    @Deprecated
    public static void startActivity(Context context, Runnable runnable) {
        IndianaCheckLoginActivity.destRunnable = runnable;
        Intent intent = new Intent(context, IndianaCheckLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destClass = (Class<?>) getIntent().getSerializableExtra(EXTRA_KEY_CLASS);
        check = true;
        checkSign();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GlobalHolder.getHolder().hasSignIn())
            alreadySign();
        if (!check)
            finish();
        check = false;
    }

    private void checkSign() {
        if (GlobalHolder.getHolder().hasSignIn()) {
            alreadySign();
        } else {
            startActivity(new Intent(this, IndianaMainLoginActivity.class));
        }

    }

    private void alreadySign() {
        if (srcContext == null && destRunnable == null)
            finish();
        else {
            if (srcContext != null && destClass != null) {
                startActivity(new Intent(srcContext, destClass));
                // The static fields are cleared after use so that a repeated onResume does not
                // start the destination twice.
                srcContext = null;
                destClass = null;
            }
            if (destRunnable != null) {
                runOnUiThread(destRunnable);
                destRunnable = null;
            }
            finish();
        }
    }

}
