/*
 * Write-only parameter carrying a single channel string; there is no getter.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class CashierChannelInfoParam implements Serializable {
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
