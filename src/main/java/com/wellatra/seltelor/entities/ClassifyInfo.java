/*
 * Holds one category record on top of BaseRequest: id, name, store id, parent id, sort key,
 * deleted flag, image URL and a search id. All of them are strings, stored and returned without
 * parsing.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

/**
 * 分类信息
 */
public class ClassifyInfo extends BaseRequest {

    /**分类id**/
    private String Id;
    /**分类名称**/
    private String Name;
    /**店铺id**/
    private String VdAId;
    /**父id**/
    private String ParentId;
    /**排序**/
    private String Sort;
    /**是否删除**/
    private String IsDel;
    /**分类图片地址**/
    private String ImgUrl;
    private String SearchId;


    public String getId() {

        return Id;
    }

    /**
     * Field names start with capitals, so the lower-case parameter differs from the field and Id =
     * id sets the field without this. Every setter below relies on the same difference.
     */
    public void setId(String id) {

        Id = id;
    }

    public String getVdAId() {

        return VdAId;
    }

    public void setVdAId(String vdAId) {

        VdAId = vdAId;
    }

    public String getName() {

        return Name;
    }

    public void setName(String name) {

        Name = name;
    }

    public String getParentId() {

        return ParentId;
    }

    public void setParentId(String parentId) {

        ParentId = parentId;
    }

    public String getSort() {

        return Sort;
    }

    public void setSort(String sort) {

        Sort = sort;
    }

    public String getIsDel() {

        return IsDel;
    }

    public void setIsDel(String isDel) {

        IsDel = isDel;
    }


    public String getImgUrl() {

        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {

        ImgUrl = imgUrl;
    }

    public String getSearchId() {

        return SearchId;
    }

    public void setSearchId(String searchId) {

        SearchId = searchId;
    }
}
