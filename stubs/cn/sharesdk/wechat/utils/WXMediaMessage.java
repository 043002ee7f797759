// Stand-in for the ShareSDK WeChat message (not served by any registry): only the members this project reads.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
