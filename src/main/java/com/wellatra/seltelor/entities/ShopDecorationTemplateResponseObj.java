/*
 * Response body that carries seven separate lists of ShopDecorationTemplate, one per template
 * group, on top of whatever ResponseBaseObj supplies. Each list is stored and returned as the same
 * reference, with no copying, filtering or default. A group missing from the data stays null, so
 * callers need a null check before iterating.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

public class ShopDecorationTemplateResponseObj extends ResponseBaseObj {

    /**
     * All seven fields share one element type, and only the field a list is stored in tells the
     * groups apart. Moving entries between lists changes which group they belong to.
     */
    private List<ShopDecorationTemplate> coverlist;//微信界面版式

    private List<ShopDecorationTemplate> lists;//微商城首页模版-商品列表

    private List<ShopDecorationTemplate> navigatelist;//微商城版式-页头栏目分类模版

    private List<ShopDecorationTemplate> signagelist;//门店招牌模版

    private List<ShopDecorationTemplate> mitolist;//mito模板-商品列表

    private List<ShopDecorationTemplate> mitocover;//mito模板-mito首页

    private List<ShopDecorationTemplate> mitoslide;//mito模板-滑动图

    /**
     * Returns the stored list itself, so caller edits show up in later reads.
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
