/*
 * Feeds a wheel picker with bank titles from a fixed list, and maps a picked position back to its
 * BankInfo.
 */
package com.wellatra.indiana.adapter;

import com.wellatra.indiana.entities.BankInfo;
import com.wellatra.indiana.view.wheelview.adapter.WheelAdapter;

import java.util.List;

/**
 * 银行卡种类信息滚轮
 */
public class BankCardWhellAdapter implements WheelAdapter {

    /**
     * Held as passed in; it must be non-null, since every method calls size or get on it.
     */
    private List<BankInfo> bankInfoList;

    public BankCardWhellAdapter(List<BankInfo> bankInfoList) {
        this.bankInfoList = bankInfoList;
    }

    public BankInfo getBankInfo(int position) {
        // An out-of-range position such as -1 yields null here, where getItem would throw.
        return position >= 0 && position < bankInfoList.size() ? bankInfoList.get(position) : null;
    }

    @Override
    public int getItemsCount() {
        return bankInfoList.size();
    }

    @Override
    public String getItem(int position) {
        return bankInfoList.get(position).getBank_title();
    }

    @Override
    public int getMaximumLength() {
        return 5;
    }
}
