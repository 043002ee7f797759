/*
 * Extends BaseWeikeLogin with a register-and-login status int, which defaults to 0, and a cashier
 * serial string, and lets the object be cloned as its own type.
 */
package com.wellatra.seltelor.entities.Model.account;

/**
 * @Description: 微客账号登录
 */
public class WeikeLogin extends BaseWeikeLogin implements Cloneable {
	
	// 注册并登录状态
	private int is_register_and_login = 0;
	private String cashierSn=null;
	
	
	/**
	 * Copies the object through super.clone(). If that call throws CloneNotSupportedException, the
	 * stack trace is printed and null is returned, so callers must check the result.
	 */
	@Override
	public WeikeLogin clone() {
		WeikeLogin copy = null;
		try{
			copy = (WeikeLogin)super.clone();

		}
		catch(CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
	
		return copy;
	}

	public int getIs_register_and_login() {
		return is_register_and_login;
	}

	public void setIs_register_and_login(int is_register_and_login) {
		this.is_register_and_login = is_register_and_login;
	}

	public String getCashierSn() {
		return cashierSn;
	}

	public void setCashierSn(String cashierSn) {
		this.cashierSn = cashierSn;
	}
	
}
