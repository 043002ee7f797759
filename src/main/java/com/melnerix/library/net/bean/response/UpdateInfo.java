/*
 * Adds nothing to BaseObject; the class body is empty.
 */
package com.melnerix.library.net.bean.response;

import com.melnerix.library.net.bean.model.base.BaseObject;

public class UpdateInfo extends BaseObject {
}
