/*
 * Adds a write-only mode string to what BaseLoginAccount holds.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.entities.Model.account.BaseLoginAccount;

public class NewLogin extends BaseLoginAccount {
    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }
}
