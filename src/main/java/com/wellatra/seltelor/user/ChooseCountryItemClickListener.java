/*
 * Turns a tap on a country row into the picker's result by handing that row's item to
 * setActivityResult.
 */
package com.wellatra.seltelor.user;

import android.view.View;
import android.widget.AdapterView;

class ChooseCountryItemClickListener implements AdapterView.OnItemClickListener {
    ChooseCountryItemClickListener(ChooseCountryActivity chooseCountryActivity){
        this.chooseCountryActivity=chooseCountryActivity;
    }
    final ChooseCountryActivity chooseCountryActivity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item at this position must be a CountryBean, or the cast throws.
        CountryBean country = (CountryBean) chooseCountryActivity.adapter.getItem(position);
        chooseCountryActivity.setActivityResult(country);
    }
}
