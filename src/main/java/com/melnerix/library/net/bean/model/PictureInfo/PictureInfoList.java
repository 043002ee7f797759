/*
 * Wraps one list of PictureInfo. The getter returns that list itself, which is null unless
 * something outside this class assigns it.
 */
package com.melnerix.library.net.bean.model.PictureInfo;

import com.melnerix.library.net.bean.model.base.BaseObject;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品列表
 */
public class PictureInfoList extends BaseObject {
    private List<PictureInfo> pictureInfoList;

    public List<PictureInfo> getPictureInfoList() {
        return pictureInfoList;
    }
}
