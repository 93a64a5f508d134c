package com.lorretec;

import androidx.media3.extractor.BinarySearchSeeker;

public abstract class BinarySeekerUtil {
    /**
     * Does nothing: the seeker is never read or changed, and null is accepted.
     */
    public static void cancelSeek(BinarySearchSeeker.TimestampSeeker timestampSeeker){
    }
}
