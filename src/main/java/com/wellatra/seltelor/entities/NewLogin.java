/*
 * Extends BaseLoginAccount with one write-only mode string, set through setMode.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.entities.Model.account.BaseLoginAccount;

public class NewLogin extends BaseLoginAccount {
    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }
}
