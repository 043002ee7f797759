/*
 * Declares two permission name constants, grouped in a nested class, as fully qualified permission
 * strings.
 */
package com.wellatra.seltelor;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.wellatra.seltelor.permission.MIPUSH_RECEIVE";
        public static final String seltelor = "getui.permission.GetuiService.com.wellatra.seltelor";
    }
}
