/*
 * Base class for account screens: it raises the shared isAccountSystem flag while the screen is
 * resumed and runs a 60-second countdown into a TextView. A background thread updates iSeconds and
 * posts to the activity's Handler, which writes the current value into the view. saveLogin
 * persists a login result, clears cookies, reports register or login to the push channel and
 * analytics, and registers the shop id for push. When the result is a WeikeLogin, saveLogin also
 * stores it as the application's global login.
 */
package com.wellatra.indiana.module.usercenter;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.database.GlobalDBController;
import com.wellatra.indiana.entities.Model.account.BaseWeikeLogin;
import com.wellatra.indiana.entities.Model.account.WeikeLogin;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.xgpush.IXgPushManager;

public class AccountBaseActivity extends BaseActivity {
	
    /**
     * Target of the running countdown; countDown replaces it each time a countdown starts.
     */
    TextView mTextView=null;
	/**
	 * -1 before any countdown, 60 at start, then counted down to 0; a new countdown may start only
	 * at 0 or below.
	 */
	int iSeconds = -1;
	
	
	
	@Override
	protected void onResume() {
		// Set before super.onResume(), so the flag is already true while the base class resumes.
		isAccountSystem = true;
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		isAccountSystem=false;
		super.onPause();
	}
	
	protected final boolean canCount(){
		return iSeconds <=0;
	}
	
	/**
	 * Setting 0 lets countDown start again; a loop that is still running decrements it to -1 after
	 * its current sleep and then exits.
	 */
	protected final void resetSeconds(){
		iSeconds = 0;
	}
	
	/**
	 * Does nothing while a countdown is running; trace: it shows 60, 59 … 1 one second apart, then
	 * stops with iSeconds at 0.
	 */
	protected final void countDown(TextView textView){
		if(canCount()){
			mTextView = textView;
			new Thread(new Runnable() {
				@Override
				public void run() {
					iSeconds = 60;
					while(iSeconds >0){
						// Posting happens before the sleep and the decrement, so no update is ever
						// sent for 0 and the last text shown is 1.
						mHandler.sendEmptyMessage(1);
						SystemClock.sleep(1000);
						iSeconds --;
					}
				}
			}).start();
		}
	}
	
	Handler mHandler = new Handler(){
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				setText();
				break;
			default:
				break;
			}
		}
	};
	
	final void setText(){
		if(mTextView !=null){
			String left = getResources().getString(R.string.kuohao_left);
			// Reads iSeconds when the message is handled, not when it was posted.
			int seconds = iSeconds;
			String miao = getResources().getString(R.string.miao_big);
			String right = getResources().getString(R.string.kuohao_right);
			mTextView.setText(left+seconds+miao+right);
		}
	}
	
	
	

	/**
	 * <p>保存登录信息，包括设置各种key、向自己的服务器发送注册推送的请求</p>
	 * @param save <p>需要保存的登录信息，为null时不做任何处理
	 */
	protected void saveLogin(BaseWeikeLogin save) {
		if (save != null) {
			// Persists device id, mobile, token, wid and shop id before cookies are cleared.
			GlobalDBController.storeUser(Util.getDeviceUniqueID(this), save.getMobile(), save.getToken(), save.getWid(), save.getShop_id());
			clearCookie();
			if (save instanceof WeikeLogin) {
			    WeikeLogin weikeLogin = (WeikeLogin) save;
			    int isRegisterAndLogin = weikeLogin.getIs_register_and_login();
			    // 1 selects the register events; any other value reports a login.
			    if (isRegisterAndLogin == 1) {
                    /**
                     * PUSH 注册推送 //注册首次登录
                     */
                    pushChannelInfo("register");
                    com.umeng.analytics.MobclickAgent.onEvent(this, "register");
                } else {
                    /**
                     * PUSH 注册推送 // 登录
                     */
                    pushChannelInfo("login");
                    com.umeng.analytics.MobclickAgent.onEvent(this, "login");
                }
			}

			// Runs for every BaseWeikeLogin, not only WeikeLogin.
			com.umeng.analytics.MobclickAgent.onProfileSignIn(save.getWid());// 用户的微客wid
			IXgPushManager.getInstance().registerAccountShopId(this, save.getShop_id());// 用户的店铺id
			/**
			 * 给IndApplication的全局变量配置登录信息
			 * */
			if (save instanceof WeikeLogin) {
				IndApplication.getInstance().setLogin((WeikeLogin)save);
			}
		}
	}
}
