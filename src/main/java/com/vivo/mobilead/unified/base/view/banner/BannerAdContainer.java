/*
 * Holds one child banner view per bound ad, built as a video banner when any video flag on the ad
 * is set and as a default banner otherwise. The click listener and source suffix are stored here
 * and also passed to the current child, so a child created by a later bindAd gets them too.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.content.Context;

import com.vivo.ad.model.AdInfo;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.BannerClickListener;
import com.vivo.mobilead.unified.base.view.video.VideoBannerView;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;

public class BannerAdContainer extends BaseBannerView {

    private BaseBannerView currentView;

    public BannerAdContainer(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getDefaultWidth() {
        // Caps 360dp by the shorter screen side; at density 3, 1080px on a 1080x2340 screen stays
        // 1080.
        return Math.min(DensityUtils.dp2px(getContext(), 360.0F), Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
    }

    @Override
    public int getDefaultHeight() {
        return DensityUtils.dp2px(getContext(), 160.0F);
    }

    @Override
    public void setBannerClickListener(BannerClickListener listener) {
        bannerClickListener = listener;
        if (currentView != null) {
            currentView.setBannerClickListener(listener);
        }
    }

    @Override
    public void setSourceAppend(String append) {
        sourceAppend = append;
        if (currentView != null) {
            currentView.setSourceAppend(append);
        }
    }

    @Override
    public void bindAd(AdInfo adInfo, int bindAdState) {
        // Detaches the old child so only the new one stays attached.
        if (currentView != null) {
            removeAllViews();
        }
        // carry the previous child's state over to the new child
        boolean canRefresh = false;
        if (currentView != null) {
            canRefresh = currentView.canRefresh;
        }
        // video-style ads use the video banner layout
        if (adInfo.isVideoAd() || adInfo.isVideoMaterial() || adInfo.isVideoStyle()) {
            currentView = new VideoBannerView(getContext());
        } else {
            currentView = new DefaultBannerView(getContext());
        }
        addView(currentView, getDefaultWidth(), getDefaultHeight());
        currentView.setBannerClickListener(bannerClickListener);
        currentView.setSourceAppend(sourceAppend);
        currentView.canRefresh = canRefresh;
        // Binding runs last, so the child already has its listener, suffix and refresh flag.
        currentView.bindAd(adInfo, bindAdState);
    }
}
