// Stand-in for vivo's ad SDK: hears clicks on a banner view.
package com.vivo.mobilead.unified.base.callback;

public interface BannerClickListener {
}
