// Stand-in for vivo's ad SDK: the banner view for picture ads.
package com.vivo.mobilead.unified.base.view.banner;

import android.content.Context;

public class DefaultBannerView extends BaseBannerView {
    public DefaultBannerView(Context context) {
        super(context);
    }
}
