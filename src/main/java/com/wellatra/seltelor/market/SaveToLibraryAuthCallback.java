/*
 * Once the auth state check calls back, it goes on to the activity's saveToLibraryClick, ignoring
 * the method, result and error message passed in.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;

class SaveToLibraryAuthCallback implements CheckAuthStateTool.CheckAuthCallback {
    final AddSelfRunActivity activity;
    
    SaveToLibraryAuthCallback(AddSelfRunActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void execute(String method, String result, String errorMsg) {
        activity.saveToLibraryClick();
    }
}
