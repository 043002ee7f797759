/*
 * A transparent activity that checks whether the user is signed in before it opens a target
 * activity class or runs a Runnable. The targets are kept in static fields because they must
 * survive the intent hop into this activity. When the user is not signed in, it opens
 * MainLoginActivity, and onResume repeats the check when the user comes back.
 */
package com.wellatra.seltelor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.holders.GlobalHolder;

/**
 * 判断是否登录
 */
public class CheckLoginTool extends BaseActivity {
  private static Context srcContext = null;                                     //源目标
  private static Runnable destRunnable = null;                                  //目标
  private static final String EXTRA_KEY_CLASS = "class";
  /**
   * Set in onCreate so that the first onResume after creation does not finish the activity before
   * the login screen has been used. Once onResume clears it, any later resume finishes the
   * activity, whether the user signed in or not.
   */
  private boolean check = false;                                                //是否需要执行登录前的检查，默认为false
  private Class<?> destClass = null;                                            //需要打开的目标

  public static void startActivity(Context src, Class<?> dest) {
    srcContext = src;
    Intent intent = new Intent(src, CheckLoginTool.class);
    intent.putExtra(EXTRA_KEY_CLASS, dest);
    src.startActivity(intent);
  }

  public static void startActivity(Context src, Runnable runnable) {
    destRunnable = runnable;
    Intent intent = new Intent(src, CheckLoginTool.class);
    src.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getActionBar() != null) {
      getActionBar().hide();
    }
    destClass = (Class<?>) getIntent().getSerializableExtra(EXTRA_KEY_CLASS);
    this.check = true;
    checkSign();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (GlobalHolder.getHolder().hasSignIn()) {
      alreadySign();
    }
    if (!check) {
      finish();
    }
    check = false;
  }

  private void checkSign() {
    if (GlobalHolder.getHolder().hasSignIn()) {
      alreadySign();
    } else {
      startActivity(new Intent(this, MainLoginActivity.class));
    }
  }


  /**
   * 已登陆情况
   */
  private void alreadySign() {
    // Both targets are cleared after use, so a second resume cannot launch the class or run the
    // Runnable again.
    if (srcContext == null && destRunnable == null) {
      finish();
    } else {
      if ((srcContext != null && destClass != null)) {
        startActivity(new Intent(srcContext, destClass));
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
