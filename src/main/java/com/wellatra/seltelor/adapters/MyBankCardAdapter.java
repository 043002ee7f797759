/*
 * Lists payout accounts, drawing Alipay entries with one layout and bank cards with another.
 * getItemViewType picks the type from the item's finance record and getViewTypeCount declares both
 * types. getView inflates by that type, so a recycled view always comes back with a holder whose
 * fields match its layout. Bank card numbers and holder names are masked before display.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyBankCardAdapter extends CustomBaseAdapter<BankCard> {

	public MyBankCardAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		MyBankCardHolder holder;
		if(converView == null){
			holder = new MyBankCardHolder();
			// This switch and the binding branch below use the same Alipay test, so a holder only
			// ever has fields filled in for the layout it was inflated from.
			switch (getItemViewType(position)) {
			case 0:
				converView = inflater.inflate(R.layout.adapter_bank_card_item, null);
				//银行logo
				holder.logoImageView = (CircleImageView)converView.findViewById(R.id.bankLogoImgView);
				//银行名称
				holder.bankNameTxt = (TextView)converView.findViewById(R.id.bankNameTxtView);
				//银行卡号
				holder.bankCardTxt = (TextView)converView.findViewById(R.id.bankCardTxtView);
				//持有者姓名
				holder.nameTxt = (TextView)converView.findViewById(R.id.nameTxtView);
				break;
			case 1:
				converView = inflater.inflate(R.layout.adapter_alipay_item, null);
				//支付宝账户
				holder.alipayNoTxt = (TextView)converView.findViewById(R.id.alipayNoTxtView);
				break;
			}
			converView.setTag(holder);
		}else {
			holder = (MyBankCardHolder)converView.getTag();
		}

		BankCard bankCard = dataList.get(position);
		/** 阿里钱包 */
		if(bankCard.getFinance() != null && bankCard.getFinance().isAliPay()){
			holder.alipayNoTxt.setText(bankCard.getFinance().getWom_alipay_account());
		}else{/** 银行卡 */ 
			// A bank row with no finance record clears all three texts, so a recycled view shows
			// none of the earlier row's data.
			if(bankCard.getFinance() != null){
				holder.bankNameTxt.setText(bankCard.getFinance().getWom_bank());
				holder.nameTxt.setText(formatName(bankCard.getFinance().getWom_account_name()));
				holder.bankCardTxt.setText(formatBankCardNum(bankCard.getFinance().getWom_account_num()));
			}else{
				holder.bankNameTxt.setText("");
				holder.nameTxt.setText("");
				holder.bankCardTxt.setText("");
			}

				/** 设置银行logo */
				DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.cacheOnDisc(true)
						.showImageOnLoading(R.drawable.bankother)
						.showImageForEmptyUri(R.drawable.bankother)
						.build();
				// The logo is loaded for every bank row. The default bank image shows while
				// loading or when the logo URL is empty.
				ImageLoaderUtil.displayImage(context, bankCard.getBank_logo(), holder.logoImageView, displayImageOptions);
		}

		return converView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		BankCard bankCard = dataList.get(position);
		if(bankCard.getFinance() != null && bankCard.getFinance().isAliPay()){
			return 1;
		}else{
			return 0;
		}
	}

	/**
	 * Masks every character except the last four and adds a space after every fourth character.
	 * For example, 16 digits ending 1234 become "**** **** **** 1234 " with a trailing space.
	 * Input that Util.isEmpty reports as empty gives an empty string.
	 */
	private String formatBankCardNum(String number) {
		String newNumber = ""; 
		if(!Util.isEmpty(number)){
			StringBuffer newNumberBuf = new StringBuffer();
			for (int i = 0; i < number.length(); i++) {
				if(i >= number.length() - 1 - 3){
					newNumberBuf.append(number.charAt(i));
				}else{
					newNumberBuf.append("*");
				}

				if((i + 1) % 4 == 0){
					newNumberBuf.append(" ");
				}
			}
			newNumber = newNumberBuf.toString();
		}
		return newNumber;
	}

	/**
	 * Replaces every character except the last with *, so a three-character name becomes two stars
	 * followed by its final character. Names of length one, or empty names, give an empty string.
	 */
	private String formatName(String name) {
		String temp = ""; 
		if(!Util.isEmpty(name) && name.length() > 1){
			StringBuffer tempBuf = new StringBuffer();

			for (int i = 0; i < name.length(); i++) {

				if(i != name.length() - 1){
					tempBuf.append("*");
				}else{
					tempBuf.append(name.charAt(i));
				}
			}
			temp = tempBuf.toString();
		}
		return temp;
	}

	class MyBankCardHolder{
		/** 银行logo */
		CircleImageView logoImageView;
		/** 银行名称 */
		TextView bankNameTxt;
		/** 银行卡号码 */
		TextView bankCardTxt;
		/** 持卡人名称 */
		TextView nameTxt;
		/** 阿里账户 */
		TextView alipayNoTxt;
	}
}
