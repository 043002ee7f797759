/*
 * Holds an icon list and a web entry as MaterialInfo, two BizContainer objects named fxzContainer
 * and dxzContainer, and a list of MaterialInfo icon blocks. Every field starts as null. Each
 * getter and setter returns or stores the reference as is, without copying, so callers must check
 * for null before using any part.
 */
package com.seltelor.library.net.bean.model.Vo.Hermes;

import com.seltelor.library.net.bean.model.Business.Hermes.BizContainer;
import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;

import java.util.List;

public class HermesIndexVo extends BaseObject {
    private MaterialInfo iconList = null;
    private BizContainer fxzContainer = null;
    private BizContainer dxzContainer = null;
    private MaterialInfo web = null;
    /**
     * A null list is not replaced by an empty one here, so iterating over getIconBlocks needs a
     * null check.
     */
    private List<MaterialInfo> iconBlocks = null;

    public MaterialInfo getIconList() {
        return iconList;
    }

    public void setIconList(MaterialInfo iconList) {
        this.iconList = iconList;
    }

    public BizContainer getFxzContainer() {
        return fxzContainer;
    }

    public void setFxzContainer(BizContainer fxzContainer) {
        this.fxzContainer = fxzContainer;
    }

    public BizContainer getDxzContainer() {
        return dxzContainer;
    }

    public void setDxzContainer(BizContainer dxzContainer) {
        this.dxzContainer = dxzContainer;
    }

    public MaterialInfo getWeb() {
        return web;
    }

    public void setWeb(MaterialInfo web) {
        this.web = web;
    }

    public void setIconBlocks(List<MaterialInfo> iconBlocks) {
        this.iconBlocks = iconBlocks;
    }

    public List<MaterialInfo> getIconBlocks() {
        return iconBlocks;
    }
}
