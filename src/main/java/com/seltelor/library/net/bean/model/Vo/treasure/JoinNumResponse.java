/*
 * Pairs one PictureInfo goods entry with a list of GoodsInfo named actionItemList. Since GoodsInfo
 * extends PictureInfo, every entry in the list also has a title, picture and segue.
 */
package com.seltelor.library.net.bean.model.Vo.treasure;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

public class JoinNumResponse extends BaseObject {
    private PictureInfo goods;
    private List<GoodsInfo> actionItemList;

    public List<GoodsInfo> getActionItemList() {
        return actionItemList;
    }

    public void setActionItemList(List<GoodsInfo> actionItemList) {
        this.actionItemList = actionItemList;
    }

    public PictureInfo getGoods() {
        return goods;
    }

    public void setGoods(PictureInfo goods) {
        this.goods = goods;
    }
}
