/*
 * String tags passed to handleNewMessage, naming the delivering receiver.
 */
package com.wellatra.seltelor.push;

public class PushType {

    public static final String HUAWEI = "huawei" ;
    public static final String XIAOMI = "xiaomi"  ;
    public static final String PUSH_ID = "pushid"  ;

}
