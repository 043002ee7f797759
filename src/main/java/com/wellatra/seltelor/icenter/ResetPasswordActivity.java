/*
 * Declares only its layout, activity_change_password, and adds no logic of its own.
 */
package com.wellatra.seltelor.icenter;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;

public class ResetPasswordActivity extends BaseActivity {

	@Override
	public int getLayoutResID() {
		return R.layout.activity_change_password;
	}

}
