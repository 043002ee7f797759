/*
 * A ShareSDK CustomPlatform whose share reads only the text of the params and puts it on the
 * system clipboard under the label NAME, then shows a centred toast; it calls no
 * PlatformActionListener, so OnekeyShare reports its success itself.
 */
package com.wellatra.indiana.share_sdk.links;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;

import com.wellatra.indiana.utils.ToastUtil;

/**
 * Custom share platform that copies the share text, link included, to the clipboard.
 */
public class Link extends CustomPlatform {
    /**
     * The simple class name "Link"; OnekeyShare and HtmlShare recognise this platform by it.
     */
    public static final String NAME = Link.class.getSimpleName();
    private Context mContext = null;

    public Link(Context context) {
        super(context);
        this.mContext = context;
    }

    public String getName() {
        return NAME;
    }

    protected boolean checkAuthorize(int i, Object o) {
        return false;
    }

    public int getSortId() {
        return 40;
    }

    public void share(final Platform.ShareParams params) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(NAME, params.getText()));
        ToastUtil.toastCustomCenterShow(mContext, "复制成功");
    }
}
