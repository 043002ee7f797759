/*
 * Called when the user types an @ that does not directly follow a digit or an ASCII letter.
 */
package com.wellatra.indiana.view;

public interface ChatEditText$OnTxtListener {
    void onAt();
}
