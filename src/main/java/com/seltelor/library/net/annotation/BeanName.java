/*
 * Class-level annotation kept at runtime, so Protocols can read its value by reflection and use it
 * as a request URL's method segment.
 */
package com.seltelor.library.net.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BeanName {
    String value() default "";
}
