/*
 * Search result holder with two PictureInfo lists, for goods groups and goods, an Integer type
 * code and a description string. None of the four fields has an initializer, so each stays null
 * until its setter runs.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.List;

public class SearchGoodsResponse extends BaseObject{

    /**商品组列表*/
    private List<PictureInfo> goodsGroupEntityList;
    /**商品列表*/
    private List<PictureInfo> goods;
    /**0:  没有搜索信息 1:有完全匹配，显示该商品 2:模糊搜索，引导用户输入*/
    private Integer type;
    /**文案说明*/
    private String desc;

    public void setGoodsGroupEntityList(List<PictureInfo> goodsGroupEntityList){
        this.goodsGroupEntityList = goodsGroupEntityList;
    }
    public void setGoods(List<PictureInfo> goods){
        this.goods = goods;
    }
    public void setType(Integer type){
        this.type = type;
    }
    public List<PictureInfo> getGoodsGroupEntityList(){
        return this.goodsGroupEntityList;
    }
    public List<PictureInfo> getGoods(){
        return this.goods;
    }
    /**
     * Returns a boxed Integer that is null until setType runs, so unboxing it directly, for
     * example in a switch or an int comparison, throws NullPointerException when no type was
     * filled in.
     */
    public Integer getType(){
        return this.type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
