/*
 * Pairs a PictureInfo with a GraphicElement, and BaseObject writes both as nested JSON objects.
 */
package com.seltelor.library.net.bean.model.Graphic;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.base.BaseObject;

public class GraphicInfo extends BaseObject {
    /**
     * Both references start null and change only through the setters, so the getters can return
     * null.
     */
    private PictureInfo pictureInfo = null;
    private GraphicElement graphicElement = null;

    public PictureInfo getPictureInfo() {
        return pictureInfo;
    }

    public void setPictureInfo(PictureInfo pictureInfo) {
        this.pictureInfo = pictureInfo;
    }

    public GraphicElement getGraphicElement() {
        return graphicElement;
    }

    public void setGraphicElement(GraphicElement graphicElement) {
        this.graphicElement = graphicElement;
    }
}
