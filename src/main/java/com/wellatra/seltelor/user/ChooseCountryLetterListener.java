/*
 * Scrolls the country list to the section whose letter is touched on the side bar.
 */
package com.wellatra.seltelor.user;

import com.wellatra.seltelor.view.SortSiderBar;

class ChooseCountryLetterListener implements SortSiderBar.OnTouchingLetterChangedListener {
    ChooseCountryLetterListener(ChooseCountryActivity chooseCountryActivity){
        this.chooseCountryActivity=chooseCountryActivity;
    }
    final ChooseCountryActivity chooseCountryActivity;

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character of s is used.
        int sectionPosition = chooseCountryActivity.adapter.getPositionForSection(s.charAt(0));
        // A result of -1 means no section exists for that letter, so the list does not move.
        if (sectionPosition != -1) {
            chooseCountryActivity.countryListView.setSelection(sectionPosition);
        }
    }
}
