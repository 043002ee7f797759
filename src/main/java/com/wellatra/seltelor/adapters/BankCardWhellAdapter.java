/*
 * Feeds a wheel view from a list of BankInfo and shows each bank's title. Positions outside the
 * list give null from getBankInfo and "" from getItem.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.BankInfo;
import com.wellatra.seltelor.view.wheelview.adapter.WheelAdapter;

import java.util.List;

/**
 * 银行卡种类信息滚轮
 */
public class BankCardWhellAdapter implements WheelAdapter {

    /**
     * The list is held by reference, so later changes to it show in the wheel.
     */
    private List<BankInfo> bankInfoList;

    public BankCardWhellAdapter(List<BankInfo> bankInfoList) {
        this.bankInfoList = bankInfoList;
    }

    /**
     * Returns null for a null list or an out-of-range wheel position.
     */
    public BankInfo getBankInfo(int position) {
        // With three banks, position 3 or -1 gives null.
        return bankInfoList != null && position >= 0 && position < bankInfoList.size()
                ? bankInfoList.get(position) : null;
    }

    @Override
    public int getItemsCount() {
        return bankInfoList == null ? 0 : bankInfoList.size();
    }

    @Override
    public String getItem(int position) {
        BankInfo info = getBankInfo(position);
        return info != null ? info.getBank_title() : "";
    }

    @Override
    public int getMaximumLength() {
        return 5;
    }
}
