// Stand-in for the face-verification SDK's HTTP callback (com.webank.mbank.wehttp): the reply of one request to the verification service.
package com.webank.mbank.wehttp;

import java.io.IOException;

public abstract class BaseCallback {

    public abstract void onSuccess(WeReq weReq, Object o);

    public abstract void onFailed(WeReq weReq, int type, int code, String msg, IOException e);
}
