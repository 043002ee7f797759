/*
 * Empty subclass that lets the models here extend the library's base object.
 */
package com.wellatra.indiana.webview.Model.BaseModel;


public class BaseObject extends com.melnerix.library.net.bean.model.base.BaseObject {
}
