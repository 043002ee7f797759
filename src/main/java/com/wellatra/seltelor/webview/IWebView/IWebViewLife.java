package com.wellatra.seltelor.webview.IWebView;

/**
 * @Description webView通用生命周期回调
 */
public interface IWebViewLife {

    // WebView 请求url之前调用
    public void willLoading(String url);

    // WebView 初始化设置之后调用
    public void afterInitSetting();

    // WebView 设置监听事件WebViewClient
    public void setWebViewClient();

}
