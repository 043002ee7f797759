/*
 * Carries out the per-row actions of the customer list in CustomerManagerActivity: copying a
 * customer's nick name to the clipboard, opening the phone dialer, and opening an SMS view. Each
 * action looks up the row by position in the adapter's data list, so the position must be a valid
 * index into that list.
 */
package com.wellatra.seltelor.customermanager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CustomerManagerAdapter;
import com.wellatra.seltelor.entities.ShopUserObject;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.Util;

class CustomerItemActionListener implements CustomerManagerAdapter.ShopUserItemClickListener {
    final CustomerManagerActivity activity;

	CustomerItemActionListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
	public void copyWeChat_id(int position) {
		L.d("position:" + position);
		String wxId = activity.adapter.getDataList().get(position).getNick_name();
		// An empty nick name only shows a message. Otherwise the value goes to the system
		// clipboard as plain text and a success message is shown.
		if (Util.isEmpty(wxId)) {
			D.show(activity, activity.getString(R.string.wufafuzhi_wxhaoweikong));
		} else {
			ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("label", wxId);
			cmb.setPrimaryClip(clip);
			D.show(activity, activity.getString(R.string.fuzhichenggong));
		}
	}

	@Override
	public void callMobile(int position) {
		L.d("position:" + position);
		String mobile = activity.adapter
                .getDataList().get(position).getMobile();
		// With an empty number a message is shown and the dialer is not opened.
		if (Util.isEmpty(mobile)) {
			D.show(activity, activity.getString(R.string.haomaweikong_wufaboda));
		} else
			PhoneUtil.callPhoneDial(activity, mobile);
	}

	@Override
	public void sendMsg(int position) {
		L.d("position:" + position);
		// Builds an sms: URI from the row's mobile number and hands it to an ACTION_VIEW intent.
		Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"
				+ activity.adapter.getDataList().get(
				position).getMobile()));
		activity.startActivity(smsIntent);
	}

}
