/*
 * Sets up the inherited keypad popup with a four-by-three grid of key labels: digits 1 to 9, then
 * X, 0 and an empty label.
 */
package com.wellatra.seltelor.view;

import android.content.Context;

public class IdCardPopWindow extends KeyBoardPopWindow {

    public IdCardPopWindow(Context context) {
        super(context);
        setNumbers(new String[][]{
                {"1", "2", "3"},
                {"4", "5", "6"},
                {"7", "8", "9"},
                {"X", "0", ""},
        });
    }
}
