/*
 * Shows the activity's bank card list and keeps its own copy of each position passed to
 * setSelectedPosition, so getSelectedCard can return that card.
 */
package com.wellatra.indiana.icenter.settings;

import com.wellatra.indiana.adapter.BankCardListAdapter;
import com.wellatra.indiana.entities.BankCard;

/**
 * 选择验证银行卡的列表：银行卡列表适配器，记住选中的一张
 */
class ChooseBankCardAdapter extends BankCardListAdapter {
    /**
     * Starts at 0, so without a tap getSelectedCard returns the first card.
     */
    private int selectedPosition;

    ChooseBankCardAdapter(PasswordForgetChooseActivity activity) {
        super(activity);
        setData(activity.bankCardList);
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        super.setSelectedPosition(selectedPosition);
        this.selectedPosition = selectedPosition;
    }

    BankCard getSelectedCard() {
        return getItem(selectedPosition);
    }
}
