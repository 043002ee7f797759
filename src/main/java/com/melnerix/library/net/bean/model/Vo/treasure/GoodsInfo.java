package com.melnerix.library.net.bean.model.Vo.treasure;

import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;
import java.util.List;

public class GoodsInfo extends BaseObject {
    private String title;
    private String subtitle;
    private String descript;
    private String index;
    private List<String> extInfo;
    private GlobalPageSegue segue;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescript() {
        return descript;
    }

    public String getIndex() {
        return index;
    }

    public List<String> getExtInfo() {
        return extInfo;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }
}
