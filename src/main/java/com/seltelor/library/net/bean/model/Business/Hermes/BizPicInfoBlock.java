/*
 * Wraps one PicInfoBlock together with two int codes, bizId and bizStatus, both starting at 0. The
 * block starts null, and all three values are set and read only through the plain accessors below.
 */
package com.seltelor.library.net.bean.model.Business.Hermes;

import com.seltelor.library.net.bean.model.PictureInfo.PicInfoBlock;
import com.seltelor.library.net.bean.model.base.BaseObject;

public class BizPicInfoBlock extends BaseObject{
    /**
     * Accessors keep the picInfoBloc spelling, so callers use getPicInfoBloc and setPicInfoBloc.
     */
    private PicInfoBlock  picInfoBloc = null;
    /**当前任务类型*/
    private int            bizId = 0;
    /**当前biz业务的状态*/
    private int           bizStatus = 0;

    public PicInfoBlock getPicInfoBloc() {
        return picInfoBloc;
    }

    public void setPicInfoBloc(PicInfoBlock picInfoBloc) {
        this.picInfoBloc = picInfoBloc;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getBizStatus() {
        return bizStatus;
    }

    public void setBizStatus(int bizStatus) {
        this.bizStatus = bizStatus;
    }
}
