/*
 * Bridges JavaScript in a WebView to native Android actions such as sharing, clipboard, title-bar
 * changes, store links and opening app screens. Each @JavascriptInterface method checks its
 * argument, then either acts at once (clipboard, store intent) or queues a task object with
 * webView.post so view work runs on the WebView's thread rather than the JavaScript binder thread.
 * Share calls store their JSON on WebViewNativeHelperController.INSTANCE before queuing the share
 * task. Page navigation turns a segue description into an activity class and starts it, sometimes
 * behind a login or auth check. Replies to the page go through callJavaScript as
 * md.<method>(<json>) calls.
 */
package com.wellatra.seltelor.webview.Controller;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.wellatra.seltelor.CheckLoginTool;
import com.wellatra.seltelor.application.AppBuildConfig;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;
import com.wellatra.seltelor.webview.Model.Segue.GoodsDetail;
import com.wellatra.seltelor.webview.Model.WebViewClipBoard;
import com.wellatra.seltelor.webview.Model.WebViewShare;

import java.util.ArrayList;
import java.util.HashMap;

public class WebViewNativeMethodController {

	/**
	 * Used for the clipboard service and for starting activities, so it must be able to start
	 * activities.
	 */
	Context context = null;

	WebView webView = null;

	private HashMap<String, WebViewShare> shareMap = null;

	public WebViewNativeMethodController(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
	}

	/**
	 * An empty string returns without touching the helper; otherwise the raw JSON goes onto the
	 * shared helper singleton first and DirectShareTask is queued after it.
	 */
	@JavascriptInterface
	public void toShare(final String shareMap) {
		if (Util.isEmpty(shareMap)) {
			return;
		}
		L.e("{WebViewNativeMethodController}.[toShare]=" + shareMap);
		WebViewNativeHelperController.INSTANCE.setShareMap(shareMap);
		webView.post(new DirectShareTask(this));
	}


	/**
	 * Same flow as toShare, but queues GreenQrShareTask instead.
	 */
	@JavascriptInterface
	public void toShareInvite(final String shareMap) {
		if (Util.isEmpty(shareMap)) {
			return;
		}
		L.e("{WebViewNativeMethodController}.[toShareInvite]=" + shareMap);
		WebViewNativeHelperController.INSTANCE.setShareMap(shareMap);
		webView.post(new GreenQrShareTask(this));
	}

	@JavascriptInterface
	public void hideTitleBar() {
		webView.post(new HideTitleBarTask(this));
	}

	@JavascriptInterface
	public void setRightBtn(final String code) {
		webView.post(new SetRightBtnTask(this,code));
	}

	@JavascriptInterface
	public void back() {
		L.e("{WebViewNativeMethodController}.[back]");
		webView.post(new FinishActivityTask(this));
	}

	/**
	 * Runs on the calling JavaScript thread, not posted. JSON that deserializes to null is
	 * ignored; otherwise the clip's type is the ClipData label and its data the plain text.
	 */
	@JavascriptInterface
	public void clipBoard(final String jsonStr) {
		if (Util.isEmpty(jsonStr)) {
			return;
		}
		L.e("{WebViewNativeMethodController}.[clipBoard]=" + jsonStr);
		WebViewClipBoard clip = (WebViewClipBoard) WebViewNativeHelperController.INSTANCE.jsonDeserialize(jsonStr, new ClipBoardTypeToken(this));
		if (clip == null) {
			return;
		}
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData cd = ClipData.newPlainText(clip.getType(), clip.getData());
		cm.setPrimaryClip(cd);
	}

	@JavascriptInterface
	public void getUserInfo() {
		L.e("{WebViewNativeMethodController}.[getUserInfo]");
		if (webView != null) {
			webView.post(new UserInfoTask(this));
		}
	}

	/**
	 * Whether the page shown now comes from one of the app's own hosts (API, H5, community, fortune
	 * help). Read on the main thread, as the WebView's URL must be.
	 */
	boolean isOwnPage() {
		// A null URL leaves host null, so the loop can never match and the method returns false.
		String host = webView.getUrl() == null ? null : Uri.parse(webView.getUrl()).getHost();
		AppBuildConfig config = MdSellerApplication.getInstance().getConfig();
		// Config entries that are null are skipped; hosts compare case-insensitively, so a page on
		// host A.B matches a configured URL whose host is a.b.
		for (String own : new String[]{config.getBase_url(), config.getHbase_url(), config.getCommunity_url(), config.getFortune_help_url()}) {
			if (host != null && own != null && host.equalsIgnoreCase(Uri.parse(own).getHost())) {
				return true;
			}
		}
		return false;
	}

	@JavascriptInterface
	public void getEnvironment() {
		L.e("{WebViewNativeMethodController}.[getEnvironment]");
		// The environment string is computed on this thread, and only the reply
		// md.setEnvironment(...) is queued to the WebView.
		runOnMainThread("setEnvironment", WebViewNativeHelperController.INSTANCE.getAppEnv(context));
	}

	@JavascriptInterface
	public void segueAppSpecifiedPage(String destStr) {
		if (!Util.isEmpty(destStr)) {
			// Always starts for a result with the fixed request code 272; if deserialization
			// yields null, the called method returns false and nothing starts.
			GlobalPageSegue globalPageSegue = (GlobalPageSegue) WebViewNativeHelperController.INSTANCE.jsonDeserialize(destStr, new GlobalPageSegueTypeToken(this));
			segueAppSpecifiedPagesForResult(globalPageSegue, 272);
		}
	}

	public boolean segueAppSpecifiedPages(GlobalPageSegue segue) {
		// A segue needs dest or destClassName; destClassName fills in dest only when dest is
		// empty.
		if (segue == null || (Util.isEmpty(segue.getDest()) && Util.isEmpty(segue.getDestClassName()))) {
			return false;
		}
		if (Util.isEmpty(segue.getDest())) {
			segue.setDest(segue.getDestClassName());
		}
		if (segue.getSegue() != null) {
			BaseSegueParams params = segue.getSegue();
			if (params != null) {
				// Gives the params a GoodsDetail when they have none, so a topic can be copied
				// into it.
				if (params.getGoods() == null) {
					params.setGoods(new GoodsDetail());
				}
				if (!Util.isEmpty(params.getTopic())) {
					params.getGoods().setTopic(params.getTopic());
				}
			}
			if (params.getWeb() != null) {
				// A negative btn value means not set. Bit 2 is added unless the share button is
				// hidden, and bit 1 unless the more button is hidden.
				if (params.getWeb().getBtn() < 0) {
					if (!params.getWeb().isHideShareBtn()) {
						params.getWeb().setBtn(params.getWeb().getBtn() | 2);
					}
					if (!params.getWeb().isHideMoreBtn()) {
						params.getWeb().setBtn(params.getWeb().getBtn() | 1);
					}
				}
			}
		}
		String destActivity = null;
		// dest may list alternatives separated by '|'. Each is lower-cased and cut at its first
		// "activity", so "GoodsDetailActivity|Home" becomes ["goodsdetail", "home"].
		String dest[] = segue.getDest().toLowerCase().split("\\|");
		for (int i = 0; i < dest.length; i++) {
			String tmp = dest[i];
			if (tmp.contains("activity")) {
				tmp = tmp.substring(0, tmp.indexOf("activity"));
				dest[i] = tmp;
			}
		}
		try {
			ArrayList<String> nameList = Util.getActivityNameList(context);
			if (nameList.size() > 0) {
				// Checks the listed activities in order. The first whose lower-cased
				// Util.getSimpleName equals any alternative wins, so list order, not alternative
				// order, decides ties.
				for (String tmp : nameList) {
					String tmp2 = Util.getSimpleName(tmp);
					for (String tmp3 : dest) {
						if (tmp2.toLowerCase().equals(tmp3)) {
							destActivity = tmp;
							break;
						}
					}
					if (!Util.isEmpty(destActivity)) {
						destActivity = tmp;
						break;
					}
				}
			}
			if (Util.isEmpty(destActivity)) {
				return false;
			}
			// A name that cannot be loaded is caught below and returns false.
			Class destClass = Class.forName(destActivity);
			if (segue.getSegue() != null) {
				// log 1 starts through CheckLoginTool with a StartActivityTask; log 2 runs
				// CheckAuthStateTool tagged "AddGoods" with an AuthCheckCallback; any other value
				// starts the activity directly.
				if (segue.getSegue().getLog() == 1) {
					CheckLoginTool.startActivity(context, new StartActivityTask(this, destClass, segue));
				} else if (segue.getSegue().getLog() == 2) {
					CheckAuthStateTool.startCheck(context, new AuthCheckCallback(this, destClass, segue), "AddGoods");
				} else if (segue.getSegue().getLog() == 3) {
					BaseActivity.startActivity(context, destClass, segue.getSegue());
				} else {
					BaseActivity.startActivity(context, destClass, segue.getSegue());
				}
			} else {
				BaseActivity.startActivity(context, destClass, segue.getSegue());
			}
			return true;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same dest and button handling as segueAppSpecifiedPages, but it does not default goods or
	 * copy the topic, it accepts a null activity list, and only log 1 goes through a check
	 * (login). Every other value starts for a result directly.
	 */
	public boolean segueAppSpecifiedPagesForResult(GlobalPageSegue segue, int requestCode) {
		if (segue == null || (Util.isEmpty(segue.getDest()) && Util.isEmpty(segue.getDestClassName()))) {
			return false;
		}
		if (Util.isEmpty(segue.getDest())) {
			segue.setDest(segue.getDestClassName());
		}
		if (segue.getSegue() != null) {
			BaseSegueParams params = segue.getSegue();
			if (params.getWeb() != null) {
				if (params.getWeb().getBtn() < 0) {
					if (!params.getWeb().isHideShareBtn()) {
						params.getWeb().setBtn(params.getWeb().getBtn() | 2);
					}
					if (!params.getWeb().isHideMoreBtn()) {
						params.getWeb().setBtn(params.getWeb().getBtn() | 1);
					}
				}
			}
		}
		String destActivity = null;
		String dest[] = segue.getDest().toLowerCase().split("\\|");
		for (int i = 0; i < dest.length; i++) {
			String tmp = dest[i];
			if (tmp.contains("activity")) {
				tmp = tmp.substring(0, tmp.indexOf("activity"));
				dest[i] = tmp;
			}
		}
		try {
			ArrayList<String> nameList = Util.getActivityNameList(context);
			if (nameList != null && nameList.size() > 0) {
				for (String tmp : nameList) {
					String tmp2 = Util.getSimpleName(tmp);
					for (String tmp3 : dest) {
						if (tmp2.toLowerCase().equals(tmp3)) {
							destActivity = tmp;
							break;
						}
					}
					if (!Util.isEmpty(destActivity)) {
						destActivity = tmp;
						break;
					}
				}
			}
			if (Util.isEmpty(destActivity)) {
				return false;
			}
			Class destClass = Class.forName(destActivity);
			if (segue.getSegue() != null) {
				if (segue.getSegue().getLog() == 1) {
					CheckLoginTool.startActivity(context, new StartActivityForResultTask(this, requestCode, destClass, segue));
				} else if (segue.getSegue().getLog() == 2) {
					BaseActivity.startActivityForResult(context, requestCode, destClass, segue.getSegue());
				} else if (segue.getSegue().getLog() == 3) {
					BaseActivity.startActivityForResult(context, requestCode, destClass, segue.getSegue());
				} else {
					BaseActivity.startActivityForResult(context, requestCode, destClass, segue.getSegue());
				}
			} else {
				BaseActivity.startActivityForResult(context, requestCode, destClass, segue.getSegue());
			}
			return true;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	@JavascriptInterface
	public void webVerifyCode(final String data) {
		// Passes data to WebListenerCallTask unchecked, including null or empty.
		webView.post(new WebListenerCallTask(this,data));
	}

	@JavascriptInterface
	public void setTitle(final String title) {
		// An empty title returns without posting, so the current title stays.
		if (Util.isEmpty(title)) {
			return;
		}
		webView.post(new SetTitleTask(this,title));
	}

	@JavascriptInterface
	public void jumpAppMarket(String packName) {
		try {
			Uri mUri;
			// An empty package name falls back to this app's own package, so the store opens the
			// app's own listing.
			if (!Util.isEmpty(packName)) {
				mUri = Uri.parse("market://details?id=" + packName);
			} else {
				mUri = Uri.parse("market://details?id=" + MdSellerApplication.getInstance().getPackageName());
			}
			Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
			// FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an Activity.
			// A device with no store app throws ActivityNotFoundException, which is caught and
			// printed.
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mIntent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void loadUrl(String url) {
		try {
			if (!Util.isEmpty(url)) {
				// Queues WillLoadingTask only for a non-empty URL; an empty one is dropped.
				webView.post(new WillLoadingTask(this,url));
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void setRightBtnInfo(String Info) {
		try {
			if (!Util.isEmpty(Info)) {
				webView.post(new SetRewardBtnTextTask(this,Info));
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queues the JavaScript reply on the WebView's thread instead of calling callJavaScript
	 * directly; with no WebView the reply is dropped.
	 */
	private void runOnMainThread(final String methodName, final String json) {
		if (webView != null) {
			webView.post(new CallJavaScriptTask(this,methodName, json));
		}
	}

	public void callJavaScript(String methodName, String json) {
		L.e("{WebViewNativeMethodController}");
		if (webView != null) {
			L.e("{WebViewNativeMethodController}.[callJavaScript]=(Method:" + methodName + ")/(json:" + json + ")");
			// json is inserted unquoted, so it must already be a valid JavaScript expression. For
			// example, methodName "setEnvironment" and json {"a":1} load
			// javascript:md.setEnvironment({"a":1}). It must run on the WebView's thread, which is
			// why callers go through runOnMainThread.
			webView.loadUrl("javascript:md." + methodName + "(" + json + ")");
		}
	}
}
