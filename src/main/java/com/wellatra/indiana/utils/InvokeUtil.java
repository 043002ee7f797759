package com.wellatra.indiana.utils;

import java.lang.reflect.Method;

/**
 * 反射调用
 */
public class InvokeUtil {

    /**
     * Calls the named one-String setter when the object has one; an object without it is left as
     * it is.
     */
    public static void setStringValue(Object obj, String methodName, String value) {
        if (obj == null || methodName == null) {
            return;
        }
        // A missing method is skipped silently. Any other failure, such as the setter throwing, is
        // only printed.
        try {
            // getMethod finds only public methods, inherited ones included.
            Method method = obj.getClass().getMethod(methodName, String.class);
            method.invoke(obj, value);
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the named no-argument method, e.g. a getter; null when it cannot be called.
     */
    public static Object getValue(Object obj, String methodName) {
        if (obj == null || methodName == null) {
            return null;
        }
        try {
            // A getter that returns null and a failed call both give null.
            return obj.getClass().getMethod(methodName).invoke(obj);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls the named method with the given parameter types; null when it cannot be called.
     */
    public static Object invokeStaticMethod(Object obj, String methodName, Class<?>[] paramTypes, Object... args) {
        try {
            // paramTypes must match the declared parameter types exactly. A null obj also ends in
            // the catch and gives null.
            Method method = obj.getClass().getMethod(methodName, paramTypes);
            return method.invoke(obj, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
