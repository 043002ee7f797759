/*
 * Login request that adds an encrypted password string to the third-party fields of
 * BaseLoginAccount. The value is stored as given and is not encrypted in this class.
 */
package com.wellatra.indiana.entities.Model.account;

/**
 * 描述：登陆
 */
public class Login extends BaseLoginAccount {

    private String encrypted_password =null;

    public String getEncrypted_password() {
        return encrypted_password;
    }

    public void setEncrypted_password(String encrypted_password) {
        this.encrypted_password = encrypted_password;
    }
}
