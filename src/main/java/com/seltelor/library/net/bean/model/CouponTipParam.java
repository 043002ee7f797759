/*
 * Empty bean carrying only the BeanName value hasNew, and unlike its neighbours it is not
 * Serializable.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;

@BeanName("hasNew")
public class CouponTipParam {
}
