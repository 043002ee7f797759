package com.wellatra.seltelor.entities;

import com.seltelor.library.net.annotation.BeanName;

import java.io.Serializable;

/**
 * 
 * 功能描述：默认好评模板
 *
 */
@BeanName("defaultReview")
public class DefaultReview implements Serializable {
}
