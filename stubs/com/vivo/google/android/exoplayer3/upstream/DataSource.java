// Stand-in for vivo's copy of ExoPlayer: a source of media data.
package com.vivo.google.android.exoplayer3.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
