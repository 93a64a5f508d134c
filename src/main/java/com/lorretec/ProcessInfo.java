package com.lorretec;

import android.app.Application;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

// The name of the process the app runs in, read once and kept
public final class ProcessInfo {
    private static volatile String processName;

    private ProcessInfo() {
    }

    public static String currentProcessName() {
        // Copying to a local reads the volatile once. Two threads may both read the name on first
        // use, and either write wins with the same value.
        String name = processName;
        if (name == null) {
            name = readProcessName();
            processName = name;
        }
        return name;
    }

    /**
     * Below Android 9 the name is the first entry of /proc/self/cmdline, which ends in a NUL that
     * trim() drops. An unreadable file gives "".
     */
    private static String readProcessName() {
        // Application.getProcessName exists only from Android 9.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/cmdline"))) {
            String line = reader.readLine();
            // An empty file makes readLine return null, which becomes "" like a read error. That
            // "" is then kept, and the read is never retried.
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
