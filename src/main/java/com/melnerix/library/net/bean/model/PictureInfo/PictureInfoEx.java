/*
 * Carries a float progress and a progress description, with no accessors declared here.
 */
package com.melnerix.library.net.bean.model.PictureInfo;

import com.melnerix.library.net.bean.model.base.BaseObject;

/**
 * 图文信息的进度扩展
 */
public class PictureInfoEx extends BaseObject {
    private float progress;
    private String progressDesc;
}
