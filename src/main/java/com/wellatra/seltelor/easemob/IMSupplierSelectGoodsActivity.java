/*
 * Lets the user pick products on top of the shared search-result screen and send them back to the
 * caller as an activity result. The start method turns bizType into a default search type, and the
 * result fragment is built from aId. The chosen products live in selectedArrayGoodsMap, exposed by
 * a public getter, while changeSendTxt shows how many are chosen. The title-bar send button
 * returns them under EXTRA_SELECTED_GOODS_LIST_KEY with RESULT_OK.
 */
package com.wellatra.seltelor.easemob;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.SearchType;
import com.wellatra.seltelor.module.search.AbstractSearchResultActivity;
import com.wellatra.seltelor.module.search.AbstractSearchResultFragment;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.VKConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 供应商选择商品
 */
public class IMSupplierSelectGoodsActivity extends AbstractSearchResultActivity {

	private static final String EXTRA_AID_KEY = "aId";
	private static final String EXTRA_DEFAULT_SEARCH_TYPE_KEY = "defaultSearchType";

	public static void startActivityForResult(Activity activity, int requestCode, String aId, String bizType) {
		// "1".equals also copes with null: a bizType of "1" picks the distribution type, and any
		// other value, null included, picks the buy type.
		SearchType defaultSearchType = "1".equals(bizType) ? VKConstants.IM_SHOP_INDEX_DISTRI_SEARCH_TYPE
				: VKConstants.IM_SHOP_INDEX_BUY_SEARCH_TYPE;

		Intent intent = new Intent(activity, IMSupplierSelectGoodsActivity.class);
		intent.putExtra(EXTRA_AID_KEY, aId);
		// Stored as a Serializable extra and cast back in initExtra, which supplies
		// getDefaultSelectedSearchType.
		intent.putExtra(EXTRA_DEFAULT_SEARCH_TYPE_KEY, defaultSearchType);
		activity.startActivityForResult(intent, requestCode);
	}

	private String aId;
	private SearchType defaultSearchType;

	@Override
	protected void initExtra() {
		aId = getIntent().getStringExtra(EXTRA_AID_KEY);
		defaultSearchType = (SearchType) getIntent().getSerializableExtra(EXTRA_DEFAULT_SEARCH_TYPE_KEY);
	}

	@Override
	protected String getDefaultSwitchType() {
		return "list";
	}

	/**
	 * Keyed by string, so putting the same key again replaces the product instead of duplicating
	 * it.
	 */
	ArrayMap<String, MarketProduct> selectedArrayGoodsMap = new ArrayMap<String, MarketProduct>();

	@Override
	public void initUI() {
		super.initUI();

		moreDropDownView.setVisibility(View.GONE);
		rightTxtView.setVisibility(View.VISIBLE);
		
		rightTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_right_text_size));
		rightTxtView.setPadding(getResources().getDimensionPixelSize(R.dimen.title_right_text_padding), 0, getResources().getDimensionPixelSize(R.dimen.title_right_text_padding), 0);
		rightTxtView.setCompoundDrawablePadding(0);
		rightTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		changeSendTxt(0);
		rightTxtView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing selected, a toast is shown and the screen stays open.
				if (selectedArrayGoodsMap.size() == 0) {
					ToastUtil.showCenterForBusiness(IMSupplierSelectGoodsActivity.this, "请选择要发送的商品");
					return;
				}

				// Copies the map's values into a new ArrayList, which the caller reads under the
				// key below.
				setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_GOODS_LIST_KEY,
						new ArrayList<MarketProduct>(selectedArrayGoodsMap.values())));
				finish();
			}
		});
	}

	/**
	 * The label is rebuilt each call. With num 3 it reads 发送(3) in the enabled colour; with 0 or
	 * less it is plain 发送 in the disabled colour.
	 */
	public void changeSendTxt(int num) {
		rightTxtView.setText("发送");
		if (num > 0) {
			rightTxtView.append("(" + num + ")");
			rightTxtView.setTextColor(getResources().getColor(R.color.send_text_enabled));
		} else {
			rightTxtView.setTextColor(getResources().getColor(R.color.send_text_disabled));
		}
	}

	@Override
	protected View getTopSearchLayoutView() {
		return null;
	}

	@Override
	protected View getTopLabelTabView() {
		return null;
	}

	@Override
	protected SearchType getDefaultSelectedSearchType() {
		return defaultSearchType;
	}

	@Override
	protected List<SearchType> getSearchTypeList() {
		return Arrays.asList(VKConstants.IM_SHOP_INDEX_SEARCH_TYPE);
	}

	@Override
	protected boolean isDisableHistory() {
		return true;
	}

	@Override
	protected AbstractSearchResultFragment getSearchResultFragment() {
		// Each call builds a new fragment tied to the aId read in initExtra.
		return IMSupplierSelectGoodsFragment.newInstance(aId);
	}

	/** 返回所选商品时使用的Intent key */
	public static final String EXTRA_SELECTED_GOODS_LIST_KEY = "selectedGoodsList";
	public ArrayMap<String, MarketProduct> getSelectedArrayGoodsMap() {
		return selectedArrayGoodsMap;
	}

}
