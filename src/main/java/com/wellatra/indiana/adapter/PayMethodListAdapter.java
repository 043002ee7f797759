/*
 * Lists payment methods with a logo, a name and an optional available-credit line, and marks the
 * method passed to setSelectPayMethod as selected.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.PayMethod;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

public class PayMethodListAdapter extends CustomBaseAdapter<PayMethod> {

	/**
	 * Compared by reference in getView, so it must be the same instance held in the data list. An
	 * equal copy marks no row.
	 */
	private PayMethod selectPayMethod;

	public PayMethodListAdapter(Activity activity) {
		super(activity);
	}

	public void setSelectPayMethod(PayMethod selectPayMethod) {
		this.selectPayMethod = selectPayMethod;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		PayMethodViewHolder holder = null;
		if (arg1 == null) {
			holder = new PayMethodViewHolder(this);
			arg1 = inflater.inflate(R.layout.adapter_pay_method_list_item, null);

			holder.logoImgView = (ImageView) arg1
					.findViewById(R.id.payMethodLogoImgView);
			holder.nameTxtView = (TextView) arg1
					.findViewById(R.id.payMethodNameTxtView);
			holder.subTitleTxtView = (TextView) arg1
					.findViewById(R.id.subTitleTxtView);

			arg1.setTag(holder);
		} else {
			holder = (PayMethodViewHolder) arg1.getTag();
		}

		PayMethod payMethod = dataList.get(arg0);

		// A non-positive resource id hides the logo. An exception from setting the image is
		// ignored and leaves the view visible.
		if (payMethod.getResId() <= 0) {
			holder.logoImgView.setVisibility(View.GONE);
		} else {
			holder.logoImgView.setVisibility(View.VISIBLE);
			try {
				holder.logoImgView.setImageResource(payMethod.getResId());
			} catch (Exception e) {
			}
		}
		// The credit line appears only when the raw amount is non-empty. It shows the formatted
		// amount between a fixed prefix and suffix.
		if (Util.isEmpty(payMethod.getBank_amount())) {
			holder.subTitleTxtView.setVisibility(View.GONE);
		} else {
			holder.subTitleTxtView.setVisibility(View.VISIBLE);
			holder.subTitleTxtView.setText("可用额度"
					+ payMethod.getFormatBankAmount() + "元");
		}

		holder.nameTxtView.setText(payMethod.getName());
		arg1.setSelected(payMethod == selectPayMethod);

		return arg1;
	}

}
