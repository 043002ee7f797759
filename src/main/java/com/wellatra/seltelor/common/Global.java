package com.wellatra.seltelor.common;

/**
 * Customer-service contacts shown by the help and feedback screen (icenter.HelpFeedbackActivity):
 * the service phone, the WeChat official account (name and id, copied to the clipboard) and the
 * service QQ number.
 */
public final class Global {

    /** Service phone dialled by UIUtils.callPhone. */
    public static final String CUSTOMER_PHONE_SERVICE = "400-000-0000";
    /** Text of the WeChat account dialog. */
    public static final String CUSTOMER_PHONE_SERVICE_WEIXIN = "微信公众号：seltelor_service";
    /** Id of the WeChat official account (UIUtils.getOAId). */
    public static final String CUSTOMER_SERVICE_WEIXIN_ID = "seltelor_service";
    /** Clipboard label of the copied account id. */
    public static final String SHAOWEIMEI_NAME = "seltelor_service";
    /** Service QQ number opened by UIUtils.callQQ. */
    public static final String CUSTOMER_PHONE_SERVICE_QQ = "800000000";

    /**
     * Private and empty, so Global can be neither instantiated nor subclassed. Its String
     * constants are compile-time values copied into callers, so changing one needs those callers
     * rebuilt.
     */
    private Global() {
    }
}
