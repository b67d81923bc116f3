// Stand-in for vivo's ad SDK: what kind of ad a banner binds.
package com.vivo.ad.model;

public class AdInfo {
    private final boolean videoAd, videoMaterial, videoStyle;

    public AdInfo(boolean videoAd, boolean videoMaterial, boolean videoStyle) {
        this.videoAd = videoAd;
        this.videoMaterial = videoMaterial;
        this.videoStyle = videoStyle;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public boolean isVideoMaterial() {
        return videoMaterial;
    }

    public boolean isVideoStyle() {
        return videoStyle;
    }
}
