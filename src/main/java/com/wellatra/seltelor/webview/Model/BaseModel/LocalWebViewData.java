/*
 * Builds the full address of a broadcast page for one of three page-type codes by joining the
 * configured base URL, a fixed path and a page name, and gives null for any other code.
 */
package com.wellatra.seltelor.webview.Model.BaseModel;

import com.wellatra.seltelor.application.MdSellerApplication;

import java.io.Serializable;

public class LocalWebViewData implements Serializable {

    private final static String teamBasePath = "/vd/appView/broadcast?pageName=";
    public final static int TYPE_CLAUSE = 10;
    public final static int TYPE_GUARANTEE = 12;
    public final static int TYPE_SECRET = 13;

    public enum LocalWebViewType {
        TYPE_SERVICE(TYPE_CLAUSE);

        public final int value;

        LocalWebViewType(int value) {
            this.value = value;
        }
    }

    /**
     * Reads the base URL from the application config before the switch runs, so an unmatched type
     * still needs that config; e.g. type 13 yields the base URL plus
     * "/vd/appView/broadcast?pageName=privacy-policy".
     */
    public static String getLocalHtmlData(int type) {
        String url = null;
        String teamBaseUrl = MdSellerApplication.getInstance().getConfig().getHbase_url() + teamBasePath;
        switch (type) {
            case TYPE_CLAUSE:
                url = teamBaseUrl + "service-final";
                break;
            case TYPE_SECRET:
                url = teamBaseUrl + "privacy-policy";
                break;
            case TYPE_GUARANTEE:
                url = teamBaseUrl + "assure-trade";
                break;
            default:
                break;
        }
        return url;
    }

}
