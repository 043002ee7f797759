/*
 * Holds the view references for one bank card row. The constructor taking a view, used by
 * BankCardListAdapter, looks up the logo, icon, name, number, cash account view and check box. The
 * MyBankCardAdapter constructor looks up nothing, so every field starts null until its user
 * assigns them.
 */
package com.wellatra.indiana.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

import de.hdodenhof.circleimageview.CircleImageView;

final class BankCardViewHolder {
    ImageView bankLogoView;
    ImageView bankIconView;
    TextView bankNameView;
    TextView accountNumView;
    View cashAccountView;
    CheckBox checkBox;

    CircleImageView bankLogoImgView;
    TextView bankNameTxtView;
    TextView bankCardTxtView;
    TextView nameTxtView;
    TextView alipayNoTxtView;

    BankCardViewHolder(BankCardListAdapter adapter, View view) {
        bankLogoView = (ImageView) view.findViewById(R.id.logo_bankcad);
        bankIconView = (ImageView) view.findViewById(R.id.bankIconImageView);
        bankNameView = (TextView) view.findViewById(R.id.cardName);
        accountNumView = (TextView) view.findViewById(R.id.cardNum);
        cashAccountView = view.findViewById(R.id.cashAccountView);
        checkBox = (CheckBox) view.findViewById(R.id.bankCardCheckBox);
    }

    BankCardViewHolder(MyBankCardAdapter adapter) {
    }
}
