/*
 * Empty request parameter bean, registered under the bean name "info".
 */
package com.wellatra.seltelor.module.menghead.req;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.BaseObject;

@BeanName("info")
public class InfoParam extends BaseObject {

}
