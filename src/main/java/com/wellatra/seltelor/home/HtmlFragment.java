/*
 * Shows a single web page in a WebView below a title bar, with the address passed in through the
 * fragment arguments. newInstance stores the URL under "webUrl", and onActivityCreated reads it
 * back. initView then finds the views and installs the chrome client and the web view client. Only
 * after that does it hand the URL to willLoading, so both clients are in place before any load
 * starts. willLoading loads the page and records a page-view statistic carrying the URL.
 */
package com.wellatra.seltelor.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.IWebView.IWebViewLife;
import com.wellatra.seltelor.webview.View.MdAppWebView;

public class HtmlFragment extends BaseFragment implements IWebViewLife {
	private String webUrl;

	private View mRootView = null;
	private MdAppWebView webview;
	private TextView titleView;

	public static HtmlFragment newInstance(String url) {
		HtmlFragment fragment = new HtmlFragment();
		Bundle args = new Bundle();
		args.putString("webUrl", url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_html, container, false);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Assumes the fragment was made through newInstance; a fragment created with no arguments
		// gets null from getArguments() and fails here.
		webUrl = getArguments().getString("webUrl");
		initView();
	}

	private void initView() {
		webview = (MdAppWebView) mRootView.findViewById(R.id.webView);
		titleView = (TextView) mRootView.findViewById(R.id.title);
		initWebChromeClient();
		afterInitSetting();
		setWebViewClient();
		// A null or empty URL leaves the web view blank, and no statistic is sent.
		if (!Util.isEmpty(webUrl)) {
			willLoading(webUrl);
		}
	}

	/**
	 * Package-level so that same-package helpers given this fragment, such as the clients built in
	 * initView, can reach it. It only works after initView has found titleView.
	 */
	final void setTitle(String title) {
		titleView.setText(title);
	}

	private void initWebChromeClient() {
		HtmlTitleChromeClient htmlTitleChromeClient = new HtmlTitleChromeClient(
				this);
		webview.setWebChromeClient(htmlTitleChromeClient);
	}

	@Override
	public void afterInitSetting() {

	}

	@Override
	public void setWebViewClient() {
		HtmlMdappWebViewClient htmlMdappWebViewClient = new HtmlMdappWebViewClient(
				this);
		webview.setWebViewClient(htmlMdappWebViewClient);
	}

	@Override
	public void willLoading(String url) {
		if (url != null) {
			// A URL starting with "https" also starts with "http", so every web address skips this
			// block. Only other schemes reach it, and of those only URLs starting with "file"
			// switch the default encoding to UTF-8. The encoding stays on the settings for any
			// later load.
			if (url.indexOf("http") != 0 && url.indexOf("https") != 0) {
				if (url.indexOf("file") == 0) {
					// 本地文件按 UTF-8 编码加载
					webview.getSettings().setDefaultTextEncodingName("UTF-8");
				}
			}

			// The statistic is sent right after loadUrl is called, whether or not the page later
			// loads.
			webview.loadUrl(url);
			// 提交统计数据
			IStatistics.getInstance(getActivity()).pageStatisticWithWeb("web",
					"pv", "view", url);
		}
	}
}
