/*
 * Serializable response item pairing a title with a GlobalPageSegue that describes where tapping
 * it leads. Both are exposed through getters only.
 */
package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.io.Serializable;

public class Action implements Serializable {
    private GlobalPageSegue segue;
    private String title;

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public String getTitle() {
        return title;
    }
}
