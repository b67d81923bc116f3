// Stand-in for vivo's copy of ExoPlayer: makes sources that read through the given network factory.
package com.vivo.google.android.exoplayer3.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory baseFactory;

    /**
     * The context and bandwidth meter are ignored here. ExoPlayer's factory also wraps the base
     * source in a DefaultDataSource that reads files, assets and content URIs.
     */
    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter, DataSource.Factory baseFactory) {
        this.baseFactory = baseFactory;
    }

    @Override
    public DataSource createDataSource() {
        return baseFactory.createDataSource();
    }
}
