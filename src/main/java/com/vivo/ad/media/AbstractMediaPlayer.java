/*
 * Declares the contract an ad video player implements: surface, data source, prepare, start,
 * pause, seek, volume, release and position queries. The shared surface, url and listener fields
 * hold state for subclasses, and setListener stores the PlayerListener.
 */
package com.vivo.ad.media;

import android.view.Surface;

import com.vivo.ad.video.player.PlayerListener;

public abstract class AbstractMediaPlayer {

    public Surface surface;
    public String url;
    public PlayerListener listener;

    public abstract void setSurface(Surface surface);

    public abstract void setDataSource(String url);

    public abstract void prepare();

    public abstract void start();

    public abstract void setVolume(float volume);

    public abstract void pause();

    public abstract void release();

    public abstract void seekTo(long pos);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

}
