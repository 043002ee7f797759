/*
 * Null counts as empty, so callers need no separate null check.
 */
package com.wellatra.seltelor.utils;

import java.util.Collection;

public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
