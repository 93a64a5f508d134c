/*
 * Kotlin Function0 that returns a new empty LinkedHashMap from source key to video; its insertion
 * order is the site order that SearchManager.nextChange walks.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.Movie;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoMapSupplier extends Lambda implements Function0 {
    public static final VideoMapSupplier INSTANCE = new VideoMapSupplier();

    public VideoMapSupplier() {
        super(0);
    }

    @Override
    public final LinkedHashMap<String, Movie.Video> invoke() {
        return new LinkedHashMap();
    }
}
