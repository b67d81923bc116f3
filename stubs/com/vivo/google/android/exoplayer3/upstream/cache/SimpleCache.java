// Stand-in for vivo's copy of ExoPlayer: a media cache in a folder, made when the cache opens.
package com.vivo.google.android.exoplayer3.upstream.cache;

import java.io.File;

public class SimpleCache {
    public final File cacheDir;
    public final LeastRecentlyUsedCacheEvictor evictor;

    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
    }
}
