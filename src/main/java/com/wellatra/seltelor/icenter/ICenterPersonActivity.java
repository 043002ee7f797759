/*
 * Shows the icenter_layout screen and nothing more; it requests no data and handles no results.
 */
package com.wellatra.seltelor.icenter;

import android.os.Bundle;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;

public class ICenterPersonActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icenter_layout);
    }
}
