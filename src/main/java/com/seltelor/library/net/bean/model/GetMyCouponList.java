/*
 * Carries only the wid inherited from FxFdBaseObject, under the bean name GetMyCouponList.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

@BeanName("GetMyCouponList")
public class GetMyCouponList extends FxFdBaseObject {
}
