/*
 * Creates one BaseShareFields per platform, lets an ICustomShareFields callback fill it, and
 * collects the results by platform name.
 */
package com.wellatra.seltelor.share_sdk.shareInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;
import java.util.List;

public class MutiShareFields {

    private HashMap<String,BaseShareFields> mutiMap = new HashMap<String,BaseShareFields>();
    /**
     * Read once at construction. If it is null or empty, initData builds nothing, even when a list
     * is supplied.
     */
    private Platform[] platforms = ShareSDK.getPlatformList();
    private ICustomShareFields i_shareField;
    public MutiShareFields(ICustomShareFields customShareFields){
        i_shareField = customShareFields;
    }

    public HashMap<String,BaseShareFields> getMutiMap(){
        // Returns the live map rather than a copy.
        return mutiMap;
    }

    public void initData(List<Platform> pfList){
        if (platforms != null && platforms.length > 0){
            // A null pfList means every platform known to the SDK, while a non-null list, even an
            // empty one, is used as given.
            if(pfList == null){
                for(Platform pf: platforms){
                    BaseShareFields bfs = new BaseShareFields();
                    String pf_name = pf.getName();
                    if(i_shareField!=null){
                        i_shareField.setSelf(pf_name, bfs);
                    }
                    // A repeated platform name keeps only its last fields.
                    mutiMap.put(pf_name, bfs);
                }
            }else{
                for(Platform pf: pfList){
                    BaseShareFields bfs = new BaseShareFields();
                    String pf_name = pf.getName();
                    if(i_shareField!=null){
                        i_shareField.setSelf(pf_name, bfs);
                    }
                    mutiMap.put(pf_name, bfs);
                }
            }

        }
    }
}
