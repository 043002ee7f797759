/*
 * Another empty BaseObject subclass; it adds no fields or methods.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class ShareItem extends BaseObject {
}
