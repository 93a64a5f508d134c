/*
 * Returns media3's C.TIME_UNSET regardless of the bandwidth meter passed in.
 */
package com.lorretec;

import androidx.media3.common.C;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

public abstract class PlaybackTimeUtils {

    public static long getTimeUnset(BandwidthMeter bandwidthMeter) {
        return C.TIME_UNSET;
    }
}
