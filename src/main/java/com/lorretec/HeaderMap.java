package com.lorretec;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

// HTTP headers by name (kept with a cached response, or sent with a request) and the parsing of the cache headers
public class HeaderMap extends LinkedHashMap<String, String> {

    /** The value of the header, its name compared without case; null when absent. */
    public String value(String name) {
        // A linear scan where the first match wins. Of two names differing only in case, the
        // earlier one is returned.
        for (Map.Entry<String, String> entry : entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** The Date header in ms, or 0 when absent or unreadable. */
    public static long getDate(String value) {
        // Clamped so an unreadable date (-1) reads as 0, the same as an absent one.
        return Math.max(0, parseDate(value));
    }

    /** The Expires header in ms, 0 when absent, or -1 when unreadable (then already expired). */
    public static long getExpiration(String value) {
        return value == null ? 0 : parseDate(value);
    }

    /** The caching directives: Cache-Control, else Pragma. */
    public static String getCacheControl(String cacheControl, String pragma) {
        return cacheControl != null ? cacheControl : pragma;
    }

    private static long parseDate(String value) {
        if (value == null) {
            return 0;
        }
        // RFC 1123 form. A new SimpleDateFormat is made per call because it is not thread-safe,
        // and Locale.US keeps day and month names in English.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
