package com.wellatra.indiana.webview.Model;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

public class WebViewShare extends BaseObject {
}
