package com.wellatra.seltelor.home.popmanager.base;

import com.wellatra.seltelor.base.BaseActivity;

/**
 * Base Activity of PopDialog
 */
public class BasePopDialog extends BaseActivity {
}
