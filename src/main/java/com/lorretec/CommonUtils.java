/*
 * Holds static checks that treat null as false or empty, and forwards app status listener calls to
 * ActivityLifecycleImpl.INSTANCE. The private constructor keeps the class from being instantiated.
 */
package com.lorretec;

import java.io.File;
import java.nio.charset.Charset;

// Small shared checks (charset, file, text) and the app status listener registration
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isUtf8Supported(String charsetName) {
        try {
            return Charset.isSupported(charsetName);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isEmpty(CharSequence s) {
        // Null and zero-length text count as empty, but whitespace such as " " does not.
        return s == null || s.length() == 0;
    }

    public static void addOnAppStatusChangedListener(AppStatusListener listener) {
        ActivityLifecycleImpl.INSTANCE.addOnAppStatusChangedListener(listener);
    }

    public static void removeOnAppStatusChangedListener(AppStatusListener listener) {
        ActivityLifecycleImpl.INSTANCE.removeOnAppStatusChangedListener(listener);
    }
}
