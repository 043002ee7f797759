/*
 * Extends PictureInfo with four extra properties: a subdescription, a banner image address, a
 * product id kept as a String and a float progress value. Each starts at its Java default, null or
 * 0.0f, until set.
 */
package com.seltelor.library.net.bean.model.PictureInfo;

public class FxFdPictureInfo extends PictureInfo {

    private String subdescript;
    //背景图片连接
    private String bannerUrl;
    //投资详情-投资记录，产品id
    private String pid;
    //投资详情-我的理财，投资进度
    private float progress;


    public String getSubdescript() {
        return subdescript;
    }

    public void setSubdescript(String subdescript) {
        this.subdescript = subdescript;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Stored as given with no range check, so any float, including negatives or NaN, passes
     * through unchanged.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
