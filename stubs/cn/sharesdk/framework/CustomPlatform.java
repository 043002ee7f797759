// Stand-in for the ShareSDK framework (not served by any registry): the base of the project's own share targets.
package cn.sharesdk.framework;

import android.content.Context;

public abstract class CustomPlatform extends Platform {

    public CustomPlatform(Context context) {
        super(context);
    }
}
