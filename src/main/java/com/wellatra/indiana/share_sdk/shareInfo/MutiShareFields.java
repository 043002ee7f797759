/*
 * Builds a map from ShareSDK platform name to a new BaseShareFields, and the owning
 * ICustomShareFields fills each entry through setSelf before it is stored. The owner passes itself
 * to the constructor, calls initData, and exposes the map through getMutiMap. The registered
 * platform list is read when the object is created.
 */
package com.wellatra.indiana.share_sdk.shareInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;
import java.util.List;

/**
 * 每个自定义分享权限对应多个分享融合分享，每个分享对应一个分享内容
 * 在唯一分享权限中，我们再定制多个分享的分享内容，那么针对分享平台对应的分享内容，保存在MutiShareFields的对应Map中
 * 
 * */
public class MutiShareFields {

    private HashMap<String, BaseShareFields> mutiMap = new HashMap<String, BaseShareFields>();
    /**
     * Read once, when this object is constructed; if ShareSDK reports no platforms, initData adds
     * nothing, even for an explicit list.
     */
    private Platform[] platforms = ShareSDK.getPlatformList();
    private ICustomShareFields i_shareField;

    public MutiShareFields(ICustomShareFields i_shareField) {
        this.i_shareField = i_shareField;
    }

    /**
     * Returns the live map itself, so entries added by initData are visible to the holder.
     */
    public HashMap<String, BaseShareFields> getMutiMap() {
        return mutiMap;
    }

    public void initData(List<Platform> platforms) {
        if (this.platforms != null && this.platforms.length > 0) {
            // A null list means every platform registered with ShareSDK is used.
            if (platforms == null) {
                for (Platform platform : this.platforms) {
                    BaseShareFields baseSbFields = new BaseShareFields();
                    String name = platform.getName();
                    if(i_shareField!=null){
                        // The owner fills the entry before it is stored; a repeated platform name
                        // replaces the earlier entry.
                        i_shareField.setSelf(name, baseSbFields);
                    }
                    mutiMap.put(name, baseSbFields);
                }
            } else {
                for (Platform platform : platforms) {
                    BaseShareFields baseSbFields = new BaseShareFields();
                    String name = platform.getName();
                    if(i_shareField!=null){
                        i_shareField.setSelf(name, baseSbFields);
                    }
                    mutiMap.put(name, baseSbFields);
                }
            }
        }
    }

}
