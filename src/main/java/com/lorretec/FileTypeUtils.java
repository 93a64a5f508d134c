package com.lorretec;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;

// Shared helpers for files and exceptions
public final class FileTypeUtils {
    /** What ConsensusDecider holds until a decision is made. */
    public static final MarkerSymbol NO_DECISION = new MarkerSymbol("NO_DECISION");

    private FileTypeUtils() {
    }

    /** Whether a file kind (its extension, any case) is a video. */
    public static boolean isVideoFile(String fileType) {
        // Lower-cased in the ROOT locale so "MP4" or "Mkv" count too. The extension is given
        // without its dot, and null is never a video.
        return fileType != null && java.util.Arrays.asList("mp4", "mkv", "avi", "rmvb", "flv", "ts", "m3u8", "mov", "wmv", "webm", "mpg", "mpeg")
                .contains(fileType.toLowerCase(java.util.Locale.ROOT));
    }

    /** The system settings screen of this app, where the listed permissions can be turned on. */
    public static Intent getSettingsIntent(Activity activity, ArrayList list) {
        // Only the package name shapes the intent; the list does not change which screen opens.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
    }

    /** Adds exception to cause's suppressed list, unless both are the same. */
    public static void addSuppressed(Throwable cause, Throwable exception) {
        // Throwable.addSuppressed throws IllegalArgumentException on self-suppression, hence this
        // check.
        if (cause != exception) {
            cause.addSuppressed(exception);
        }
    }
}
