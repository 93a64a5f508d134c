/*
 * Copies one file to another path through NIO.
 */
package com.lorretec;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** File copying for backup and restore. */
public final class FileUtils {
    private FileUtils() {
    }

    public static void copy(File source, File target) throws IOException {
        // REPLACE_EXISTING lets a restore overwrite an existing target rather than fail.
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
