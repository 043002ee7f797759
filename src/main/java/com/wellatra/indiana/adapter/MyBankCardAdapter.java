/*
 * Lists payout accounts, each shown either as an Alipay row with its account number or as a
 * bank-card row with a logo, bank name, masked holder name and masked card number. getItemViewType
 * picks the layout from the item's finance data, and getView inflates and binds only the matching
 * holder fields. The two masking helpers turn the raw strings into the displayed text.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.BankCard;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyBankCardAdapter extends CustomBaseAdapter<BankCard> {

	public MyBankCardAdapter(Activity context) {
		super(context);
	}
	
	@Override
	public int getViewTypeCount() {
		// There are two layouts: bank card (0) and Alipay (1). Declaring both means the list only
		// hands back recycled rows of the item's own type, so the holder fields that layout filled
		// are the ones being bound.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		BankCard bankCard = dataList.get(position);
		if (bankCard.getFinance() != null && bankCard.getFinance().isAliPay()) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardViewHolder holder = null;

		if (convertView == null) {
			holder = new BankCardViewHolder(this);
			int type = getItemViewType(position);

			// Only the chosen layout's fields are looked up; the other layout's holder fields stay
			// null.
			switch (type) {
			case 0:
				convertView = inflater
						.inflate(R.layout.adapter_bank_card_item, null);

				holder.bankLogoImgView = (CircleImageView) convertView
						.findViewById(R.id.bankLogoImgView);
				holder.bankNameTxtView = (TextView) convertView
						.findViewById(R.id.bankNameTxtView);
				holder.bankCardTxtView = (TextView) convertView
						.findViewById(R.id.bankCardTxtView);
				holder.nameTxtView = (TextView) convertView
						.findViewById(R.id.nameTxtView);

				break;
			case 1:
				convertView = inflater.inflate(R.layout.adapter_alipay_item,
						null);

				holder.alipayNoTxtView = (TextView) convertView
						.findViewById(R.id.alipayNoTxtView);

				break;
			}

			convertView.setTag(holder);
		} else {
			holder = (BankCardViewHolder) convertView.getTag();
		}

		BankCard bankCard = dataList.get(position);

		if (bankCard.getFinance() != null && bankCard.getFinance().isAliPay()) {
			holder.alipayNoTxtView.setText(bankCard.getFinance()
					.getWom_alipay_account());
		} else {
			if (bankCard.getFinance() != null) {
				holder.bankNameTxtView.setText(bankCard.getFinance()
						.getWom_bank());
				holder.nameTxtView.setText(formatName(bankCard.getFinance()
						.getWom_account_name()));
				holder.bankCardTxtView.setText(formatBankCardNum(bankCard
						.getFinance().getWom_account_num()));
			} else {
				// Without finance data the texts are cleared, so a recycled row shows no stale
				// account.
				holder.bankNameTxtView.setText("");
				holder.nameTxtView.setText("");
				holder.bankCardTxtView.setText("");
			}

			// Missing or failed logos fall back to the generic bank drawable.
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).showImageForEmptyUri(R.drawable.bankother)
					.showImageOnFail(R.drawable.bankother).build();
			ImageLoaderUtil.displayImage(context, bankCard.getBank_logo(),
					holder.bankLogoImgView, options);
		}

		return convertView;
	}

	/**
	 * Masks all but the last four characters and adds a space after every fourth character,
	 * including after the last one when the length is a multiple of four. For "1234567890",
	 * indices 0 to 5 become '*', indices 6 to 9 are kept and spaces follow indices 3 and 7, giving
	 * "**** **78 90". Empty input yields "".
	 */
	private String formatBankCardNum(String bankCardNum) {
		String string = "";
		if (!Util.isEmpty(bankCardNum)) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < bankCardNum.length(); i++) {
				if (i >= bankCardNum.length() - 1 - 3) {
					buffer.append(bankCardNum.charAt(i));
				} else {
					buffer.append("*");
				}

				if ((i + 1) % 4 == 0) {
					buffer.append(" ");
				}
			}

			string = buffer.toString();
		}

		return string;
	}
	
	/**
	 * Replaces every character except the last with '*', so "Alice" becomes "****e". An empty or
	 * one-character name yields "".
	 */
	private String formatName(String name) {
		String string = "";
		if (!Util.isEmpty(name)) {
			if (name.length() > 1) {
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < name.length(); i++) {
					if (i != name.length() - 1) {
						buffer.append("*");
					} else {
						buffer.append(name.charAt(i));
					}
				}

				string = buffer.toString();
			}
		}

		return string;
	}

}
