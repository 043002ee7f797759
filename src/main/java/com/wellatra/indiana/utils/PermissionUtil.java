/*
 * Asks the package manager whether the given permission is granted to this app's own package, and
 * returns false when no package manager is available.
 */
package com.wellatra.indiana.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限判断工具类
 *
 */
public class PermissionUtil {

	/**
	 * 判断权限
	 * @param context
	 * @param permission
	 * @return
	 */
	public static boolean checkPermission(Context context, String permission){
		boolean result = false;
		PackageManager pm = context.getPackageManager();
		if (null != pm){
			result = PackageManager.PERMISSION_GRANTED ==  pm.checkPermission(permission, context.getPackageName());
	}
	return result;
}
}
