/*
 * Forwards EventBus log calls, which use java.util.logging levels, to Android's Log under the tag
 * "EventBus", mapping each Level to an Android priority and dropping Level.OFF messages. A static
 * check records whether android.util.Log can be loaded.
 */
package com.lorretec;

import android.util.Log;

import org.greenrobot.eventbus.Logger;

import java.util.logging.Level;

public final class AndroidEventBusLogger implements Logger {

    /**
     * True when Class.forName finds android.util.Log as the class is initialized; the log methods
     * here write to Log without consulting it.
     */
    public static final boolean hasAndroidLog;

    static {
        boolean hasLog;
        try {
            Class.forName("android.util.Log");
            hasLog = true;
        } catch (ClassNotFoundException e) {
            hasLog = false;
        }
        hasAndroidLog = hasLog;
    }

    @Override
    public final void log(Level level, String msg) {
        if (level == Level.OFF) {
            return;
        }
        int prio = toAndroidPriority(level);
        Log.println(prio, "EventBus", msg);
    }

    @Override
    public final void log(Level level, String msg, Throwable throwable) {
        if (level == Level.OFF) {
            return;
        }
        int prio = toAndroidPriority(level);
        // The stack trace follows the message after a newline, so both go into a single log entry.
        Log.println(prio, "EventBus", msg + "\n" + Log.getStackTraceString(throwable));
    }

    /**
     * Thresholds follow java.util.logging values: FINEST (300) gives VERBOSE, FINE (500) and
     * CONFIG (700) give DEBUG, INFO (800) gives INFO, WARNING (900) gives WARN, and SEVERE (1000)
     * or higher gives ERROR.
     */
    public static int toAndroidPriority(Level level) {
        int priority = level.intValue();
        if (priority < 800) {
            return priority < 500 ? Log.VERBOSE : Log.DEBUG;
        }
        if (priority < 900) {
            return Log.INFO;
        }
        if (priority < 1000) {
            return Log.WARN;
        }
        return Log.ERROR;
    }
}
