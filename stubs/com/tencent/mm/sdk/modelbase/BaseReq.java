// Stand-in for the old WeChat SDK (not served by any registry): only the members this project calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
