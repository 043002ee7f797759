/*
 * Closes the country picker: any click on the view this listener is attached to finishes the held
 * ChooseCountryActivity.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class ChooseCountryCloseListener implements View.OnClickListener {
    ChooseCountryCloseListener(ChooseCountryActivity chooseCountryActivity){
        this.chooseCountryActivity=chooseCountryActivity;
    }
    final ChooseCountryActivity chooseCountryActivity;

    public void onClick(View v) {
        chooseCountryActivity.finish();
    }
}
