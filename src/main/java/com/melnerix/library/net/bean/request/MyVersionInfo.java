/*
 * A BaseObject subclass that declares no fields or methods.
 */
package com.melnerix.library.net.bean.request;

import com.melnerix.library.net.bean.model.base.BaseObject;

public class MyVersionInfo extends BaseObject {
}
