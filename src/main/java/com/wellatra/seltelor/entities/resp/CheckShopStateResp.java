/*
 * Serializable result of a shop state check: a success flag and a return message, both read
 * through getters.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class CheckShopStateResp implements Serializable {
    private boolean processResult;
    private String returnMsg;

    public boolean isProcessResult() {
        return processResult;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
