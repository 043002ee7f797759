/*
 * Carries a server response, on top of the fields of ResponseBaseObj, that sorts decoration
 * templates into seven lists by kind: two section groups, navigation, signage and three category
 * groups. Each list is stored and returned by reference and stays null when never set, so a
 * missing group reads as null rather than as an empty list.
 */
package com.wellatra.indiana.entities;

import java.util.List;

public class ShopDecorationTemplateResponseObj extends ResponseBaseObj {

    //分区模块-直播回放
    private List<ShopDecorationTemplate> coverlist;
    //分区模块-简单分区
    private List<ShopDecorationTemplate> lists;
    //导航模块
    private List<ShopDecorationTemplate> navigatelist;
    //招牌模块
    private List<ShopDecorationTemplate> signagelist;

    //系统级别的类目模块。
    private List<ShopDecorationTemplate> mitolist;
    //微信类目粉丝/会员
    private List<ShopDecorationTemplate> mitocover;
    //微信类目活动/看点
    private List<ShopDecorationTemplate> mitoslide;

    /**
     * Every list holds ShopDecorationTemplate entries, so flags such as isCategory and
     * isSupportMutil are read the same way whichever list an entry came from.
     */
    public List<ShopDecorationTemplate> getCoverlist() {
        return coverlist;
    }

    public void setCoverlist(List<ShopDecorationTemplate> coverlist) {
        this.coverlist = coverlist;
    }

    public List<ShopDecorationTemplate> getLists() {
        return lists;
    }

    public void setLists(List<ShopDecorationTemplate> lists) {
        this.lists = lists;
    }

    public List<ShopDecorationTemplate> getNavigatelist() {
        return navigatelist;
    }

    public void setNavigatelist(List<ShopDecorationTemplate> navigatelist) {
        this.navigatelist = navigatelist;
    }

    public List<ShopDecorationTemplate> getSignagelist() {
        return signagelist;
    }

    public void setSignagelist(List<ShopDecorationTemplate> signagelist) {
        this.signagelist = signagelist;
    }

    /**
     * Being in one of the mito lists does not change the result of an entry's own isCategory
     * check, which still depends only on its is_category string.
     */
    public List<ShopDecorationTemplate> getMitolist() {
        return mitolist;
    }

    public void setMitolist(List<ShopDecorationTemplate> mitolist) {
        this.mitolist = mitolist;
    }

    public List<ShopDecorationTemplate> getMitocover() {
        return mitocover;
    }

    public void setMitocover(List<ShopDecorationTemplate> mitocover) {
        this.mitocover = mitocover;
    }

    public List<ShopDecorationTemplate> getMitoslide() {
        return mitoslide;
    }

    public void setMitoslide(List<ShopDecorationTemplate> mitoslide) {
        this.mitoslide = mitoslide;
    }


}
