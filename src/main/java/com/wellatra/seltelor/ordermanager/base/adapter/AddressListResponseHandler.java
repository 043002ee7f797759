/*
 * Turns a downloaded list of addresses into rows of a dropdown dialog. Once the user picks a row
 * and confirms, the seller adapter is asked to agree to a refund for the row at the stored
 * position, using the chosen address id. onSuccess builds two strings for each address: a location
 * line and a name-plus-mobile line. It hands the raw list to AddressSelectListener, which maps the
 * selected index back to an AddressInfo. onFailure shows the server error as a dialog or a toast.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.AddressInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DropdownDialog;
import com.wellatra.seltelor.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

class AddressListResponseHandler extends
GsonHttpResponseHandler<ArrayList<AddressInfo>> {
	/**
	 * Adapter whose context hosts the dialogs; AddressSelectListener reads this field and the two
	 * below to call agreeRefund.
	 */
	final SellerOrderAdapter adapter;
	final ProgressBar progressBar;
	final int position;
	
	AddressListResponseHandler(SellerOrderAdapter adapter, Object tag, Type type, ProgressBar progressBar, int position) {
		super(tag, type);
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.position = position;
	}

	@Override
	public void onSuccess(Object tag, ArrayList<AddressInfo> response) {
		ArrayList listAddress = response;
		ArrayList<String[]> data = new ArrayList<String[]>();
		if (listAddress != null && listAddress.size() > 0) {
			for (AddressInfo addressInfo : (ArrayList<AddressInfo>) listAddress) {
				// Each null part becomes an empty string, so the result always has four
				// space-separated slots, e.g. province "A", city null, zone "B", address "C" gives
				// "A  B C".
				String addressStr = String.format(Locale.getDefault(), "%s %s %s %s", addressInfo.getProvince_name() == null ? "" : addressInfo.getProvince_name(), addressInfo.getCity_name() == null ? "" : addressInfo.getCity_name(), addressInfo.getZone_name() == null ? "" : addressInfo.getZone_name(), addressInfo.getAddress() == null ? "" : addressInfo.getAddress());
				String userStr = String.format(Locale.getDefault(), "%s %s", addressInfo.getNickname() == null ? "" : addressInfo.getNickname(), addressInfo.getMobile() == null ? "" : addressInfo.getMobile());
				data.add(new String[] { addressStr, userStr });
			}
		}
		// The dialog is shown even when the list is null or empty; setData is skipped in that
		// case, and the listener still receives the null or empty list.
		DropdownDialog dialog = new DropdownDialog(adapter.context);
		if (data.size() > 0) {
			dialog.setData(data);
		}
		dialog.setListener(new AddressSelectListener(this, listAddress)).show();
	}

	@Override
	public void onFailure(Object tag, String code, String msg) {
		// Code "200016" is shown in a one-button dialog instead of a toast.
		if ("200016".equals(code)) {
			D.showCustomHorizontal(adapter.context, null, msg, "确定", null, null);
		} else {
			MSG error = new MSG(false, false, false, msg, code);
			ToastUtil.showCenterForServer(adapter.context, error);
		}
	}
}
