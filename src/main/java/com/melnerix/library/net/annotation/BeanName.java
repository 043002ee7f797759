/*
 * Marker allowed only on types and kept at runtime, so its value can be read by reflection; it
 * defaults to the empty string when omitted.
 */
package com.melnerix.library.net.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 网络传输Bean对象的注解，作用于bean上
 * 主要用于描述该请求对应的接口名英文，用于定位接口的网络地址
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BeanName {

    String value() default "";
}
