/*
 * Navigation helpers that restart an activity with FLAG_ACTIVITY_CLEAR_TOP, removing the
 * activities above it.
 */
package com.wellatra.indiana.utils;

import android.content.Context;
import android.content.Intent;

import com.wellatra.indiana.module.login.IndianaMainLoginActivity;

public class SysUtil {
	public final static int EXIT_APPLICATION = 0x201;
	
	public static void exit(final Context context){
		Intent intent = new Intent();
		intent.setClass(context, IndianaMainLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The login activity receives the EXIT_APPLICATION code under the "flag" extra. Any exit
		// handling there is keyed on that code.
		intent.putExtra("flag", EXIT_APPLICATION);
		context.startActivity(intent);
		
	}
	public static void backClearTop(final Context context, Class<?> cs){
		Intent intent = new Intent();
		intent.setClass(context, cs);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

}
