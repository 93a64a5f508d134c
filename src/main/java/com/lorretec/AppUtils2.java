/*
 * Wraps the fastKV store behind typed getters and setters. Each one goes through store(), which
 * calls AppUtils.throwUninitialized while fastKV is still null. Logging, argument-check and
 * unit-conversion helpers are added alongside.
 */
package com.lorretec;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** The settings store (over fastKV, made at start by App) and small helpers the files share. */
public final class AppUtils2 {
    public static KvStore fastKV;

    private AppUtils2() {
    }

    private static KvStore store() {
        if (fastKV == null) {
            AppUtils.throwUninitialized("fastKV");
        }
        return fastKV;
    }

    public static String getConfigString(String key, String def) {
        return store().getString(key, def);
    }

    public static Boolean getBoolean(String key, Boolean def) {
        return store().getBoolean(key, def);
    }

    /**
     * The default comes first here, unlike getConfigString and getBoolean.
     */
    public static int getIntConfig(int def, String key) {
        return store().getInt(key, def);
    }

    public static void putString(String key, String value) {
        store().put(key, value);
    }

    public static void putLong(String key, long value) {
        store().put(key, value);
    }

    /** Keeps the object as its JSON text. */
    public static void putObject(Object value, String key) {
        // A null object passes null to the store rather than the JSON text "null".
        store().put(key, value == null ? null : new Gson().toJson(value));
    }

    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    public static void logError(Throwable throwable) {
        Log.e("App", Log.getStackTraceString(throwable));
    }

    public static void logThrowable(Throwable throwable) {
        if (throwable != null) {
            logError(throwable);
        }
    }

    /**
     * Returns the value unchanged so it can be checked inline; zero passes and -1 throws.
     */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static List listOfOne(Object element) {
        return Collections.singletonList(element);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest. For example, 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5, and 10 dp at density 1.25 gives 12.5 + 0.5 = 13.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
