package com.wellatra.seltelor.module.v4.entity;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Receipt materials: a banner picture and the list of material cards.
 */
public class Material implements Serializable {
    /**
     * Neither field has a setter, so each is null unless filled from outside, and readers should
     * allow for null.
     */
    private String banner;
    private List<PictureInfo> list;

    public String getBanner() {
        return banner;
    }

    public List<PictureInfo> getList() {
        return list;
    }
}
