/*
 * Fills the rows of a payment-method list from dataList in CustomBaseAdapter. Each row shows the
 * method's name, an icon when the method has a positive resource id, and an available-amount line
 * when the raw bank amount is non-empty. Rows reuse a view holder kept in the view's tag.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.PayMethod;
import com.wellatra.seltelor.utils.Util;

public class PayMethodListAdapter extends CustomBaseAdapter<PayMethod> {

	public PayMethodListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PayMethodViewHolder holder;
		if (convertView == null) {
			holder = new PayMethodViewHolder();
			convertView = inflater.inflate(R.layout.item_paymethod, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			holder.bankAmountView = (TextView) convertView.findViewById(R.id.bank_amount_tv);
			convertView.setTag(holder);
		} else {
			holder = (PayMethodViewHolder) convertView.getTag();
		}

		PayMethod payMethod = dataList.get(position);
		

		int resid = payMethod.getResId();
		// A resource id of zero or less hides the icon. The else branch sets it VISIBLE again
		// because a recycled row may have had it hidden.
		if (resid <= 0) {
			holder.iconView.setVisibility(View.GONE);
		} else {
			holder.iconView.setVisibility(View.VISIBLE);
			// Exceptions from setImageResource are dropped; the icon stays visible with whatever
			// image it already held.
			try {
				holder.iconView.setImageResource(resid);
			} catch (Exception e) {
				
			}
		}

		// Emptiness is checked on the raw bank amount, but the text shows the formatted amount
		// with the available-limit label and a yuan suffix.
		if(Util.isEmpty(payMethod.getBank_amount())) {
			holder.bankAmountView.setVisibility(View.GONE);
		}
		else {
			holder.bankAmountView.setVisibility(View.VISIBLE);
			holder.bankAmountView.setText("可用额度"+ payMethod.getFormatBankAmount()+"元");
		}
		
		holder.nameView.setText(payMethod.getName());
		
		return convertView;
	}

	class PayMethodViewHolder {
		ImageView iconView;
		TextView nameView;
		TextView bankAmountView;
	}
}
