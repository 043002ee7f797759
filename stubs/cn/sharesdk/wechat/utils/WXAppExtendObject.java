// Stand-in for the ShareSDK WeChat app-extend payload (not served by any registry): only the members this project reads.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
