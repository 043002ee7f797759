/*
 * Callback that receives a target platform and the share parameters for it.
 */
package com.wellatra.indiana.share_sdk;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
