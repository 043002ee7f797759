/*
 * Empty subclass of OrmLite's Android config utility; it adds no fields or methods of its own.
 */
package com.wellatra.seltelor.database.ormlite;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

public class IORMLiteConfigUtil extends OrmLiteConfigUtil {

}
