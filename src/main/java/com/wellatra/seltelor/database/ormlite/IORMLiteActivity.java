/*
 * Deprecated abstract activity base that only fixes OrmLite's activity helper type to
 * IORMLiteHelper.
 */
package com.wellatra.seltelor.database.ormlite;

import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

@Deprecated
public abstract class IORMLiteActivity extends OrmLiteBaseActivity<IORMLiteHelper> {

}
