/*
 * Reads and writes object members by name through reflection. setFieldValue finds a declared field
 * on the class or a superclass, opens private access, converts text to the field's numeric or
 * boolean type and then sets it. getValue calls a public no-argument method. Both report failure
 * as false or null instead of throwing.
 */
package com.wellatra.seltelor.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InvokeUtil {

    private static Field findField(Class<?> cls, String fieldName) {
        // Walks up the class chain so that inherited private fields are found. The walk stops
        // before Object, and the first class declaring the name wins.
        while (cls != null && cls != Object.class) {
            try {
                return cls.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Sets the named field, converting a text value to the field's type; false when the object
     * has no such field or the value does not fit.
     */
    public static boolean setFieldValue(Object obj, String fieldName, Object value) {
        if (obj == null || fieldName == null) {
            return false;
        }
        Field field = findField(obj.getClass(), fieldName);
        if (field == null) {
            return false;
        }
        try {
            // setAccessible makes private and protected fields writable.
            field.setAccessible(true);
            // Conversion and assignment failures all land in the catch. For example, "abc" for an
            // int field throws NumberFormatException, and null for a primitive field throws
            // IllegalArgumentException; both give false.
            field.set(obj, convert(field.getType(), value));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static Object convert(Class<?> type, Object value) {
        // Only String values are converted; other values and String-typed fields pass through, and
        // the set then fails if the types do not match.
        if (value == null || !(value instanceof String) || type == String.class) {
            return value;
        }
        String text = (String) value;
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(text);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(text);
        } else if (type == boolean.class || type == Boolean.class) {
            // "1" or "true" in any letter case gives true; every other text gives false.
            return "1".equals(text) || Boolean.parseBoolean(text);
        } else if (type == short.class || type == Short.class) {
            return Short.valueOf(text);
        }
        // Text for other target types, such as char or byte, stays a String.
        return value;
    }

    /**
     * Calls the named no-argument method, e.g. a getter; null when it cannot be called.
     */
    public static Object getValue(Object obj, String methodName) {
        if (obj == null || methodName == null) {
            return null;
        }
        try {
            // getMethod finds only public methods, inherited ones included; a void method makes
            // invoke return null.
            Method method = obj.getClass().getMethod(methodName);
            return method.invoke(obj);
        } catch (Exception e) {
            return null;
        }
    }
}
