/*
 * Builds request paths from a service string and a bean: getMethod reads the bean class's BeanName
 * value and lowerCapitalize lowercases its first letter. With service promotion and a
 * GetGoodsPromotionInfo bean, getUrl gives the http scheme and BaseUrl host followed by
 * /promotion/getGoodsPromotionInfo, and getSimpleUrl gives only that path.
 */
package com.melnerix.library.net.engine;

import com.melnerix.library.net.annotation.BeanName;

import java.util.Locale;

public class Protocols {

    private static final String BaseUrl = "api.shop.example";

    private static final String HTTP = "http";
    private static final String HTTPS = "https";

    public static final String getUrl(String service, Object bean) {
        return String.format(Locale.getDefault(), "%s://%s/%s/%s", HTTP, BaseUrl, service, lowerCapitalize(getMethod(bean)));
    }

    public static final String getSimpleUrl(String service, Object bean) {
        return String.format(Locale.getDefault(), "/%s/%s", service, lowerCapitalize(getMethod(bean)));
    }


    /**
     * bean must be non-null; without a runtime-visible BeanName this returns an empty string, so
     * the path ends in the service followed by a slash.
     */
    private static final String getMethod(Object bean) {

        Class<?> clazz = bean.getClass();
        BeanName beanName = clazz.getAnnotation(BeanName.class);
        if (beanName != null) {
            return beanName.value();
        }
        return "";
    }

    private static String lowerCapitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }

        // GetDBDetail becomes getDBDetail; a first char that is already lowercase or is not a
        // letter leaves the text unchanged.
        char c = s.charAt(0);
        if (Character.isLowerCase(c)) {
            return s;
        }

        return Character.toLowerCase(c) + s.substring(1);
    }

}
