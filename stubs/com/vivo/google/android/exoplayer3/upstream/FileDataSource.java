// Stand-in for vivo's copy of ExoPlayer: reads media from a file.
package com.vivo.google.android.exoplayer3.upstream;

public class FileDataSource implements DataSource {
}
