// Stand-in for the ShareSDK ShortMessage platform (not served by any registry): it can't be reached here, so its calls answer through onError (sign-in: see Platform).
package cn.sharesdk.system.text;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {

    public static final String NAME = "ShortMessage";

    public ShortMessage(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
