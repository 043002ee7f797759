/*
 * String constants naming SMS verification-code scenarios, such as registering, changing a mobile
 * number or contact phone, and setting or recovering payment and login passwords.
 */
package com.wellatra.seltelor.entities.Model;

public class SMSCodeMode {
    //注册   register
    public static final String REGISTER ="register";
    //修改手机号码验证码   edit
    public static final String EDITMOBILE ="editMobile";
    //修改联系人电话 editContact
    public static final String EDITCONTACTPHONE ="editContactPhone";
    //设置支付密码 setPaymentPassword
    public static final String SETPAYMENTPASSWORD ="setPaymentPassword";
    //忘记支付密码forgetPaymentPassword
    public static final String FORGETAYMENTPASSWORD ="forgetPaymentPassword";
    //忘记登录密码resetPassword
    public static final String RESETPASSWORD ="resetPassword";

}
