/*
 * Statistic chart payload holding tip rows, a list of GraphicInfo entries and an Action, all
 * written as JSON through BaseObject.
 */
package com.seltelor.library.net.bean.model.Graphic;

import com.seltelor.library.net.bean.model.Action;
import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

public class GraphicStatistic extends BaseObject{

    /**
     * Each inner list is one row of tip strings, so Gson writes this field as a JSON array of
     * arrays; it stays null and is omitted until set.
     */
    private List<List<String>> graphicTips = null ;
    private List<GraphicInfo> graphicInfo = null ;
    private Action action=null;

    public List<List<String>> getGraphicTips() {
        return graphicTips;
    }

    public void setGraphicTips(List<List<String>> graphicTips) {
        this.graphicTips = graphicTips;
    }

    public List<GraphicInfo> getGraphicInfo() {
        return graphicInfo;
    }

    public void setGraphicInfo(List<GraphicInfo> graphicInfo) {
        this.graphicInfo = graphicInfo;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
