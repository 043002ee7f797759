/*
 * Empty BaseObject subclass with no members of its own.
 */
package com.melnerix.library.net.bean.model.base;


public class FxFdBaseObject extends BaseObject {
}
