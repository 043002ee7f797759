package com.wellatra.seltelor.webview.Model.BaseModel;

/**
 * The web layer's name for the library's JSON bean base.
 */
public class BaseObject extends com.seltelor.library.net.bean.model.base.BaseObject {
}
