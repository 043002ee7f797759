/*
 * Transit activity that binds EaseService, then checks whether the IM session was forced offline
 * by a conflict. On a conflict it shows a reconnect dialog; otherwise it runs the pending target
 * at once and closes without animation. A target is either an activity class carried in the intent
 * or a Runnable kept in a static field. callBackAndReConnect starts or runs each one and then
 * clears it, so each fires once. The back key is swallowed while this screen is up.
 */
package com.wellatra.seltelor.easemob;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.KeyEvent;

import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.utils.D;

/**
 * 接受的参数可以是一个Class类,也可以是是一个Runnable类
 */
public class CheckIMLoginTool extends BaseActivity {

	private static final String EXTRA_TARGET_KEY = "targetCls";
	private Class targetCls;
	/**
	 * Static so the Runnable can be handed over without the intent. Only one is held at a time, so
	 * a second call overwrites an earlier one that has not yet run.
	 */
	private static Runnable destRunnable;
	EaseService easeService;

	public static void startActivity(Context context, Class<?> targetCls) {
		Intent intent = new Intent(context, CheckIMLoginTool.class);
		intent.putExtra(EXTRA_TARGET_KEY, targetCls);
		context.startActivity(intent);

	}

	public static void startActivity(Context context, Runnable runnable) {
		destRunnable = runnable;
		Intent intent = new Intent(context, CheckIMLoginTool.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		targetCls = (Class) getIntent().getSerializableExtra(EXTRA_TARGET_KEY);
		bindIMService();
		judgeIMConflictOrLogin();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared on destroy so a stale runnable cannot run on a later launch.
		destRunnable = null;
		unbindService(serviceConnection);
	}

	private ServiceConnection serviceConnection = new ImServiceConnection(this);

	private void bindIMService() {
		bindService(new Intent(this, EaseService.class), serviceConnection,
				BIND_AUTO_CREATE);
	}

	// 是否因为冲突被迫下线
	private void judgeIMConflictOrLogin() {
		if (Easemob.getInstance().isConflict()) {
			// 冲突时提示用户重新连接
			D.showCustomHorizontal(this, null,
					"IM会话已掉线, 请尝试重新连接", "取消", "重新连接",
					new ConflictReconnectListener(this));
		} else {// 账号未冲突则直接回调并关闭
			callBackAndReConnect();
			backNoAnim();
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	final void callBackAndReConnect() {
		// Skipped while no service has been assigned to easeService.
		if (easeService != null) {
			easeService.sendErrorNullCallBack();
		}
		if (targetCls != null) {
			startActivity(new Intent(CheckIMLoginTool.this, targetCls));
			targetCls = null;
		}
		if (destRunnable != null) {
			destRunnable.run();
			destRunnable = null;
		}
	}
	
	
	/**
	 * 屏蔽返回键
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    if (event.getAction() == KeyEvent.ACTION_DOWN) {
	        switch (event.getKeyCode()) {
	        case KeyEvent.KEYCODE_BACK:
	            return true;
	        }
	    }
	    return super.dispatchKeyEvent(event);
	}

}
