/*
 * Callback that receives the inflated custom header view so the caller can set it up.
 */
package com.wellatra.seltelor.view.pickerTime.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
