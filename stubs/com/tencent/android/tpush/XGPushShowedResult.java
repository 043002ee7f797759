// Stand-in for the XG push SDK (not served by any registry): a type the project's receivers take; no result of this kind arrives here.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
