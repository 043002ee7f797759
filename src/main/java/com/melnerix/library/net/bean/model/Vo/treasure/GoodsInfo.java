/*
 * Adds a read-only index string to everything PictureInfo holds, including the title and segue.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;

/**
 * 夺宝商品信息：图文信息加上期号
 */
public class GoodsInfo extends PictureInfo {
    private String index;

    public String getIndex() {
        return index;
    }
}
