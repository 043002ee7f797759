/*
 * Serializable response for a spread home page. It holds a qrcode string, a spread type and url,
 * and a nested Share block with main title, sub title, merged title and image. All values are
 * read-only through getters. Share is null whenever the source data gives no share block.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class SpreadHomepageResp implements Serializable {
    private String qrcode;
    private Share share;
    private String spread_type;
    private String spread_url;

    public String getQrcode() {
        return qrcode;
    }

    public Share getShare() {
        return share;
    }

    public String getSpread_type() {
        return spread_type;
    }

    public String getSpread_url() {
        return spread_url;
    }

    /**
     * Share text and image belonging to the spread page, nested so it can be parsed as one
     * sub-object.
     */
    public static class Share implements Serializable {
        private String mainTitle;
        private String subTitle;
        private String mergeTitle;
        private String img;

        public String getMainTitle() {
            return mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getMergeTitle() {
            return mergeTitle;
        }

        public String getImg() {
            return img;
        }
    }
}
