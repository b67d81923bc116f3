/*
 * Builds data sources that read ad media through a disk cache shared by every instance. The
 * constructor sets up an HTTP-backed upstream factory with a bandwidth meter. Each
 * createDataSource call opens the static cache on first use via openCache, then wraps the
 * upstream, a file reader and a cache sink into a CacheDataSource. Because the cache is static,
 * the context and settings at first use fix its folder and size for the rest of the process.
 */
package com.vivo.ad.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.vivo.google.android.exoplayer3.upstream.DataSource;
import com.vivo.google.android.exoplayer3.upstream.DefaultBandwidthMeter;
import com.vivo.google.android.exoplayer3.upstream.DefaultDataSourceFactory;
import com.vivo.google.android.exoplayer3.upstream.DefaultHttpDataSourceFactory;
import com.vivo.google.android.exoplayer3.upstream.FileDataSource;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSink;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSource;
import com.vivo.google.android.exoplayer3.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.vivo.google.android.exoplayer3.upstream.cache.SimpleCache;
import com.vivo.mobilead.util.AdSettings;

import java.io.File;

public class CachingDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DefaultDataSourceFactory upstreamFactory;
    // One cache for the app, in the folder chosen when it first opens: a folder takes only one cache.
    private static SimpleCache cache;

    public CachingDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DataSource.Factory httpDataSourceFactory =
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
        upstreamFactory = new DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory);
    }

    // Uses a larger cache on external storage when allowed, otherwise the app's cache dir.
    private SimpleCache openCache() {
        // Below API 23 storage permissions are granted at install and count as held; from 23 both
        // read and write must be granted at runtime.
        boolean hasPermission = Build.VERSION.SDK_INT < 23;
        if (!hasPermission) {
            hasPermission =
                    (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED)
                            && (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED);
        }
        // From API 30 the result above is replaced by all-files access, whatever the runtime
        // checks returned.
        hasPermission = Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager() : hasPermission;
        // Even with access, the external folder is used only when the ad settings flag also allows
        // it.
        hasPermission = hasPermission  &&  AdSettings.getInstance().isExternalCacheEnabled();
        File file;
        LeastRecentlyUsedCacheEvictor evictor;
        try {
            if (hasPermission) {
                file = new File(Environment.getExternalStorageDirectory(), "vvmedia");
                // 300 * 1024 * 1024 = 314,572,800 bytes; above that the evictor drops the least
                // recently used data.
                evictor = new LeastRecentlyUsedCacheEvictor(300 * 1024 * 1024);
            } else {
                file = new File(context.getCacheDir(), "vvmedia");
                evictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024);
            }
        } catch (Exception ignore) {
            // Any exception while picking the external folder falls back to the internal cache dir
            // and its 100 MiB limit.
            file = new File(context.getCacheDir(), "vvmedia");
            evictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024);
        }
        return new SimpleCache(file, evictor);
    }

    @Override
    public DataSource createDataSource() {
        // Opened on the first request rather than in the constructor, so creating the factory
        // touches no storage.
        if (cache == null) {
            cache = openCache();
        }
        DataSource upstream = upstreamFactory.createDataSource();
        // Cached data is written in files of at most 3 * 1024 * 1024 = 3,145,728 bytes each.
        CacheDataSink dataSink = new CacheDataSink(cache, 3 * 1024 * 1024);
        // Cached spans are read through FileDataSource, misses go to upstream and are written
        // through dataSink; 3 is the flags value and no event listener is passed.
        return new CacheDataSource(
                cache,
                upstream,
                new FileDataSource(),
                dataSink,
                3,
                null);
    }
}
