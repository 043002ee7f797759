/*
 * Declares three web view callbacks: client setup, settings after init, and a hook taking a URL to
 * load.
 */
package com.wellatra.indiana.webview.IWebView;

public interface IWebViewLife {

    public void setWebViewClient();

    public void afterInitSetting();

    public void willLoading(String url2);

}
