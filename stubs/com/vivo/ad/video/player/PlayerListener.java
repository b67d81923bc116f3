// Stand-in for vivo's ad SDK: hears a media player's events.
package com.vivo.ad.video.player;

public interface PlayerListener {
}
