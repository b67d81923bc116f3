// Stand-in for vivo's copy of ExoPlayer: measures the bandwidth of reads.
package com.vivo.google.android.exoplayer3.upstream;

public class DefaultBandwidthMeter {
}
