/*
 * Extends PictureInfo with a banner URL, a pid string and a float progress value. All three are
 * plain settable fields with no checks.
 */
package com.melnerix.library.net.bean.model.PictureInfo;

public class FxFdPictureInfo extends PictureInfo {
    private String bannerUrl;
    private String pid;
    /**
     * Starts at 0f, so an instance that never had setProgress called reports zero progress.
     */
    private float progress = 0f;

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
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
