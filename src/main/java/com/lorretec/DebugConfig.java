package com.lorretec;

// Whether coroutine debugging is on: set by the system property "kotlinx.coroutines.debug"
public final class DebugConfig {
    public static final boolean DEBUG = "on".equals(System.getProperty("kotlinx.coroutines.debug"));

    private DebugConfig() {
    }
}
