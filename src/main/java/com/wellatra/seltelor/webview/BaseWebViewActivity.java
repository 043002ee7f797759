/*
 * Hosts a web page under a native title bar whose title and buttons come from segue params or
 * intent extras. onCreate reads those settings and finds the title bar views. It then sets the web
 * view's clients, runs the afterInitSetting hook and loads the URL, or opens a network error
 * screen and reloads or closes depending on its result. The back key and title bar clicks go to
 * web history, to the page through callNativeMethod, or to native pages. File chooser results go
 * back to the page through the pending upload callbacks.
 */
package com.wellatra.seltelor.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.utils.MediaUtility;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.IWebView.IWebViewLife;
import com.wellatra.seltelor.webview.Model.BaseModel.WebBtnIndex;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;
import com.wellatra.seltelor.webview.Model.Segue.WebParam;
import com.wellatra.seltelor.webview.View.MdAppWebView;

import java.io.File;

public class BaseWebViewActivity extends PermissionBaseActivity implements
		IWebViewLife {

	ProgressBar webProgressBar = null; // webview加载进度条
	private MdAppWebView webView = null;
	private RelativeLayout layout_container = null; // 除顶部标题栏外的其它视图

	// 上传图片
	protected ValueCallback<Uri> mUploadMessage = null;
	/**
	 * These are the pending file chooser callbacks, in single Uri and Uri array forms;
	 * onActivityResult answers whichever is set and nulls it after a successful pick.
	 */
	protected ValueCallback<Uri[]> mUploadMsg = null;
	/**
	 * onActivityResult matches this request code to route file chooser results; the network error
	 * screen uses 272 instead.
	 */
	protected final static int FILECHOOSER_RESULTCODE = 101;

	private RelativeLayout topReLay = null; // 顶部标题栏
	private Button backBtn = null; // 返回按钮
	private TextView tv_close = null; // 关闭按钮
	private TextView titleTxtView = null; // 标题栏标题
	private MoreDropDownView moreDropDownView = null; // 更多菜单
	protected TextView settingTxtView = null; // 设置按钮
	private TextView rightTxtView = null; // 右上分享按钮
	private TextView sharedProfitTxtView = null; //分享赚钱
	private TextView myRewardTxtView = null; // 我的-我的奖励
	protected String title = null;
	protected String url = null;
	/**
	 * When true, the back key runs back() even with the title bar hidden, instead of handing back
	 * to the page.
	 */
	private boolean childHasBackBtn = false; // 是否由子类网页控制返回按钮
	private PictureInfo pictureInfo;
	private int rid;
	/**
	 * Each hidden flag maps to View.GONE in setRightBtn(); onCreate and setRightBtn(int) set them
	 * all from one btn value.
	 */
	protected boolean isHiddenShareBtn = true;
	protected boolean isHiddenMoreMenu = true;
	protected boolean isHiddenSharedProfitBtn = true;
	protected boolean isHiddenMyRewardBtn = true;
	protected boolean isHiddenCloseBtn = true;
	protected boolean isNeedSteepStatus = true;

	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_URL = "url";

	public static final String EXTRA_SHOP = "shop";
	protected static final String EXTRA_BTN = "btn";
	protected static final String EXTRA_IS_HIDDEN_SHARE_BTN_KEY = "isHiddenShareBtn";

	/**
	 * Wraps title, URL and btn value into segue params and hands them to the base class's
	 * startActivity overload, so onCreate takes the segue branch.
	 */
	public static void startActivity(Context mContext, String url, String title, int btn) {

		BaseSegueParams segueParams = new BaseSegueParams();

		WebParam webParam = new WebParam();
		webParam.setTitle(title);
		webParam.setUrl(url);
		webParam.setBtn(btn);
		segueParams.setWeb(webParam);

		startActivity(mContext, BaseWebViewActivity.class,segueParams);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_base_webview);
		setTranslucentStatus("#F8F8F8");

		// Segue params that carry web data win over intent extras; the extras branch defaults btn
		// to 0.
		if (segue != null && segue.getWeb() != null) {
			title = segue.getWeb().getTitle();
			url = segue.getWeb().getUrl();
			// Each flag is derived from the btn value and one of the values 1, 2, 4 and 8 via
			// WebBtnIndex.isBtnShow.
			isHiddenShareBtn = WebBtnIndex.isBtnShow(segue.getWeb().getBtn(), 2);
			isHiddenMoreMenu = WebBtnIndex.isBtnShow(segue.getWeb().getBtn(), 1);
			isHiddenSharedProfitBtn = WebBtnIndex.isBtnShow(segue.getWeb().getBtn(), 4);
			isHiddenMyRewardBtn = WebBtnIndex.isBtnShow(segue.getWeb().getBtn(), 8);
		}else{
			Intent intent = getIntent();
			title = intent.getStringExtra(EXTRA_TITLE);
			url = intent.getStringExtra(EXTRA_URL);
			isHiddenShareBtn = WebBtnIndex.isBtnShow(intent.getIntExtra(EXTRA_BTN, 0), 2);
			isHiddenMoreMenu = WebBtnIndex.isBtnShow(intent.getIntExtra(EXTRA_BTN, 0), 1);
			isHiddenSharedProfitBtn = WebBtnIndex.isBtnShow(intent.getIntExtra(EXTRA_BTN, 0), 4);
			isHiddenMyRewardBtn = WebBtnIndex.isBtnShow(intent.getIntExtra(EXTRA_BTN, 0), 8);
		}

		// Title bar views are looked up first because initView runs the afterInitSetting hook,
		// which subclasses use to reach the layout container and the title bar setters.
		initTitleBar();
		initView();
	}

	private void initTitleBar(){

		layout_container = (RelativeLayout) findViewById(R.id.layout_container);
		topReLay = (RelativeLayout) findViewById(R.id.topReLay);
		backBtn = (Button) findViewById(R.id.backBtn);
		tv_close = (TextView) findViewById(R.id.tv_close);
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
		settingTxtView = (TextView) findViewById(R.id.settingTxtView);
		rightTxtView = (TextView) findViewById(R.id.rightTxtView);
		sharedProfitTxtView = (TextView) findViewById(R.id.sharedProfitTxtView);
		myRewardTxtView = (TextView) findViewById(R.id.myRewardTxtView);

		myRewardTxtView.setOnClickListener(this);
		sharedProfitTxtView.setOnClickListener(this);
		// The setting and close buttons start hidden, but their listeners are still attached, so
		// showing them later needs no extra wiring.
		settingTxtView.setVisibility(View.GONE);

		setRightBtn();
		setTitle(title);
		rightTxtView.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		tv_close.setVisibility(View.GONE);
		tv_close.setOnClickListener(this);
		settingTxtView.setOnClickListener(this);

	}

	private void initView(){
		webProgressBar = (ProgressBar) findViewById(R.id.webProgressBar);
		webView = (MdAppWebView) findViewById(R.id.webView);
		webView.setVerticalScrollBarEnabled(false);
		// On devices with a navigation bar, the window hides it in immersive mode.
		if(Util.checkDeviceHasNavigationBar2(this)){
			WindowManager.LayoutParams params= getWindow().getAttributes();
			params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
			getWindow().setAttributes(params);
		}

		// The order is chrome client, then the subclass hook, then the page client, then loading,
		// so overrides of afterInitSetting run before any URL loads.
		initWebChromeClient();
		afterInitSetting();
		setWebViewClient();

		// Without a network, the error screen opens with request 272; onActivityResult reloads on
		// RESULT_OK and finishes on RESULT_CANCELED.
		if(NetworkUtil.isNetWorking(this)){
			willLoading(url);
		}else{
			NetErrorActivity.startActivityForResult(this,272,null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {

				case KeyEvent.KEYCODE_BACK:
					// With the title bar hidden, the back key is sent to the page as a native
					// call, unless a subclass claimed back handling. The key is consumed either
					// way.
					if (topReLay.getVisibility() == View.VISIBLE || childHasBackBtn) {
						back();
					} else {
						webView.callNativeMethod("back", "");
					}
					return true;

			}
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void back(){
		// Steps back through web history first, and closes the activity only when no history
		// remains.
		if (webView.canGoBack()) {
			webView.goBack();
			isHiddenCloseBtn = false;
		} else {
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pending app action params held by the application are delivered to the page once and
		// then cleared, so later starts don't repeat them.
		if (MdSellerApplication.getInstance().getAppActionParams() != null) {
			webView.callNativeMethod("appAction", MdSellerApplication.getInstance()
					.getAppActionParams());
			MdSellerApplication.getInstance().setAppActionParams(null, null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	public final WebView getWebview() {
		return webView;
	}

	protected final RelativeLayout getLayoutContainer() {
		return layout_container;
	}

	/**
	 * 隐藏顶部导航栏
	 */
	public final void hideTitleBar() {
		topReLay.setVisibility(View.GONE);
	}

	/**
	 * 由子类控制是否自行处理返回按钮
	 */
	protected final void childHasBackBtn(boolean childHasBackBtn) {
		this.childHasBackBtn = childHasBackBtn;
	}


	@Override
	public void setTitle(int resId) {
		titleTxtView.setText(resId);
	}

	public void setTitle(String title) {
		titleTxtView.setText(title);
	}

	public void setRightBtn() {
		// A true hidden flag gives GONE and false gives VISIBLE, for the share, more, shared
		// profit and reward buttons.
		rightTxtView.setVisibility(isHiddenShareBtn ? View.GONE : View.VISIBLE);
		moreDropDownView.setVisibility(isHiddenMoreMenu ? View.GONE : View.VISIBLE);
		sharedProfitTxtView.setVisibility(isHiddenSharedProfitBtn ? View.GONE : View.VISIBLE);
		myRewardTxtView.setVisibility(isHiddenMyRewardBtn ? View.GONE : View.VISIBLE);
	}

	public void setRightBtn(int btn) {
		isHiddenShareBtn = WebBtnIndex.isBtnShow(btn, 2);
		isHiddenMoreMenu = WebBtnIndex.isBtnShow(btn, 1);
		isHiddenSharedProfitBtn = WebBtnIndex.isBtnShow(btn, 4);
		isHiddenMyRewardBtn = WebBtnIndex.isBtnShow(btn, 8);
		setRightBtn();
	}

	protected String getTitleText(){
		return titleTxtView.getText().toString();
	}

	/**
	 * 设置标题栏左边文字按钮
	 * 
	 * @param cmd_name
	 *            文本资源ID
	 */
	public void setLeftBtnText(int cmd_name) {
		backBtn.setText(cmd_name);
	}

	/**
	 * 由子类控制左边返回按钮
	 * 
	 * @param cmd_name
	 */
	protected void setLeftBtnText(String cmd_name) {
		backBtn.setText(cmd_name);
	}

	/**
	 * 获取左边按钮的文本
	 */
	public String getLeftBtnText(){
		return backBtn.getText().toString();
	}

	/**
	 * 隐藏右边按钮
	 * 
	 * @param hide
	 *            true : 隐藏，false：显示
	 */
	protected void hideRightBtn(boolean hide) {
		rightTxtView.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	/**
	 * 设置右边按钮文本
	 */
	protected void setRightBtnText(int text) {
		rightTxtView.setText(text);
	}

	/**
	 * 设置右边按钮文本
	 */
	protected void setRightBtnText(String text) {
		rightTxtView.setText(text);
	}

	/**
	 * 只设置右边按钮图片
	 * 
	 * @param drawableLeft
	 * @param drawableRight
	 */
	protected void setRightBtnOnlyImage(int drawableLeft, int drawableRight, int drawableTop, int drawableBottom) {
		// The text is cleared so only the drawables show. The parameters arrive as left, right,
		// top, bottom but are passed on in the framework's left, top, right, bottom order.
		setRightBtnText(null);
		rightTxtView.setCompoundDrawables(getDrawableByResId(drawableLeft), getDrawableByResId(drawableTop),
				getDrawableByResId(drawableRight), getDrawableByResId(drawableBottom));
	}

	/**
	 * 隐藏分享赚钱按钮
	 *
	 * @param hide
	 */
	protected void hideSharedProfitBtn(boolean hide) {
		sharedProfitTxtView.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	/**
	 * 隐藏我的奖励按钮
	 *
	 * @param hide
	 */
	protected void hideMyRewardBtn(boolean hide) {
		myRewardTxtView.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	/**
	 * 设置分享赚钱按钮文本
	 */
	protected void setSharedProfitBtnText(int text) {
		sharedProfitTxtView.setText(text);
	}

	/**
	 * 设置分享赚钱按钮文本
	 */
	protected void setSharedProfitBtnText(String text) {
		sharedProfitTxtView.setText(text);
	}

	/**
	 * 设置我的奖励按钮文本
	 */
	protected void setMyRewardBtnText(int text) {
		myRewardTxtView.setText(text);
	}

	/**
	 * 设置我的奖励按钮文本
	 */
	public void setMyRewardBtnText(String json) {

		Gson gson = new Gson();
		// The parsed object becomes the button's tag so onClick can act on it; a null result hides
		// the button and clears its text.
		pictureInfo = gson.fromJson(json,PictureInfo.class);

		try{
			if(pictureInfo != null){
				myRewardTxtView.setTag(pictureInfo);
				myRewardTxtView.setVisibility(View.VISIBLE);
				myRewardTxtView.setText(pictureInfo.getTitle());
			}else{
				myRewardTxtView.setText(null);
				myRewardTxtView.setVisibility(View.GONE);
			}
		}catch(Exception e){
			// Any failure while updating the button leaves it hidden and blank.
			e.printStackTrace();
			myRewardTxtView.setText(null);
			myRewardTxtView.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏右上更多菜单
	 *
	 * @param hide
	 */
	protected void hideMoreDropDownView(boolean hide) {
		moreDropDownView.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	private Drawable getDrawableByResId(int drawableResId) {
		Drawable drawable = null;
		// An id of 0 or below yields null, so callers pass 0 for an empty side. Bounds are set to
		// the minimum size because setCompoundDrawables draws with the bounds already set.
		if (drawableResId > 0) {
			if (Build.VERSION.SDK_INT < 21) {
				drawable = getResources().getDrawable(drawableResId);
			} else {
				drawable = getResources().getDrawable(drawableResId, null);
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		return drawable;
	}

	/**
	 * 点击设置按钮
	 */
	public void settingClick() {
	}

	private void initWebChromeClient() {
		getWebview().setWebChromeClient(new WebViewChromeClient(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// For a file chooser result, the picked Uri becomes a file Uri when MediaUtility resolves
		// a path; otherwise the original Uri is kept.
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (resultCode == RESULT_OK) {
				// With no pending callback, there is nothing to answer.
				if (mUploadMessage == null && mUploadMsg == null) {
					return;
				}
				Uri result = intent == null ? null : intent.getData();
				if (result != null) {
					String path = MediaUtility.getPath(this, result);
					if (path != null) {
						File image = new File(path);
						if (image != null) {
							result = Uri.fromFile(image);
						}
					}
				}

				if (result != null) {
					// The single-Uri callback is answered in preference to the array one when both
					// are set.
					if (mUploadMessage != null) {
						mUploadMessage.onReceiveValue(result);
						mUploadMessage = null;
					} else {
						mUploadMsg.onReceiveValue(new Uri[] { result });
						mUploadMsg = null;
					}
				} else {
					if (mUploadMessage != null) {
						mUploadMessage.onReceiveValue(null);
						mUploadMessage = null;
					}
					if (mUploadMsg != null) {
						mUploadMsg.onReceiveValue(null);
						mUploadMsg = null;
					}
				}
			} else {
				// A cancelled or failed pick answers each pending callback with null.
				if (mUploadMessage != null) {
					mUploadMessage.onReceiveValue(null);
				}
				if (mUploadMsg != null) {
					mUploadMsg.onReceiveValue(null);
				}
			}
		} else if (requestCode == 272 && resultCode == RESULT_OK) {
			// The network error screen returned OK, so loading the same URL is retried.
			willLoading(url);

		}else if (requestCode == 272 && resultCode == RESULT_CANCELED) {
			// A cancelled error screen closes this page.
			finish();
		}

	}

	protected final void resetUserAgent() {
		webView.resetUserAgent();
	}

	/**
	 * Hook for subclasses, called from initView after the chrome client is set and before the page
	 * client and the first load.
	 */
	@Override
	public void afterInitSetting() {

	}

	@Override
	public void setWebViewClient() {
		webView.setWebViewClient(new WebViewPageClient(this));
	}

	@Override
	public void willLoading(String url) {
		if (url != null) {
			if (url.indexOf("http") != 0 && url.indexOf("https") != 0 && url.indexOf("file") == 0) { // 非网络地址
				webView.getSettings().setDefaultTextEncodingName("UTF-8");
			}


			webView.loadUrl(url);

			// Every load through this method is reported as a web page view with its URL.
			IStatistics.getInstance(this).pageStatisticWithWeb("web", "pv", "view", url);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rightTxtView) {
			// Share and shared-profit clicks do the same thing: store the segue's btn value in
			// ShareUtil when it is present, then ask the page to share, passing that value as a
			// string or an empty one.
			if (segue != null && segue.getWeb() != null) {
				ShareUtil.setShareBtn(segue.getWeb().getBtn());
			}
			webView.callNativeMethod("onShare", segue != null && segue.getWeb() != null ? String.valueOf(segue.getWeb().getBtn()) : "");

		} else if (v.getId() == R.id.sharedProfitTxtView) {

			if (segue != null && segue.getWeb() != null) {
				ShareUtil.setShareBtn(segue.getWeb().getBtn());
			}
			webView.callNativeMethod("onShare", segue != null && segue.getWeb() != null ? String.valueOf(segue.getWeb().getBtn()) : "");

		} else if (v.getId() == R.id.backBtn) {

			back();

		} else if (v.getId() == R.id.myRewardTxtView) {

			// The tag set by setMyRewardBtnText decides the action: a segue opens a native page;
			// otherwise a non-empty titleIconUrl is loaded here and the button is hidden.
			if(v.getTag() != null && v.getTag() instanceof PictureInfo){

				PictureInfo pictureInfo = (PictureInfo) v.getTag();

				if(pictureInfo.getSegue() != null){
					WebViewNativeMethodController webViewNativeMethodController = new WebViewNativeMethodController(this,null);
					webViewNativeMethodController.segueAppSpecifiedPages(pictureInfo.getSegue());

				}else if(!Util.isEmpty(pictureInfo.getTitleIconUrl())){
					willLoading(pictureInfo.getTitleIconUrl());
					myRewardTxtView.setVisibility(View.GONE);
				}
			}

		} else if (R.id.tv_close == v.getId()) {
			finish();
		} else if (R.id.settingTxtView == v.getId()) {
			settingClick();
		}
	}

}
