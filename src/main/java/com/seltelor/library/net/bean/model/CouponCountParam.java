/*
 * Empty serializable bean whose only content is the BeanName value count.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;

import java.io.Serializable;

@BeanName("count")
public class CouponCountParam implements Serializable {

}
