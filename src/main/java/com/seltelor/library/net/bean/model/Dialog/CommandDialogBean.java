/*
 * Holds the data for one dialog: a title, a list of PictureInfo items and a list of ButtonStyle
 * actions, each read and written through a plain getter and setter.
 */
package com.seltelor.library.net.bean.model.Dialog;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.ArrayList;

/**
 * 对话框交互bean
 */
public class CommandDialogBean extends BaseObject {
    /**
     * All three fields start as null, and each setter stores the given reference as is, list or
     * null, without copying it.
     */
    private String title=null;
    private ArrayList<PictureInfo> infos =null;
    private ArrayList<ButtonStyle> actions = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<PictureInfo> getInfos() {
        return infos;
    }

    public void setInfos(ArrayList<PictureInfo> infos) {
        this.infos = infos;
    }

    public ArrayList<ButtonStyle> getActions() {
        return actions;
    }

    public void setActions(ArrayList<ButtonStyle> actions) {
        this.actions = actions;
    }
}
