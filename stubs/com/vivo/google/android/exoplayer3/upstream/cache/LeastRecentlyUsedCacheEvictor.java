// Stand-in for vivo's copy of ExoPlayer: keeps a cache under its size in bytes.
package com.vivo.google.android.exoplayer3.upstream.cache;

public class LeastRecentlyUsedCacheEvictor {
    public final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
