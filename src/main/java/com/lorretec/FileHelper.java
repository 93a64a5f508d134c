package com.lorretec;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Writes a text file, making its folder; a failure is logged. */
public final class FileHelper {
    private FileHelper() {
    }

    public static void writeText(String path, String text) {
        File file = new File(path);
        try {
            // The mkdirs result is ignored, so a folder that can't be made surfaces as a logged
            // write failure.
            file.getParentFile().mkdirs();
            // Replaces any existing file, stored as UTF-8.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            AppUtils2.logError(e);
        }
    }
}
