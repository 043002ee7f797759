/*
 * Read-only pair of a float progress and its description text. The progress reads as 0.0 when
 * never assigned.
 */
package com.seltelor.library.net.bean.model.PictureInfo;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class PictureInfoEx extends BaseObject {
    private float progress;
    private String progressDesc;

    public float getProgress() {
        return progress;
    }

    public String getProgressDesc() {
        return progressDesc;
    }
}
