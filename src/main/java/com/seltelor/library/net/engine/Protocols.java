/*
 * Builds request URLs from a service path and a bean. The bean class's BeanName value, with its
 * first letter lowered, becomes the final path segment. getUrl adds the http scheme and fixed host
 * in front, and getSimpleUrl returns only the "/service/method" path.
 */
package com.seltelor.library.net.engine;

import com.seltelor.library.net.annotation.BeanName;

import java.util.Locale;

public class Protocols {

    private static final String HTTP = "http";
    private static final String HTTPS = "https";

    private static final String BaseUrl = "api.shop.example";

    public static final String getUrl(String service, Object bean) {
        String method = getMethod(bean);
        String url = String.format(Locale.getDefault(), "%s://%s/%s/%s", HTTP, BaseUrl, service,
                lowerCapitalize(method));
        return url;
    }
    public static final String getSimpleUrl(String service, Object bean) {
        String method = getMethod(bean);
        String url = String.format(Locale.getDefault(), "/%s/%s", service,
                lowerCapitalize(method));
        return url;
    }
    /**
     * Only the bean's own class is checked, since BeanName is not marked Inherited. An unannotated
     * bean yields an empty method, so the URL ends in a slash after the service.
     */
    private static final String getMethod(Object bean) {
        String method = "";
        BeanName an = bean.getClass().getAnnotation(BeanName.class);
        if (an != null)
            method = an.value();

        return method;
    }

    /**
     * Lowers only the first character; for example "GetUserSigninTaskRecords" becomes
     * "getUserSigninTaskRecords". A null or empty name gives "", and a name whose first character
     * is not uppercase comes back with the same content.
     */
    private static String lowerCapitalize(String name) {
        if (name == null || name.length() == 0)
            return "";

        char firstChar = name.charAt(0);
        boolean firstIsLowerCase = Character.isLowerCase(firstChar);
        if (firstIsLowerCase == false) {
            firstChar = Character.toLowerCase(firstChar);
            name = firstChar + name.substring(1);
        }
        return name;
    }
}
