/*
 * Record model for one entry, tagged getDBRecord. It holds the main GoodsInfo, a list of GoodsInfo
 * purchase entries, and shop, goods and period ids.
 */
package com.melnerix.library.net.bean.model;

import android.os.SystemClock;

import com.melnerix.library.net.annotation.BeanName;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsInfo;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.List;

/**
 * 夺宝详情
 */


@BeanName("getDBRecord")
public class GetDBRecord extends BaseObject {


    /**
     * 商品主要信息
     */

    private GoodsInfo pictureInfo;

    /**
     * 购买的流水信息
     */

    private List<GoodsInfo> actionList;

    public GoodsInfo getPictureInfo() {
        return pictureInfo;
    }

    public List<GoodsInfo> getActionList() {
        return actionList;
    }

    public void setPictureInfo(GoodsInfo pictureInfo) {
        this.pictureInfo = pictureInfo;
    }

    public void setActionList(List<GoodsInfo> actionList) {
        this.actionList = actionList;
    }

    /**
     * shopId, goodsId and periodsId have getters but no setters in this class; periodsId is a
     * primitive and reads 0 when unset.
     */
    private String shopId;
    private String goodsId;
    private long periodsId;

    public String getShopId() {
        return shopId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public long getPeriodsId() {
        return periodsId;
    }

    /**
     * 记录创建时间
     */
    public long curTime = SystemClock.elapsedRealtime();
}
