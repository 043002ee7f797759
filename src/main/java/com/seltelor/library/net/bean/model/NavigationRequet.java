/*
 * Fieldless request tagged getNavList, extending the library's own base BaseObject.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.BaseObject;

@BeanName(value = "getNavList")
public class NavigationRequet extends BaseObject {

}
