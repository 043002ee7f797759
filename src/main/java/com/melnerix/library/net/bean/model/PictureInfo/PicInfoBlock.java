/*
 * Pairs a PictureInfo with a PictureInfoEx in one holder. Each slot is independent, so either may
 * be set without the other.
 */
package com.melnerix.library.net.bean.model.PictureInfo;

import com.melnerix.library.net.bean.model.base.BaseObject;

public class PicInfoBlock extends BaseObject {
    /**
     * Both slots start null, so each getter's result needs a null check before use.
     */
    private PictureInfo pictureInfo = null;
    private PictureInfoEx pictureInfoExt = null;

    public PictureInfo getPictureInfo() {
        return pictureInfo;
    }

    public void setPictureInfo(PictureInfo pictureInfo) {
        this.pictureInfo = pictureInfo;
    }

    public PictureInfoEx getPictureInfoExt() {
        return pictureInfoExt;
    }

    public void setPictureInfoExt(PictureInfoEx pictureInfoExt) {
        this.pictureInfoExt = pictureInfoExt;
    }
}
