/*
 * Chart element model with point and line colours as strings and a list of float values called
 * pointer. It extends BaseObject, so toJson writes these fields with Gson.
 */
package com.seltelor.library.net.bean.model.Graphic;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

public class GraphicElement extends BaseObject {

    private String pointColor= null;
    private String lineColor= null;
    /**
     * All three fields start null, and Gson skips null fields unless serializeNulls is set, so
     * unset values are left out of toJson output.
     */
    private List<Float> pointer = null;

    public String getPointColor() {
        return pointColor;
    }

    public void setPointColor(String pointColor) {
        this.pointColor = pointColor;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public List<Float> getPointer() {
        return pointer;
    }

    public void setPointer(List<Float> pointer) {
        this.pointer = pointer;
    }
}
