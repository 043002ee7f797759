/*
 * Static helpers that show, hide, toggle or stop the soft keyboard through the system
 * InputMethodManager, each reaching the service through the Activity passed in.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public class InputMethodUtil {

	/**显示输入法*/
	public static void showSoftInput(Activity activity) {

		InputMethodManager imm = (InputMethodManager) 
				activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The request targets whichever view currently has focus in the activity.
		imm.showSoftInput(activity.getCurrentFocus(), 0);
	}
	
    public static void showSoftInput(Activity activity, View seaKeyView) {
    	
    	if(seaKeyView != null){
    		InputMethodManager imm = (InputMethodManager) 
    				activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Sends a forced show request for the given view and then a toggle as a second
            // request, and a null view skips both.
            imm.showSoftInput(seaKeyView, InputMethodManager.SHOW_FORCED);		
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 
            		InputMethodManager.HIDE_IMPLICIT_ONLY);
    	}
    }
    
    public static void disableShowSoftInput(Activity activity, EditText appEditText) {
        String methodName = null;
        // API 16 and later use setShowSoftInputOnFocus, API 14–15 use setSoftInputShownOnFocus,
        // and older versions get no method name, which leads to the TYPE_NULL fallback below.
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            appEditText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                // Both methods are looked up by name at runtime and called with false, so focusing
                // the field no longer opens the keyboard.
                Method setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(appEditText, false);
            } catch (Exception e) {
            	e.printStackTrace();
                // If the reflective call fails, the method hides the keyboard for this field
                // instead.
                hiddenSoftInput(activity, appEditText);
            }
        }
    }
	
	/**隐藏输入法*/
	public static void hiddenSoftInput(Activity activity, View editText) {
		
    	// A view with no window token is not attached, so there is no window to hide the keyboard
    	// from.
    	if(editText.getWindowToken() != null){
    		try {
	    		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
	}
	
	/**隐藏输入法*/
	public static void hiddenSoftInput(Activity activity) {
		
		InputMethodManager imm = (InputMethodManager) 
			activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Does nothing when no view has focus or the focused view is not attached.
		if(activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null)
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public static void showOrHiddenSoftInput(Activity activity) {
    	InputMethodManager imm = (InputMethodManager) 
    		activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard, showing it when it is hidden and hiding it when it is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
