package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.base.BaseObject;

/**
 * Empty BaseObject subclass that declares no fields or methods of its own.
 */
public class ShareItem extends BaseObject {
}
