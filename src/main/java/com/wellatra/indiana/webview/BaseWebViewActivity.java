/*
 * Shows a web page under a title bar whose back, close, share, profit, reward and menu controls
 * are set from a button value. That value comes from the inherited segue's web parameters, or from
 * intent extras when there are none. onCreate reads this state, initTitleBar wires the bar, and
 * initView installs the chrome client, runs the afterInitSetting hook, installs the WebViewClient
 * and then calls willLoading, so subclasses can override those hooks to change the layout or what
 * is loaded. Hardware back, share taps and activity start are passed to the page through
 * MdAppWebView.callNativeMethod. Page file inputs open an image chooser whose result returns
 * through onActivityResult to whichever of two pending callbacks is set.
 */
package com.wellatra.indiana.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.MediaUtility;
import com.wellatra.indiana.utils.ShareUtil;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.webview.IWebView.IWebViewLife;
import com.wellatra.indiana.webview.Model.BaseModel.WebBtnIndex;
import com.wellatra.indiana.webview.Model.Segue.BaseSegueParams;
import com.wellatra.indiana.webview.Model.Segue.WebParam;
import com.wellatra.indiana.webview.View.MdAppWebView;

import java.io.File;

public class BaseWebViewActivity extends BaseActivity implements IWebViewLife{
	/**
	 * Intent extra keys for the no-segue path; onCreate reads only url, title and btn from them.
	 */
	protected static final String EXTRA_URL = "url";
	protected static final String EXTRA_TITLE = "title";
	protected static final String EXTRA_BTN = "btn";
	protected static final String EXTRA_IS_HIDDEN_SHARE_BTN_KEY = "isHiddenShareBtn";
	protected static final String EXTRA_IS_HIDDEN_MORE_MENU_KEY = "isHiddenMoreMenu";
	protected static final String EXTRA_IS_HIDDEN_SHARED_PROFIT_BTN_KEY = "isHiddenSharedProfitBtn";
	/** 进度条 */
	ProgressBar webProgressBar = null;
    private MdAppWebView webView = null ;
	private RelativeLayout layout_container = null;
	/** 选择文件的回调 */
	protected static final int FILECHOOSER_RESULTCODE 		= 101; //文件选择请求码
	/**
	 * Two upload callbacks are kept: the openFileChooser overloads fill mUploadMessage,
	 * onShowFileChooser fills mUploadMsg, and onActivityResult answers the one that is set and
	 * clears it.
	 */
	protected ValueCallback<Uri> mUploadMessage = null;//低版本使用的回调
	protected ValueCallback<Uri[]> mUploadMsg 	= null;//高版本使用的回调
	/** 标题栏画面项目  */
	private RelativeLayout topReLay				= null;
	private Button backBtn						= null;
    TextView tv_close                           = null;
	private TextView titleTxtView				= null;
    private MoreDropDownView moreDropDownView   = null;
	private TextView rightTxtView				= null;
    private TextView sharedProfitTxtView        = null;
    private TextView myRewardTxtView            = null;
	/** 标题 */
	protected String title = null;
	/** 链接 */
	protected String url = null;
    /**
     * When this is false and the title bar is hidden, the hardware back key goes to the page
     * instead of back(); subclasses set it through childHasBackBtn(boolean).
     */
    private boolean childHasBackBtn = false;
	/** 是否显示分享按钮 */
	protected boolean isHiddenShareBtn = false;
	/** 是否显示设置按钮 */
	protected boolean isHiddenMoreMenu = true;
	/** 是否显示赚钱按钮 */
	protected boolean isHiddenSharedProfitBtn = true;
    /** 是否显示已赚钎币按钮 */
    protected boolean isHiddenMyRewardBtn = true;
	 /**是否显示关闭按钮*/
	protected boolean isHiddenCloseBtn = true;

	/** 是否需要修改状态背景（沉浸式任务栏） */
	protected boolean isNeedSteepStatus = true;

    /**
     * Packs url, title and button value into the same WebParam fields that onCreate reads from
     * segue, then starts this activity through the inherited startActivity.
     */
    public static void startActivity(Context context, String url,String title, final int btn) {
        final BaseSegueParams baseSegueParams = new BaseSegueParams();
        final WebParam web = new WebParam();
        web.setTitle(title);
        web.setUrl(url);
        web.setBtn(btn);
        baseSegueParams.setWeb(web);
        startActivity(context, BaseWebViewActivity.class, baseSegueParams);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_base_webview);
		// Segue values take precedence over intent extras; the four visibility flags must be set
		// here because initTitleBar calls setRightBtn, which reads them.
		if(segue!=null&&segue.getWeb()!=null){
			title = segue.getWeb().getTitle();
			url = segue.getWeb().getUrl();
			isHiddenShareBtn = WebBtnIndex.isBtnShow(segue.getWeb().getBtn(), 2);
			isHiddenMoreMenu = WebBtnIndex.isBtnShow(segue.getWeb().getBtn(), 1);
			isHiddenSharedProfitBtn = WebBtnIndex.isBtnShow(segue.getWeb().getBtn(), 4);
			isHiddenMyRewardBtn = WebBtnIndex.isBtnShow(segue.getWeb().getBtn(), 8);
		}else {
			Intent intent = getIntent();
			title = intent.getStringExtra(EXTRA_TITLE);
			url = intent.getStringExtra(EXTRA_URL);
			// When EXTRA_BTN is absent, the share flag is computed from a default of 1, while the
			// other three flags use 0.
			isHiddenShareBtn = WebBtnIndex.isBtnShow(intent.getIntExtra(EXTRA_BTN, 1), 2);
			isHiddenMoreMenu = WebBtnIndex.isBtnShow(intent.getIntExtra(EXTRA_BTN, 0), 1);
			isHiddenSharedProfitBtn = WebBtnIndex.isBtnShow(intent.getIntExtra(EXTRA_BTN, 0), 4);
			isHiddenMyRewardBtn = WebBtnIndex.isBtnShow(intent.getIntExtra(EXTRA_BTN, 0), 8);
		}

		// The title bar must be wired before initView, because the WebView clients installed there
		// update tv_close and the progress bar.
		initTitleBar();
		initView();
	}

	private void initTitleBar() {
		layout_container = (RelativeLayout) findViewById(R.id.layout_container);
		topReLay = (RelativeLayout) findViewById(R.id.topReLay);
		backBtn = (Button) findViewById(R.id.backBtn);
        tv_close = (TextView) findViewById(R.id.tv_close);
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
		rightTxtView = (TextView) findViewById(R.id.rightTxtView);
        sharedProfitTxtView = (TextView) findViewById(R.id.sharedProfitTxtView);
        myRewardTxtView = (TextView) findViewById(R.id.myRewardTxtView);
		// setRightBtn needs the views looked up above, so it must stay after the findViewById
		// calls.
		setRightBtn();
		setTitle(title);
		rightTxtView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rightClick();
			}
		});
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
        sharedProfitTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedProfitClick();
            }
        });
        // The close control starts hidden; onPageStarted shows it only after back() has stepped
        // back in history at least once.
        tv_close.setVisibility(View.GONE);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}

	private void initView() {

		webProgressBar = (ProgressBar) findViewById(R.id.webProgressBar);
		webView = (MdAppWebView)findViewById(R.id.webView);
		webView.setVerticalScrollBarEnabled(false);
		// The order is chrome client, subclass hook, WebViewClient, then load, so afterInitSetting
		// can change the layout or finish before willLoading runs with the url read in onCreate.
		initWebChromeClient();//初始化webviewChromeClient

		afterInitSetting();

		setWebViewClient();

		willLoading(url);
	}

	/**
	 * 接受手机的返回按钮
	 */
	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean flag = true;
		// Every back-key down event is consumed because flag stays true; other keys go to the
		// default handling.
		if ((paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)
				&& (paramInt == KeyEvent.KEYCODE_BACK)) {
            // With the title bar hidden and no back control provided by a subclass, the page
            // handles back through the "back" native call; otherwise back() is used.
            if(topReLay.getVisibility()!=View.VISIBLE&&!childHasBackBtn) {
                webView.callNativeMethod("back", "");
            }else{
                back();
            }
		} else {
			flag = super.onKeyDown(paramInt, paramKeyEvent);
		}
		return flag;
	}

	final void back() {
		// 返回，必须执行的动作
		if (webView.canGoBack() == true) {
			webView.goBack();
			isHiddenCloseBtn = false;
		} else {
			finish();
		}
	}

    @Override
    protected void onStart() {
        super.onStart();
        // The page's user info is refreshed only when a user is signed in; the alarm refresh is
        // sent on every start.
        if(GlobalHolder.getHolder().hasSignIn()){
            webView.callNativeMethod("changeUserInfo", "");
        }
        webView.callNativeMethod("changeAlarm", "");
    }

    protected final WebView getWebview(){
		return webView;
	}

	protected final RelativeLayout getLayoutContainer(){
		return layout_container;
	}

	public final void hideTitleBar(){
		topReLay.setVisibility(View.GONE);
	}

    protected final void childHasBackBtn(boolean childHasBackBtn){
        this.childHasBackBtn = childHasBackBtn;
    }

    @Override
    public void setTitle(int titleResId) {
        titleTxtView.setText(titleResId);
    }

    public void setTitle(String title) {
        titleTxtView.setText(title);
    }

    /**
     * Applies the four hidden flags to their title-bar views; it must run again after any flag
     * changes.
     */
    public void setRightBtn(){
        rightTxtView.setVisibility(isHiddenShareBtn?View.GONE:View.VISIBLE);
        moreDropDownView.setVisibility(isHiddenMoreMenu ? View.GONE : View.VISIBLE);
        sharedProfitTxtView.setVisibility(isHiddenSharedProfitBtn?View.GONE:View.VISIBLE);
        myRewardTxtView.setVisibility(isHiddenMyRewardBtn?View.GONE:View.VISIBLE);

    }

    /**
     * Recomputes all four flags from a new button value, using the same indexes as onCreate (2
     * share, 1 menu, 4 profit, 8 reward), and applies them immediately.
     */
    public void setRightBtn(int btn){
        isHiddenShareBtn=WebBtnIndex.isBtnShow(btn, 2);
        isHiddenMoreMenu=WebBtnIndex.isBtnShow(btn, 1);
        isHiddenSharedProfitBtn=WebBtnIndex.isBtnShow(btn, 4);
        isHiddenMyRewardBtn=WebBtnIndex.isBtnShow(btn, 8);
        setRightBtn();
    }

    protected String getTitleText(){
        return titleTxtView.getText().toString();
    }

    protected void setLeftBtnText(int btnTxtResId){
        backBtn.setText(btnTxtResId);
    }

    protected void setLeftBtnText(String btnTxt){
        backBtn.setText(btnTxt);
    }

    protected String getLeftBtnText(){
        return backBtn.getText().toString();
    }

    protected void hideRightBtn(boolean hide){
        rightTxtView.setVisibility(hide?View.GONE:View.VISIBLE);
    }

    public final void setTitleBarBgColor(String colorCode){
    }

    protected void setRightBtnText(int btnTxtResId){
        rightTxtView.setText(btnTxtResId);
    }

    protected void setRightBtnText(String btnTxt){
        rightTxtView.setText(btnTxt);
    }

	/**
	 * setCompoundDrawables takes left, top, right, bottom, so the first id goes left, the third
	 * top, the second right and the fourth bottom. An id of zero or below leaves that side empty,
	 * and the text is cleared so only the images show.
	 */
	protected void setRightBtnOnlyImage(int backGroundResId1,int backGroundResId2,int backGroundResId3,int backGroundResId4){
		setRightBtnText(null);
		rightTxtView.setCompoundDrawables(getDrawableByResId(backGroundResId1),
				getDrawableByResId(backGroundResId3),getDrawableByResId(backGroundResId2),getDrawableByResId(backGroundResId4));
	}

    protected void hideSharedProfitBtn(boolean hide){
        sharedProfitTxtView.setVisibility(hide?View.GONE:View.VISIBLE);
    }

    protected void hideMyRewardBtn(boolean hide){
        myRewardTxtView.setVisibility(hide?View.GONE:View.VISIBLE);
    }

    protected void setSharedProfitBtnText(int sharedProfitTxtResId){
        sharedProfitTxtView.setText(sharedProfitTxtResId);
    }

    protected void setSharedProfitBtnText(String sharedProfitTxt){
        sharedProfitTxtView.setText(sharedProfitTxt);
    }

    protected void setMyRewardBtnText(int myRewardTxtResId){
        myRewardTxtView.setText(myRewardTxtResId);
    }

    protected void setMyRewardBtnText(String myRewardTxt){
        myRewardTxtView.setText(myRewardTxt);
    }

    protected void hideMoreDropDownView(boolean hide){
        moreDropDownView.setVisibility(hide?View.GONE:View.VISIBLE);
    }

	private Drawable getDrawableByResId(int resId){


		Drawable drawable = null;
		// A non-positive id returns null, meaning no drawable; from Lollipop on, the theme-aware
		// two-argument getDrawable is used.
		if(resId>0){
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				drawable = getResources().getDrawable(resId);
			} else {
				drawable = getResources().getDrawable(resId, null);
			}
			// Bounds are set here because setCompoundDrawables draws each drawable with the bounds
			// it already has.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		return drawable;
	}


	/**
	 * 初始化webviewChromeClient
	 */
	private void initWebChromeClient()  {
		getWebview().setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// At 100 the bar is hidden; any lower value shows it again if needed and moves it.
				// For example, 40 makes it visible at 40.
				if (newProgress == 100) {
					webProgressBar.setVisibility(View.GONE);
					// 加载完成
				} else {
					if (webProgressBar.getVisibility() == View.GONE)
						webProgressBar.setVisibility(View.VISIBLE);
					webProgressBar.setProgress(newProgress);
					// 加载中
				}
			}

			//The undocumented magic method override
			//Eclipse will swear at you if you try to put @Override here
			// For Android 3.0+
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				// Older WebViews call these overloads without @Override. Each one stores the
				// single-URI callback and opens a chooser limited to images, ignoring acceptType
				// and capture.
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT); // 文件选择
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				BaseWebViewActivity.this.startActivityForResult(
						Intent.createChooser(i, "File Chooser"),
						FILECHOOSER_RESULTCODE);
			}

			// For Android 3.0+
			public void openFileChooser(ValueCallback uploadMsg,
					String acceptType) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT); // 文件选择
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				BaseWebViewActivity.this.startActivityForResult(
						Intent.createChooser(i, "File Browser"),
						FILECHOOSER_RESULTCODE);
			}

			// For Android 4.1+
			@SuppressLint("NewApi")
			public void openFileChooser(ValueCallback uploadMsg,
					String acceptType, String capture) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);// 文件选择
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				BaseWebViewActivity.this.startActivityForResult(
						Intent.createChooser(i, "File Chooser"),
						FILECHOOSER_RESULTCODE);
			}

			// For Android 5.0+
			@SuppressLint("NewApi")
			public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> filePathCallback,
					FileChooserParams fileChooserParams) {
				// A callback that is still pending is answered with null first, so the earlier
				// request is not left unanswered when it is replaced.
				if (mUploadMsg != null) {
					mUploadMsg.onReceiveValue(null);
				}
				mUploadMsg = filePathCallback;
				Intent intent = null;
				// The intent built from the page's chooser parameters has its type forced to
				// images. Returning true tells the WebView that mUploadMsg will be answered later.
				intent = fileChooserParams.createIntent();
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setType("image/*");
				startActivityForResult(intent, FILECHOOSER_RESULTCODE);
				return true;
			}
		});
	}

	/**
	 * 选择文件返回后执行
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results for other request codes, or with no pending callback, are left to the
		// superclass.
		if (requestCode != FILECHOOSER_RESULTCODE || (mUploadMessage == null && mUploadMsg == null)) {  // 如果mUploadMessage为空或者不是文件选择产生的的返回值，就返回
			return;
		}
		Uri uri = null;
		// A cancelled pick or a missing data intent leaves uri null, and null is what the
		// callbacks receive below.
		if (intent != null && resultCode == RESULT_OK) {
			uri = intent.getData();
		}

		if (uri != null) {
			// The picked URI is turned into a path by MediaUtility.getPath and wrapped again as a
			// file URI before it is handed to the page.
			String realFilePath = MediaUtility.getPath(this, uri);
			uri = Uri.fromFile(new File(realFilePath));
		}
	    // The legacy callback receives the URI, or null on cancel. The newer one receives an empty
	    // array on cancel or a one-element array. Each is cleared after answering so the next
	    // chooser starts clean.
	    if (mUploadMessage != null) {
	        mUploadMessage.onReceiveValue(uri);
	        mUploadMessage = null;
	    } else if (mUploadMsg != null) {
	        if (uri == null) {
	            mUploadMsg.onReceiveValue(new Uri[] {});
	        } else {
	            mUploadMsg.onReceiveValue(new Uri[] { uri });
	        }
	        mUploadMsg = null;
	    }
	}

	protected final void resetUserAgent(){
		webView.resetUserAgent();
	}

	@Override
	public void afterInitSetting() {

	}

	@Override
	public void setWebViewClient() {
		getWebview().setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String s) {
				// 拦截页面加载，统一做处理
				webView.setVerticalScrollBarEnabled(false);
				webView.setHorizontalScrollBarEnabled(false);

				// Addresses that WebViewJsInterface recognises as interface calls are consumed by
				// returning true, so the WebView does not navigate to them; all others get default
				// handling.
				if (WebViewJsInterface.isInterfaceApi(s)) {
					return true;
				}
				return super.shouldOverrideUrlLoading(webView, s);
			}

			// Any load error, such as no network or a timeout, hides the WebView itself while the
			// title bar stays.
			@Override
			public void onReceivedError(WebView webView, int i, String s,
					String s1) {
				// 断网或者网络连接超时
				webView.setVisibility(View.GONE);
			}

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Once back() has unlocked the close control, it is shown on each page start while
                // history remains and hidden when it does not.
                if (!isHiddenCloseBtn) {
                    if (webView.canGoBack()) {
                        tv_close.setVisibility(View.VISIBLE);
                    } else {
                        tv_close.setVisibility(View.GONE);
                    }
                }
            }
		});
	}

	@Override
	public void willLoading(String url) {
		//加载url
		if (url != null) {
			if (url.indexOf("http")!=0&&url.indexOf("https")!=0){
				if (url.indexOf("file")==0) {
					webView.getSettings().setDefaultTextEncodingName("UTF-8");
				}
			}
			webView.loadUrl(url);//设置url

			// Each load is recorded as a web page view keyed by its url.
			IStatistics.getInstance(this).pageStatisticWithWeb("web", "pv", "view", url);

		}
	}

	public void rightClick(){
        // Stores the button value in ShareUtil when web parameters exist, then asks the page to
        // share. The button value is passed as a decimal string, for example "6", or as an empty
        // string without web parameters.
        if (segue!=null&&segue.getWeb()!=null) {
            ShareUtil.setShareBtn(segue.getWeb().getBtn());
        }
        webView.callNativeMethod("onShare", segue!=null&&segue.getWeb()!=null?"" + segue.getWeb().getBtn():"");
	}
	
	public void settingClick(){
		
	}

	/**
	 * The profit button triggers the same share request as rightClick.
	 */
	final void sharedProfitClick(){
        if (segue!=null&&segue.getWeb()!=null) {
            ShareUtil.setShareBtn(segue.getWeb().getBtn());
        }
        webView.callNativeMethod("onShare", segue!=null&&segue.getWeb()!=null?"" + segue.getWeb().getBtn():"");
	}
}
