// Stand-in for the old WeChat SDK (not served by any registry): only the members this project calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();

    public interface ErrCode {
        int ERR_USER_CANCEL = -2;
    }
}
