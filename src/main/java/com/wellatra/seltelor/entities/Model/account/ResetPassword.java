/*
 * Declares no fields of its own, so a reset-password request carries only the BaseAccount data.
 */
package com.wellatra.seltelor.entities.Model.account;

public class ResetPassword extends BaseAccount {
}
