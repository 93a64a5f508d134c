package com.lorretec;

/** Address helpers for pictures. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** A protocol-relative address ("//host/x") gets http; others stay as they are. */
    public static String convertUrl(String url) {
        return url.startsWith("//") ? "http:" + url : url;
    }
}
