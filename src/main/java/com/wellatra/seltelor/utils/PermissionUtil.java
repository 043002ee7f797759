/*
 * Checks whether this app's own package holds a named permission, using the PackageManager.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {
	/**
	 * 权限判断
	 */
	public static boolean checkPermission(Context context, String permission) {
		// Defaults to false, so a null PackageManager reports the permission as not granted.
		boolean result = false;
		PackageManager localPackageManager = context.getPackageManager();
		if (localPackageManager != null) {
			result = (PackageManager.PERMISSION_GRANTED ==  localPackageManager.checkPermission(permission, context.getPackageName()));
		}
		return result;
	}
}
