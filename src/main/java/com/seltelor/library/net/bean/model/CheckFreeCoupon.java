/*
 * Empty serializable bean whose only content is the BeanName value HasFreeGrouponCoupon.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;

import java.io.Serializable;

@BeanName("HasFreeGrouponCoupon")
public class CheckFreeCoupon implements Serializable {
}
