/*
 * Holds a Shop and builds per-platform share fields for it through MutiShareFields in its
 * constructor, with each setSelf callback forwarded to setShareInfo.
 */
package com.wellatra.indiana.share_sdk.shareInfo;

import cn.sharesdk.framework.Platform;

import com.wellatra.indiana.entities.Shop;

import java.util.HashMap;
import java.util.List;

public class ShopShare implements ICustomShareFields{

    private MutiShareFields mutiFields = null;
    private Shop shop = null;
    
    public ShopShare(List<Platform> platforms, Shop shop) {
        // Assigned before initData, because the setSelf callbacks run during construction.
        this.shop = shop;
        mutiFields = new MutiShareFields(this);
        mutiFields.initData(platforms);
    }
    
    @Override
    public void setSelf(String name, BaseShareFields sbShareFields) {
        setShareInfo(name, sbShareFields);
    }

    @Override
    public HashMap<String, BaseShareFields> getMutiMap() {
        return mutiFields.getMutiMap();
    }
    
    public void setShareInfo(String name, BaseShareFields baseSbField) {
    
    }

}
