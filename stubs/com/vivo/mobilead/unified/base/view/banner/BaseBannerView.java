// Stand-in for vivo's ad SDK: the base of its banner views; binding an ad draws nothing here.
package com.vivo.mobilead.unified.base.view.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdInfo;
import com.vivo.mobilead.unified.base.callback.BannerClickListener;

public class BaseBannerView extends FrameLayout {
    public BannerClickListener bannerClickListener;
    public String sourceAppend;
    public boolean canRefresh;
    public AdInfo adInfo;

    public BaseBannerView(Context context) {
        super(context);
    }

    public int getDefaultWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getDefaultHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setBannerClickListener(BannerClickListener listener) {
        bannerClickListener = listener;
    }

    public void setSourceAppend(String append) {
        sourceAppend = append;
    }

    public void bindAd(AdInfo adInfo, int bindAdState) {
        this.adInfo = adInfo;
    }
}
