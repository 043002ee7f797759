/*
 * Hosts a ConsignmentFragment with a back button and passes it an optional start tab index taken
 * from the launch intent. Activity results are forwarded to that fragment, which passes them to
 * its current page.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;

/**
 * 可分享pu货页
 * 
 */
public class ConsignmentActivity extends BaseActivity {

	/**
	 * Adds no menu index, so initUI falls back to MENU_INDEX_RECOM.
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, ConsignmentActivity.class);
		context.startActivity(intent);
	}

	public static void startActivityMenuIndex(Context context) {
		Intent intent = new Intent(context, ConsignmentActivity.class);
		intent.putExtra(EXTRA_MENU_INDEX_KEY, MENU_INDEX_RECOM);
		context.startActivity(intent);
	}

	public static void startActivityForResultMenuIndex(Activity context, int requestCode) {
		Intent intent = new Intent(context, ConsignmentActivity.class);
		intent.putExtra(EXTRA_MENU_INDEX_KEY, MENU_INDEX_RECOM);
		context.startActivityForResult(intent, requestCode);
	}

	private static final String EXTRA_MENU_INDEX_KEY = "menuIndex";
	private static final int MENU_INDEX_RECOM = 1;
	int menuIndex = MENU_INDEX_RECOM;
	private ConsignmentFragment currConsignmentFragment;
	private static final int MENU_INDEX_CATEGORY_FIRST = 2;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (currConsignmentFragment != null) {
			// When a support fragment started the request, its own code sits in the low 16 bits,
			// so masking with 0xFFFF restores it; for example 0x10065 becomes 0x65, which is 101.
			currConsignmentFragment.onActivityResult(requestCode & 0x0000FFFF, resultCode, data);
		}
	}

	@Override
	public void initUI() {
		// The tab index comes from the intent extra and falls back to MENU_INDEX_RECOM when
		// absent.
		menuIndex = getIntent().getIntExtra(EXTRA_MENU_INDEX_KEY, MENU_INDEX_RECOM);
		currConsignmentFragment = ConsignmentFragment.newInstance(true, menuIndex);
		replaceFragment(R.id.consignmentFrameLay, currConsignmentFragment, false, false);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_consignment;
	}
}
