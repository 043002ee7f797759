/*
 * Serves both as the list reply, which holds its entries in mxdQrCodeList, and as one entry.
 * isOpen is 1 when the entry's switch is on, and it is sent back as the request body for updates.
 */
package com.wellatra.seltelor.module.v5;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.List;

public class Voice extends BaseRequest {

    public List<Voice> mxdQrCodeList;

    public String nameplateCode;

    public String nameplateNo;

    public int viewType = 1;

    private int isOpen;

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
