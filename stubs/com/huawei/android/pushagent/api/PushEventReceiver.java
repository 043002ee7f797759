// Stand-in for the Huawei push SDK (not served by any registry): the receiver base the app extends.
package com.huawei.android.pushagent.api;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends PushReceiver {
}
