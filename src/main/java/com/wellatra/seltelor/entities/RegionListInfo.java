/*
 * Wraps a list of CountryBean entries in a BaseRequest subclass; the list starts null and stays so
 * until setRegionList, so callers must check it before iterating.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.user.CountryBean;

import java.util.List;

/**
 * 国家列表
 */
public class RegionListInfo extends BaseRequest {

    private List<CountryBean> regionList = null;

    public List<CountryBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<CountryBean> regionList) {
        this.regionList = regionList;
    }
}
