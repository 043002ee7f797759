/*
 * PictureInfo plus a read-only index string; JoinNumResponse holds a list of these.
 */
package com.seltelor.library.net.bean.model.Vo.treasure;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

public class GoodsInfo extends PictureInfo {
    private String index;

    public String getIndex() {
        return index;
    }
}
