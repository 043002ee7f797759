package com.wellatra.indiana.share_sdk.multiImage;

import android.content.Context;

import cn.sharesdk.framework.CustomPlatform;

/**
 * The multi-image share entry; ShareUtil shows it only when a page asks for it.
 */
public class MultiPicture extends CustomPlatform {
    /**
     * "MultiPicture". OnekeyShare looks up this platform's prepared fields under this name.
     */
    public static final String NAME = MultiPicture.class.getSimpleName();

    public MultiPicture(Context context) {
        super(context);
    }

    public String getName() {
        return NAME;
    }

    protected boolean checkAuthorize(int i, Object o) {
        return false;
    }

    public int getSortId() {
        return 17;
    }
}
