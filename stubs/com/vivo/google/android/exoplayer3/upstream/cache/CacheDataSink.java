// Stand-in for vivo's copy of ExoPlayer: writes what is read into a cache, in fragments of at most maxCacheFileSize.
package com.vivo.google.android.exoplayer3.upstream.cache;

public class CacheDataSink {
    public final SimpleCache cache;
    public final long maxCacheFileSize;

    public CacheDataSink(SimpleCache cache, long maxCacheFileSize) {
        this.cache = cache;
        this.maxCacheFileSize = maxCacheFileSize;
    }
}
