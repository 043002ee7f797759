/*
 * Response wrapping one list of PictureInfo entries for a periods detail page. It is read-only
 * through its getter and may be null if never filled.
 */
package com.wellatra.indiana.entities;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.List;

public class PeriodsDetailResponse extends BaseEntities {
    private List<PictureInfo> periodslist; // 期次详情页

    public List<PictureInfo> getPeriodslist() {
        return periodslist;
    }
}
