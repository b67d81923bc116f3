// Stand-in for vivo's ad SDK: the banner view for video ads.
package com.vivo.mobilead.unified.base.view.video;

import android.content.Context;

import com.vivo.mobilead.unified.base.view.banner.BaseBannerView;

public class VideoBannerView extends BaseBannerView {
    public VideoBannerView(Context context) {
        super(context);
    }
}
