/*
 * Model of a type string and a data string; with no setters, both stay null until the private
 * fields are filled, as by parsing.
 */
package com.wellatra.indiana.webview.Model;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 * H5写入剪贴板的内容
 */
public class WebViewClipBoard extends BaseObject {
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
