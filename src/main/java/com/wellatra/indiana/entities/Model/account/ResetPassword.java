package com.wellatra.indiana.entities.Model.account;

/**
 * 描述：重置密码
 */
public class ResetPassword extends BaseAccount {
}
