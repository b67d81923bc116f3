// Stand-in for vivo's copy of ExoPlayer: reads through a cache, filling it from the upstream source.
package com.vivo.google.android.exoplayer3.upstream.cache;

import com.vivo.google.android.exoplayer3.upstream.DataSource;

public class CacheDataSource implements DataSource {
    public final SimpleCache cache;
    public final DataSource upstream;

    public interface EventListener {
    }

    /**
     * Only the cache and upstream are kept. The cache-read source, write sink, flags and listener
     * are dropped, which ExoPlayer's CacheDataSource would use.
     */
    public CacheDataSource(SimpleCache cache, DataSource upstream, DataSource cacheReadDataSource,
                           CacheDataSink cacheWriteDataSink, int flags, EventListener eventListener) {
        this.cache = cache;
        this.upstream = upstream;
    }
}
